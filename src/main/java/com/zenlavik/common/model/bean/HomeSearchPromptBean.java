/*
 * Holds only the array of search prompt entries, which stays null until set.
 */
package com.zenlavik.common.model.bean;

public class HomeSearchPromptBean {

    public MarqueeSearchBean[] textArr;
}
