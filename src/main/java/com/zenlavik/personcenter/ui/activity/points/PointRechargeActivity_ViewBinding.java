/*
 * Connects PointRechargeActivity's four annotated view fields to views looked up in the given
 * source view. It also attaches click listeners that call onClickClearEditText and onClick. The
 * constructor must run before those fields or handlers are used, and unbind reverses every
 * assignment and may run only once.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.cardEditText.CardEditTextWhiteSpace;
import com.zenlavik.personcenter.R;

public class PointRechargeActivity_ViewBinding implements Unbinder {
    private PointRechargeActivity target;

    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    private View deleteClickView;
    private View submitClickView;

    @UiThread
    public PointRechargeActivity_ViewBinding(final PointRechargeActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent or has the wrong type, and the message
        // names the field involved.
        target.mEtCardPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_card_password_input, "field 'mEtCardPasswordInput'", CardEditTextWhiteSpace.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_click, "field 'mIvDeleteClick' and method 'onClickClearEditText'");
        target.mIvDeleteClick = Utils.castView(view, R.id.iv_delete_click, "field 'mIvDeleteClick'", ImageView.class);
        deleteClickView = view;
        // The debouncing listener drops repeated clicks made in quick succession, so one tap
        // clears the text or submits the card only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearEditText();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'mTvSubmitClick' and method 'onClick'");
        target.mTvSubmitClick = Utils.castView(view, R.id.tv_submit_click, "field 'mTvSubmitClick'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mIvImageDetailSet = Utils.findRequiredViewAsType(source, R.id.iv_image_detail_set, "field 'mIvImageDetailSet'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointRechargeActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCardPasswordInput = null;
        target.mIvDeleteClick = null;
        target.mTvSubmitClick = null;
        target.mIvImageDetailSet = null;

        // Removing the listeners stops the views from keeping references to the activity through
        // the click callbacks.
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
