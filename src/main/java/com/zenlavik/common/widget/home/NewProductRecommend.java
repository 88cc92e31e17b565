/*
 * Renders a home-page recommendation module from a HomeRebuildBean's content list in one of three
 * forms. An empty list shows a placeholder image, one item shows a single clickable image, and two
 * or more show a horizontal gallery RecyclerView with scaled items and bar indicators. The view is
 * built by initView, called from the data constructor or setBean; the other two constructors only
 * create the scroll handler. When interactionType is 0, the gallery auto-scrolls through
 * scrollHandler, whose message reposts itself every scrollDelay ms. setPlaying starts and stops
 * this, and window attach and detach call it. Item clicks with a non-empty link are throttled,
 * then passed to ClickActionUtils with pageName.
 */
package com.zenlavik.common.widget.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeadapter.ProductRecommendAdapter;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.GalleryLayoutManager;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

/**
 * @描述 首页模块:好物推荐
 */

@SuppressLint("ViewConstructor")
public class NewProductRecommend extends RelativeLayout {

    /**
     * Gallery list, found in initView; the scroll handler advances it one position per message.
     */
    private RecyclerView recyclerView;
    private Context context;
    private HomeRebuildBean bean;
    private RelativeLayout pagerLayout;
    private LinearLayout indicatorContainer;

    private RelativeLayout singleImgLayout;
    private RoundGifImageView singleGifView;
    private int index;
    private String pageName;
    private String pageId;
    private String pageTitle;

    /**
     * 是否自动轮播
     */
    private boolean autoPlaying = false;
    /**
     * Created only in the multi-item branch of bindContent. The scroll handler and updateIndicator
     * dereference it, so they depend on that branch having run.
     */
    private GalleryLayoutManager galleryManager;
    protected Handler scrollHandler;
    /**
     * Message code used both to post auto-scroll messages and to remove them in setPlaying.
     */
    private int scrollMessageWhat = 0x3e8;
    /**
     * 默认间隔3s 自动滚动，可以通过changeSeconds 改变
     */
    private int scrollDelay = 3000;
    /**
     * True while a scroll message is pending; it keeps setPlaying from posting a second message
     * chain.
     */
    private boolean playing = false;

