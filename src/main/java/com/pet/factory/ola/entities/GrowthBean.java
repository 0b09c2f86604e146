/*
 * Holds one entry of a title, an image string and releCreateTime, all kept as strings with plain
 * accessors and no checks.
 */
package com.pet.factory.ola.entities;

public class GrowthBean {
    private String title;
    private String image;
    /**
     * releCreateTime is never parsed here, so its format is whatever the caller stored.
     */
    private String releCreateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReleCreateTime() {
        return releCreateTime;
    }

    public void setReleCreateTime(String releCreateTime) {
        this.releCreateTime = releCreateTime;
    }
}
