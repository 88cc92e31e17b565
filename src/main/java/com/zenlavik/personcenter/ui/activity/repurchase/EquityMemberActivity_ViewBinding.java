/*
 * Connects the views that EquityMemberActivity's fields need. The constructor looks up the back
 * button, title, search button, more layout and recycler view inside source by id and assigns them
 * to the activity's fields. It routes clicks on the back and search buttons to onClickTitle
 * through debouncing listeners, so rapid repeated taps are ignored. The two clickable views are
 * kept in fields so unbind can remove their listeners after clearing the activity's references.
 */
package com.zenlavik.personcenter.ui.activity.repurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class EquityMemberActivity_ViewBinding implements Unbinder {
  private EquityMemberActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public EquityMemberActivity_ViewBinding(final EquityMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing from
    // the layout; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvBackClick' and method 'onClickTitle'");
    target.mIvBackClick = Utils.castView(view, R.id.iv_header_back, "field 'mIvBackClick'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle(v);
      }
    });
    target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_action_click, "field 'mIvSearchClick' and method 'onClickTitle'");
    target.mIvSearchClick = Utils.castView(view, R.id.iv_action_click, "field 'mIvSearchClick'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle(v);
      }
    });
    target.mRlMoreClick = Utils.findRequiredViewAsType(source, R.id.rl_more_click, "field 'mRlMoreClick'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityMemberActivity target = this.target;
    // A second unbind throws, because the first call set target to null and also dropped the click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackClick = null;
    target.mTvTitleSet = null;
    target.mIvSearchClick = null;
    target.mRlMoreClick = null;
    target.mRecyclerView = null;

    // The listeners are removed here because they keep a reference to the activity after its
    // fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
