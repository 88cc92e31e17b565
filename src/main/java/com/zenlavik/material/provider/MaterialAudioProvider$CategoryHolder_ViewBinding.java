/*
 * Fills the view fields of one audio list row's CategoryHolder from its inflated layout, and later
 * clears them again. The constructor looks up each view by id inside the given source view, checks
 * its class, and stores it on the target. unbind releases the same fields and drops the target
 * reference. A binding therefore runs in a fixed order: construct once, then unbind at most once.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.material.R;

public class MaterialAudioProvider$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null. A null value is how unbind tells that the bindings
   * were already cleared.
   */
  private MaterialAudioProvider.CategoryHolder target;

  /**
   * Utils.findRequiredViewAsType throws when the id is absent from source or the view is not of
   * the requested class, so the quoted field name appears in the error. A row layout missing any
   * of these ids therefore fails here, not later in binding code. Must run on the UI thread.
   */
  @UiThread
  public MaterialAudioProvider$CategoryHolder_ViewBinding(MaterialAudioProvider.CategoryHolder target,
      View source) {
    this.target = target;

    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.mTvNameSet = Utils.findRequiredViewAsType(source, R.id.tv_name_set, "field 'mTvNameSet'", TextView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mLlTagFLagClick = Utils.findRequiredViewAsType(source, R.id.ll_tag_flag_click, "field 'mLlTagFLagClick'", LinearLayout.class);
    target.mTvTagFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_flag_set, "field 'mTvTagFlagSet'", TextView.class);
    // The field name and the layout id differ here; the field gets whatever view carries
    // ll_type_1_small_image_root.
    target.mLlSmallImageRootSet = Utils.findRequiredViewAsType(source, R.id.ll_type_1_small_image_root, "field 'mLlSmallImageRootSet'", LinearLayout.class);
    target.mIvImgSmallSet = Utils.findRequiredViewAsType(source, R.id.iv_img_small_set, "field 'mIvImgSmallSet'", SimpleDraweeView.class);
    target.mTvMaterialTitleSmallSet = Utils.findRequiredViewAsType(source, R.id.tv_material_title_small_set, "field 'mTvMaterialTitleSmallSet'", TextView.class);
    target.mTvMaterialContentSmallSet = Utils.findRequiredViewAsType(source, R.id.tv_material_content_small_set, "field 'mTvMaterialContentSmallSet'", TextView.class);
    target.mFlPlayAudioClick = Utils.findRequiredViewAsType(source, R.id.fl_play_audio_click, "field 'mFlPlayAudioClick'", FrameLayout.class);
    target.mIvPlayClick = Utils.findRequiredViewAsType(source, R.id.iv_play_click, "field 'mIvPlayClick'", ImageView.class);
    target.mTvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration_set, "field 'mTvTotalDuration'", TextView.class);
    target.mTvCurrDuration = Utils.findRequiredViewAsType(source, R.id.tv_curr_duration_set, "field 'mTvCurrDuration'", TextView.class);
    target.mIvImgPlayingSet = Utils.findRequiredViewAsType(source, R.id.iv_img_playing_set, "field 'mIvImgPlayingSet'", SimpleDraweeView.class);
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
    MaterialAudioProvider.CategoryHolder target = this.target;
    // A second call, or a call after the reference was cleared, fails loudly rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer points at
    // the holder even though the holder object itself lives on.
    this.target = null;

    // Nulling every view field lets the row's views be released while the holder object may still
    // be referenced elsewhere; any later access to these fields on the holder will see null.
    target.mIvPicSet = null;
    target.mTvNameSet = null;
    target.mTvTimeSet = null;
    target.mLlTagFLagClick = null;
    target.mTvTagFlagSet = null;
    target.mLlSmallImageRootSet = null;
    target.mIvImgSmallSet = null;
    target.mTvMaterialTitleSmallSet = null;
    target.mTvMaterialContentSmallSet = null;
    target.mFlPlayAudioClick = null;
    target.mIvPlayClick = null;
    target.mTvTotalDuration = null;
    target.mTvCurrDuration = null;
    target.mIvImgPlayingSet = null;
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
