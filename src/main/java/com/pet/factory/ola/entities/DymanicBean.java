/*
 * Describes posts of type PetRelease, wrapped as DymanicBean, then DymanicData, then either a
 * single PetRelease or one of two PetRelease lists. DymanicData exposes petRelease,
 * petReleaseVolist and list side by side, each set and read on its own; nothing links them, so a
 * filled list says nothing about the other two. Each PetRelease embeds a CommentBean.CommentPage
 * for its comments. Getters and setters pass references through unchanged, and unset fields read
 * as null or false.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class DymanicBean {
    private DymanicData data;

    public DymanicData getData() {
        return data;
    }

    public void setData(DymanicData data) {
        this.data = data;
    }

    /**
     * All three fields hold PetRelease, so items from either list can go through the same code;
     * any of them may be null independently.
     */
    public static class DymanicData {
        private PetRelease petRelease;
        private List<PetRelease> petReleaseVolist;
        private List<PetRelease> list;

        public PetRelease getPetRelease() {
            return petRelease;
        }

        public void setPetRelease(PetRelease petRelease) {
            this.petRelease = petRelease;
        }

        public List<PetRelease> getPetReleaseVolist() {
            return petReleaseVolist;
        }

        public void setPetReleaseVolist(List<PetRelease> petReleaseVolist) {
            this.petReleaseVolist = petReleaseVolist;
        }

        public List<PetRelease> getList() {
            return list;
        }

        public void setList(List<PetRelease> list) {
            this.list = list;
        }
    }

    public static class PetRelease {
        /**
         * Identifiers, including channelId, are Strings, so equality checks need equals rather
         * than ==.
         */
        private String id;
        private String channelId;
        private String content;
        private String createTime;
        /**
         * Image strings stored by reference; null when unset, while an empty list stays empty.
         */
        private List<String> imagelist;
        private String name;
        private String userId;
        private String userImage;
        private String givelike;
        /**
         * Three independent primitive booleans default to false; setting one never changes
         * another.
         */
        private boolean flag;
        private boolean attentionflag;
        private boolean collectflag;
        /**
         * Comments for this post via the shared CommentPage: getCommentVoList().getList() yields
         * the Comment items and getTotal() the int total, which is 0 when the page was filled
         * without it.
         */
        private CommentBean.CommentPage commentVoList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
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

        public List<String> getImagelist() {
            return imagelist;
        }

        public void setImagelist(List<String> imagelist) {
            this.imagelist = imagelist;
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

        public CommentBean.CommentPage getCommentVoList() {
            return commentVoList;
        }

        public void setCommentVoList(CommentBean.CommentPage commentVoList) {
            this.commentVoList = commentVoList;
        }
    }
}
