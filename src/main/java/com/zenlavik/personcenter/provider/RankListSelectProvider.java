/*
 * Supplies rows for picking an award period from AwardParamsBean items in a list driven by the
 * ItemProvider base. createViewHolder inflates rank_list_select_item into a holder filled by
 * ButterKnife, and bindViewHolder casts and forwards to bindItem. bindItem writes the period text
 * and installs a click handler that reports the bound award to the listener registered through
 * setListener. The listener is read on each click, so it may be set before or after rows are
 * bound.
 */
package com.zenlavik.personcenter.provider;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.AwardParamsBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class RankListSelectProvider extends ItemProvider {
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Assumes only AwardParamsBean items reach this provider; other types throw
        // ClassCastException.
        bindItem((RankListHolder) holder, (AwardParamsBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected RankListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the root's layout_* attributes are not resolved against
        // the list.
        return new RankListHolder(inflater.inflate(R.layout.rank_list_select_item, null));
    }

    protected void bindItem(@NonNull RankListHolder rankListHolder, @NonNull AwardParamsBean award) {
        // A null award leaves the recycled row's old text and click handler in place.
        if (award == null) {
            return;
        }

        // year, month and person are joined with fixed characters: month 3 and person 10 end in
        // "3月前10名".
        rankListHolder.mTvTearSet.setText(award.year + "年" + award.month + "月前" + award.person + "名");
        // The size is forced to 16sp in code on every bind, overriding whatever the layout sets.
        rankListHolder.mTvTearSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // A new listener replaces the previous one on each bind, so a recycled row reports the
        // award it currently shows.
        rankListHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, the click is only tracked.
                if (listener != null)
                    listener.onAwardSelected(award);
                // Tracking runs after the callback, so it happens even if the callback changes the
                // list.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class RankListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_tear_set)
        TextView mTvTearSet;
        @BindView(R2.id.tv_month_set)
        TextView mTvMonthSet;
        @BindView(R2.id.tv_count_set)
        TextView mTvCountSet;

        public RankListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by every row this provider binds; one listener serves them all.
     */
    private OnAwardSelectListener listener;

    public interface OnAwardSelectListener {
        void onAwardSelected(AwardParamsBean award);
    }

    public void setListener(OnAwardSelectListener listener) {
        this.listener = listener;
    }
}
