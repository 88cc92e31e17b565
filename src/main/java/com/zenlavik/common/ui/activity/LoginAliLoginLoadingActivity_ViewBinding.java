/*
 * Binds LoginAliLoginLoadingActivity's core_shade_imag field to the ali_shade_imag view of the
 * inflated layout, failing if that view is missing, and clears it in unbind, which throws on a
 * second call.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class LoginAliLoginLoadingActivity_ViewBinding implements Unbinder {
    private LoginAliLoginLoadingActivity target;

    @UiThread
    public LoginAliLoginLoadingActivity_ViewBinding(LoginAliLoginLoadingActivity target, View source) {
        this.target = target;

        target.core_shade_imag = Utils.findRequiredViewAsType(source, R.id.ali_shade_imag, "field 'core_shade_imag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAliLoginLoadingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.core_shade_imag = null;
    }
}
