/*
 * Binds the seven views of PromotionScoreActivity's layout to its fields by id and type, and
 * unbind clears those same fields. Both lists must match the activity's @BindView fields.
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

public class PromotionScoreActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private PromotionScoreActivity target;

    @UiThread
    public PromotionScoreActivity_ViewBinding(PromotionScoreActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another class, and the quoted
        // text names the field in that error.
        target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
        target.rewardScore = Utils.findRequiredViewAsType(source, R.id.reward_score, "field 'rewardScore'", TextView.class);
        target.deductionScore = Utils.findRequiredViewAsType(source, R.id.deduction_score, "field 'deductionScore'", TextView.class);
        target.llSroce = Utils.findRequiredViewAsType(source, R.id.ll_sroce, "field 'llSroce'", LinearLayout.class);
        target.recyclerViewPromotion = Utils.findRequiredViewAsType(source, R.id.recycler_view_promotion, "field 'recyclerViewPromotion'", BKRecyclerView.class);
        target.noPointsImg = Utils.findRequiredViewAsType(source, R.id.noPointsImg, "field 'noPointsImg'", ImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionScoreActivity target = this.target;
        // Calling unbind twice throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalScore = null;
        target.rewardScore = null;
        target.deductionScore = null;
        target.llSroce = null;
        target.recyclerViewPromotion = null;
        target.noPointsImg = null;
        target.emptyView = null;
    }
}
