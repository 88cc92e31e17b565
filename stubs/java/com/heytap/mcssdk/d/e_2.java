// Stand-in for the HeyTap/OPPO push SDK's SptDataMessage under the obfuscated name
// com.heytap.mcssdk.d.e_2; c() gives the message body (JSON).
package com.heytap.mcssdk.d;

import java.io.Serializable;

public class e_2 implements Serializable {

    private final String content;

    public e_2(String content) {
        this.content = content;
    }

    public String c() {
        return content;
    }

    @Override
    public String toString() {
        return "SptDataMessage{content=" + content + "}";
    }
}
