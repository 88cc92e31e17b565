/*
 * Binds the activity's view fields and click handlers against a root view, in the form ButterKnife
 * generates. The constructor looks up each id in source, stores the view in the activity's field
 * and fails if a required view is missing or has the wrong type. For each of the three clickable
 * ids it also keeps the view and attaches a listener that calls the matching activity method.
 * unbind undoes this by clearing every field and listener, and it may succeed only once.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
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

public class AgencyResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private AgencyResultActivity target;

  /**
   * The three click views are kept here so unbind can still detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View viewApplyAgainClick;

  private View viewGoAroundClickB;

  private View viewGoAroundClickS;

  @UiThread
  public AgencyResultActivity_ViewBinding(final AgencyResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view has another type.
    target.mIvStateImgSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvStateImgSet'", ImageView.class);
    target.mTvStateSet = Utils.findRequiredViewAsType(source, R.id.tv_state_set, "field 'mTvStateSet'", TextView.class);
    target.mTvStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_state_desc_set, "field 'mTvStateDescSet'", TextView.class);
    target.mLlErweimaRootSet = Utils.findRequiredViewAsType(source, R.id.ll_erweima_root_set, "field 'mLlErweimaRootSet'", LinearLayout.class);
    target.mIvErweimaSet = Utils.findRequiredViewAsType(source, R.id.iv_erweima_set, "field 'mIvErweimaSet'", SimpleDraweeView.class);
    target.mLlApplyFailRootSet = Utils.findRequiredViewAsType(source, R.id.ll_apply_fail_root_set, "field 'mLlApplyFailRootSet'", LinearLayout.class);
    // Clickable views are first found untyped and then cast for the field, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_apply_again_click, "field 'mTvApplyAgainClick' and method 'onClickApplyAgain'");
    target.mTvApplyAgainClick = Utils.castView(view, R.id.tv_apply_again_click, "field 'mTvApplyAgainClick'", TextView.class);
    viewApplyAgainClick = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // onClickApplyAgain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApplyAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_around_click_s, "field 'mTvGoAroundClickS' and method 'onClickGoAroundSmall'");
    target.mTvGoAroundClickS = Utils.castView(view, R.id.tv_go_around_click_s, "field 'mTvGoAroundClickS'", TextView.class);
    viewGoAroundClickS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoAroundSmall();
      }
    });
    // The big go-around container is bound only as a field, and its click handler sits on the text
    // view inside it.
    target.mLlGoAroundClickB = Utils.findRequiredViewAsType(source, R.id.ll_go_around_click_b, "field 'mLlGoAroundClickB'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_around_click_b, "field 'mTvGoAroundClickB' and method 'onClickGoAroundBig'");
    target.mTvGoAroundClickB = Utils.castView(view, R.id.tv_go_around_click_b, "field 'mTvGoAroundClickB'", TextView.class);
    viewGoAroundClickB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoAroundBig();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStateImgSet = null;
    target.mTvStateSet = null;
    target.mTvStateDescSet = null;
    target.mLlErweimaRootSet = null;
    target.mIvErweimaSet = null;
    target.mLlApplyFailRootSet = null;
    target.mTvApplyAgainClick = null;
    target.mTvGoAroundClickS = null;
    target.mLlGoAroundClickB = null;
    target.mTvGoAroundClickB = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity through target.
    viewApplyAgainClick.setOnClickListener(null);
    viewApplyAgainClick = null;
    viewGoAroundClickS.setOnClickListener(null);
    viewGoAroundClickS = null;
    viewGoAroundClickB.setOnClickListener(null);
    viewGoAroundClickB = null;
  }
}
