package com.renbeto.core.event;

/**
 * Same events as {@link ActionEventBus}, under the name some screens use.
 */
public class ActionDispatcher extends ActionEventBus {

    protected ActionDispatcher() {
    }
}
