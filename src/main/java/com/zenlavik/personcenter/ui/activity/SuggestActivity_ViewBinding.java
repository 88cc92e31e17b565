/*
 * Connects a SuggestActivity to its inflated layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It also wires three clickable views, through debouncing
 * listeners, to the activity's action, onClickCallPhone and onClickService handlers. Those three
 * views are kept here so that unbind can detach their listeners later. unbind nulls every bound
 * activity field, clears the listeners, and throws if the bindings were already cleared.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.widget.PictureRecycleViewNew;

public class SuggestActivity_ViewBinding implements Unbinder {
    private SuggestActivity target;
    /**
     * These clickable views are held only so unbind can remove their listeners; the activity gets
     * no field for the call-phone and service views.
     */
    private View viewConfirmClick;
    private View viewCallPhoneClick;
    private View viewServiceClick;

    @UiThread
    public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the quoted text names the field in that error.
        target.mEtSuggestContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'mEtSuggestContent'", EditText.class);
        target.mEtMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'mEtMobilePhone'", EditText.class);
        target.mTvTextLengthSet = Utils.findRequiredViewAsType(source, R.id.tv_text_length_set, "field 'mTvTextLengthSet'", TextView.class);
        target.mRecyclerViewPictureNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_picture, "field 'mRecyclerViewPictureNew'", PictureRecycleViewNew.class);
        target.mTvTelServiceTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_tel_service_time_set, "field 'mTvTelServiceTimeSet'", TextView.class);
        target.mTvOnlineServiceTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_online_service_time_set, "field 'mTvOnlineServiceTimeSet'", TextView.class);
        target.rlBarRoot = Utils.findRequiredViewAsType(source, R.id.rl_bar_root, "field 'rlBarRoot'", RelativeLayout.class);
        target.ivBarImageSet = Utils.findRequiredViewAsType(source, R.id.iv_bar_image_set, "field 'ivBarImageSet'", SimpleDraweeView.class);
        target.rgFeedbackType = Utils.findRequiredViewAsType(source, R.id.rg_feedback_type, "field 'rgFeedbackType'", RadioGroup.class);
        // The confirm view is fetched once and then used for both the field and the listener, so
        // the field and the click target are the same view.
        View view = Utils.findRequiredView(source, R.id.tv_confirm_click, "field 'tvConfirmClick' and method 'action'");
        target.tvConfirmClick = Utils.castView(view, R.id.tv_confirm_click, "field 'tvConfirmClick'", TextView.class);
        this.viewConfirmClick = view;
        // The debouncing listener drops repeat clicks that arrive before the first one is handled,
        // so a fast double tap calls action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // action receives the clicked view, while the other two handlers take no argument.
                target.action(v);
            }
        });
        // No activity field is set for this view; only its click handler is bound.
        View view2 = Utils.findRequiredView(source, R.id.iv_call_phone_click, "method 'onClickCallPhone'");
        this.viewCallPhoneClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickCallPhone();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_service_click, "method 'onClickService'");
        this.viewServiceClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickService();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the method clear this.target first, so a second call sees
        // null and throws instead of clearing the fields twice.
        SuggestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtSuggestContent = null;
        target.mEtMobilePhone = null;
        target.mTvTextLengthSet = null;
        target.mRecyclerViewPictureNew = null;
        target.mTvTelServiceTimeSet = null;
        target.mTvOnlineServiceTimeSet = null;
        target.rlBarRoot = null;
        target.ivBarImageSet = null;
        target.rgFeedbackType = null;
        target.tvConfirmClick = null;
        // Removing each listener drops the view's reference to an anonymous listener that points
        // back to the activity.
        this.viewConfirmClick.setOnClickListener(null);
        this.viewConfirmClick = null;
        this.viewCallPhoneClick.setOnClickListener(null);
        this.viewCallPhoneClick = null;
        this.viewServiceClick.setOnClickListener(null);
        this.viewServiceClick = null;
    }
}
