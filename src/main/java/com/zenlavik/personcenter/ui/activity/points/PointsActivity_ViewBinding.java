/*
 * Connects PointsActivity to its inflated layout. The constructor looks up each required view by
 * id in the source view and stores it in the matching activity field, casting it where a concrete
 * type is needed. Three of those views (the copied back button, the copied right title text and
 * the get-point row) also get debounced click listeners that forward to the activity's onClick or
 * onClickGetPoint. The binder keeps its own references to those three views so that unbind can
 * remove their listeners after nulling every activity field. The constructor must run before the
 * activity uses any bound field, and unbind may run only once.
 */
package com.zenlavik.personcenter.ui.activity.points;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

/**
 * @describe 积分页视图ButterKnife绑定
 */

public class PointsActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. It is set in the constructor and cleared by unbind, which treats a
     * null value here as a sign that unbind was already called.
     */
    private PointsActivity target;

    /**
     * Only the views that carry click listeners are kept here, so that unbind can detach those
     * listeners; the other bound views need no reference in the binder.
     */
    private View ivBackClickView;
    private View tvTitleRightView;
    private View llGetPointView;

    /**
     * Must run on the UI thread. Each findRequiredView call throws an IllegalStateException naming
     * the quoted field when the id is missing from source, so a layout without any one of these
     * ids stops the binding partway.
     */
    @UiThread
    public PointsActivity_ViewBinding(final PointsActivity target, View source) {
        this.target = target;

        target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
        target.mViewTopSpaceSet_1 = Utils.findRequiredView(source, R.id.view_top_space_set_1, "field 'mViewTopSpaceSet_1'");
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout_set, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_Toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mViewPagerMaterial = Utils.findRequiredViewAsType(source, R.id.view_pager_component, "field 'mViewPagerMaterial'", NoHorizontalScrollPageViewPager.class);
        target.mRlTitleRootSetCopy = Utils.findRequiredViewAsType(source, R.id.rl_title_root_set_copy, "field 'mRlTitleRootSetCopy'", RelativeLayout.class);
        // Looked up as a plain View first so the same object can be cast into the ImageView field
        // and also given the listener; the description names both the field and the method for the
        // error message.
        View iv_back_click_copy_view = Utils.findRequiredView(source, R.id.iv_back_click_copy, "field 'mIvBackClickCopy' and method 'onClick'");
        target.mIvBackClickCopy = Utils.castView(iv_back_click_copy_view, R.id.iv_back_click_copy, "field 'mIvBackClickCopy'", ImageView.class);
        ivBackClickView = iv_back_click_copy_view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it, so a quick double tap calls onClick once.
        iv_back_click_copy_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both copied title controls call the same onClick, so the activity must tell them
                // apart by the view it receives.
                target.onClick(v);
            }
        });
        View tv_title_right_click_copy_view = Utils.findRequiredView(source, R.id.tv_title_right_click_copy,
                "field 'mTvTitleRightClickCopy' and method 'onClick'");
        target.mTvTitleRightClickCopy = Utils.castView(tv_title_right_click_copy_view, R.id.tv_title_right_click_copy, "field 'mTvTitleRightClickCopy'", TextView.class);
        tvTitleRightView = tv_title_right_click_copy_view;
        tv_title_right_click_copy_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same lookup, cast and listener pattern as the two title controls, but bound to a
        // LinearLayout field.
        View ll_get_point_click_view = Utils.findRequiredView(source, R.id.ll_get_point_click,
                "field 'mLlGetPointClick' and method 'onClickGetPoint'");
        target.mLlGetPointClick = Utils.castView(ll_get_point_click_view, R.id.ll_get_point_click, "field 'mLlGetPointClick'", LinearLayout.class);
        llGetPointView = ll_get_point_click_view;
        ll_get_point_click_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other two handlers, this one is called without the clicked view.
                target.onClickGetPoint();
            }
        });
        // The non-copy title views are bound only as fields; no click handling is attached to them
        // here.
        target.mRlTitleRootSet = Utils.findRequiredViewAsType(source, R.id.rl_title_root_set, "field 'mRlTitleRootSet'", RelativeLayout.class);
        target.mIvBackClick = Utils.findRequiredViewAsType(source, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
        target.mTvTitleRightClick = Utils.findRequiredViewAsType(source, R.id.tv_title_right_click, "field 'mTvTitleRightClick'", TextView.class);
        target.mTvPointsSet = Utils.findRequiredViewAsType(source, R.id.tv_points_set, "field 'mTvPointsSet'", TextView.class);
        target.mTvPointsToMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_points_to_money_set, "field 'mTvPointsToMoneySet'", TextView.class);
        target.mTvSaveMoneyTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_save_money_total_set, "field 'mTvSaveMoneyTotalSet'", TextView.class);
        target.mTvPointsUnConfirmSet = Utils.findRequiredViewAsType(source, R.id.tv_points_unconfirm_set, "field 'mTvPointsUnConfirmSet'", TextView.class);
        target.mLlRechargeClick = Utils.findRequiredViewAsType(source, R.id.ll_recharge_click, "field 'mLlRechargeClick'", LinearLayout.class);
        target.mRvPointsProducts = Utils.findRequiredViewAsType(source, R.id.recycler_view_points_products, "field 'mRvPointsProducts'", BKRecyclerView.class);
        target.mViewPlaceHolderSet = Utils.findRequiredView(source, R.id.view_place_holder_set, "field 'mViewPlaceHolderSet'");
        target.mLlPointDetailClick = Utils.findRequiredViewAsType(source, R.id.ll_point_detail_click, "field 'mLlPointDetailClick'", LinearLayout.class);
        target.mLlCheckAllClick = Utils.findRequiredViewAsType(source, R.id.ll_check_all_click, "field 'mLlCheckAllClick'", LinearLayout.class);
        target.mLlPointsProductRootSet = Utils.findRequiredViewAsType(source, R.id.ll_product_points_root_set, "field 'mLlPointsProductRootSet'", LinearLayout.class);
        target.mLlExchangeRootSet = Utils.findRequiredViewAsType(source, R.id.ll_exchange_root_set, "field 'mLlExchangeRootSet'", LinearLayout.class);
        target.mTvMyExchangeClick = Utils.findRequiredViewAsType(source, R.id.tv_my_exchange_click, "field 'mTvMyExchangeClick'", TextView.class);
        target.mRvExchange = Utils.findRequiredViewAsType(source, R.id.recycler_view_exchange, "field 'mRvExchange'", BKRecyclerView.class);
        target.mLlNoExchangeRootSet = Utils.findRequiredViewAsType(source, R.id.ll_no_exchange_root_set, "field 'mLlNoExchangeRootSet'", LinearLayout.class);
    }

    /**
     * Marked CallSuper, so a subclass binder must call through. Clears every field the constructor
     * set and detaches the three listeners.
     */
    @CallSuper
    @Override
    public void unbind() {
        PointsActivity target = this.target;
        // A second call finds target already null and throws instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its own reference first; the local copy is still used to null the
        // activity's fields.
        this.target = null;

        target.mViewTopSpaceSet = null;
        target.mViewTopSpaceSet_1 = null;
        target.mTitleViewSet = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mViewPagerMaterial = null;
        target.mRlTitleRootSetCopy = null;
        target.mIvBackClickCopy = null;
        target.mTvTitleRightClickCopy = null;
        target.mLlGetPointClick = null;
        target.mRlTitleRootSet = null;
        target.mIvBackClick = null;
        target.mTvTitleRightClick = null;
        target.mTvPointsSet = null;
        target.mTvPointsToMoneySet = null;
        target.mTvSaveMoneyTotalSet = null;
        target.mTvPointsUnConfirmSet = null;
        target.mLlRechargeClick = null;
        target.mRvPointsProducts = null;
        target.mViewPlaceHolderSet = null;
        target.mLlPointDetailClick = null;
        target.mLlCheckAllClick = null;
        target.mLlPointsProductRootSet = null;
        target.mLlExchangeRootSet = null;
        target.mTvMyExchangeClick = null;
        target.mRvExchange = null;
        target.mLlNoExchangeRootSet = null;

        // Detaching the listeners matters because the anonymous listener classes capture target,
        // so leaving them on the views would keep the activity reachable.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        llGetPointView.setOnClickListener(null);
        llGetPointView = null;
    }
}
