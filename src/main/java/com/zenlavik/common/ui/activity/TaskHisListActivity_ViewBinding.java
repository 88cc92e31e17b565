/*
 * Binds the title bar and the list view of TaskHisListActivity from its inflated layout. This
 * binding has no click bindings, so unbind only clears the target and the two fields.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * @describe 由 ButterKnife 生成
 */
public class TaskHisListActivity_ViewBinding implements Unbinder {

    /**
     * Set to null on the first unbind, which makes a second unbind throw.
     */
    private TaskHisListActivity target;

    /**
     * findRequiredViewAsType throws if either id is missing or has the wrong type, so the layout
     * must contain both.
     */
    @UiThread
    public TaskHisListActivity_ViewBinding(TaskHisListActivity holder, View source) {
        this.target = holder;

        holder.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        holder.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskHisListActivity holder = this.target;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        holder.mTitleViewSet = null;
        holder.mRecyclerView = null;
    }
}
