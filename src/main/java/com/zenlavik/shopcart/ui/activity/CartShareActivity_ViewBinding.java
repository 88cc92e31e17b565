/*
 * Binds CartShareActivity's annotated view fields to views in the inflated layout and wires its
 * two click handlers, then undoes both in unbind. The constructor looks up each view by id,
 * failing if it is missing or of the wrong type, and routes clicks on the select-all and commit
 * views to onClickSelectAll and onClickCommit through debouncing listeners. unbind clears the
 * target's fields and the listeners and may run only once.
 */
package com.zenlavik.shopcart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.shopcart.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CartShareActivity_ViewBinding implements Unbinder {

    private CartShareActivity target;

    /**
     * Kept so unbind can detach the listener from the exact view it was set on, after the target's
     * fields are nulled.
     */
    private View viewSelectAllClick;

    private View viewCommitClick;

    @UiThread
    public CartShareActivity_ViewBinding(CartShareActivity target, View source) {
        this.target = target;
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
        // The description names both field and method so a missing view's error says what needed
        // it; castView then checks it is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.ll_select_all_click, "field 'mLlSelectAllClick' and method 'onClickSelectAll'");
        target.mLlSelectAllClick = Utils.castView(view, R.id.ll_select_all_click, "field 'mLlSelectAllClick'", LinearLayout.class);
        viewSelectAllClick = view;
        // The debouncing listener suppresses rapid repeat clicks before the activity's own
        // ViewClickManager check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectAll();
            }
        });
        target.mIvSelectAllClick = Utils.findRequiredViewAsType(source, R.id.iv_select_all_click, "field 'mIvSelectAllClick'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_commit_click, "field 'mRlCommitClick' and method 'onClickCommit'");
        target.mRlCommitClick = Utils.castView(view2, R.id.rl_commit_click, "field 'mRlCommitClick'", RelativeLayout.class);
        viewCommitClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCommit();
            }
        });
        target.mTvCommitTextSet = Utils.findRequiredViewAsType(source, R.id.tv_commit_text_set, "field 'mTvCommitTextSet'", TextView.class);
        target.mRlCommitBg = Utils.findRequiredViewAsType(source, R.id.rl_commit_bg, "field 'mRlCommitBg'", RelativeLayout.class);
        target.mTvCommitTextSetInvis = Utils.findRequiredViewAsType(source, R.id.tv_commit_text_set_invis, "field 'mTvCommitTextSetInvis'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartShareActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mRecyclerView = null;
        target.mLlSelectAllClick = null;
        target.mIvSelectAllClick = null;
        target.mRlCommitClick = null;
        target.mTvCommitTextSet = null;
        target.mRlCommitBg = null;
        target.mTvCommitTextSetInvis = null;

        // Removing the listeners drops their references to the activity.
        viewSelectAllClick.setOnClickListener(null);
        viewSelectAllClick = null;
        viewCommitClick.setOnClickListener(null);
        viewCommitClick = null;
    }
}
