/*
 * Maps each payment way to a display name and a string type id. The fields are public and not
 * final, so a change made anywhere is seen by every user of that constant.
 */
package com.zenlavik.common.model.paramBean;

public enum PayWayEnum {
    ALI_PAY_TYPE("支付宝支付","1"), WX_APP_PAY_TYPE("微信支付", "4");
    public String payTypeName;
    public String payTypeId;


    PayWayEnum(String payTypeName, String payTypeId) {
        this.payTypeName = payTypeName;
        this.payTypeId = payTypeId;
    }

    @Override
    public String toString() {
        return payTypeName + "_" + payTypeId;
    }
}
