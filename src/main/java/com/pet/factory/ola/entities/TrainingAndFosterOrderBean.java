/*
 * Models order lists for two kinds of service, training and fostering, each seen from two sides:
 * customer orders and merchant orders. TrainingAndFosterOrderData holds one wrapper per
 * combination, each wrapper holds a list of its order type, and every order type carries an int
 * vaild and a petMap list of OrderPet. OrderPet is the shared pet summary here and in
 * TrainerBean.TrainOrder, and it is the only type in this class that implements Serializable. For
 * example, a caller reaches the first customer training order with
 * getUserTrainerOrders().getList().get(0), where each unset level returns null.
 */
package com.pet.factory.ola.entities;

import java.io.Serializable;
import java.util.List;

public class TrainingAndFosterOrderBean {

    /**
     * Each of the four wrapper fields is independent of the others; any left unset reads null, so
     * callers check each before descending.
     */
    public static class TrainingAndFosterOrderData {
        private CustomerTrainingOrderList userTrainerOrders;
        private CustomerFosterOrderList userFosterOrders;
        private MerchantTrainingOrderList merchantTrainerOrders;
        private MerchantFosterOrderList merchantFosterOrders;
        /**
         * tarinerList holds OrderPet entries directly rather than through a wrapper, so it sits
         * one level shallower than the four order fields.
         */
        private List<OrderPet> tarinerList;

        public CustomerTrainingOrderList getUserTrainerOrders() {
            return userTrainerOrders;
        }

        public void setUserTrainerOrders(CustomerTrainingOrderList userTrainerOrders) {
            this.userTrainerOrders = userTrainerOrders;
        }

        public CustomerFosterOrderList getUserFosterOrders() {
            return userFosterOrders;
        }

        public void setUserFosterOrders(CustomerFosterOrderList userFosterOrders) {
            this.userFosterOrders = userFosterOrders;
        }

        public MerchantTrainingOrderList getMerchantTrainerOrders() {
            return merchantTrainerOrders;
        }

        public void setMerchantTrainerOrders(MerchantTrainingOrderList merchantTrainerOrders) {
            this.merchantTrainerOrders = merchantTrainerOrders;
        }

        public MerchantFosterOrderList getMerchantFosterOrders() {
            return merchantFosterOrders;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by every holder of
         * the same reference.
         */
        public List<OrderPet> getTarinerList() {
            return tarinerList;
        }

        public void setTarinerList(List<OrderPet> tarinerList) {
            this.tarinerList = tarinerList;
        }
    }

    /**
     * The four list wrappers share the same shape, a single list field, and differ only in element
     * type, which keeps each side and service kind in its own typed list.
     */
    public static class CustomerTrainingOrderList {
        private List<CustomerTrainingOrder> list;

        public List<CustomerTrainingOrder> getList() {
            return list;
        }

        public void setList(List<CustomerTrainingOrder> list) {
            this.list = list;
        }
    }

    public static class CustomerFosterOrderList {
        private List<CustomerFosterOrder> list;

        public List<CustomerFosterOrder> getList() {
            return list;
        }

        public void setList(List<CustomerFosterOrder> list) {
            this.list = list;
        }
    }

    public static class MerchantTrainingOrderList {
        private List<MerchantTrainingOrder> list;

        public List<MerchantTrainingOrder> getList() {
            return list;
        }

        public void setList(List<MerchantTrainingOrder> list) {
            this.list = list;
        }
    }

    public static class MerchantFosterOrderList {
        private List<MerchantFosterOrder> list;

        public List<MerchantFosterOrder> getList() {
            return list;
        }

        public void setList(List<MerchantFosterOrder> list) {
            this.list = list;
        }
    }

    /**
     * A customer's training order names the trainer by trainerId and the start by fromTime, both
     * strings that are not parsed or checked here.
     */
    public static class CustomerTrainingOrder {
        private String id;
        private String trainerId;
        private String fromTime;
        /**
         * vaild is a plain int with no range check; the meaning of its values is not defined here,
         * and it reads 0 until set.
         */
        private int vaild;
        /**
         * petMap is a List of OrderPet despite its name, so pets are reached by index, e.g.
         * getPetMap().get(0).getName().
         */
        private List<OrderPet> petMap;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrainerId() {
            return trainerId;
        }

