// Stand-in for commons-lang3 StringUtils under the obfuscated name org.apache.commons.a.StringUtils
// (renamed members): only the members the code calls, each handing on to
// org.apache.commons.lang3.StringUtils.
package org.apache.commons.a;

public class StringUtils {

    /** StringUtils.isEmpty */
    public static boolean a(CharSequence cs) {
        return org.apache.commons.lang3.StringUtils.isEmpty(cs);
    }

    /** StringUtils.isNotEmpty */
    public static boolean b(CharSequence cs) {
        return org.apache.commons.lang3.StringUtils.isNotEmpty(cs);
    }

    /** StringUtils.equals */
    public static boolean a(CharSequence cs1, CharSequence cs2) {
        return org.apache.commons.lang3.StringUtils.equals(cs1, cs2);
    }

    /** StringUtils.equals */
    public static boolean b(CharSequence cs1, CharSequence cs2) {
        return org.apache.commons.lang3.StringUtils.equals(cs1, cs2);
    }

    /** StringUtils.indexOf */
    public static int c(CharSequence seq, CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.indexOf(seq, searchSeq);
    }

    /** StringUtils.contains */
    public static boolean d(CharSequence seq, CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.contains(seq, searchSeq);
    }

    /** StringUtils.equalsIgnoreCase */
    public static boolean e(CharSequence cs1, CharSequence cs2) {
        return org.apache.commons.lang3.StringUtils.equalsIgnoreCase(cs1, cs2);
    }

    /** StringUtils.replace */
    public static String a(String text, String searchString, String replacement) {
        return org.apache.commons.lang3.StringUtils.replace(text, searchString, replacement);
    }
}
