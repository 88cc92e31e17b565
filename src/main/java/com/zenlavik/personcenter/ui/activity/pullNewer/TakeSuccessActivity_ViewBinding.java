/*
 * Connects TakeSuccessActivity's annotated fields to views found under a given root and attaches
 * click handling to three of them; unbind later clears it all. Each lookup uses the required-view
 * helpers, which fail and quote the field description when an id is missing or has the wrong type.
 * The three clickable views are also stored here so unbind can detach their listeners. Unbinding
 * works once only: a second call throws, because target is already null.
 */
package com.zenlavik.personcenter.ui.activity.pullNewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

public class TakeSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. The null check on it there is what stops a
     * second unbind.
     */
    private TakeSuccessActivity target;

    /**
     * Kept only so unbind can remove the listener from this view.
     */
    private View checkOrderClickView;
    private View goHomeClickView;
    private View goHome2ClickView;

    @UiThread
    public TakeSuccessActivity_ViewBinding(final TakeSuccessActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: first found as a plain View, then cast to TextView for
        // the field, then given a listener.
        View view;
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mIvTakeStateSet = Utils.findRequiredViewAsType(source, R.id.iv_take_state_set, "field 'mIvTakeStateSet'", ImageView.class);
        target.mTvTakeStateSet = Utils.findRequiredViewAsType(source, R.id.tv_take_state_set, "field 'mTvTakeStateSet'", TextView.class);
        target.mTvTakeStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_take_state_desc_set, "field 'mTvTakeStateDescSet'", TextView.class);
        target.mLlActionRootSet = Utils.findRequiredViewAsType(source, R.id.ll_action_root_set, "field 'mLlActionRootSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_check_order_click, "field 'mTvCheckOrderClick' and method 'onClick'");
        target.mTvCheckOrderClick = Utils.castView(view, R.id.tv_check_order_click, "field 'mTvCheckOrderClick'", TextView.class);
        checkOrderClickView = view;
        // The debouncing listener calls doClick, which passes the clicked view to target.onClick
        // so the activity can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home_click, "field 'mTvGoHomeClick' and method 'onClick'");
        target.mTvGoHomeClick = Utils.castView(view, R.id.tv_go_home_click, "field 'mTvGoHomeClick'", TextView.class);
        goHomeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home_2_click, "field 'mTvGoHome2Click' and method 'onClick'");
        target.mTvGoHome2Click = Utils.castView(view, R.id.tv_go_home_2_click, "field 'mTvGoHome2Click'", TextView.class);
        goHome2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining fields are display-only views and get no listener.
        target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
        target.mTvProTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_title_set, "field 'mTvProTitleSet'", TextView.class);
        target.mTvPullNewCountSet = Utils.findRequiredViewAsType(source, R.id.tv_pull_new_count_set, "field 'mTvPullNewCountSet'", TextView.class);
        target.mTvProPriceNowSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_now_set, "field 'mTvProPriceNowSet'", TextView.class);
        target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
        target.mRlProInfoRootSet = Utils.findRequiredViewAsType(source, R.id.rl_pro_info_root_set, "field 'mRlProInfoRootSet'", RelativeLayout.class);
        target.mLlOrderInfoRootSet = Utils.findRequiredViewAsType(source, R.id.ll_order_info_root_set, "field 'mLlOrderInfoRootSet'", LinearLayout.class);
        target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
        target.mTvOrderMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_order_money_set, "field 'mTvOrderMoneySet'", TextView.class);
        target.mTvOrderReceiverSet = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_set, "field 'mTvOrderReceiverSet'", TextView.class);
        target.mTvOrderAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_order_address_set, "field 'mTvOrderAddressSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied to a local first, so its fields can still be cleared after this.target
        // is set to null.
        TakeSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mIvTakeStateSet = null;
        target.mTvTakeStateSet = null;
        target.mTvTakeStateDescSet = null;
        target.mLlActionRootSet = null;
        target.mTvCheckOrderClick = null;
        target.mTvGoHomeClick = null;
        target.mTvGoHome2Click = null;
        target.mIvProImgSet = null;
        target.mTvProTitleSet = null;
        target.mTvPullNewCountSet = null;
        target.mTvProPriceNowSet = null;
        target.mTvProPriceSet = null;
        target.mRlProInfoRootSet = null;
        target.mLlOrderInfoRootSet = null;
        target.mTvOrderNoSet = null;
        target.mTvOrderMoneySet = null;
        target.mTvOrderReceiverSet = null;
        target.mTvOrderAddressSet = null;

        // Removing the listeners drops the anonymous handlers, which capture the activity through
        // target.
        checkOrderClickView.setOnClickListener(null);
        checkOrderClickView = null;
        goHomeClickView.setOnClickListener(null);
        goHomeClickView = null;
        goHome2ClickView.setOnClickListener(null);
        goHome2ClickView = null;
    }
}
