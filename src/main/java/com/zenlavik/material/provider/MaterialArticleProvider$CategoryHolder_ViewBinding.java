/*
 * Connects a CategoryHolder of MaterialArticleProvider to the views of its item layout. The
 * constructor looks up each required view by id, checks its type and stores it in the matching
 * holder field. unbind later nulls every one of those fields. The holder reference itself marks
 * the state, so unbind works only once after construction and a second call throws. Both the
 * big-image and the small-image roots are bound, so the layout must contain both.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.material.R;

public class MaterialArticleProvider$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and nulled by unbind, so null means the
   * bindings were already cleared.
   */
  private MaterialArticleProvider.CategoryHolder target;

  /**
   * Must run on the UI thread, with source being the inflated item root. findRequiredViewAsType
   * throws when an id is missing or its view has another type, and the quoted field name appears
   * in that error message.
   */
  @UiThread
  public MaterialArticleProvider$CategoryHolder_ViewBinding(
      MaterialArticleProvider.CategoryHolder target, View source) {
    this.target = target;

    // Lookups run one after another against the same source view, so the first missing id stops
    // the constructor and leaves the later fields unset.
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.mTvNameSet = Utils.findRequiredViewAsType(source, R.id.tv_name_set, "field 'mTvNameSet'", TextView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mLlTagFLagClick = Utils.findRequiredViewAsType(source, R.id.ll_tag_flag_click, "field 'mLlTagFLagClick'", LinearLayout.class);
    target.mTvTagFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_flag_set, "field 'mTvTagFlagSet'", TextView.class);
    target.mLlBigImageRootSet = Utils.findRequiredViewAsType(source, R.id.ll_type_1_big_image_root, "field 'mLlBigImageRootSet'", LinearLayout.class);
    target.mIvImgBigSet = Utils.findRequiredViewAsType(source, R.id.iv_img_big_set, "field 'mIvImgBigSet'", SimpleDraweeView.class);
    target.mTvMaterialTitleBigSet = Utils.findRequiredViewAsType(source, R.id.tv_material_title_big_set, "field 'mTvMaterialTitleBigSet'", TextView.class);
    target.mTvMaterialContentBigSet = Utils.findRequiredViewAsType(source, R.id.tv_material_content_big_set, "field 'mTvMaterialContentBigSet'", TextView.class);
    target.mLlSmallImageRootSet = Utils.findRequiredViewAsType(source, R.id.ll_type_1_small_image_root, "field 'mLlSmallImageRootSet'", LinearLayout.class);
    target.mIvImgSmallSet = Utils.findRequiredViewAsType(source, R.id.iv_img_small_set, "field 'mIvImgSmallSet'", SimpleDraweeView.class);
    target.mTvMaterialTitleSmallSet = Utils.findRequiredViewAsType(source, R.id.tv_material_title_small_set, "field 'mTvMaterialTitleSmallSet'", TextView.class);
    target.mTvMaterialContentSmallSet = Utils.findRequiredViewAsType(source, R.id.tv_material_content_small_set, "field 'mTvMaterialContentSmallSet'", TextView.class);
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
    MaterialArticleProvider.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any later unbind call fail at the
    // check above instead of clearing again.
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the holder no longer refers
    // to the views after unbinding.
    target.mIvPicSet = null;
    target.mTvNameSet = null;
    target.mTvTimeSet = null;
    target.mLlTagFLagClick = null;
    target.mTvTagFlagSet = null;
    target.mLlBigImageRootSet = null;
    target.mIvImgBigSet = null;
    target.mTvMaterialTitleBigSet = null;
    target.mTvMaterialContentBigSet = null;
    target.mLlSmallImageRootSet = null;
    target.mIvImgSmallSet = null;
    target.mTvMaterialTitleSmallSet = null;
    target.mTvMaterialContentSmallSet = null;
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
