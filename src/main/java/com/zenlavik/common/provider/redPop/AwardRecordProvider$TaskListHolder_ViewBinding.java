/*
 * Binds the views of an award record row into a TaskListHolder and releases them again. The
 * constructor looks up each child of the row by id and stores it in the holder's field; unbind
 * then nulls those fields and its own target reference, so it can run only once.
 */
package com.zenlavik.common.provider.redPop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class AwardRecordProvider$TaskListHolder_ViewBinding implements Unbinder {
  private AwardRecordProvider.TaskListHolder target;

  @UiThread
  public AwardRecordProvider$TaskListHolder_ViewBinding(AwardRecordProvider.TaskListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the layout and the holder's field types must stay in step.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", RoundGifImageView.class);
    target.mTvTaskNameSet = Utils.findRequiredViewAsType(source, R.id.tv_task_name_set, "field 'mTvTaskNameSet'", TextView.class);
    target.mTvActionToClick = Utils.findRequiredViewAsType(source, R.id.tv_action_to_click, "field 'mTvActionToClick'", TextView.class);
    target.mLlFinishTimeRootSet = Utils.findRequiredViewAsType(source, R.id.ll_finish_time_root_set, "field 'mLlFinishTimeRootSet'", LinearLayout.class);
    target.mTvFinishTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_finish_time_set, "field 'mTvFinishTimeSet'", TextView.class);
    // These two are fetched as plain View, so no type check applies to them.
    target.mViewLineSet = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLineSet'");
    target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardRecordProvider.TaskListHolder target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mIvIconSet = null;
    target.mTvTaskNameSet = null;
    target.mTvActionToClick = null;
    target.mLlFinishTimeRootSet = null;
    target.mTvFinishTimeSet = null;
    target.mViewLineSet = null;
    target.mViewSpaceSet = null;
  }
}
