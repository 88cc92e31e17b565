// Stand-in for the HeyTap/OPPO push SDK's com.heytap.mcssdk.mode.SubscribeResult: one alias/tag
// with its subscribe id.
package com.heytap.mcssdk.mode;

public class SubscribeResult {

    private final String content;
    private final String subscribeId;

    public SubscribeResult(String content, String subscribeId) {
        this.content = content;
        this.subscribeId = subscribeId;
    }

    @Override
    public String toString() {
        return "SubscribeResult{content=" + content + ", subscribeId=" + subscribeId + "}";
    }
}
