/*
 * Shows each marquee entry as one text row and sends taps on that row, along with the entry shown,
 * to an OnMarqueeClickListener. The two overridden hooks forward to inflateHolder and bindMarquee,
 * which inflate the row layout and fill it.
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
import com.zenlavik.common.model.bean.MarqueeDocBean;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 跑马灯参数 列表
 *
 */
public class PersonMarqueeProvider extends ItemProvider<MarqueeDocBean, PersonMarqueeProvider.RankListHolder> {

    /**
     * Read at tap time; when null, taps are only tracked.
     */
    private OnMarqueeClickListener listener;


    public PersonMarqueeProvider() {
    }

    @Override
    protected void bindViewHolder(@NonNull RankListHolder holder, @NonNull MarqueeDocBean service) {
        bindMarquee(holder, service);
    }

    @Override
    @NonNull
    protected RankListHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected RankListHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return new RankListHolder(inflater.inflate(R.layout.marquee_personal_list_item,null));
    }

    protected void bindMarquee(@NonNull RankListHolder holder, @NonNull MarqueeDocBean doc){
        holder.itemView.getContext();
        // A null doc, or a docContent for which StringUtils.isEmpty returns true, ends binding early. The row's
        // previous text and click listener stay in place.
        if(doc == null){
            return;
        }
        if(org.apache.commons.lang3.StringUtils.isEmpty(doc.docContent)){
            return;
        }
        holder.mTvMarqueeShowSet.setText(doc.docContent);

        /**
         *  点击事件
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener gets the doc captured at this bind, so a recycled row reports the
                // entry it currently displays. Tracking runs on every tap.
                if(listener != null){
                    listener.onMarqueeClick(doc);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnMarqueeClickListener {
        void onMarqueeClick(MarqueeDocBean bean);
    }

    /**
     * Holds the marquee text view, filled by ButterKnife.bind in the constructor.
     */
    public static class RankListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_marquee_show_set)
        TextView mTvMarqueeShowSet;

        public RankListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
