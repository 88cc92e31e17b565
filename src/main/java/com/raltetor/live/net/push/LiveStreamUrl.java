package com.raltetor.live.net.push;

/**
 * One definition of a stream: its description (the key the player shows) and its URL.
 */
public class LiveStreamUrl {

    private String desc;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
