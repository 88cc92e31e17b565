/*
 * Starts a screen named only by its fully qualified class name, using reflection. Each overload
 * loads the class and looks up a static method named startActivity whose parameters exactly match
 * an Activity followed by the given strings or int. It then invokes that method with a null
 * receiver. Every failure is caught and logged through Timber, from a missing class or method to
 * an exception thrown by the target method, so a launch that does not happen is silent to the
 * caller.
 */
package com.renbeto.core.util;

import android.app.Activity;

import java.lang.reflect.Method;

import timber.log.Timber;

public class ActivityLauncher {
    public static void launch(Activity activity, String clazz) {
        try {
            Class toClazz = Class.forName(clazz);

            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones, and needs the exact parameter types. A non-static or private target fails at
            // invoke and ends in the catch.
            Method method = toClazz.getDeclaredMethod("startActivity", Activity.class);

            method.invoke(null, activity);
        } catch (Throwable t) {
            Timber.e(t.getLocalizedMessage());
        }
    }

    public static void launch(Activity activity, String clazz, String param1) {
        try {
            Class toClazz = Class.forName(clazz);

            Method method = toClazz.getDeclaredMethod("startActivity", Activity.class, String.class);

            method.invoke(null, activity, param1);
        } catch (Throwable t) {
            Timber.e(t.getLocalizedMessage());
        }
    }

    public static void launch(Activity activity, String clazz, String param1, String param2) {
        try {
            Class toClazz = Class.forName(clazz);

            Method method = toClazz.getDeclaredMethod("startActivity", Activity.class, String.class, String.class);

            method.invoke(null, activity, param1, param2);
        } catch (Throwable t) {
            Timber.e(t.getLocalizedMessage());
        }
    }

    public static void launch(Activity activity, String clazz, String param1, String param2, String param3) {
        try {
            Class toClazz = Class.forName(clazz);

            Method method = toClazz.getDeclaredMethod("startActivity", Activity.class, String.class, String.class, String.class);

            method.invoke(null, activity, param1, param2, param3);
        } catch (Throwable t) {
            Timber.e(t.getLocalizedMessage());
        }
    }

    public static void launch(Activity activity, String clazz, String param1, String param2, String param3, String param4) {
        try {
            Class toClazz = Class.forName(clazz);

            Method method = toClazz.getDeclaredMethod("startActivity", Activity.class, String.class, String.class, String.class, String.class);

            method.invoke(null, activity, param1, param2, param3, param4);
        } catch (Throwable t) {
            Timber.e(t.getLocalizedMessage());
        }
    }

    public static void launch(Activity activity, String clazz, int param1) {
        try {
            Class toClazz = Class.forName(clazz);

            // This overload needs a startActivity parameter of primitive int; one declared as
            // Integer is not matched.
            Method method = toClazz.getDeclaredMethod("startActivity", Activity.class, int.class);

            method.invoke(null, activity, param1);
        } catch (Throwable t) {
            Timber.e(t.getLocalizedMessage());
        }
    }
}
