/*
 * Formats and computes money amounts held as strings, using BigDecimal and shared DecimalFormat
 * patterns. The arithmetic and comparison methods, except percentage, first pass both inputs
 * through formatMoney. That call maps null, empty, "null" and unparsable text to "0.00" and rounds
 * to two decimals, so those methods work on rounded values and turn bad text into zero.
 * formatFlexTwo, formatInteger and percentage skip that step and throw NumberFormatException for
 * unparsable input.
 */
package com.zenlavik.common.utils;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.LogUtils2;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Description : 金额格式化工具
 */
public class MoneyUtils {

    /**
     * DecimalFormat rounds half-even by default, and these patterns have no grouping separator.
     * "###.##" drops trailing zeros (1.50 gives "1.5", 2.00 gives "2"). "##0.00" always prints two
     * places with at least one integer digit (0.5 gives "0.50", 1234.5 gives "1234.50").
     */
    private static final DecimalFormat flexTwoDecimalFormat = new DecimalFormat("###.##");
    private static final DecimalFormat integerFormat = new DecimalFormat("###");
    private static final DecimalFormat oneDecimalFormat = new DecimalFormat("##0.0");
    private static final DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00");
    private static final DecimalFormat threeDecimalFormat = new DecimalFormat("##0.000");
    private static final DecimalFormat fourDecimalFormat = new DecimalFormat("##0.0000");

    /**
     * 灵活两位小数
     *
     * @param money 金额
     * @return 灵活两位格式化后的字符串
     */
    public static String formatFlexTwo(String money) {
        if (money == null || "".equals(money) || "null".equalsIgnoreCase(money)) {
            money = "0";
        }
        return flexTwoDecimalFormat.format(new BigDecimal(money));
    }

    /**
     * 格式化整数
     *
     * @param num 整数或者整数的字符串形式
     * @return 格式化后的整数
     */
    public static String formatInteger(String num) {
        if (num == null || "".equals(num) || "null".equalsIgnoreCase(num)) {
            num = "0";
        }
        // Rounds half-even to a whole number, so "2.5" gives "2" and "3.5" gives "4".
        return integerFormat.format(new BigDecimal(num));
    }

