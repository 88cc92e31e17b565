/*
 * Carries an account and a code string.
 */
package com.zenlavik.personcenter.model.bean;

public class LoginBean {
    public String account;
    public String code;

}
