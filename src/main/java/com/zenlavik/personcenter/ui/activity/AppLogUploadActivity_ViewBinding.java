/*
 * Wires AppLogUploadActivity's fields and click handling to an inflated view, and undoes that
 * wiring. The constructor looks up each view by id and assigns it to the activity field. The four
 * clickable views also get a debouncing listener that forwards to the activity's onClick, and they
 * are kept in fields so unbind can remove those listeners. unbind may run only once, because it
 * clears target first and a second call throws IllegalStateException.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class AppLogUploadActivity_ViewBinding implements Unbinder {
  private AppLogUploadActivity target;

  /**
   * Kept only so unbind can detach the listener; set in the constructor together with the activity
   * field for the same view.
   */
  private View selectDateClickView;

  private View uploadLogClickView;

  private View uploadFinishClickView;

  private View uploadAgainClickView;

  @UiThread
  public AppLogUploadActivity_ViewBinding(final AppLogUploadActivity target, View source) {
    this.target = target;

    View view;
    target.mLlUploadInitRootSet_1 = Utils.findRequiredViewAsType(source, R.id.ll_upload_un_root_set, "field \'mLlUploadInitRootSet_1\'", LinearLayout.class);
    // One findRequiredView call serves both the field and the click listener, which is why the
    // message names both; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.ll_select_date_click, "field \'mLlSelectDateClick\' and method \'onClick\'");
    target.mLlSelectDateClick = Utils.castView(view, R.id.ll_select_date_click, "field \'mLlSelectDateClick\'", LinearLayout.class);
    selectDateClickView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDateSet = Utils.findRequiredViewAsType(source, R.id.tv_date_set, "field \'mTvDateSet\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_log_click, "field \'mTvUploadLogClick\' and method \'onClick\'");
    target.mTvUploadLogClick = Utils.castView(view, R.id.tv_upload_log_click, "field \'mTvUploadLogClick\'", TextView.class);
    uploadLogClickView = view;
    // The upload button goes through the same debouncing, so a fast double tap does not start the
    // upload flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlUploadIngRootSet_2 = Utils.findRequiredViewAsType(source, R.id.ll_upload_ing_root_set, "field \'mLlUploadIngRootSet_2\'", LinearLayout.class);
    target.mUpgradeProgressbar = Utils.findRequiredViewAsType(source, R.id.upgrade_progressbar, "field \'mUpgradeProgressbar\'", ProgressBar.class);
    target.mLlUploadSuccessRootSet_3 = Utils.findRequiredViewAsType(source, R.id.ll_upload_success_root_set, "field \'mLlUploadSuccessRootSet_3\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_finish_click, "field \'mTvUploadFinishClick\' and method \'onClick\'");
    target.mTvUploadFinishClick = Utils.castView(view, R.id.tv_upload_finish_click, "field \'mTvUploadFinishClick\'", TextView.class);
    uploadFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlUploadFailRootSet_4 = Utils.findRequiredViewAsType(source, R.id.ll_upload_fail_root_set, "field \'mLlUploadFailRootSet_4\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_again_click, "field \'mTvUploadAgainClick\' and method \'onClick\'");
    target.mTvUploadAgainClick = Utils.castView(view, R.id.tv_upload_again_click, "field \'mTvUploadAgainClick\'", TextView.class);
    uploadAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLogUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the check above
    // instead of touching the views twice.
    this.target = null;

    target.mLlUploadInitRootSet_1 = null;
    target.mLlSelectDateClick = null;
    target.mTvDateSet = null;
    target.mTvUploadLogClick = null;
    target.mLlUploadIngRootSet_2 = null;
    target.mUpgradeProgressbar = null;
    target.mLlUploadSuccessRootSet_3 = null;
    target.mTvUploadFinishClick = null;
    target.mLlUploadFailRootSet_4 = null;
    target.mTvUploadAgainClick = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // holds.
    selectDateClickView.setOnClickListener(null);
    selectDateClickView = null;
    uploadLogClickView.setOnClickListener(null);
    uploadLogClickView = null;
    uploadFinishClickView.setOnClickListener(null);
    uploadFinishClickView = null;
    uploadAgainClickView.setOnClickListener(null);
    uploadAgainClickView = null;
  }
}
