/*
 * Process-wide singleton publish/subscribe hub keyed by ActionEvent. register and unregister edit
 * a per-event set of observers, and post calls onAction on each observer of that event
 * synchronously on the posting thread. The add/subscribe, remove/unsubscribe and send/track
 * methods only forward to register, unregister and post.
 */
package com.renbeto.core.event;

import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventBus {

    /**
     * volatile lets the double-checked getInstance publish a fully constructed bus to other
     * threads.
     */
    private volatile static EventBus instance;
    /**
     * A set per event means registering the same observer twice for one event keeps a single
     * entry, so post calls it once.
     */
    private Map<ActionEvent, Set<ActionObserver>> observers=new HashMap<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null)
                    instance = new EventBus();
            }
        }
        return instance;
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    /**
     * A null observer still creates an empty set for the event but adds nothing to it.
     */
    public void register(ActionEvent actionEvent, ActionObserver actionObserver) {
        if (this.observers != null){
            if (!this.observers.containsKey(actionEvent)){
                this.observers.put(actionEvent,new HashSet<>());
            }
            Set<ActionObserver> actionObservers=this.observers.get(actionEvent);
            if (actionObserver!=null){
                actionObservers.add(actionObserver);
            }
        }
    }

    /**
     * Removing the last observer leaves an empty set in the map; an observer that was never
     * registered is ignored.
     */
    public void unregister(ActionEvent actionEvent, ActionObserver actionObserver) {
        if (this.observers != null){
            if (!this.observers.containsKey(actionEvent))
                return;
            Set<ActionObserver> actionObservers=this.observers.get(actionEvent);
            if (actionObservers.contains(actionObserver))
                actionObservers.remove(actionObserver);
        }
    }

    /**
     * data reaches observers unchanged and may be null; an event nobody registered for returns
     * without logging.
     */
    public void post(ActionEvent actionEvent, Object data) {
        if (this.observers != null) {
            if (!this.observers.containsKey(actionEvent))
                return;
            // Call order follows HashSet iteration, not registration order, so observers must not
            // rely on each other's side effects.
            Set<ActionObserver> actionObservers = this.observers.get(actionEvent);
            if (actionObservers != null) {
                LogUtils2.logInfo("notify: " + actionObservers.size());
                // Iterating over a copy lets an observer register or unregister for this event
                // inside onAction without affecting the current iteration.
                for (ActionObserver actionObserver : new HashSet<>(actionObservers)) {
                    if (actionObserver != null) {
                        actionObserver.onAction(actionEvent, data);
                    }
                }
            }
        }
    }

    public void addObserver(ActionEvent actionEvent, ActionObserver actionObserver) {
        register(actionEvent, actionObserver);
    }

    public void subscribe(ActionEvent actionEvent, ActionObserver actionObserver) {
        register(actionEvent, actionObserver);
    }

    public void removeObserver(ActionEvent actionEvent, ActionObserver actionObserver) {
        unregister(actionEvent, actionObserver);
    }

    public void unsubscribe(ActionEvent actionEvent, ActionObserver actionObserver) {
        unregister(actionEvent, actionObserver);
    }

    public void sendEvent(ActionEvent actionEvent, Object data) {
        post(actionEvent, data);
    }

    public void trackEvent(ActionEvent actionEvent, Object data) {
        post(actionEvent, data);
    }
}