    public NewProductRecommend(Context context) {
        super(context);
        // The handler is bound to the looper of the constructing thread. Each message scrolls to
        // the next position and then posts the next message, so the chain runs until setPlaying
        // removes it. Returning false leaves the message unmarked as handled.
        scrollHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == scrollMessageWhat) {
                    int currentPosition = galleryManager.getCurrentSelectedPosition();
                    recyclerView.smoothScrollToPosition(currentPosition + 1);
                    scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, scrollDelay);
                }
                return false;
            }
        });
        this.context = context;
    }

    /**
     * Builds no view here; content only appears after setBean.
     */
    public NewProductRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == scrollMessageWhat) {
                    int currentPosition = galleryManager.getCurrentSelectedPosition();
                    recyclerView.smoothScrollToPosition(currentPosition + 1);
                    scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, scrollDelay);
                }
                return false;
            }
        });
        this.context = context;
    }

    public NewProductRecommend(Context context, HomeRebuildBean data) {
        super(context);
        scrollHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == scrollMessageWhat) {
                    int currentPosition = galleryManager.getCurrentSelectedPosition();
                    recyclerView.smoothScrollToPosition(currentPosition + 1);
                    scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, scrollDelay);
                }
                return false;
            }
        });
        this.context = context;
        bean = data;
        // Transparent, so only the inflated layout's own background colour shows.
        setBackgroundColor(Color.parseColor("#00000000"));
        if (bean != null) {
            initView();
        }

    }

    /**
     * Replaces the data and page info, then rebuilds. pageName is later passed to click handling.
     * A null bean leaves the current views and fields untouched apart from the page info.
     */
    public void setBean(HomeRebuildBean data, int i, String pageName, String pageId, String pageTitle) {
        bean = data;
        this.index = i;
        this.pageName = pageName;
        this.pageId = pageId;
        this.pageTitle = pageTitle;
        if (bean != null) {
            removeAllViews();
            initView();
        }
    }

    private void initView() {
        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.home_widget_recommend_new, null);
        // Any failure to parse bgColor, including a null or malformed value, falls back to
        // transparent.
        try {
            layout.setBackgroundColor(Color.parseColor(bean.bgColor));
        } catch (Throwable e) {
            layout.setBackgroundColor(Color.parseColor("#00000000"));
        }
        int topPadding = DensityUtils.dp2px(bean.paddingTop);
        int bottomPadding = DensityUtils.dp2px(bean.paddingBottom);
        layout.setPadding(0, topPadding, 0, bottomPadding);
        RelativeLayout.LayoutParams thisParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // pagePadding becomes a top margin outside the layout, while paddingTop and paddingBottom
        // are inner padding.
        thisParams.topMargin = DensityUtils.dp2px(bean.pagePadding);
        layout.setLayoutParams(thisParams);
        recyclerView = layout.findViewById(R.id.rv_banner_content);
        pagerLayout = layout.findViewById(R.id.pagerLayout);
        singleImgLayout = layout.findViewById(R.id.singleImgLayout);
        singleGifView = layout.findViewById(R.id.singleGifView);
        indicatorContainer = layout.findViewById(R.id.ll_indicator_container);
        // Indicators are rebuilt from scratch on each initView, so they match the current content
        // size.
        indicatorContainer.removeAllViews();
        List<HomeRebuildBean.Content> contentData = this.bean.content;
        bindContent(contentData);

        // Indicators appear only for two or more items, sharing 80dp of width. For example, 4
        // items give 20dp bars, each 3dp tall. updateIndicator runs after bindContent so that
        // galleryManager exists.
        if (contentData != null && contentData.size() > 1) {
            int item_indicator_width = DensityUtils.dp2px(80.0F) / contentData.size();
            for (int i = 0; i < contentData.size(); i++) {
                ImageView indicator = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(item_indicator_width, DensityUtils.dp2px(3.0F));
                indicatorContainer.addView(indicator, layoutParams);
            }
            updateIndicator();
        }
        // Clears the old module before adding the new one, and sets LinearLayout params on this
        // view for its parent.
        removeAllViews();
        addView(layout);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //设置指示器
    private void updateIndicator() {
        int count = indicatorContainer.getChildCount();
        // The modulo maps the gallery position, which can exceed the item count in looping mode,
        // onto an indicator. For example, with 4 indicators, position 10 selects indicator 2.
        int currentItem = galleryManager.getCurrentSelectedPosition() % count;

        Drawable unSelectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_recommend_indicator);

        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setCornerRadius(DensityUtils.dp2px(3.0F));
        try {
            // A missing or malformed scrollbarColor is ignored, leaving the selected bar with
            // GradientDrawable's default fill.
            selectedDrawable.setColor(Color.parseColor(bean.scrollbarColor));
        } catch (Exception e) {
        }

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ImageView view = (ImageView) indicatorContainer.getChildAt(i);
                if (i == currentItem) {
                    view.setImageDrawable(selectedDrawable);
                } else {
                    view.setImageDrawable(unSelectedDrawable);
                }
            }
        }
    }


    private void bindContent(List<HomeRebuildBean.Content> contentData) {
        // An empty or null list shows a placeholder resource at a fixed 720:272 ratio, with 20dp
        // margins on each side. For example, a 1080px screen at density 3 gives 960px width and
        // 960*272/720 = 362px height after integer division.
        if (contentData == null || contentData.size() <= 0) {
            pagerLayout.setVisibility(GONE);
            singleImgLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams gifParams = (RelativeLayout.LayoutParams) singleGifView.getLayoutParams();
            if (gifParams == null)
                gifParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            float padding = 20;
            gifParams.leftMargin = DensityUtils.dp2px(padding);
            gifParams.rightMargin = DensityUtils.dp2px(padding);
            int realWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(40);
            int realHeight = realWidth * 272 / 720;
            gifParams.width = realWidth;
            gifParams.height = realHeight;
            singleGifView.setLayoutParams(gifParams);
            singleGifView.setImageResource(R.mipmap.place_live_list);
            //是否圆角
            if (bean.imageRadius == 1) {
                singleGifView.setRound(DensityUtils.dp2px(10.0F));
            }
        } else if (contentData.size() == 1) {
            pagerLayout.setVisibility(GONE);
            singleImgLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams gifParams = (RelativeLayout.LayoutParams) singleGifView.getLayoutParams();
            if (gifParams == null)
                gifParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            float padding = 20;
            gifParams.leftMargin = DensityUtils.dp2px(padding);
            gifParams.rightMargin = DensityUtils.dp2px(padding);
            int realWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(40);
            // Height follows the item's own ratio; missing w or h falls back to the placeholder ratio.
            int realHeight = contentData.get(0).w > 0 && contentData.get(0).h > 0
                    ? realWidth * contentData.get(0).h / contentData.get(0).w
                    : realWidth * 272 / 720;
            gifParams.width = realWidth;
            gifParams.height = realHeight;
            singleGifView.setLayoutParams(gifParams);
            if (bean.imageRadius == 1) {
                singleGifView.setRound(DensityUtils.dp2px(10.0F));
            }
            ImageLoadUtils.loadImage(singleGifView, contentData.get(0).image, 0);
            // Reads bean.content at click time, so a later setBean changes what the click opens.
            // An empty link does nothing. A throttled click shows a too-fast toast and stops,
            // still calling trackViewOnClick.
            singleGifView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (bean != null && bean.content != null) {
                        HomeRebuildBean.Content data = bean.content.get(0);
                        if (!TextUtils.isEmpty(data.linkValue)) {
                            if (ThrottleUtils.isRecentCall()) {
                                ToastUtils.cancel(CoreApplication.getInstance(), context.getString(R.string.operation_too_fast_string), true);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            LogUtils2.logError("onBannerItemClick: " + data.linkValue);
                            String targetValue = data.linkValue;
                            ClickActionUtils.handleClickActionCurrent(data.linkType, targetValue, data.linkHeadTitle, pageName, "好物推荐");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            pagerLayout.setVisibility(VISIBLE);
            singleImgLayout.setVisibility(GONE);
            // Item width is the screen width divided by 1.7, so a 1080px screen gives 635px items.
            int screenWidth = (int) (DisplayUtils.getScreenWidth() / 1.7f);

            galleryManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
            galleryManager.setItemTransformer(new ScaleTransformer());
            ProductRecommendAdapter linesAdapter = new ProductRecommendAdapter(getContext(), screenWidth, bean.content);
            linesAdapter.roundType = bean.imageRadius;
            //是否无限循环
            if (bean.interactionType == 0) {
                galleryManager.attach(recyclerView, 100000);
                scrollDelay = bean.changeSeconds * 1000;
                setAutoPlaying(true);
                linesAdapter.setInfinite(true);
            } else {
                galleryManager.attach(recyclerView);
            }

            // The list height follows the first item's ratio scaled to the item width. For
            // example, w 600 and h 800 with 635px items give 635*800/600 = 846px.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
            if (contentData != null && !contentData.isEmpty()) {
                // 宽高缺失时使用默认高度
                int realHeight = contentData.get(0).w > 0 && contentData.get(0).h > 0
                        ? screenWidth * contentData.get(0).h / contentData.get(0).w
                        : DensityUtils.dp2px(270.0F);
                layoutParams.height = realHeight;
                int leftMargin = screenWidth;
                // The left margin is negative, width/1.65. For example, 635/1.65 truncates to 384,
                // so the list starts 384px left of its container.
                layoutParams.leftMargin = -(int) (leftMargin / 1.65f);
                recyclerView.setLayoutParams(layoutParams);
            }
            recyclerView.setAdapter(linesAdapter);
            // Each selection change recolours the indicators from the current selected position.
            galleryManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
                @Override
                public void onItemSelected(RecyclerView parent, View child, int position) {
                    updateIndicator();
                }
            });
            // Uses the same link and throttle rules as the single image, but makes no Sensors
            // click call here.
            linesAdapter.setItemClickListener(new ProductRecommendAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position, HomeRebuildBean.Content data) {
                    if (!TextUtils.isEmpty(data.linkValue)) {
                        if (ThrottleUtils.isRecentCall()) {
                            ToastUtils.cancel(CoreApplication.getInstance(), context.getString(R.string.operation_too_fast_string), true);
                            return;
                        }
                        String targetValue = data.linkValue;
                        ClickActionUtils.handleClickActionCurrent(data.linkType, targetValue, data.linkHeadTitle, pageName, "好物推荐");
                    }
                }
            });
        }
    }

    public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

        @Override
        public void transformItem(GalleryLayoutManager recyclerView, View item, float offset) {
            // Scaling is about the item's centre. scale = 1 - |offset|*0.1, so offset 0 stays full
            // size and offset 1 or -1 shrinks to 0.9.
            item.setPivotX(item.getWidth() / 2f);
            item.setPivotY(item.getHeight() / 2f);
            float scale = 1 - Math.abs(offset) * 0.1f;
            item.setScaleX(scale);
            item.setScaleY(scale);
        }
    }

    /**
     * 设置是否自动播放
     */
    public void setAutoPlaying(boolean playing) {
        // Sets the flag first, because setPlaying does nothing while autoPlaying is false.
        this.autoPlaying = playing;
        setPlaying(autoPlaying);
    }

    /**
     * 开启或者停止自动轮播
     */
    protected synchronized void setPlaying(boolean isPlaying) {
        // The guards make repeated calls harmless. Starting posts one delayed message only when
        // none is pending, and stopping removes pending messages only when one is pending.
        if (autoPlaying) {
            if (!this.playing && isPlaying) {
                scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, scrollDelay);
                this.playing = true;
            } else if (playing && !isPlaying) {
                scrollHandler.removeMessages(scrollMessageWhat);
                this.playing = false;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes scrolling when the view is shown again. If the message chain is already running
        // from initView, this call does nothing.
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops scrolling before super detaches, so no scroll message runs against a detached
        // view.
        setPlaying(false);
        super.onDetachedFromWindow();
    }
}
