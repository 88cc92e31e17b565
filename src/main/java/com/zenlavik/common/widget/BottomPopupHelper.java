/*
 * Shows one bottom-anchored PopupWindow over a caller's view and dims the host window while it is
 * open. Callers get the shared helper from getInstance, may set a dismiss callback, then call
 * show; dismissPopup closes it. When the popup closes, its dismiss listener restores the window's
 * alpha and clears both the popup and the static instance, so the next getInstance call builds a
 * fresh helper with no callback.
 */
package com.zenlavik.common.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;

public class BottomPopupHelper {

    /**
     * The window whose alpha is changed; it keeps the window the popup was shown over until that
     * popup is dismissed.
     */
    Window window;
    private static BottomPopupHelper instance;

    private PopupWindow popup;
    private BottomPopupHelper.DismissCallback dismissCallback;

    public void setDismissCallback(BottomPopupHelper.DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    private BottomPopupHelper(Window window) {
        this.window = window;
    }

    /**
     * Later calls get the same instance until a dismiss clears it; while no popup is open, the
     * instance is rebound to the caller's window.
     */
    public static BottomPopupHelper getInstance(Window window) {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new BottomPopupHelper(window);
                }
            }
        }
        if (instance.popup == null) {
            instance.window = window;
        }

        return instance;
    }

    /**
     * Called with 0.6 by show and with 1 on dismiss; FLAG_DIM_BEHIND is added on each call and is
     * not cleared here.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    public void show(View contentView, View parent) {
        if (popup == null) {
            // The dismiss override runs the callback after the base dismissal on every dismiss
            // call, whether it comes from dismissPopup or from the popup itself.
            popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    if (dismissCallback != null) {
                        dismissCallback.onDismissed();
                    }
                }
            };
        }

        setWindowAlpha(0.6f);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.popup_bottom);
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        /**
         * 设置添加屏幕的背景透明度
         */

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing instance as well as popup means any callback set on this helper is
                // dropped, and getInstance next binds a new helper to whatever window it is given.
                setWindowAlpha(1f);
                popup = null;
                instance = null;
            }
        });
    }

    public void dismissPopup() {
        // Calling this with no popup, or with one already closed, does nothing.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Only one callback is held per helper; each setDismissCallback call replaces the previous
     * one.
     */
    public interface DismissCallback {
        void onDismissed();
    }
}
