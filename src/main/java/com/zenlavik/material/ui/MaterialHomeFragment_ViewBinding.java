/*
 * Connects a MaterialHomeFragment to its inflated layout through ButterKnife. The constructor
 * looks up each required view by resource id and stores it in the fragment's fields. It also
 * attaches debounced click listeners to the search, favorite and back views, and these listeners
 * call the fragment's handlers. unbind reverses this: it nulls the fields and detaches those three
 * listeners. The constructor has to run first, and unbind may run only once.
 */
package com.zenlavik.material.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.material.R;
import com.zenlavik.material.widget.MyAudioPlayIcon;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

public class MaterialHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind call is
   * detected.
   */
  private MaterialHomeFragment target;

  /**
   * Views that received click listeners, kept here so unbind can still reach them after the
   * fragment's own fields are cleared.
   */
  private View searchClickView;
  private View favoriteClickView;
  private View backClickView;

  /**
   * Must run on the UI thread after the layout containing every bound id has been inflated. A
   * missing id or a view of the wrong class makes Utils throw, and the quoted description names
   * the field, so a layout edit that drops one of these ids fails here at bind time.
   */
  @UiThread
  public MaterialHomeFragment_ViewBinding(final MaterialHomeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout_set, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewStateBarAlphaChangeSet = Utils.findRequiredView(source, R.id.view_state_bar_alpha_change_set, "field 'mViewStateBarAlphaChangeSet'");
    target.mViewAlphaChangeSet = Utils.findRequiredView(source, R.id.view_alpha_change_set, "field 'mViewAlphaChangeSet'");
    target.mLlSearchRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_root_set, "field 'mLlSearchRootSet'", LinearLayout.class);
    // Clickable views are fetched as plain View first so the same instance can be cast into the
    // field, remembered for unbind and given a listener; their descriptions name both the field
    // and the handler method for error messages.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_to_search_click, "field 'mLlToSearchClick' and method 'onClickToSearch'");
    target.mLlToSearchClick = Utils.castView(view, R.id.ll_to_search_click, "field 'mLlToSearchClick'", LinearLayout.class);
    searchClickView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind detaches it; debouncing drops rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickToSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite_root_click, "field 'mLlToFavoriteClick' and method 'onClickToFavorite'");
    target.mLlToFavoriteClick = Utils.castView(view, R.id.ll_favorite_root_click, "field 'mLlToFavoriteClick'", LinearLayout.class);
    favoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickToFavorite();
      }
    });
    target.mIvFavoriteSet = Utils.findRequiredViewAsType(source, R.id.iv_favorite_set, "field 'mIvFavoriteSet'", ImageView.class);
    target.mTvFavoriteSet = Utils.findRequiredViewAsType(source, R.id.tv_favorite_set, "field 'mTvFavoriteSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onClickBack'");
    target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
    // The remaining views are only assigned to fields, with no listeners attached here.
    target.mBGABannerGuideTop = Utils.findRequiredViewAsType(source, R.id.banner_guide_top, "field 'mBGABannerGuideTop'", BGABanner.class);
    target.mLlCategoryRootSet = Utils.findRequiredViewAsType(source, R.id.ll_category_root_set, "field 'mLlCategoryRootSet'", LinearLayout.class);
    target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recycler_view_category, "field 'mRecyclerViewCategory'", BKRecyclerView.class);
    target.mToolBarHolderSet = Utils.findRequiredViewAsType(source, R.id.toolbar_holder_set, "field 'mToolBarHolderSet'", Toolbar.class);
    target.mTabLayoutSet = Utils.findRequiredViewAsType(source, R.id.tab_layout_set, "field 'mTabLayoutSet'", SlidingTabLayout.class);
    target.mLlTabLayoutRootSet2 = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout_2_root_set, "field 'mLlTabLayoutRootSet2'", LinearLayout.class);
    target.mTabLayoutSet_2 = Utils.findRequiredViewAsType(source, R.id.tab_layout_set_2, "field 'mTabLayoutSet_2'", SlidingTabLayout.class);
    target.mViewPagerMaterial = Utils.findRequiredViewAsType(source, R.id.view_pager_material, "field 'mViewPagerMaterial'", NoHorizontalScrollPageViewPager.class);
    target.mMyAudioPlayIcon = Utils.findRequiredViewAsType(source, R.id.my_audio_play_icon_click, "field 'mMyAudioPlayIcon'", MyAudioPlayIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialHomeFragment target = this.target;
    // Clearing this.target right after the check makes a second unbind find null and throw instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views so they can be released
    // while the fragment object lives on.
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mViewStateBarAlphaChangeSet = null;
    target.mViewAlphaChangeSet = null;
    target.mLlSearchRootSet = null;
    target.mLlToSearchClick = null;
    target.mLlToFavoriteClick = null;
    target.mIvFavoriteSet = null;
    target.mTvFavoriteSet = null;
    target.mIvBackClick = null;
    target.mBGABannerGuideTop = null;
    target.mLlCategoryRootSet = null;
    target.mRecyclerViewCategory = null;
    target.mToolBarHolderSet = null;
    target.mTabLayoutSet = null;
    target.mLlTabLayoutRootSet2 = null;
    target.mTabLayoutSet_2 = null;
    target.mViewPagerMaterial = null;
    target.mMyAudioPlayIcon = null;

    // Each remembered view still holds a listener that captures the fragment, so removing it
    // breaks that link; these fields are non-null because the constructor either set all three or
    // threw.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
