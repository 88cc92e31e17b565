/*
 * Renders the home page recommendation block from a HomeRebuildBean. The block has a title row
 * with a current/total page counter, plus either a single image or a BGABanner carousel. buildView
 * inflates the layout and applies colors and padding. It then wires the arrow strips, the adapter,
 * the page listener and the click delegate, and finally picks the display mode from the size of
 * the content list. Taps on an image route through ClickActionUtils unless the link points back to
 * home. setBean can replace the bean and rebuild the whole block at any time.
 */
package com.zenlavik.homepage.ui.widget.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.util.ClickUtil;
import com.zenlavik.market.util.GifImageLoader;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.homepage.R;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <PRE>
 *     desc   : 首页好物推荐
 * </PRE>
 */
@SuppressLint("ViewConstructor")
public class NewProductRecommend extends RelativeLayout {
    private Context context;
    private HomeRebuildBean bean;
    private TextView currPageText;
    private TextView allPageText;
    private BGABanner banner;
    private View rightClickView;
    private View leftClickView;
    private RelativeLayout pagerLayout;
    private RelativeLayout singleImgLayout;
    private RoundGifImageView singleGifView;
    /**
     * Holds the total passed to setBean.
     */
    private int pageIndex;

    private final int defaultSpacing = 15;
    private final int defaultMargin = 5;

    /**
     * Stays true until the first banner item is filled. That first fill resizes the banner and
     * both arrow strips to the item height, and later fills skip this resizing.
     */
    private boolean firstLayout = true;

    /**
     * Builds nothing; content appears only after setBean is called.
     */
    public NewProductRecommend(Context context) {
        super(context);
        this.context = context;
    }

