/*
 * Answers whether a navigation bar is currently shown and how tall it is. Visibility needs two
 * checks: the window manager, reached by reflection, must report that a bar exists, and a global
 * setting must read 0. The setting key is chosen from the device brand.
 */
package com.zenlavik.common.utils.keyboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.renbeto.core.util.DisplayUtils;

import java.lang.reflect.Method;

public class NavigationBarUtil {

    /**
     * 判断导航栏是否显示
     */
    public static boolean isNavigationBarShown(Context context) {
        // If the reflective lookup fails it reports no bar, so the result is false whatever the
        // setting says.
        if (!hasNavigationBar()) {
            return false;
        }
        return !isNavigationBarHidden(context);
    }

    /**
     * 导航栏是否隐藏
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isNavigationBarHidden(Context context) {
        // A missing setting defaults to 0, which counts as not hidden; any non-zero value counts
        // as hidden.
        int visibility = Settings.Global.getInt(context.getContentResolver(), getNavigationBarHideKey(), 0);
        return visibility != 0;
    }

    private static String getNavigationBarHideKey() {
        boolean isHuawei = false;
        boolean isXiaomi = false;
        boolean isVivo = false;
        boolean isOppo = false;
        boolean isSamsung = false;

        // An empty brand, and any brand that none of the tests below match, gets the same key as
        // the first brand test.
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }
        isHuawei = brand.equalsIgnoreCase("HUAWEI");
        isXiaomi = brand.equalsIgnoreCase("XIAOMI");
        isVivo = brand.equalsIgnoreCase("VIVO");
        isOppo = brand.equalsIgnoreCase("OPPO");
        isSamsung = brand.equalsIgnoreCase("samsung");
        if (isHuawei) {
            return "navigationbar_is_min";
        }

        if(DisplayUtils.isHonorDevice()){
            return "navigationbar_is_min";
        }

        if (isXiaomi) {
            return "force_fsg_nav_bar";
        }

        if (isVivo) {
            return "navigation_gesture_on";
        }

        if (isOppo) {
            return "navigation_gesture_on";
        }
        if (isSamsung) {
            return "navigationbar_hide_bar_enabled";
        }
        return "navigationbar_is_min";
    }
    /**
     * 是否有导航栏
     */
    @SuppressLint("PrivateApi")
    private static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            // WindowManagerGlobal is not public SDK API, so it is reached by name with
            // setAccessible.
            Class c = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = c.getDeclaredMethod("getWindowManagerService");
            getWindowManagerService.setAccessible(true);
            // 通过WMS获取系统是否有NavigationBar
            Object iWindowManager = getWindowManagerService.invoke(null);
            Method hasNavigationBar1 = iWindowManager.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBar1.setAccessible(true);
            // Any exception from the lookup, the invoke or the cast is caught and leaves the
            // default false.
            hasNavigationBar = (boolean) hasNavigationBar1.invoke(iWindowManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }
    /**
     * 获取NavigationBar的高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimension by name; the pixel size follows the current display
        // density.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId);
    }
}
