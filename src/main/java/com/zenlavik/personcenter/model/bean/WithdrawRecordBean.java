package com.zenlavik.personcenter.model.bean;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordBean {

    /**
     * total is a String while the page counters are ints, so parse it before comparing it with
     * pages or pageSize.
     */
    public String total;
    public int pages;
    public int pageSize;
    public int pageNum;

    public List<ListBean> resultData;

    /**
     * One row type serves both withdrawal records and return or refund requests, so fields
     * belonging to the other kind stay null.
     */
    public static class ListBean {
        public String updatetime;//更新时间
        public String createDt;//创建时间
        /**
         * An unset value reads 0, the same as not imported.
         */
        public int isImportData;// 是否导入 数据 0没有 1导入
        public String id; //是否必填: Y<主键>
        public String amount;//用户提现金额//        是否必填: Y<用户提现金额>
        public String refundType;//        是否必填: N<支付宝、微信 ； 银行：提现类型>
        public String alipayAccount;//支付宝账号
        public String actualAmount;//提现实得//是否必填: N<提现实得: 支付宝、微信>
        public String sysAccount;//是否必填：Y<所属系统用户>

        public String conId;//消费者id
        public String conName;//消费者姓名
        public String conNo;//消费者编号

        public String remark;//留言
        public String wechatAccount;//微信号
        public String realName;//姓名
        public String cellPhone;//电话
        public String bankName;//银行名称
        public String bankCard;//银行卡

        public String logisticsCost;//物流费
        public String expressCompanyid;//快递公司id
        public String expressOrderNumber;//快递单号
        /**
         * An unset value reads 0, which matches none of the listed states 1 to 5.
         */
        public int requestType;//类型1：待审核，2：银行处理中，3：失败，4：成功，5：海外处理中
        public String refundTransfer;//退款转账结果通知
        public String refundOuterStatus;//外部退款转账处理结果//        是否必填N<0 等待提交 1：成功1：失败>


        /**
         * 以下用于退款订单申请退货退款页面
         * */
        /**
         * 退货原因
         *
         */
        public String returnReason;
        /**
         * 返送凭证照片
         *
         */
        public String returnWaybillPhoto;

        /**
         * Five fixed photo slots, matching the slots in RefundBean. Any of them can be null.
         */
        public String productPhotoUrl1;
        public String productPhotoUrl2;
        public String productPhotoUrl3;
        public String productPhotoUrl4;
        public String productPhotoUrl5;

        public String logisticsCheckRemark;//物流中心审核
        public String logisticsChecktime;//物流中心审核
        public String logisticsCheckresult;//物流中心审核

        public String custServiceCheckRemark;//客服中心审核
        public String custServiceChecktime;//客服中心审核
        public String custServiceCheckresult;//客服中心审核
        public String financeCheckRemark;//财务中心审核//是否必填: N<财务中心审核>
        public String financeChecktime;//财务中心审核//是否必填: N<财务中心审核>
        public String financeCheckresult;//财务中心审核//是否必填: N<财务中心审核:0：未审核1：审核中2：已审核>
        public String cashierCheckRemark;//出纳中心审核//是否必填: N<出纳中心审核>
        public String cashierChecktime;////  是否必填: N<出纳中心审核>
        public String cashierCheckresult;////  是否必填: N<出纳中心审核>
        public String withdrawTransfer;//提现转账结果//是否必填: N<外部来源 0:等待提现1：成功<0：失败0：等待提现1：成功>
        /**
         * This is an int, while withdrawTransfer above is a String carrying the same codes, so
         * compare each by its own type.
         */
        public int withdrawOuterStatus;//外部提现转账处理结果//是否必填: N<0:等待提现1：成功<0：失败0：等待提现1：成功>

        /**
         *是否给推荐人奖励推广费，有退货申请单，逻辑状态改为0
         * */
        public int isReturn;

        public String orderId;
        public String orderNo;
        public String payDate;
        public String channelPay;
        public String status;
        public String thirdResp;
        public String auditor;
        public String autoWithdraw;

        public String version;// 是否必填：Y<版本号>

        public String tax;
        public String serialId;
        public String matchType;


        /**
         * An unset value reads 0, which is the same as unpaid.
         */
        public int payStatus;//是否已经支付 0未支付 1已支付
    }
}
