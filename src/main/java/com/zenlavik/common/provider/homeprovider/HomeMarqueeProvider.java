/*
 * Shows one marquee line on the home page: a text with an icon chosen by the bean's docType. It
 * reports clicks to a listener set through setClickListener. Rows are built from
 * marquee_home_list_item, and the bean type must be MarqueeDocBean.
 */
package com.zenlavik.common.provider.homeprovider;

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
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.MarqueeDocBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * <p>
 * 描述：首页跑马灯的展示
 * </p>
 */
public class HomeMarqueeProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a MarqueeDocBean, or the cast throws ClassCastException.
        bindMarquee((RankListHolder) holder, (MarqueeDocBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
       return createRankListHolder(inflater, parent);
    }

    @NonNull
    protected RankListHolder createRankListHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the layout root's layout_* attributes are not applied.
        return new RankListHolder(inflater.inflate(R.layout.marquee_home_list_item, null));
    }

    /**
     * Shows docContent with an icon chosen by docType. Nothing is bound when StringUtils.isEmpty holds for
     * docContent.
     */
    protected void bindMarquee(@NonNull RankListHolder holder, @NonNull final MarqueeDocBean marquee) {
        holder.itemView.getContext();
        if (marquee == null) {
            return;
        }
        // The early return skips both the text and the listener, so a recycled holder keeps the
        // text, icon and click target of its previous bean.
        if(org.apache.commons.lang3.StringUtils.isEmpty(marquee.docContent)){
            return;
        }

        holder.mTvMarqueeShowSet.setText(marquee.docContent);
        // Only types 1 to 3 set an icon. Any other value leaves the icon from the layout or from
        // the last bind.
        if (marquee.docType == 1) {
            holder.mIvImgSet.setImageResource(R.mipmap.zeng);
        } else if (marquee.docType == 2) {
            holder.mIvImgSet.setImageResource(R.mipmap.quan);
        } else if (marquee.docType == 3) {
            holder.mIvImgSet.setImageResource(R.mipmap.fu);
        }
        // The listener is replaced on every bind, so it always passes the bean of the latest bind.
        // Tracking runs after the callback, even without a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMarqueeClick(marquee);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class RankListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img_set)
        ImageView mIvImgSet;
        @BindView(R.id.tv_marquee_show_set)
        TextView mTvMarqueeShowSet;

        public RankListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Optional. While null, clicks only reach the tracking call.
     */
    private MarqueeClickListener clickListener;


    public void setClickListener(MarqueeClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface MarqueeClickListener {
        public void onMarqueeClick(MarqueeDocBean marquee);
    }

}
