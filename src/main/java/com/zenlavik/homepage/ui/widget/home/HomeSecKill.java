/*
 * Renders a home-page flash-sale block from a HomeRebuildBean. The block has a styled frame with a
 * title, a phase label with a day counter and a CountdownView timer, a tappable "more" image, and
 * a horizontal list of up to three products. initView inflates the layout, looks up every child
 * view, then runs applyMargins (margins, padding, background, colors), bindViews (countdown and
 * more entry) and loadContent (list). Each of those steps reads the views found first. When the
 * countdown ends, its listener updates bean.status, stores the boundary time through SpUtils and
 * calls bindViews again, so the block moves from before-start to running to ended by itself.
 * Product data reaches the adapter only after the first product image is fetched, because its
 * pixel size is handed to HomeSecKillProvider for item sizing.
 */
package com.zenlavik.homepage.ui.widget.home;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.mitalia.thirdparty_sdk.report.ExceptionReporter;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.util.ClickUtil;
import com.zenlavik.common.utils.BitmapLoader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.provider.HomeSecKillProvider;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.zenlavik.homepage.ui.activity.SecKillListActivity;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.AppContext;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.RecyclerItemHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeSecKill extends RelativeLayout {

    private Context context;
    /**
     * Source of every shown value. This class also writes into it: status when a countdown ends,
     * and more.w/more.h when they are zero.
     */
    private HomeRebuildBean bean;

    RelativeLayout rootLayout;
    private LinearLayout moreLayout;
    private LinearLayout contentLayout;
    private RoundGifImageView bgImage;
    private TextView titleText;
    private TextView stateText;
    LinearLayout dayLayout;
    TextView dayTimerText;
    TextView dayUnitText;
    private MyCountdownView countdownView;
    private RoundGifImageView moreImage;
    private BKRecyclerView recyclerView;

    /**
     * Both are replaced on every initRecyclerView call, so each setBean builds a fresh list.
     */
    private CustomerLinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<HomeRebuildBean.Content> adapter;

    /**
     * Set by initRecyclerView. setFlag and the image callback write sizeFlag, imgWidth, imgHeight
     * and spacing into it, so it must exist before either runs.
     */
    HomeSecKillProvider provider;

    public HomeSecKill(Context context) {
        super(context);
        this.context = context;
    }

    public HomeSecKill(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Views are built only for a non-null bean. A null bean leaves the widget empty until setBean
     * supplies one.
     */
    public HomeSecKill(Context context, HomeRebuildBean bean) {
        super(context);
        this.bean = bean;
        this.context = context != null ? context : AppContext.getContext();
        if (this.bean != null) {
            initView();
        }
    }

    /**
     * removeAllViews runs before reinflating so repeated calls do not stack a second layout inside
     * this view. A null bean keeps the current views unchanged.
     */
    public void setBean(HomeRebuildBean bean) {
        this.bean = bean;
        if (this.bean != null) {
            removeAllViews();
            initView();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_sec_kill, this, true);
        rootLayout = findViewById(R.id.rl_root_set);
        //更多点击
        moreLayout = findViewById(R.id.ll_more_click);
        contentLayout = findViewById(R.id.ll_content_set);
        //背景图片
        bgImage = findViewById(R.id.iv_bg_set);
        //标题
        titleText = findViewById(R.id.tv_title_1_set);
        //状态 - 距结束
        stateText = findViewById(R.id.tv_state_desc_set);
        dayLayout = findViewById(R.id.ll_day_set);
        //时间 - 天
        dayTimerText = findViewById(R.id.tv_seckill_timer_day_set);
        //天
        dayUnitText = findViewById(R.id.tv_d_set);
        //倒计时
        countdownView = findViewById(R.id.cv_time_countdown_set);
        //更多图片
        moreImage = findViewById(R.id.iv_more_set);
        recyclerView = findViewById(R.id.rv_sec_kill_set);

        // Margins and colors go first. bindViews and loadContent then work on views that already
        // carry the bean's styling.
        applyMargins();
        bindViews();
        loadContent();
    }

    /**
     * Called at build time and again from the countdown end listener. That second call recomputes
     * the phase from the updated bean.status.
     */
    private void bindViews() {
        startCountdown();
        bindMoreEntry();
    }

    /**
     * The "more" image gets a fixed height of dp2px(33) and a width scaled by the image's w/h
     * ratio. When w or h is zero, a 100×33 dp default is written back into the bean first, which
     * also keeps the divide away from a zero denominator.
     */
    private void bindMoreEntry() {
        HomeRebuildBean.Content more = this.bean.more;
        if (more != null) {
            String image = more.image;
            LogUtils2.debug("onBindViewHolder: imgUrl = " + image);
            if (StringUtils.isNotEmpty(image)) {
                moreImage.setVisibility(VISIBLE);
                if (more.w == 0) {
                    more.w = DensityUtils.dp2px(100);
                }
                if (more.h == 0) {
                    more.h = DensityUtils.dp2px(33);
                }
                int screenWidth = DisplayUtils.getScreenWidth();
                // 单个 图片大小计算
                ViewGroup.LayoutParams layoutParams = moreImage.getLayoutParams();

                int imageHeightShow = DensityUtils.dp2px(33);
                // Example: w=300, h=100 gives a ratio of 3. If dp2px(33) returns 99, the width is
                // 3 × 99 = 297 px, cast down to int.
                float imageWidthShow = Float.valueOf(MoneyUtils.divide("" + more.w, "" + more.h)) * imageHeightShow;

                layoutParams.width = (int) imageWidthShow;
                layoutParams.height = imageHeightShow;
                LogUtils2.debug("onBindViewHolder: imageWidthShow = " + imageWidthShow
                        + ", imageHeightShow = " + imageHeightShow);
                moreImage.setLayoutParams(layoutParams);

                ImageLoadUtils.loadImage(moreImage, image);
                moreImage.setOnlyRightTopRadius(DensityUtils.dp2px(bean.borderRadius));
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the layout. Clearing the
                // drawable stops a previous bean's image from lingering.
                moreImage.setVisibility(INVISIBLE);
                moreImage.setImageDrawable(null);
            }
        }

        // The listener is attached even when more is null, but it does nothing unless more has a
        // non-empty linkValue. A repeated tap on moreLayout is dropped by ViewClickManager.
        this.moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.debug("onClickMore: =====");
                if (ViewClickManager.isDoubleClick(moreLayout)) {
                    return;
                }
                if (more != null && StringUtils.isNotEmpty(more.linkValue)) {
                    //打开秒杀列表页面
                    SecKillListActivity.startActivity(ActivityStack.getInstance().getCurrentActivity(),
                            more.linkValue, "\u9996\u9875");
                }
            }
        });
    }

    private void startCountdown() {
        // The server time is estimated as the local clock plus the session's stored offset. All
        // phase checks compare this value with the bean's startTime and endTime.
        long secKillFlag = SessionHolder.getInstance().getTimestamp();
        long SYS_TIME = System.currentTimeMillis() + secKillFlag;

        LogUtils2.debug("dealCountTimer:  SYS_TIME_FINAL = " + DateUtils.formatDateTime(SYS_TIME));
        countdownView.setVisibility(VISIBLE);
        dayLayout.setVisibility(VISIBLE);

        long countTimer = 0;
        // Phase selection example with startTime=1000 and endTime=5000. If SYS_TIME=3000, the sale
        // is running and the timer counts 5000−3000=2000 ms to the end. If SYS_TIME=500, it has
        // not started and the timer counts 1000−500=500 ms to the start. If SYS_TIME=6000 or
        // status is 5, the ended label shows and both timers are hidden.
        if (this.bean.status != 5) {
            if (SYS_TIME < this.bean.endTime) {
                if (SYS_TIME >= this.bean.startTime) {
                    stateText.setText("\u8ddd\u7ed3\u675f");
                    if (this.bean.endTime <= 0) {
                        countTimer = 0;
                    } else {
                        countTimer = this.bean.endTime - SYS_TIME;
                    }
                } else {
                    stateText.setText("\u8ddd\u5f00\u59cb");
                    if (this.bean.startTime <= 0) {
                        countTimer = 0;
                    } else {
                        countTimer = this.bean.startTime - SYS_TIME;
                    }
                }
            } else {
                //超出时间
                stateText.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                countdownView.setVisibility(GONE);
                dayLayout.setVisibility(GONE);
                countTimer = 0;
            }
        } else {
            //5  活动已结束
            stateText.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
            countdownView.setVisibility(GONE);
            dayLayout.setVisibility(GONE);
            countTimer = 0;
        }
        // Negative remainders are clamped to 0, so the CountdownView never starts with a negative
        // duration.
        if (countTimer <= 0) {
            countTimer = 0;
        }
        LogUtils2.debug("countTimer: millisecond= " + countTimer + ", 格式化 " + DateUtils.formatDateTime(countTimer));
        String day = "";
        if (countTimer <= 0) {
            day = "0";
        } else {
            day = DateUtils.formatCountdown(countTimer);
        }
        dayTimerText.setText("" + day);
        // A day value of "0" hides the day block, leaving only the hour/minute/second timer
        // visible.
        if (MoneyUtils.isEqual(day, "0")) {
            dayLayout.setVisibility(GONE);
        }
        countdownView.start(countTimer);
        countdownView.updateShow(countTimer);

        // Runs every 1000 ms while the timer runs, so the day count drops as the remaining time
        // crosses day boundaries. Once it reaches "0", the day block is hidden and is not shown
        // again here.
        countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                String day = "";
                if (remainTime <= 0) {
                    day = "0";
                } else {
                    day = DateUtils.formatCountdown(remainTime);
                }
                dayTimerText.setText("" + day);

                if (MoneyUtils.isEqual(day, "0")) {
                    dayLayout.setVisibility(GONE);
                }
            }
        });
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // The label text is the only record of which phase just ran. This branch depends
                // on these literals matching the strings startCountdown writes to stateText.
                if (StringUtils.equals(stateText.getText().toString(), "距开始")) {
                    // Marks the sale as started and caches the start time under sys_time_cache.
                    // bindViews then recomputes the phase, which now falls into the running
                    // branch.
                    bean.status = 4;
                    //偏移SYS_TIME
                    SpUtils.put(
                            "Trgf_sp_file",
                            AppContext.getContext(),
                            "sys_time_cache",
                            bean.startTime);
                } else if (StringUtils.equals(stateText.getText().toString(), "距结束")) {
                    // Status 5 forces the ended state on the next bindViews, whatever the clock
                    // says.
                    bean.status = 5;
                    //偏移SYS_TIME
                    SpUtils.put(
                            "Trgf_sp_file",
                            AppContext.getContext(),
                            "sys_time_cache",
                            bean.endTime);
                }
                // Rebinding restarts the countdown for the next phase. It also registers new
                // interval, end and attach listeners on the same CountdownView.
                bindViews();
            }
        });

        // The timer is stopped on detach, so on reattach the remaining time is recomputed from the
        // current clock instead of resuming from a stale value. This repeats startCountdown's
        // phase logic but leaves the label and visibility alone.
        countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                long secKillFlag = SessionHolder.getInstance().getTimestamp();
                long SYS_TIME = System.currentTimeMillis() + secKillFlag;

                LogUtils2.debug("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                LogUtils2.debug("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                long countTimer = 0;
                if (bean.status != 5) {
                    if (SYS_TIME < bean.endTime) {
                        if (SYS_TIME >= bean.startTime) {
                            if (bean.endTime <= 0) {
                                countTimer = 0;
                            } else {
                                countTimer = bean.endTime - SYS_TIME;
                            }
                        } else {
                            if (bean.startTime <= 0) {
                                countTimer = 0;
                            } else {
                                countTimer = bean.startTime - SYS_TIME;
                            }
                        }
                    } else {
                        //超出时间
                        countTimer = 0;
                    }
                } else {
                    //5  活动已结束
                    countTimer = 0;
                }
                if (countTimer <= 0) {
                    countTimer = 0;
                }
                countdownView.start(countTimer);
                countdownView.updateShow(countTimer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (countdownView != null) {
                    LogUtils2.debug("onViewDetachedFromWindow: ------");
                    countdownView.stop();
                }
            }
        });

    }

    /**
     * A null or empty content list leaves the product list unset. The recycler then has no adapter
     * and no provider.
     */
    private void loadContent() {
        List<HomeRebuildBean.Content> contents = this.bean.content;
        if (contents == null || contents.isEmpty()) {
            return;
        }
        setSecKillData(contents);
    }

    /**
     * Builds the list, then fetches the first product image asynchronously. The data is set from
     * the callback because the provider needs the real bitmap size to lay out items. When offline
     * or when that image URL is empty, the adapter receives no data and the list stays empty.
     */
    private void setSecKillData(final List<HomeRebuildBean.Content> contents) {
        if (contents == null) {
            return;
        }
        initRecyclerView();
        final int displayMode = this.bean.displayMode;
        setFlag(displayMode);
        if (contents == null || contents.isEmpty()) {

        } else {
            String image = contents.get(0).image;
            boolean connected = NetworkUtils.isConnected(ActivityStack.getInstance().getCurrentActivity());
            if (!connected || StringUtils.isEmpty((CharSequence) image)) {
            } else {
                try {
                    // Any throwable raised while starting the load is reported through
                    // ExceptionReporter instead of crashing the home page.
                    BitmapLoader.load(image, new BitmapLoader.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(@NonNull Bitmap resource) {
                            if (resource != null) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                LogUtils2.info("onResourceReadys: mRvSecKillSet width " + width + ", height " + height);
                                provider.imgWidth = width;
                                provider.imgHeight = height;
                                provider.spacing = bean.marginSide;
                                List<HomeRebuildBean.Content> contents1 = contents;
                                // The list is cut to the display mode's item count: mode 1 shows
                                // one, mode 2 shows two, any other value shows three. Shorter
                                // lists are passed through whole.
                                if (displayMode == 1) {
                                    if (contents1 != null && contents1.size() >= 1) {
                                        contents1 = contents1.subList(0, 1);
                                    }
                                    provider.sizeFlag = 1;
                                } else if (displayMode == 2) {
                                    provider.sizeFlag = 2;
                                    if (contents1 != null && contents1.size() >= 2) {
                                        contents1 = contents1.subList(0, 2);
                                    }
                                } else {
                                    provider.sizeFlag = 3;
                                    if (contents1 != null && contents1.size() >= 3) {
                                        contents1 = contents1.subList(0, 3);
                                    }
                                }
                                //接口数据-------------------------------------------------------------------------------------------
                                adapter.setData(contents1);
                            }
                        }
                    });
                } catch (Throwable th) {
                    ExceptionReporter.report(AppContext.getContext(), th);
                }
            }
        }
    }

    /**
     * Creates a horizontal list with a single HomeSecKillProvider. Scrolling inside the parent and
     * focus are disabled so the block does not steal the page's scroll or focus.
     */
    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new CustomerLinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        provider = new HomeSecKillProvider();
        adapter.addProvider(provider);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemViewCacheSize(8);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter-level listeners are cleared so that taps are handled only through the
        // provider's own listener below.
        adapter.setItemClickListener((View.OnClickListener) null);
        adapter.setItemListener((RecyclerItemHelper.ItemListener) null);
        HomeSecKillProvider provider = (HomeSecKillProvider) adapter.getProvider(0);
        provider.setClickListener(new HomeSecKillProvider.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HomeRebuildBean.Content bean) {
                // A fast repeat tap shows a "too fast" toast and is ignored.
                if (ClickUtil.isFastClick()) {
                    ToastUtils.show(context.getString(com.zenlavik.common.R.string.operation_too_fast_string));
                    return;
                }
                HomeRebuildBean.Content more = HomeSecKill.this.bean.more;
                // Opening product detail needs both the tapped item's linkValue and the block's
                // more.linkValue. If either is empty, the tap does nothing.
                if (StringUtils.isNotEmpty(bean.linkValue)) {
                    if (more != null && StringUtils.isNotEmpty(more.linkValue)) {
                        //打开商品详情
                        ProductDetailActivity.a(ActivityStack.getInstance().getCurrentActivity(),
                                more.linkValue, bean.linkValue, "", "首页", "秒组件");
                    }
                }
            }
        });
    }

    /**
     * Maps displayMode to the provider's sizeFlag: 1 and 2 map to themselves, and every other
     * value maps to 3. This matches the truncation in the image callback.
     */
    private void setFlag(int displayMode) {
        if (displayMode == 1) {
            provider.sizeFlag = 1;
        } else if (displayMode == 2) {
            provider.sizeFlag = 2;
        } else {
            provider.sizeFlag = 3;
        }
    }

    /**
     * The cast requires the inflated root's params to be RelativeLayout.LayoutParams, or a
     * ClassCastException is thrown. New params are built only when none exist.
     */
    private void applyMargins() {
        // margin
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        RelativeLayout.LayoutParams lp = null;
        if (layoutParams == null) {
            lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lp = ((RelativeLayout.LayoutParams) layoutParams);
        }
        lp.topMargin = DensityUtils.dp2px(this.bean.marginTop);
        lp.leftMargin = DensityUtils.dp2px(this.bean.marginSide);
        lp.rightMargin = DensityUtils.dp2px(this.bean.marginSide);
        rootLayout.setLayoutParams(lp);

        // padding
        rootLayout.setPadding(0, DensityUtils.dp2px(bean.paddingTop), 0, DensityUtils.dp2px(bean.paddingBottom));
        // unitPadding insets the title row and list horizontally inside the frame.
        contentLayout.setPadding(DensityUtils.dp2px(bean.unitPadding), 0, DensityUtils.dp2px(bean.unitPadding), 0);
        applyBackground(this.bean.marginSide);
        applyTextColors();
    }

    /**
     * Each color is test-parsed first, and an unparsable value falls back to a default. The title
     * text is set only inside the fontColor branch, so an empty fontColor leaves the title as the
     * layout default.
     */
    private void applyTextColors() {
        if (StringUtils.isNotEmpty(bean.fontColor)) {
            String flagFont = bean.fontColor;
            try {
                Color.parseColor(flagFont);
            } catch (IllegalArgumentException iae) {
                flagFont = "#000000";
            }
            titleText.setTextColor(Color.parseColor(flagFont));
            titleText.setText(bean.title);
        }

        // One validated timeColor is applied to the phase label, the day number, its unit and the
        // CountdownView digits and suffixes.
        if (StringUtils.isNotEmpty(bean.timeColor)) {
            String flagFont = bean.timeColor;
            try {
                Color.parseColor(flagFont);
            } catch (IllegalArgumentException iae) {
                flagFont = "#FF3939";
            }
            stateText.setTextColor(Color.parseColor(flagFont));
            dayTimerText.setTextColor(Color.parseColor(flagFont));
            dayUnitText.setTextColor(Color.parseColor(flagFont));
            DynamicConfig.Builder timeCountBuilder = new DynamicConfig.Builder();
            timeCountBuilder.setTimeTextColor(Color.parseColor(flagFont)).setSuffixTextColor(Color.parseColor(flagFont));
            countdownView.dynamicShow(timeCountBuilder.build());
        }
    }

    /**
     * With a background image, the image is sized to cover the header plus one product row.
     * Without one, the frame gets a rounded solid-color GradientDrawable.
     */
    private void applyBackground(int marginSide) {
        if (StringUtils.isNotEmpty(bean.bgImage)) {
            bgImage.setVisibility(VISIBLE);

            if (bean == null || bean.content == null || bean.content.size() <= 0) {

            } else {
                HomeRebuildBean.Content secKill = bean.content.get(0);
                int imageHeightShow = 0;
                int imageWidthShow = 0;
                int displayMode = bean.displayMode;
                {
                    // Per-item width is the screen width minus both side margins minus 10 dp gaps
                    // (2, 3 or 4 of them), divided by the number of items. This matches the one,
                    // two or three column layout.
                    if (displayMode == 1) {
                        imageWidthShow = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(marginSide * 2) - DensityUtils.dp2px(10 * 2);
                    } else if (displayMode == 2) {
                        imageWidthShow = (DisplayUtils.getScreenWidth()
                                - DensityUtils.dp2px(marginSide * 2)
                                - DensityUtils.dp2px(10 * 3)
                        ) / 2;
                    } else {
                        imageWidthShow = (DisplayUtils.getScreenWidth()
                                - DensityUtils.dp2px(marginSide * 2)
                                - DensityUtils.dp2px(10 * 4)
                        ) / 3;
                    }
                    if (secKill.w == 0 || secKill.h == 0) {
                        imageHeightShow = 0;
                    } else {
                        // Example in mode 2: screen 1080 px, marginSide 12, dp2px ×3. Width =
                        // (1080−72−90)/2 = 459. An item with w=300 and h=400 gives 459×400/300 =
                        // 612, using integer math.
                        imageHeightShow = imageWidthShow * secKill.h / secKill.w;
                    }
                }
                {
                    // Only the height carries over from the block above. The width is reset to the
                    // full frame width, and 32 dp + 24 dp are added for the header area.
                    // Continuing the example: 1080−72 = 1008 wide and 96+72+612 = 780 high.
                    imageWidthShow = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(marginSide * 2);
                    imageHeightShow = DensityUtils.dp2px(32) + DensityUtils.dp2px(24) + imageHeightShow;
                }

                // 单个 图片大小计算
                ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
                layoutParams.width = imageWidthShow;
                layoutParams.height = imageHeightShow;
                LogUtils2.info("onBindViewHolder: imageWidthShow = " + imageWidthShow
                        + ", imageHeightShow = " + imageHeightShow);
                bgImage.setLayoutParams(layoutParams);
            }

            ImageLoadUtils.loadImage(bgImage, bean.bgImage);
            bgImage.setRound(DensityUtils.dp2px(bean.borderRadius));
        } else {
            bgImage.setVisibility(GONE);
            // White is used when bgColor is empty, and "#ffffff" when bgColor does not parse.
            String bgColor = "#ffffffff";
            if (StringUtils.isNotEmpty(bean.bgColor)) {
                String flagBg = bean.bgColor;
                try {
                    Color.parseColor(flagBg);
                    bgColor = flagBg;
                } catch (IllegalArgumentException iae) {
                    bgColor = "#ffffff";
                }
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(bean.borderRadius)); //矩形 圆角
            gradientDrawable.setStroke(0, Color.parseColor("#ffffff")); //边框颜色
            gradientDrawable.setColor(Color.parseColor(bgColor));
            rootLayout.setBackground(gradientDrawable);
        }
    }
}
