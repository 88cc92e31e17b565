/*
 * Opens the system notification settings for the app and reports whether the app may post
 * notifications. openNotificationSettings picks an intent by API level and falls back to the
 * general settings screen if launching fails. The result comes back through the activity's
 * onActivityResult with the given request code. isNotificationEnabled uses reflection on the
 * notification service from API 26 on and a reflective AppOpsManager check below it; both paths
 * return false when their reflection fails.
 */
package com.zenlavik.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.renbeto.core.util.LogUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @Description: 通知权限获取工具类
 */
public class NotificationPermissionUtils {

    /**
     * 进入设置界面
     */
    public static void openNotificationSettings(Activity activity, int requestCode){
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            // From Lollipop on, the package and uid go under both the platform extras and the
            // app_package/app_uid keys, so one intent serves settings screens that read either
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 5.0及以上进入应用通知设置，8.0及以上参数
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                //5.0-7.1
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, requestCode);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                // android 4.4版本
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + pkg));
                activity.startActivityForResult(intent, requestCode);
            } else {
                //其它
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
            }
        } catch (Exception e) {
            //防止一部分机型无法找到
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
            // A launch failure falls back to the general settings screen; an exception from that
            // second launch is not caught here.
            LogUtils2.logError("isEnableV26: "+e.getMessage());
        }
    }

    /**
     * 判断通知是否开启
     */
    public static boolean isNotificationEnabled(Context context){
        // API 26 and above query the notification service; older releases use the app-ops check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isNotificationEnabledReflect(context);
        }
        return isNotificationEnabledByAppOps(context);
    }

    /**
     * 反射调用系统接口
     * 判断是否开启通知
     */
    @SuppressLint("NewApi")
    private static boolean isNotificationEnabledByAppOps(Context context){
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Class.forName on AppOpsManager's own name yields that same class; the hidden
            // checkOpNoThrow(int, int, String) method and the OP_POST_NOTIFICATION field are then
            // looked up by name.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is static, so Field.get ignores the object passed to it.
            int value = (int)opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode returned for this uid and
            // package gives false.
            return ((int)checkOpNoThrowMethod.invoke(appOps, value, uid, pkg)==AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            LogUtils2.logError("isEnableV26: "+e.getMessage());
        } catch (NoSuchMethodException e) {
            LogUtils2.logError("isEnableV26: "+e.getMessage());
        } catch (NoSuchFieldException e) {
            LogUtils2.logError("isEnableV26: "+e.getMessage());
        } catch (InvocationTargetException e) {
            LogUtils2.logError("isEnableV26: "+e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtils2.logError("isEnableV26: "+e.getMessage());
        }
        // Each caught reflection failure ends here and is treated as notifications disabled.
        return false;
    }

    /**
     * 反射调用系统接口
     */
    private static boolean isNotificationEnabledReflect(Context context) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is hidden and not public, so it is made accessible before being invoked
            // to obtain the backing service object.
            Method method = mNotificationManager.getClass().getDeclaredMethod("getService");
            method.setAccessible(true);
            //隐藏的服务 透过反射得到它
            Object iNotificatioinManager = method.invoke(mNotificationManager);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            // getDeclaredMethod searches only the service object's runtime class, not its
            // superclasses, so that class itself must declare
            // areNotificationsEnabledForPackage(String, int).
            method = iNotificatioinManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            method.setAccessible(true);
            return (boolean) method.invoke(iNotificatioinManager, pkg, uid);
        } catch (Exception e) {
            LogUtils2.logError("isEnableV26: "+e.getMessage());
            // Any failure, including a method that is missing on the device, reports notifications
            // as disabled.
            return false;
        }
    }
}
