/*
 * Holds monthSale and postName as strings, and status, accumTotal and directPush as integers.
 */
package com.zenlavik.personcenter.model.bean;

public class GetUserNewestDataBean {

    public String monthSale;
    public int status;
    public int accumTotal;
    public String postName;
    public int directPush;
}
