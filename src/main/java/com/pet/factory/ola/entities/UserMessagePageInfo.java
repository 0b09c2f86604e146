/*
 * Holds one page of user message summaries: a list of UserMessage records whose ids, title, name,
 * image and creation time are all Strings, with no logic.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class UserMessagePageInfo {
    /**
     * Null until setList is called; the list given is stored itself, not copied.
     */
    private List<UserMessage> list;

    public List<UserMessage> getList() {
        return list;
    }

    public void setList(List<UserMessage> list) {
        this.list = list;
    }

    /**
     * All seven fields start null, so any getter may return null.
     */
    public static class UserMessage {
        private String id;
        private String name;
        private String title;
        private String productionId;
        private String toUserId;
        private String userImage;
        /**
         * A String, so sorting entries by time depends on its format; nothing here parses it.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProductionId() {
            return productionId;
        }

        public void setProductionId(String productionId) {
            this.productionId = productionId;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
