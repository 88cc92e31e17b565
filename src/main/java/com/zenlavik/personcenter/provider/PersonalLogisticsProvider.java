/*
 * Turns a PersonalLogisticsBean into a RecyclerView row. createViewHolder inflates
 * person_logistics_item, and bindViewHolder casts the item and fills the product image, the action
 * text, the reformatted accept time and the acceptStation detail. Each bind installs a fresh click
 * listener tied to that row's bean. The optional LogisticsClickListener field is read only when a
 * click happens.
 */
package com.zenlavik.personcenter.provider;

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
import com.zenlavik.common.model.bean.PersonalLogisticsBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DensityUtils;
import org.apache.commons.lang3.StringUtils;

public class PersonalLogisticsProvider extends ItemProvider {

    /**
     * Stays null until setListener is called; while null, onClick skips the callback and only
     * tracks the click.
     */
    private LogisticsClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        bindLogistics((PersonalLogisticsHolder) viewHolder, (PersonalLogisticsBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected PersonalLogisticsHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.person_logistics_item, null);
        return new PersonalLogisticsHolder(view);
    }

    protected void bindLogistics(@NonNull final PersonalLogisticsHolder holder, @NonNull final PersonalLogisticsBean bean) {
        holder.itemView.getContext();
        // Both branches apply the same 4 dp corner radius, so recycled rows stay rounded whichever
        // image is shown. Without a URL, the bundled logistics_default_img is set instead of
        // loading from the network.
        if (StringUtils.isNotEmpty(bean.skuImageUrl)) {
            ImageLoadUtils.loadImage(holder.mIvImageSet, bean.skuImageUrl);
            holder.mIvImageSet.setRound(DensityUtils.dpToPx(4.0F));
        } else {
            holder.mIvImageSet.setRound(DensityUtils.dpToPx(4.0F));
            holder.mIvImageSet.setImageResource(R.mipmap.logistics_default_img);
        }
        holder.mTvLogisticsStateSet.setText(bean.action);
        // acceptTime is reformatted only when StringUtils.isNotEmpty accepts it. Otherwise mTvLogisticsTimeSet is
        // cleared.
        if (StringUtils.isNotEmpty(bean.acceptTime)) {
            // Expects an accept time in "yyyy-MM-dd HH:mm:ss" form and keeps only month, day, hour
            // and minute, dropping the year and the seconds.
            String newTime = DateUtil.convertDateFormat(bean.acceptTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            holder.mTvLogisticsTimeSet.setText(newTime);
        } else {
            holder.mTvLogisticsTimeSet.setText("");
        }
        holder.mTvLogisticsDetailSet.setText(bean.acceptStation);

        // bean is final and captured here, so a click reports the bean from the latest bind of
        // this holder. The SensorsData tracking call runs after the listener, or on its own when
        // no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLogisticsClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class PersonalLogisticsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image_set)
        RoundGifImageView mIvImageSet;
        @BindView(R.id.tv_logistics_state_set)
        TextView mTvLogisticsStateSet;
        @BindView(R.id.tv_logistics_time_set)
        TextView mTvLogisticsTimeSet;
        @BindView(R.id.tv_logistics_detail_set)
        TextView mTvLogisticsDetailSet;

        public PersonalLogisticsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(LogisticsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked row's bean and is called from the row's click handler on the main
     * thread.
     */
    public interface LogisticsClickListener {
        void onLogisticsClick(PersonalLogisticsBean logisticsBean);
    }

}
