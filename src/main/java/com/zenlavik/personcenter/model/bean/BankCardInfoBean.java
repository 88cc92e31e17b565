/*
 * Holds a bank card's name, logo, code, type and number as plain strings.
 */
package com.zenlavik.personcenter.model.bean;

public class BankCardInfoBean {
    public String bankName;
    public String bankLogo;
    public String bankCode;
    public String cardType;
    public String cardNo;
}