    public NewProductRecommend(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Starts transparent; a null bean leaves the block empty until setBean is called.
     */
    public NewProductRecommend(Context context,HomeRebuildBean originBean){
        super(context);
        this.context = context;
        this.bean = originBean;
        setBackgroundColor(Color.parseColor("#00000000"));
        if(originBean != null) {
            buildView();
        }
    }

    /**
     * Clears the previous content and rebuilds from scratch; a null bean keeps the existing views
     * as they are.
     */
    public void setBean(HomeRebuildBean originBean, int total) {
        this.bean = originBean;
        this.pageIndex = total;
        if (originBean != null) {
            removeAllViews();
            buildView();
        }
    }

    private void buildView() {
        LinearLayout root = (LinearLayout) View.inflate(context, R.layout.home_widget_recommend_new, null);
        // If parsing bgColor throws, for example on a malformed string, the root falls back to
        // transparent; titleColor falls back to black the same way below.
        try {
            root.setBackgroundColor(Color.parseColor(bean.bgColor));
        } catch (Throwable throwable) {
            root.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // paddingTop, paddingBottom and pagePadding are dp values; pagePadding becomes the top
        // margin outside the colored background.
        root.setPadding(0,DensityUtils.dp2px(bean.paddingTop) ,0,DensityUtils.dp2px(bean.paddingBottom));
        LayoutParams paddingParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        paddingParams.topMargin = DensityUtils.dp2px(bean.pagePadding);
        root.setLayoutParams(paddingParams);
        TextView itemText = (TextView) root.findViewById(R.id.recommendTitle);
        itemText.setText(bean.title);
        currPageText = (TextView) root.findViewById(R.id.currPage);
        allPageText = (TextView) root.findViewById(R.id.allPage);
        try {
            itemText.setTextColor(Color.parseColor(bean.titleColor));
            currPageText.setTextColor(Color.parseColor(bean.titleColor));
            allPageText.setTextColor(Color.parseColor(bean.titleColor));
        } catch (Throwable throwable) {
            itemText.setTextColor(Color.parseColor("#000000"));
            currPageText.setTextColor(Color.parseColor("#000000"));
            allPageText.setTextColor(Color.parseColor("#000000"));
        }
        itemText.setPadding(DensityUtils.dp2px(20.0F),0,DensityUtils.dp2px(20.0F),0);
        // The counter starts at "1" unless the list is missing or empty, which shows "0/0".
        int contentCount = bean.content == null ? 0 : bean.content.size();
        currPageText.setText(contentCount > 0 ? "1" : "0");
        allPageText.setText("/" + contentCount);
        banner = (BGABanner) root.findViewById(R.id.banner_guide_content);
         rightClickView = root.findViewById(R.id.rightClickView);
         leftClickView = root.findViewById(R.id.leftClickView);
        allPageText.setPadding(0,0,DensityUtils.dp2px(20.0F),0);
        pagerLayout = (RelativeLayout) root.findViewById(R.id.pagerLayout);
        singleImgLayout = (RelativeLayout) root.findViewById(R.id.singleImgLayout);
        singleGifView = (RoundGifImageView) root.findViewById(R.id.singleGifView);

        // The arrows, adapter and listeners are attached before the data is set, so they are in
        // place when setBannerTopCoverData hands the list to the banner.
        bindListeners();

        setBannerTopCoverData(bean.content);
        // This removeAllViews also covers the constructor path, which does not clear the view
        // first.
        removeAllViews();
        this.addView(root);
        // LinearLayout params mean the block is expected to sit inside a LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void bindListeners() {
        banner.setEnterSkipViewId(0, 0);
        // Moves one page forward. On the last page it wraps to the first only when interactionType
        // is 0, the same value that enables autoplay; otherwise it stays put. With three items and
        // current item 2, type 0 goes to item 0.
        rightClickView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (bean != null && bean.content != null) {
                    int count = bean.content.size();
                    // With one item or none, the arrows do nothing; the carousel is shown only for
                    // two or more items anyway.
                    if (count > 1) {
                        if (banner.getCurrentItem() == bean.content.size() - 1) {
                            if (bean.interactionType == 0) {
                                banner.setCurrentItem(0);
                            }
                        } else {
                            banner.setCurrentItem(banner.getCurrentItem() + 1);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Mirror of the right arrow: it steps back one page, and from the first page it wraps to
        // the last only when interactionType is 0.
        leftClickView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (bean != null && bean.content != null) {
                    int count = bean.content.size();
                    if (count > 1) {
                        if (banner.getCurrentItem() == 0) {
                            if (bean.interactionType == 0) {
                                banner.setCurrentItem(bean.content.size() - 1);
                            }
                        } else {
                            banner.setCurrentItem(banner.getCurrentItem() - 1);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Fills the first child of each page, expected to be a RoundGifImageView from the round
        // banner layout. Items with an empty image URL are left unfilled, and rounding is applied
        // only when imageRadius is 1.
        banner.setAdapter(new BGABanner.Adapter<RelativeLayout, HomeRebuildBean.Content>() {
            @Override
            public void fillBannerItem(BGABanner banner, RelativeLayout itemView, HomeRebuildBean.Content model, int position) {
                if (itemView != null && itemView.getChildCount() > 0) {
                    RoundGifImageView imageView = (RoundGifImageView) itemView.getChildAt(0);
                    if (StringUtils.isNotEmpty(model.image)) {
                        setGifImgLayout(imageView);
                        GifImageLoader.loadWithPlaceholder(imageView, model.image, 0);
                        // 边框圆角处理;
                        if (bean.imageRadius == 1) {
                            imageView.setRound(DensityUtils.dp2px(10f));
                        }
                    }
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The position is folded by the list size before adding one; for example, position
                // 4 with 3 items shows 2.
                currPageText.setText(""+(i % bean.content.size()+1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.setDelegate(new BGABanner.Delegate<RelativeLayout, HomeRebuildBean.Content>() {
            @Override
            public void onBannerItemClick(BGABanner banner, RelativeLayout itemView, HomeRebuildBean.Content model, int position) {
                // Taps on any page other than the one currently shown are ignored.
                if (NewProductRecommend.this.banner.getCurrentItem() != position){
                    return;
                }
                if (TextUtils.isEmpty(model.linkValue)) {
                    return;
                }
                // The fast-click check runs after the empty-link check, so the too-fast toast
                // appears only for taps that would navigate.
                if (ClickUtil.isFastClick()) {
                    ToastUtils.show(CoreApplication.getAppContext(),
                            context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                    return;
                }
                String routeValue = model.linkValue;
                int type = model.linkType;
                // 不是主页时才响应点击(好物推荐是否响应点击)，首页不响应，当前本页面就是首页了
                if ((type == 3) && (StringUtils.equals((CharSequence) routeValue, (CharSequence) "home"))) {
                    return;
                }
                ClickActionUtils.handleClickActionCurrent(type, routeValue,model.linkHeadTitle,"首页好物推荐","首页好物推荐");
            }
        });

        // Uses the first content item. With a null or empty list, as in the placeholder case, a
        // tap is only tracked. It applies the same link, fast-click and home rules as the banner
        // delegate.
        singleGifView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (bean != null && bean.content != null && !bean.content.isEmpty()) {
                    HomeRebuildBean.Content model = bean.content.get(0);
                    if (!TextUtils.isEmpty(model.linkValue)) {
                        if (ClickUtil.isFastClick()) {
                            ToastUtils.show(CoreApplication.getAppContext(),
                                    context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        LogUtils2.debug("onBannerItemClick: " + model.linkValue);
                        String routeValue = model.linkValue;
                        int type = model.linkType;
                        // 不是主页时才响应点击(好物推荐是否响应点击)，首页不响应，当前本页面就是首页了
                        if ((type != 3) || (!StringUtils.equals((CharSequence) routeValue, (CharSequence) "home"))) {
                            ClickActionUtils.handleClickActionCurrent(type, routeValue,model.linkHeadTitle,"首页好物推荐","首页好物推荐");
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Chooses the mode from the list size: no items shows a placeholder image, one item shows that
     * image alone, and two or more show the carousel. The single-image frame is screen width minus
     * 40 dp, with 20 dp margins on each side.
     */
    private void setBannerTopCoverData(List<HomeRebuildBean.Content> list) {
        if (list == null || list.size() <= 0) {
            // 设置默认图片
            pagerLayout.setVisibility(GONE);
            singleImgLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) singleGifView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            layoutParams.leftMargin = DensityUtils.dp2px(20.0F);
            layoutParams.rightMargin = DensityUtils.dp2px(20.0F);
            int defaultImgWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(40);
            // The placeholder keeps a 720:272 ratio; for example, a 1000 px wide frame gets a
            // height of 377 px.
            int defaultImgHeight = defaultImgWidth * 272 / 720;
            layoutParams.width = defaultImgWidth;
            layoutParams.height = defaultImgHeight;
            singleGifView.setLayoutParams(layoutParams);
            singleGifView.setImageResource(R.mipmap.place_live_list);
            // 边框圆角处理;
            if (bean.imageRadius == 1) {
                singleGifView.setRound(DensityUtils.dp2px(10f));
            }
        } else if (list.size() == 1) {// 单张图片
            pagerLayout.setVisibility(GONE);
            singleImgLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) singleGifView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            layoutParams.leftMargin = DensityUtils.dp2px(20.0F);
            layoutParams.rightMargin = DensityUtils.dp2px(20.0F);
            int defaultWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(40);
            // For example, w 690 and h 300 at a width of 960 give 417; missing w or h falls back to
            // the placeholder ratio.
            layoutParams.height = list.get(0).w > 0 && list.get(0).h > 0
                    ? list.get(0).h * defaultWidth / list.get(0).w
                    : defaultWidth * 272 / 720;
            layoutParams.width = defaultWidth;
            singleGifView.setLayoutParams(layoutParams);
            // 边框圆角处理;
            if (bean.imageRadius == 1) {
                singleGifView.setRound(DensityUtils.dp2px(10f));
            }
            GifImageLoader.loadWithPlaceholder(singleGifView,list.get(0).image,0);
        } else {// 轮播
            pagerLayout.setVisibility(VISIBLE);
            singleImgLayout.setVisibility(GONE);
            // Autoplay runs only for interactionType 0. changeSeconds is in seconds, so a value of
            // 3 gives a 3000 ms interval, and the page change duration is set to 500.
            if (bean.interactionType == 0) {
                banner.setAutoPlayAble(true);
                banner.setAutoPlayInterval(bean.changeSeconds * 1000);
                banner.setPageChangeDuration(500);
            }else{
                banner.setAutoPlayAble(false);
            }
            // Pages are built from the round banner layout, whose first child the adapter fills.
            banner.setData(R.layout.home_banner_layout_round, list, null);
        }
    }

    /**
     * 设置 BannerView 的 Layout 属性，加载 gif 图片
     *
     * @param view gif 图片
     */
    private void setGifImgLayout(View view) {
        // Every page uses the first item's w and h rather than its own, so all pages share one
        // height. The width is screen width minus 40 dp; for example, w 720 and h 360 at a width
        // of 960 give a height of 480. A w or h of zero or less falls back to 300 dp.
        if (bean.content.size() > 0) {
            int currentWidth = DisplayUtils.getScreenWidth();
            // 等比例显示
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // 左右间距各2.5
            lp.leftMargin = DensityUtils.dp2px(2.5f);
            lp.rightMargin = DensityUtils.dp2px(2.5f);
            // 宽度固定
            lp.width = currentWidth - DensityUtils.dp2px(40.0F);
            int realHeight = bean.content.get(0).w <= 0 ? 0 : lp.width * bean.content.get(0).h / bean.content.get(0).w;
            lp.height = bean.content.get(0).w <= 0 || bean.content.get(0).h <= 0 ? DensityUtils.dp2px(300.0F) : realHeight;
            view.setLayoutParams(lp);

            // Only the first fill resizes the banner and both arrow strips to that height, so the
            // tap areas cover the full image height; later fills leave them as they are.
            if (firstLayout) {
                firstLayout = false;
                // 重设置高度（等比例缩放保证图片完整展示）
                ViewGroup.LayoutParams bannerLP = banner.getLayoutParams();
                bannerLP.width = currentWidth - DensityUtils.dp2px(40.0F);
                bannerLP.height = lp.height;
                banner.setLayoutParams(bannerLP);

                banner.setVisibility(VISIBLE);
                // 重设置点击区域高度，只设置高度，不重置左右间距
                RelativeLayout.LayoutParams rightLP = (RelativeLayout.LayoutParams) rightClickView.getLayoutParams();
                // An arrow strip with no layout params gets a 20 dp wide default.
                if (rightLP == null) {
                    rightLP = new RelativeLayout.LayoutParams(DensityUtils.dp2px(20), bannerLP.height);
                }
                rightLP.height = bannerLP.height;
                rightClickView.setLayoutParams(rightLP);

                RelativeLayout.LayoutParams leftLP = (RelativeLayout.LayoutParams) leftClickView.getLayoutParams();
                if (leftLP == null) {
                    leftLP = new RelativeLayout.LayoutParams(DensityUtils.dp2px(20), bannerLP.height);
                }
                leftLP.height = bannerLP.height;
                leftClickView.setLayoutParams(leftLP);
            }
        }
    }

}
