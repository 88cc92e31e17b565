package com.welmerex.exmobi.client.gaeaclientandroidedn7262.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a payment to the WeChat app through the WeChat SDK. The result comes back to the app's
 * WeChat pay result screen, not here.
 */
public class WxPayHelper {

    private final IWXAPI api;

    public WxPayHelper(Context context) {
        // The app id is taken from each payment request when it is sent.
        api = WXAPIFactory.createWXAPI(context, null);
    }

    public boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }

    public boolean isSupportPay() {
        return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /** Hands the payment to WeChat; false if it could not be sent. */
    public boolean pay(WxPayRequest request) {
        api.registerApp(request.appId);
        PayReq req = new PayReq();
        req.appId = request.appId;
        req.partnerId = request.partnerId;
        req.prepayId = request.prepayId;
        req.nonceStr = request.nonceStr;
        req.timeStamp = request.timeStamp;
        req.packageValue = request.packageValue;
        req.sign = request.sign;
        req.extData = request.extData;
        return api.sendReq(req);
    }
}
