package com.renbeto.core.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符校验
 */

public class CharCheck {
    /**
     * One character: the listed range, ASCII letters, digits, '#' or '-'.
     */
    public static boolean isNameChar(char c) {
        return Pattern.matches("^[\u4E00-\u9FA5a-zA-Z0-9#-]$", String.valueOf(c));
    }

    /**
     * Same set as isNameChar, plus the middle dot '·'.
     */
    public static boolean isNameCharOrDot(char c) {
        String s = String.valueOf(c);
        return Pattern.matches("^[\u4E00-\u9FA5a-zA-Z0-9#-]$", s) || TextUtils.equals(s, "·");
    }

    /**
     * Address input: the same set as isNameChar.
     */
    public static boolean isValidAddressChar(char c) {
        return isNameChar(c);
    }

    /**
     * Person name input: the same set as isNameCharOrDot.
     */
    public static boolean isValidNameChar(char c) {
        return isNameCharOrDot(c);
    }
}
