/*
 * Groups holders for trainer data and for a training order. TrainerData pairs a list of Trainer
 * summaries with one TrainerDetail; the two share userId, tel and image fields, but nothing here
 * links a detail to a list entry. TrainOrder is Serializable and keeps its pets as a list of
 * TrainingAndFosterOrderBean.OrderPet, the same pet type used by the order holders in that class.
 * The outer TrainerBean has no members of its own.
 */
package com.pet.factory.ola.entities;

import java.io.Serializable;
import java.util.List;

public class TrainerBean {

    public static class TrainerData {
        /**
         * The list reference is stored as given, and getPetTrainerList returns the same object, so
         * changes made through either reference are seen by both.
         */
        private List<Trainer> petTrainerList;
        /**
         * Held as a single object rather than a list, so only one detail is present at a time.
         */
        private TrainerDetail petTrainerDetails;

        public List<Trainer> getPetTrainerList() {
            return petTrainerList;
        }

        public void setPetTrainerList(List<Trainer> petTrainerList) {
            this.petTrainerList = petTrainerList;
        }

        public TrainerDetail getPetTrainerDetails() {
            return petTrainerDetails;
        }

        public void setPetTrainerDetails(TrainerDetail petTrainerDetails) {
            this.petTrainerDetails = petTrainerDetails;
        }
    }

    /**
     * Trainer carries an id that TrainerDetail lacks, while TrainerDetail carries content that
     * Trainer lacks.
     */
    public static class Trainer {
        private String id;
        private String userId;
        private String tel;
        private String image;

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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public static class TrainerDetail {
        private String userId;
        private String tel;
        private String content;
        private String image;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Declares no serialVersionUID, so Java computes one from the class shape; adding, removing or
     * renaming members changes it and stops older serialized forms from reading back. Serializing
     * an instance also needs the list held in petMap to be a serializable implementation; OrderPet
     * itself implements Serializable.
     */
    public static class TrainOrder implements Serializable {
        private String content;
        private String createTime;
        private String fromTime;
        private String orderNumber;
        private String petRegion;
        /**
         * staus is free text; no set of allowed values is defined here.
         */
        private String staus;
        private List<TrainingAndFosterOrderBean.OrderPet> petMap;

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

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPetRegion() {
            return petRegion;
        }

        public void setPetRegion(String petRegion) {
            this.petRegion = petRegion;
        }

        public String getStaus() {
            return staus;
        }

        public void setStaus(String staus) {
            this.staus = staus;
        }

        public List<TrainingAndFosterOrderBean.OrderPet> getPetMap() {
            return petMap;
        }

        public void setPetMap(List<TrainingAndFosterOrderBean.OrderPet> petMap) {
            this.petMap = petMap;
        }
    }
}
