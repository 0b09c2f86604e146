/*
 * Wraps a MyQuestionData whose single userlist field holds QuestionBean.Question elements. data is
 * null until setData runs, and the list reference is stored and returned without copying.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class MyQuestionBean {
    private MyQuestionData data;

    public MyQuestionData getData() {
        return data;
    }

    public void setData(MyQuestionData data) {
        this.data = data;
    }

    public static class MyQuestionData{
      List<QuestionBean.Question> userlist;

        public List<QuestionBean.Question> getUserlist() {
            return userlist;
        }

        public void setUserlist(List<QuestionBean.Question> userlist) {
            this.userlist = userlist;
        }
    }
}
