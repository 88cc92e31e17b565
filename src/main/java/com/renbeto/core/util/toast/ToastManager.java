/*
 * Shows toasts built by CustomToast, always using the CoreApplication instance as the context.
 * Plain messages go through showInternal with icon 0, while showWithIcon passes a drawable
 * resource id. showToast turns isLong into LENGTH_LONG or LENGTH_SHORT and centers the toast. On
 * the main thread it shows the toast at once; otherwise it posts a Task with the same steps
 * through TaskManager.
 */
package com.renbeto.core.util.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskManager;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.LogUtils2;

/**
 * Toast 显示
 */

public final class ToastManager {

    public static void show(String msg) {
        CoreApplication context = CoreApplication.getInstance();
        showInternal(context, msg, false);
    }

    public static void showWithDuration(String msg, boolean isLong) {
        CoreApplication context = CoreApplication.getInstance();
        showInternal(context, msg, isLong);
    }
    
    private static void showInternal(Context context, String msg, boolean isLong) {
        CoreApplication mContext = CoreApplication.getInstance();
        // Icon 0 tells CustomToast.makeText to leave the image view alone.
        showToast(mContext, msg, 0, isLong);
    }

    public static void showWithIcon(String msg, int resId, boolean isLong) {
        CoreApplication context = CoreApplication.getInstance();
        showToast(context, msg, resId, isLong);
    }

    private static void showToast(final Context context, final String msg, final int resId, final boolean isLong) {
        // This is null when CoreApplication has no instance; the failure is only logged and
        // nothing is shown.
        if (context == null) {
            LogUtils2.logError("showToast: context is null");
            return;
        }
        try {
            if (ActivityUtils.isMainThread()) {
                CustomToast toast = CustomToast.makeText(context, msg, resId, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                // This replaces the bottom offset that makeText set, so every toast from here
                // appears centered.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // 非主线程时切换到主线程显示
                TaskManager.post(new Task<String>(msg) {
                    @Override
                    public void execute(String data) {
                        // The task uses the captured msg, resId and isLong, not its data argument,
                        // so it builds the same toast as the main-thread branch.
                        CustomToast toast = CustomToast.makeText(context, msg, resId, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }.setData(msg));
            }
        } catch (IllegalStateException e) {
            UmengAnalytics.reportError(context, e);
        }
    }
}
