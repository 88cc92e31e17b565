/*
 * Feeds a ViewPager an endlessly looping carousel of images from a list of content entries.
 * getCount reports Integer.MAX_VALUE for a non-empty list, and instantiateItem maps each pager
 * position back into the list with modulo before createItemView builds a LinearLayout that wraps
 * one image view. The wrapper view is itself the key object returned to the pager, which is why
 * isViewFromObject compares by identity and destroyItem simply removes it. A click listener must
 * be set before pages are instantiated, because it is checked only when each page is created.
 */
package com.zenlavik.common.provider.homeprovider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;

import java.util.List;

public class ProductRecommendAdapter extends PagerAdapter {

    private List<HomeRebuildBean.Content> data;
    private Context context;
    private int roundMode;
    private int itemWidth, itemHeight;

    private OnItemClickListener listener;

    public ProductRecommendAdapter(Context context, List<HomeRebuildBean.Content> data, int roundMode, int itemWidth, int itemHeight) {
        this.context = context;
        this.data = data;
        this.roundMode = roundMode;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // An empty or null list reports zero pages, so the modulo in instantiateItem never divides
        // by zero.
        return data == null || data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The inherited default reports POSITION_UNCHANGED, so notifyDataSetChanged does not
        // rebuild pages that were already created.
        return super.getItemPosition(object);
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View item = createItemView(position % data.size());
        container.addView(item);

        if(listener != null){
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener gets the raw pager position, not the list index: with 3
                    // entries, position 7 passes 7 together with entry 1.
                    listener.onItemClick(position,data.get(position % data.size()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        final View v = (View) object;
        container.removeView(v);
    }

    public View createItemView(int position) {
        String imgUrl = data.get(position).image;

        LinearLayout line = new LinearLayout(this.context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        // The suffix test ignores case, so both a.gif and A.GIF take the GIF branch; a null URL
        // falls through to the Fresco branch.
        if (imgUrl != null && imgUrl.toUpperCase().endsWith(".GIF")) {
            RoundGifImageView ivLast = new RoundGifImageView(this.context, 10);
            line.addView(ivLast);
            ivLast.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivLast.setLayoutParams(lp);
            ImageLoadUtils.loadImage(ivLast, imgUrl);
        } else {
            SimpleDraweeView ivLast = new SimpleDraweeView(this.context);
            line.addView(ivLast);
            ivLast.setLayoutParams(lp);
            ivLast.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Corners are rounded by 10 only when roundMode is 1, while the GIF branch always uses
            // 10.
            FrescoImageUtils.setRoundedImageUri(ivLast, imgUrl, roundMode == 1 ? 10 : 0);
        }

        return line;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HomeRebuildBean.Content item);
    }
}
