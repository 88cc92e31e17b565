package com.zenlavik.common.model.bean.cross_order;

/**
 * <pre>
 *     desc   : 跨境-礼包-创建订单 返回的 ConsigneeVO
 * </pre>
 */
public class CrossOrderCreateOrderBean {
    /**
     * consignee 收货人
     * phone 手机
     * address 具体地址
     * provinceId 省id
     * province 省
     * cityId 市id
     * city 市
     * districtId 区id
     * district 区
     */
    public String consignee;
    public String phone;
    public String address;
    /**
     * Region ids are strings, so compare them as text, not as numbers.
     */
    public String provinceId;
    public String province;
    public String cityId;
    public String city;
    public String districtId;
    public String district;
    /**
     * The bonus fields sit beside the address, so one response carries both the consignee and its
     * gift package.
     */
    public String bonusId;
    public String bonusMemberId;
    public String bonusDesc;
}
