/*
 * Plain data holder of ten public String fields with no logic; every field stays null until other
 * code assigns it.
 */
package com.zenlavik.shopcart.model.bean;

/**
 * @desc CartShareBean
 */
public class CartShareBean {

    public String shareCode;
    public String title;
    public String id;
    public String path;
    public String friendsImage;
    public String circleFriendsImage;
    public String circleFriendsImageApp;
    public String appletOriId;
    public String titleApp;
    public String friendsImageApp;
}
