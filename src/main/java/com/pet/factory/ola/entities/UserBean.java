/*
 * Plain holders with no logic: UserData wraps a list of User records, and each User carries String
 * profile fields plus a boolean flag. Every setter stores the reference it is given, so a list
 * passed to setList is shared with the caller, not copied.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class UserBean {

    /**
     * Shares its simple name with UserInfo.UserData, so code that uses both must qualify it with
     * the outer class.
     */
    public static class UserData {
        /**
         * Null until setList is called; nothing here substitutes an empty list.
         */
        private List<User> list;

        public List<User> getList() {
            return list;
        }

        public void setList(List<User> list) {
            this.list = list;
        }
    }

    public static class User {
        private String id;
        private String userId;
        private String name;
        private String city;
        private String brityday;
        private String signature;
        private String userImage;
        /**
         * A primitive, so it reads false until set, while the String fields start as null.
         */
        private boolean flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getBrityday() {
            return brityday;
        }

        public void setBrityday(String brityday) {
            this.brityday = brityday;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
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
    }
}
