package com.lordaren.websocket;

/**
 * Events of the socket, handed to the page on the main thread by {@link AppResponseDispatcher}.
 */
public interface SocketListener {

    void onConnected();

    void onDisconnected();

    void onConnectError(Throwable throwable);

    void onMessageResponse(Response response);

    void onSendMessageError(ErrorResponse response);
}
