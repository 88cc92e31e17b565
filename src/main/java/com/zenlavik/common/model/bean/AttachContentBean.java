package com.zenlavik.common.model.bean;

/*
 * 描述：订单详情 - 地址区域展示
 */

public class AttachContentBean {
    public String attachType; //1地址，用于匹配name对应的图标、2支付方式 、3物流单号
    /**
     * Its meaning depends on attachType, which is a String code, not an int.
     */
    public String attachUrl;

}
