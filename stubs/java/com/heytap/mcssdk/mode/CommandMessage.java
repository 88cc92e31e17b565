// Stand-in for the HeyTap/OPPO push SDK's com.heytap.mcssdk.mode.CommandMessage; getContent()
// gives its content.
package com.heytap.mcssdk.mode;

import java.io.Serializable;

public class CommandMessage implements Serializable {

    private final String content;

    public CommandMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "CommandMessage{content=" + content + "}";
    }
}
