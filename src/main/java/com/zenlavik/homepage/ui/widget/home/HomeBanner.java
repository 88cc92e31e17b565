/*
 * Builds one home-page carousel section from a HomeRebuildBean. initView inflates the layout;
 * applyLayoutParams then sets margins, padding, the background and the usable banner width.
 * setupBanner installs the item binder and the click delegate, and setBannerTopCoverData chooses
 * auto-play and sizes the banner. The height comes from the first item's w and h when both are
 * non-zero; otherwise it comes from the pixel size of the first image, loaded through
 * BitmapLoader. Only configureBanner hands the items to the BGABanner, so the carousel stays empty
 * until a size is known.
 */
package com.zenlavik.homepage.ui.widget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mitalia.thirdparty_sdk.report.ExceptionReporter;
import com.zenlavik.common.utils.BitmapLoader;
import com.zenlavik.common.util.ClickUtil;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.track.HomeTracker;
import com.renbeto.core.AppContext;
import com.renbeto.core.AppInstance;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * description :  轮播图 view
 */
public class HomeBanner extends RelativeLayout {

    /**
     * Both are found in the inflated layout by initView and stay null until a bean arrives.
     */
    BGABanner banner;
    RelativeLayout rootLayout;
    private Context context;
    private HomeRebuildBean bean;
    /**
     * Starts as the full screen width; applyLayoutParams narrows it to leave room for the left and
     * right unit padding.
     */
    private int bannerWidth = DisplayUtils.getScreenWidth();
    /**
     * Index of this section on the home page, set by setBean and sent with click tracking
     * alongside the item index.
     */
    private int position;