        public void setTrainerId(String trainerId) {
            this.trainerId = trainerId;
        }

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public int getVaild() {
            return vaild;
        }

        public void setVaild(int vaild) {
            this.vaild = vaild;
        }

        public List<OrderPet> getPetMap() {
            return petMap;
        }

        public void setPetMap(List<OrderPet> petMap) {
            this.petMap = petMap;
        }
    }

    /**
     * A customer's foster order names the family by three separate strings, familyId, familyName
     * and familyUserId, which nothing here keeps consistent.
     */
    public static class CustomerFosterOrder {
        private String id;
        private String familyId;
        private String familyName;
        private String familyUserId;
        private String coverImage;
        /**
         * startTime and endTime are strings, so this class does not check that the end falls after
         * the start; comparing them needs parsing first.
         */
        private String startTime;
        private String endTime;
        /**
         * As in the training orders, vaild here is an unchecked int that defaults to 0.
         */
        private int vaild;
        private List<OrderPet> petMap;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getFamilyUserId() {
            return familyUserId;
        }

        public void setFamilyUserId(String familyUserId) {
            this.familyUserId = familyUserId;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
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

        public int getVaild() {
            return vaild;
        }

        public void setVaild(int vaild) {
            this.vaild = vaild;
        }

        public List<OrderPet> getPetMap() {
            return petMap;
        }

        public void setPetMap(List<OrderPet> petMap) {
            this.petMap = petMap;
        }
    }

    /**
     * A merchant's training order identifies the customer by userId and userName and adds
     * petRegion and petCounts.
     */
    public static class MerchantTrainingOrder {
        private String id;
        private String userId;
        private String userName;
        private String petRegion;
        private String fromTime;
        /**
         * petCounts is stored separately from petMap, so nothing keeps it equal to petMap.size();
         * for example, petCounts can read 2 while petMap holds three pets or is null.
         */
        private int petCounts;
        private int vaild;
        private List<OrderPet> petMap;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPetRegion() {
            return petRegion;
        }

        public void setPetRegion(String petRegion) {
            this.petRegion = petRegion;
        }

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public int getPetCounts() {
            return petCounts;
        }

        public void setPetCounts(int petCounts) {
            this.petCounts = petCounts;
        }

        public int getVaild() {
            return vaild;
        }

        public void setVaild(int vaild) {
            this.vaild = vaild;
        }

        public List<OrderPet> getPetMap() {
            return petMap;
        }

        public void setPetMap(List<OrderPet> petMap) {
            this.petMap = petMap;
        }
    }

    /**
     * A merchant's foster order keeps the customer's userId and a single name field, plus the same
     * start and end strings as the customer side, again unchecked.
     */
    public static class MerchantFosterOrder {
        private String id;
        private String userId;
        private String name;
        private String startTime;
        private String endTime;
        private int vaild;
        private List<OrderPet> petMap;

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

        public int getVaild() {
            return vaild;
        }

        public void setVaild(int vaild) {
            this.vaild = vaild;
        }

        public List<OrderPet> getPetMap() {
            return petMap;
        }

        public void setPetMap(List<OrderPet> petMap) {
            this.petMap = petMap;
        }
    }

    /**
     * Implements Serializable and declares no serialVersionUID, so Java derives one from its
     * fields; adding, removing or renaming one changes that value and affects reading back older
     * serialized forms. As a static nested class, it serializes without any
     * TrainingAndFosterOrderBean instance.
     */
    public static class OrderPet implements Serializable {
        private String id;
        private String name;
        /**
         * petImage is a string stored as given and not validated here.
         */
        private String petImage;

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

        public String getPetImage() {
            return petImage;
        }

        public void setPetImage(String petImage) {
            this.petImage = petImage;
        }
    }
}
