/*
 * Wires CouponToUseActivity to its inflated layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It also attaches click listeners that call onClickToService
 * and onClickToCartPage. unbind reverses this by clearing the fields and listeners, and it may run
 * only once per binding.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CouponToUseActivity_ViewBinding implements Unbinder {
    private CouponToUseActivity target;

    private View viewServiceClick;
    private View viewToCartClick;

    @UiThread
    public CouponToUseActivity_ViewBinding(final CouponToUseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted text names the field in that error.
        target.mBKRecycleResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mBKRecycleResult'", BKRecyclerView.class);
        target.mTvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'mTvCouponMoneySet'", TextView.class);
        target.mTvMoneySymbolSet = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol_set, "field 'mTvMoneySymbolSet'", TextView.class);
        target.mTvQiSet = Utils.findRequiredViewAsType(source, R.id.tv_qi_set, "field 'mTvQiSet'", TextView.class);
        target.mTvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'mTvCouponDescSet'", TextView.class);
        target.mRlLeftRootSet = Utils.findRequiredViewAsType(source, R.id.rl_left_root_set, "field 'mRlLeftRootSet'", RelativeLayout.class);
        target.mRlRightRootSet = Utils.findRequiredViewAsType(source, R.id.rl_right_root_set, "field 'mRlRightRootSet'", RelativeLayout.class);
        target.mTvCouponTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_set, "field 'mTvCouponTypeSet'", TextView.class);
        target.mTvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'mTvCouponTitleSet'", TextView.class);
        target.mTvCouponTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_set, "field 'mTvCouponTimeSet'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_service_click, "method 'onClickToService'");
        viewServiceClick = view;
        // DebouncingOnClickListener drops a second tap that lands before the first has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToService();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_to_cart_click, "method 'onClickToCartPage'");
        viewToCartClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToCartPage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be unbound at
        // most once.
        CouponToUseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBKRecycleResult = null;
        target.mTvCouponMoneySet = null;
        target.mTvMoneySymbolSet = null;
        target.mTvQiSet = null;
        target.mTvCouponDescSet = null;
        target.mRlLeftRootSet = null;
        target.mRlRightRootSet = null;
        target.mTvCouponTypeSet = null;
        target.mTvCouponTitleSet = null;
        target.mTvCouponTimeSet = null;

        // The listeners are detached so the kept views no longer hold references leading back to
        // the activity. The view references are then dropped too.
        viewServiceClick.setOnClickListener(null);
        viewServiceClick = null;
        viewToCartClick.setOnClickListener(null);
        viewToCartClick = null;

    }
}
