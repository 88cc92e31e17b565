package com.raltetor.live.net.push;

/**
 * A message of the live room's socket: type ("barrage", "thumbs", "heat", "commodity", "pause",
 * "continue", "close" ...) and its text. tag is set on this side only and picks the barrage row
 * style: 2 plain, 3 pinned open notice, 4 like.
 */
public class LiveMessage {

    private String type;
    private String message;
    private int tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
