/*
 * Models a comment listing as nested wrappers: CommentBean holds CommentData, whose field named
 * list is a CommentPage, which holds the actual List of Comment plus an int total. Each Comment
 * may carry a list of PetReplyVos entries. CommentPage is also embedded by AnswerBean.PetAnswerVo
 * and DymanicBean.PetRelease, so changing its fields affects those types too. Fields are plain
 * private values with getters and setters; nothing is checked or copied.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class CommentBean {
    private CommentData data;

    public CommentData getData() {
        return data;
    }

    public void setData(CommentData data) {
        this.data = data;
    }

    public static class CommentData {
        /**
         * This field is a CommentPage, not a List; the comments sit one level deeper, so the full
         * path is getData().getList().getList().
         */
        private CommentPage list;

        public CommentPage getList() {
            return list;
        }

        public void setList(CommentPage list) {
            this.list = list;
        }
    }

    public static class CommentPage {
        private List<Comment> list;
        /**
         * Primitive int, so it reads 0 when absent; it is stored apart from the list, so
         * list.size() and total are never kept equal by this class.
         */
        private int total;

        public List<Comment> getList() {
            return list;
        }

        public void setList(List<Comment> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One comment; its text field is named comtent and is reached only through getComtent and
     * setComtent.
     */
    public static class Comment {
        private String id;
        private String comtent;
        private String createTime;
        private String fromUserid;
        private String name;
        private String userImage;
        private String givelike;
        /**
         * Nested replies; null when unset, so a caller iterating them must check before looping.
         */
        private List<PetReplyVos> petReplyVos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getComtent() {
            return comtent;
        }

        public void setComtent(String comtent) {
            this.comtent = comtent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFromUserid() {
            return fromUserid;
        }

        public void setFromUserid(String fromUserid) {
            this.fromUserid = fromUserid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public List<PetReplyVos> getPetReplyVos() {
            return petReplyVos;
        }

        public void setPetReplyVos(List<PetReplyVos> petReplyVos) {
            this.petReplyVos = petReplyVos;
        }
    }

    /**
     * One reply under a Comment; all seven fields are Strings, including createTime and givelike,
     * so nothing here parses or formats them.
     */
    public static class PetReplyVos {
        private String fromUserId;
        private String fromUserName;
        private String toUserName;
        private String toUserImage;
        private String replyMsg;
        private String createTime;
        private String givelike;

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public String getToUserImage() {
            return toUserImage;
        }

        public void setToUserImage(String toUserImage) {
            this.toUserImage = toUserImage;
        }

        public String getReplyMsg() {
            return replyMsg;
        }

        public void setReplyMsg(String replyMsg) {
            this.replyMsg = replyMsg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGivelike() {
            return givelike;
        }

        public void setGivelike(String givelike) {
            this.givelike = givelike;
        }
    }
}
