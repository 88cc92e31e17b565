/*
 * Builds a banner from a HomeRebuildBean. setBean throws away the previous views, inflates the
 * layout, applies the bean's padding and background, fits the adapter and click delegate, and then
 * hands the content list to the banner at a size fitted to the screen width. A click on an item is
 * always tracked. It then opens the item's link unless the item has no link or came too soon after
 * the last click.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * description :  轮播图 view
 */
public class HomeBanner extends RelativeLayout {

    /**
     * Looked up again on every non-null setBean, and null until the first one.
     */
    private BGABanner banner;
    private RelativeLayout rootLayout;
    private HomeRebuildBean bean;
    private int position;
    private String pageName;
    private String sectionName;
    private String sectionId;
    private String sectionType;

    public HomeBanner(Context context) {
        super(context);
    }

    public HomeBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Rebuilds the banner on every call; the section fields are kept for click tracking.
     */
    public void setBean(HomeRebuildBean bean, int position, String pageName, String sectionName, String sectionId, String sectionType) {
        this.bean = bean;
        this.position = position;
        this.pageName = pageName;
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.sectionType = sectionType;
        // Clearing first keeps repeated calls from stacking layouts. A null bean leaves the view
        // empty, while the fields are still updated.
        removeAllViews();
        if (bean == null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_banner, this, true);
        rootLayout = findViewById(R.id.rl_root_set);
        banner = findViewById(R.id.banner_guide_content);
        // applyLayoutParams needs rootLayout, and the adapter must be in place before
        // setBannerData hands over the items.
        applyLayoutParams();
        setupBanner();
        setBannerData(bean.content);
    }

    private void applyLayoutParams() {
        rootLayout.setPadding(DensityUtils.dp2px(bean.unitPadding), DensityUtils.dp2px(bean.paddingTop),
                DensityUtils.dp2px(bean.unitPadding), DensityUtils.dp2px(bean.paddingBottom));
        try {
            // parseColor throws on a malformed or null colour string, and either case falls back
            // to a transparent background.
            rootLayout.setBackgroundColor(Color.parseColor(bean.bgColor));
        } catch (Exception e) {
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void setBannerData(List<HomeRebuildBean.Content> content) {
        // With no items the banner gets no data, and it keeps the size from its layout.
        if (content == null || content.isEmpty()) {
            return;
        }
        // One picture, or the swipe mode (interactionType 1), does not play by itself.
        boolean autoPlay = content.size() > 1 && bean.interactionType == 0 && bean.changeSeconds > 0;
        // For example, 3 items with changeSeconds 3 and interactionType 0 play every 3000 ms.
        banner.setAutoPlayAble(autoPlay);
        if (autoPlay) {
            banner.setAutoPlayInterval(bean.changeSeconds * 1000);
        }
        HomeRebuildBean.Content first = content.get(0);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The width is the screen minus unitPadding on both sides. At density 3 with a 1080px
        // screen and unitPadding 12, that is 1080-72=1008.
        layoutParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(bean.unitPadding * 2);
        // The height keeps the first picture's aspect ratio; without one the banner is 16:9.
        layoutParams.height = first.w > 0 && first.h > 0 ? layoutParams.width * first.h / first.w
                : layoutParams.width * 9 / 16;
        banner.setLayoutParams(layoutParams);
        banner.setData(R.layout.home_banner_layout, content, null);
    }

    private void setupBanner() {
        banner.setAdapter(new BGABanner.Adapter<GifImageView, HomeRebuildBean.Content>() {
            @Override
            public void fillBannerItem(BGABanner banner, GifImageView itemView, HomeRebuildBean.Content model, int position) {
                if (!TextUtils.isEmpty(model.image)) {
                    ImageLoadUtils.loadImage(itemView, model.image);
                }
            }
        });
        banner.setDelegate(new BGABanner.Delegate<GifImageView, HomeRebuildBean.Content>() {
            @Override
            public void onBannerItemClick(BGABanner banner, GifImageView itemView, HomeRebuildBean.Content content, int index) {
                // Tracking runs before the link and throttle checks, so clicks on items without a
                // link, and dropped fast repeats, are still counted.
                HomePageTrackUtils.trackHomePageClick(bean.id, index, bean.displayMode, sectionName, pageName, 4,
                        sectionId, sectionType, bean.componentName);
                if (content == null || TextUtils.isEmpty(content.linkValue)) {
                    return;
                }
                // A click too soon after the last one shows a toast and is dropped.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getContext().getString(R.string.operation_too_fast_string), true);
                    return;
                }
                // The item's link type, value and title are passed on with the page name for the
                // click to be handled.
                ClickActionUtils.handleClickActionCurrent(content.linkType, content.linkValue,
                        content.linkHeadTitle, pageName, "\u8f6e\u64ad\u56fe");
            }
        });
    }
}
