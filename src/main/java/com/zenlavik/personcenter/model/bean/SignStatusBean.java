package com.zenlavik.personcenter.model.bean;

/**
 * 查询签约状态bean
 */
public class SignStatusBean {
    /**
     * An unset value reads 0, which is the same as the first listed state.
     */
    int signStatus;//0- 审核中（跳转提现页） 1-签约失败（去签约） 2-未签约 （去签约） 3-签约成功（提现）

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
