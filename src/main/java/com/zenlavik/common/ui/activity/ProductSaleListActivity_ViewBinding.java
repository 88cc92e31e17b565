/*
 * Wires the views of ProductSaleListActivity's layout into the activity's fields and sends clicks
 * on the cart frame to target.action(v), and unbind() undoes all of it. The constructor must run
 * against the inflated root before the activity reads any of these fields. unbind() may run only
 * once after that, because a second call throws. The cart frame is the only view given a listener,
 * so its reference is also kept here so the listener can be removed later.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ProductSaleListActivity_ViewBinding implements Unbinder {
  private ProductSaleListActivity target;

  /**
   * The cart frame view is held on its own so unbind() can remove its click listener after the
   * target's fields have been set to null.
   */
  private View flCartClickView;

  /**
   * Each lookup is a required lookup: if an id is missing from the layout, ButterKnife throws and
   * names the field in its message, so the binding fails at once instead of leaving a null field.
   */
  @UiThread
  public ProductSaleListActivity_ViewBinding(final ProductSaleListActivity target, View source) {
    this.target = target;

    View view;
    target.tvAready = Utils.findRequiredViewAsType(source, R.id.tv_aready, "field 'tvAready'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivHeaderBackClick = Utils.findRequiredViewAsType(source, R.id.iv_header_back_click, "field 'ivHeaderBackClick'", ImageView.class);
    target.tvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'tvTitleSet'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.mTvCartCountSet = Utils.findRequiredViewAsType(source, R.id.tv_cart_count_set, "field 'mTvCartCountSet'", TextView.class);
    // The cart view is fetched as a plain View first so that one reference can be cast into the
    // field, stored for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.fl_cart_click, "field 'flCartClick' and method 'action'");
    target.flCartClick = Utils.castView(view, R.id.fl_cart_click, "field 'flCartClick'", FrameLayout.class);
    flCartClickView = view;
    // ButterKnife's debouncing listener treats rapid repeated taps as one, so action(v) is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    target.rlHeadContainer = Utils.findRequiredViewAsType(source, R.id.rl_head_container, "field 'rlHeadContainer'", RelativeLayout.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.dShop = Utils.findRequiredViewAsType(source, R.id.d_shop, "field 'dShop'", TextView.class);
    target.topSalePrice = Utils.findRequiredViewAsType(source, R.id.top_sale_price, "field 'topSalePrice'", TextView.class);
    target.topCount = Utils.findRequiredViewAsType(source, R.id.top_count, "field 'topCount'", TextView.class);
    target.topdShop = Utils.findRequiredViewAsType(source, R.id.top_d_shop, "field 'topdShop'", TextView.class);
    target.mRvRedemptionSet = Utils.findRequiredViewAsType(source, R.id.rv_redemption_set, "field 'mRvRedemptionSet'", BKRecyclerView.class);
    target.tvGoBill = Utils.findRequiredViewAsType(source, R.id.tv_go_bill, "field 'tvGoBill'", TextView.class);
    target.llBotton = Utils.findRequiredViewAsType(source, R.id.ll_botton, "field 'llBotton'", LinearLayout.class);
    target.llActivitiesOver = Utils.findRequiredViewAsType(source, R.id.ll_activities_over, "field 'llActivitiesOver'", LinearLayout.class);
  }

  /**
   * Clears this.target before setting the fields to null, so a second call sees null and throws
   * "Bindings already cleared." instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductSaleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAready = null;
    target.llTop = null;
    target.ivHeaderBackClick = null;
    target.tvTitleSet = null;
    target.ivCart = null;
    target.mTvCartCountSet = null;
    target.flCartClick = null;
    target.rlHeadContainer = null;
    target.salePrice = null;
    target.count = null;
    target.dShop = null;
    target.topSalePrice = null;
    target.topCount = null;
    target.topdShop = null;
    target.mRvRedemptionSet = null;
    target.tvGoBill = null;
    target.llBotton = null;
    target.llActivitiesOver = null;

    // Without this the frame's listener would keep a reference to the activity through the
    // anonymous class after it is unbound.
    flCartClickView.setOnClickListener(null);
    flCartClickView = null;
  }
}
