/*
 * Stores one treatment record: an int _id, an int healthid, and date, symptom, result, description
 * and image as strings, all set and read through plain accessors without checks.
 */
package com.pet.factory.ola.entities;

public class MedicalTreatment {
    private int _id;
    /**
     * date is kept as text and never parsed here.
     */
    private String date;
    /**
     * healthid is a plain int that reads 0 until set; this class does not check it against any
     * other record.
     */
    private int healthid;
    private String symptom;
    private String result;
    private String description;
    private String image;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHealthid() {
        return healthid;
    }

    public void setHealthid(int healthid) {
        this.healthid = healthid;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
