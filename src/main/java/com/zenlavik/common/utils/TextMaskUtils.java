/*
 * Builds masked display strings for names, phone numbers and ID numbers by keeping a few leading
 * and trailing characters and filling the middle with asterisks from the shared repeat helper,
 * plus small fallbacks for empty avatars, empty text, decimal extraction and digit stripping. The
 * name variants that take a fallback return it, or an empty string when it is null, for a null or
 * empty name, then apply their own pattern; single-character names are returned unmasked by every
 * name variant.
 */
package com.zenlavik.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 脱敏显示：姓名、手机号、证件号，以及头像和数字的取值
 */
public class TextMaskUtils {

    /**
     * Shown when a user has no avatar of their own.
     */
    private static final String DEFAULT_AVATAR = "";

    private static final Pattern DECIMAL = Pattern.compile("\\d+\\.\\d+");

    /**
     * 姓名脱敏：保留第一个字，其余用 * 代替；姓名为空时显示 fallback（如会员号）
     */
    public static String maskName(String name, String fallback) {
        if (TextUtils.isEmpty(name)) {
            return fallback == null ? "" : fallback;
        }
        return maskName(name);
    }

    public static String maskName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() == 1) {
            return name;
        }
        // Keeps the first character and masks the rest one for one, so the length is preserved: a
        // three-character name becomes its first character plus "**".
        return name.charAt(0) + repeat(name.length() - 1);
    }

    /**
     * 第一个字加一个 *
     */
    public static String maskNameTiny(String name, String fallback) {
        if (TextUtils.isEmpty(name)) {
            return fallback == null ? "" : fallback;
        }
        // For two or more characters the output is always the first character plus one asterisk,
        // so it does not show how long the name is.
        return name.length() == 1 ? name : name.charAt(0) + "*";
    }

    /**
     * 第一个字加两个 *
     */
    public static String maskNameShort(String name, String fallback) {
        if (TextUtils.isEmpty(name)) {
            return fallback == null ? "" : fallback;
        }
        return name.length() == 1 ? name : name.charAt(0) + "**";
    }

    /**
     * 保留首尾各一个字，中间用 *
     */
    public static String maskNameMedium(String name, String fallback) {
        if (TextUtils.isEmpty(name)) {
            return fallback == null ? "" : fallback;
        }
        // Names of one or two characters have no middle, so they fall back to maskName and two
        // characters become the first one plus "*".
        if (name.length() <= 2) {
            return maskName(name);
        }
        return name.charAt(0) + repeat(name.length() - 2) + name.charAt(name.length() - 1);
    }

    /**
     * 长名字最多显示 10 个字，超出部分省略
     */
    public static String maskNameLong(String name, String fallback) {
        // The cut is applied after masking and also to the fallback, so a 12-character fallback
        // becomes its first 10 characters plus "...".
        String masked = maskName(name, fallback);
        return masked.length() > 10 ? masked.substring(0, 10) + "..." : masked;
    }

    /**
     * 姓名脱敏，为空时返回 fallback
     */
    public static String mask(String name, String fallback) {
        return maskName(name, fallback);
    }

    /**
     * 手机号：138****8000
     */
    public static String maskPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        // Keeps the first 3 and last 4 characters: an 11-digit number gets 11 - 7 = 4 asterisks,
        // while a 7-character input gets none and comes back unchanged.
        return phone.substring(0, 3) + repeat(phone.length() - 7) + phone.substring(phone.length() - 4);
    }

    /**
     * 证件号：首尾各保留一位
     */
    public static String maskText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() <= 2) {
            // Two or fewer characters are fully masked, since keeping both ends would show
            // everything.
            return repeat(text.length());
        }
        return text.charAt(0) + repeat(text.length() - 2) + text.charAt(text.length() - 1);
    }

    /**
     * 身份证号：前 4 位和后 4 位可见
     */
    public static String maskIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        if (idCard.length() <= 8) {
            return maskText(idCard);
        }
        // An 18-character ID keeps 4 + 4 characters with 10 asterisks between; at 8 characters or
        // fewer it falls back to maskText.
        return idCard.substring(0, 4) + repeat(idCard.length() - 8) + idCard.substring(idCard.length() - 4);
    }

    public static String getAvatarOrDefault(String avatarUrl) {
        // A null or empty URL is replaced by DEFAULT_AVATAR.
        return TextUtils.isEmpty(avatarUrl) ? DEFAULT_AVATAR : avatarUrl;
    }

    public static String orDefault(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /**
     * 文本中的第一个小数，如 "再消费12.50元升级" 得 "12.50"；没有时返回空串
     */
    public static String extractDecimal(String text) {
        if (text == null) {
            return "";
        }
        // The pattern needs digits on both sides of the dot, so "12" or ".5" alone yields an empty
        // string; find returns the leftmost match.
        Matcher matcher = DECIMAL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 只留下数字
     */
    public static String stripNonDigits(String text) {
        // "138-0013 8000" becomes "13800138000".
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /**
     * A count of zero or less returns an empty string.
     */
    private static String repeat(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
