/*
 * Gson-mapped holder for a switch value and a list of actions, each with a type, customer name,
 * avatar and count.
 */
package com.zenlavik.homepage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductActionData {

    /**
     * The JSON key switch is a Java keyword, so Gson maps it onto switchX.
     */
    @SerializedName("switch")
    public int switchX;

    public List<ActionListBean> actionList;

    public static class ActionListBean {
        public int actionType;
        public String conName;
        public String custAvatar;
        public int count;
    }
}
