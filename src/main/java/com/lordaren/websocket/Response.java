package com.lordaren.websocket;

/**
 * One text message received from the server.
 */
public class Response {

    private String mResponseText;

    public Response(String responseText) {
        mResponseText = responseText;
    }

    public String getResponseText() {
        return mResponseText;
    }
}
