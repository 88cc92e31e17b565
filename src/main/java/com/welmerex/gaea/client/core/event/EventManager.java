package com.welmerex.gaea.client.core.event;

import com.welmerex.gaea.client.core.view.WinManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the client's modules by index. Module 0 is the window manager, which knows the window
 * and page that show now.
 */
public class EventManager {

    private static final EventManager instance = new EventManager();

    private final List<Object> modules = new ArrayList<>();

    private EventManager() {
        modules.add(new WinManagerModule());
    }

    public static EventManager getInstance() {
        return instance;
    }

    public Object getModule(int index) {
        return modules.get(index);
    }
}
