// Stand-in for commons-lang3 builder.ReflectionToStringBuilder under the obfuscated name
// org.apache.commons.a.a.c_2: hands on to org.apache.commons.lang3.builder.ReflectionToStringBuilder.
package org.apache.commons.a.a;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class c_2 {

    /** ReflectionToStringBuilder.toString(object, style) */
    public static String b(Object object, ToStringStyle style) {
        return ReflectionToStringBuilder.toString(object, style);
    }
}
