package com.renbeto.core;

import android.content.Context;

/**
 * The application context, for code that has no context of its own.
 */
public class AppContext {

    public static Context getContext() {
        return CoreApplication.getInstance();
    }

    public static Context get() {
        return CoreApplication.getInstance();
    }
}
