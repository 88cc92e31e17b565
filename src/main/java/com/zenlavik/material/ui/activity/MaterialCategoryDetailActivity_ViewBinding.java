/*
 * Wires the activity's fields to views in the given layout and routes the back and search buttons
 * to onClickTitle, and unbind undoes all of it. Lookups use R ids, the counterparts of the R2 ids
 * in the activity's annotations. Every view is required, so a missing id or a wrong type fails the
 * constructor.
 */
package com.zenlavik.material.ui.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.material.R;
import com.zenlavik.material.widget.MyAudioPlayIcon;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

public class MaterialCategoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MaterialCategoryDetailActivity activity;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View backClickView;
  private View searchClickView;

  @UiThread
  public MaterialCategoryDetailActivity_ViewBinding(
      MaterialCategoryDetailActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted text names the field in that error.
    activity.mRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

    View view =
        Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvBackClick' and method 'onClickTitle'");
    activity.mIvBackClick = Utils.castView(view, R.id.iv_header_back, "field 'mIvBackClick'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a second click until its re-enable runnable has run on the
    // main thread, so a quick double tap reaches onClickTitle once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickView) {
            activity.onClickTitle(clickView);
          }
        });


    activity.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    // The view variable is reused for the search button. Both buttons share onClickTitle, which
    // tells them apart by id.
    view =
        Utils.findRequiredView(source, R.id.iv_action_click, "field 'mIvSearchClick' and method 'onClickTitle'");
    activity.mIvSearchClick = Utils.castView(view, R.id.iv_action_click, "field 'mIvSearchClick'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View clickView) {
                activity.onClickTitle(clickView);
              }
            });

    activity.mRlMoreClick = Utils.findRequiredViewAsType(source, R.id.rl_more_click, "field 'mRlMoreClick'", RelativeLayout.class);
    activity.mIvCtImgSet = Utils.findRequiredViewAsType(source, R.id.iv_ct_img_set, "field 'mIvCtImgSet'",SimpleDraweeView.class);
    activity.mLlSubCategoryRootSet = Utils.findRequiredViewAsType(source, R.id.ll_sub_category_root_set, "field 'mLlSubCategoryRootSet'", LinearLayout.class);
    activity.mRvMaterialSubCategory = Utils.findRequiredViewAsType(source, R.id.rv_material_list_set, "field 'mRvMaterialSubCategory'",BKRecyclerView.class);
    activity.mLlTabMoreSet = Utils.findRequiredViewAsType(source, R.id.ll_tab_more_set,"field 'mLlTabMoreSet'", LinearLayout.class);
    activity.mLlTabMiddleRootSet = Utils.findRequiredViewAsType(source, R.id.ll_tab_root_set, "field 'mLlTabMiddleRootSet'", LinearLayout.class);
    activity.mRecyclerViewHomeTabMiddle = Utils.findRequiredViewAsType(source, R.id.recycler_view_home_tab, "field 'mRecyclerViewHomeTabMiddle'", BKRecyclerView.class);
    activity.mIvCloseTabMiddleClick =Utils.findRequiredViewAsType(source, R.id.iv_close_tab_middle_click, "field 'mIvCloseTabMiddleClick'", ImageView.class);
    // The shade is held as a plain View, so only its presence is checked, not its type.
    activity.mViewShadeClick =Utils.findRequiredView(source, R.id.view_shade_click, "field 'mViewShadeClick'");
    activity.mViewPagerMaterial =Utils.findRequiredViewAsType(source, R.id.view_pager_material, "field 'mViewPagerMaterial'", NoHorizontalScrollPageViewPager.class);
    activity.mMyAudioPlayIcon =Utils.findRequiredViewAsType(source, R.id.my_audio_play_icon_click, "field 'mMyAudioPlayIcon'", MyAudioPlayIcon.class);

  }


  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of clearing twice.
    MaterialCategoryDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the binding counts as unbound from here on.
    this.activity = null;

    activity.mRefreshLayout = null;
    activity.mIvBackClick = null;
    activity.mTvTitleSet = null;
    activity.mIvSearchClick = null;
    activity.mRlMoreClick = null;
    activity.mIvCtImgSet = null;
    activity.mLlSubCategoryRootSet = null;
    activity.mRvMaterialSubCategory = null;
    activity.mLlTabMoreSet = null;
    activity.mLlTabMiddleRootSet = null;
    activity.mRecyclerViewHomeTabMiddle = null;
    activity.mIvCloseTabMiddleClick= null;
    activity.mViewShadeClick = null;

    activity.mViewPagerMaterial =null;
    activity.mMyAudioPlayIcon = null;
    // Listeners are removed from the kept views so they stop calling into the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;

  }
}
