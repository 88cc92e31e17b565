/*
 * Item provider that renders one monthly-income row. createHolder inflates the layout, and Butter
 * Knife binds the holder fields. bindHolder then writes the month label and the formatted income
 * sum and wires up the detail link. A tap on the link hands the bound HistoricalDetailBean to the
 * OnDetailClickListener. That listener is read when the tap happens, so one set after binding
 * still receives it.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.agency.HistoricalDetailBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class HistroricalDetailProvider extends ItemProvider {
    private OnDetailClickListener mListener;
    Context mContext;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindHolder((HistroricalDetailHolder) holder, (HistoricalDetailBean) item);
    }

    @NonNull @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createHolder(layoutInflater, parent);
    }

    @NonNull
    protected HistroricalDetailHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with no parent, so layout parameters on the layout's root are not applied and
        // the RecyclerView supplies its defaults.
        View ItemView = inflater.inflate(R.layout.historical_detail_list_item, null);
        return new HistroricalDetailHolder(ItemView);
    }

    protected void bindHolder(@NonNull final HistroricalDetailHolder holder, @NonNull final HistoricalDetailBean bean) {
        // Refreshed on every bind from the item view, so it refers to the context the list is
        // attached to.
        mContext = holder.itemView.getContext();

        holder.mouth.setText(bean.month + "月收益: ");
        // Puts the currency symbol string and a space in front of MoneyUtils.formatMoney of
        // incomeSum.
        holder.retrunPrice.setText(mContext.getString(R.string.string_money_symbol_) + " " + MoneyUtils.formatMoney(bean.incomeSum));

        // The listener captures this bean. Each bind installs a fresh listener, so a recycled
        // holder never reports the row it showed before.
        holder.checkDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onDetailClick(bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        mListener = listener;
    }

    public static class HistroricalDetailHolder extends RecyclerView.ViewHolder {
        public HistroricalDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(6284) TextView retrunPrice;
        @BindView(5950) TextView mouth;
        @BindView(4812) LinearLayout checkDetail;
    }

    public interface OnDetailClickListener {
        void onDetailClick(HistoricalDetailBean data);
    }
}
