/*
 * Manages an ImmersionBar bound to one DialogFragment: initImmersionBar builds and applies it, and
 * destroyImmersionBar releases it. Below API 23 (M) initialization is skipped, so immersionBar
 * stays null and destroy does nothing.
 */
package com.zenlavik.market.ui.helper;

import android.os.Build;

import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.renbeto.core.R;

public class ImmersionBarHelper {
    DialogFragment fragment;
    ImmersionBar immersionBar;

    public ImmersionBarHelper(DialogFragment fragment) {
        this.fragment = fragment;
    }

    public void initImmersionBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        // The primary color is used when dark navigation icons are supported, otherwise the black
        // status color.
        int color = ImmersionBar.isSupportNavigationIconDark() ? R.color.colorPrimary :R.color.colorStatusBlack;
        immersionBar = ImmersionBar
                .with(fragment)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color);
        immersionBar.init();
    }

    public void destroyImmersionBar() {
        if (immersionBar != null) {
            immersionBar.destroy();
            // Clearing the field makes a repeated destroy call a no-op.
            immersionBar = null;
        }
    }
}
