/*
 * Models a list of posts behind three levels: the outer holder's data points to StandardData,
 * whose list field holds a StandardPage, whose own list field holds the Standard items. Because
 * two levels are both named list, the path reads getData().getList().getList(), and any unset
 * level returns null. Each Standard carries ids, text, counts and user fields as strings, an image
 * list, and one boolean.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class StandardBean {
    private StandardData data;

    public StandardData getData() {
        return data;
    }

    public void setData(StandardData data) {
        this.data = data;
    }

    public static class StandardData {
        /**
         * This field is a StandardPage wrapper, not the item list itself; the items sit one level
         * deeper.
         */
        private StandardPage list;

        public StandardPage getList() {
            return list;
        }

        public void setList(StandardPage list) {
            this.list = list;
        }
    }

    public static class StandardPage {
        private List<Standard> list;

        public List<Standard> getList() {
            return list;
        }

        public void setList(List<Standard> list) {
            this.list = list;
        }
    }

    public static class Standard {
        private String id;
        private String channelId;
        private String title;
        private String content;
        /**
         * counts and givelike are strings, so numeric use needs parsing by the caller.
         */
        private String counts;
        private String givelike;
        /**
         * imagelist returns null until set, so iterating it needs a null check.
         */
        private List<String> imagelist;
        /**
         * name and userName are separate fields; this class never fills one from the other.
         */
        private String name;
        private String userImage;
        private String userName;
        /**
         * flag is the only boolean here and reads false until set.
         */
        private boolean flag;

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
    }
}
