/*
 * Plain holders for a user's message data, with no logic of their own. The outer object holds
 * three page holders, each wrapping one list: question entries in MessageQuestionsPage, release
 * entries in MessageReleasePage and reply entries in ReplyMessagePage. Message,
 * TainerMessageNotification and UserMessageNotification are standalone types; no field in this
 * class refers to them. Every field starts null, and setters store the reference they receive, so
 * lists are shared with whoever passed them in.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class UserMessageInfo {
    /**
     * Null until set. A caller reading getUserMessQuestions().getList() needs a null check at both
     * levels, because neither the page nor its list has a default.
     */
    private MessageQuestionsPage userMessQuestions;
    private MessageReleasePage userMessRelease;
    /**
     * The field is spelled userPetRelpyVo, and its getter and setter use the same spelling, so
     * renaming the field also changes the accessor names.
     */
    private ReplyMessagePage userPetRelpyVo;

    public MessageQuestionsPage getUserMessQuestions() {
        return userMessQuestions;
    }

    public void setUserMessQuestions(MessageQuestionsPage userMessQuestions) {
        this.userMessQuestions = userMessQuestions;
    }

    public MessageReleasePage getUserMessRelease() {
        return userMessRelease;
    }

    public void setUserMessRelease(MessageReleasePage userMessRelease) {
        this.userMessRelease = userMessRelease;
    }

    public ReplyMessagePage getUserPetRelpyVo() {
        return userPetRelpyVo;
    }

    public void setUserPetRelpyVo(ReplyMessagePage userPetRelpyVo) {
        this.userPetRelpyVo = userPetRelpyVo;
    }

    /**
     * Each of the three page classes holds only a list, null until setList is called, with no page
     * number or size kept beside it.
     */
    public static class MessageQuestionsPage {
        private List<MessageQuestions> list;

        public List<MessageQuestions> getList() {
            return list;
        }

        /**
         * Stores the caller's list itself, so later additions to that list show up here too.
         */
        public void setList(List<MessageQuestions> list) {
            this.list = list;
        }
    }

    public static class MessageReleasePage {
        private List<MessageRelease> list;

        public List<MessageRelease> getList() {
            return list;
        }

        public void setList(List<MessageRelease> list) {
            this.list = list;
        }
    }

    public static class ReplyMessagePage {
        private List<ReplyMessage> list;

        public List<ReplyMessage> getList() {
            return list;
        }

        public void setList(List<ReplyMessage> list) {
            this.list = list;
        }
    }

    /**
     * A single String wrapper with no link to the other types here.
     */
    public static class Message {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Both values are Strings, so createTime keeps whatever format it was given and is not parsed
     * or compared here.
     */
    public static class TainerMessageNotification {
        private String createTime;
        private String message;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Holds a title together with oldTitle; nothing here keeps them in step or checks that they
     * differ.
     */
    public static class UserMessageNotification {
        private String title;
        private String oldTitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOldTitle() {
            return oldTitle;
        }

        public void setOldTitle(String oldTitle) {
            this.oldTitle = oldTitle;
        }
    }

    /**
     * Spelled comtent and comtentId here, so code reading the text must call getComtent, since
     * there is no content accessor on this type.
     */
    public static class MessageQuestions {
        private String comtent;
        private String comtentId;
        private String createTime;
        private String fromUserId;
        private String name;
        private String productionId;
        private String title;
        private String userImage;
        /**
         * Only a getter exists for this field, so code that fills the object through setters
         * cannot give it a value, and it reads null.
         */
        private String questionId;

        public String getQuestionId() {
            return questionId;
        }

        public String getComtent() {
            return comtent;
        }

        public void setComtent(String comtent) {
            this.comtent = comtent;
        }

        public String getComtentId() {
            return comtentId;
        }

        public void setComtentId(String comtentId) {
            this.comtentId = comtentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductionId() {
            return productionId;
        }

        public void setProductionId(String productionId) {
            this.productionId = productionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }
    }

    /**
     * Carries comtent and content as two separate fields; setting one leaves the other as it was.
     */
    public static class MessageRelease {
        private String comtent;
        private String comtentId;
        private String createTime;
        private String fromUserId;
        private String name;
        private String productionId;
        private String userImage;
        private String content;
        /**
         * Null until setImages is called, and the list passed in is stored as is, so check for
         * null before iterating.
         */
        private List<String> images;

        public String getComtent() {
            return comtent;
        }

        public void setComtent(String comtent) {
            this.comtent = comtent;
        }

        public String getComtentId() {
            return comtentId;
        }

        public void setComtentId(String comtentId) {
            this.comtentId = comtentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductionId() {
            return productionId;
        }

        public void setProductionId(String productionId) {
            this.productionId = productionId;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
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
    }

    /**
     * Unlike the other entries, it spells commentId with an m, next to comtent for the text.
     * Sender and receiver each get their own name and image fields, but only the sender has an id.
     */
    public static class ReplyMessage {
        private String id;
        private String commentId;
        private String comtent;
        private String createTime;
        private String fromUserId;
        private String fromUserName;
        private String fromUserImage;
        private String toUserName;
        private String toUserImage;
        /**
         * Kept separate from comtent; nothing here copies one into the other.
         */
        private String replyMsg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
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

        public String getFromUserImage() {
            return fromUserImage;
        }

        public void setFromUserImage(String fromUserImage) {
            this.fromUserImage = fromUserImage;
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
    }
}
