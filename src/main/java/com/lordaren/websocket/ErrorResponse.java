package com.lordaren.websocket;

/**
 * A message that could not be sent; its text is meant for the user.
 */
public class ErrorResponse {

    private String mResponseText;

    public ErrorResponse(String responseText) {
        mResponseText = responseText;
    }

    public String getResponseText() {
        return mResponseText;
    }
}
