/*
 * Input checks that each match their whole string against a fixed pattern through Pattern.matches,
 * which compiles the pattern on every call; a null argument throws NullPointerException.
 */
package com.renbeto.core.util;

import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class RegexUtils {

    /**
     * 校验名字
     *
     * @param name 名字
     * @return 是否有效名字
     */
    public static boolean isValidName(String name) {
        // Accepts 1 to 20 characters from the CJK range U+4E00 to U+9FA5, ASCII letters, the
        // middle dot, the bullet and the space; digits fail.
        String regex = "^[\\u4e00-\\u9fa5a-zA-Z·• ]{1,20}$";
        return Pattern.matches(regex, name);
    }

    /**
     * 银行卡号正则
     */
    public static boolean isBankCardNumber(String cardNum) {
        // Accepts 16 to 21 ASCII digits, with no spaces or dashes.
        String regex = "^\\d{16,21}$";
        return Pattern.matches(regex, cardNum);
    }

    /**
     * 校验邮箱格式
     *
     * @param email 邮箱
     * @return 是否有效邮箱
     */
    public static boolean isEmail(String email) {
        // Requires a final label of 2 to 6 letters or digits after the last dot, so a domain with
        // no dot fails.
        String regex = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
        return Pattern.matches(regex, email);
    }

    /**
     * 校验中文和英文格式
     *
     * @param name 名字
     * @return 是否有效名字
     */
    public static boolean isValidChineseOrEnglishName(String name) {
        // Uses the same CJK range and ASCII letters as isValidName, but allows up to 64 characters
        // and no dots or spaces.
        String regex = "^[\\u4E00-\\u9FA5A-Za-z]{1,64}$";
        return Pattern.matches(regex, name);
    }


    /**
     * 验证码6位数字
     */
    public static boolean isSixDigitCode(String input) {
        // 正则表达式：6位数字
        String regex = "^\\d{6}$";
        return Pattern.matches(regex, input);
    }
}
