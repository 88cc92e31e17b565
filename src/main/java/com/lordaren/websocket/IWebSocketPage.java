/*
 * Page-side contract for sending messages, thumbs and commands, binding callbacks, and
 * reconnecting.
 */
package com.lordaren.websocket;

public interface IWebSocketPage extends SocketListener {

    void sendMessage(String message);

    void sendThumbs(String uuid);

    void sendCommand(String command, String data);

    void onServiceBindSuccess();

    void reconnect();
}
