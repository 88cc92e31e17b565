/*
 * Holds a code with its expiry String and three int fields.
 */
package com.zenlavik.common.model.bean;

public class GetCodeBean {

    public String code;
    public String expire;
    public int onlyTime;
    public int onlyTimeApp;
    public int isExit;

}
