/*
 * Formats price strings to two decimals with a US decimal point and drops the fraction when it is
 * .00.
 */
package com.zenlavik.market.util;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PriceFormatter {
    @SuppressLint("DefaultLocale")
    private static final DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Cuts at the last colon: a:b:c becomes a:b; null or input without a colon is returned
     * unchanged.
     */
    public static String stripAfterColon(String source) {
        if (source != null && source.contains(":")) {
            return source.substring(0, source.lastIndexOf(":"));
        }
        return source;
    }

    /**
     * 功能描述：对价格字符串进行数据格式化 返回类似：2.50，整数价格去掉".00"
     *
     * @param priceS 价格数据
     * @return: 返回期期望格式价格
     */
    public static String formatPrice(String priceS) {
        if (priceS == null || priceS == ""
                || "null".equalsIgnoreCase(priceS)) {
            priceS = "0.00";
        }
        // Input BigDecimal cannot parse, such as abc or the text null, becomes 0.00 and ends as 0.
        try {
            new BigDecimal(priceS);
        } catch (NumberFormatException e) {
            priceS = "0.00";
        }
        priceS = decimalFormat.format(new BigDecimal(priceS));
        // 2.5 formats to 2.50 and stays so; 3 formats to 3.00 and becomes 3.
        if (priceS != null && priceS.endsWith(".00")) {
            priceS = priceS.replace(".00", "");
        }
        return priceS;
    }
}
