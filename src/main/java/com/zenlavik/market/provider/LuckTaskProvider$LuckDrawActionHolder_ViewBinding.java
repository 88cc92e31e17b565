/*
 * Connects a LuckTaskProvider.LuckDrawActionHolder to the five views of one inflated task-group
 * row, looking each up by id in source, and clears them again in unbind. ButterKnife.bind in the
 * holder's constructor creates it.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class LuckTaskProvider$LuckDrawActionHolder_ViewBinding implements Unbinder {
    private LuckTaskProvider.LuckDrawActionHolder holder;

    @UiThread
    public LuckTaskProvider$LuckDrawActionHolder_ViewBinding(LuckTaskProvider.LuckDrawActionHolder holder, View source) {
        this.holder = holder;
        holder.mTvStimulateNameSet = Utils.findRequiredViewAsType(source, R.id.tv_stimulate_name_set, "field 'mTvStimulateNameSet'", TextView.class);
        // The nested list must be a BKRecyclerView because setupTaskList calls its pull-refresh
        // and load-more switches; any other view type under this id throws here.
        holder.mRvSmallTask = Utils.findRequiredViewAsType(source, R.id.recycler_view_task, "field 'mRvSmallTask'", BKRecyclerView.class);
        holder.mLlCheckAllClick = Utils.findRequiredViewAsType(source, R.id.ll_check_all_click, "field 'mLlCheckAllClick'", LinearLayout.class);
        holder.mTvExtendSet = Utils.findRequiredViewAsType(source, R.id.tv_extend_set, "field 'mTvExtendSet'", TextView.class);
        holder.mIvExtendSet = Utils.findRequiredViewAsType(source, R.id.iv_extend_set, "field 'mIvExtendSet'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LuckTaskProvider.LuckDrawActionHolder target = holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so that a second unbind throws rather than repeating the clear.
        holder = null;

        target.mTvStimulateNameSet = null;
        target.mRvSmallTask = null;
        target.mLlCheckAllClick = null;
        target.mTvExtendSet = null;
        target.mIvExtendSet = null;
    }
}
