package com.zenlavik.common.model.bean;

/**
 * 描述：售后订单详情数据
 */
public class OrderAfterDetailBean {

    /**
     * id
     **/
    public String id;
    /**
     * 系列id
     */
    public String serialId;
    /**
     *  退货状态
     * 	0：申請中
     * 	5：待商家退款
     * 	2：退款中
     * 	3：批准退款/完成交易
     * 	6：拒绝退款
     */
    public int status;

    /**
     *  订单id
     */
    public String orderId;

    /**
     *  订单项id
     */
    public String orderItemId;

    /**
     *  订单编号
     */
    public String orderNo;

    /**
     * 订单状态
     */
    public int orderStatusId;

    /**
     * 类型，
     * 1：仅退款
     * 2：退货退款
     * 3：换货
     * 4：取消订单
     * 5：补价差
     */
    public int requestType;

    /**
     * 订单实际金额
     */
    public String amount;

    /**
     * 退货金额
     */
    public String actualAmount;

    /**
     * 银行账号
     */
    public String bankCard;

    /**
     * 用户实名
     */
    public String realName;

    /**
     * 银行卡名称
     */
    public String bankName;

    /**
     * 退货理由
     */
    public String returnReason;

    /**
     * 快递公司id
     */
    public String expressCompanyid;

    /**
     * 快递单号
     */
    public String expressOrderNumber;

    /**
     * 退货凭证图
     */
    public String returnWaybillPhoto;

    /**
     * 客服审核状态，0：待处理，1：待商家退款，2：拒绝退款，5：批准退款
     */
    public String custServiceCheckresult;

    /**
     * 客服审核时间
     */
    public String custServiceChecktime;

    /**
     * 客服审核备注
     */
    public String custServiceCheckRemark;

    /**
     * 审核状态，0：待处理，1：接收退货中，2：已接收退货，3：接收中远程，4：接收失败
     */
    public int logisticsCheckresult;

    /**
     * 审核时间
     */
    public String logisticsChecktime;

    /**
     * 审核备注
     */
    public String logisticsCheckRemark;

    /**
     * 财务审核状态，0：待处理，1：待第三方退款，2：已退款，3：已拒绝
     */
    public String financeCheckresult;

    /**
     * 财务审核时间
     */
    public String financeChecktime;

    /**
     * 财务审核备注
     */
    public String financeCheckRemark;

    /**
     * 商家审核状态
     */
    public String cashierCheckresult;

    /**
     * 商家审核时间
     */
    public String cashierChecktime;

    /**
     * 商家审核备注
     */
    public String cashierCheckRemark;

    /**
     * 退款类型
     */
    public String refundType;


    /**
     * createDt
     */
    public String createDt;

    /**
     * 物流费用
     */
    public String logisticsCost;

    /**
     * 数量
     */
    public int quantity;

    /**
     * 备注
     */
    public String remark;

    /**
     * updatetime
     */
    public String updatetime;

    /**
     * 会员id
     */
    public String conId;

    /**
     * 是否以导入数据 1
     */
    public int isImportData;

    /**
     * 区分换货 原订单号 和新订单号 1 原订单号 2 新订单号
     */
    public int matchType;

    /**
     * 版本号
     */
    public String version;

    /**
     * 是否以退货 1 是
     */
    public int isReturn;

    /**
     * 是否自动提现
     */
    public int autoWithdraw;

    /**
     * 是否第三方转账
     */
    public int withdrawTransfer;

    /**
     * 是否退款第三方退款
     */
    public int refundTransfer;

    /**
     * 系统账号
     */
    public String sysAccount;

    /**
     * 微信号码
     */
    public String wechatAccount;

    /**
     * 支付宝号码
     */
    public String alipayAccount;

    /**
     * 第三方提现状态
     */
    public int withdrawOuterStatus;

    /**
     * 第三方退款状态
     */
    public int refundOuterStatus;

    /**
     * 会员编码
     */
    public String conNo;

    /**
     * 会员名称
     */
    public String conName;

    /**
     * 联系电话
     */
    public String cellPhone;

    /**
     * 商品id
     */
    public String productId;
    /**
     * Five fixed photo slots rather than a list. A sixth photo needs a new field.
     */
    public String productPhotoUrl1;
    public String productPhotoUrl2;
    public String productPhotoUrl3;
    public String productPhotoUrl4;
    public String productPhotoUrl5;
    /**
     * 商品名称
     */
    public String productName;

    /**
     * skuImageUrl
     */
    public String skuImageUrl;

    /**
     * sku id
     */
    public String skuId;

    /**
     * skuValueNames
     */
    public String skuValueNames;

    /**
     * 商品购买类型
     */
    public int productSubtype;

    /**
     * 售价
     */
    public String salePrice;

    /**
     * Like salePrice, amount, actualAmount and tax, actualPrice is a String. Parse it before
     * arithmetic.
     */
    public String actualPrice;

    /**
     * 所得税费用
     */
    public String tax;

}
