/*
 * Builds a home-page flash-sale block from a HomeRebuildBean: it inflates a layout, applies
 * margins, background and colours, runs a countdown, and shows the first products either as one
 * large image or as a horizontal list. A bean passed to the two-argument constructor or to setBean
 * drives initView, which calls bindLayoutMargins (with bindBackground and bindTitleAndColors),
 * then bindContent (with bindCountdown and bindMore), then bindSecKillData, which builds the
 * adapter and sizes items once the first product image has downloaded. The bean is shared, mutable
 * state: the countdown's end listener rewrites its status and then binds the content again. Clicks
 * send tracking events and route to the flash-sale list or to a product detail page through
 * ARouterManager.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.R;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeprovider.HomeSecKillProvider;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.CropImageView;
import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 首页-秒杀组件
 */
public class HomeSecKill extends RelativeLayout {

    /**
     * Tappable "more" area; its click listener is set in bindMore even when the bean has no "more"
     * entry.
     */
    private LinearLayout mMoreClickLayout;
    private LinearLayout mContentLayout;
    /**
     * Full-component background image. It is shown only when componentBgImg is set, and its height
     * is set after a delay in initView.
     */
    private CropImageView mComponentBgImageView;
    /**
     * Background image behind the content box. bindBackground sizes it, and in single-image mode
     * setSecKillData sets its height again.
     */
    private RoundGifImageView mBgImageView;
    private RoundGifImageView mSingleImageView;
    private TextView mTitleTextView;
    private TextView mStateDescTextView;

    RelativeLayout mRootLayout;
    RelativeLayout mComponentLayout;
    LinearLayout mDayLayout;
    TextView mDayTextView;
    TextView mDayUnitTextView;

    private MyCountdownView mCountdownView;
    private RoundGifImageView mMoreImageView;
    private BKRecyclerView mRvSecKillSet;
    /**
     * Replaced on every setupAdapter call, so each bind gets a new horizontal layout manager.
     */
    private CustomerLinearLayoutManager mLayoutManager;
    /**
     * Provider for the list rows. setSecKillData writes its size and margin fields after the
     * download; replaceItems must run after these writes so that rows render with them.
     */
    HomeSecKillProvider mSecKillProvider;
    private BaseRecyclerAdapter<HomeRebuildBean.Content> mAdapter;

    private Context mViewContext;
    private HomeRebuildBean mRebuildBean;
    //组件在首页的下标
    private int mPosition;
    private String mForwardPage;
    private String mPageSource;
    private String mPhoneId;
    private String mActName;

    /**
     * A null context is replaced by the application instance for mViewContext, which is later used
     * to look up the toast string. A null bean leaves the view empty and uninflated.
     */
    public HomeSecKill(Context context, HomeRebuildBean bean) {
        super(context);

        this.mRebuildBean = bean;
        mViewContext = context == null ? CoreApplication.getInstance() : context;
        if (this.mRebuildBean == null) {
            return;
        }
        initView();
    }

    /**
     * Does not inflate anything, so nothing shows until setBean is called with a non-null bean.
     */
    public HomeSecKill(Context context) {
        super(context);
        this.mViewContext = context;
    }

    public HomeSecKill(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mViewContext = context;
    }