    /**
     * 金额格式化
     *
     * @param money 金钱数
     * @return 两位小数钱数格式
     */
    public static String formatMoney(String money) {
        if (money == null || "".equals(money) || "null".equalsIgnoreCase(money)) {
            money = "0.00";
        }
        try {
            // Parsed only to detect invalid text; on NumberFormatException the error is reported
            // through UmengAnalytics, the full stack trace is logged, and the amount falls back to
            // "0.00".
            new BigDecimal(money);
        } catch (NumberFormatException e) {
            // 上报异常
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);

            // 打印异常的堆栈信息
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            LogUtils2.logErrorLong("formatMoney_2: exception: " + baos.toString());
            money = "0.00";
        }
        // Amounts with more than two decimals round half-even here: "12.345" becomes "12.34" and
        // "12.355" becomes "12.36".
        return twoDecimalFormat.format(new BigDecimal(money));
    }

    /**
     * 小数点格式化
     *
     * @param number 需要转换的数字
     * @return 转为两位小数值
     */
    public static String formatTwoDecimal(double number) {
        // new BigDecimal(double) keeps the exact binary value, so 0.125 becomes "0.12" under the
        // default half-even rounding.
        return twoDecimalFormat.format(new BigDecimal(number));
    }

    public static String add(String money1, String money2) {
        // Both inputs are rounded to two places before adding, so "0.004" plus "0.004" gives
        // "0.00", not "0.01".
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal bg1 = new BigDecimal(money1);
        BigDecimal bg2 = new BigDecimal(money2);
        BigDecimal sum = bg1.add(bg2);
        return twoDecimalFormat.format(sum);
    }

    public static String subtract(String money1, String money2) {
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal bg1 = new BigDecimal(money1);
        BigDecimal bg2 = new BigDecimal(money2);
        BigDecimal subtract = bg1.subtract(bg2);
        return twoDecimalFormat.format(subtract);
    }

    public static String multiply2(String money1, String money2) {
        // Operands are rounded to two places before multiplying, so "1.005" becomes "1.00" and
        // "1.005" times "2" gives "2.00"; the four-place product is then rounded half-even by the
        // format.
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal bg1 = new BigDecimal(money1);
        BigDecimal bg2 = new BigDecimal(money2);
        BigDecimal subtract = bg1.multiply(bg2);
        return twoDecimalFormat.format(subtract);
    }

    public static String divide(String money1, String money2) {
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal bg1 = new BigDecimal(money1);
        BigDecimal bg2 = new BigDecimal(money2);
        // With ROUND_HALF_UP, "10" / "3" gives "3.33" and "2" / "3" gives "0.67". A divisor
        // of 0, including an invalid one turned into 0.00, throws ArithmeticException.
        BigDecimal subtract = bg1.divide(bg2, 2, BigDecimal.ROUND_HALF_UP);
        return twoDecimalFormat.format(subtract);
    }


    public static String divideToOneDecimal(String money1, String money2) {
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal bg1 = new BigDecimal(money1);
        BigDecimal bg2 = new BigDecimal(money2);
        // Divides to one decimal place with half-up rounding before formatting, so "10" / "3"
        // gives "3.3" and "2" / "3" gives "0.7"; a zero divisor throws ArithmeticException.
        BigDecimal subtract = bg1.divide(bg2, 1, BigDecimal.ROUND_HALF_UP);
        return oneDecimalFormat.format(subtract);
    }

    /**
     * 比较金额的大小
     *
     * @param money1 金额1
     * @param money2 金额2
     * @return boolean
     */
    public static boolean isGreaterOrEqual(String money1, String money2) {
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal v1 = new BigDecimal(money1);
        BigDecimal v2 = new BigDecimal(money2);
        // compareTo ignores scale, so "1.5" and "1.50" count as equal; inputs are rounded first,
        // so "1.004" and "1.00" are equal as well.
        return v1.compareTo(v2) >= 0;
    }

    /**
     * 比较金额的大小
     *
     * @param money1 金额1
     * @param money2 金额2
     * @return boolean
     */
    public static boolean isLessOrEqual(String money1, String money2) {
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal v1 = new BigDecimal(money1);
        BigDecimal v2 = new BigDecimal(money2);
        return v1.compareTo(v2) <= 0;
    }

    /**
     * 判断金额是否相等
     *
     * @param money1 金额1
     * @param money2 金额2
     * @return true 相等， false 不相等
     */
    public static boolean isEqual(String money1, String money2) {
        if (money1 == null)
            money1 = "0";
        if (money2 == null)
            money2 = "0";
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal v1 = new BigDecimal(money1);
        BigDecimal v2 = new BigDecimal(money2);
        return v1.compareTo(v2) == 0;
    }

    /**
     * 金额1>金额2
     *
     * @param money1 金额1
     * @param money2 金额2
     * @return true 金额1大于金额2
     */
    public static boolean isGreater(String money1, String money2) {
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal v1 = new BigDecimal(money1);
        BigDecimal v2 = new BigDecimal(money2);
        return v1.compareTo(v2) > 0;
    }

    /**
     * 金额compareTo
     *
     * @param money1 金额1
     * @param money2 金额2
     * @return 1, 0 或 -1
     */
    public static int compareTo2(String money1, String money2) {
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal v1 = new BigDecimal(money1);
        BigDecimal v2 = new BigDecimal(money2);
        int b = v1.compareTo(v2);
        // Clamps the compareTo result to exactly 1, 0 or -1.
        return (b > 0) ? 1 : ((b < 0) ? -1 : 0);
    }

    /**
     * 金额1<金额2
     *
     * @param money1 金额1
     * @param money2 金额2
     * @return boolean
     */
    public static boolean isLess(String money1, String money2) {
        money1 = formatMoney(money1);
        money2 = formatMoney(money2);
        BigDecimal v1 = new BigDecimal(money1);
        BigDecimal v2 = new BigDecimal(money2);
        return v1.compareTo(v2) < 0;
    }

    /**
     * 百分比
     *
     * @param money1 (dividend)
     * @param money2 (divisor)
     */
    public static String percentage(String money1, String money2) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(money1)) return "0.0";
        if (org.apache.commons.lang3.StringUtils.isEmpty(money2)) return "0.0";

        // Inputs skip formatMoney, so non-numeric text throws NumberFormatException. A dividend
        // equal to zero returns "0.0".
        BigDecimal dividend = new BigDecimal(money1);
        if (dividend.signum() == 0) return "0.0";
        BigDecimal divisor = new BigDecimal(money2);
        // The quotient is truncated to three places, multiplied by 100, then truncated to one
        // place, so "2" of "3" gives 0.666 and then "66.6", not 66.7; a zero divisor throws
        // ArithmeticException.
        return (dividend.divide(divisor, 3, BigDecimal.ROUND_DOWN))
                .multiply(new BigDecimal(100))
                .setScale(1, BigDecimal.ROUND_DOWN)
                .toString();
    }

    public static float toFloat(String price) {
        // Goes through formatMoney, so "1.239" becomes 1.24f and invalid text becomes 0.0f.
        return new BigDecimal(MoneyUtils.formatMoney(price)).floatValue();
    }
}
