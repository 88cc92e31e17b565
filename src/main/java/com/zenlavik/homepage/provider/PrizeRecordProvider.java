/*
 * Supplies prize record rows to a RecyclerView list through the ItemProvider hooks:
 * createViewHolder inflates the row layout into a PrizeRecordHolder, and bindViewHolder fills it
 * from a PrizeRecordBean.RecordResultBean via bindRecord. Holders are reused, so bindRecord writes
 * every text and both visibilities in both branches, and a reused holder keeps no value from an
 * earlier row.
 */
package com.zenlavik.homepage.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.model.bean.PrizeRecordBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * Binds one prize record row: creation time, win time, masked name, number and a divider line.
 * Each text field falls back to "/" when StringUtils.isEmpty reports its value.
 */
public class PrizeRecordProvider extends ItemProvider<PrizeRecordBean.RecordResultBean, PrizeRecordProvider.PrizeRecordHolder> {

    @Override
    protected void bindViewHolder(@NonNull PrizeRecordHolder viewHolder, @NonNull PrizeRecordBean.RecordResultBean recordResultBean) {
        bindRecord(viewHolder, recordResultBean);
    }

    @NonNull
    @Override
    protected PrizeRecordHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }


    @NonNull
    protected PrizeRecordHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null root the row is inflated unattached, and LayoutInflater builds no
        // LayoutParams from the layout root's attributes; the parent argument is not passed.
        return new PrizeRecordHolder(inflater.inflate(R.layout.prize_record_list_item, null));
    }

    /**
     * Each check uses StringUtils.isEmpty, which is true for null as well as "", so a missing
     * field never reaches replace or the masking call.
     */
    protected void bindRecord(@NonNull PrizeRecordHolder viewHolder, @NonNull PrizeRecordBean.RecordResultBean recordResultBean) {
        if (recordResultBean == null) {
            return;
        }

        if (org.apache.commons.lang3.StringUtils.isEmpty(recordResultBean.createDt)) {
            viewHolder.mTvCreateDtSet.setText("/");
        } else {
            // Spaces become line breaks, so a value like "A B" shows "A" and "B" on two lines.
            viewHolder.mTvCreateDtSet.setText(recordResultBean.createDt.replace(" ", "\n"));
        }

        if (org.apache.commons.lang3.StringUtils.isEmpty(recordResultBean.winDt)) {
            viewHolder.mTvWinDtSet.setText("/");
        } else {
            viewHolder.mTvWinDtSet.setText(recordResultBean.winDt.replace(" ", "\n"));
        }

        if (org.apache.commons.lang3.StringUtils.isEmpty(recordResultBean.conName)) {
            viewHolder.mTvConNameSet.setText("/");
        } else {
            // The name goes through TextMaskUtils.maskNameMedium together with conNo; this runs
            // whenever conName is non-empty, even if conNo is empty.
            viewHolder.mTvConNameSet.setText(TextMaskUtils.maskNameMedium(recordResultBean.conName, recordResultBean.conNo));
        }

        if (org.apache.commons.lang3.StringUtils.isEmpty(recordResultBean.conNo)) {
            viewHolder.mTvConNoSet.setText("/");
            // The view is hidden right after, so the "/" placeholder is not seen.
            viewHolder.mTvConNoSet.setVisibility(View.GONE);
        } else {
            viewHolder.mTvConNoSet.setText(recordResultBean.conNo);
            // VISIBLE is set again because a reused holder may still carry GONE from an earlier
            // row.
            viewHolder.mTvConNoSet.setVisibility(View.VISIBLE);
        }

        // Compares the holder's absolute adapter position with getAdapter2().getItemCount(); the
        // divider is hidden only when the two are equal and shown otherwise.
        if (viewHolder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {
            viewHolder.mViewLine.setVisibility(View.GONE);
        } else {
            viewHolder.mViewLine.setVisibility(View.VISIBLE);
        }
    }

    public static class PrizeRecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_create_dt_set)
        TextView mTvCreateDtSet;
        @BindView(R.id.tv_win_dt_set)
        TextView mTvWinDtSet;
        @BindView(R.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R.id.view_line)
        View mViewLine;

        public PrizeRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
