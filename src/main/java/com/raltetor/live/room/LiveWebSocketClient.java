/*
 * Connects a live room page to the websocket service and relays its events to a
 * ConnectionListener. login writes the room, user and stream details into the static
 * WebSocketSetting. It then creates and starts a WebSocketServiceConnectManager with this object
 * as its page callback. The connection callbacks keep the connected flag current, and sendMessage
 * and sendThumbs use it to refuse sending while disconnected. logout destroys the manager.
 */
package com.raltetor.live.room;

import android.content.Context;

import com.lordaren.websocket.AppResponseDispatcher;
import com.lordaren.websocket.ErrorResponse;
import com.lordaren.websocket.IWebSocketPage;
import com.lordaren.websocket.Response;
import com.lordaren.websocket.WebSocketServiceConnectManager;
import com.lordaren.websocket.WebSocketSetting;
import com.renbeto.core.util.ToastUtils;

import org.json.JSONObject;

/**
 *
 * @desc webscoket连接
 */
public class LiveWebSocketClient implements IWebSocketPage {
    private final static String TAG = "j";
    private Context context;
    private ConnectionListener listener;
    /**
     * Changes only in the connection callbacks and starts false, so sends before the first
     * onConnected are refused.
     */
    private boolean connected = false;
    private WebSocketServiceConnectManager connectManager;

    public interface ConnectionListener{
        void onSocketConnected();
        void onSocketMessage(String message);
        void onSocketDisconnected();
    }

    public boolean isConnected() {
        return connected;
    }

    public LiveWebSocketClient(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void login(String wsUrl, boolean isAnchor, String room, String userID, String userName,String streamID){
        if (org.apache.commons.lang3.StringUtils.isEmpty(wsUrl)) return;
        // The connect URL is everything up to and including the last slash; for a/b/c it is a/b/.
        WebSocketSetting.setConnectUrl(wsUrl.substring(0,wsUrl.lastIndexOf("/")+1));
        WebSocketSetting.setResponseProcessDelivery(new AppResponseDispatcher());
        WebSocketSetting.setReconnectWithNetworkChanged(true);
        WebSocketSetting.setIsAnchor(isAnchor);
        WebSocketSetting.setRoomID(room);
        WebSocketSetting.setUserID(userID);
        WebSocketSetting.setUserName(userName);
        WebSocketSetting.setStreamID(streamID);

        connectManager = new WebSocketServiceConnectManager(context,this);
        LiveLog.Logger.d(TAG,"WEBSOCKET LOGIN ||| url:" + wsUrl + " , roomID:" + room + " , userID:" + userID + " , userName:" + userName + " , streamID:" + streamID);
        connectManager.onCreate();
    }

    public boolean isReconnecting() {
        if (connectManager != null) {
            // Reports the manager's retry state; before login there is no manager, so the result
            // is false.
            return connectManager.isRetrying();
        }
        return false;
    }

    public void reconnectOnKeyboard(int closeCode) {
        if (connectManager != null) {
            LiveLog.Logger.d(TAG, "websocket reconnect once when keyboard show");
            connectManager.reconnect(closeCode);
        }
    }

    public void logout(){
        if (connectManager != null){
            connectManager.onDestroy();
        }
        LiveLog.Logger.d(TAG,"WEBSOCKET LOGOUT");
    }

    @Override
    public void sendMessage(String content) {
        if (!connected) {
            ToastUtils.show(context.getApplicationContext(), "正在连接中，请稍后重试", true);
            return;
        }
        // JSONObject.quote escapes the text and wraps it in quotes, so content such as say "hi"
        // becomes the JSON string "say \"hi\"" in the message field.
        String json = String.format("{\"type\":\"%s\",\"message\":%s}", "barrage", JSONObject.quote(content));
        connectManager.sendText(json);
    }

    @Override
    public void sendCommand(String cmd, String msg) {
    }
    @Override
    public void sendThumbs(String message) {
        // Unlike sendMessage, a thumbs update while disconnected is dropped without a toast.
        if (!connected) {
            return;
        }
        String json = String.format("{\"type\":\"%s\",\"message\":%s}", "thumbs", JSONObject.quote(message));
        connectManager.sendText(json);

    }
    @Override
    public void reconnect(){
        if (connectManager != null){
            connectManager.reconnect();
        }
    }

    @Override
    public void onConnected() {
        connected = true;
        if (listener != null){
            listener.onSocketConnected();
        }
        LiveLog.Logger.d(TAG,"WEBSOCKET CONNECT SUCCESS");
    }

    @Override
    public void onDisconnected() {
        connected = false;
        if (listener != null){
            listener.onSocketDisconnected();
        }
        LiveLog.Logger.d(TAG,"WEBSOCKET DISCONNECTED");
    }

    @Override
    public void onConnectError(Throwable throwable) {
        // A failed connection is reported to the listener as an ordinary disconnect, so the
        // listener handles both on one path.
        connected = false;
        if (listener != null){
            listener.onSocketDisconnected();
        }
        LiveLog.Logger.e(TAG,"WEBSOCKET CONNECT ERROR");
    }

    @Override
    public void onServiceBindSuccess() {
    }

    @Override
    public void onMessageResponse(Response response) {
        if (listener != null){
            // Forwards the raw response text; parsing is left to the listener.
            listener.onSocketMessage(response.getResponseText());
        }
    }

    @Override
    public void onSendMessageError(ErrorResponse responseText) {
        // The error text from the service is shown to the user as a toast.
        ToastUtils.show(context.getApplicationContext(), responseText.getResponseText(), true);
    }
}
