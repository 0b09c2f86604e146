/*
 * Pairs a title, an int identity, a model string and an untyped object in one mutable holder.
 */
package com.pet.factory.ola.entities;

public class ItemParent {
    private String title;
    private int identity;
    private String model;
    /**
     * object is typed as Object, so readers must cast it, and nothing here links its actual type
     * to identity or model.
     */
    private Object object;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
