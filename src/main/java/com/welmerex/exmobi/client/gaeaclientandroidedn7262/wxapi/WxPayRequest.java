/*
 * Carries one payment's fields unchanged from the server answer to WxPayHelper.pay, which
 * registers appId with the SDK and copies each field into the PayReq field of the same name.
 */
package com.welmerex.exmobi.client.gaeaclientandroidedn7262.wxapi;

/**
 * The signed order fields of one WeChat payment, as the server hands them out.
 */
public class WxPayRequest {

    public final String appId;
    public final String partnerId;
    public final String prepayId;
    public final String nonceStr;
    public final String timeStamp;
    public final String packageValue;
    public final String sign;
    public final String extData;

    /**
     * Arguments go in field order, and none is checked, so an empty or null value reaches WeChat
     * as given.
     */
    public WxPayRequest(String appId, String partnerId, String prepayId, String nonceStr,
                        String timeStamp, String packageValue, String sign, String extData) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.packageValue = packageValue;
        this.sign = sign;
        this.extData = extData;
    }
}
