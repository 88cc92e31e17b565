/*
 * Supplies goods thumbnails to a RecyclerView. With five or more goods the list repeats endlessly;
 * with fewer it is a plain finite list. getItemCount picks the mode and stores it in loopEnabled,
 * and bindGoods reads that flag to hide the divider after the last item of a finite list.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindGoods. Each bound
 * thumbnail passes clicks to the registered listener and also reports them to the Sensors Data
 * click tracker.
 */
package com.raltetor.live.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.raltetor.live.model.bean.LiveSessionAllBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.renbeto.core.util.DensityUtils;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter{
    private final Context context;
    private List<LiveSessionAllBean.GoodsBean> goods;
    /**
     * Starts as true and is rewritten on every getItemCount call, so bindGoods sees whatever mode
     * was last computed there.
     */
    boolean loopEnabled = true;
    private OnGoodsClickListener listener;

    public AutoPollAdapter(Context context,List<LiveSessionAllBean.GoodsBean> goods){
        this.context = context;
        this.goods = goods;
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener){
        this.listener = listener;
    }

    public GoodsHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good, parent, false);
        return new GoodsHolder(view);
    }

    public void bindGoods(GoodsHolder holder, int position) {

        // Maps the adapter position back onto the list. With 6 goods, position 13 becomes index 1.
        // In finite mode the position is always below the size, so the index equals the position.
        // An empty list yields a count of 0, so nothing is bound.
        final LiveSessionAllBean.GoodsBean item = goods.get(position % goods.size());
        ViewGroup.LayoutParams params = holder.mGoods.getLayoutParams();
        Context context = holder.mGoods.getContext();
        // Forces the thumbnail to a 34 dp square. The same pixel width is passed to resizeWidth so
        // the requested image URL matches the drawn size.
        params.width = DensityUtils.dpToPx(context,34);
        params.height = DensityUtils.dpToPx(context,34);
        // Only the last item of a non-looping list loses its divider. The else branch must restore
        // visibility because holders are recycled between positions.
        if(!loopEnabled && (position ==  goods.size() - 1)){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.mGoods.setLayoutParams(params);
        String thumbnailUrl = item.getSpuThumbnailUrl();
        String imaUrl = ImageUrlUtils.resizeWidth(thumbnailUrl,params.width);
        FrescoImageUtils.setImageUri(holder.mGoods,imaUrl);
        // A new listener is made on each bind and captures this item, so a recycled holder reports
        // the goods it currently shows. The listener field is read at click time, so a later
        // setOnGoodsClickListener still takes effect.
        holder.mGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = goods.size();
        if(count < 5){
            loopEnabled = false;
        }else{
            loopEnabled = true;
        }
        // For example, 3 goods give a count of 3. 5 goods give Integer.MAX_VALUE, so the list has
        // practically no end and bindGoods wraps each position.
        return count < 5 ? count : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindGoods((GoodsHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public interface OnGoodsClickListener{
        void onGoodsClick(LiveSessionAllBean.GoodsBean good);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which uses the generated
     * binding class.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_room_goods)
         SimpleDraweeView mGoods;

        @BindView(R.id.lineView)
         View lineView;

        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
