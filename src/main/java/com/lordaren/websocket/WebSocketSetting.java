package com.lordaren.websocket;

import android.net.Uri;

/**
 * Settings of the next connection, set by the page before it creates its
 * {@link WebSocketServiceConnectManager}.
 * <p>
 * The socket connects to connectUrl + roomID, with the user, the anchor flag and the stream (when
 * one is set) as query parameters:
 * {@code <connectUrl><roomID>?userId=<userID>&userName=<userName>&isAnchor=<true|false>[&streamId=<streamID>]}.
 */
public class WebSocketSetting {

    private static String sConnectUrl;
    private static AppResponseDispatcher sResponseProcessDelivery;
    private static boolean sReconnectWithNetworkChanged;
    private static boolean sIsAnchor;
    private static String sRoomID;
    private static String sUserID;
    private static String sUserName;
    private static String sStreamID;

    public static void setConnectUrl(String connectUrl) {
        sConnectUrl = connectUrl;
    }

    public static void setResponseProcessDelivery(AppResponseDispatcher delivery) {
        sResponseProcessDelivery = delivery;
    }

    public static AppResponseDispatcher getResponseProcessDelivery() {
        return sResponseProcessDelivery;
    }

    public static void setReconnectWithNetworkChanged(boolean reconnect) {
        sReconnectWithNetworkChanged = reconnect;
    }

    public static boolean isReconnectWithNetworkChanged() {
        return sReconnectWithNetworkChanged;
    }

    public static void setIsAnchor(boolean isAnchor) {
        sIsAnchor = isAnchor;
    }

    public static void setRoomID(String roomID) {
        sRoomID = roomID;
    }

    public static void setUserID(String userID) {
        sUserID = userID;
    }

    public static void setUserName(String userName) {
        sUserName = userName;
    }

    public static void setStreamID(String streamID) {
        sStreamID = streamID;
    }

    /**
     * The full URL of the connection, from the settings above.
     */
    public static String buildConnectUrl() {
        String url = sConnectUrl + Uri.encode(sRoomID)
                + "?userId=" + Uri.encode(sUserID)
                + "&userName=" + Uri.encode(sUserName)
                + "&isAnchor=" + sIsAnchor;
        if (sStreamID != null) {
            url += "&streamId=" + Uri.encode(sStreamID);
        }
        return url;
    }
}
