// Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.ImmersionBar (not served): sets the status and
// navigation bar colours, their icon darkness, hiding and the content's system-window fitting on the
// window with the framework's window flags and system UI visibility flags.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** One bar per activity or fragment, so a later with() keeps what an earlier call set. */
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    private final Object owner;
    private final Activity activity;
    private final Window window;

    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;
    private boolean statusBarDarkFont;
    private float statusBarAlpha;
    private boolean autoDarkMode;
    private Boolean fitsSystemWindows;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private boolean keyboardEnable;

    private ImmersionBar(Object owner, Activity activity, Window window) {
        this.owner = owner;
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity, activity, activity.getWindow());
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /** For a shown DialogFragment the bars of its dialog's window are set. */
    public static ImmersionBar with(Fragment fragment) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(fragment);
            if (bar == null) {
                Activity activity = fragment.requireActivity();
                Window window = activity.getWindow();
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    if (dialog != null && dialog.getWindow() != null) {
                        window = dialog.getWindow();
                    }
                }
                bar = new ImmersionBar(fragment, activity, window);
                BARS.put(fragment, bar);
            }
            return bar;
        }
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        this.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Where the system can't draw dark status bar icons (below Android 6.0), the status bar colour
     * is darkened by statusAlpha instead.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.statusBarDarkFont = isDarkFont;
        this.statusBarAlpha = statusAlpha;
        this.autoDarkMode = false;
        return this;
    }

    /** Chooses dark bar icons where the bar colour is light. */
    public ImmersionBar autoDarkModeEnable(boolean isEnable) {
        this.autoDarkMode = isEnable;
        return this;
    }

    /** Resizes the window's content above the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        this.navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes);
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        boolean darkFont = autoDarkMode ? isLightColor(statusBarColor) : statusBarDarkFont;
        int barColor = statusBarColor;
        if (darkFont) {
            // Only the framework's light-status-bar flag is used. The library also gives dark
            // status bar icons on MIUI and Flyme below Android 6.0 through those systems' own
            // calls, which this stub skips.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (statusBarAlpha > 0f) {
                barColor = blendWithBlack(statusBarColor, statusBarAlpha);
            }
        }
        if (autoDarkMode && isSupportNavigationIconDark() && isLightColor(navigationBarColor)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        // This stub only sets the window's own bar colours. On Android 4.4 the library instead
        // uses translucent bars and draws a coloured view behind the status bar.
        window.setStatusBarColor(barColor);
        window.setNavigationBarColor(navigationBarColor);
        window.getDecorView().setSystemUiVisibility(flags);

        if (keyboardEnable) {
            // Only the soft input mode is set here. The library also attaches a layout listener
            // that pads the content above the keyboard, which this stub does not.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
            View child = content != null ? content.getChildAt(0) : null;
            if (child != null) {
                child.setFitsSystemWindows(fitsSystemWindows);
                child.requestApplyInsets();
            }
        }
    }

    public void destroy() {
        synchronized (BARS) {
            BARS.remove(owner);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Dark navigation bar icons exist from Android 8.0. */
    public static boolean isSupportNavigationIconDark() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private static boolean isLightColor(int color) {
        return Color.alpha(color) > 0 && (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255 > 0.5;
    }

    private static int blendWithBlack(int color, float alpha) {
        float keep = 1 - alpha;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
