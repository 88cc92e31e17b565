/*
 * A deduction result as three Strings: amount received, current fee and total fee.
 */
package com.zenlavik.personcenter.model.bean;

public class WithdrawGetDeductionTax {
    public String actualAmount;//实际到账金额
    public String tax;//手续费:当前金额
    public String taxAmount;//手续费:总金额
}
