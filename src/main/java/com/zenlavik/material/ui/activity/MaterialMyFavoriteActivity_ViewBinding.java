/*
 * Attaches the views of an inflated layout to fields of a MaterialMyFavoriteActivity and routes
 * clicks on two image views to its onClickTitle handler. The constructor looks up each view by id
 * in the source view, checks it against the field's type and hooks debounced click listeners.
 * unbind later clears every field and listener. The calls must come in that order: the constructor
 * first, then unbind at most once.
 */
package com.zenlavik.material.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zenlavik.material.R;

public class MaterialMyFavoriteActivity_ViewBinding implements Unbinder {
  private MaterialMyFavoriteActivity target;

  /**
   * Held apart from the target's field so that unbind can still detach the listener after it has
   * nulled that field.
   */
  private View viewIvHeaderBack;

  private View viewIvActionClick;

  @UiThread
  public MaterialMyFavoriteActivity_ViewBinding(final MaterialMyFavoriteActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvBackClick' and method 'onClickTitle'");
    target.mIvBackClick = Utils.castView(view, R.id.iv_header_back, "field 'mIvBackClick'", ImageView.class);
    viewIvHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both image views share this handler and pass the clicked view, so onClickTitle can tell
        // a back click from an action click by that view.
        target.onClickTitle(clickedView);
      }
    });
    target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_action_click, "field 'mIvSearchClick' and method 'onClickTitle'");
    target.mIvSearchClick = Utils.castView(view, R.id.iv_action_click, "field 'mIvSearchClick'", ImageView.class);
    viewIvActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTitle(clickedView);
      }
    });
    target.mRlMoreClick = Utils.findRequiredViewAsType(source, R.id.rl_more_click, "field 'mRlMoreClick'", RelativeLayout.class);
    target.mTabLayoutSet = Utils.findRequiredViewAsType(source, R.id.tab_layout_set, "field 'mTabLayoutSet'", CommonTabLayout.class);
    target.mViewPagerMaterial = Utils.findRequiredViewAsType(source, R.id.view_pager_material, "field 'mViewPagerMaterial'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialMyFavoriteActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackClick = null;
    target.mTvTitleSet = null;
    target.mIvSearchClick = null;
    target.mRlMoreClick = null;
    target.mTabLayoutSet = null;
    target.mViewPagerMaterial = null;

    viewIvHeaderBack.setOnClickListener(null);
    viewIvHeaderBack = null;
    viewIvActionClick.setOnClickListener(null);
    viewIvActionClick = null;
  }
}
