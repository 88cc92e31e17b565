/*
 * Holds WeChat Pay request parameters as strings. Gson reads the JSON key package into packageX
 * through @SerializedName, because package is a reserved word in Java and cannot be a field name.
 */
package com.zenlavik.common.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：微信支付
 */
public class NewOrderWxPayBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 商家partnerId
     */
    public String partnerid;

    /**
     * 商家prepayId
     */
    public String prepayid;

    /**
     * appId
     */
    public String appid;

    /**
     * noncestr
     */
    public String noncestr;

    /**
     * package
     */
    @SerializedName(value = "package")
    public String packageX;

    /**
     * sign
     */
    public String sign;

    /**
     * timestamp时间戳
     */
    public String timestamp;

    public String signType;

    @Override
    public String toString() {
        // Prints six of the eight fields; noncestr and signType are left out, and the labels appId
        // and timeStamp differ in case from the field names.
        return "NewOrderWxPayBean{" +
                "partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", appId='" + appid + '\'' +
                ", packageX='" + packageX + '\'' +
                ", sign='" + sign + '\'' +
                ", timeStamp='" + timestamp + '\'' +
                '}';
    }
}
