/*
 * Static helpers for runtime permissions: checking whether permissions are held, deciding whether
 * a rationale is due, and building the rationale dialog, settings dialog and request object. The
 * settings dialog and the request both act through an AppActivityTarget wrapping the given
 * activity.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import com.yanzhenjie.permission.target.AppActivityTarget;

/**
 * <p>
 * 权限帮助类
 * <p>
 */
public class PermissionHelper {

    /**
     * 是否获得了权限
     *
     * @param context     上下文
     * @param permissions 要请求的权限
     * @return true=是，false=否
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        return hasPermissions(context, Arrays.asList(permissions));
    }

    /**
     * 是否获得了权限
     *
     * @param context     上下文
     * @param permissions 要请求的权限
     * @return true=是，false=否
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull List<String> permissions) {
        // Before Android 6.0 permissions are granted at install time, so true is returned without
        // any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        // An empty list passes straight through the loop and returns true.
        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            // Permissions with no matching app-op are skipped entirely, including the
            // self-permission check below.
            if (TextUtils.isEmpty(op)) continue;

            // An app-op set to ignored fails the check even if the permission itself is granted;
            // otherwise the runtime grant decides.
            final int result = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
            if (result == AppOpsManagerCompat.MODE_IGNORED) {
                return false;
            } else {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    /**
     * 如果权限集合中有一个权限始终拒绝，就返回true
     */
    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        if (permissions.size() == 0) return false;
        for (String permission : permissions) {
            // Returns true at the first permission for which the platform says no rationale should
            // be shown; an empty list already returned false above.
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create the permission rationale dialog.
     *
     * @param context  {@link Context}.
     * @param callback {@link Rationale}.
     */
    @NonNull
    public static RationaleDialog createRationale(@NonNull Context context, Rationale callback) {
        return new RationaleDialog(context, callback);
    }

    /**
     * Create the permission setting dialog.
     *
     * @param activity {@link Activity}.
     */
    @NonNull
    public static SettingDialog createSettingDialog(@NonNull Activity activity, int requestCode) {
        // The settings button runs SettingsOpener, which opens this app's details page through the
        // activity and returns under requestCode.
        return new SettingDialog(activity, new SettingsOpener(new AppActivityTarget(activity), requestCode));
    }

    /**
     * Do request permission.
     *
     * @param activity {@link Activity}.
     */
    @NonNull
    public static PermissionRequest createRequest(@NonNull Activity activity) {
        return new c_2(new AppActivityTarget(activity));
    }

}
