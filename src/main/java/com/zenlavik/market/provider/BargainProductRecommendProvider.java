/*
 * Binds a recommended bargain product to a small card. It shows the product image or a
 * placeholder, sets a button label that depends on whether the bargain ends free, and makes a tap
 * anywhere on the card hand the bean to the listener. Unlike the home list rows it keeps no tag on
 * the image, so every bind reloads it.
 */
package com.zenlavik.market.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.BargainHomeBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import org.apache.commons.lang3.StringUtils;

/**
 * 爆款推荐
 */
public class BargainProductRecommendProvider extends ItemProvider<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean, BargainProductRecommendProvider.BargainHomeHolder> {

    private RecommendClickListener listener;

    @NonNull
    @Override
    protected BargainHomeHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View rootView = layoutInflater.inflate(R.layout.bargain_pro_recommend_list_item, null);
        return new BargainHomeHolder(rootView);
    }

    @Override
    protected void bindViewHolder(@NonNull BargainHomeHolder holder, @NonNull BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean) {
        if (null == bean) return;
        LogUtils2.logError("onBindViewHolder: bean = " + GsonUtils.toJson(bean));

        /*设置图片*/
        if (StringUtils.isNotEmpty(bean.bargainGoodsImage)) {
            // Loads on every bind, even when the same URL is rebound. An empty URL shows the list
            // placeholder instead.
            FrescoImageUtils.loadThumbnail(holder.mIvProImageSet, bean.bargainGoodsImage);
        } else {
            FrescoImageUtils.setResourceImage(holder.mIvProImageSet, R.mipmap.place_holder_product_list);
        }

        // A bargainFinishType of 0 labels the card as free to take, and any other value as
        // discounted.
        if (bean.bargainFinishType != 0) {
            holder.mTvActionClick.setText("砍价优惠拿");
        } else {
            holder.mTvActionClick.setText("砍价免费拿");
        }

        // Attached to the row root rather than the label, so a tap anywhere on the card counts. It
        // is replaced on each bind so a recycled card reports its current bean. With a null
        // listener the tap is still tracked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public void setListener(RecommendClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shares its name with the home list holder but is a separate nested class with only two bound
     * views.
     */
    public static class BargainHomeHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView mIvProImageSet;

        @BindView(R2.id.tv_action_click)
        TextView mTvActionClick;

        public BargainHomeHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    public interface RecommendClickListener {
        void onItemClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean);
    }
}
