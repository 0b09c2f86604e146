/*
 * Groups the data types for foster care listings and orders as static nested classes;
 * FosterCareBean itself has no members. FosterCarePagination wraps a list of FosterCare, and each
 * FosterCare embeds a FosterOrderCommentPage, which wraps a list of FosterOrderComment, so a
 * listing's comments are reached as getOrderComment().getList(). FosterOrder holds its own copies
 * of familyName, familyPhone, city and coverImage rather than a FosterCare reference. Scalar
 * values, including distances, counts and times, are stored as Strings, and each setter stores
 * what it is given without checks or copies.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class FosterCareBean {

    /**
     * Page wrapper with a single list field; getList returns the stored reference, or null before
     * setList runs.
     */
    public static class FosterCarePagination {
        private List<FosterCare> list;

        public List<FosterCare> getList() {
            return list;
        }

        public void setList(List<FosterCare> list) {
            this.list = list;
        }
    }

    /**
     * One foster listing; every scalar field is a String, and the nested comment page and image
     * list are held by reference.
     */
    public static class FosterCare {
        private String id;
        private String userId;
        private String familyName;
        private String familyPhone;
        private String familyContent;
        private String name;
        private String userImage;
        private String address;
        /**
         * Text, not a number: sorting listings by this value as Strings is lexical, so "9" sorts
         * after "10" unless the caller parses both first.
         */
        private String addressDistance;
        private String city;
        private String area;
        private String coverImage;
        /**
         * coverImage is one String while images is a List; the list reference is stored as passed,
         * so later changes the caller makes show through getImages.
         */
        private List<String> images;
        /**
         * cat, smallDog, centreDog and bigDog are separate Strings with no shared type, so adding
         * another size means another field plus a getter and setter pair.
         */
        private String cat;
        private String smallDog;
        private String centreDog;
        private String bigDog;
        private String catArticle;
        private String dogArticle;
        /**
         * Kept as a String; any numeric use needs parsing, which throws NumberFormatException for
         * text that is not a number.
         */
        private String minimum;
        /**
         * commentCount is separate from orderComment, so nothing keeps it equal to the size of
         * orderComment.getList().
         */
        private String commentCount;
        private String createTime;
        /**
         * A FosterOrderCommentPage, not CommentBean.CommentPage, so it has no total field and
         * holds FosterOrderComment items.
         */
        private FosterOrderCommentPage orderComment;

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

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getFamilyPhone() {
            return familyPhone;
        }

        public void setFamilyPhone(String familyPhone) {
            this.familyPhone = familyPhone;
        }

        public String getFamilyContent() {
            return familyContent;
        }

        public void setFamilyContent(String familyContent) {
            this.familyContent = familyContent;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressDistance() {
            return addressDistance;
        }

        public void setAddressDistance(String addressDistance) {
            this.addressDistance = addressDistance;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getCat() {
            return cat;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public String getSmallDog() {
            return smallDog;
        }

        public void setSmallDog(String smallDog) {
            this.smallDog = smallDog;
        }

        public String getCentreDog() {
            return centreDog;
        }

        public void setCentreDog(String centreDog) {
            this.centreDog = centreDog;
        }

        public String getBigDog() {
            return bigDog;
        }

        public void setBigDog(String bigDog) {
            this.bigDog = bigDog;
        }

        public String getCatArticle() {
            return catArticle;
        }

        public void setCatArticle(String catArticle) {
            this.catArticle = catArticle;
        }

        public String getDogArticle() {
            return dogArticle;
        }

        public void setDogArticle(String dogArticle) {
            this.dogArticle = dogArticle;
        }

        public String getMinimum() {
            return minimum;
        }

        public void setMinimum(String minimum) {
            this.minimum = minimum;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public FosterOrderCommentPage getOrderComment() {
            return orderComment;
        }

        public void setOrderComment(FosterOrderCommentPage orderComment) {
            this.orderComment = orderComment;
        }
    }

    /**
     * Page wrapper for FosterOrderComment with only a list; unlike CommentBean.CommentPage it
     * carries no int total.
     */
    public static class FosterOrderCommentPage {
        private List<FosterOrderComment> list;

        public List<FosterOrderComment> getList() {
            return list;
        }

        public void setList(List<FosterOrderComment> list) {
            this.list = list;
        }
    }

    /**
     * One comment on a listing: four Strings for text, time, sender name and sender image, with no
     * id field, so entries cannot be matched by identifier.
     */
    public static class FosterOrderComment {
        private String content;
        private String createTime;
        private String fromUserName;
        private String fromUserImage;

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
    }

    /**
     * One foster order; it repeats familyName, familyPhone, city and coverImage from FosterCare as
     * its own fields, so a change of their type must be made in both classes.
     */
    public static class FosterOrder {
        private String familyId;
        private String familyUserId;
        private String familyName;
        private String familyPhone;
        private String city;
        private String coverImage;
        private String createTime;
        /**
         * startTime and endTime are plain Strings, so a stay length must be computed after the
         * caller parses them, and nothing here checks that endTime falls after startTime.
         */
        private String startTime;
        private String endTime;
        /**
         * Kept as a String, so any leading zeros or values longer than a long survive unchanged.
         */
        private String orderNumber;
        /**
         * staus is read and written only through getStaus and setStaus and never interpreted here,
         * so code testing its value must compare Strings with equals.
         */
        private String staus;
        private String usersId;
        private String usersName;
        private String userPhone;
        /**
         * petMap is a List kept in the order given; the setter stores the caller's list reference
         * as is.
         */
        private List<FosterPet> petMap;

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public String getFamilyUserId() {
            return familyUserId;
        }

        public void setFamilyUserId(String familyUserId) {
            this.familyUserId = familyUserId;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getFamilyPhone() {
            return familyPhone;
        }

        public void setFamilyPhone(String familyPhone) {
            this.familyPhone = familyPhone;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getStaus() {
            return staus;
        }

        public void setStaus(String staus) {
            this.staus = staus;
        }

        public String getUsersId() {
            return usersId;
        }

        public void setUsersId(String usersId) {
            this.usersId = usersId;
        }

        public String getUsersName() {
            return usersName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUsersName(String usersName) {
            this.usersName = usersName;
        }

        public List<FosterPet> getPetMap() {
            return petMap;
        }

        public void setPetMap(List<FosterPet> petMap) {
            this.petMap = petMap;
        }
    }
}
