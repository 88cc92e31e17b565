/*
 * Holds two int fields, isExit and oldIsExit, and has no logic.
 */
package com.zenlavik.common.model.bean;

public class GbMobileBean {


    public int isExit;
    public int oldIsExit;

}
