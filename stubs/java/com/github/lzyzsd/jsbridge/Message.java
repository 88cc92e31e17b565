// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.Message (not served): one message between the
// page and the app, carried as JSON.
package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
            json.put(RESPONSE_DATA, responseData);
            json.put(RESPONSE_ID, responseId);
        } catch (Exception e) {
            // only strings are put
        }
        return json.toString();
    }

    /** The messages of the page's queue; an unreadable queue gives none. */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<Message>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Message m = new Message();
                m.setHandlerName(optString(json, HANDLER_NAME));
                m.setCallbackId(optString(json, CALLBACK_ID));
                m.setResponseData(optString(json, RESPONSE_DATA));
                m.setResponseId(optString(json, RESPONSE_ID));
                m.setData(optString(json, DATA));
                list.add(m);
            }
        } catch (Exception e) {
            // an unreadable queue gives no messages
        }
        return list;
    }

    private static String optString(JSONObject json, String key) {
        // A key holding JSON null reads as Java null here. The library reads with getString, which
        // on Android turns JSONObject.NULL into the text "null".
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        Object value = json.opt(key);
        return value instanceof String ? (String) value : String.valueOf(value);
    }
}
