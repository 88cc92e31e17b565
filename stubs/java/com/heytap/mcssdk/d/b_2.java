// Stand-in for the HeyTap/OPPO push SDK's CommandMessage under the obfuscated name
// com.heytap.mcssdk.d.b_2; c() gives its content.
package com.heytap.mcssdk.d;

import java.io.Serializable;

public class b_2 implements Serializable {

    private final String content;

    public b_2(String content) {
        this.content = content;
    }

    public String c() {
        return content;
    }

    @Override
    public String toString() {
        return "CommandMessage{content=" + content + "}";
    }
}
