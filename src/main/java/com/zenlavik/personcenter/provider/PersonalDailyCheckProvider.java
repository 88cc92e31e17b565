/*
 * Supplies RecyclerView rows that each show one drawable and report clicks. createViewHolder
 * inflates person_daily_check_item into a PersonalLogisticsHolder. bindViewHolder treats the item
 * as a drawable resource id, shows it and wires a row click. The optional CheckClickListener from
 * setListener is read when a click happens, not at bind time, so it can be set or replaced after
 * rows are bound.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.ItemProvider;

public class PersonalDailyCheckProvider extends ItemProvider {

    private CheckClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The item must be an Integer resource id; any other type fails this cast with a
        // ClassCastException.
        bindImage((PersonalLogisticsHolder) viewHolder, (Integer) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected PersonalLogisticsHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null root means the layout root's own layout_ attributes are not
        // resolved against parent.
        View view = inflater.inflate(R.layout.person_daily_check_item, null);
        return new PersonalLogisticsHolder(view);
    }

    protected void bindImage(@NonNull final PersonalLogisticsHolder holder, @NonNull Integer bean) {
        holder.itemView.getContext();
        holder.mIvImageSet.setImageResource(bean);
        // Each bind replaces the row's click listener, and the callback carries no item. The click
        // is reported to SensorsDataAutoTrackHelper after the listener runs, or on its own when
        // none is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class PersonalLogisticsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image_set)
        ImageView mIvImageSet;

        public PersonalLogisticsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(CheckClickListener listener) {
        this.listener = listener;
    }

    public interface CheckClickListener {
        void onCheckClick();
    }

}
