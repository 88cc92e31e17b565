/*
 * Renders material category items in a RecyclerView grid of four columns and reports clicks to a
 * listener. createViewHolder inflates the item layout into a CategoryHolder. bindViewHolder sizes
 * the image, then loads either a bundled picture for the all-categories entry or the bean's
 * thumbnail, sets the title and a first-column spacer, and installs a click handler. The image
 * size lives in instance fields shared by every holder and is recomputed only when position 0 is
 * bound. Clicks on ordinary categories also send a channelClick analytics event.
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.material.R;
import com.zenlavik.material.model.bean.MaterialCategoryBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialCategoryProvider extends BaseItemProvider {

    private OnCategoryClickListener listener;

    //原型的宽高，单位dp（设计稿像素）
    private final int designWidth = 88;
    /**
     * Design size of an item image; only the ratio 48/88 is used, to derive the height from the
     * measured width.
     */
    private final int designHeight = 48;

    //item图片的显示宽高 单位：px
    private int imgWidth = designWidth;
    /**
     * Until position 0 has been bound, these hold the raw design numbers 88 and 48, used directly
     * as pixels.
     */
    private int imgHeight = designHeight;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindCategory((CategoryHolder) holder, (MaterialCategoryBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                               @NonNull ViewGroup parent) {
        return createCategoryHolder(inflater, parent);
    }

    @NonNull
    protected CategoryHolder createCategoryHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CategoryHolder(inflater.inflate(R.layout.category_item, null));
    }


    protected void bindCategory(@NonNull final CategoryHolder holder, @NonNull final MaterialCategoryBean bean) {
        Context context = holder.itemView.getContext();

        if (bean == null) {
            return;
        }

        // Only the first adapter position recomputes the size, and all later items reuse it.
        // Example: a 1080 px screen and 25 dp at density 3 give (1080 - 75) / 4 = 251 px wide and
        // 251 * 48 / 88 = 136 px high, both by integer division.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            //imgWidth =(度量宽-全程间隔)/4
            imgWidth = (DisplayUtils.getScreenWidth() - DensityUtils.dip2px(context, 25.0F)) / 4;
            //按照比例设置高
            imgHeight = imgWidth * designHeight / designWidth;
        }

        // The same LayoutParams object goes to both the image and the shade, so the shade always
        // covers exactly the image area.
        ViewGroup.LayoutParams layoutParams = holder.mIvImgSet.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        LogUtils2.logDebug("onBindViewHolder Operation: sImgWidth = " + imgWidth + ", sImgHeight = " + imgHeight);
        holder.mIvImgSet.setLayoutParams(layoutParams);
        holder.mViewShadeSet.setLayoutParams(layoutParams);

        //分类图片加载
        if (StringUtils.equals(bean.id, "MATERIAL_ID_ALL_1000000")) {
            holder.mIvImgSet.setImageResource(R.mipmap.material_category_all);
            holder.mViewShadeSet.setVisibility(View.GONE);
            holder.mIvImgSet.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }else {
            FrescoImageUtils.setImageUri(holder.mIvImgSet, bean.thumbnailUrl);
            holder.mViewShadeSet.setVisibility(View.VISIBLE);
            holder.mIvImgSet.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }

        //分类名字
        holder.mTvTitleSet.setText(bean.categoryName);

        //设置首列空白view显示
        if ( (holder.getAbsoluteAdapterPosition() % 4) == 0 ) {
            holder.mViewHolderPlaceSet_1.setVisibility(View.VISIBLE);
        } else {
            holder.mViewHolderPlaceSet_1.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, a click does nothing except the auto-track call below.
                if (listener != null) {
                    if (StringUtils.equals(bean.id, "MATERIAL_ID_ALL_1000000")) {
                        listener.onAllCategoryClick(bean);
                    } else {
                        listener.onCategoryClick(bean);

                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The position is read at click time and made one-based, so the fifth
                            // item reports channelIndex 5.
                            jsonObject.put("channelIndex", holder.getAbsoluteAdapterPosition() + 1);
                            jsonObject.put("channelID", bean.id);
                            jsonObject.put("channelName", bean.categoryName);
                            SensorsTracker.trackEventWithJson("channelClick", jsonObject);

                        } catch (JSONException e) {
                            // A failed JSON build is reported as an error rather than crashing the
                            // click.
                            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击接口
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(MaterialCategoryBean bean);

        void onAllCategoryClick(MaterialCategoryBean bean);
    }


    public static class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img_set)
        SimpleDraweeView mIvImgSet;

        @BindView(R.id.tv_title_set)
        TextView mTvTitleSet;

        @BindView(R.id.view_holder_place_set_1)
        View mViewHolderPlaceSet_1;

        @BindView(R.id.view_shade_set)
        View mViewShadeSet;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
