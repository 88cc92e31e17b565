/*
 * Keeps one bank card bean in a public static field that any code in the process can read or
 * replace.
 */
package com.zenlavik.personcenter.helper;

import com.zenlavik.personcenter.model.bean.BankCardBean;

public class BankCardHolder {
    public static BankCardBean bankCard;
}
