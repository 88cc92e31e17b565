/*
 * Feeds a ViewPager with an effectively endless loop of product images. getCount reports a huge
 * page count, and instantiateItem folds each pager position back onto the list by modulo, builds
 * the page with createItemView and adds it to the container; destroyItem removes it again. Each
 * page is a LinearLayout holding either a rounded GIF view or a Fresco drawee at the fixed item
 * size. A listener set before pages are built receives their clicks.
 */
package com.zenlavik.homepage.provider;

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
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.widget.RoundGifImageView;

import java.util.List;

/**
 * <pre>
 *     desc   : 产品推荐无限轮播
 * </pre>
 */
public class ProductRecommendAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference rather than copied, so a later change the caller makes to this list shows
     * up in pages built after it.
     */
    private List<HomeRebuildBean.Content> contents;
    private OnItemClickListener listener;
    private int itemWidth;
    private int itemHeight;
    /**
     * Only read for non-GIF images: a value of 1 gives a corner radius of 10 and any other value
     * gives square corners.
     */
    private int imageType;

    public ProductRecommendAdapter(Context context, List<HomeRebuildBean.Content> contents, int imageType, int itemWidth, int itemHeight) {
        this.context = context;
        this.contents = contents;
        this.imageType = imageType;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A non-empty list reports Integer.MAX_VALUE pages so the pager scrolls almost without
        // end. Pages map back to items by modulo. A null or empty list reports 0, because
        // instantiateItem divides by its size.
        return contents == null || contents.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The PagerAdapter default treats every page as unchanged, so notifyDataSetChanged does
        // not rebuild pages already created.
        return super.getItemPosition(object);
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Maps the virtual position to a real item; for example, position 7 with 3 items gives
        // item 1.
        final int newPosition = position % contents.size();
        View view;

        view = createItemView(newPosition);
        container.addView(view);
        // The listener is read when the page is built, so pages created before
        // setOnItemClickListener have no click handler until they are built again.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener gets the unreduced pager position, which can be far beyond the
                    // list size, together with the item found by modulo.
                    listener.onItemClick(position, contents.get(position % contents.size()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public View createItemView(int position) {
        HomeRebuildBean.Content homeRebuildItemBean = contents.get(position);
        String image = homeRebuildItemBean.image;
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        // Upper-casing makes the suffix check case-insensitive, so both .gif and .GIF take this
        // path; a null URL falls through to the drawee branch.
        if (image != null && image.toUpperCase().endsWith(".GIF")) {
            // GIF items always get radius 10, whatever imageType is.
            RoundGifImageView mGifImageView = new RoundGifImageView(context, (int) 10);
            mGifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            linearLayout.addView(mGifImageView);
            mGifImageView.setLayoutParams(itemParams);
            ImageLoadUtils.loadImage(mGifImageView, image);
        } else {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            linearLayout.addView(simpleDraweeView);
            simpleDraweeView.setLayoutParams(itemParams);
            simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // imageType 为 1 时 borderRadius = 10，否则 borderRadius = 0
            int borderRadius = 0;
            if (imageType == 1) {
                borderRadius = (int) 10;
            }

            ImageLoader.load(
                    simpleDraweeView,
                    image, borderRadius
            );
        }
        return linearLayout;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HomeRebuildBean.Content mContentItemBean);
    }
}
