// Stand-in for commons-lang StringUtils under the obfuscated name org.apache.a.b.e: only isEmpty,
// handing on to org.apache.commons.lang3.StringUtils.
package org.apache.a.b;

import org.apache.commons.lang3.StringUtils;

public class e {

    /** StringUtils.isEmpty */
    public static boolean a(String str) {
        return StringUtils.isEmpty(str);
    }
}
