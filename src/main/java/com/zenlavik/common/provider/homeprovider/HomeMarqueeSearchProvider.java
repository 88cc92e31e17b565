/*
 * Shows a line of search-suggestion text in a home-page marquee list. The text color and size are
 * fixed per provider through the constructor and applied on every bind. A click passes the bean to
 * an optional listener unless ViewClickManager reports a double click. The click is then reported
 * to Sensors Data.
 */
package com.zenlavik.common.provider.homeprovider;

import android.graphics.Color;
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
import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.MarqueeSearchBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * <p>
 * 描述：首页跑马灯的展示
 * </p>
 */
public class HomeMarqueeSearchProvider extends ItemProvider {

    /**
     * A color string in the format Color.parseColor accepts. A value it rejects is replaced by
     * black at bind time, and an empty value means no color is set.
     */
    private String textColor;

    /**
     * Passed to the one-argument TextView.setTextSize, so it is read as sp.
     */
    private int textSize;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a MarqueeSearchBean, or the cast throws ClassCastException.
        bindMarqueeSearch((RankListHolder) holder, (MarqueeSearchBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
       return createRankListHolder(inflater, parent);
    }

    public HomeMarqueeSearchProvider(String textColor, int textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @NonNull
    protected RankListHolder createRankListHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the XML root's layout_* attributes are ignored.
        return new RankListHolder(inflater.inflate(R.layout.marquee_home_search_list_item, null));
    }

    protected void bindMarqueeSearch(@NonNull RankListHolder holder, @NonNull final MarqueeSearchBean search) {
        holder.itemView.getContext();
        if (search == null) {
            return;
        }
        // On an empty text the bind stops here, so a recycled holder keeps the previous bean's
        // text and click listener.
        if(org.apache.commons.lang3.StringUtils.isEmpty(search.text)){
            return;
        }

        holder.mTvMarqueeShowSet.setText(search.text);
        // Color is applied only when StringUtils.isNotEmpty holds for textColor. Otherwise the color from the
        // layout or the last bind stays.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(textColor)) {
            String fontColor = textColor;
            // The first parse only validates the string. Color.parseColor throws
            // IllegalArgumentException for an unknown format, and the catch swaps in black so the
            // second parse cannot fail.
            try {
                Color.parseColor(fontColor);
            }catch (IllegalArgumentException iae){
                fontColor = "#000000";
            }
            holder.mTvMarqueeShowSet.setTextColor(Color.parseColor(fontColor));
        }
        // Size is set on every bind, even when no color was applied.
        holder.mTvMarqueeShowSet.setTextSize(textSize);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicks that ViewClickManager treats as a double click on this item view skip the
                // callback, but the tracking call below still runs.
                if (!ViewClickManager.isDoubleClick(holder.itemView)) {
                    if (clickListener != null) {
                        clickListener.onMarqueeSearchClick(search);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class RankListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_marquee_show_set)
        TextView mTvMarqueeShowSet;

        public RankListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Optional. Clicks do nothing but tracking while it is null.
     */
    private MarqueeSearchClickListener clickListener;


    public void setClickListener(MarqueeSearchClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface MarqueeSearchClickListener {
        public void onMarqueeSearchClick(MarqueeSearchBean searchBean);
    }

}
