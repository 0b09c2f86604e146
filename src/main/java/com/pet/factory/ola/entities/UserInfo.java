/*
 * Plain nested holders with no logic: UserInfo wraps one UserData, which groups a PetUserVos, a
 * PetUser, a list of Pet records and two int fields. Every getter returns the stored reference and
 * every setter replaces it, so a change made through a returned object or list is seen by everyone
 * holding the same UserInfo. Only the pet list starts non-null. The other object fields stay null
 * until set, so a chain such as getData().getPetUser() needs a check at each step.
 */
package com.pet.factory.ola.entities;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    /**
     * Null until setData is called.
     */
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    /**
     * A different class from UserBean.UserData, despite the shared simple name.
     */
    public static class UserData {
        private PetUserVos petUserVos;
        private PetUser petUser;
        /**
         * Starts as an empty ArrayList, so getPet() is never null on a fresh object; setPet(null)
         * would undo that, since the setter stores whatever it gets.
         */
        private List<Pet> pet = new ArrayList<>();
        /**
         * Both int fields read 0 until set, so a 0 can't be told apart from a value that was never
         * filled in.
         */
        private int s;
        private int fs;

        public PetUserVos getPetUserVos() {
            return petUserVos;
        }

        public void setPetUserVos(PetUserVos petUserVos) {
            this.petUserVos = petUserVos;
        }

        public PetUser getPetUser() {
            return petUser;
        }

        public void setPetUser(PetUser petUser) {
            this.petUser = petUser;
        }

        public List<Pet> getPet() {
            return pet;
        }

        public void setPet(List<Pet> pet) {
            this.pet = pet;
        }

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public int getFs() {
            return fs;
        }

        public void setFs(int fs) {
            this.fs = fs;
        }
    }

    /**
     * Has a sex field, which UserBean.User lacks. The picture is kept in userImage here but in
     * image on PetUser, so code copying between the two must map that field by hand.
     */
    public static class PetUserVos {
        private String id;
        private String name;
        private String sex;
        private String city;
        private String brityday;
        private String signature;
        private String userImage;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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
    }

    /**
     * Adds tel to the fields PetUserVos has. Every value, tel and brityday included, is a plain
     * String, so no format or range is checked here.
     */
    public static class PetUser {
        private String id;
        private String tel;
        private String name;
        private String sex;
        private String city;
        private String brityday;
        private String signature;
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One pet entry; weight, birtyday and adoptdate are Strings, so any unit or date format is
     * whatever the setter was given, with no parsing or checks here.
     */
    public static class Pet {
        private String id;
        private String name;
        private String breed;
        private String sex;
        private String petType;
        private String petImage;
        private String weight;
        /**
         * Spelled birtyday here but brityday in the person types, so a mapping shared between them
         * must use both names.
         */
        private String birtyday;
        private String adoptdate;
        private String other;
        /**
         * The only int in Pet; it reads 0 when never set.
         */
        private int vaild;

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

        public String getBreed() {
            return breed;
        }

        public void setBreed(String breed) {
            this.breed = breed;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPetType() {
            return petType;
        }

        public void setPetType(String petType) {
            this.petType = petType;
        }

        public String getPetImage() {
            return petImage;
        }

        public void setPetImage(String petImage) {
            this.petImage = petImage;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBirtyday() {
            return birtyday;
        }

        public void setBirtyday(String birtyday) {
            this.birtyday = birtyday;
        }

        public String getAdoptdate() {
            return adoptdate;
        }

        public void setAdoptdate(String adoptdate) {
            this.adoptdate = adoptdate;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public int getVaild() {
            return vaild;
        }

        public void setVaild(int vaild) {
            this.vaild = vaild;
        }
    }
}
