/*
 * Connects a BargainHomeHolder to the views of one inflated list row and later lets go of them.
 * The constructor finds fifteen views in the source view by resource id and stores each in the
 * matching holder field. unbind clears those same fields. The two calls are meant to pair up once
 * each, in that order, and a second unbind throws because the target reference is already gone.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.market.R;
import com.zenlavik.market.provider.BargainHomeProvider.BargainHomeHolder;
import com.zenlavik.market.widget.BargainProgressView;

public class BargainHomeProvider$BargainHomeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is set in the constructor and nulled by unbind, and that
   * null is how a repeated unbind is detected.
   */
  private BargainHomeHolder target;

  @UiThread
  public BargainHomeProvider$BargainHomeHolder_ViewBinding(BargainHomeHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. ButterKnife's findRequiredViewAsType throws an exception naming
    // the field when the id is missing from the layout, and the class argument checks the view's
    // type, so the layout and the holder fields must stay in step.
    target.mIvProImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProImageSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProNameSet'", TextView.class);
    target.bargainProgressView = Utils.findRequiredViewAsType(source, R.id.bargainProgressView, "field 'bargainProgressView'", BargainProgressView.class);
    target.mTvSuccessSet = Utils.findRequiredViewAsType(source, R.id.tv_success_set, "field 'mTvSuccessSet'", TextView.class);
    target.mLl123Root = Utils.findRequiredViewAsType(source, R.id.ll_123_root_set, "field 'mLl123Root'", LinearLayout.class);
    target.mTv1Set = Utils.findRequiredViewAsType(source, R.id.tv_1_set, "field 'mTv1Set'", TextView.class);
    target.mTv2Set = Utils.findRequiredViewAsType(source, R.id.tv_2_set, "field 'mTv2Set'", TextView.class);
    target.mTv3Set = Utils.findRequiredViewAsType(source, R.id.tv_3_set, "field 'mTv3Set'", TextView.class);
    target.mTvDisSet = Utils.findRequiredViewAsType(source, R.id.tv_dis_set, "field 'mTvDisSet'", TextView.class);
    target.mTvToEndSet = Utils.findRequiredViewAsType(source, R.id.tv_to_end_set, "field 'mTvToEndSet'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.CountdownView, "field 'mCountdownView'", CountdownView.class);
    target.mTvActionClick = Utils.findRequiredViewAsType(source, R.id.tv_action_click, "field 'mTvActionClick'", TextView.class);
    // These three are plain Views, so they are found without a type check.
    target.mViewLineSet = Utils.findRequiredView(source, R.id.view_line_set, "field 'mViewLineSet'");
    target.mViewSet1 = Utils.findRequiredView(source, R.id.view_set_1, "field 'mViewSet1'");
    target.mViewSet2 = Utils.findRequiredView(source, R.id.view_set_2, "field 'mViewSet2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainHomeHolder target = this.target;
    // The target reference is dropped before its fields are cleared, so any later call lands on
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer refers to the row's views once unbound.
    target.mIvProImageSet = null;
    target.mTvProNameSet = null;
    target.bargainProgressView = null;
    target.mTvSuccessSet = null;
    target.mLl123Root = null;
    target.mTv1Set = null;
    target.mTv2Set = null;
    target.mTv3Set = null;
    target.mTvDisSet = null;
    target.mTvToEndSet = null;
    target.mCountdownView = null;
    target.mTvActionClick = null;
    target.mViewLineSet = null;
    target.mViewSet1 = null;
    target.mViewSet2 = null;
  }
}
