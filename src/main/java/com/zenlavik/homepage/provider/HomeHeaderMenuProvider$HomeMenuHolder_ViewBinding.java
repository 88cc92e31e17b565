package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class HomeHeaderMenuProvider$HomeMenuHolder_ViewBinding implements Unbinder {
  private HomeHeaderMenuProvider.HomeMenuHolder target;

  public HomeHeaderMenuProvider$HomeMenuHolder_ViewBinding(HomeHeaderMenuProvider.HomeMenuHolder target,
      View source) {
    this.target = target;

    // All four ids must exist in home_menu_item. A missing id or a wrong view type throws.
    target.mIvAroundProductImg = Utils.findRequiredViewAsType(source, R.id.iv_around_product_img, "field 'mIvAroundProductImg'", ImageView.class);
    target.mTvAroundProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_around_product_title, "field 'mTvAroundProductTitle'", TextView.class);
    target.mTvAroundProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_around_product_desc, "field 'mTvAroundProductDesc'", TextView.class);
    target.mRlMenuItem = Utils.findRequiredViewAsType(source, R.id.rl_menu_item, "field 'mRlMenuItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeHeaderMenuProvider.HomeMenuHolder target = this.target;
    // Unbinding is one-shot, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the holder.
    target.mIvAroundProductImg = null;
    target.mTvAroundProductTitle = null;
    target.mTvAroundProductDesc = null;
    target.mRlMenuItem = null;
  }
}
