/*
 * Connects RankListActivity's annotated fields to the views of its layout and clears them again.
 * The constructor looks up seven views by id and assigns them, and unbind sets the same fields to
 * null.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class RankListActivity_ViewBinding implements Unbinder {
    private RankListActivity target;

    @UiThread
    public RankListActivity_ViewBinding(RankListActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is missing from the layout or the view
        // has a different type, so a layout change shows up here at bind time.
        target.mTvDataSet = Utils.findRequiredViewAsType(source, R.id.tv_data_set, "field 'mTvDataSet'", TextView.class);
        target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
        target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
        target.mTvNewIncSet = Utils.findRequiredViewAsType(source, R.id.tv_new_inc_set, "field 'mTvNewIncSet'", TextView.class);
        target.mTvMonthSaleSet = Utils.findRequiredViewAsType(source, R.id.tv_month_sale_set, "field 'mTvMonthSaleSet'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_rank_list, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankListActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDataSet = null;
        target.mIvPicSet = null;
        target.mTvConNameSet = null;
        target.mTvConNoSet = null;
        target.mTvNewIncSet = null;
        target.mTvMonthSaleSet = null;
        target.mRecyclerView = null;
    }
}
