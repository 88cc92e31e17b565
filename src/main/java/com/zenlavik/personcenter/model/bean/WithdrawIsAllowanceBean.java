/*
 * IS_ALLOW holds a flag matching ALLOW_GET_MONEY_YES "Y" or ALLOW_GET_MONEY_NO "N". ALLOW_COUNT is
 * a String, so it needs parsing before arithmetic.
 */
package com.zenlavik.personcenter.model.bean;

/**
 * @desc : 提现实体类
 */
public class WithdrawIsAllowanceBean {
    public static final String ALLOW_GET_MONEY_YES = "Y";
    public static final String ALLOW_GET_MONEY_NO = "N";
    public String IS_ALLOW;//判断当前会员是否满足提现条件 判断标准：提现的次数是否已经用完（线下申请）
    public String ALLOW_COUNT;//当前会员的可提现次数
}
