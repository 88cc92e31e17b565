/*
 * One protocol text shown before a withdrawal, with its type, version, creation date and account.
 * UPDATETIME is typed Object, so check its runtime type before use.
 */
package com.zenlavik.personcenter.model.bean;

/**
 * 提现前，提现金额校验介绍协议
 */
public class WithdrawProtocolBean {

    public int VERSION;
    public String TYPE_NAME;
    public Object UPDATETIME;
    public String CREATE_DT;
    public String PROTOCOL_CONTENT;
    public String SYS_ACCOUNT;
    public String INS_ID;
    public String TYPE_ID;
}
