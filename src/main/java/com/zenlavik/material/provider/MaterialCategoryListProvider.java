/*
 * Renders one material category row as a full-width banner image with a title. On each bind it
 * sizes the image from the screen width while keeping a fixed aspect ratio, loads the thumbnail,
 * shows a top spacer only on the first row, and sends row clicks to a listener set through
 * setCategoryClickListener.
 */
package com.zenlavik.material.provider;

import android.content.Context;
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
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.model.bean.MaterialCategoryBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

/**
 * desc: 素材 分类 ViewHolder item
 */

public class MaterialCategoryListProvider extends BaseItemProvider {

    private MaterialCategoryClickListener categoryClickListener;

    /**
     * The base width and height fix the banner's aspect ratio at 345:146; only their ratio is
     * used.
     */
    private final int baseWidth = 345;
    private final int baseHeight = 146;
    /**
     * Recomputed on every bind, so these starting values are replaced before use.
     */
    private int imgWidth = 345;
    private int imgHeight = 146;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object object) {
        bindCategory((CategoryHolder) holder, (MaterialCategoryBean) object);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCategoryHolder(inflater, parent);
    }

    @NonNull
    protected CategoryHolder createCategoryHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CategoryHolder(inflater.inflate(R.layout.category_list_item, null));
    }

    protected void bindCategory(@NonNull CategoryHolder holder, @NonNull final MaterialCategoryBean category) {
        Context context = holder.itemView.getContext();
        // A null item returns early, leaving a recycled row with its previous content and click
        // listener.
        if (category == null) {
            return;
        }
        // The width is the screen width minus 30dp; on a 1080px screen at 3x density that is 1080
        // - 90 = 990px, and the height becomes 990 * 146 / 345 = 418 after integer division.
        imgWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(context, 30.0F);
        // Multiplying before dividing keeps precision in integer math; dividing first would give
        // 146 / 345 = 0 and a zero height.
        imgHeight = imgWidth * baseHeight / baseWidth;
        ViewGroup.LayoutParams sivLayoutParams = holder.mIvImgSet.getLayoutParams();
        sivLayoutParams.width = imgWidth;
        sivLayoutParams.height = imgHeight;
        LogUtils2.logDebug("onBindViewHolder Operation: sImgWidth = " + imgWidth + ", sImgHeight = " + imgHeight);
        // The layout parameters are set back so the changed size takes effect on the view.
        holder.mIvImgSet.setLayoutParams(sivLayoutParams);
        FrescoImageUtils.setImageUri(holder.mIvImgSet, category.thumbnailUrl);
        holder.mTvTitleSet.setText(category.categoryName);
        // Only the row at adapter position 0 shows the spacer, which leaves a gap above the first
        // banner.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.mViewHolderPlaceSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewHolderPlaceSet.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so a recycled row reports the category it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, clicks reach only the analytics call.
                if (null != categoryClickListener) {
                    categoryClickListener.onCategoryClick(category);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holds the spacer, banner image and title views, filled by ButterKnife when the holder is
     * constructed.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.view_holder_place_set)
        View mViewHolderPlaceSet;
        @BindView(R2.id.iv_img_set)
        SimpleDraweeView mIvImgSet;
        @BindView(R2.id.tv_title_set)
        TextView mTvTitleSet;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the category bean of the clicked row.
     */
    public interface MaterialCategoryClickListener {
        void onCategoryClick(MaterialCategoryBean itemData);
    }

    public void setCategoryClickListener(MaterialCategoryClickListener listener) {
        this.categoryClickListener = listener;
    }

}
