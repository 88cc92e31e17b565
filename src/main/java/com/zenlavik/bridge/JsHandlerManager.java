/*
 * A process-wide registry, reached through getInstance, that maps names to WebHandler objects and
 * simple class names to Class objects. Both maps are plain HashMaps, so a repeated key replaces
 * the earlier entry.
 */
package com.zenlavik.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsHandlerManager {

    private static volatile JsHandlerManager instance = new JsHandlerManager();
    private Map<String, Class> classMap = new HashMap<>();
    //已注册的 WebHandler
    private Map<String, WebHandler> handlers = new HashMap<>();

    public void register(String name, WebHandler handler) {
        handlers.put(name, handler);
    }

    public static JsHandlerManager getInstance() {
        return instance;
    }

    public void registerClasses(Class... aClass) {
        if (aClass == null || aClass.length == 0) {
            return;
        }
        for (Class clz : aClass) {
            // Keyed by simple name, so of two classes with the same simple name in different
            // packages, only the last one is kept.
            classMap.put(clz.getSimpleName(), clz);
        }
    }

    public List<Class> getClasses() {
        List<Class> list = new ArrayList<>();
        // Returns a new list in HashMap iteration order, which is unspecified.
        for (String keyName : classMap.keySet()) {
            list.add(classMap.get(keyName));
        }
        return list;
    }

    public WebHandler getHandler(String className) {
        return handlers.get(className);
    }

    public void clearHandlers() {
        handlers.clear();
    }
}
