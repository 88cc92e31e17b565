/*
 * Starts payments. payWithWeChat checks that WeChat is installed and supports payment, showing a
 * toast if not, then sends the order's signed fields as a WxPayRequest; startPayment passes an
 * Alipay order string to AlipayHelper.pay2.
 */
package com.zenlavik.common.utils;

import android.app.Activity;

import com.welmerex.exmobi.client.gaeaclientandroidedn7262.wxapi.WxPayHelper;
import com.welmerex.exmobi.client.gaeaclientandroidedn7262.wxapi.WxPayRequest;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.renbeto.core.util.ToastUtils;

import alipay.AlipayHelper;

/**
 * 支付工具
 */
public class WxPayUtils {
    /**
     * 微信支付
     */
    public static void payWithWeChat(Activity activity, NewOrderWxPayBean bean) {
        WxPayHelper wxPayHelper = new WxPayHelper(activity);
        // The checks run in order, so a missing app is reported before an unsupported version.
        if (!wxPayHelper.isWxInstalled()) {
            ToastUtils.cancel(activity, "请您先安装微信，然后支付！", true);
        } else if (!wxPayHelper.isSupportPay()) {
            ToastUtils.cancel(activity, "您安装的微信版本不支持支付，请升级您的微信到最新版本!", true);
        } else {
            // bean must be non-null; its fields are passed unchanged, with an empty string as the
            // last argument.
            wxPayHelper.pay(new WxPayRequest(bean.appid,
                    bean.partnerid,
                    bean.prepayid,
                    bean.noncestr,
                    bean.timestamp,
                    bean.packageX,
                    bean.sign,
                    ""));
        }
    }

    /**
     * 发起支付
     *
     * @param activity 当前界面
     * @param aliValue 支付字段
     */
    public static void startPayment(Activity activity, String aliValue) {
        AlipayHelper alipayUtil = new AlipayHelper(activity);
        // aliValue goes to pay2 as given, with no empty check here.
        alipayUtil.pay2(aliValue);
    }
}
