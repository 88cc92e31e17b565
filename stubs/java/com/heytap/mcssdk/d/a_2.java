// Stand-in for the HeyTap/OPPO push SDK's AppMessage under the obfuscated name
// com.heytap.mcssdk.d.a_2; a() gives its content.
package com.heytap.mcssdk.d;

import java.io.Serializable;

public class a_2 implements Serializable {

    private final String content;

    public a_2(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }

    @Override
    public String toString() {
        return "AppMessage{content=" + content + "}";
    }
}
