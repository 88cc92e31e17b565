/*
 * Holds identity-verification data for one person in private fields with getter and setter pairs:
 * auth type, id, mobile, staff number, id card number and real name. The auth and sign status
 * results sit beside them as public fields.
 */
package com.zenlavik.common.model.bean;

/*
 * 描述：
 * 易宝银行卡认证 - 成功状态的类
 */

public class AuthBankCardInfoBean {
    /**
     * Starts at 1, so an object whose authType is never set reports type 1.
     */
    private int authType = 1; //authType	认证类型 1-身份证 2-银行卡 3-手机验证码 4-人脸	是
    private String conId; //认证顾问id	是
    private String conMobile; //顾问手机号码	是
    private String conNo; //顾问工号	是
    private String idCard; //身份证	是
    private String realName; //认证用户	是
    /**
     * authStatus and signStatus are public and also have accessors, so they can be read or set
     * either way; both start at 0.
     */
    public int authStatus; //认证状态	是
    public int signStatus; //签约状态	是

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getConMobile() {
        return conMobile;
    }

    public void setConMobile(String conMobile) {
        this.conMobile = conMobile;
    }

    public String getConNo() {
        return conNo;
    }

    public void setConNo(String conNo) {
        this.conNo = conNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
