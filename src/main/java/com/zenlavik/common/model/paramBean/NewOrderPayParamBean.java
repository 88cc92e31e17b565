/*
 * A fixed set of names for payment request fields. The trailing comma after the last constant is
 * allowed by Java.
 */
package com.zenlavik.common.model.paramBean;

public enum NewOrderPayParamBean {
    ATTACH,
    BODY,
    DETAIL,
    DEVICE_INFO,
    GOODS_TAG,
    NOTIFY_URL,
    OUT_TRADE_NO,
    PRODUCT_ID,
    TOTAL_FEE,
    TRADE_TYPE,
    DEVICE_NO,
    PAY_TYPE,
}
