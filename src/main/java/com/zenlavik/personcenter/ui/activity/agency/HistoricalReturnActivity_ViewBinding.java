/*
 * Binds the five views of HistoricalReturnActivity's layout onto its fields and clears them again.
 * The constructor looks each view up by id in the given root view and casts it to its field's
 * type. unbind releases the same fields and can be called only once.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class HistoricalReturnActivity_ViewBinding implements Unbinder {
    private HistoricalReturnActivity target;

    /**
     * Each lookup uses Utils.findRequiredViewAsType, so a missing or mistyped view fails at bind
     * time, and the quoted field name appears in that error.
     */
    @UiThread
    public HistoricalReturnActivity_ViewBinding(HistoricalReturnActivity target, View source) {
        this.target = target;

        target.mLlDetailByMonthClick = Utils.findRequiredViewAsType(source, R.id.ll_detail_by_month_click, "field 'mLlDetailByMonthClick'", LinearLayout.class);
        target.mRvHistoricalReturn = Utils.findRequiredViewAsType(source, R.id.recycler_view_historical_return, "field 'mRvHistoricalReturn'", BKRecyclerView.class);
        target.mTvYearSet = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'mTvYearSet'", TextView.class);
        target.noPointsImg = Utils.findRequiredViewAsType(source, R.id.noPointsImg, "field 'noPointsImg'", ImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoricalReturnActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlDetailByMonthClick = null;
        target.mRvHistoricalReturn = null;
        target.mTvYearSet = null;
        target.noPointsImg = null;
        target.emptyView = null;
    }
}
