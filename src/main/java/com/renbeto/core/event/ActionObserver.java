/*
 * Callback EventBus invokes with the posted event and its untyped payload.
 */
package com.renbeto.core.event;

public interface ActionObserver {
    void onAction(ActionEvent actionEvent, Object data);
}
