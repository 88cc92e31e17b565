package com.zenlavik.common.model.bean;

import java.util.List;

/**
 * All money fields are Strings. status and orderStatusId are separate ints: status is the
 * after-sale state and orderStatusId the order state.
 */
public class OrderDetailBean {
    /**
     * orderId 订单id
     * serialId 雪花id
     * orderNo	订单编号
     * idAfterAale	售后订单id
     * status	售后状态
     * cancleOverDt 超时取消订单时间
     * amount	订单总金额
     * productAmount 商品金额
     * discountAmount	订单总折扣金额
     * paymentType 支付方式
     * paymentTypeid	支付方式id
     * address 地址
     * cellPhone	联系方式
     * shipTo	收货人
     * provinceId	省id
     * orderType 订单类型
     * discountType	折扣类型
     * orderStatusId 订单状态
     * orderStatusName 订单状态
     * orderSource 订单来源
     * shippingDate	是否选择发货日期
     * isJdexpress	是否是京东物流
     * distinctId	区/县id
     * orderItemId		订单项id
     * itemsList 订单项
     * cityId	 城市id
     * createDt	创建时间
     * pointsReward	赠送积分
     */
    public String orderId;
    public String serialId;
    public String idAfterAale;
    public String orderNo;
    public int status;
    public int confirmDt;
    public int orderStatusId;
    public String orderStatusName;
    public String amount;
    public String productAmount;
    public String discountAmount;
    public String paymentType;
    public String paymentTypeid;
    public String address;
    public String cellPhone;
    public String shipTo;
    public String provinceId;
    public String cityId;
    public String orderType;
    public String conId;
    public String conName;
    public String conNo;
    public String discountType;
    public String orderReduceAmount;
    public String adjustedFreight;
    public int orderSource;
    public String shippingDate;
    public int isJdexpress;
    public String distinctId;   //目的地码
    public String orderItemId;   //订单项id
    public List<ProItemsBean> itemsList;
    public String createDt;//创建时间
    public String pointsReward;
    public String bargainId;

    public int isReorder;//提示再次预约

    /**
     * An int countdown, while createDt is a String.
     */
    public int cancleOverDt;//订单倒计时时间
    public String orderTotal;//售后列表使用
    public String pointsQuantity;//售后列表使用

    /**
     * Defaults to false. Set it to true to mark an after-sale entry built locally.
     */
    public boolean IsAfterSaleOrderLocal= false;//标记是否是售后本地数据
    public String giftId; //礼品卡模板id
    public String giftPageUrl; //购买礼品卡的跳转链接

    /**
     * isCommented, isConfirmed and hasAfterSale are int flags, not booleans.
     */
    public int isCommented;//是否已经评论

    public int isConfirmed;// 是否已经确认收货

    public int hasAfterSale;// 是否已经申请售后

    public int isCancelRefund;

    public int couponCount;// 	优惠劵条数
    public String couponAmount;//优惠劵金额
    public String pointsAmount	;//积分抵扣的金额
    public String custDiscount;//	用户等级折扣
    public String ordCommDeductionAmount;//	第一次下单赠送抵用券金额

    public int theTrackExpires;//	物流跟踪有效标记
    public int delayDay;//付款后自动确认收货时间

}
