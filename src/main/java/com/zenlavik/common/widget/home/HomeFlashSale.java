/*
 * Renders one home-page flash-sale component from a HomeRebuildBean. It inflates a layout into
 * itself, applies margins, colours and backgrounds from the bean, and runs a countdown to the
 * sale's start or end. It then shows the first product as a large card, a horizontal product list,
 * or both, depending on displayMode. setBean (or the bean constructor) drives everything through
 * initView, which calls applyLayoutParams, bindTimerAndMore and bindContent in that order. The
 * bean is shared state: every bind reads it, and the countdown's end callback writes its status
 * before rebinding.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import arouter.ARouterManager;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeprovider.HomeFlashSaleProvider;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.CropImageView;
import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeFlashSale extends RelativeLayout {
    /**
     * Component configuration; null until a constructor or setBean supplies one, and no view work
     * happens while it is null.
     */
    private HomeRebuildBean bean;
    private Context context;
    private int componentIndex;
    private String forwardPage;
    private String sourceTag;
    private String trackExtraOne;
    private String trackExtraTwo;

    RelativeLayout rootLayout;
    RelativeLayout componentLayout;
    RelativeLayout moreLayout;
    private LinearLayout moreClickLayout;
    private LinearLayout contentLayout;
    private CropImageView componentBgImage;
    private RoundGifImageView bgImage;
    private TextView titleText;
    private View verticalLine;
    private TextView stateDescText;
    LinearLayout dayLayout;
    TextView dayTimerText;
    TextView dayUnitText;
    private MyCountdownView countdownView;
    private RoundGifImageView moreImage;
    private LinearLayout singleRootLayout;
    private RoundGifImageView singleListImage;
    private TextView productNameText;
    private TextView proPriceText;
    private TextView priceFromText;
    private LinearLayout firstPriceLayout;
    private TextView firstPriceText;
    private LinearLayout multiRootLayout;
    private BKRecyclerView multiRecyclerView;
    private LinearLayout actionLayout;
    private TextView actionText;
    private TextView actionDescText;
    private BaseRecyclerAdapter<HomeRebuildBean.Content> adapter;
    private HomeFlashSaleProvider provider;

    /**
     * Inflates nothing; a view built this way stays empty until setBean is called with a non-null
     * bean.
     */
    public HomeFlashSale(Context context) {
        super(context);
        this.context = context;
    }

    public HomeFlashSale(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeFlashSale(Context context, HomeRebuildBean bean) {
        super(context);
        this.bean = bean;
        // Falls back to the application instance when no context is given; inflation below still
        // uses the view's own getContext().
        this.context = context == null ? CoreApplication.getInstance() : context;
        if (bean != null) {
            initView();
        }
    }

    /**
     * Stores the routing and tracking values first so that click listeners created during initView
     * read them; a null bean leaves the current views as they are.
     */
    public void setBean(HomeRebuildBean bean, int componentIndex, String forwardPage, String sourceTag, String trackExtraOne, String trackExtraTwo) {
        this.bean = bean;
        this.componentIndex = componentIndex;
        this.forwardPage = forwardPage;
        this.sourceTag = sourceTag;
        this.trackExtraOne = trackExtraOne;
        this.trackExtraTwo = trackExtraTwo;
        if (bean != null) {
            // Clears the previously inflated layout, because initView inflates with attachToRoot
            // true and would otherwise stack a second copy inside this view.
            removeAllViews();
            initView();
        }
    }

    private void initView() {
        // Inflates straight into this RelativeLayout; every findViewById below depends on this
        // layout containing those ids.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_flash_sale, this, true);

        rootLayout = findViewById(R.id.rl_root_set);
        componentLayout = findViewById(R.id.rl_component_set);
        moreLayout = findViewById(R.id.rl_more_set);
        moreClickLayout = findViewById(R.id.ll_more_click);
        contentLayout = findViewById(R.id.ll_content_set);
        componentBgImage = findViewById(R.id.iv_component_bg_set);
        bgImage = findViewById(R.id.iv_bg_set);
        titleText = findViewById(R.id.tv_title_1_set);
        verticalLine = findViewById(R.id.view_ver_line_set);
        stateDescText = findViewById(R.id.tv_state_desc_set);
        dayLayout = findViewById(R.id.ll_day_set);
        dayTimerText = findViewById(R.id.tv_seckill_timer_day_set);
        dayUnitText = findViewById(R.id.tv_d_set);
        countdownView = findViewById(R.id.cv_time_countdown_set);
        moreImage = findViewById(R.id.iv_more_set);
        singleRootLayout = findViewById(R.id.ll_single_root_set);
        singleListImage = findViewById(R.id.iv_single_list);
        productNameText = findViewById(R.id.tv_product_name_set);
        proPriceText = findViewById(R.id.pro_price_set);
        priceFromText = findViewById(R.id.tv_price_qi);
        firstPriceLayout = findViewById(R.id.ll_first_price);
        firstPriceText = findViewById(R.id.fisrt_price);
        multiRootLayout = findViewById(R.id.ll_mulity_root_set);
        multiRecyclerView = findViewById(R.id.rv_mulity_set);
        actionLayout = findViewById(R.id.ll_action_click);
        actionText = findViewById(R.id.tv_action_set);
        actionDescText = findViewById(R.id.tv_action_desc_set);
        // Order matters: styling and the countdown use the views found above, and bindContent
        // creates the list adapter and provider that it then configures.
        applyLayoutParams();
        bindTimerAndMore();
        bindContent();
        if (StringUtils.isNotEmpty(bean.componentBgImg)) {
            componentBgImage.setVisibility(VISIBLE);
            // Posted with an 800 ms delay so that this view has been laid out and getHeight
            // returns a real height. The image is then sized to that height less marginTop minus
            // one dp. Example: height 600 px, marginTop 11 dp at density 3 gives 600 - 30 = 570
            // px.
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParam = componentBgImage.getLayoutParams();
                    layoutParam.height = HomeFlashSale.this.getHeight() - DensityUtils.dpToPx(bean.marginTop - 1);
                    componentBgImage.setLayoutParams(layoutParam);
                    ImageLoadUtils.loadImage(componentBgImage, bean.componentBgImg);
                }
            }, 800);
        } else {
            componentBgImage.setVisibility(GONE);
            // Fully transparent default, used when no colour is configured or the configured one
            // fails to parse.
            String componentBgColor = "#00FFFFFF";
            if (StringUtils.isNotEmpty(bean.componentBgColor)) {
                componentBgColor = bean.componentBgColor;
                // 颜色值无法解析时使用默认颜色
                try {
                    // Parsed only to validate; the string is parsed again below once it is known
                    // to be good.
                    Color.parseColor(componentBgColor);
                } catch (IllegalArgumentException e) {
                    componentBgColor = "#00FFFFFF";
                }
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(componentBgColor));
            componentLayout.setBackground(gradientDrawable);
        }
    }

    /**
     * 绑定时间以及更多按钮
     */
    private void bindTimerAndMore() {
        setupCountdown();
        bindMore();
    }

    /**
     * Binds the optional "more" image and the handler that opens the flash-sale list page. When
     * bean.more is null, the image keeps its inflated state and taps do nothing.
     */
    private void bindMore() {
        HomeRebuildBean.Content content = bean.more;
        if (content != null) {
            String imgUrl = content.image;
            LogUtils2.logError("onBindViewHolder: imgUrl = " + imgUrl);
            if (StringUtils.isNotEmpty(imgUrl)) {
                moreImage.setVisibility(VISIBLE);
                // 长 宽0处理
                if (content.w == 0) {
                    content.w = DensityUtils.dpToPx(76);
                }
                if (content.h == 0) {
                    content.h = DensityUtils.dpToPx(22);
                }
                /**
                 * 处理图片与控件大小适配关系，宽，高其一固定，另外一个根据比值自适应
                 */
                int screenWidth = DisplayUtils.getScreenWidth();
                ViewGroup.LayoutParams layoutParam = moreImage.getLayoutParams();
                int imageHeightShow = DensityUtils.dpToPx(22);
                // Height is fixed at 22 dp and width follows the image's aspect ratio as computed
                // by MoneyUtils.divide. Example: w 200 and h 50 give a ratio of 4; if dpToPx(22)
                // is 66 px, the width becomes 264 px.
                float divide = Float.valueOf(MoneyUtils.divide(content.w + "", content.h + ""));
                float imageWidthShow = divide * imageHeightShow;
                layoutParam.width = (int) imageWidthShow;
                layoutParam.height = imageHeightShow;
                LogUtils2.logError("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
                moreImage.setLayoutParams(layoutParam);
                ImageLoadUtils.loadImage(moreImage, imgUrl);
                moreImage.setOnlyRightTopRadius(DensityUtils.dpToPx(bean.borderRadius));
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the layout while showing
                // nothing.
                moreImage.setVisibility(INVISIBLE);
                moreImage.setImageDrawable(null);
            }
        }
        moreClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.logError("onClickMore: =====");
                // Ignores rapid repeat taps on this view, as judged by ViewClickManager.
                if (ViewClickManager.isDoubleClick(moreClickLayout)) {
                    return;
                }
                // The list page opens only when the more entry has a linkValue; the value itself
                // is not passed on, only forwardPage.
                if (content != null && StringUtils.isNotEmpty(content.linkValue)) {
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("forwardPage", forwardPage);
                    ARouterManager.routerActivity("/common/FlashSaleListActivity", paramsMap);
                    HomePageTrackUtils.trackHomePageClick(bean.id, 9, bean.displayMode, sourceTag, forwardPage, 11, trackExtraOne, trackExtraTwo, bean.componentName);
                }
            }
        });
    }

    /**
     * Picks the countdown phase, then sets the label, the action button's look and the remaining
     * time. If status is 5 or now is at or past endTime, the sale shows as ended and the timers
     * are hidden. If now is before startTime, it counts to the start; otherwise it counts to the
     * end. Example: start 1000, end 5000 and now 3000 count 2000 ms to the end. It runs again from
     * the end callback, so it rebinds the same views.
     */
    private void setupCountdown() {
        long currentMillis = System.currentTimeMillis();
        long timestamp = SessionHolder.getInstance().getTimestamp();
        // Adds SessionHolder's timestamp to the device clock, so every phase check uses this
        // adjusted time instead of the raw clock.
        long SYS_TIME_FINAL = currentMillis + timestamp;
        LogUtils2.logError("dealCountTimer:  SYS_TIME_FINAL = " + SYS_TIME_FINAL + " , 格式化 " + DateUtils.formatDuration(SYS_TIME_FINAL));
        long millisecond = 0L;
        // Both timer views are made visible first because an earlier bind may have hidden them;
        // the ended branches hide them again.
        countdownView.setVisibility(View.VISIBLE);
        dayLayout.setVisibility(VISIBLE);
        if (bean.status == 5) {
            stateDescText.setText("活动已结束");
            countdownView.setVisibility(View.GONE);
            dayLayout.setVisibility(GONE);
            actionLayout.setBackgroundResource(R.drawable.bg_radius_100_cccccc);
            actionText.setText("已结束");
        } else {
            if (SYS_TIME_FINAL < bean.endTime) {
                if (SYS_TIME_FINAL >= bean.startTime) {
                    stateDescText.setText("距结束");
                    // A zero or negative endTime leaves millisecond at 0, so the countdown shows
                    // zero.
                    if (bean.endTime > 0) {
                        millisecond = bean.endTime - SYS_TIME_FINAL;
                    }
                    actionLayout.setBackgroundResource(R.drawable.bg_radius_100_shape_fe5500);
                    actionText.setText("立即抢购");
                } else {
                    stateDescText.setText("距开始");
                    if (bean.startTime > 0) {
                        millisecond = bean.startTime - SYS_TIME_FINAL;
                    }
                    actionLayout.setBackgroundResource(R.drawable.bg_radius_100_shape_ff9039);
                    actionText.setText("即将开抢");
                }
            } else {
                stateDescText.setText("活动已结束");
                countdownView.setVisibility(View.GONE);
                dayLayout.setVisibility(GONE);
                actionLayout.setBackgroundResource(R.drawable.bg_radius_100_cccccc);
                actionText.setText("已结束");
            }
        }
        // Clamps so the countdown never receives a negative span; the ended branches reach here
        // with 0.
        if (millisecond <= 0L) {
            millisecond = 0L;
        }
        LogUtils2.logError("countTimer: millisecond= " + millisecond + ", 格式化 " + DateUtils.formatDuration(millisecond));
        // The day count lives in its own text outside the countdown view and is hidden when
        // MoneyUtils finds it no greater than "0".
        String dayString = millisecond <= 0L ? "0" : DateUtils.formatDays(millisecond);
        dayTimerText.setText(dayString + "");
        if (MoneyUtils.isLessOrEqual(dayString, "0")) {
            dayLayout.setVisibility(GONE);
        }
        // updateShow draws the starting value at once, then start begins ticking from the same
        // span.
        countdownView.updateShow(millisecond);
        countdownView.start(millisecond);
        // Every second, refreshes the separate day text and hides it once the day count reaches 0.
        countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long millisecond) {
                String day = millisecond <= 0L ? "0" : DateUtils.formatDays(millisecond);
                dayTimerText.setText(day + "");
                if (MoneyUtils.isLessOrEqual(day, "0")) {
                    dayLayout.setVisibility(GONE);
                }
            }
        });
        // On reaching zero, the label still shows which phase just ended, so it is read before the
        // rebind overwrites it. The start phase sets status 4 and caches startTime; the end phase
        // sets status 5 and caches endTime, both under sys_time_cache in shared preferences.
        // bindTimerAndMore then reruns phase selection, moving from the start countdown to the end
        // countdown or to the ended state.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                String stateStr = stateDescText.getText().toString();
                if (StringUtils.equals(stateStr, "距开始")) {
                    long myRestartTime = bean.startTime;
                    bean.status = 4;
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", myRestartTime);
                } else if (StringUtils.equals(stateStr, "距结束")) {
                    long myEndTime = bean.endTime;
                    bean.status = 5;
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", myEndTime);
                }
                bindTimerAndMore();
            }
        });
        // The countdown is stopped on detach, so on reattach the remaining span is recomputed from
        // the adjusted clock with the same phase rules as above, instead of resuming a stale
        // value. This path does not change the label, colours or day text.
        countdownView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                long secKillFlag = SessionHolder.getInstance().getTimestamp();
                long SYS_TIME = System.currentTimeMillis() + secKillFlag;
                LogUtils2.logDebug("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                LogUtils2.logDebug("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                long myRestartTime = 0;
                // Status 5, or a time past endTime, gives 0 here, which leaves the timer showing
                // zero.
                if (bean.status != 5 && SYS_TIME < bean.endTime) {
                    if (SYS_TIME >= bean.startTime) {
                        if (bean.endTime > 0) {
                            myRestartTime = bean.endTime - SYS_TIME;
                        }
                    } else {
                        if (bean.startTime > 0) {
                            myRestartTime = bean.startTime - SYS_TIME;
                        }
                    }
                }
                if (myRestartTime <= 0L) {
                    myRestartTime = 0L;
                }
                countdownView.updateShow(myRestartTime);
                countdownView.start(myRestartTime);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (countdownView != null) {
                    LogUtils2.logDebug("onViewDetachedFromWindow: ------");
                    countdownView.stop();
                }
            }
        });
    }

    /**
     * A null or empty content list binds nothing; setSecKillData is skipped, so no adapter or
     * provider is created by this bind.
     */
    private void bindContent() {
        List<HomeRebuildBean.Content> list = bean.content;
        if (list != null && !list.isEmpty()) {
            setSecKillData(list);
        }
    }

    private void setSecKillData(final List<HomeRebuildBean.Content> list) {
        if (list == null) {
            return;
        }

        // A tap anywhere on the component body opens the flash-sale list page and reports the
        // click with the component's id and display mode.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("forwardPage", forwardPage);
                ARouterManager.routerActivity("/common/FlashSaleListActivity", paramsMap);
                HomePageTrackUtils.trackHomePageClick(bean.id, 9, bean.displayMode, sourceTag, forwardPage, 11, trackExtraOne, trackExtraTwo, bean.componentName);
            }
        });

        // Must run before the provider fields are set below, since it creates a new provider and
        // adapter on every bind. The provider takes unitPadding as its edgeMargin and borderRadius
        // as its itemSpacing.
        setupRecyclerView();
        final int displayMode = bean.displayMode;
        provider.edgeMargin = bean.unitPadding;
        provider.itemSpacing = bean.borderRadius;
        /**
         * displayMode 1：单图；2：多图列表；其它：单图加第 2~4 个商品的小图
         */
        if (list != null && !list.isEmpty()) {
            final HomeRebuildBean.Content firstContent = list.get(0);
            String imageUrl = firstContent.imageUrl;
            // Mode 2 shows only the list, and takes the first item's pimageUrl instead of
            // imageUrl.
            if (displayMode == 2) {
                imageUrl = firstContent.pimageUrl;
            }
            // 当前 Activity 已结束时不再加载
            if (AppInfo.isActivityFinishing(ActivityStack.getInstance().getCurrentActivity())) {
                return;
            }
            if (!StringUtils.isEmpty(imageUrl)) {
                if (StringUtils.isNotEmpty(imageUrl)) {
                    int sImgWidth = 0;
                    int sImgHeight = 0;
                    // Known pixel sizes go straight to the provider as imageWidth and spanCount.
                    // Otherwise the image is downloaded only to read its size, and those provider
                    // fields are set when the callback delivers the bitmap.
                    if (firstContent.pw != 0 && firstContent.ph != 0) {
                        sImgWidth = firstContent.pw;
                        sImgHeight = firstContent.ph;
                        provider.imageWidth = sImgWidth;
                        provider.spanCount = sImgHeight;
                    } else {
                        try {
                            BitmapDownloader.downloadBitmap(imageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                                @Override
                                public void onBitmap(@NonNull Bitmap bitmap) {
                                    if (bitmap != null) {
                                        int sImgWidth = bitmap.getWidth();
                                        int sImgHeight = bitmap.getHeight();
                                        LogUtils2.logDebug("onResourceReadys: mRvSecKillSet width " + sImgWidth + ", height " + sImgHeight);
                                        provider.imageWidth = sImgWidth;
                                        provider.spanCount = sImgHeight;
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            // Download errors are reported to analytics instead of interrupting
                            // the bind; the provider then keeps whatever sizes it already had.
                            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                        }
                    }
                }
                // Mode 1 shows only the large card, and mode 2 only the list of all products. Any
                // other mode shows the card for the first product plus a list of products two to
                // four.
                if (displayMode == 1) {
                    singleRootLayout.setVisibility(VISIBLE);
                    multiRootLayout.setVisibility(GONE);
                    bindProduct(firstContent, imageUrl);
                } else if (displayMode == 2) {
                    singleRootLayout.setVisibility(GONE);
                    multiRootLayout.setVisibility(VISIBLE);
                    adapter.replaceItems(list);
                } else {
                    singleRootLayout.setVisibility(VISIBLE);
                    multiRootLayout.setVisibility(VISIBLE);
                    bindProduct(firstContent, imageUrl);
                    // With fewer than four products, the list stays empty because the adapter was
                    // freshly created in setupRecyclerView. subList(1, 4) is a view over the
                    // bean's list, not a copy.
                    if (list != null && list.size() >= 4) {
                        adapter.replaceItems(list.subList(1, 4));
                    }
                }
            }
        }
    }

    /**
     * Fills the large card for one product. It sizes and loads the image, shows the lowest sales
     * price and the struck-through marking price with the currency symbol, and shows the "from"
     * label when prices vary. Tapping the card opens the product detail page as position 0.
     */
    private void bindProduct(final HomeRebuildBean.Content content, final String imageUrl) {
        // Without both dimensions in the data, the image is downloaded first only to learn its
        // size, then loaded into the card by loadSingleImage.
        if (content.w != 0 && content.h != 0) {
            loadSingleImage(content.w, content.h, imageUrl);
        } else {
            try {
                BitmapDownloader.downloadBitmap(imageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        if (bitmap != null) {
                            int sImgWidth = bitmap.getWidth();
                            int sImgHeight = bitmap.getHeight();
                            LogUtils2.logDebug("onResourceReadys: mRvSecKillSet width " + sImgWidth + ", height " + sImgHeight);
                            loadSingleImage(sImgWidth, sImgHeight, imageUrl);
                        }
                    }
                });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
        productNameText.setText(content.spuName);
        proPriceText.setText(MoneyUtils.formatMoney(content.minSalesPrice));
        firstPriceText.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(content.maxMarkingPrice));
        firstPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on right after.
        firstPriceText.getPaint().setAntiAlias(true);
        // 存在价格区间时显示“起”
        if (MoneyUtils.isGreater(content.maxSalesPrice, content.minSalesPrice)) {
            priceFromText.setVisibility(VISIBLE);
        } else {
            priceFromText.setVisibility(GONE);
        }

        singleRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openProductDetail(content, 0);
            }
        });
    }

    /**
     * Width is the screen width less the side padding on both sides and 16 dp more; height keeps
     * the image's aspect ratio with integer division. sImgWidth must be nonzero, and callers pass
     * either nonzero data sizes or a decoded bitmap's width. Example: a 1080 px screen with
     * unitPadding 12 dp at density 3 gives 1080 - 72 - 48 = 960 px, so a 750 by 400 image shows at
     * 960 by 512.
     */
    private void loadSingleImage(int sImgWidth, int sImgHeight, String imageUrl) {
        int screenWidth = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(bean.unitPadding * 2) - DensityUtils.dpToPx(16);
        ViewGroup.LayoutParams layoutParam = singleListImage.getLayoutParams();
        /**
         * 宽度固定，高度按图片真实宽高比例计算
         */
        int imageHeightShow = screenWidth * sImgHeight / sImgWidth;
        layoutParam.width = screenWidth;
        layoutParam.height = imageHeightShow;
        LogUtils2.logDebug("onBindViewHolder: sImgWidth = " + sImgWidth + ", sImgHeight = " + sImgHeight);
        LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + screenWidth + ", imageHeightShow = " + imageHeightShow);
        singleListImage.setLayoutParams(layoutParam);
        ImageLoadUtils.loadImage(singleListImage, imageUrl);
        // Only the top corners are rounded, at 5 dp.
        singleListImage.setOnlyTopRadius(DensityUtils.dpToPx(5), true);
    }

    /**
     * Routes only when the product has an spuId; otherwise the tap does nothing, not even
     * tracking. positionInComponent is passed only to tracking.
     */
    private void openProductDetail(HomeRebuildBean.Content content, int positionInComponent) {
        int prosition = positionInComponent;
        if (StringUtils.isNotEmpty(content.spuId)) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("PRODUCT_ID", content.spuId);
            paramsMap.put("brand", "");
            paramsMap.put("forwardPage", forwardPage);
            paramsMap.put("detail_source", "限时购组件");
            ARouterManager.routerActivity("/homepage/ProductDetailActivity", paramsMap);
            HomePageTrackUtils.trackHomePageClick(bean.id, prosition, bean.displayMode, sourceTag, forwardPage, 11, trackExtraOne, trackExtraTwo, bean.componentName);
        }
    }

    /**
     * Creates a new adapter and provider on every call and attaches them to the list, so earlier
     * items and provider settings are dropped each bind. The list is a fixed horizontal strip with
     * loading more, pull refresh, focus and nested scrolling all switched off.
     */
    private void setupRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();

        CustomerLinearLayoutManager staggeredGridLayoutManager = new CustomerLinearLayoutManager(getContext());
        staggeredGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        multiRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        provider = new HomeFlashSaleProvider();
        adapter.setDefaultProvider(provider);
        multiRecyclerView.setItemAnimator(new DefaultItemAnimator());
        multiRecyclerView.setItemViewCacheSize(3);
        multiRecyclerView.setAdapter(adapter);
        multiRecyclerView.setLoadingMoreEnabled(false);
        multiRecyclerView.setPullRefreshEnabled(false);
        multiRecyclerView.setFocusable(false);
        multiRecyclerView.setNestedScrollingEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        ((HomeFlashSaleProvider) adapter.getProviderByType(0)).setClickListener(new HomeFlashSaleProvider.FlashSaleClickListener() {
            @Override
            public void onItemClick(int position, HomeRebuildBean.Content content) {
                // Taps close together are dropped by ThrottleUtils before any routing or tracking.
                if (ThrottleUtils.isRecentCall()) return;
                // displayMode 为 3 时列表从第二个商品开始，位置需加一
                openProductDetail(content, bean.displayMode == 3 ? position + 1 : position);
            }
        });
    }

    /**
     * Sets the component's top margin, then the root's side, top and bottom margins, all from bean
     * dp values, before applying background and text style. Example: unitPadding 12 at density 3
     * gives 36 px on the left and right. The casts require both views' parents to supply
     * RelativeLayout.LayoutParams.
     */
    private void applyLayoutParams() {
        LayoutParams componentParams = (LayoutParams) componentLayout.getLayoutParams();
        // A view with no layout params yet gets match-parent width and wrap-content height before
        // the margins are set.
        if (componentParams == null) {
            componentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        componentParams.topMargin = DensityUtils.dpToPx(bean.marginTop);
        componentLayout.setLayoutParams(componentParams);

        /**
         * 根布局
         */
        LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(DensityUtils.dpToPx(bean.unitPadding), DensityUtils.dpToPx(bean.paddingTop), DensityUtils.dpToPx(bean.unitPadding), DensityUtils.dpToPx(bean.paddingBottom));
        rootLayout.setLayoutParams(layoutParams);
        /**
         * 界面布局样式相关
         */
        bindBackground(bean.unitPadding);
        applyTextStyle();
    }

    /**
     * Each colour is parsed once to validate it. A bad fontColor falls back to black and a bad
     * timeColor to "#FF3939", while empty values leave the layout's own colours.
     */
    private void applyTextStyle() {
        if (StringUtils.isNotEmpty(bean.fontColor)) {
            String fontColor = bean.fontColor;
            // 颜色值无法解析时使用默认颜色
            try {
                Color.parseColor(fontColor);
            } catch (IllegalArgumentException e) {
                fontColor = "#000000";
            }
            // The title and the vertical divider share the font colour.
            titleText.setTextColor(Color.parseColor(fontColor));
            verticalLine.setBackgroundColor(Color.parseColor(fontColor));
        }
        titleText.setText(bean.title);

        if (StringUtils.isNotEmpty(bean.timeColor)) {
            String timeColor = bean.timeColor;
            // 颜色值无法解析时使用默认颜色
            try {
                Color.parseColor(timeColor);
            } catch (IllegalArgumentException e) {
                timeColor = "#FF3939";
            }
            stateDescText.setTextColor(Color.parseColor(timeColor));

            dayTimerText.setTextColor(Color.parseColor(timeColor));
            dayUnitText.setTextColor(Color.parseColor(timeColor));

            // Countdown digits are drawn white on blocks filled with the time colour, and the
            // separators use the time colour too.
            DynamicConfig.Builder configBuilder = new DynamicConfig.Builder();
            DynamicConfig.BackgroundInfo timeBlockParamBuilder = new DynamicConfig.BackgroundInfo();
            timeBlockParamBuilder.setColor(Color.parseColor(timeColor));
            configBuilder
                    .setTimeTextColor(Color.parseColor("#ffffff"))
                    .setSuffixTextColor(Color.parseColor(timeColor))
                    // 时间块背景配置
                    .setBackgroundInfo(timeBlockParamBuilder);
            countdownView.dynamicShow(configBuilder.build());
        }
    }

    /**
     * When a background image is set, it loads after a 500 ms delay, sized to the root layout's
     * measured size. Otherwise a rounded colour background with radius borderRadius dp is drawn,
     * transparent if bgColor is empty or invalid.
     */
    private void bindBackground(int unitPadding) {
        if (StringUtils.isNotEmpty(bean.bgImage)) {
            bgImage.setVisibility(VISIBLE);
            /**
             * 延迟到布局测量完成后，再按根布局尺寸加载背景图
             */
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The image is resized only when there is at least one product; otherwise it
                    // loads at its existing layout size.
                    if (bean != null && bean.content != null && bean.content.size() > 0) {
                        HomeRebuildBean.Content firstProduct = bean.content.get(0);
                        int displayMode = bean.displayMode;
                        int imageWidthShow = rootLayout.getMeasuredWidth();
                        int imageHeightShow = rootLayout.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParam = bgImage.getLayoutParams();
                        layoutParam.width = imageWidthShow;
                        layoutParam.height = imageHeightShow;
                        LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
                        bgImage.setLayoutParams(layoutParam);
                    }

                    ImageLoadUtils.loadImage(bgImage, bean.bgImage);
                    // Rounds the image with the same borderRadius the colour background uses.
                    bgImage.setRound(DensityUtils.dpToPx(bean.borderRadius));
                }
            }, 500);
        } else {
            bgImage.setVisibility(GONE);
            String gradientColors = "#00FFFFFF";
            if (StringUtils.isNotEmpty(bean.bgColor)) {
                gradientColors = bean.bgColor;
                // 颜色值无法解析时使用默认颜色
                try {
                    Color.parseColor(gradientColors);
                } catch (IllegalArgumentException e) {
                    gradientColors = "#00FFFFFF";
                }
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(bean.borderRadius));
            gradientDrawable.setStroke(0, Color.parseColor("#ffffff"));
            gradientDrawable.setColor(Color.parseColor(gradientColors));
            rootLayout.setBackground(gradientDrawable);
        }
    }
}
