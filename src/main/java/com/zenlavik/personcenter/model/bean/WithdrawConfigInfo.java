/*
 * Withdrawal configuration: tax-exempt bounds, agreement text and a starting amount, all held as
 * Strings that need parsing.
 */
package com.zenlavik.personcenter.model.bean;

/**
 * 提现配置文件
 */
public class WithdrawConfigInfo {

    //现金购物券和返利金提现代扣收取，免税额下限
    public String exempAmountMin;
    //现金购物券和返利金提现代扣收取，免税额上限
    public String exempAmountMax;
    //提现协议
    public String cashAgreeContent;
    //提现免税起始金额
    public String cashAmountMin;

    public String cashTerminal;
}
