/*
 * Models question data as an outer holder whose data field points to QuestionData. QuestionData
 * carries two shapes: userlist wraps a list of Question objects through QuestionSec, while list
 * holds one Question directly. Every Question keeps identifiers, text, counts and user fields as
 * strings, plus three booleans that read false until set. A caller reaches the n-th user question
 * with getData().getUserlist().getList().get(n), and any unset level along that path returns null.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class QuestionBean {
    private QuestionData data;

    public QuestionData getData() {
        return data;
    }

    public void setData(QuestionData data) {
        this.data = data;
    }

    public static class QuestionData {
        private QuestionSec userlist;
        /**
         * Despite its name, this field holds a single Question, not a collection, so getList()
         * here returns one object rather than a List.
         */
        private Question list;

        public QuestionSec getUserlist() {
            return userlist;
        }

        public void setUserlist(QuestionSec userlist) {
            this.userlist = userlist;
        }

        public Question getList() {
            return list;
        }

        public void setList(Question list) {
            this.list = list;
        }
    }

    public static class QuestionSec {
        private List<Question> list;

        public List<Question> getList() {
            return list;
        }

        public void setList(List<Question> list) {
            this.list = list;
        }
    }

    public static class Question {
        private String id;
        private String title;
        private String content;
        /**
         * counts and givelike are strings, so changing them, for example turning "3" into "4",
         * needs parsing and formatting by the caller.
         */
        private String counts;
        private String givelike;
        /**
         * userId, userImage and userName are separate fields, and nothing here keeps them
         * consistent with each other.
         */
        private String userId;
        private String userImage;
        private String userName;
        /**
         * flag, attentionflag and collectflag are independent booleans; setting one does not
         * change the others.
         */
        private boolean flag;
        private boolean attentionflag;
        private boolean collectflag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public String getGivelike() {
            return givelike;
        }

        public void setGivelike(String givelike) {
            this.givelike = givelike;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public boolean isAttentionflag() {
            return attentionflag;
        }

        public void setAttentionflag(boolean attentionflag) {
            this.attentionflag = attentionflag;
        }

        public boolean isCollectflag() {
            return collectflag;
        }

        public void setCollectflag(boolean collectflag) {
            this.collectflag = collectflag;
        }
    }
}
