/*
 * Connects HomePageFragment's fields to views in its layout. Each view is looked up by id, and
 * ButterKnife's required lookups throw if a view is missing or of the wrong type. The pop-up image
 * and the pop-up close button also get debounced click listeners that call the fragment's
 * onClickImageShopPop and onClickPopClose. Those two views are kept in fields so unbind can detach
 * their listeners. unbind nulls every bound field and may run only once.
 */
package com.zenlavik.homepage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View popImageShowView;

  private View popCloseView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.class_header_set, "field 'mClassicsHeader'", SmartRefreshHeader.class);
    target.mLlTopTabRootSet = Utils.findRequiredViewAsType(source, R.id.ll_top_tab_set, "field 'mLlTopTabRootSet'", LinearLayout.class);
    target.mTabLayoutSet = Utils.findRequiredViewAsType(source, R.id.tab_layout_set, "field 'mTabLayoutSet'", SlidingTabLayout.class);
    target.mLlTabMoreSet = Utils.findRequiredViewAsType(source, R.id.ll_tab_more_set, "field 'mLlTabMoreSet'", LinearLayout.class);
    target.mViewTabRightHolderSet = Utils.findRequiredView(source, R.id.view_tab_right_holder_set, "field 'mViewTabRightHolderSet'");
    target.mRecyclerViewHomeProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_home_product, "field 'mRecyclerViewHomeProduct'", BKRecyclerView.class);
    target.mLlTabMiddleRootSet = Utils.findRequiredViewAsType(source, R.id.ll_tab_root_set, "field 'mLlTabMiddleRootSet'", LinearLayout.class);
    target.mRecyclerViewHomeTabMiddle = Utils.findRequiredViewAsType(source, R.id.recycler_view_home_tab, "field 'mRecyclerViewHomeTabMiddle'", BKRecyclerView.class);
    target.mIvCloseTabMiddleClick = Utils.findRequiredViewAsType(source, R.id.iv_close_tab_middle_click, "field 'mIvCloseTabMiddleClick'", ImageView.class);
    target.mViewShadeClick = Utils.findRequiredView(source, R.id.view_shade_click, "field 'mViewShadeClick'");
    target.mRlFloatPopRootSet = Utils.findRequiredViewAsType(source, R.id.rl_float_pop_root_set, "field 'mRlFloatPopRootSet'", RelativeLayout.class);
    // The text passed here names the field and method in ButterKnife's error message if the view
    // is missing.
    popImageShowView = Utils.findRequiredView(source, R.id.iv_pop_image_show_set, "field 'mIvPopImageShowSet' and method 'onClickImageShopPop'");
    target.mIvPopImageShowSet = Utils.castView(popImageShowView, R.id.iv_pop_image_show_set, "field 'mIvPopImageShowSet'", SimpleDraweeView.class);
    // The debouncing listener ignores a repeat tap that lands while an earlier one is still
    // pending, so the handler is not run twice by a quick double tap.
    popImageShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImageShopPop();
      }
    });
    popCloseView = Utils.findRequiredView(source, R.id.iv_pop_close_click, "field 'mIvPopCloseClick' and method 'onClickPopClose'");
    target.mIvPopCloseClick = Utils.castView(popCloseView, R.id.iv_pop_close_click, "field 'mIvPopCloseClick'", ImageView.class);
    popCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPopClose();
      }
    });
    // The last lookup. All bindings are set before the fragment uses any of these fields.
    target.mViewPagerPlaceSet = Utils.findRequiredViewAsType(source, R.id.view_pager_place_set, "field 'mViewPagerPlaceSet'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Calling unbind twice throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mClassicsHeader = null;
    target.mLlTopTabRootSet = null;
    target.mTabLayoutSet = null;
    target.mLlTabMoreSet = null;
    target.mViewTabRightHolderSet = null;
    target.mRecyclerViewHomeProduct = null;
    target.mLlTabMiddleRootSet = null;
    target.mRecyclerViewHomeTabMiddle = null;
    target.mIvCloseTabMiddleClick = null;
    target.mViewShadeClick = null;
    target.mRlFloatPopRootSet = null;
    target.mIvPopImageShowSet = null;
    target.mIvPopCloseClick = null;
    target.mViewPagerPlaceSet = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // to the fragment through target.
    popImageShowView.setOnClickListener(null);
    popImageShowView = null;
    popCloseView.setOnClickListener(null);
    popCloseView = null;
  }
}
