// Stand-in for commons-lang3 StringUtils under the obfuscated name org.apache.commons.a.f_2:
// only the members the compiled code calls, each handing on to org.apache.commons.lang3.StringUtils.
package org.apache.commons.a;

import org.apache.commons.lang3.StringUtils;

public class f_2 {

    /** StringUtils.isEmpty */
    public static boolean a(CharSequence cs) {
        return StringUtils.isEmpty(cs);
    }

    /** StringUtils.isNotEmpty */
    public static boolean b(CharSequence cs) {
        return StringUtils.isNotEmpty(cs);
    }

    /** StringUtils.equals */
    public static boolean a(CharSequence cs1, CharSequence cs2) {
        return StringUtils.equals(cs1, cs2);
    }

    /** StringUtils.equals */
    public static boolean b(CharSequence cs1, CharSequence cs2) {
        return StringUtils.equals(cs1, cs2);
    }

    /** StringUtils.length */
    public static int c(CharSequence cs) {
        return StringUtils.length(cs);
    }

    /** StringUtils.indexOf */
    public static int c(CharSequence seq, CharSequence searchSeq) {
        return StringUtils.indexOf(seq, searchSeq);
    }

    /** StringUtils.contains */
    public static boolean d(CharSequence seq, CharSequence searchSeq) {
        return StringUtils.contains(seq, searchSeq);
    }

    /** StringUtils.containsIgnoreCase */
    public static boolean e(CharSequence str, CharSequence searchStr) {
        return StringUtils.containsIgnoreCase(str, searchStr);
    }

    /** StringUtils.endsWith */
    public static boolean f(CharSequence str, CharSequence suffix) {
        return StringUtils.endsWith(str, suffix);
    }

    /** StringUtils.endsWithIgnoreCase */
    public static boolean g(CharSequence str, CharSequence suffix) {
        return StringUtils.endsWithIgnoreCase(str, suffix);
    }

    /** StringUtils.replace */
    public static String a(String text, String searchString, String replacement) {
        return StringUtils.replace(text, searchString, replacement);
    }

    /** StringUtils.substring */
    public static String a(String str, int start) {
        return StringUtils.substring(str, start);
    }

    /** StringUtils.substring */
    public static String a(String str, int start, int end) {
        return StringUtils.substring(str, start, end);
    }
}
