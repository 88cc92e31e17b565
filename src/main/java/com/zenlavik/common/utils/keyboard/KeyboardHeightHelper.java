/*
 * Reports soft keyboard shows and hides, with a height, to a listener, and ignores height changes
 * caused only by the navigation bar toggling. Call order is: construct, set the listener,
 * startListening, and later stopListening, which hides the keyboard and closes the provider. The
 * last seen height is kept between callbacks to detect repeats and jumps of the bar's size.
 */
package com.zenlavik.common.utils.keyboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hyb.library.KeyboardHeightObserver;
import com.hyb.library.KeyboardHeightProvider;

/**
 * desc  : 监听键盘高度变化，并排除导航栏显示或隐藏造成的高度变化
 */
public class KeyboardHeightHelper {

    private Activity activity;
    private View targetView;
    private KeyboardHeightProvider globalLayoutListener;
    private OnKeyboardChangeListener listener;
    private int keyboardHeight = 0;
    //高度变为负数后保留该值，用于补偿之后的键盘高度
    private int baseHeight;
    /**
     * Bar visibility at construction; later callbacks compare against it to add or subtract the
     * bar height.
     */
    private boolean navBarInitiallyShown;

    public KeyboardHeightHelper(Activity activity, View targetView) {
        this.activity = activity;
        if (globalLayoutListener != null) {
            globalLayoutListener.release();
            globalLayoutListener = null;
        }
        this.targetView = targetView;
        globalLayoutListener = new KeyboardHeightProvider(activity);
        navBarInitiallyShown = NavigationBarUtil.isNavigationBarShown(activity);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        globalLayoutListener.setKeyboardHeightObserver(new KeyboardHeightObserver() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight, int state) {
                if (state == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏时候不监听键盘高度
                    return;
                }
                // baseHeight follows each height until one is negative. It then stays frozen at
                // that value and is added back later as a correction.
                if (baseHeight >= 0) {
                    baseHeight = keyboardHeight;
                }
                //检查导航栏是否显示
                boolean navBarShow = NavigationBarUtil.isNavigationBarShown(activity);
                //获得navigation的高度
                int navBarHeight = NavigationBarUtil.getNavigationBarHeight(activity);

                //上下两次高度一样，不处理
                if (KeyboardHeightHelper.this.keyboardHeight == keyboardHeight) {
                    return;
                }

                //高度变化只是导航栏显示或隐藏造成的，只记录高度
                if ((Math.abs(KeyboardHeightHelper.this.keyboardHeight - keyboardHeight) == navBarHeight) || keyboardHeight == navBarHeight) {
                    KeyboardHeightHelper.this.keyboardHeight = keyboardHeight;
                    return;
                }

                //打开键盘或隐藏
                KeyboardHeightHelper.this.keyboardHeight = keyboardHeight;
                // Zero or negative counts as hidden and is reported with height 0.
                if (KeyboardHeightHelper.this.keyboardHeight <= 0) {//隐藏键盘
                    if (null != listener) {
                        listener.onKeyboardChanged(false, 0);
                    }
                } else {//显示键盘
                    if (null != listener) {
                        // If the bar was shown at construction but is hidden now, the bar height
                        // is added; in the reverse case it is subtracted. E.g. 700 with a 126 px
                        // bar becomes 826 or 574.
                        if (navBarInitiallyShown && !navBarShow) {
                            listener.onKeyboardChanged(true, KeyboardHeightHelper.this.keyboardHeight + navBarHeight);
                        } else if (!navBarInitiallyShown && navBarShow) {
                            listener.onKeyboardChanged(true, KeyboardHeightHelper.this.keyboardHeight - navBarHeight);
                        } else {
                            // Otherwise a frozen negative baseHeight is added back: baseHeight -50
                            // and height 700 report 750.
                            if (baseHeight < 0) {
                                listener.onKeyboardChanged(true, KeyboardHeightHelper.this.keyboardHeight + Math.abs(baseHeight));
                            } else {
                                listener.onKeyboardChanged(true, KeyboardHeightHelper.this.keyboardHeight);
                            }
                        }
                    }
                }
            }
        });
        targetView.post(new Runnable() {
            @Override
            public void run() {
                globalLayoutListener.start();
            }
        });
    }

    public void stopListening() {
        if (null != activity) {
            KeyboardUtils.hideSoftInput(activity);
        }
        // Resetting the stored height makes the first callback after a restart compare against 0.
        this.keyboardHeight = 0;
        if (null != globalLayoutListener) {
            globalLayoutListener.setKeyboardHeightObserver(null);
            globalLayoutListener.close();
        }
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean keyboardShown, int keyboardHeight);
    }
}
