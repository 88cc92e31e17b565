package com.renbeto.core;

import android.content.Context;

/**
 * The application context, for code that has no context of its own.
 */
public class AppInfo {

    public static Context getAppContext() {
        return CoreApplication.getInstance();
    }
}
