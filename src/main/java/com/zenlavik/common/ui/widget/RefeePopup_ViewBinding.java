/*
 * Connects a RefeePopup to its inflated layout in the ButterKnife binding form. The constructor
 * looks up the three required views by id into the popup's fields, and gives the cancel and
 * confirm buttons debouncing click listeners that both call action. unbind reverses this: it
 * clears the fields and detaches the listeners, and any later call throws IllegalStateException.
 */
package com.zenlavik.common.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class RefeePopup_ViewBinding implements Unbinder {
    private RefeePopup target;

    private View viewRefeeCancel;
    private View viewRefeeSure;

    @UiThread
    public RefeePopup_ViewBinding(final RefeePopup target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail with the quoted description if a view is missing or has
        // the wrong type, so a layout change surfaces at binding time.
        target.mRefeeTV = Utils.findRequiredViewAsType(source, R.id.refee_tv, "field 'mRefeeTV'", TextView.class);
        target.mRefeeET = Utils.findRequiredViewAsType(source, R.id.refee_et, "field 'mRefeeET'", EditText.class);
        target.mRefeeContainer = Utils.findRequiredViewAsType(source, R.id.refee_container, "field 'mRefeeContainer'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.refee_cancel, "method 'action'");
        viewRefeeCancel = view;
        // A debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a fast double tap on confirm triggers action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.refee_sure, "method 'action'");
        viewRefeeSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefeePopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the null check above rejects a second
        // unbind.
        this.target = null;

        target.mRefeeTV = null;
        target.mRefeeET = null;
        target.mRefeeContainer = null;

        viewRefeeCancel.setOnClickListener(null);
        viewRefeeCancel = null;
        viewRefeeSure.setOnClickListener(null);
        viewRefeeSure = null;
    }
}
