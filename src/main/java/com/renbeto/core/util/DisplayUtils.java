/*
 * Reports screen size, hides, shows, toggles and detects the soft keyboard through
 * InputMethodManager, and checks the device brand. Inheriting DensityUtils lets callers reach the
 * dp conversions through this class as well. Every method is static and keeps no state, and each
 * soft-keyboard method returns early on a null argument instead of throwing.
 */
package com.renbeto.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕尺寸、软键盘与机型。dp 换算继承自 {@link DensityUtils}。
 */
public class DisplayUtils extends DensityUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        // The size is read from the system display metrics rather than from any activity window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 隐藏 activity 当前的软键盘；没有焦点控件时以 decor view 的窗口为准。
     */
    public static void hideSoftInputFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // hideSoftInputFromWindow needs a window token, and the decor view belongs to the
            // activity's window, so the keyboard can be hidden even when no view has focus.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInputFromView(view);
    }

    public static void hideSoftInputFromView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 view 取得焦点并弹出软键盘。
     */
    public static void showSoftInput2(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // requestFocus does nothing on a view that cannot take focus, so focusability is switched
        // on first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 软键盘显示时隐藏，隐藏时显示。
     */
    public static void toggleSoftInput2(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is shown or hidden depending on its current state, so calling this
            // twice restores the original state.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 窗口可见区域的底部比根视图高度少了四分之一以上时，认为软键盘正在显示。
     */
    public static boolean isSoftInputShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = decorView.getRootView().getHeight();
        // With a root height of 2400 px, a visible bottom of 1500 px gives 900 > 600, so the
        // keyboard counts as showing. A bottom of 2300 px, where only a 100 px navigation bar is
        // covered, gives 100 > 600, which is false.
        return rootHeight - rect.bottom > rootHeight / 4;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static boolean isHonorDevice() {
        // The match ignores case and checks either the brand or the manufacturer field, so one
        // matching field is enough.
        return "HONOR".equalsIgnoreCase(Build.BRAND) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
