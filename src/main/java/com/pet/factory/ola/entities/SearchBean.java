/*
 * Groups three search result sections in one SearchData: a QuestionBean.QuestionSec, a
 * DymanicBean.DymanicData and a UserBean.UserData. Each section is held as a single object, not as
 * a list.
 */
package com.pet.factory.ola.entities;

/**搜索bean
 */

public class SearchBean {
    private SearchData data;

    public SearchData getData() {
        return data;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    /**
     * The fields are package-private, so other classes in this package can set them directly. Any
     * section left unset stays null, so readers must check each getter's result.
     */
    public static class SearchData{
        QuestionBean.QuestionSec listQuestions;
        DymanicBean.DymanicData listRelease;
        UserBean.UserData listUser;

        public QuestionBean.QuestionSec getListQuestions() {
            return listQuestions;
        }

        public void setListQuestions(QuestionBean.QuestionSec listQuestions) {
            this.listQuestions = listQuestions;
        }

        public DymanicBean.DymanicData getListRelease() {
            return listRelease;
        }

        public void setListRelease(DymanicBean.DymanicData listRelease) {
            this.listRelease = listRelease;
        }

        public UserBean.UserData getListUser() {
            return listUser;
        }

        public void setListUser(UserBean.UserData listUser) {
            this.listUser = listUser;
        }
    }


}
