/*
 * Binds a full-width picture item in a RecyclerView and lays transparent, clickable hot-spot views
 * over it. bindItem sizes the item's frame to the screen width minus side padding, keeping the
 * image ratio given by bgw and bgh, then loads bgImage into the GIF-capable image view. Each
 * hotData entry describes a rectangle in percent of the shown image. That rectangle is converted
 * to pixels and added to the frame under a shared tag. Clicks reach the listener set through
 * setListener, with the item position and a 1-based hot-spot index.
 */
package com.zenlavik.common.provider.homeprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomePictureCusProvider extends ItemProvider {
    /**
     * Optional; while it is null, hot-spot clicks are only tracked.
     */
    private OnHotDataClickListener listener;
    /**
     * Sentinel tag compared by identity, so a rebind removes only hot-spot views from the frame
     * and leaves its other children in place.
     */
    private static final Object HOT_SPOT_TAG = new Object();
    /**
     * Padding per side in dp; it is doubled and converted to pixels before being subtracted from
     * the screen width.
     */
    public int sidePadding = 0;
    /**
     * Reassigned on every bind from the holder's item view and used to create the hot-spot views.
     */
    private Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts without checks, so the adapter must route only HomeCouponHolder instances and
        // HomeRebuildBean.Content items here.
        bindItem((HomeCouponHolder) holder, (HomeRebuildBean.Content) item);
    }

    @NonNull
    protected HomeCouponHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeCouponHolder(inflater.inflate(R.layout.home_picture_cus_item, null));
    }

    protected void bindItem(@NonNull HomeCouponHolder holder, @NonNull HomeRebuildBean.Content item) {
        context = holder.itemView.getContext();

        final HomeRebuildBean.Content mBean = item;
        if (mBean == null) {
            return;
        }
        String imgUrl = mBean.bgImage;
        LogUtils2.logDebug("onBindViewHolder: bean = " + GsonUtils.toJson(mBean));
        LogUtils2.logDebug("onBindViewHolder: imgUrl = " + imgUrl);
        LogUtils2.logError("onBindViewHolder: DeviceUtils.getScreenWidth() = " + DisplayUtils.getScreenWidth());

        int imageWidthShow = 0;
        int imageHeightShow = 0;
        // Sizes are computed only when StringUtils.isNotEmpty(imgUrl) holds. Otherwise the image is cleared and
        // both sizes stay 0, which also skips the hot spots.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(imgUrl)) {
            // Example: on a 1080 px screen, if sidePadding * 2 dp converts to 40 px, the image is
            // shown 1040 px wide.
            imageWidthShow = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(sidePadding * 2);
            //获取到的图片的宽高
            int bgw = mBean.bgw;
            int sImgHeight = mBean.bgh;
            // A zero width or height leaves the frame size untouched and imageHeightShow at 0. The
            // image still loads, but the hot spots below are skipped.
            if (bgw != 0 && sImgHeight != 0) {
                ViewGroup.LayoutParams layoutParams = holder.mFlContentSet.getLayoutParams();
                // Height keeps the image ratio using integer math: bgw 750, bgh 1500 and a 1040 px
                // width give 1500 * 1040 / 750 = 2080 px.
                imageHeightShow = sImgHeight * imageWidthShow / bgw;
                layoutParams.width = imageWidthShow;
                layoutParams.height = imageHeightShow;
                LogUtils2.logError("onBindViewHolder: bgw = " + bgw + ", sImgHeight = " + sImgHeight);
                LogUtils2.logError("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
                holder.mFlContentSet.setLayoutParams(layoutParams);
            }

            LogUtils2.logDebug("onBindViewHolder: " + imgUrl);
            ImageLoadUtils.loadImage(holder.mIvImageClick, imgUrl);
        } else {
            holder.mIvImageClick.setImageDrawable(null);
        }
        // The holder is recycled, so hot spots from its previous item are removed first. Walking
        // from the last child down keeps the indices of unvisited children valid while views are
        // removed.
        for (int c = holder.mFlContentSet.getChildCount() - 1; c >= 0; c--) {
            if (holder.mFlContentSet.getChildAt(c).getTag() == HOT_SPOT_TAG) {
                holder.mFlContentSet.removeViewAt(c);
            }
        }
        final List<HomeRebuildBean.Content.HotDataBean> hotDataList = mBean.hotData;
        LogUtils2.logError("onBindViewHolder: hotDataList = " + GsonUtils.toJson(hotDataList));
        if (hotDataList != null && imageWidthShow > 0 && imageHeightShow > 0) {
            for (int i = 0; i < hotDataList.size(); i++) {
                HomeRebuildBean.Content.HotDataBean hotDataBean = hotDataList.get(i);
                View view = new View(context);
                view.setTag(HOT_SPOT_TAG);
                //设置热点的宽高
                int widthHot = imageWidthShow * hotDataBean.width / 100;
                int heightHot = imageHeightShow * hotDataBean.height / 100;

                //设置热点的位置
                int leftMargin = imageWidthShow * hotDataBean.x / 100;
                int topMargin = imageHeightShow * hotDataBean.y / 100;
                LogUtils2.logError("onBindViewHolder: widthHot = " + widthHot + ", heightHot = " + heightHot);
                LogUtils2.logError("onBindViewHolder: leftMargin = " + leftMargin + ", topMargin = " + topMargin);

                FrameLayout.LayoutParams viewLp = new FrameLayout.LayoutParams(widthHot, heightHot);
                viewLp.leftMargin = leftMargin;
                viewLp.topMargin = topMargin;
                // Margins place the spot from the frame's top-left corner. It is added after the
                // existing children, so it draws above them.
                holder.mFlContentSet.addView(view, viewLp);

                // Copied into an effectively final local so the click listener can capture the
                // index.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at click time rather than bind time. The
                            // hot-spot index is shifted to be 1-based.
                            listener.onHotDataClick(hotDataBean, holder.getAbsoluteAdapterPosition(), finalI + 1);
                        }
                        // Click tracking runs whether or not a listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }
        }

    }


    /**
     * ButterKnife binds the three views in the constructor, so the inflated layout must hold all
     * three ids.
     */
    public static class HomeCouponHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_root_set)
        RelativeLayout mRlRootViewSet;
        @BindView(R2.id.fl_content_set)
        FrameLayout mFlContentSet;
        @BindView(R2.id.iv_image_click)
        GifImageView mIvImageClick;

        public HomeCouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnHotDataClickListener listener) {
        this.listener = listener;
    }

    public interface OnHotDataClickListener {
        /**
         * contentPosition is the holder's absolute adapter position; hotDataPosition is the
         * entry's 1-based index in hotData.
         */
        void onHotDataClick(HomeRebuildBean.Content.HotDataBean dataBean, int contentPosition, int hotDataPosition);
    }
}
