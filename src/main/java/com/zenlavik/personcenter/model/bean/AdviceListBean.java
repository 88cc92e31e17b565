/*
 * Holds one advice category as a string with an integer ID, read and written only through getters
 * and setters that keep the fields' uppercase names.
 */
package com.zenlavik.personcenter.model.bean;

public class AdviceListBean {

    private String ADVICE_CATEGORY;
    private int ID;

    public String getADVICE_CATEGORY() {
        return ADVICE_CATEGORY;
    }

    public void setADVICE_CATEGORY(String ADVICE_CATEGORY) {
        this.ADVICE_CATEGORY = ADVICE_CATEGORY;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
