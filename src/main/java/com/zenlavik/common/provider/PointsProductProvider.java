/*
 * Displays points products as cells of a grid with three per row. ItemProvider's createViewHolder
 * and bindViewHolder delegate to createHolder and bindItem after casting. bindItem sizes the
 * product image as a square based on the screen width and fills in the image and points. It
 * toggles the in-row spacer by column and the bottom placeholder by the total item count. Taps go
 * to the listener with the item and its position at tap time, and the item count comes from the
 * adapter returned by getAdapter2.
 */
package com.zenlavik.common.provider;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.PointsProductBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 积分商城--积分商品
 *
 */
public class PointsProductProvider extends ItemProvider {

    private OnPointsItemClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The cast fails if a holder or item of another type arrives.
        bindItem((PointsProductHolder) viewHolder, (PointsProductBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected PointsProductHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.points_product_list_item, null);
        return new PointsProductHolder(view);
    }

    protected void bindItem(@NonNull PointsProductHolder holder, @NonNull PointsProductBean bean) {
        Context context = holder.itemView.getContext();
        // A null bean returns before any view is touched, so the recycled cell keeps its earlier
        // content.
        if (bean == null) return;

        int screenWidth = DisplayUtils.getScreenWidth();
        int realWidth = screenWidth - DensityUtils.dpToPx(context, 85f);
        // Subtract 85dp from the screen width and split the rest in three. For example, a 1080 px
        // screen at density 3 gives 1080 - 255 = 825, so each image is 275 px square. Integer
        // division drops any remainder.
        int imageWidthShow = realWidth / 3;
        ViewGroup.LayoutParams layoutParams = holder.mIvProductImageSet.getLayoutParams();
        layoutParams.width = imageWidthShow;
        layoutParams.height = imageWidthShow;
        LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow);
        LogUtils2.logDebug("onBindViewHolder: holder.getAbsoluteAdapterPosition = " + holder.getAbsoluteAdapterPosition());
        // Setting the params again applies the new width and height to the view.
        holder.mIvProductImageSet.setLayoutParams(layoutParams);

        FrescoImageUtils.setImageUri(holder.mIvProductImageSet,bean.imageUrl1);
        holder.mTvPointsSet.setText(MoneyUtils.formatFlexTwo(bean.pointsReward));

        // Cells at positions 2, 5, 8 and so on, the third of each three, hide the spacer, and all
        // others show it. Both branches are needed because holders are reused.
        boolean b = (holder.getAbsoluteAdapterPosition() % 3) == 2;
        LogUtils2.logDebug("onBindViewHolder: "+b);
        if(b){
            holder.mViewSpaceHolderSet.setVisibility(View.GONE);
        }else{
            holder.mViewSpaceHolderSet.setVisibility(View.VISIBLE);
        }
        // The bottom placeholder shows on every cell only when the adapter holds more than three
        // items. For example, four items show it in all four cells, while three items hide it
        // everywhere.
        if(getAdapter2().getItemCount()>3){
            holder.mViewPlaceHolderBottomSet.setVisibility(View.VISIBLE);
        }else{
            holder.mViewPlaceHolderBottomSet.setVisibility(View.GONE);
        }

        holder.mLLContentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (PointsProductProvider.this.listener != null) {
                    PointsProductProvider.this.listener.onItemClick(bean,holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class PointsProductHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_content_click)
        LinearLayout mLLContentClick;
        @BindView(R2.id.view_space_holder_set)
        View mViewSpaceHolderSet;//三列内空视图
        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;//图片
        @BindView(R2.id.tv_points_set)
        TextView mTvPointsSet;//积分数量
        @BindView(R2.id.view_place_holder_bottom_set)
        View mViewPlaceHolderBottomSet;//占位视图

        public PointsProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPointsItemClickListener {
        void onItemClick(PointsProductBean pointsProductBean, int position);
    }

    public void setListener(OnPointsItemClickListener listener) {
        this.listener = listener;
    }
}
