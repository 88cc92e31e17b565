// Stand-in for commons-lang3 text.StrBuilder under the obfuscated name org.apache.commons.a.b.a_2:
// a StrBuilder whose append/setLength are called as a(..).
package org.apache.commons.a.b;

import org.apache.commons.lang3.text.StrBuilder;

public class a_2 extends StrBuilder {

    /** StrBuilder.append */
    public a_2 a(String str) {
        append(str);
        return this;
    }

    /** StrBuilder.setLength */
    public a_2 a(int length) {
        setLength(length);
        return this;
    }
}
