/*
 * ButterKnife view binding for PersonPrivacyActivity. The constructor finds each required view in
 * source by id, casts it and stores it in the activity's field. It also makes the change-mobile
 * row call onClickChangeInfo through a debouncing click listener. unbind undoes this by nulling
 * the fields and the row's listener, and a second call throws because target is already null.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.SwitchButton;
import com.zenlavik.personcenter.R;

public class PersonPrivacyActivity_ViewBinding implements Unbinder {
  private PersonPrivacyActivity target;

  /**
   * Held only so unbind can remove the row's click listener.
   */
  private View changeMobileClickView;

  @UiThread
  public PersonPrivacyActivity_ViewBinding(final PersonPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_change_mobile_click, "field 'mLlChangeMobileClick' and method 'onClickChangeInfo'");
    target.mLlChangeMobileClick = Utils.castView(view, R.id.ll_change_mobile_click, "field 'mLlChangeMobileClick'", LinearLayout.class);
    changeMobileClickView = view;
    // DebouncingOnClickListener ignores a further click until the main thread re-enables it after
    // the first, so rapid taps reach onClickChangeInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickChangeInfo();
      }
    });
    target.mTvMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_mobile_set, "field 'mTvMobileSet'", TextView.class);
    target.mTvOpenMobileToRefer = Utils.findRequiredViewAsType(source, R.id.tv_open_phone_to_refer, "field 'mTvOpenMobileToRefer'", TextView.class);
    target.mSwitchOpenMobileToRefer = Utils.findRequiredViewAsType(source, R.id.switch_open_mobile_to_refer, "field 'mSwitchOpenMobileToRefer'", SwitchButton.class);
    target.mTvOpenMobileToMember = Utils.findRequiredViewAsType(source, R.id.tv_open_mobile_to_member, "field 'mTvOpenMobileToMember'", TextView.class);
    target.mSwitchOpenMobileToMember = Utils.findRequiredViewAsType(source, R.id.switch_open_mobile_to_member, "field 'mSwitchOpenMobileToMember'", SwitchButton.class);
    target.mTvOpenLogisticsToRefee = Utils.findRequiredViewAsType(source, R.id.tv_open_logistics_to_refee, "field 'mTvOpenLogisticsToRefee'", TextView.class);
    target.mSwitchOpenLogisticsToRefee = Utils.findRequiredViewAsType(source, R.id.switch_open_logistics_to_refee, "field 'mSwitchOpenLogisticsToRefee'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonPrivacyActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlChangeMobileClick = null;
    target.mTvMobileSet = null;
    target.mTvOpenMobileToRefer = null;
    target.mSwitchOpenMobileToRefer = null;
    target.mTvOpenMobileToMember = null;
    target.mSwitchOpenMobileToMember = null;
    target.mTvOpenLogisticsToRefee = null;
    target.mSwitchOpenLogisticsToRefee = null;

    changeMobileClickView.setOnClickListener(null);
    changeMobileClickView = null;
  }
}
