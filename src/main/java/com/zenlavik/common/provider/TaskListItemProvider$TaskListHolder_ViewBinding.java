/*
 * Binds the view fields of TaskListItemProvider.TaskListHolder to the child views of a task list
 * row, and later releases them. The constructor looks up each field in the source view by its R.id
 * and keeps the holder. unbind first clears the stored holder and then nulls every field the
 * constructor set, so the two calls must run in that order and unbind can succeed only once.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

import pl.droidsonroids.gif.GifImageView;

public class TaskListItemProvider$TaskListHolder_ViewBinding implements Unbinder {
  private TaskListItemProvider.TaskListHolder target;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw if the id is not found under
   * source or, for the typed calls, if the view is not of the given class; the quoted field name
   * goes into that error message. view_line and view_space are bound as plain View, so they accept
   * any view type.
   */
  @UiThread
  public TaskListItemProvider$TaskListHolder_ViewBinding(TaskListItemProvider.TaskListHolder target,
      View source) {
    this.target = target;

    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", GifImageView.class);
    target.mTvTaskNameSet = Utils.findRequiredViewAsType(source, R.id.tv_task_name_set, "field 'mTvTaskNameSet'", TextView.class);
    target.mTvTaskDescSet = Utils.findRequiredViewAsType(source, R.id.tv_task_desc_set, "field 'mTvTaskDescSet'", TextView.class);
    target.mTvPointCountSet = Utils.findRequiredViewAsType(source, R.id.tv_point_count_set, "field 'mTvPointCountSet'", TextView.class);
    target.mTvPointTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_point_type_set, "field 'mTvPointTypeSet'", TextView.class);
    target.mTvActionToClick = Utils.findRequiredViewAsType(source, R.id.tv_action_to_click, "field 'mTvActionToClick'", TextView.class);
    target.mLlFinishTimeRootSet = Utils.findRequiredViewAsType(source, R.id.ll_finish_time_root_set, "field 'mLlFinishTimeRootSet'", LinearLayout.class);
    target.mTvFinishTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_finish_time_set, "field 'mTvFinishTimeSet'", TextView.class);
    target.mViewLineSet = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLineSet'");
    target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpaceSet'");
  }

  @CallSuper
  @Override
  public void unbind() {
    TaskListItemProvider.TaskListHolder target = this.target;
    // The holder reference is cleared before the fields, so a second unbind call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mIvIconSet = null;
    target.mTvTaskNameSet = null;
    target.mTvTaskDescSet = null;
    target.mTvPointCountSet = null;
    target.mTvPointTypeSet = null;
    target.mTvActionToClick = null;
    target.mLlFinishTimeRootSet = null;
    target.mTvFinishTimeSet = null;
    target.mViewLineSet = null;
    target.mViewSpaceSet = null;
  }
}
