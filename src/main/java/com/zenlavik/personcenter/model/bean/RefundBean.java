/*
 * Carries a refund or return request: order id and number, reasons, account, express company and
 * tracking number, up to five photo addresses and a refund type. All fields are private Strings
 * reached through plain getter and setter pairs. No accessor checks or converts its value, so null
 * or empty strings pass through unchanged, and unset fields read null.
 */
package com.zenlavik.personcenter.model.bean;

/**插入退款信息实体类*/
public class RefundBean {

    /**
     * 订单Id
     * */
    private String ORDER_ID;
    /**
     * 订单号
     * */
    private String ORDER_NO;

    /**
     * 退款原因
     * */
    private String RETURN_REASON;

    /**
     * 用户用户帐号
     * */
    private String SYS_ACCOUNT;
    /**
     * 快递公司ID
     * */
    private String EXPRESS_COMPANYID;
    /**
     * 签收单号
     * */
    private String EXPRESS_ORDER_NUMBER;
    /**
     * 退货申请原因
     * */
    private String REMARK;
    /**
     * 退货申请图片1
     * */
    private String PRODUCT_PHOTO_URL1;
    /**
     * 退货申请图片2
     * */
    private String PRODUCT_PHOTO_URL2;
    /**
     * 退货申请图片3
     * */
    private String PRODUCT_PHOTO_URL3;
    /**
     * 退货申请图片4
     * */
    private String PRODUCT_PHOTO_URL4;
    /**
     * 退货申请图片5
     * */
    private String PRODUCT_PHOTO_URL5;

    /**
     * 退货类型
     * */
    private String REFUND_TYPE;

    /**
     * The five photo slots are independent fields; filling slot 2 does not require slot 1, and a
     * caller collecting photos must set each slot itself.
     */
    public String getPRODUCT_PHOTO_URL2() {
        return PRODUCT_PHOTO_URL2;
    }

    public void setPRODUCT_PHOTO_URL2(String PRODUCT_PHOTO_URL2) {
        this.PRODUCT_PHOTO_URL2 = PRODUCT_PHOTO_URL2;
    }

    public String getPRODUCT_PHOTO_URL3() {
        return PRODUCT_PHOTO_URL3;
    }

    public void setPRODUCT_PHOTO_URL3(String PRODUCT_PHOTO_URL3) {
        this.PRODUCT_PHOTO_URL3 = PRODUCT_PHOTO_URL3;
    }

    public String getPRODUCT_PHOTO_URL4() {
        return PRODUCT_PHOTO_URL4;
    }

    public void setPRODUCT_PHOTO_URL4(String PRODUCT_PHOTO_URL4) {
        this.PRODUCT_PHOTO_URL4 = PRODUCT_PHOTO_URL4;
    }

    public String getPRODUCT_PHOTO_URL5() {
        return PRODUCT_PHOTO_URL5;
    }

    public void setPRODUCT_PHOTO_URL5(String PRODUCT_PHOTO_URL5) {
        this.PRODUCT_PHOTO_URL5 = PRODUCT_PHOTO_URL5;
    }

    /**
     * The express company id and tracking number are stored separately, so a return can hold one
     * without the other.
     */
    public String getEXPRESS_COMPANYID() {
        return EXPRESS_COMPANYID;
    }

    public void setEXPRESS_COMPANYID(String EXPRESS_COMPANYID) {
        this.EXPRESS_COMPANYID = EXPRESS_COMPANYID;
    }

    public String getEXPRESS_ORDER_NUMBER() {
        return EXPRESS_ORDER_NUMBER;
    }

    public void setEXPRESS_ORDER_NUMBER(String EXPRESS_ORDER_NUMBER) {
        this.EXPRESS_ORDER_NUMBER = EXPRESS_ORDER_NUMBER;
    }

    /**
     * The order id and order number are distinct fields, and both should be set to identify the
     * order.
     */
    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    /**
     * The accessors for slot 1 sit apart from slots 2 to 5 but behave the same way.
     */
    public String getPRODUCT_PHOTO_URL1() {
        return PRODUCT_PHOTO_URL1;
    }

    public void setPRODUCT_PHOTO_URL1(String PRODUCT_PHOTO_URL1) {
        this.PRODUCT_PHOTO_URL1 = PRODUCT_PHOTO_URL1;
    }

    /**
     * The refund type is a free String with no fixed set of values checked here.
     */
    public String getREFUND_TYPE() {
        return REFUND_TYPE;
    }

    public void setREFUND_TYPE(String REFUND_TYPE) {
        this.REFUND_TYPE = REFUND_TYPE;
    }

    /**
     * REMARK and RETURN_REASON are separate fields even though both describe a reason, so set
     * whichever one the receiving side reads.
     */
    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getRETURN_REASON() {
        return RETURN_REASON;
    }

    public void setRETURN_REASON(String RETURN_REASON) {
        this.RETURN_REASON = RETURN_REASON;
    }

    /**
     * The account is stored as given, with no format check.
     */
    public String getSYS_ACCOUNT() {
        return SYS_ACCOUNT;
    }

    public void setSYS_ACCOUNT(String SYS_ACCOUNT) {
        this.SYS_ACCOUNT = SYS_ACCOUNT;
    }
}
