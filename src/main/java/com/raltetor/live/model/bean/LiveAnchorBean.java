package com.raltetor.live.model.bean;

/**
 * The streamer of a room, as the streamer endpoints return it: his number and his live status.
 */
public class LiveAnchorBean {

    private String conNo;
    private int status;

    public String getConNo() {
        return conNo;
    }

    public int getStatus() {
        return status;
    }
}