    /**
     * Stores the tracking values first, so they are kept even when the bean is null. A null bean
     * returns early and leaves any previous content in place. removeAllViews is called before
     * inflating again so that repeated binds do not stack a second copy of the layout.
     */
    public void setBean(HomeRebuildBean bean, int position, String forwardPage, String pageSource, String phoneId
            , String actName) {
        this.mRebuildBean = bean;
        this.mPosition = position;
        this.mForwardPage = forwardPage;
        this.mPageSource = pageSource;
        this.mPhoneId = phoneId;
        this.mActName = actName;
        if (this.mRebuildBean == null) {
            return;
        }
        removeAllViews();
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated tree becomes a child of this view and the
        // findViewById calls below can reach its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_sec_kill, this, true);

        mRootLayout = findViewById(R.id.rl_root_set);
        mComponentLayout = findViewById(R.id.rl_component_set);
        mMoreClickLayout = (LinearLayout) findViewById(R.id.ll_more_click);
        mContentLayout = (LinearLayout) findViewById(R.id.ll_content_set);
        mComponentBgImageView = (CropImageView) findViewById(R.id.iv_component_bg_set);
        mBgImageView = (RoundGifImageView) findViewById(R.id.iv_bg_set);
        mSingleImageView = (RoundGifImageView) findViewById(R.id.iv_mode_1_set);
        mTitleTextView = (TextView) findViewById(R.id.tv_title_1_set);
        mStateDescTextView = (TextView) findViewById(R.id.tv_state_desc_set);

        mDayLayout = (LinearLayout) findViewById(R.id.ll_day_set);
        mDayTextView = (TextView) findViewById(R.id.tv_seckill_timer_day_set);
        mDayUnitTextView = (TextView) findViewById(R.id.tv_d_set);
        mCountdownView = (MyCountdownView) findViewById(R.id.cv_time_countdown_set);

        mMoreImageView = (RoundGifImageView) findViewById(R.id.iv_more_set);
        mRvSecKillSet = (BKRecyclerView) findViewById(R.id.rv_sec_kill_set);

        // Margins and the background run before the data binding. bindBackground already reads the
        // bean's content list to size the background, without waiting for any download.
        bindLayoutMargins();

        bindContent();

        bindSecKillData();
        //支持背景图
        if (StringUtils.isNotEmpty(mRebuildBean.componentBgImg)) {
            mComponentBgImageView.setVisibility(View.VISIBLE);
            // The 800 ms delay lets layout finish, so getHeight returns the measured height. The
            // image then covers the component minus its top margin, less one dp; if it ran
            // straight away, the height would still be 0.
            mRootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mComponentBgImageView.getLayoutParams();
                    layoutParams.height = getHeight() - DensityUtils.dpToPx(mRebuildBean.marginTop - 1);
                    mComponentBgImageView.setLayoutParams(layoutParams);
                    ImageLoadUtils.loadImage(mComponentBgImageView, mRebuildBean.componentBgImg);
                }
            }, 800);
        } else {
            mComponentBgImageView.setVisibility(View.GONE);
            //组件背景色
            String bgColor = "#00FFFFFF";
            if (StringUtils.isNotEmpty(mRebuildBean.componentBgColor)) {
                bgColor = mRebuildBean.componentBgColor;
                try {
                    // Parsed only to validate the colour. An IllegalArgumentException swaps in the
                    // transparent default, so the parse below cannot throw.
                    Color.parseColor(bgColor);
                } catch (IllegalArgumentException exception) {
                    bgColor = "#00FFFFFF";
                }
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(bgColor));
            mComponentLayout.setBackground(gradientDrawable);
        }
    }

    private void bindContent() {
        // 秒杀进展
        bindCountdown();

        // 更多 查看全部
        bindMore();
    }

    // 绑定“更多”图片及点击
    private void bindMore() {
        // When more is null, the image view keeps its layout defaults, but the click listener
        // below is still attached.
        HomeRebuildBean.Content more = mRebuildBean.more;
        if (null != more) {
            String image = more.image;
            LogUtils2.logError("onBindViewHolder: imgUrl = " + image);
            if (StringUtils.isNotEmpty(image)) {
                mMoreImageView.setVisibility(View.VISIBLE);

                // A width or height of 0 is replaced with 100 dp or 33 dp, so the aspect-ratio
                // division below always has non-zero operands.
                if (more.w == 0) {
                    more.w = DensityUtils.dpToPx(100f);
                }
                if (more.h == 0) {
                    more.h = DensityUtils.dpToPx(33f);
                }
                int screenWidth = DisplayUtils.getScreenWidth();
                // 获取布局参数
                ViewGroup.LayoutParams layoutParams = mMoreImageView.getLayoutParams();
                // The image height is fixed at 33 dp and the width follows the ratio. Example: w
                // 300 and h 100 give a ratio of 3; at 3x density the height is 99 px and the width
                // is 297 px.
                int remainSpreadWidth = (DensityUtils.dpToPx(33f));
                // 图片展示大小
                int imageHeightShow = remainSpreadWidth;
                float divide = Float.valueOf(MoneyUtils.divide("" + more.w, "" + more.h));
                float imageWidthShow = (imageHeightShow * divide);
                layoutParams.width = (int) (imageWidthShow);
                layoutParams.height = imageHeightShow;

                LogUtils2.logError("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
                mMoreImageView.setLayoutParams(layoutParams);
                ImageLoadUtils.loadImage(mMoreImageView, image);
                mMoreImageView.setOnlyRightTopRadius(DensityUtils.dpToPx(mRebuildBean.borderRadius));
            } else {
                // INVISIBLE rather than GONE keeps the slot's space in the header row, and
                // clearing the drawable drops any image left from an earlier bind.
                mMoreImageView.setVisibility(View.INVISIBLE);
                mMoreImageView.setImageDrawable(null);
            }
        }
        mMoreClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                LogUtils2.logError("onClickMore: =====");
                // A repeated tap is still reported to the analytics helper, but it navigates
                // nowhere.
                if (ViewClickManager.isDoubleClick(mMoreClickLayout)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                //类型，1：单图，2：双图，3：三图.查看全部链接，更多跳转链接
                if (mRebuildBean.displayMode == 1) {
                    openFirstProduct();
                } else {
                    // When the bean has no "more" entry or its link is empty, the tap only reaches
                    // the analytics call.
                    if (null != more && StringUtils.isNotEmpty(more.linkValue)) {

                        HomePageTrackUtils.trackHomePageClick(mRebuildBean.id, mPosition, mRebuildBean.displayMode
                                , mPageSource, mForwardPage, 10, mPhoneId, mActName, mRebuildBean.componentName);

                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("SEC_KILL_ID", more.linkValue);
                        hashMap.put("forwardPage", mForwardPage);
                        // The flash-sale id comes from the "more" entry's link value, not from the
                        // bean's own id.
                        ARouterManager.routerActivity("/homepage/SecKillListActivity", hashMap);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Needs a first content item with a product link and a "more" entry with a flash-sale link; if
     * either is missing it does nothing and sends no tracking event. Tracking uses position 0
     * because the first item is always the one opened.
     */
    private void openFirstProduct() {
        List<HomeRebuildBean.Content> nextStepContentList = mRebuildBean.content;
        if (null == nextStepContentList || nextStepContentList.isEmpty()) {
            return;
        }
        HomeRebuildBean.Content content = nextStepContentList.get(0);
        HomeRebuildBean.Content more = mRebuildBean.more;
        if (!StringUtils.isNotEmpty(content.linkValue) || null == more || !StringUtils.isNotEmpty(more.linkValue)) {
            return;
        }
        HomePageTrackUtils.trackHomePageClick(mRebuildBean.id, 0, mRebuildBean.displayMode
                , mPageSource, mForwardPage, 10, mPhoneId, mActName, mRebuildBean.componentName);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("SEC_KILL_ID", more.linkValue);
        hashMap.put("PRODUCT_ID", content.linkValue);
        hashMap.put("brand", "");
        hashMap.put("forwardPage", mForwardPage);
        hashMap.put("detail_source", "秒杀组件");
        // Unlike the "more" route, this passes the current activity so that the navigation can be
        // intercepted.
        ARouterManager.routerPageWithInterrupt(ActivityStack.getInstance().getCurrentActivity(), "/homepage/ProductDetailActivity", hashMap);

    }

    private void bindCountdown() {
        // 本地时间加上与服务器时间的偏移
        long SEC_KILL_FLAG = SessionHolder.getInstance().getTimestamp();
        long SYS_TIME_FINAL = System.currentTimeMillis() + SEC_KILL_FLAG;
        LogUtils2.logDebug("dealCountTimer:  SYS_TIME_FINAL = " + DateUtils.formatDuration(SYS_TIME_FINAL));
        long millisecond = 0;
        // Both views start visible on each bind, so a rebind after the end state can show them
        // again.
        mCountdownView.setVisibility(View.VISIBLE);
        mDayLayout.setVisibility(View.VISIBLE);
        // Status 5 forces the ended state no matter what the times say, and millisecond stays 0.
        if (mRebuildBean.status == 5) {
            mStateDescTextView.setText("活动已结束");
            mCountdownView.setVisibility(GONE);
            mDayLayout.setVisibility(View.GONE);
        } else {
            // Three phases: before startTime it counts down to the start ("距开始"), between start
            // and end it counts down to the end ("距结束"), and at or after endTime it shows ended.
            // Example: an offset of 2,000 and a clock of 1,000,000 give 1,002,000; with start
            // 900,000 and end 1,100,000 it counts down 98,000 ms to the end.
            boolean b = SYS_TIME_FINAL < mRebuildBean.endTime;
            if (b) {
                if (SYS_TIME_FINAL >= mRebuildBean.startTime) {
                    mStateDescTextView.setText("距结束");
                    millisecond = mRebuildBean.endTime <= 0 ? 0 : mRebuildBean.endTime - SYS_TIME_FINAL;
                } else {
                    mStateDescTextView.setText("距开始");
                    millisecond = mRebuildBean.startTime <= 0 ? 0 : mRebuildBean.startTime - SYS_TIME_FINAL;
                }
            } else {
                mStateDescTextView.setText("活动已结束");
                mCountdownView.setVisibility(GONE);
                mDayLayout.setVisibility(View.GONE);
            }
        }
        // Negative remainders, for example a start time already passed by clock drift, are clamped
        // to 0, so the view is never started with a negative duration.
        millisecond = millisecond <= 0 ? 0 : millisecond;
        LogUtils2.logDebug("countTimer: millisecond= " + millisecond + ", 格式化 " + DateUtils.formatDuration(millisecond));
        // The day count appears in its own view, and that view is hidden when the count is zero,
        // so under a day only the clock digits show.
        String formatDays = millisecond <= 0 ? "0" : DateUtils.formatDays(millisecond);
        mDayTextView.setText("" + formatDays);
        if (MoneyUtils.isLessOrEqual(formatDays, "0")) {
            mDayLayout.setVisibility(View.GONE);
        }

        // start begins the tick and updateShow paints the first value straight away, without
        // waiting for the first tick.
        mCountdownView.start(millisecond);
        mCountdownView.updateShow(millisecond);
        // Refreshes the day count every second, so the day view hides once the remaining time
        // falls below one day.
        mCountdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                String formatDays = remainTime <= 0 ? "0" : DateUtils.formatDays(remainTime);
                mDayTextView.setText("" + formatDays);
                if (MoneyUtils.isLessOrEqual(formatDays, "0")) {
                    mDayLayout.setVisibility(View.GONE);
                }
            }
        });

        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // The phase that just ended is taken from the label text, so the label and the
                // status must stay in step. The end of the start countdown sets status 4 and
                // caches startTime; the end of the end countdown sets status 5 and caches endTime.
                String statusTitle = mStateDescTextView.getText().toString();
                if (StringUtils.contains(statusTitle, "距开始")) {
                    mRebuildBean.status = 4;
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", Long.valueOf(mRebuildBean.startTime));
                } else if (StringUtils.contains(statusTitle, "距结束")) {
                    mRebuildBean.status = 5;
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", Long.valueOf(mRebuildBean.endTime));
                }
                // Binding the content again moves to the next phase: once the start countdown ends
                // the clock is past startTime, so a countdown to the end begins, and status 5
                // turns the end countdown into the ended state.
                bindContent();
            }
        });

        // Detaching calls mCountdownView.stop(). On attach the remaining time is worked out again
        // from the clock and the server offset, not resumed. The label text is not changed here,
        // so it keeps the phase from the last bind.
        mCountdownView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                long secKillFlag = SessionHolder.getInstance().getTimestamp();
                long SYS_TIME = System.currentTimeMillis() + secKillFlag;
                LogUtils2.logDebug("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                LogUtils2.logDebug("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                long millisecond = 0;
                // Status 5, or a time at or past endTime, leaves the remainder at 0, so the
                // restarted view shows zero.
                if (mRebuildBean.status != 5) {
                    boolean b = SYS_TIME < mRebuildBean.endTime;
                    if (b) {
                        if (SYS_TIME >= mRebuildBean.startTime) {
                            millisecond = mRebuildBean.endTime <= 0 ? 0 : mRebuildBean.endTime - SYS_TIME;
                        } else {
                            millisecond = mRebuildBean.startTime <= 0 ? 0 : mRebuildBean.startTime - SYS_TIME;
                        }
                    }
                }
                millisecond = millisecond <= 0 ? 0 : millisecond;
                mCountdownView.start(millisecond);
                mCountdownView.updateShow(millisecond);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stopping on detach stops the ticking while the view is off screen.
                if (null != mCountdownView) {
                    LogUtils2.logDebug("onViewDetachedFromWindow: ------");
                    mCountdownView.stop();
                }
            }
        });
    }

    private void bindSecKillData() {
        List<HomeRebuildBean.Content> secKillList = mRebuildBean.content;
        // With no content the adapter is never created, so the list and the single image stay as
        // the layout defines them.
        if (null == secKillList || secKillList.isEmpty()) {
            return;
        }
        setSecKillData(secKillList);
    }

    private void setSecKillData(final List<HomeRebuildBean.Content> mRedPacketList) {
        if (null == mRedPacketList) {
            return;
        }
        // Each bind makes a new adapter and provider. setFlag must follow setupAdapter, because it
        // writes to the provider created there.
        setupAdapter();
        final int displayMode = mRebuildBean.displayMode;

        setFlag(displayMode);
        if (null != mRedPacketList && !mRedPacketList.isEmpty()) {
            // Only the first item's image is downloaded. Its pixel size is given to the provider
            // as the size for every row, so all items share one aspect ratio.
            final String imgUrl = mRedPacketList.get(0).image;
            // No download starts when the current activity is finishing or the first image URL is
            // empty. In that case the adapter stays empty and nothing is sized.
            if (!AppInfo.isActivityFinishing(ActivityStack.getInstance().getCurrentActivity()) && !StringUtils.isEmpty(imgUrl)) {
                try {
                    BitmapDownloader.downloadBitmap(imgUrl, new BitmapDownloader.DownloadBitmapCallback() {
                        @Override
                        public void onBitmap(@NonNull Bitmap bitmap) {
                            if (null != bitmap) {
                                //获取图片宽高，然后按比例缩放后作为itemView宽高
                                int bitmapWidth = bitmap.getWidth();
                                int bitmapHeight = bitmap.getHeight();
                                LogUtils2.logError("onResourceReadys: imgUrl = " + imgUrl + ", mRvSecKillSet" +
                                        " width " + bitmapWidth + ", height " + bitmapHeight);
                                // Row sizing values are set before replaceItems so that rows bound
                                // by the adapter read them.
                                mSecKillProvider.imgWidth = bitmapWidth;
                                mSecKillProvider.imgHeight = bitmapHeight;
                                mSecKillProvider.edgeMargin = mRebuildBean.unitPadding;

                                List<HomeRebuildBean.Content> listShow = mRedPacketList;
                                if (displayMode == 1) {
                                    mRvSecKillSet.setVisibility(View.GONE);
                                    mSingleImageView.setVisibility(View.VISIBLE);
                                    LogUtils2.logError("onLoadComplete: mRebuildBean.unitPadding = " + mRebuildBean.unitPadding);
                                    int screenWidth = DisplayUtils.getScreenWidth();
                                    // The single image spans the screen less the side padding, and
                                    // its height keeps the bitmap's ratio. Example: screen 1080
                                    // px, a padding of 24 px per side (72 px in total at 3x) and a
                                    // 500×250 bitmap give 1008×504. A zero dimension gives height
                                    // 0.
                                    int remainWidth = screenWidth - DensityUtils.dpToPx(mRebuildBean.unitPadding * 2);
                                    int imageHeight = bitmapWidth == 0 || bitmapHeight == 0 ? 0 : bitmapHeight * remainWidth / bitmapWidth;
                                    // 图片展示大小
                                    int imageWidthShow = remainWidth;
                                    int imageHeightShow = imageHeight;
                                    // 获取布局参数
                                    ViewGroup.LayoutParams iv1LayoutParams = mSingleImageView.getLayoutParams();
                                    iv1LayoutParams.width = imageWidthShow;
                                    iv1LayoutParams.height = imageHeightShow;

                                    LogUtils2.logError("onLoadComplete: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
                                    // 更新图片布局
                                    mSingleImageView.setLayoutParams(iv1LayoutParams);

                                    // The background image is resized to the product image's
                                    // height so that it does not stay at the height bindBackground
                                    // set.
                                    ViewGroup.LayoutParams bgLayoutParams = mBgImageView.getLayoutParams();
                                    bgLayoutParams.height = imageHeightShow;
                                    mBgImageView.setLayoutParams(bgLayoutParams);

                                    ImageLoadUtils.loadImage(mSingleImageView, imgUrl);
                                    mSingleImageView.setRound(DensityUtils.dpToPx(mRebuildBean.borderRadius));
                                    mSingleImageView.setOnClickListener(new OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            openFirstProduct();

                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });

                                } else if (displayMode == 2) {
                                    mSecKillProvider.sizeFlag = 2;
                                    if (mRedPacketList != null && mRedPacketList.size() >= 2) {
                                        listShow = mRedPacketList.subList(0, 2);
                                    }
                                } else {
                                    mSecKillProvider.sizeFlag = 3;
                                    if (mRedPacketList != null && mRedPacketList.size() >= 3) {
                                        listShow = mRedPacketList.subList(0, 3);
                                    }
                                }
                                // In single-image mode the full list is also given to the adapter,
                                // but the list view is hidden.
                                mAdapter.replaceItems(listShow);
                            }
                        }
                    });

                } catch (Throwable t) {
                    ErrorReporter.reportError(CoreApplication.getInstance(), t);
                }
            }
        }
    }

    private void setupAdapter() {
        mAdapter = new BaseRecyclerAdapter<>();

        // Horizontal orientation places the two or three tiles side by side. Refresh and load-more
        // are disabled and nested scrolling is off, so the row does not take scroll gestures from
        // the home page.
        setLayoutManager(RecyclerView.HORIZONTAL);
        mSecKillProvider = new HomeSecKillProvider();
        mAdapter.setDefaultProvider(mSecKillProvider);
        mRvSecKillSet.setItemAnimator(new DefaultItemAnimator());
        mRvSecKillSet.setItemViewCacheSize(8);
        mRvSecKillSet.setAdapter(mAdapter);
        mRvSecKillSet.setLoadingMoreEnabled(false);//禁用加载跟多
        mRvSecKillSet.setPullRefreshEnabled(false);//禁用下拉刷新
        mRvSecKillSet.setFocusable(false);
        mRvSecKillSet.setNestedScrollingEnabled(false);

        // Error view click
        mAdapter.setErrorClickListener(null);
        // Empty view
        mAdapter.setEmptyCallback(null);

        // The cast expects view type 0 to resolve to the HomeSecKillProvider set as default just
        // above.
        HomeSecKillProvider redPacketProvider = (HomeSecKillProvider) mAdapter.getProviderByType(0);
        redPacketProvider.setOnCouponClickListener(new HomeSecKillProvider.OnCouponClickListener() {
            @Override
            public void onCouponClick(int childPosition, HomeRebuildBean.Content content) {
                // A tap within the throttle window shows the "operation too fast" toast and does
                // not navigate.
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(mViewContext.getString(R.string.operation_too_fast_string));
                    return;
                }

                HomeRebuildBean.Content more = mRebuildBean.more;
                // Same rule as openFirstProduct: both the tapped item's product link and the
                // flash-sale link from "more" are required. Tracking here uses the tapped child's
                // position.
                if (!StringUtils.isNotEmpty(content.linkValue) || null == more || !StringUtils.isNotEmpty(more.linkValue)) {
                    return;
                }
                HomePageTrackUtils.trackHomePageClick(mRebuildBean.id, childPosition, mRebuildBean.displayMode
                        , mPageSource, mForwardPage, 10, mPhoneId, mActName, mRebuildBean.componentName);

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("SEC_KILL_ID", more.linkValue);
                hashMap.put("PRODUCT_ID", content.linkValue);
                hashMap.put("brand", "");
                hashMap.put("forwardPage", mForwardPage);
                hashMap.put("detail_source", "秒杀组件");
                ARouterManager.routerPageWithInterrupt(ActivityStack.getInstance().getCurrentActivity(), "/homepage/ProductDetailActivity", hashMap);
            }
        });
    }

    private void setLayoutManager(@RecyclerView.Orientation int orientation) {
        mLayoutManager = new CustomerLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(orientation);
        mRvSecKillSet.setLayoutManager(mLayoutManager);
    }

    /**
     * Maps mode 1 to size flag 1 and 2 to 2; any other value, 0 and unknown modes included,
     * becomes 3.
     */
    private void setFlag(int displayMode) {
        if (displayMode == 1) {
            mSecKillProvider.sizeFlag = 1;
        } else if (displayMode == 2) {
            mSecKillProvider.sizeFlag = 2;
        } else {
            mSecKillProvider.sizeFlag = 3;
        }
    }

    private void bindLayoutMargins() {
        // The cast uses RelativeLayout.LayoutParams. When params are missing, it creates
        // full-width, wrap-content ones, so the margins can still be set.
        LayoutParams layoutParams = (LayoutParams) mComponentLayout.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // marginTop pushes the whole component down, and initView subtracts the same value when it
        // sizes the component background.
        layoutParams.topMargin = DensityUtils.dpToPx(mRebuildBean.marginTop);
        mComponentLayout.setLayoutParams(layoutParams);

        LayoutParams contentLayoutParams = (LayoutParams) mRootLayout.getLayoutParams();
        if (null == contentLayoutParams) {
            contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // The bean's unitPadding, paddingTop and paddingBottom are applied as outer margins of the
        // root box, not as inner padding.
        contentLayoutParams.setMargins(DensityUtils.dpToPx(mRebuildBean.unitPadding),
                DensityUtils.dpToPx(mRebuildBean.paddingTop),
                DensityUtils.dpToPx(mRebuildBean.unitPadding),
                DensityUtils.dpToPx(mRebuildBean.paddingBottom));
        mRootLayout.setLayoutParams(contentLayoutParams);

        // unitPadding is passed in because the background width is the screen width less this
        // padding on both sides.
        bindBackground(mRebuildBean.unitPadding);
        bindTitleAndColors();
    }

    private void bindTitleAndColors() {
        if (StringUtils.isNotEmpty(mRebuildBean.fontColor)) {
            String fontColor = mRebuildBean.fontColor;
            try {
                // An unparsable font colour falls back to black. An empty value leaves the
                // layout's own text colour.
                Color.parseColor(fontColor);
            } catch (IllegalArgumentException exception) {
                fontColor = "#000000";
            }
            mTitleTextView.setTextColor(Color.parseColor(fontColor));
        }
        if (StringUtils.isNotEmpty(mRebuildBean.title)) {
            mTitleTextView.setText(mRebuildBean.title);
            mTitleTextView.setVisibility(View.VISIBLE);
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }

        // One time colour tints the state label, the day count and the day unit, and fills the
        // digit boxes; the digits stay white. This catch takes any Exception and falls back to
        // "#FF3939".
        if (StringUtils.isNotEmpty(mRebuildBean.timeColor)) {
            String timeColor = mRebuildBean.timeColor;
            try {
                Color.parseColor(timeColor);
            } catch (Exception exception) {
                timeColor = "#FF3939";
            }
            mStateDescTextView.setTextColor(Color.parseColor(timeColor));
            mDayTextView.setTextColor(Color.parseColor(timeColor));
            mDayUnitTextView.setTextColor(Color.parseColor(timeColor));
            cn.iwgang.countdownview.DynamicConfig.Builder builder = new cn.iwgang.countdownview.DynamicConfig.Builder();
            cn.iwgang.countdownview.DynamicConfig.BackgroundInfo background = new cn.iwgang.countdownview.DynamicConfig.BackgroundInfo();
            background.setColor(Integer.valueOf(Color.parseColor(timeColor)));
            builder.setTimeTextColor(Color.parseColor("#ffffff")).setSuffixTextColor(Color.parseColor(timeColor)).setBackgroundInfo(background);
            mCountdownView.dynamicShow(builder.build());
        }
    }

    private void bindBackground(int unitPadding) {
        // The background's height follows the first item's declared w and h, not a downloaded
        // bitmap, so it is known before the images load.
        if (StringUtils.isNotEmpty(mRebuildBean.bgImage)) {
            mBgImageView.setVisibility(VISIBLE);
            int imageHeightShow = 0;
            if (null != mRebuildBean && null != mRebuildBean.content && mRebuildBean.content.size() > 0) {
                HomeRebuildBean.Content content = mRebuildBean.content.get(0);
                int imageWidthShow = 0;
                //类型，1：单图，2：双图，3：三图
                if (mRebuildBean.displayMode == 1) {
                    // The per-column width subtracts 10 dp gaps, two for one column, three for two
                    // and four for three, then divides by the column count. Example for mode 2:
                    // (1080 − 72 − 90) / 2 = 459 px at 3x density.
                    imageWidthShow = DisplayUtils.getScreenWidth()
                            - DensityUtils.dpToPx(unitPadding * 2)
                            - DensityUtils.dpToPx(10f * 2);

                } else if (mRebuildBean.displayMode == 2) {
                    imageWidthShow = (DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(unitPadding * 2) - DensityUtils.dpToPx(10f * 3)) / 2;
                } else {
                    imageWidthShow = (DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(unitPadding * 2) - DensityUtils.dpToPx(10f * 4)) / 3;
                }

                // Height keeps the item's declared ratio, and zero dimensions give 0. The box adds
                // 32 dp and 24 dp for the header and spacing. Example: 459 px width and a 300×400
                // item give 612 px, so 96 + 72 + 612 = 780 px.
                imageHeightShow = content.w == 0 || content.h == 0 ? 0 : imageWidthShow * content.h / content.w;
                int bgWidth = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(unitPadding * 2);
                int bgHeight = DensityUtils.dpToPx(32f) + DensityUtils.dpToPx(24f) + imageHeightShow;
                // 获取布局参数
                ViewGroup.LayoutParams layoutParams = mBgImageView.getLayoutParams();
                layoutParams.width = bgWidth;
                layoutParams.height = bgHeight;
                LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + bgWidth + ", imageHeightShow = " + bgHeight);
                // 更新图片布局
                mBgImageView.setLayoutParams(layoutParams);
            }
            // When the content list is empty, the image still loads, at the size given by the
            // layout.
            ImageLoadUtils.loadImage(mBgImageView, mRebuildBean.bgImage);
            mBgImageView.setRound(DensityUtils.dpToPx(mRebuildBean.borderRadius));
        } else {
            mBgImageView.setVisibility(GONE);
            // 背景色：无图展示
            String bgColor = "#00FFFFFF";
            if (StringUtils.isNotEmpty(mRebuildBean.bgColor)) {
                bgColor = mRebuildBean.bgColor;
                try {
                    Color.parseColor(bgColor);
                } catch (IllegalArgumentException exception) {
                    bgColor = "#00FFFFFF";
                }
            }


            // 求一个shape圆角矩形
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(mRebuildBean.borderRadius));//背景矩形圆角
            gradientDrawable.setStroke(0, Color.parseColor("#ffffff"));
            gradientDrawable.setColor(Color.parseColor(bgColor));
            mRootLayout.setBackground(gradientDrawable);
        }
    }
}
