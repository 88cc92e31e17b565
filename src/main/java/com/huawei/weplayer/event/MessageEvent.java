/*
 * EventBus event carrying one text message, set at construction.
 */
package com.huawei.weplayer.event;

public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
