/*
 * Wires each view field of a CategoryHolder to the matching child of one inflated row, and clears
 * those fields again on unbind. The constructor looks up every id under the given root view with
 * Utils.findRequiredViewAsType, and the quoted field name is used in its error message when a view
 * is missing or has another type. The target reference is the only state kept; unbind drops it
 * first, so a second call throws rather than running twice.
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
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MaterialImageTextProvider$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private MaterialImageTextProvider.CategoryHolder target;

  /**
   * Runs on the UI thread because it reads the view tree; source is the row's root, so each id is
   * resolved inside that single row only.
   */
  @UiThread
  public MaterialImageTextProvider$CategoryHolder_ViewBinding(MaterialImageTextProvider.CategoryHolder target, View source) {
    this.target = target;

    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.mTvNameSet = Utils.findRequiredViewAsType(source, R.id.tv_name_set, "field 'mTvNameSet'", TextView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mLlTagFLagClick = Utils.findRequiredViewAsType(source, R.id.ll_tag_flag_click, "field 'mLlTagFLagClick'", LinearLayout.class);
    target.mTvTagFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_flag_set, "field 'mTvTagFlagSet'", TextView.class);
    target.mTvMaterialContentSet = Utils.findRequiredViewAsType(source, R.id.tv_material_content_set, "field 'mTvMaterialContentSet'", TextView.class);
    target.mLlImageRootSet = Utils.findRequiredViewAsType(source, R.id.ll_image_root_set, "field 'mLlImageRootSet'", LinearLayout.class);
    target.mIvSingleImgSet = Utils.findRequiredViewAsType(source, R.id.iv_single_img_set, "field 'mIvSingleImgSet'", SimpleDraweeView.class);
    // Looked up as the library's BKRecyclerView type, so a plain RecyclerView under this id would
    // fail the type check.
    target.mRvMultiImageSet = Utils.findRequiredViewAsType(source, R.id.rv_multi_image_set, "field 'mRvMultiImageSet'", BKRecyclerView.class);
    target.mIvShareSet = Utils.findRequiredViewAsType(source, R.id.iv_share_set, "field 'mIvShareSet'", ImageView.class);
    target.mLlShareClick = Utils.findRequiredViewAsType(source, R.id.ll_share_click, "field 'mLlShareClick'", LinearLayout.class);
    target.mIvDownloadSet = Utils.findRequiredViewAsType(source, R.id.iv_download_set, "field 'mIvDownloadSet'", ImageView.class);
    target.mLlDownloadClick = Utils.findRequiredViewAsType(source, R.id.ll_download_click, "field 'mLlDownloadClick'", LinearLayout.class);
    target.mIvCollectionSet = Utils.findRequiredViewAsType(source, R.id.iv_collection_set, "field 'mIvCollectionSet'", ImageView.class);
    target.mLlCollectionClick = Utils.findRequiredViewAsType(source, R.id.ll_collection_click, "field 'mLlCollectionClick'", LinearLayout.class);
    target.mIvUpvoteSet = Utils.findRequiredViewAsType(source, R.id.iv_upvote_set, "field 'mIvUpvoteSet'", ImageView.class);
    target.mLlUpvoteClick = Utils.findRequiredViewAsType(source, R.id.ll_upvote_click, "field 'mLlUpvoteClick'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one so the field clearing still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialImageTextProvider.CategoryHolder target = this.target;
    // Copying to a local and then nulling the field makes unbind one-shot: the second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped, so the holder must not be bound or used again after this
    // point.
    target.mIvPicSet = null;
    target.mTvNameSet = null;
    target.mTvTimeSet = null;
    target.mLlTagFLagClick = null;
    target.mTvTagFlagSet = null;
    target.mTvMaterialContentSet = null;
    target.mLlImageRootSet = null;
    target.mIvSingleImgSet = null;
    target.mRvMultiImageSet = null;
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
