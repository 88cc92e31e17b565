package com.renbeto.core.event;

/**
 * Hands register, unregister and post on to the shared {@link EventBus}, so observers registered
 * through any of its names receive the same events.
 */
public class ActionEventBus {

    private static final ActionEventBus instance = new ActionEventBus();

    protected ActionEventBus() {
    }

    public static ActionEventBus getInstance() {
        return instance;
    }

    public static ActionEventBus getDefault() {
        return instance;
    }

    public void register(ActionEvent actionEvent, ActionObserver actionObserver) {
        EventBus.getInstance().register(actionEvent, actionObserver);
    }

    public void unregister(ActionEvent actionEvent, ActionObserver actionObserver) {
        EventBus.getInstance().unregister(actionEvent, actionObserver);
    }

    public void post(ActionEvent actionEvent, Object data) {
        EventBus.getInstance().post(actionEvent, data);
    }

    public void dispatch(ActionEvent actionEvent, Object data) {
        post(actionEvent, data);
    }
}
