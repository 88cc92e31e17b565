package com.renbeto.core;

import android.content.Context;

/**
 * Gives the application context, for code that has no context of its own.
 */
public class AppInstance {

    private static final AppInstance INSTANCE = new AppInstance();

    private AppInstance() {
    }

    public static AppInstance getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return CoreApplication.getInstance();
    }
}
