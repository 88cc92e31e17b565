package com.zenlavik.common.model.bean;

public class CheckPayResultWxBean {

    /**
     * A bean with payResult never set reads 0, the same value as success.
     */
    public int payResult; //0 - success 成功，1- 支付中  -1 失败  -2 未支付（该状态为1小时内不会返回）
}
