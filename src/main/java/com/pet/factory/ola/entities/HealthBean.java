/*
 * Stores one health record as mutable fields read and written through matching accessors, with no
 * validation. _id, complate, exparasite, have_bath and body_check are ints that read 0 until set,
 * while date, weight and the text fields are strings that read null.
 */
package com.pet.factory.ola.entities;

public class HealthBean {
    /**
     * The leading underscore carries into the accessor names get_id and set_id, which under
     * JavaBeans naming expose a property called _id.
     */
    private int _id;
    private String name;
    private String date;
    private String projects;
    /**
     * complate, exparasite, have_bath and body_check are plain ints with no range check, so any
     * int value is accepted; the meaning of each value is not defined here.
     */
    private int complate;
    private String weight;
    private String remark;
    private int exparasite;
    private int have_bath;
    private int body_check;
    private String content;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProjects() {
        return projects;
    }

    public void setProjects(String projects) {
        this.projects = projects;
    }

    public int getComplate() {
        return complate;
    }

    public void setComplate(int complate) {
        this.complate = complate;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getExparasite() {
        return exparasite;
    }

    public void setExparasite(int exparasite) {
        this.exparasite = exparasite;
    }

    public int getHave_bath() {
        return have_bath;
    }

    public void setHave_bath(int have_bath) {
        this.have_bath = have_bath;
    }

    public int getBody_check() {
        return body_check;
    }

    public void setBody_check(int body_check) {
        this.body_check = body_check;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
