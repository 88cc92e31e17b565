/*
 * Binds the title view, email input and submit button of InvoiceEmailWriteActivity and routes
 * debounced submit clicks to onClickSubmit. unbind clears the fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

/**
 * 账户中心-我的发票-填写邮箱接收发票
 */
public class InvoiceEmailWriteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which treats null as already cleared.
     */
    private InvoiceEmailWriteActivity target;

    private View view_submit_click;

    @UiThread
    public InvoiceEmailWriteActivity_ViewBinding(InvoiceEmailWriteActivity target, View source) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mEtEmailInput = Utils.findRequiredViewAsType(source, R.id.et_email_input, "field 'mEtEmailInput'", EditText.class);

        // One lookup serves both as the field and as the click source; a missing id throws with
        // both names in the message.
        View view = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'mTvSubmitClick' and method 'onClickSubmit'");
        target.mTvSubmitClick = Utils.castView(view,
                R.id.tv_submit_click, "field 'mTvSubmitClick'", TextView.class);
        view_submit_click = view;
        // Debouncing drops a second tap that comes too soon, so a double tap does not send two
        // requests.
        view_submit_click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceEmailWriteActivity target = this.target;
        // A repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mEtEmailInput = null;
        target.mTvSubmitClick = null;

        // Detaches the listener, which captures the activity, before dropping the view.
        view_submit_click.setOnClickListener(null);
        view_submit_click = null;
    }
}
