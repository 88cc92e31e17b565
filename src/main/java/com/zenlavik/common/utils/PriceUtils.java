/*
 * Forwards price strings to MoneyUtils as plain static calls. The one exception is compare, which
 * formats both operands and compares them as BigDecimal.
 */
package com.zenlavik.common.utils;

import java.math.BigDecimal;

/**
 * 商品价格的格式化与比较，金额为字符串，按两位小数计算（交给 MoneyUtils）
 */
public class PriceUtils {

    public static String formatPrice(String price) {
        return MoneyUtils.formatMoney(price);
    }

    /**
     * 积分为整数显示
     */
    public static String formatPoints(String points) {
        return MoneyUtils.formatInteger(points);
    }

    public static boolean isGreater(String price1, String price2) {
        return MoneyUtils.isGreater(price1, price2);
    }

    public static boolean isLess(String price1, String price2) {
        return MoneyUtils.isLess(price1, price2);
    }

    public static boolean isEqual(String price1, String price2) {
        return MoneyUtils.isEqual(price1, price2);
    }

    /**
     * 小于、等于、大于分别返回 -1、0、1
     */
    public static int compare(String price1, String price2) {
        // BigDecimal.compareTo ignores scale, so "1.0" and "1.00" compare equal; if formatMoney
        // returns text BigDecimal cannot parse, NumberFormatException is thrown.
        return new BigDecimal(MoneyUtils.formatMoney(price1)).compareTo(new BigDecimal(MoneyUtils.formatMoney(price2)));
    }

    public static String subtract(String price1, String price2) {
        return MoneyUtils.subtract(price1, price2);
    }

    public static String divide(String price1, String price2) {
        return MoneyUtils.divide(price1, price2);
    }

    /**
     * part 占 total 的百分比数值，如 ("30", "120") 得 "25.00"
     */
    public static String percent(String part, String total) {
        // Any rounding done by MoneyUtils.divide happens before the multiplication by 100, so it
        // is magnified a hundredfold in the percentage.
        return MoneyUtils.multiply2(MoneyUtils.divide(part, total), "100");
    }

    /**
     * 首单价是否高于复购价
     */
    public static boolean checkPrice(String firstPrice, String rePrice) {
        // Same result as isGreater(firstPrice, rePrice).
        return MoneyUtils.isGreater(firstPrice, rePrice);
    }
}
