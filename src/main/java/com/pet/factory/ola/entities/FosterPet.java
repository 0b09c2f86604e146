/*
 * Holds one pet's details as plain mutable fields that are set and read through matching
 * accessors, with no validation or derived values. Identifiers, names, counts and menoyCounts are
 * all strings, while menoy is an int and the two flags are booleans, so a new instance reads null,
 * 0 and false until each setter is called.
 */
package com.pet.factory.ola.entities;

public class FosterPet {
    private String id;
    private String petId;
    private String petName;
    private String petImage;
    private String breed;
    private String sex;
    private String type;
    private String pet_body;
    /**
     * counts is kept as text, so any arithmetic on it needs parsing by the caller; nothing here
     * checks that it holds a number.
     */
    private String counts;
    private int menoy;
    private String menoyCounts;
    private boolean is_foster_care;
    private boolean is_suport_foster;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPetId() {
        return petId;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getPetImage() {
        return petImage;
    }

    public void setPetImage(String petImage) {
        this.petImage = petImage;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPet_body() {
        return pet_body;
    }

    public void setPet_body(String pet_body) {
        this.pet_body = pet_body;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public int getMenoy() {
        return menoy;
    }

    public void setMenoy(int menoy) {
        this.menoy = menoy;
    }

    public String getMenoyCounts() {
        return menoyCounts;
    }

    public void setMenoyCounts(String menoyCounts) {
        this.menoyCounts = menoyCounts;
    }

    /**
     * Under JavaBeans naming, this is-prefixed accessor and setIs_foster_care describe a boolean
     * property called is_foster_care, matching the field name; renaming either side changes that
     * property name.
     */
    public boolean isIs_foster_care() {
        return is_foster_care;
    }

    public void setIs_foster_care(boolean is_foster_care) {
        this.is_foster_care = is_foster_care;
    }

    public boolean isIs_suport_foster() {
        return is_suport_foster;
    }

    public void setIs_suport_foster(boolean is_suport_foster) {
        this.is_suport_foster = is_suport_foster;
    }
}