    public HomeBanner(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Unlike the bean constructor, this one builds no content, and the view stays empty until
     * setBean supplies data.
     */
    public HomeBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public HomeBanner(Context context, HomeRebuildBean bean) {
        super(context);
        this.bean = bean;
        this.context = context == null? AppContext.getContext() : context;
        if(null != this.bean) {
            this.initView();
        }
    }

    public void setBean(HomeRebuildBean bean, int position){
        this.bean = bean;
        this.position = position;
        if(this.bean != null){
            // Existing children are removed first because initView inflates with attachToRoot,
            // which would otherwise add a second copy of the layout next to the old one.
            removeAllViews();
            this.initView();
        }
    }


    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_banner,this,true);
        rootLayout = this.findViewById(R.id.rl_root_set);
        banner = findViewById(R.id.banner_guide_content);
        // applyLayoutParams must run before the data step because it computes bannerWidth, which
        // configureBanner reads when sizing.
        this.applyLayoutParams();
        this.setupBanner();
        this.setBannerTopCoverData(bean.content);
    }

    /**
    *@name 轮播图设置
    */
    private void setBannerTopCoverData(List<HomeRebuildBean.Content> content) {
        int changeSecond;

        // 如果轮播图就一个图片则禁止自动轮播
        if (bean.interactionType == 0) {
            // Auto-play is switched off only for a non-null list of zero or one item; a null list
            // takes the else branch but never gets data, because the block below skips it.
            if (content != null && content.size() <= 1) {
                banner.setAutoPlayAble(false);
            } else {
                banner.setAutoPlayAble(true);
                // The cast binds before the multiplication, which turns seconds into milliseconds;
                // for example, 3 gives 3000.
                changeSecond = (int) bean.changeSeconds * 1000;
                banner.setAutoPlayInterval(changeSecond);
                // 轮播图切换动画时长
                banner.setPageChangeDuration(1000);
            }
        } else {
            if (content != null && content.size() <= 1) {
                banner.setAutoPlayAble(false);
            } else {
                // 滑动模式不自动轮播
                banner.setAutoPlayAble(true);
                // Auto-play stays on but uses the largest possible interval and change duration,
                // so in this mode pages effectively never advance by themselves.
                banner.setAutoPlayInterval(Integer.MAX_VALUE);
                banner.setPageChangeDuration(Integer.MAX_VALUE);
            }
        }


        if (content != null && !content.isEmpty()) {

            // Only the first item's size is used, so every page shares its aspect ratio.
            HomeRebuildBean.Content mContentItemBean = content.get(0);
            if (mContentItemBean != null) {
                if (mContentItemBean.w != 0 && mContentItemBean.h != 0) {
                    LogUtils2.debug(
                            "onResourceReadys: mBGABanner width " +
                                    mContentItemBean.w +
                                    ", height " +
                                    mContentItemBean.h
                    );
                    configureBanner(content, mContentItemBean.w, mContentItemBean.h);
                } else {
                    // 未给出宽高时，先加载图片再按图片尺寸设置
                    if (mContentItemBean != null && StringUtils.isNotEmpty(mContentItemBean.image)) {
                        // With no network the method returns before any data is set, which leaves
                        // the banner without pages.
                        if (NetworkUtils.isDisconnected(AppInstance.getInstance().getContext())) {
                            return;
                        }
                        try {
                            // configureBanner runs in the callback once the first image arrives,
                            // so sizing and data come later than for items that carry w and h.
                            BitmapLoader.load(mContentItemBean.image, new BitmapLoader.BitmapCallback() {
                                @Override
                                public void onLoaded(@NonNull Bitmap b) {
                                    if (b != null) {
                                        LogUtils2.debug(
                                                "onResourceReadys: mBGABanner width " +
                                                        b.getWidth() +
                                                        ", height " +
                                                        b.getHeight()
                                        );
                                        configureBanner(content, b.getWidth(), b.getHeight());
                                    }
                                }
                            });
                        } catch (Throwable t) {
                            // A failure to start the load is reported rather than thrown, and the
                            // banner then stays without data.
                            ExceptionReporter.report(AppContext.getContext(), t);
                        }
                    }
                }
            }
        }
    }

    /**
     *@name 配置轮播图宽高
     */
    private void configureBanner(List<HomeRebuildBean.Content>  content, int w, int h) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = bannerWidth;
        // Keeps the image ratio using integer division; for example, width 1000 with w 750 and h
        // 300 gives 1000*300/750 = 400.
        layoutParams.height = layoutParams.width * h / w;
        banner.setLayoutParams(layoutParams);
        banner.setVisibility(VISIBLE);
        // This call fills the carousel, and the adapter from setupBanner then binds each page.
        banner.setData(R.layout.home_banner_layout, content, null);
    }

    private void setupBanner() {
        banner.setEnterSkipViewId(0,0);
        // 设置数据源
        banner.setAdapter(new BGABanner.Adapter<GifImageView, HomeRebuildBean.Content>() {
            @Override
            public void fillBannerItem(BGABanner banner, GifImageView itemView, HomeRebuildBean.Content model, int position) {
                // Items with a null or empty image URL are left blank instead of being loaded.
                if (StringUtils.isNotEmpty(model.image)) {
                    ImageLoadUtils.loadImage(itemView,model.image);
                }
            }
        });
        banner.setDelegate(new BGABanner.Delegate<GifImageView, HomeRebuildBean.Content>() {
            @Override
            public void onBannerItemClick(BGABanner banner, GifImageView itemView, HomeRebuildBean.Content mContentItemBean, int position) {
                if (!TextUtils.isEmpty(mContentItemBean.linkValue)) {
                    // A click inside the fast-click window only shows a toast, with no tracking
                    // and no navigation.
                    if (ClickUtil.isFastClick()) {
                        ToastUtils.show(AppContext.getContext(), context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                        return;
                    }
                    if(mContentItemBean == null){
                        return;
                    }
                    LogUtils2.info("onBannerItemClick: " + mContentItemBean.linkValue);
                    HomeTracker.trackBannerClick(HomeBanner.this.position,position,bean);
                    String linkAddress = mContentItemBean.linkValue;
                    int linkType = mContentItemBean.linkType;
                    // A type-3 link whose value is exactly "home" is dropped without navigating.
                    if(linkType == 3 && StringUtils.equals((CharSequence) linkAddress, (CharSequence) "home")){
                        return;
                    }
                    ClickActionUtils.handleClickActionCurrent(linkType, linkAddress,
                            bean.linkHeadTitle,
                            "\u9996\u9875",
                            "\u8f6e\u64ad\u56fe"
                    );
                }
            }
        });
    }

    /**
     * 应用布局参数
     */
    private void applyLayoutParams() {
        // New params are created only when the inflated root has none.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
        }
        layoutParams.topMargin = DensityUtils.dp2px(bean.pagePadding);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setPadding(
                (int) DensityUtils.dp2px(bean.unitPadding),
                (int) DensityUtils.dp2px(bean.paddingTop),
                (int) DensityUtils.dp2px(bean.unitPadding),
                (int) DensityUtils.dp2px(bean.paddingBottom)
        );

        // For example, a 1080 px screen with unitPadding 12 dp at density 3 gives 1080 - 72 = 1008
        // px.
        bannerWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(bean.unitPadding * 2);

        // With no background color set, the root keeps the background from its layout.
        if (!StringUtils.isNotEmpty(bean.bgColor)) {
            return;
        }


        String bgColor = bean.bgColor;
        try {
            // The color is parsed once here only to check it; a string that Color cannot parse
            // falls back to white.
            Color.parseColor(bgColor);
        } catch (IllegalArgumentException e) {
            // 捕获到不支持的颜色参数，将直接设置白色
            bgColor = "#ffffff";
        }

        rootLayout.setBackgroundColor(Color.parseColor(bgColor));
    }


}
