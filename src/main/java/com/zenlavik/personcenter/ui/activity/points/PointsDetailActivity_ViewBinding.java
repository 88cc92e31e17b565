/*
 * Binds the title view and the detail list of PointsDetailActivity to their ids in the inflated
 * layout; unbind clears both fields and may be called only once.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * @describe 积分详情视图ButterKnife绑定
 */

public class PointsDetailActivity_ViewBinding implements Unbinder {

    private PointsDetailActivity target;

    /**
     * Throws an IllegalStateException naming the field when either id is missing from source.
     */
    @UiThread
    public PointsDetailActivity_ViewBinding(PointsDetailActivity target, View source) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mRvPointsDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_points_detail, "field 'mRvPointsDetail'", BKRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PointsDetailActivity target = this.target;
        // A repeat call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mRvPointsDetail = null;
    }
}
