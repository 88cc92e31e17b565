/*
 * Looks up the views of a MaterialVideoProvider.CategoryHolder by id in a row view, assigns them
 * to the holder's fields, and clears them again on unbind. The constructor finds each id with
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the view is absent
 * or of another type. unbind may run only once per instance: it first drops the stored holder and
 * then nulls every field, so a second call throws IllegalStateException.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.video.CustomerJzvdStd;
import com.zenlavik.material.R;

public class MaterialVideoProvider$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private MaterialVideoProvider.CategoryHolder target;

  /**
   * This must run on the UI thread because it reads the row's view tree.
   */
  @UiThread
  public MaterialVideoProvider$CategoryHolder_ViewBinding(
      MaterialVideoProvider.CategoryHolder target, View source) {
    this.target = target;

    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.mTvNameSet = Utils.findRequiredViewAsType(source, R.id.tv_name_set, "field 'mTvNameSet'", TextView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mLlTagFLagClick = Utils.findRequiredViewAsType(source, R.id.ll_tag_flag_click, "field 'mLlTagFLagClick'", LinearLayout.class);
    target.mTvTagFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_flag_set, "field 'mTvTagFlagSet'", TextView.class);
    target.mTvMaterialContentSet = Utils.findRequiredViewAsType(source, R.id.tv_material_content_set, "field 'mTvMaterialContentSet'", TextView.class);
    target.mRlVideoRootSet = Utils.findRequiredViewAsType(source, R.id.rl_video_root_set, "field 'mRlVideoRootSet'", RelativeLayout.class);
    // The video_player view must be a CustomerJzvdStd; a view of any other class fails the lookup.
    target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mJzvdStd'", CustomerJzvdStd.class);
    target.mIvShareSet = Utils.findRequiredViewAsType(source, R.id.iv_share_set, "field 'mIvShareSet'", ImageView.class);
    target.mLlShareClick = Utils.findRequiredViewAsType(source, R.id.ll_share_click, "field 'mLlShareClick'", LinearLayout.class);
    target.mIvDownloadSet = Utils.findRequiredViewAsType(source, R.id.iv_download_set, "field 'mIvDownloadSet'", ImageView.class);
    target.mLlDownloadClick = Utils.findRequiredViewAsType(source, R.id.ll_download_click, "field 'mLlDownloadClick'", LinearLayout.class);
    target.mIvCollectionSet = Utils.findRequiredViewAsType(source, R.id.iv_collection_set, "field 'mIvCollectionSet'", ImageView.class);
    target.mLlCollectionClick = Utils.findRequiredViewAsType(source, R.id.ll_collection_click, "field 'mLlCollectionClick'", LinearLayout.class);
    target.mIvUpvoteSet = Utils.findRequiredViewAsType(source, R.id.iv_upvote_set, "field 'mIvUpvoteSet'", ImageView.class);
    target.mLlUpvoteClick = Utils.findRequiredViewAsType(source, R.id.ll_upvote_click, "field 'mLlUpvoteClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialVideoProvider.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before the fields, so even though the fields are nulled
    // afterwards, this binding cannot be unbound twice.
    this.target = null;

    // Once these references are released, the holder's view fields are null and must not be used
    // until they are bound again.
    target.mIvPicSet = null;
    target.mTvNameSet = null;
    target.mTvTimeSet = null;
    target.mLlTagFLagClick = null;
    target.mTvTagFlagSet = null;
    target.mTvMaterialContentSet = null;
    target.mRlVideoRootSet = null;
    target.mJzvdStd = null;
    target.mIvShareSet = null;
    target.mLlShareClick = null;
    target.mIvDownloadSet = null;
    target.mLlDownloadClick = null;
    target.mIvCollectionSet = null;
    target.mLlCollectionClick = null;
    target.mIvUpvoteSet = null;
    target.mLlUpvoteClick = null;
  }
}
