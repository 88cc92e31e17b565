/*
 * Carries a customer's display name, number and avatar URL plus an int image value; the no-arg
 * constructor leaves the strings null and the int zero.
 */
package com.zenlavik.homepage.model.bean;

/**
 * --分销/客户头像
 */
public class CustAvatarBean {

    public String conName;
    public String conNo;
    public String custAvatar;
    public int DEFAULR_IMG;

    public CustAvatarBean(String conName, String conNo, String custAvatar, int DEFAULR_IMG) {
        this.conName = conName;
        this.conNo = conNo;
        this.custAvatar = custAvatar;
        this.DEFAULR_IMG = DEFAULR_IMG;
    }

    public CustAvatarBean() {
    }
}
