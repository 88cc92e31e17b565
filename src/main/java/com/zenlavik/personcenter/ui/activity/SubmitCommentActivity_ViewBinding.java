/*
 * Binds the views of a comment-submission screen to fields of SubmitCommentActivity and routes
 * four clickable views to its handler methods, in the form Butterknife generates. The constructor
 * finds each view by resource id in the given source view and casts it to the field's type. A
 * missing required view throws, and the description string names the field or method involved. For
 * each clickable view it also keeps the view in a private field, so that unbind can detach the
 * same listener later. unbind may succeed only once: it nulls every bound field on the target and
 * removes each listener, and a second call throws.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.widget.PictureRecycleViewNew;
import com.renbeto.core.recyclerview.BKRecyclerView;

import per.wsj.library.AndRatingBar;

public class SubmitCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private SubmitCommentActivity target;

  /**
   * Kept only so unbind can remove the click listener from this exact view; the other three view
   * fields below serve the same purpose for their handlers.
   */
  private View viewConfirmClick;

  private View viewCallPhoneClick;

  private View viewBackClick;

  private View viewServiceClick;

  /**
   * Every lookup runs immediately, so the source view must already hold the full layout when this
   * is constructed.
   */
  @UiThread
  public SubmitCommentActivity_ViewBinding(final SubmitCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mTvProSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_sku_set, "field 'mTvProSkuSet'", TextView.class);
    target.mTvProNumSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_num_set, "field 'mTvProNumSet'", TextView.class);
    target.mEtCommentContentClick = Utils.findRequiredViewAsType(source, R.id.et_comment_content_click, "field 'mEtCommentContentClick'", EditText.class);
    target.mIvPickExpressionClick = Utils.findRequiredViewAsType(source, R.id.iv_pick_expression_click, "field 'mIvPickExpressionClick'", ImageView.class);
    // The confirm view is both a field and a click target, so it is found untyped first and then
    // cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_confirm_click, "field 'mTvConfirmClick' and method 'onClickConfirm'");
    target.mTvConfirmClick = Utils.castView(view, R.id.tv_confirm_click, "field 'mTvConfirmClick'", TextView.class);
    viewConfirmClick = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession, so
    // a fast double tap reaches onClickConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.mRecyclerViewPictureNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_picture, "field 'mRecyclerViewPictureNew'", PictureRecycleViewNew.class);
    target.mTvRemarkLimitSet = Utils.findRequiredViewAsType(source, R.id.tv_remark_length_limit_set, "field 'mTvRemarkLimitSet'", TextView.class);
    target.rvCommentTag = Utils.findRequiredViewAsType(source, R.id.rv_comment_tag, "field 'rvCommentTag'", BKRecyclerView.class);
    target.rvLogisticsPackage = Utils.findRequiredViewAsType(source, R.id.rv_logistics_package, "field 'rvLogisticsPackage'", BKRecyclerView.class);
    target.rvLogisticsSpeed = Utils.findRequiredViewAsType(source, R.id.rv_logistics_speed, "field 'rvLogisticsSpeed'", BKRecyclerView.class);
    target.llCommentTagContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_tag_content, "field 'llCommentTagContent'", LinearLayout.class);
    target.llLogisticsComment = Utils.findRequiredViewAsType(source, R.id.ll_logistics_comment, "field 'llLogisticsComment'", LinearLayout.class);
    target.arbProduct = Utils.findRequiredViewAsType(source, R.id.arb_product, "field 'arbProduct'", AndRatingBar.class);
    target.arbLogisticsPackage = Utils.findRequiredViewAsType(source, R.id.arb_logistics_package, "field 'arbLogisticsPackage'", AndRatingBar.class);
    target.arbLogisticsSpeed = Utils.findRequiredViewAsType(source, R.id.arb_logistics_speed, "field 'arbLogisticsSpeed'", AndRatingBar.class);
    target.tvProStarDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_star_desc, "field 'tvProStarDesc'", TextView.class);
    target.tvLogisticsSpeedStartext = Utils.findRequiredViewAsType(source, R.id.tv_logistics_speed_startext, "field 'tvLogisticsSpeedStartext'", TextView.class);
    target.tvLogisticsPackageStartext = Utils.findRequiredViewAsType(source, R.id.tv_logistics_package_startext, "field 'tvLogisticsPackageStartext'", TextView.class);
    // This view and the two after it get handlers but no field on the target, so only the
    // listener-holding field is kept for them.
    view = Utils.findRequiredView(source, R.id.iv_call_phone_click, "method 'onClickCallPhone'");
    viewCallPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_click, "method 'onBackClick'");
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service_click, "method 'onClickService'");
    viewServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitCommentActivity target = this.target;
    // Guards against a second unbind, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call trips the guard above, even if this call
    // fails partway.
    this.target = null;

    target.mIvProImgSet = null;
    target.mTvProNameSet = null;
    target.mTvProPriceSet = null;
    target.mTvProSkuSet = null;
    target.mTvProNumSet = null;
    target.mEtCommentContentClick = null;
    target.mIvPickExpressionClick = null;
    target.mTvConfirmClick = null;
    target.mRecyclerViewPictureNew = null;
    target.mTvRemarkLimitSet = null;
    target.rvCommentTag = null;
    target.rvLogisticsPackage = null;
    target.rvLogisticsSpeed = null;
    target.llCommentTagContent = null;
    target.llLogisticsComment = null;
    target.arbProduct = null;
    target.arbLogisticsPackage = null;
    target.arbLogisticsSpeed = null;
    target.tvProStarDesc = null;
    target.tvLogisticsSpeedStartext = null;
    target.tvLogisticsPackageStartext = null;

    // Removing the listeners drops the anonymous listener objects, each of which captures the
    // activity; the view references are then released as well.
    viewConfirmClick.setOnClickListener(null);
    viewConfirmClick = null;
    viewCallPhoneClick.setOnClickListener(null);
    viewCallPhoneClick = null;
    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    viewServiceClick.setOnClickListener(null);
    viewServiceClick = null;
  }
}
