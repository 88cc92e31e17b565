// Stand-in for the Xiaomi push SDK's message (notification or pass-through), Serializable as in the
// SDK so that it travels as the "key_message" extra.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * In this stub the message holds only a title, content, topic, alias, pass-through flag and
 * extras. The SDK's MiPushMessage also carries members such as getMessageId and getDescription,
 * which are missing here.
 */
public class MiPushMessage implements Serializable {

    private String title;
    private String content;
    private String topic;
    private String alias;
    private int passThrough;
    private Map<String, String> extra = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** 1 for a pass-through message, 0 for a notification. */
    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", content=" + content + ", topic=" + topic
                + ", alias=" + alias + ", passThrough=" + passThrough + ", extra=" + extra + "}";
    }
}
