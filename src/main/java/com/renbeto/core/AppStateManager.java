package com.renbeto.core;

/**
 * Whether the app is in the foreground, read from the activity stack: ActivityStack keeps a
 * current activity only while one of the app's activities is resumed.
 */
public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return ActivityStack.getInstance().getCurrentActivity() != null;
    }
}
