/*
 * Public holder pairing a product name with a customer's name and avatar.
 */
package com.zenlavik.homepage.model.bean;

public class GroupProductActionData {
    public String spuName;
    public String conName;
    public String custAvatar;
}
