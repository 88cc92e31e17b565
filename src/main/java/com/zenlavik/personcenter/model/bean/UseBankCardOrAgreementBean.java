package com.zenlavik.personcenter.model.bean;

public class UseBankCardOrAgreementBean {

    public String contractUrl;//签约链接
    /**
     * Success here is the text "2", while signStatus uses the int 1.
     */
    public String signBankStatus;//签约状态 2表示签约成功，其他无返回，其他为签约失败
    public int signStatus;//0 未签约   1 签约成功
    public String templateId;//签约模板编号
    public BankCardBean memberBankCard;//用户银行卡
    public String payChannel;//账户类型
}
