/*
 * Binds the views of a cart layout to fields of a CartFragment, wires their click handling, and
 * undoes all of it on unbind. The constructor looks up each view under the given source view by
 * resource id, casts it to the field's type and stores it directly in the fragment's fields. Six
 * views also get a DebouncingOnClickListener that forwards taps to the fragment's
 * onClickDiscountDesc, onClickDelete or onClickSelectAll. Those six views are kept in this
 * object's own fields so unbind can detach their listeners. unbind is meant to run once after the
 * fragment is done with its views; a second call throws.
 */
package com.zenlavik.shopcart.ui;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.shopcart.R;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CartFragment target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners; nothing
   * else reads them.
   */
  private View discountDescClickView;
  private View deleteRootView;
  private View deleteClickView;
  private View selectAllView;
  private View popClickView;
  private View bgPopClickView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any of these ids
   * fails here instead of leaving a null field. The string passed with each id names the field or
   * method and appears in that failure's message.
   */
  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class in one
    // step.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.class_header_set, "field 'mClassicsHeader'", SmartRefreshHeader.class);
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mShopListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mShopListView'", BKRecyclerView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'mTvTotalDiscount'", TextView.class);
    target.mTvNoFreightSet = Utils.findRequiredViewAsType(source, R.id.tv_no_freight_set, "field 'mTvNoFreightSet'", TextView.class);
    // Shared holder for views that need both a field and a listener: each is found once as a plain
    // View, cast for the field, then given its listener.
    View view;
    // The message names both the field and the handler because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.tv_discount_desc_click, "field 'mTvDiscountDescClick' and method 'onClickDiscountDesc'");
    target.mTvDiscountDescClick = Utils.castView(view, R.id.tv_discount_desc_click, "field 'mTvDiscountDescClick'", TextView.class);
    discountDescClickView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDiscountDesc(v);
      }
    });
    target.mRlAleSet = Utils.findRequiredViewAsType(source, R.id.rl_ale_set, "field 'mRlAleSet'", RelativeLayout.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvBuyAgainDescSet = Utils.findRequiredViewAsType(source, R.id.tv_buy_again_desc_set, "field 'mTvBuyAgainDescSet'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mIvSelectAllClick = Utils.findRequiredViewAsType(source, R.id.iv_select_all_click, "field 'mIvSelectAllClick'", ImageView.class);
    target.mTvSelectedNumSet = Utils.findRequiredViewAsType(source, R.id.tv_selected_num_set, "field 'mTvSelectedNumSet'", TextView.class);
    // Bound as a plain View because no cast type is requested.
    target.mViewLineDescSet = Utils.findRequiredView(source, R.id.view_line_desc_set, "field 'mViewLineDescSet'");
    target.mLlCouponDescRootSet = Utils.findRequiredViewAsType(source, R.id.ll_coupon_desc_root_set, "field 'mLlCouponDescRootSet'", LinearLayout.class);
    target.mTvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'mTvCouponDescSet'", TextView.class);
    target.mLlGiftDescRootSet = Utils.findRequiredViewAsType(source, R.id.ll_gift_root_set, "field 'mLlGiftDescRootSet'", LinearLayout.class);
    target.mTvGiftDescSet = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc_set, "field 'mTvGiftDescSet'", TextView.class);
    // The delete container and its inner text below both route to onClickDelete, so a tap on
    // either reaches the same handler.
    view = Utils.findRequiredView(source, R.id.ll_delete_root_set, "field 'mLlDeleteRootSet' and method 'onClickDelete'");
    target.mLlDeleteRootSet = Utils.castView(view, R.id.ll_delete_root_set, "field 'mLlDeleteRootSet'", LinearLayout.class);
    deleteRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_click, "field 'mTvDeleteClick' and method 'onClickDelete'");
    target.mTvDeleteClick = Utils.castView(view, R.id.tv_delete_click, "field 'mTvDeleteClick'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
    target.myAdvertisementBottom = Utils.findRequiredViewAsType(source, R.id.advertisement_bottom_view, "field 'myAdvertisementBottom'", MyAdvertisementCountTimerView.class);
    target.tvFullGiftText = Utils.findRequiredViewAsType(source, R.id.tv_full_gift_text, "field 'tvFullGiftText'", TextView.class);
    target.tvFullGiftClick = Utils.findRequiredViewAsType(source, R.id.tv_full_gift_click, "field 'tvFullGiftClick'", TextView.class);
    target.llBottomFullGift = Utils.findRequiredView(source, R.id.ll_bottom_full_gift, "field 'llBottomFullGift'");
    target.mRlRootTouch = Utils.findRequiredViewAsType(source, R.id.rl_root_touch, "field 'mRlRootTouch'", RelativeLayout.class);
    target.tvTotalMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_total_money_set, "field 'tvTotalMoneySet'", TextView.class);
    target.tvCouponSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_set, "field 'tvCouponSet'", TextView.class);
    target.tvTotalDiscountSet = Utils.findRequiredViewAsType(source, R.id.tv_total_discount_set, "field 'tvTotalDiscountSet'", TextView.class);
    // These two ids come from the common module's R class rather than this module's, so the layout
    // must contain views defined with those ids.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.zenlavik.common.R.id.appbar_layout_set, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, com.zenlavik.common.R.id.collapsing_Toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mViewPagerMaterial = Utils.findRequiredViewAsType(source, R.id.view_pager_component, "field 'mViewPagerMaterial'", NoHorizontalScrollPageViewPager.class);
    // Click-only binding: this view is not stored on the fragment, only kept here so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClickSelectAll'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectAll();
      }
    });
    // The pop container and its background below route to the same discount description handler as
    // the discount text. The background uses the no-argument overload, while this one passes the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.ll_pop_click, "method 'onClickDiscountDesc'");
    popClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDiscountDesc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg_pop_click, "method 'onClickDiscountDesc'");
    bgPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDiscountDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the fragment can still be cleared
    // below while any later unbind sees null and throws IllegalStateException.
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the fragment keeps no reference to the view tree;
    // code that reads these fields after unbind gets null.
    target.mRefreshLayout = null;
    target.mClassicsHeader = null;
    target.mTitleViewSet = null;
    target.mShopListView = null;
    target.mTvTotalPrice = null;
    target.mTvTotalDiscount = null;
    target.mTvNoFreightSet = null;
    target.mTvDiscountDescClick = null;
    target.mRlAleSet = null;
    target.mTvTotalCount = null;
    target.mTvBuyAgainDescSet = null;
    target.mRlBottom = null;
    target.mIvSelectAllClick = null;
    target.mTvSelectedNumSet = null;
    target.mViewLineDescSet = null;
    target.mLlCouponDescRootSet = null;
    target.mTvCouponDescSet = null;
    target.mLlGiftDescRootSet = null;
    target.mTvGiftDescSet = null;
    target.mLlDeleteRootSet = null;
    target.mTvDeleteClick = null;
    target.myAdvertisementBottom = null;
    target.tvFullGiftText = null;
    target.tvFullGiftClick = null;
    target.llBottomFullGift = null;
    target.mRlRootTouch = null;
    target.tvTotalMoneySet = null;
    target.tvCouponSet = null;
    target.tvTotalDiscountSet = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mViewPagerMaterial = null;

    // Each listener is removed before its view is dropped, because the anonymous listeners capture
    // the fragment and would otherwise keep it reachable through the views.
    discountDescClickView.setOnClickListener(null);
    discountDescClickView = null;
    deleteRootView.setOnClickListener(null);
    deleteRootView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    popClickView.setOnClickListener(null);
    popClickView = null;
    bgPopClickView.setOnClickListener(null);
    bgPopClickView = null;
  }
}
