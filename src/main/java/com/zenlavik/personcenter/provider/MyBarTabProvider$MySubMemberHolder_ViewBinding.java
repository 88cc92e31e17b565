/*
 * Looks up the three views of a category tab row by id in the row view and stores them in a
 * MySubMemberHolder, then sets those fields back to null on unbind. The constructor fills the
 * fields. unbind may run only once, because a second call finds target already null and throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

/**
 * @Description : 标签
 */
public class MyBarTabProvider$MySubMemberHolder_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind. A null value means the binding was already cleared.
   */
  private MyBarTabProvider.MySubMemberHolder target;

  @UiThread
  public MyBarTabProvider$MySubMemberHolder_ViewBinding(MyBarTabProvider.MySubMemberHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row or the
    // view there has another class.
    target.mTvBarTabClick = Utils.findRequiredViewAsType(source, R.id.tv_bar_tab_click, "field 'mTvBarTabClick'", TextView.class);
    target.mIvTabBackgroundSet = Utils.findRequiredViewAsType(source, R.id.iv_tab_background_set, "field 'mIvTabBackgroundSet'", ImageView.class);
    target.mTvNewCountSet = Utils.findRequiredViewAsType(source, R.id.tv_new_count_set, "field 'mTvNewCountSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBarTabProvider.MySubMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBarTabClick = null;
    target.mIvTabBackgroundSet = null;
    target.mTvNewCountSet = null;
  }
}
