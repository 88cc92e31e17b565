/*
 * Returns a SpannableString that bolds each run of digits in the input, including an optional
 * decimal part.
 */
package com.zenlavik.shopcart;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoldNumberUtils {

    /**
     * 将字符串中的数字部分（包括小数）加粗
     * 例子：
     * 输入："满5231.08美金"  → “满**5231.08**美金”
     */
    public static SpannableString boldNumbers(String input) {
        // Null or empty input yields an empty span instead of throwing.
        if (TextUtils.isEmpty(input)) {
            return new SpannableString("");
        }

        SpannableString spannable = new SpannableString(input);

        // 匹配数字（支持整数和小数），跳过特殊符号（如-、¥等）
        Pattern pattern = Pattern.compile("(\\d+(\\.\\d+)?)");
        Matcher matcher = pattern.matcher(input);

        int index = 0;
        // Each match is bolded: for "满5231.08美金", "5231.08" starts at 1 and the span covers [1,
        // 8). A string like "1.2.3" gives two matches, "1.2" and "3". Signs such as "-" or "¥" are
        // not digits and stay normal.
        while (matcher.find()) {
            String numeric = matcher.group();
            index = matcher.start();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the number from
            // becoming bold.
            spannable.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    index,
                    index + numeric.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannable;
    }
}
