/*
 * Holds lowerTotal as a string and two integer counts.
 */
package com.zenlavik.personcenter.model.bean;

public class GetUserCurrLevelBean {

    public String lowerTotal;
    public int lowerCount;
    public int refereeCount;
}
