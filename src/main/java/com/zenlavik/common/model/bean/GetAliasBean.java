/*
 * Holds a device id and a brand in upper-case field names; toString prints both values, each in
 * quotes.
 */
package com.zenlavik.common.model.bean;

public class GetAliasBean {


    public String DEVICE_ID;
    public String MOBILE_BRAND;

    @Override
    public String toString() {
        return "GetAliasBean{" +
                "DEVICE_ID='" + DEVICE_ID + '\'' +
                ", MOBILE_BRAND='" + MOBILE_BRAND + '\'' +
                '}';
    }
}
