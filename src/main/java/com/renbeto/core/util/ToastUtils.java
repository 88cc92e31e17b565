/*
 * Static helpers that forward a message and a long/short flag to ToastFacade, which passes them on
 * to ToastManager for display. The single-argument show goes through ToastFacade.show, which
 * always picks the short duration. The other methods pass isLong through, so true gives a long
 * toast and false a short one. The Context arguments are not passed on, because the shown path
 * always takes its context from CoreApplication.
 */
package com.renbeto.core.util;

import android.content.Context;
import android.widget.Toast;

import com.renbeto.core.util.toast.ToastFacade;

import java.util.concurrent.ConcurrentHashMap;

public class ToastUtils {
    private static final java.util.concurrent.ConcurrentHashMap<String, Toast> toasts = new ConcurrentHashMap<String, Toast>();

    @Override
        protected void finalize() throws Throwable {
        try{
            toasts.clear();
        }finally{
            super.finalize();
        }
    }

    public static synchronized void cancel(Context context, String text, boolean isLong) {
        ToastFacade.show(text);
    }

    public static void show(Context context, String text, boolean isLong) {
        ToastFacade.showWithDuration(text, isLong);
    }

    public static void showToast(Context context, String text, boolean isLong) {
        ToastFacade.showWithDuration(text, isLong);
    }

    public static void showWarning(Context context, String text, boolean isLong) {
        ToastFacade.showWithDuration(text, isLong);
    }

    public static void shortToast(Context context, String text, boolean isLong) {
        ToastFacade.showWithDuration(text, isLong);
    }

    public static void showCommonToast(Context context, String text, boolean isLong) {
        ToastFacade.showWithDuration(text, isLong);
    }

    public static void show(String text) {
        ToastFacade.show(text);
    }

    public static void show(String text, boolean isLong) {
        ToastFacade.showWithDuration(text, isLong);
    }
}
