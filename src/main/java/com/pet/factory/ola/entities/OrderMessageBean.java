/*
 * Models order data as one OrderMessageData, reached through the outer data field, holding user
 * orders, trainer orders and order messages both as direct lists and inside OrderMessageList
 * wrappers. OrderMessageList repeats the trainerResult, userResult and list names one level down,
 * so trainer orders may sit at data.trainerResult.trainerResult or data.list.list. Only
 * TrainerOrder implements Parcelable: its writeToParcel and Parcel constructor must agree on field
 * order, and its nested UserOrder list travels through Parcel.writeList and readList. OrderMessage
 * can nest further OrderMessage objects through msgList.
 */
package com.pet.factory.ola.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**我的订单
 */

public class OrderMessageBean {
    /**
     * Null until setData is called, and every getter chain below starts here, so callers must
     * handle a missing data object.
     */
    private OrderMessageData data;

    public OrderMessageData getData() {
        return data;
    }

    public void setData(OrderMessageData data) {
        this.data = data;
    }

    /**
     * Keeps the same kinds of records in two shapes: flat lists, and OrderMessageList wrappers in
     * list, trainerResult and userResult. Nothing here links the two shapes or keeps them
     * consistent; each field is set and read on its own, and any unset one stays null.
     */
    public static class OrderMessageData{
        private List<UserOrder> userMessage;
        private List<TrainerOrder> trainerMessage;
        private List<OrderMessage> orderMessage;
        private OrderMessageList list;
        private OrderMessageList trainerResult;
        private OrderMessageList userResult;
        /**
         * Has the same element type as orderMessage but is a separate field, so setting one leaves
         * the other untouched.
         */
        private List<OrderMessage> orderMessageList;

        /**
         * total is a plain int that nothing here computes from any list size; it reads 0 when
         * unset.
         */
        private int total;

        public OrderMessageList getUserResult() {
            return userResult;
        }

        public void setUserResult(OrderMessageList userResult) {
            this.userResult = userResult;
        }

        public OrderMessageList getTrainerResult() {
            return trainerResult;
        }

        public void setTrainerResult(OrderMessageList trainerResult) {
            this.trainerResult = trainerResult;
        }

        public OrderMessageList getList() {
            return list;
        }

        public void setList(OrderMessageList list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<UserOrder> getUserMessage() {
            return userMessage;
        }

        public void setUserMessage(List<UserOrder> userMessage) {
            this.userMessage = userMessage;
        }

        public List<TrainerOrder> getTrainerMessage() {
            return trainerMessage;
        }

        public void setTrainerMessage(List<TrainerOrder> trainerMessage) {
            this.trainerMessage = trainerMessage;
        }

        public List<OrderMessage> getOrderMessage() {
            return orderMessage;
        }

        public void setOrderMessage(List<OrderMessage> orderMessage) {
            this.orderMessage = orderMessage;
        }

        public List<OrderMessage> getOrderMessageList() {
            return orderMessageList;
        }

        public void setOrderMessageList(List<OrderMessage> orderMessageList) {
            this.orderMessageList = orderMessageList;
        }
    }

    /**
     * UserOrder has only the implicit no-argument constructor and does not implement Parcelable.
     * In this file its objects are written to a Parcel as elements of TrainerOrder.userMsg.
     */
    public static class UserOrder{
        private String id;
        private String createTime;
        private String message;
        private String title;
        /**
         * Because voild is an int, it cannot be absent: an order built without it reads 0,
         * indistinguishable from an explicit 0.
         */
        private int voild;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVoild() {
            return voild;
        }

        public void setVoild(int voild) {
            this.voild = voild;
        }
    }

    /**
     * Implements Parcelable so instances can be flattened into an Android Parcel and rebuilt
     * through CREATOR. The write order in writeToParcel is the contract the Parcel constructor
     * relies on.
     */
    public static class TrainerOrder implements Parcelable {
        private String id;
        private String userTel;
        private String trainerTel;
        private String content;
        private String menoy;
        private String week;
        /**
         * vaild and voild are separate int fields with no relation enforced between them; both
         * default to 0.
         */
        private int vaild;
        private int voild;
        private String trainerId;
        private String userId;
        private String createTime;
        private String petVariety;
        private String petAge;
        private String petRegion;
        private String petWeight;
        private String fromTime;
        /**
         * userMsg is the only parcelled field that is neither a String nor a primitive. It is
         * written last and restored into a fresh ArrayList.
         */
        private List<UserOrder> userMsg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserTel() {
            return userTel;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }

        public String getTrainerTel() {
            return trainerTel;
        }

