/*
 * Binds the award-record screen's views into fields of an AwardRecordActivity and wires two
 * debounced click handlers to it; unbind undoes both. The constructor looks up each view by id
 * inside the given source view, failing with the quoted field description if a required view is
 * missing. It keeps the two clickable views in fields so unbind can detach their listeners later.
 * unbind works once per binding, because it clears target first and a second call finds it null.
 */
package com.zenlavik.common.ui.activity.redPop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class AwardRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already
     * cleared.
     */
    private AwardRecordActivity target;

    /**
     * Held only so unbind can remove the listener installed on this view.
     */
    private View typeClickView;
    private View floatServiceClickView;

    @UiThread
    public AwardRecordActivity_ViewBinding(final AwardRecordActivity target, View source) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mRvPointsDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_points_detail, "field 'mRvPointsDetail'", BKRecyclerView.class);
        target.mLlDetailByMonthClick = Utils.findRequiredViewAsType(source, R.id.ll_detail_by_month_click, "field 'mLlDetailByMonthClick'", LinearLayout.class);
        target.mTvYearMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_year_and_month_set, "field 'mTvYearMonthSet'", TextView.class);
        target.mIvArrowMonthSet = Utils.findRequiredViewAsType(source, R.id.iv_arrow_month_set, "field 'mIvArrowMonthSet'", ImageView.class);
        // This view feeds both a field and a click method, so it is found untyped first and cast
        // after; the description names both for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.ll_detail_by_type_click, "field 'mLlDetailByTypeClick' and method 'onClickSex'");
        target.mLlDetailByTypeClick = Utils.castView(view, R.id.ll_detail_by_type_click, "field 'mLlDetailByTypeClick'", LinearLayout.class);
        typeClickView = view;
        // The debouncing listener drops clicks that follow another too quickly, so repeated taps
        // run onClickSex once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSex();
            }
        });
        target.mTvYearTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_by_type_set, "field 'mTvYearTypeSet'", TextView.class);
        target.mIvArrowTypeSet = Utils.findRequiredViewAsType(source, R.id.iv_arrow_type_set, "field 'mIvArrowTypeSet'", ImageView.class);
        // Only a click method is bound here, so the view is not cast or stored on the target.
        view = Utils.findRequiredView(source, R.id.iv_float_service_click, "method 'onClickFloatService'");
        floatServiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFloatService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AwardRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets makes any later unbind call fail the null check
        // above.
        this.target = null;

        target.mTitleViewSet = null;
        target.mRvPointsDetail = null;
        target.mLlDetailByMonthClick = null;
        target.mTvYearMonthSet = null;
        target.mIvArrowMonthSet = null;
        target.mLlDetailByTypeClick = null;
        target.mTvYearTypeSet = null;
        target.mIvArrowTypeSet = null;

        // Removing the listeners drops the anonymous handlers, which hold the target activity.
        typeClickView.setOnClickListener(null);
        typeClickView = null;
        floatServiceClickView.setOnClickListener(null);
        floatServiceClickView = null;
    }
}
