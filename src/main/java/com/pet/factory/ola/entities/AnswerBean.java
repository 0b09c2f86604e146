/*
 * Groups answer-related data types as static nested classes; AnswerBean itself has no fields or
 * methods and only serves as their namespace. AnswerData holds two PetAnswer objects, each
 * wrapping a list of Answer items, and PetAnswerVoPageInfo likewise wraps a list of PetAnswerVo.
 * Each PetAnswerVo in turn embeds a CommentBean.CommentPage, so reading an item's comments goes
 * PetAnswerVo, then CommentPage, then Comment. Every field is private with a plain getter and
 * setter, nothing is validated or copied, and unset references read as null and unset booleans as
 * false.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class AnswerBean {

    /**
     * Carries two independent PetAnswer values; setting one leaves the other untouched, and either
     * getter returns null until its own setter runs.
     */
    public static class AnswerData {
        private PetAnswer petAnswer;
        /**
         * Shares the PetAnswer type with petAnswer, so both are read the same way, through
         * getList.
         */
        private PetAnswer petAnswerPageInfo;

        public PetAnswer getPetAnswer() {
            return petAnswer;
        }

        public void setPetAnswer(PetAnswer petAnswer) {
            this.petAnswer = petAnswer;
        }

        public PetAnswer getPetAnswerPageInfo() {
            return petAnswerPageInfo;
        }

        public void setPetAnswerPageInfo(PetAnswer petAnswerPageInfo) {
            this.petAnswerPageInfo = petAnswerPageInfo;
        }
    }

    /**
     * Wraps a list of Answer; the setter stores the caller's list reference, so later changes to
     * that list show through getList.
     */
    public static class PetAnswer {
        private List<Answer> list;

        public List<Answer> getList() {
            return list;
        }

        public void setList(List<Answer> list) {
            this.list = list;
        }
    }

    /**
     * One answer entry; values that look numeric, such as commentCount, are kept as String and
     * never parsed here.
     */
    public static class Answer {
        private String id;
        private String questionId;
        private String title;
        private String content;
        private List<String> images;
        private String name;
        private String userId;
        private String userImage;
        private String givelike;
        /**
         * Held as text: if it contains a decimal like "12", a caller adding one must run
         * Integer.parseInt and then String.valueOf to get "13", and parseInt throws
         * NumberFormatException on text that is not a number.
         */
        private String commentCount;
        /**
         * Primitive boolean, so it is false when never set and cannot express an absent value.
         */
        private boolean flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getGivelike() {
            return givelike;
        }

        public void setGivelike(String givelike) {
            this.givelike = givelike;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * Page wrapper for PetAnswerVo with the same shape as PetAnswer: one list field, stored and
     * returned by reference.
     */
    public static class PetAnswerVoPageInfo {
        private List<PetAnswerVo> list;

        public List<PetAnswerVo> getList() {
            return list;
        }

        public void setList(List<PetAnswerVo> list) {
            this.list = list;
        }
    }

    /**
     * Detailed answer item; unlike Answer it carries createTime, signature and three boolean
     * flags, each false until set, and embeds its own comment page.
     */
    public static class PetAnswerVo {
        private String id;
        private String title;
        private String content;
        /**
         * Stored as received text; ordering or time arithmetic needs parsing by the caller.
         */
        private String createTime;
        private String name;
        private String signature;
        private String userId;
        private String userImage;
        private boolean flag;
        private boolean attentionflag;
        private boolean enshrineflag;
        /**
         * Shares CommentBean.CommentPage with DymanicBean.PetRelease, so comments are read as
         * getCommentVoPageInfo().getList() and getTotal() gives its int total, 0 when unset; the
         * page itself is null until set, so check it before either call.
         */
        private CommentBean.CommentPage commentVoPageInfo;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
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

        public boolean isEnshrineflag() {
            return enshrineflag;
        }

        public void setEnshrineflag(boolean enshrineflag) {
            this.enshrineflag = enshrineflag;
        }

        public CommentBean.CommentPage getCommentVoPageInfo() {
            return commentVoPageInfo;
        }

        public void setCommentVoPageInfo(CommentBean.CommentPage commentVoPageInfo) {
            this.commentVoPageInfo = commentVoPageInfo;
        }
    }
}
