/*
 * ButterKnife binder for RankListFragment1. It fills seven view fields from the source view by id
 * and attaches no listeners. unbind sets them all back to null and may be called once.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class RankListFragment1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private RankListFragment1 target;

    public RankListFragment1_ViewBinding(RankListFragment1 target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type. The quoted text
        // names the field in that error.
        target.mTvDataSet = Utils.findRequiredViewAsType(source, R.id.tv_data_set, "field 'mTvDataSet'", TextView.class);
        target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", ImageView.class);
        target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
        target.mTvNewIncSet = Utils.findRequiredViewAsType(source, R.id.tv_new_inc_set, "field 'mTvNewIncSet'", TextView.class);
        target.mTvMonthSaleSet = Utils.findRequiredViewAsType(source, R.id.tv_month_sale_set, "field 'mTvMonthSaleSet'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_rank_list, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    public void unbind() {
        RankListFragment1 target = this.target;

        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its view references once its view is
        // destroyed.
        target.mTvDataSet = null;
        target.mIvPicSet = null;
        target.mTvConNameSet = null;
        target.mTvConNoSet = null;
        target.mTvNewIncSet = null;
        target.mTvMonthSaleSet = null;
        target.mRecyclerView = null;
    }
}
