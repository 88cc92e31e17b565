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

    /** StringUtils.endsWith */
    public static boolean f(CharSequence str, CharSequence suffix) {
        return StringUtils.endsWith(str, suffix);
    }
}