        public void setTrainerTel(String trainerTel) {
            this.trainerTel = trainerTel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMenoy() {
            return menoy;
        }

        public void setMenoy(String menoy) {
            this.menoy = menoy;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public int getVaild() {
            return vaild;
        }

        public void setVaild(int vaild) {
            this.vaild = vaild;
        }

        public int getVoild() {
            return voild;
        }

        public void setVoild(int voild) {
            this.voild = voild;
        }

        public String getTrainerId() {
            return trainerId;
        }

        public void setTrainerId(String trainerId) {
            this.trainerId = trainerId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPetVariety() {
            return petVariety;
        }

        public void setPetVariety(String petVariety) {
            this.petVariety = petVariety;
        }

        public String getPetAge() {
            return petAge;
        }

        public void setPetAge(String petAge) {
            this.petAge = petAge;
        }

        public String getPetRegion() {
            return petRegion;
        }

        public void setPetRegion(String petRegion) {
            this.petRegion = petRegion;
        }

        public String getPetWeight() {
            return petWeight;
        }

        public void setPetWeight(String petWeight) {
            this.petWeight = petWeight;
        }

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public List<UserOrder> getUserMsg() {
            return userMsg;
        }

        public void setUserMsg(List<UserOrder> userMsg) {
            this.userMsg = userMsg;
        }


        /**
         * Returns 0 because no field is a file descriptor; Android reads this bitmask to flag
         * special contents such as CONTENTS_FILE_DESCRIPTOR.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen scalar fields and then the list in a fixed sequence. A Parcel stores
         * values by position only, so adding, removing or reordering a write here without the same
         * change in the Parcel constructor shifts every later read onto the wrong value.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // writeString accepts null and readString returns null for it, so null string fields
            // survive the round trip.
            parcel.writeString(id);
            parcel.writeString(userTel);
            parcel.writeString(trainerTel);
            parcel.writeString(content);
            parcel.writeString(menoy);
            parcel.writeString(week);
            // vaild and voild sit between week and trainerId, and the constructor reads them with
            // readInt at the same positions.
            parcel.writeInt(vaild);
            parcel.writeInt(voild);
            parcel.writeString(trainerId);
            parcel.writeString(userId);
            parcel.writeString(createTime);
            parcel.writeString(petVariety);
            parcel.writeString(petAge);
            parcel.writeString(petRegion);
            parcel.writeString(petWeight);
            parcel.writeString(fromTime);
            // writeList writes the element count and then each element through Parcel.writeValue;
            // a null userMsg is written as a count of -1.
            parcel.writeList(userMsg);

        }
        /**
         * Android requires a public static final field named CREATOR on each Parcelable class.
         * Here createFromParcel delegates to the protected constructor, and newArray returns an
         * array of the given length whose slots are all null.
         */
        public static final Creator<TrainerOrder> CREATOR = new Creator<TrainerOrder>() {
            @Override
            public TrainerOrder createFromParcel(Parcel parcel) {
                return new TrainerOrder(parcel);
            }

            @Override
            public TrainerOrder[] newArray(int i) {
                return new TrainerOrder[i];
            }
        };
        /**
         * As the only declared constructor, it stops Java from adding an implicit no-argument one,
         * so code outside this package that is not a subclass cannot use new TrainerOrder at all.
         * CREATOR.createFromParcel is its public way to build one. Reads follow writeToParcel
         * exactly: six strings, two ints, eight strings, then the list.
         */
        protected TrainerOrder(Parcel parcel){
            id =parcel.readString() ;
            userTel=parcel.readString();
            trainerTel=parcel.readString();
            content=parcel.readString();
            menoy=parcel.readString();
            week=parcel.readString();
            vaild=parcel.readInt();
            voild=parcel.readInt();
            trainerId=parcel.readString();
            userId=parcel.readString();
            createTime=parcel.readString();
            petVariety=parcel.readString();
            petAge=parcel.readString();
            petRegion=parcel.readString();
            petWeight=parcel.readString();
            fromTime=parcel.readString();
            // readList fills an existing list rather than returning one, so userMsg must be
            // created first. As a result it is never null after unparcelling, and a list written
            // as -1 comes back empty.
            userMsg=new ArrayList<>();
            // UserOrder's class loader is passed so readValue can resolve the element classes it
            // finds in the Parcel.
            parcel.readList(userMsg,UserOrder.class.getClassLoader());
        }
    }

    /**
     * OrderMessage is recursive: msgList holds further OrderMessage objects, each of which may
     * carry its own msgList, so nesting depth is limited only by the data stored. message points
     * to a single Message.
     */
    public static class OrderMessage{
        private String createTime;
        private String orderId;
        private String title;
        private Message message;

        private List<OrderMessage> msgList;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public List<OrderMessage> getMsgList() {
            return msgList;
        }

        public void setMsgList(List<OrderMessage> msgList) {
            this.msgList = msgList;
        }
    }

    /**
     * Used as the type of three fields in OrderMessageData. It offers two TrainerOrder lists,
     * trainerResult and list, and one UserOrder list, all independent and null until set.
     */
    public static class OrderMessageList{
        private List<TrainerOrder> trainerResult;
        private List<UserOrder> userResult;
        private List<TrainerOrder> list;


        public List<TrainerOrder> getTrainerResult() {
            return trainerResult;
        }

        public void setTrainerResult(List<TrainerOrder> trainerResult) {
            this.trainerResult = trainerResult;
        }

        public List<UserOrder> getUserResult() {
            return userResult;
        }

        public void setUserResult(List<UserOrder> userResult) {
            this.userResult = userResult;
        }

        public List<TrainerOrder> getList() {
            return list;
        }

        public void setList(List<TrainerOrder> list) {
            this.list = list;
        }
    }

    /**
     * Three independent String fields with plain accessors, referenced from OrderMessage.message;
     * none is checked or derived.
     */
    public static class Message{
        private String familyName;
        private String coverImage;
        private String message;

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
