/*
 * Supplies a row type that shows one image per QBarImageBean in a RecyclerView list.
 * createViewHolder inflates the bar item into a MySubMemberHolder. bindViewHolder sizes the image
 * view to a column width, with the height following the bean's width-to-height ratio. It then
 * builds a resized image URL, preferring the QR code image over the background image, and loads it
 * through Fresco. A click passes the current position and the bean to the listener, and the
 * analytics helper then records the click.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.QBarImageBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

public class MyBarListProvider extends ItemProvider {

    private Context context;

    private OnBarItemClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindBar((MySubMemberHolder) holder, (QBarImageBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected MySubMemberHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MySubMemberHolder(inflater.inflate(R.layout.my_bar_list_item, null));
    }

    protected void bindBar(@NonNull MySubMemberHolder holder, @NonNull QBarImageBean bar) {
        if (bar == null) {
            return;
        }
        // The context is stored in a field that every bind overwrites; this method needs it to
        // convert dp to pixels.
        context = holder.itemView.getContext();

        // two columns sharing the screen width minus the side margins
        int itemWidth = (DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(context, 120.0F)) / 2;

        ViewGroup.LayoutParams layoutParams = holder.mIvBarImageSet.getLayoutParams();

        // bgImageW and bgImageH are strings parsed as base-10 ints, so null or non-numeric text
        // throws NumberFormatException.
        int imageW = Integer.valueOf(bar.bgImageW).intValue();
        int imageH = Integer.valueOf(bar.bgImageH).intValue();
        layoutParams.width = itemWidth;
        // Example: a 1080 px screen and 120 dp at density 3 give (1080 - 360) / 2 = 360 px of
        // width. A 300 by 600 image then gets 360 * 600 / 300 = 720 px of height. The product is
        // computed as an int before the float division.
        layoutParams.height = (int) ((float) (itemWidth * imageH) / imageW);
        holder.mIvBarImageSet.setLayoutParams(layoutParams);

        String resizeUrl = "";
        // When a QR code URL is present, only the width is fixed in the request. Otherwise the
        // background URL is requested at both the computed width and height.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(bar.qrcodeImageUrl)) {
            resizeUrl = ImageUrlUtils.resizeWidth(bar.qrcodeImageUrl, itemWidth);
        } else {
            resizeUrl = ImageUrlUtils.resizeFixed(bar.bgImageUrl, itemWidth, layoutParams.height);
        }
        LogUtils2.logDebug("onBindViewHolder: resizeUrlByWidth = " + resizeUrl);
        FrescoImageUtils.loadImageByWidth(holder.mIvBarImageSet, resizeUrl, itemWidth);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, not bind time, so it reflects any moves
                    // since the row was bound. RecyclerView returns NO_POSITION (-1) when the
                    // holder no longer has an adapter position.
                    listener.onBarClick(holder.getAbsoluteAdapterPosition(), bar);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public interface OnBarItemClickListener {
        void onBarClick(int position, QBarImageBean bar);
    }

    public void setListener(OnBarItemClickListener listener) {
        this.listener = listener;
    }

    public static class MySubMemberHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_bar_image_set)
        SimpleDraweeView mIvBarImageSet;
        @BindView(R2.id.fl_bar_root)
        FrameLayout mFlBarRoot;

        public MySubMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
