/*
 * Holds one member's directPushNum, achievement text, number, name and avatar.
 */
package com.zenlavik.personcenter.model.bean;

public class MonthRankPersonalBean {

    public int directPushNum;
    public String achievement;
    public String conNo;
    public String conName;
    public String custAvatar;
}
