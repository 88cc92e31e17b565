// Stand-in for the HeyTap/OPPO push SDK's SubscribeResult under the obfuscated name
// com.heytap.mcssdk.d.f_2: one alias/tag with its subscribe id.
package com.heytap.mcssdk.d;

public class f_2 {

    private final String content;
    private final String subscribeId;

    public f_2(String content, String subscribeId) {
        this.content = content;
        this.subscribeId = subscribeId;
    }

    @Override
    public String toString() {
        return "SubscribeResult{content=" + content + ", subscribeId=" + subscribeId + "}";
    }
}
