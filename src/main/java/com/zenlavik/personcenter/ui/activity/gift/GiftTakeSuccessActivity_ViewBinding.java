/*
 * Binds GiftTakeSuccessActivity's views and wires its three buttons to the activity's single
 * onClick. For each view, the constructor looks it up under source and assigns it to the
 * activity's field. For the clickable ones it also keeps the view in a field here and sets a
 * debouncing listener that forwards to target.onClick. unbind clears the activity's fields, then
 * detaches those three listeners, and throws if it is called a second time.
 */
package com.zenlavik.personcenter.ui.activity.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * Must be created on the UI thread after the layout has been inflated into source, and unbound at
 * most once.
 */
public class GiftTakeSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which treats null as already cleared.
     */
    private GiftTakeSuccessActivity target;

    /**
     * Kept only so unbind can remove the listeners, because the activity's own fields are already
     * null by then.
     */
    private View viewCheckOrderClick;
    private View viewGoHomeClick;
    private View viewGoHome2Click;

    @UiThread
    public GiftTakeSuccessActivity_ViewBinding(final GiftTakeSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mIvTakeStateSet = Utils.findRequiredViewAsType(source, R.id.iv_take_state_set, "field 'mIvTakeStateSet'", ImageView.class);
        target.mTvTakeStateSet = Utils.findRequiredViewAsType(source, R.id.tv_take_state_set, "field 'mTvTakeStateSet'", TextView.class);
        target.mTvTakeStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_take_state_desc_set, "field 'mTvTakeStateDescSet'", TextView.class);
        target.mLlActionRootSet = Utils.findRequiredViewAsType(source, R.id.ll_action_root_set, "field 'mLlActionRootSet'", LinearLayout.class);
        // A clickable view is looked up as a plain View and then cast for the field, so the
        // listener goes on the same object that unbind later clears. The description names both
        // the field and the method for the failure message.
        view = Utils.findRequiredView(source, R.id.tv_check_order_click, "field 'mTvCheckOrderClick' and method 'onClick'");
        target.mTvCheckOrderClick = Utils.castView(view, R.id.tv_check_order_click, "field 'mTvCheckOrderClick'", TextView.class);
        viewCheckOrderClick = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
        // re-enable. Because that flag is shared, a quick double tap on any of these buttons
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home_click, "field 'mTvGoHomeClick' and method 'onClick'");
        target.mTvGoHomeClick = Utils.castView(view, R.id.tv_go_home_click, "field 'mTvGoHomeClick'", TextView.class);
        viewGoHomeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home_2_click, "field 'mTvGoHome2Click' and method 'onClick'");
        target.mTvGoHome2Click = Utils.castView(view, R.id.tv_go_home_2_click, "field 'mTvGoHome2Click'", TextView.class);
        viewGoHome2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views get no listener, so only the activity's fields hold them.
        target.mLlOrderInfoRootSet = Utils.findRequiredViewAsType(source, R.id.ll_order_info_root_set, "field 'mLlOrderInfoRootSet'", LinearLayout.class);
        target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
        target.mTvOrderMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_order_money_set, "field 'mTvOrderMoneySet'", TextView.class);
        target.mTvOrderReceiverSet = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_set, "field 'mTvOrderReceiverSet'", TextView.class);
        target.mTvOrderAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_order_address_set, "field 'mTvOrderAddressSet'", TextView.class);
        target.mLlProRootSet = Utils.findRequiredViewAsType(source, R.id.ll_pro_root_set, "field 'mLlProRootSet'", LinearLayout.class);
        target.mRecyclerViewProList = Utils.findRequiredViewAsType(source, R.id.recycler_view_pro_list, "field 'mRecyclerViewProList'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftTakeSuccessActivity target = this.target;
        // Without this guard, a second call would dereference the listener views that the first
        // call already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleViewSet = null;
        target.mIvTakeStateSet = null;
        target.mTvTakeStateSet = null;
        target.mTvTakeStateDescSet = null;
        target.mLlActionRootSet = null;
        target.mTvCheckOrderClick = null;
        target.mTvGoHomeClick = null;
        target.mTvGoHome2Click = null;
        target.mLlOrderInfoRootSet = null;
        target.mTvOrderNoSet = null;
        target.mTvOrderMoneySet = null;
        target.mTvOrderReceiverSet = null;
        target.mTvOrderAddressSet = null;
        target.mLlProRootSet = null;
        target.mRecyclerViewProList = null;

        // Clearing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity through the captured target.
        viewCheckOrderClick.setOnClickListener(null);
        viewCheckOrderClick = null;
        viewGoHomeClick.setOnClickListener(null);
        viewGoHomeClick = null;
        viewGoHome2Click.setOnClickListener(null);
        viewGoHome2Click = null;
    }
}
