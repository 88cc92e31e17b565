/*
 * Binds one notice line of the home marquee. It shows the notice text, picks an icon from the
 * notice type, and passes the notice to a click listener. Items are cast to MarqueeDocBean.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MarqueeDocBean;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.recyclerview.BaseItemProvider;

/**
 * 首页通知的provider
 */

public class HomeMarqueeProvider extends BaseItemProvider {

    private MarqueeClickListener clickListener;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createRankListHolder(inflater, parent);
    }

    @NonNull
    protected RankListHolder createRankListHolder(@NonNull final LayoutInflater inflater,@NonNull final ViewGroup parent) {
        // Inflated without a parent, so the root's XML layout parameters are dropped.
        return new RankListHolder(inflater.inflate(R.layout.marquee_home_list_item, null));
    }

    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindMarquee((RankListHolder)holder, (MarqueeDocBean) item);
    }

    protected void bindMarquee(@NonNull final RankListHolder holder,@NonNull final MarqueeDocBean marquee) {
        final Context context = holder.itemView.getContext();
        // A null notice or empty text returns early, leaving a recycled holder with the previous
        // item's text, icon and click listener.
        if (marquee==null||org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) marquee.docContent)){
            return;
        }
        holder.mTvMarqueeShowSet.setText(marquee.docContent);
        // Types 1, 2 and 3 each pick their own icon; any other type leaves the icon from the
        // layout or from a recycled item.
        if (marquee.docType==1){
            holder.mIvImgSet.setImageResource(R.mipmap.zeng);
        }else if (marquee.docType==2){
            holder.mIvImgSet.setImageResource(R.mipmap.quan);
        }else if (marquee.docType==3){
            holder.mIvImgSet.setImageResource(R.mipmap.fu);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener!=null){
                    // The listener gets the bean captured at bind time; the click is tracked by
                    // Sensors Data afterwards either way.
                    clickListener.onMarqueeClick(marquee);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Replaces any earlier listener; with null, clicks are only tracked.
     */
    public void setMarqueeClickListener(MarqueeClickListener listener) {
        this.clickListener = listener;
    }

    public interface MarqueeClickListener{
        void onMarqueeClick(MarqueeDocBean marquee);
    }

    public static class RankListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_img_set)
        ImageView mIvImgSet;
        @BindView(R2.id.tv_marquee_show_set)
        TextView mTvMarqueeShowSet;

        public RankListHolder(View itemView) {
            super(itemView);
            // Fills the two annotated fields through the generated RankListHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }
}
