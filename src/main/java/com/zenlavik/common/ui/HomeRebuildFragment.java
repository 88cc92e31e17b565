/*
 * Shows the rebuilt home page as one fragment: it asks the presenter for a list of HomeRebuildBean
 * modules, pulls the navigation-bar and page-background beans out of that list to style the page,
 * and hands the remaining beans to a single-provider RecyclerView adapter. Scroll listeners keep
 * several views in step with the list position through the shared fields scrollOffset,
 * productTitleList, firstGroupIndex and headerBean: a sticky tab strip of group titles, a
 * background image that scrolls with the list, a back-to-top button, and two alternative
 * navigation bars. Local broadcasts trigger reloads or jumps to a module by brand id or sub id.
 * After each non-empty load a chain of popups runs in a fixed order, and a step hands on to the
 * next when it is skipped or dismissed: a timed red-pop activity, then a coupon package for
 * logged-in users, then a home advertisement that collapses into a floating thumbnail. The day,
 * fatigue and update-time rules for those popups are kept in shared preferences.
 */
package com.zenlavik.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.CoverImageBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetCouponPackageBean;
import com.zenlavik.common.model.bean.GetOperationDataBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.PushMessageBean;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.model.bean.redPop.RedPopStartBean;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.homeprovider.HomeRebuildProvider;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.ImgTabLayout;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.dialogFragment.DialogFCouponPop;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHomepageAdvertisement;
import com.zenlavik.common.widget.dialogFragment.HomepageAdvertisementDialogHelper;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFRedPopResult;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFragmentRedPopRain;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFragmentRedPopStart;
import com.zenlavik.common.widget.home.NavigationBar;
import com.zenlavik.common.widget.home.NavigationBarBase;
import com.zenlavik.common.widget.home.NavigationBarOld;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManagerScroll;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.recyclerview.RefreshHeader;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The overrides just below cast their untyped argument to RequestType, or to CommonPresenter in
 * attachPresenter, and forward it to a typed method further down, so the presenter's reports reach
 * the typed handlers.
 */
@SensorsDataFragmentTitle(title = "新版首页")
public class HomeRebuildFragment extends BaseMVPFragment implements ResultView {
    /**
     * Main module list. The jump code treats the bean at beanList index p as layout position p +
     * 1, and the tab logic reads adapter items by layout position.
     */
    @BindView(5485)
    public BKRecyclerView mRv;
    /**
     * Sticky strip of group-title tabs built from productTitleList. It is shown or hidden by
     * setting its height to 45 dp or 0 rather than by changing its visibility.
     */
    @BindView(6058)
    public ImgTabLayout tabLayout;
    public View rootView2;
    /**
     * Custom layout manager. Its getItemHeights map is summed to work out how far the background
     * must scroll after a jump.
     */
    CustomerLinearLayoutManagerScroll layoutManager;
    private BaseRecyclerAdapter<HomeRebuildBean> adapter;
    /**
     * Holds the fixed navigation bar that is drawn over the top of the list.
     */
    @BindView(5569)
    LinearLayout navigationBarLayout;
    /**
     * Holds the alternate bar used when the header has throughSta 1. onScrolled swaps it with
     * navigationBarLayout once the list passes position 1.
     */
    @BindView(5570)
    LinearLayout navigationBarLayoutSlide;

    /**
     * Holds an invisible copy of the navigation bar that reserves space above the content. When
     * throughSta is 1 this layout is GONE, so the content runs under the header.
     */
    @BindView(5807)
    LinearLayout replaceNavigationBarLayout;
    /**
     * Container whose height only grows with scrolling, so the background always extends at least
     * to the bottom of the visible list.
     */
    @BindView(4694)
    RelativeLayout backLayout;
    /**
     * Scrolled to scrollOffset so that the background moves in step with the RecyclerView.
     */
    @BindView(4695)
    ObservableScrollView backScrollView;
    /**
     * Page background. loadData shows a bundled image first; applyHomeBean then replaces it with
     * the served image or clears it.
     */
    @BindView(4693)
    GifImageView backImg;
    /**
     * Back-to-top button. Its visibility is toggled in onScrolled and it is hidden again by
     * onClickGoTop.
     */
    @BindView(5148)
    ImageView ivGoTopClick;
    /**
     * Root of the floating advertisement thumbnail. It is hidden when a coupon package loads and
     * shown by showFloatPopImage.
     */
    @BindView(5851)
    RelativeLayout mRlFloatPopRootSet;
    @BindView(5044)
    RelativeLayout homeRebuildLayout;
    @BindView(5192)
    ImageView mIvPopCloseClick;
    /**
     * Floating thumbnail image. Its height is fixed at 65 dp and its width follows the downloaded
     * bitmap's aspect ratio.
     */
    @BindView(5193)
    SimpleDraweeView mIvPopImageShowSet;
    public String pageTag;

    /**
     * Reports that a request started. Forwards to onLoadStart, which has an empty body.
     */
    @Override
    public void onLoadSuccess(Object type) {
        onLoadStart((RequestType) type);
    }

    /**
     * Failures go to handleError, which only ends the loading state.
     */
    @Override
    public void onLoadError(Object type, int errorCode, String errorMsg) {
        handleError((RequestType) type, errorCode, errorMsg);
    }

    /**
     * Results go to handleResponse, which acts only on HOME_REBUILD_INDEX.
     */
    @Override
    public void onDataReceived(Object type, Object data) {
        handleResponse((RequestType) type, data);
    }

    /**
     * Request completion goes to onError, whose body is empty, so nothing happens here.
     */
    @Override
    public void onRequestFinished(Object type) {
        onError((RequestType) type);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenter((CommonPresenter) presenter);
    }

    /**
     * Delegates to createCommonPresenter, which is protected, so a subclass can supply a different
     * CommonPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createCommonPresenter();
    }

    /**
     * Module list from the latest non-empty response. renderHomeContent removes the navigation
     * beans, the background bean and empty type 7 beans from this list in place before the adapter
     * receives it, so its indices line up with the adapter's items.
     */
    private List<HomeRebuildBean> beanList;
    /**
     * Navigation bean from the latest render. A throughSta of 1 on it means the content runs under
     * the header, which changes the scroll offsets and which bar is shown.
     */
    private HomeRebuildBean headerBean;
    private List<HomeRebuildBean> tempBeanList = new ArrayList<>();
    private HomeRebuildProvider provider;
    private List<HomeRebuildBean> cachedBeanList = new ArrayList<>();

    private final int requestCode = 0x41;
    /**
     * Running estimate, in pixels, of how far the list has scrolled. It is reset by loadData, by
     * onClickGoTop and whenever position 1 is the first visible item. After a jump it is
     * recomputed from item heights; otherwise each scroll event adds its dy.
     */
    private int scrollOffset = 0;
    /**
     * The type 15 group-title beans in list order; tab i shows productTitleList.get(i).text.
     */
    List<HomeRebuildBean> productTitleList = new ArrayList<>();
    /**
     * beanList index of the first type 15 bean, or -1 until one is found. onScrolled opens the tab
     * strip once the first visible position reaches this value.
     */
    private int firstGroupIndex = -1;
    /**
     * Tab last selected by scrolling, or -1 after onClickGoTop, so setCurrentItem is only called
     * when the group changes.
     */
    private int selectedTabIndex = -1;
    /**
     * Set to true when dragging starts and to false when scrolling goes idle; the settling state
     * leaves it unchanged.
     */
    private boolean isScrolling = false;
    /**
     * True when the background bean's statusBarType is 1. onResume and initImmersionBar apply it
     * again.
     */
    private boolean darkStatusBar = true;
    /**
     * Navigation bar height in dp; getHeaderHeight uses it as the minimum header height.
     */
    private final int barHeight = 44;
    /**
     * Page background bean, kept so that a navigation bar built after it can still receive it.
     */
    private HomeRebuildBean shareBean;
    /**
     * Bars built in renderHomeContent. navigationBar is the fixed bar, slideNavigationBar exists
     * only for a type 21 header with throughSta 1, and replaceNavigationBar is the invisible copy.
     */
    private NavigationBarBase navigationBar;
    private NavigationBarBase slideNavigationBar;

    private NavigationBarBase replaceNavigationBar;

    /**
     * 接收广播
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Handles the actions registered in initData. Most actions reload the page without showing
        // the first-load background; the others scroll to a module or start the red-pop rain.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils2.logDebug("onReceive: action = " + action);
            if (TextUtils.equals(action, "REFRESH_HOMEPAGE_CANCEL_ORDER")) {
                // A cancelled order reloads the page. The show_pop_homepage_advertisement_float
                // action is registered too, but the next branch ignores it.
                loadData(false);
            } else if (StringUtils.equals(action, "show_pop_homepage_advertisement_float")) {
                // 该广播在此不做处理
            } else if (TextUtils.equals(action, "login_success_to_refresh")) {
                loadData(false);
            } else if (TextUtils.equals(action, "login_out_to_hide_count")) {
                // On logout the page reloads and isCouponRequested is cleared, so showNextPop
                // requests a coupon package again after the next login.
                LogUtils2.logDebug("onReceive: LOGIN_OUT_TO_HIDE_COUNT");
                loadData(false);
                isCouponRequested = false;
            } else if (TextUtils.equals(action, "HOME_PRODUCT_INTENT_WITH_BRANDID")) {
                // Scrolls to the first usable module with this brand id; an empty id does nothing.
                String brandId = intent.getStringExtra("BRANDID");
                LogUtils2.logInfo("onReceive: BRANDID = " + brandId);
                if (StringUtils.isNotEmpty(brandId)) {
                    buildHeader(brandId);
                }
            } else if (TextUtils.equals(action, "HOME_PRODUCT_INTENT_WITH_ID")) {
                // Scrolls to the first module whose code equals this id; an empty id does nothing.
                String subId = intent.getStringExtra("SUBID");
                LogUtils2.logInfo("onReceive: SUBID = " + subId);
                if (StringUtils.isNotEmpty(subId)) {
                    scrollToSubId(subId);
                }
            } else if (TextUtils.equals(action, "refresh_home_page")) {
                loadData(false);
            } else if (TextUtils.equals(action, "SHOW_RED_POP")) {
                // Starts the rain only when the sender names this page as "首页"; any other page
                // name is ignored.
                String iPageName = intent.getStringExtra("I_PAGE_NAME");
                if (StringUtils.equals(iPageName, "首页")) {
                    showRedPopRain();
                }
            }
        }
    };

    // 是否有背景图、是否有导航栏
    boolean hasBackImage = false;
    /**
     * Both flags are set during renderHomeContent. When they stay false, resetLayout clears the
     * background or removes the bars.
     */
    boolean hasNavigationBar = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            loadData(false);
        }
    }

    /**
     * Scrolls to the first module whose brandId matches and leaves the tab strip and background
     * consistent with the new position. A type 7 match is skipped and the search moves on to later
     * beans. Called from the BRANDID broadcast and from tab taps. Does nothing before data loads
     * or when no usable match exists.
     */
    private void buildHeader(String brandId) {
        if (beanList == null) {
            return;
        }
        for (int p = 0; p < beanList.size(); p++) {
            HomeRebuildBean bean = beanList.get(p);
            if (bean.brandId != null && bean.brandId.equals(brandId)) {
                LogUtils2.logError("dumpProductFrom BrandId: ====");
                if (bean.type != 7) {
                    // Layout positions are one ahead of beanList indices, so bean 0 sits at
                    // position 1.
                    int position = p + 1;
                    if (position >= 0 && position <= layoutManager.getItemCount()) {
                        int offset = 0;
                        // Leaves 45 dp for the sticky tab strip when tabs exist. At density 3 that
                        // is 135 px; with a throughSta 1 header of 204 px added, the target lands
                        // 339 px below the top.
                        if (productTitleList.isEmpty()) {
                            offset = 0;
                        } else {
                            offset = DensityUtils.dp2px(45);
                        }
                        LogUtils2.logError("dumpProductFrom BrandId: offset = " + offset);
                        if (headerBean != null && headerBean.throughSta == 1) {
                            int imgH = getHeaderHeight();
                            offset += imgH;
                            LogUtils2.logError("dumpProductFrom BrandId: imgH = " + imgH);
                        }
                        LogUtils2.logError("dumpProductFrom BrandId: offset = " + offset);
                        layoutManager.scrollToPositionWithOffset(position, offset);
                        // 设置对应tab的高度
                        int tabHeight = DensityUtils.dp2px(45);
                        // Opens the tab strip at full height right away, without waiting for
                        // onScrolled.
                        ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                        layoutParams.height = tabHeight;
                        tabLayout.setLayoutParams(layoutParams);

                        // 控制背景的高度
                        Map<Integer, Integer> heights = layoutManager.getItemHeights();
                        // Recomputes scrollOffset as the sum of the measured heights above the
                        // target; positions never measured add 0. For heights {0: 0, 1: 400, 2:
                        // 300} and position 3, the offset is 700.
                        scrollOffset = 0;
                        for (int h = 0; h < position; h++) {
                            if (heights.containsKey(h)) {
                                scrollOffset += heights.get(h);
                            }
                        }
                        ViewGroup.LayoutParams layoutParams1 = backLayout.getLayoutParams();
                        // Only grows the background container. With scrollOffset 700 and an 1800
                        // px list it becomes at least 2500 px tall, which gives smoothScrollTo
                        // room to reach 700.
                        if (layoutParams1 != null && hasBackImage) {
                            int backH = layoutParams1.height;
                            if (backH < (scrollOffset + mRv.getHeight())) {
                                layoutParams1.height = scrollOffset + mRv.getHeight();
                                backLayout.setLayoutParams(layoutParams1);
                            }
                        }
                        backScrollView.smoothScrollTo(0, scrollOffset);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same jump as buildHeader, but matched on code, with no type 7 exclusion and without opening
     * the tab strip.
     */
    private void scrollToSubId(String subId) {
        if (beanList == null) {
            return;
        }
        // hasHeader counts only type 15 beans at or before the match, because it is set in the
        // same pass that stops at the match.
        boolean hasHeader = false;
        for (int p = 0; p < beanList.size(); p++) {
            HomeRebuildBean bean = beanList.get(p);
            if (bean.type == 15) {
                hasHeader = true;
            }
            if (bean.code != null && bean.code.equals(subId)) {
                LogUtils2.logDebug("dumpProductFromSubId: ====");
                int position = p + 1;
                if (position >= 0 && position <= layoutManager.getItemCount()) {
                    LogUtils2.logError("dumpProductFromSubId: productTitleList = " + GsonUtils.toJson(productTitleList));
                    LogUtils2.logError("dumpProductFromSubId: tabLayout.getViewHeight() = " + tabLayout.getViewHeight());
                    int offset = 0;
                    // The 45 dp tab allowance is added only when a group title comes before the
                    // target.
                    if (!hasHeader) {
                        offset = 0;
                    } else {
                        offset = DensityUtils.dp2px(45);
                    }
                    LogUtils2.logError("dumpProductFromSubId: offset = " + offset);
                    if (headerBean != null && headerBean.throughSta == 1) {
                        int imgH = getHeaderHeight();
                        offset += imgH;
                    }
                    layoutManager.scrollToPositionWithOffset(position, offset);

                    // 控制背景的高度
                    Map<Integer, Integer> heights = layoutManager.getItemHeights();
                    scrollOffset = 0;
                    for (int h = 0; h < position; h++) {
                        if (heights.containsKey(h)) {
                            scrollOffset += heights.get(h);
                        }
                    }
                    ViewGroup.LayoutParams layoutParams1 = backLayout.getLayoutParams();
                    if (layoutParams1 != null && hasBackImage) {
                        int backH = layoutParams1.height;
                        if (backH < (scrollOffset + mRv.getHeight())) {
                            layoutParams1.height = scrollOffset + mRv.getHeight();
                            backLayout.setLayoutParams(layoutParams1);
                        }
                    }
                    backScrollView.smoothScrollTo(0, scrollOffset);
                    return;
                }
            }
        }
    }

    /**
     * Height covered by the header when throughSta is 1: the header image scaled to screen width,
     * minus the status bar, never less than the bar itself (44 dp, plus the status bar from
     * Android M). Example: width 1080, bgw 750, bgh 300 and status bar 72 give 1080*300/750 - 72 =
     * 360. With bgh 100 the result is 72, below the base of 132 + 72 = 204 at density 3, so 204 is
     * returned.
     */
    private int getHeaderHeight() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getHostActivity());
        int base = 0;
        // Below Android M this class does not set a transparent status bar, so the status bar
        // height is not added to the base.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            base = DensityUtils.dp2px(barHeight);
        } else {
            base = DensityUtils.dp2px(barHeight) + statusBarHeight;
        }
        int screenWidth = DisplayUtils.getScreenWidth();
        int imgH = 0;
        if (headerBean == null || StringUtils.isEmpty(headerBean.bgImage)
                || headerBean.bgh == 0 || headerBean.bgw == 0) {
            imgH = base;
        } else {
            // The multiplication runs before the integer division, which keeps precision; a zero
            // bgw or bgh is excluded by the check above.
            imgH = screenWidth * headerBean.bgh / headerBean.bgw - statusBarHeight;
        }
        if (imgH < base) {
            imgH = base;
        }
        return imgH;
    }

    /**
     * The FragmentHolder wraps this fragment for the presenter, and this ResultView receives the
     * presenter's callbacks.
     */
    protected CommonPresenter createCommonPresenter() {
        return new CommonPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_rebuild;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 注册广播
        IntentFilter filter = new IntentFilter("REFRESH_HOMEPAGE_CANCEL_ORDER");
        // The receiver is registered with the application-wide LocalBroadcastManager, and
        // onDestroy unregisters it from the same instance.
        filter.addAction("login_success_to_refresh");
        filter.addAction("login_out_to_hide_count");
        filter.addAction("HOME_PRODUCT_INTENT_WITH_BRANDID");
        filter.addAction("HOME_PRODUCT_INTENT_WITH_ID");
        filter.addAction("refresh_home_page");
        filter.addAction("show_pop_homepage_advertisement_float");
        filter.addAction("SHOW_RED_POP");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(refreshReceiver, filter);

        // initRecyclerView must run first: initShade attaches listeners to mRv and reads
        // layoutManager, and the adapter must exist before loadData's results arrive.
        initRecyclerView();
        initShade();
        loadData(true);
    }

    /**
     * A single HomeRebuildProvider renders every bean type. Pull-to-refresh reloads the page, and
     * load-more stays off.
     */
    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new CustomerLinearLayoutManagerScroll(getContext());
        mRv.setLayoutManager(layoutManager);

        provider = new HomeRebuildProvider(this);
        adapter.setDefaultProvider(provider);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(adapter);
        // Keeps up to 200 off-screen item views, so long module lists are not rebound while
        // scrolling back and forth.
        mRv.setItemViewCacheSize(200);
        // A fully transparent refresh header lets the page background show through while pulling.
        mRv.setRefreshHeadBgColor(Color.parseColor("#00000000"));
        mRv.setLoadingMoreEnabled(false);
        mRv.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onLoadMore() {
            }
        });

        adapter.setEmptyTopSpace(false);
        // Tapping the error view reloads the page. The empty view, set up below, shows only an
        // image because its title and button text are null.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_page;
            }

            @Override
            public String getEmptyTitle() {
                return null;
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });
    }

    /**
     * Starts a home request. isFirst only controls whether the bundled background is sized and
     * shown first. The shade stays up until handleResponse or handleError runs.
     */
    private void loadData(boolean isFirst) {
        scrollOffset = 0;
        if (isFirst) {
            int imgW = DisplayUtils.getScreenWidth();
            // The bundled image has a 750:1610 ratio, so a 1080 px wide screen gives 1080*1610/750
            // = 2318 px.
            int imgH = imgW * 1610 / 750;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
            lp.width = imgW;
            lp.height = imgH;
            backImg.setLayoutParams(lp);
            backImg.setVisibility(View.VISIBLE);
            backImg.setImageResource(R.drawable.home_rebuild_bg);
        }
        setShadeVisible(true);
        // Load-more stays off during the request. The presenter field is cast because
        // createPresenter returns a CommonPresenter.
        mRv.setLoadingMoreEnabled(false);
        ((CommonPresenter) presenter).loadHomeRebuild();
    }

    /**
     * Wires the two list listeners. While the pull-to-refresh header moves, the navigation bar
     * fades. On each scroll, the tabs, background, back-to-top button and navigation bars are
     * updated.
     */
    @SuppressLint("Range")
    void initShade() {
        mRv.setHeaderMoveListener(new RefreshHeader.HeaderOffsetListener() {
            @Override
            public void onHeaderOffset(int maxMove, int offset, float rate) {
                // Fading only applies near the top, while position 0 or 1 is the first visible
                // item.
                int position = layoutManager.findFirstVisibleItemPosition();
                LogUtils2.logDebug("move: firstVisibleItemPosition = " + position);
                if (position <= 1) {
                    if (navigationBar != null) {
                        // A rate of 0 means the header is back at rest, so the bar returns to full
                        // opacity.
                        if (rate == 0) {
                            if (navigationBar.getAlpha() != 1) {
                                navigationBar.setAlpha(1);
                            }
                        } else {
                            // Opacity falls as the header is pulled: an offset of 60 with maxMove
                            // 200 gives alpha 0.3 and a bar opacity of 0.7. Once the bar is fully
                            // transparent, pulls at or past maxMove are ignored.
                            float alpha = (float) offset / maxMove;
                            if (navigationBar.getAlpha() <= 0 && alpha >= 1) {
                                return;
                            } else {
                                navigationBar.setAlpha(1 - alpha);
                            }
                        }
                    }
                }
            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils2.logDebug("onScrolled: dy = " + dy);
                // With no group titles, the tab logic is skipped.
                if (productTitleList == null || productTitleList.isEmpty()) {
                } else {
                    int firstShowPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstShowPosition >= 0) {
                        View view = layoutManager.findViewByPosition(firstShowPosition);
                        int bottom = view.getBottom();
                        int tabHeight = DensityUtils.dp2px(45);
                        // The strip opens at 45 dp once the first visible position is at least
                        // firstGroupIndex. Otherwise it collapses to 0 and goes back to the first
                        // tab.
                        if (firstShowPosition >= firstGroupIndex) {
                            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                            layoutParams.height = tabHeight;
                            tabLayout.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                            layoutParams.height = 0;
                            tabLayout.setLayoutParams(layoutParams);
                            tabLayout.setCurrentItem(0);
                        }
                        HomeRebuildBean bean = adapter.getItem(firstShowPosition);
                        // When the top visible item is a group title and not the last adapter
                        // position, the tab with the same brandId is selected. selectedTabIndex
                        // avoids selecting the same tab again on every scroll event.
                        if (bean != null && bean.type == 15 && firstShowPosition <= adapter.getItemCount() - 2) {
                            List<HomeRebuildBean> productTitles = productTitleList;
                            for (int i = 0; i < productTitles.size(); i++) {
                                HomeRebuildBean beanTemp = productTitles.get(i);
                                if (TextUtils.equals(bean.brandId, beanTemp.brandId)) {
                                    if (selectedTabIndex != i) {
                                        tabLayout.setCurrentItem(i);
                                        selectedTabIndex = i;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                // 滚动高度
                int firstShowPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils2.logDebug("onScrolled: firstVisibleItemPosition = " + firstShowPosition);
                // scrollOffset is zeroed whenever position 1 is the first visible item and
                // otherwise grows by dy, so it measures distance from that point.
                if (firstShowPosition == 1) {
                    scrollOffset = 0;
                } else {
                    scrollOffset = scrollOffset + dy;
                }

                // 回到顶部
                if (mRv.computeVerticalScrollOffset() >= DisplayUtils.getScreenHeight() * 1.5 || firstShowPosition >= 5) {
                    // The button shows after scrolling at least 1.5 screen heights (3000 px on a
                    // 2000 px screen) or once position 5 is first visible. The check below still
                    // hides it while the first visible position is under 3.
                    if (ivGoTopClick.getVisibility() != View.VISIBLE) {
                        ivGoTopClick.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivGoTopClick.getVisibility() != View.GONE) {
                        ivGoTopClick.setVisibility(View.GONE);
                    }
                }

                if (firstShowPosition < 3) {
                    if (ivGoTopClick.getVisibility() != View.GONE) {
                        ivGoTopClick.setVisibility(View.GONE);
                    }
                }

                ViewGroup.LayoutParams layoutParams = backLayout.getLayoutParams();
                // Keeps the background container at least scrollOffset plus the list height tall,
                // so the mirrored scroll below has room; it is never shrunk here.
                if (layoutParams != null && hasBackImage) {
                    int backH = layoutParams.height;
                    if (backH < (scrollOffset + mRv.getHeight())) {
                        layoutParams.height = scrollOffset + mRv.getHeight();
                        backLayout.setLayoutParams(layoutParams);
                    }
                }
                // Mirrors the list's vertical movement onto the background.
                backScrollView.smoothScrollTo(dx, scrollOffset);
                // 首先判断有没有导航栏
                if (headerBean == null || headerBean.throughSta != 1) {
                    // With no header, nothing changes. A header without throughSta 1 always keeps
                    // the fixed bar; with throughSta 1, the slide bar replaces the fixed bar once
                    // the list is past position 1.
                    if (headerBean == null) {
                    } else if (headerBean.throughSta != 1) {
                        navigationBarLayoutSlide.setVisibility(View.INVISIBLE);
                        navigationBarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (firstShowPosition > 1) {
                        navigationBarLayoutSlide.setVisibility(View.VISIBLE);
                        navigationBarLayout.setVisibility(View.INVISIBLE);
                    } else {
                        navigationBarLayoutSlide.setVisibility(View.INVISIBLE);
                        navigationBarLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                }
            }
        });
    }

    /**
     * Turns beanList into the displayed page. It resets the navigation state, pulls out the
     * navigation and background beans to build the bars and apply styling, and drops type 7
     * modules that have no spuList. It then fills the adapter and rebuilds the tab titles. It
     * expects beanList to be non-null, which handleResponse ensures.
     */
    private void renderHomeContent() {
        navigationBar = null;
        replaceNavigationBar = null;
        slideNavigationBar = null;
        shareBean = null;
        hasBackImage = false;
        hasNavigationBar = false;
        // The old bars and list children are removed before the new bars are queued.
        navigationBarLayout.removeAllViews();
        navigationBarLayoutSlide.removeAllViews();
        replaceNavigationBarLayout.removeAllViews();
        mRv.removeAllViews();
        int size = beanList.size();
        // Walks backwards so that beanList.remove(i) only shifts beans already visited. When there
        // are several navigation beans, the one at the lowest index is handled last and ends up as
        // headerBean and as the shown bars.
        for (int i = size - 1; i >= 0; i--) {
            HomeRebuildBean bean = beanList.get(i);
            if (bean.type == 21 || bean.type == 1) {
                // 导航ui样式
                hasNavigationBar = true;
                headerBean = bean;
                if (bean.type == 21) {
                    if (headerBean.throughSta == 1) {
                        // For throughSta 1, a second bean is copied from the slide* fields for the
                        // bar shown after scrolling, and clone gives it its own textArr array. The
                        // original bean's bgImage is then cleared before the fixed bars are built
                        // from it.
                        HomeRebuildBean bean1 = new HomeRebuildBean();
                        bean1.icon = new ArrayList<>();
                        bean1.icon.addAll(bean.slideIcon);
                        bean1.bgw = bean.slideBgw;
                        bean1.bgh = bean.slideBgh;
                        bean1.bgImage = bean.slideBgImage;
                        bean1.textArr = bean.textArr.clone();
                        bean1.text = bean.text;
                        bean1.fontColor = bean.slideFontColor;
                        bean1.fontSize = bean.slideFontSize;
                        bean1.pagePadding = bean.pagePadding;
                        bean1.paddingTop = bean.paddingTop;
                        bean1.paddingBottom = bean.paddingBottom;
                        bean1.searchBgColor = bean.slideSearchBgColor;
                        bean1.borderColor = bean.slideBorderColor;
                        bean1.iconImage = bean.slideIconImage;

                        slideNavigationBar = new NavigationBar(getContext(), bean1, 1, "首页", HomePageTrackUtils.lastPageName);
                        bean.bgImage = "";
                    }
                    navigationBar = new NavigationBar(getContext(), bean, 1, "首页", HomePageTrackUtils.lastPageName);
                    replaceNavigationBar = new NavigationBar(getContext(), bean, false, 1, "首页", HomePageTrackUtils.lastPageName);
                } else {
                    navigationBar = new NavigationBarOld(getContext(), bean);
                    replaceNavigationBar = new NavigationBarOld(getContext(), bean, false);
                }
                // clearViews and insertViewAt both post to the parent's message queue, so the
                // clear runs before the insert. With the parent emptied and index 0, the insert
                // adds the bar as the only child.
                clearViews(navigationBarLayout);
                insertViewAt(navigationBarLayout, navigationBar, 0);
                // Hidden after it is attached. INVISIBLE keeps its layout space, so this copy
                // reserves the bar's height in replaceNavigationBarLayout.
                replaceNavigationBar.post(new Runnable() {
                    @Override
                    public void run() {
                        replaceNavigationBar.setVisibility(View.INVISIBLE);
                    }
                });
                clearViews(replaceNavigationBarLayout);
                insertViewAt(replaceNavigationBarLayout, replaceNavigationBar, 0);
                // With throughSta 1 the reserving layout is GONE, so the content starts under the
                // header, and the slide bar is queued into its own layout.
                if (slideNavigationBar != null && headerBean.throughSta == 1) {
                    replaceNavigationBarLayout.setVisibility(View.GONE);
                    clearViews(navigationBarLayoutSlide);
                    insertViewAt(navigationBarLayoutSlide, slideNavigationBar, 0);
                } else {
                    replaceNavigationBarLayout.setVisibility(View.VISIBLE);
                }
                // Because the loop runs backwards, a background bean later in the list has already
                // set shareBean. A background bean earlier in the list reaches the bar later,
                // through applyHomeBean.
                if (shareBean != null) {
                    navigationBar.setShareBean(shareBean);
                }
                // Navigation beans are not list items, so they are removed from beanList.
                beanList.remove(i);
                continue;
            }

            if (bean.type == 0 && bean.pageType == 1) {
                // 首页tab背景
                HomePageTrackUtils.lastPageName = bean.title;
                // The background bean's title becomes the page name used in analytics, and any
                // bars already built are updated with it.
                if (slideNavigationBar != null) {
                    slideNavigationBar.setSensorParam(1, "首页", HomePageTrackUtils.lastPageName);
                }
                if (navigationBar != null) {
                    navigationBar.setSensorParam(1, "首页", HomePageTrackUtils.lastPageName);
                }
                if (replaceNavigationBar != null) {
                    replaceNavigationBar.setSensorParam(1, "首页", HomePageTrackUtils.lastPageName);
                }
                // Setting hasBackImage to true stops resetLayout from clearing the background and
                // the page name.
                hasBackImage = true;
                applyHomeBean(bean);
                beanList.remove(i);
                continue;
            }

            // Type 7 modules with a null or empty spuList are dropped.
            if (bean.type == 7) {
                if (bean.spuList == null || bean.spuList.isEmpty()) {
                    beanList.remove(i);
                }
            }
        }
        // The provider and the page-view event below both receive the final page name, which is
        // only known after the loop.
        if (provider != null) {
            provider.setSourceInfo("首页", HomePageTrackUtils.lastPageName);
        }
        LogUtils2.logError("initView:  HomePageSensorUtil.title = " + HomePageTrackUtils.lastPageName);
        SensorsTracker.trackPageView("首页", HomePageTrackUtils.lastPageName, SensorsTracker.homePageName, false, "", "", "", "", "", "");

        // The adapter is filled only after all removals, so its positions match beanList.
        adapter.replaceItems(beanList);
        resetLayout();

        // Rebuilds the group titles from the filtered list; firstGroupIndex is only assigned while
        // it is still -1.
        productTitleList.clear();
        // 顶部列表
        for (int p = 0; p < beanList.size(); p++) {
            HomeRebuildBean productBean = beanList.get(p);
            if (productBean.type == 15) {
                productTitleList.add(productBean);
                if (firstGroupIndex == -1) {
                    firstGroupIndex = p;
                }
            }
        }
        List<CharSequence> strTitles = new ArrayList<>();
        for (HomeRebuildBean productBean : productTitleList) {
            strTitles.add(productBean.text);
        }
        // The tabs start on the first title, and tapping a tab scrolls to that group through its
        // brandId.
        tabLayout.setTabData(strTitles, 0);
        tabLayout.setOnTabLayoutItemSelectListener(new ImgTabLayout.OnTabItemSelectListener() {
            @Override
            public void onTabItemSelect(int position) {
                HomeRebuildBean productBean = productTitleList.get(position);
                String brandId = productBean.brandId;
                buildHeader(brandId);
            }
        });
    }

    /**
     * Runs after the adapter is filled. Without a background bean, the page name is cleared and
     * the image hidden. HomePageTrackUtils.isTracking follows whether a navigation bar exists, and
     * the bars are removed if none does.
     */
    private void resetLayout() {
        if (hasBackImage != true) {
            HomePageTrackUtils.lastPageName = "";
            backImg.setImageResource(0);
            backImg.setVisibility(View.GONE);
        }
        HomePageTrackUtils.isTracking = hasNavigationBar == true ? true : false;
        if (hasNavigationBar != true) {
            navigationBarLayout.removeAllViews();
            replaceNavigationBarLayout.removeAllViews();
        }
    }

    /**
     * Places view at index in parent on the parent's next message-queue turn, after any clears
     * posted earlier. An existing child at index is replaced; otherwise empty Views pad the gap.
     * Example: index 2 with no children adds two placeholders and then the view, which lands at
     * index 2; index 0 with three children replaces the first child.
     */
    private void insertViewAt(final ViewGroup parent, final View view, final int index) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                int childCount = parent.getChildCount();
                if (childCount > index) {
                    parent.removeViewAt(index);
                    parent.addView(view, index);
                } else {
                    for (int i = 0; i < index - childCount; i++) {
                        parent.addView(new View(getContext()));
                    }
                    parent.addView(view);
                }
            }
        });
    }

    /**
     * Posted rather than run immediately, so it stays in order with insertViewAt's posts.
     */
    private void clearViews(final ViewGroup parent) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                parent.removeAllViews();
            }
        });
    }

    // 应用后台返回的数据
    private void applyHomeBean(HomeRebuildBean bean) {
        // Applies the background bean in order: an image or colour background, the status bar icon
        // mode, then the tab styling. It returns early, skipping the later steps, when the image
        // dimensions are not positive or the device is below Android M.
        shareBean = bean;
        if (navigationBar != null) {
            navigationBar.setShareBean(shareBean);
        }
        // bgType 2 means bgValue is an image URL; any other type treats bgValue as a colour
        // string.
        if (shareBean.bgType == 2) {
            backImg.setVisibility(View.VISIBLE);
            // Unless both image dimensions are positive, the page falls back to #F6F6F6 with no
            // image.
            if (shareBean.bgImageH <= 0 || shareBean.bgImageW <= 0) {
                homeRebuildLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                backImg.setImageResource(0);
                return;
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int imgW = DisplayUtils.getScreenWidth();
            // The height keeps the served aspect ratio: 750x1500 on a 1080 px screen gives
            // 1500*1080/750 = 2160 px.
            int imgH = shareBean.bgImageH * imgW / shareBean.bgImageW;
            lp.width = imgW;
            lp.height = imgH;
            backImg.setLayoutParams(lp);
            ImageLoadUtils.loadImage(backImg, shareBean.bgValue);
        } else {
            try {
                // Color.parseColor throws for a string it cannot parse, and the catch falls back
                // to #F6F6F6.
                homeRebuildLayout.setBackgroundColor(Color.parseColor(shareBean.bgValue));
                backImg.setImageResource(0);
            } catch (Throwable e) {
                homeRebuildLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                backImg.setImageResource(0);
            }
        }
        Short type = bean.statusBarType;
        // A statusBarType of 1 passes true to setStatusBarDarkMode, here and on every later
        // resume.
        darkStatusBar = type == 1 ? true : false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ImmersionBar.with(this).transparentStatusBar().autoDarkModeEnable(false).init();
        StatusBarUtils.setStatusBarDarkMode(getHostActivity(), darkStatusBar);

        // 设置tab样式
        try {
            // Tab styling stops at the first value that fails to parse, while the setters that
            // already ran keep their effect. textOpacity is a percentage, so 80 becomes 0.8.
            int textColor = Color.parseColor(bean.textColor);
            tabLayout.setmTextColorDef(textColor);
            tabLayout.setmTextColorSelect(Color.parseColor(bean.choseTextColor));
            tabLayout.setCursorImage(bean.cursorUrl);
            tabLayout.setIndicatorWidth(bean.cursorW);
            tabLayout.setBackgroundColor(Color.parseColor(bean.bgColor));
            tabLayout.setTextOpacity((float) bean.textOpacity / 100);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same LocalBroadcastManager instance used in initData.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // From Android M, applies the transparent status bar and icon mode again on every resume,
        // and hides any soft keyboard.
        super.onResume();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ImmersionBar.with(this).transparentStatusBar().autoDarkModeEnable(false).init();
        StatusBarUtils.setStatusBarDarkMode(getHostActivity(), darkStatusBar);
        DisplayUtils.hideSoftInputFromActivity(getHostActivity());
    }

    @Override
    public void initImmersionBar() {
        // Applies the same status bar settings when the base fragment sets up its immersion bar.
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ImmersionBar.with(this).transparentStatusBar().autoDarkModeEnable(false).init();
        StatusBarUtils.setStatusBarDarkMode(getHostActivity(), darkStatusBar);
    }

    public void handleResponse(RequestType type, Object data) {
        // Results that arrive after the host activity is gone or finishing are ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (type == RequestType.HOME_REBUILD_INDEX) {
            // A null or empty list keeps the previous content and starts no popups; the shade and
            // the refresh indicator are cleared either way.
            List<HomeRebuildBean> beanList1 = (List<HomeRebuildBean>) data;
            if (beanList1 != null && !beanList1.isEmpty()) {
                beanList = beanList1;
                // The popup chain starts before rendering. It only reads type 24 beans, which
                // renderHomeContent keeps.
                checkRedPopActivity();
                renderHomeContent();
                mRv.setHasMore(false);
                mRv.setLoadingMoreEnabled(true);
            }
        }
        setShadeVisible(false);
        mRv.refreshComplete();
    }

    public void handleError(RequestType type, int code, String msg) {
        // Errors leave the current content as it is and only end the loading state.
        setShadeVisible(false);
        mRv.refreshComplete();
    }

    /**
     * Activity id taken from the first type 24 bean that has actInfo. It is used for the start
     * request and for every red-pop analytics event.
     */
    private String raffleActivityId = null;
    /**
     * First step of the popup chain. If a red-pop activity id is found, it asks whether the
     * activity has started; with no id, or when the request fails, it moves on to showNextPop.
     */
    private void checkRedPopActivity() {
        if (beanList != null && !beanList.isEmpty()) {
            for (HomeRebuildBean data : beanList) {
                if (data != null && data.type == 24) {
                    if (data.actInfo != null) {
                        raffleActivityId = data.actInfo.raffleActivityId;
                        LogUtils2.logError("requestCouponPackage: raffleActivityId = " + raffleActivityId);
                        break;
                    }
                }
            }
        }
        if (StringUtils.isNotEmpty(raffleActivityId)) {
            ApiManager.getInstance().getRedPopStart(raffleActivityId,
                    new ApiCallback<RedPopStartBean>() {
                        @Override
                        protected void onCallSuccess(RedPopStartBean bean) {
                            handleRedPopStart(bean);
                        }

                        @Override
                        protected void onCallFail(int errorCode, String errorMsg) {
                            showNextPop();
                        }
                    });
        } else {
            showNextPop();
        }
    }

    private RedPopStartBean.activityPopupBean activityPopup = null;
    /**
     * Shows the start dialog only when the response has outcome true, status 1 and an
     * activityPopup JSON with a windowURL, and the user has not closed the dialog today. The
     * stored close date is compared as a formatted string with today's date, so the suppression
     * ends when the date changes.
     */
    protected void handleRedPopStart(RedPopStartBean bean) {
        boolean ifRedPop = false;
        if (bean != null && bean.outcome && bean.status == 1 && StringUtils.isNotEmpty(bean.activityPopup)) {
            activityPopup = GsonUtils.fromJson(bean.activityPopup, RedPopStartBean.activityPopupBean.class);
            if (activityPopup != null && StringUtils.isNotEmpty(activityPopup.windowURL)) {
                ifRedPop = true;
            } else {
                ifRedPop = false;
            }
        }
        LogUtils2.logError("onCallSuccess: ifRedPop111 = " + ifRedPop);
        // 判断当天是否点击过关闭按钮
        String lastDate = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "close_red_pop_start_date", "");
        String currDate = DateUtils.formatDateOffsetUnderscore(0);
        LogUtils2.logError("onCallSuccess: lastDate = " + lastDate + " =================");
        if (StringUtils.equals(lastDate, currDate)) {
            ifRedPop = false;
        }
        LogUtils2.logError("onCallSuccess: ifRedPop222 = " + ifRedPop);
        if (ifRedPop) {
            showRedPopStart();
        } else {
            showNextPop();
        }
    }

    /**
     * Preloads the image at styleURL, then shows the start dialog with windowURL. A tap first
     * passes through ThrottleUtils with a 1000 ms interval; without a stored login token, the tap
     * opens login instead of the rain.
     */
    private void showRedPopStart() {
        if (activityPopup != null && StringUtils.isNotEmpty(activityPopup.windowURL)) {
            preloadRedPopImage(activityPopup.styleURL);
            DialogFragmentHelper.showRedPopStartDialog(getHostActivity(), activityPopup.windowURL, "dialog_red_pop_start", false,
                    new DialogFragmentRedPopStart.OnRedPopActionListener() {
                        @Override
                        public void onImageClick() {
                            // 防止重复点击
                            if (ThrottleUtils.setIntervalAndCheck(1000)) {
                                return;
                            }
                            SensorsTracker.trackButtonClick("红包雨立即抢", "首页", "首页", raffleActivityId, "", "", "", "", "", "");
                            String loginToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                            if (StringUtils.isEmpty(loginToken)) {
                                LoginActivity.startActivity(getActivity());
                            } else {
                                showRedPopRain();
                            }
                        }

                        @Override
                        public void onDismissed() {
                            // Dismissing the start dialog continues the chain.
                            showNextPop();
                        }

                        @Override
                        public void onCloseClick() {
                            // 当天点击关闭按钮 不会再弹
                            String currDate = DateUtils.formatDateOffsetUnderscore(0);
                            // Stores today's date so that handleRedPopStart suppresses the dialog
                            // for the rest of the day.
                            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "close_red_pop_start_date", currDate);
                            SensorsTracker.trackButtonClick("未开始退出", "首页", "首页", raffleActivityId, "", "", "", "", "", "");
                        }
                    });
        }
    }

    /**
     * Shows the rain dialog for raffleActivityId; reached from the start dialog or from the
     * SHOW_RED_POP broadcast. Closing continues the chain. A result with an error only shows its
     * message; a good result opens the result dialog, and dismissing that continues the chain.
     */
    private void showRedPopRain() {
        DialogFragmentHelper.showRedPopRainDialog(getHostActivity(), raffleActivityId, "showDialogRedPopRain", false,
                new DialogFragmentRedPopRain.RedPopCallback() {

                    @Override
                    public void onClose() {
                        SensorsTracker.trackButtonClick("进行中退出", "首页", "首页", raffleActivityId, "", "", "", "", "", "");
                        showNextPop();
                    }

                    @Override
                    public void onResult(RedPopLuckyBean result, List<RedPopAwardRecordPop> recordPopList, boolean hasError, String errorMessage) {
                        LogUtils2.logError("onTimerEnd: ==========");
                        if (hasError) {
                            if (StringUtils.isNotEmpty(errorMessage)) {
                                ToastFacade.show(errorMessage);
                            }
                        } else {
                            DialogFragmentHelper.showRedPopResult(getHostActivity(), result, true,
                                    recordPopList, "首页", raffleActivityId,
                                    "showDialogRedPopResult", false, new DialogFRedPopResult.DismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            SensorsTracker.trackButtonClick("中奖结果页退出", "首页", "首页", raffleActivityId, "", "", "", "", "", "");
                                            showNextPop();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Next step of the chain. A logged-in user gets one coupon package request, until logout
     * clears isCouponRequested; everyone else, and any later calls, go to the home advertisement.
     */
    private void showNextPop() {
        // 已登录且未请求过券包时请求券包，否则请求首页弹窗广告
        String loginToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (!isCouponRequested && StringUtils.isNotEmpty(loginToken)) {
            requestCouponPackage();
        } else {
            requestHomeAd();
        }
    }

    private void preloadRedPopImage(String url) {
        downloadRedPopImage(url);
    }

    private void downloadRedPopImage(String url) {
        // Saves the image as redPop.png in the app's image directory. Only completion is logged;
        // the other callbacks do nothing.
        BitmapDownloader.download(url, AppConfig.getInstance().getImageDir().getAbsolutePath() + "/redPop.png", new com.liulishuo.filedownloader.FileDownloadListener() {
            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {

            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                LogUtils2.logError("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

            }
        });
    }

    /**
     * Set before each coupon request and cleared only by the logout broadcast.
     */
    private boolean isCouponRequested = false;

    private void requestCouponPackage() {
        // The flag is set first, so a failed request still counts. The failure callback is empty,
        // so the chain stops there.
        isCouponRequested = true;
        ApiManager.getInstance().getCouponDetail("1", new ApiCallback<GetCouponPackageBean>() {
            @Override
            protected void onCallSuccess(GetCouponPackageBean bean) {
                handleCouponPackage(bean);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Latest coupon package; showCouponPop needs both this and popBgData.
     */
    private GetCouponPackageBean couponPackage;

    private GetCouponPackageBean.PopBgDataBean popBgData;

    /**
     * Protected hook that passes the package on to onCouponPackageLoaded.
     */
    protected void handleCouponPackage(GetCouponPackageBean bean) {
        onCouponPackageLoaded(bean);
    }

    private void showCouponPop() {
        // Needs a loaded package, its home popup config and at least one coupon. Otherwise it
        // returns without requesting the advertisement.
        if (couponPackage == null || popBgData == null) {
            return;
        }
        List<CouponCommonBean> couponInfoDTOList = couponPackage.couponInfoDTOList;
        if (couponInfoDTOList == null || couponInfoDTOList.isEmpty()) {
            return;
        }
        // Dismissing the popup moves on to the advertisement; the button claims all coupons in the
        // package.
        DialogFragmentHelper.showCouponPop(getHostActivity(), "showPopCouponBigHome", popBgData, couponInfoDTOList, true, new DialogFCouponPop.CouponPopListener() {
            @Override
            public void onDismissed() {
                requestHomeAd();
            }

            @Override
            public void onButtonClick() {
                SensorsTracker.trackButtonClickSimple("全部领取券包", "首页", HomePageTrackUtils.lastPageName, couponPackage.id, "优惠券包", "优惠券包", "", "");
                // A failed claim shows the server's message, or a generic service error when that
                // message is empty.
                ApiManager.getInstance().getCouponUsage(couponPackage.id, new ApiCallback<GetCouponPackageBean>() {
                    @Override
                    protected void onCallSuccess(GetCouponPackageBean bean) {
                        handleReceiveResult(bean);
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMsg) {
                        if (StringUtils.isEmpty(errorMsg)) {
                            ToastFacade.show(getString(R.string.string_service_error));
                        } else {
                            ToastFacade.show(errorMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * After a successful claim, this shows a toast, tells the personal page to refresh its data,
     * and fetches the coupon package again.
     */
    protected void handleReceiveResult(GetCouponPackageBean bean) {
        ToastManager.showWithIcon("恭喜领取成功", R.mipmap.toast_successful, false);
        Intent intent = new Intent("REFRESH_DATA_PERSONAL_FRAGMENT");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
        LogUtils2.logError("onCallSuccess: " + (bean == null));
        requestCouponPackage();
    }

    /**
     * Decides whether the coupon popup shows. By default it does, but not when the package id
     * equals the cached one and its home config has fatigue 0. Example: cached id A, new id A and
     * fatigue 0 go to the advertisement; fatigue 1 shows the popup again; a new id B shows it. The
     * new package is cached either way, and without a parsable home config the advertisement is
     * requested instead.
     */
    private void onCouponPackageLoaded(GetCouponPackageBean bean) {
        boolean isShowCoupon = false;
        couponPackage = bean;
        // Hides the floating thumbnail whenever a coupon package arrives.
        mRlFloatPopRootSet.setVisibility(View.GONE);
        String lastCouponInfo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "coupon_home_pop_cache_key", "");
        // 上一次与本次请求的优惠券id一致、且fatigue为0时，不显示优惠券弹窗
        isShowCoupon = true;
        if (StringUtils.isNotEmpty(lastCouponInfo)) {
            GetCouponPackageBean getCouponPackageBeanTmp = GsonUtils.fromJson(lastCouponInfo, GetCouponPackageBean.class);
            if (getCouponPackageBeanTmp != null && couponPackage != null
                    && StringUtils.equals(getCouponPackageBeanTmp.id, couponPackage.id)) {
                String popupConfigStr = couponPackage.popupConfig;
                if (StringUtils.isNotEmpty(popupConfigStr)) {
                    GetCouponPackageBean.PopupConfig popupConfig = GsonUtils.fromJson(popupConfigStr, GetCouponPackageBean.PopupConfig.class);
                    if (popupConfig != null) {
                        popBgData = popupConfig.home;
                        if (popBgData != null && popBgData.fatigue == 0) {
                            isShowCoupon = false;
                        }
                    }
                }
            }
        }
        // 缓存优惠券数据
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "coupon_home_pop_cache_key", GsonUtils.toJson(couponPackage));
        if (isShowCoupon) {
            if (couponPackage != null) {
                String popupConfigStr = couponPackage.popupConfig;
                if (StringUtils.isNotEmpty(popupConfigStr)) {
                    GetCouponPackageBean.PopupConfig popupConfig = GsonUtils.fromJson(popupConfigStr, GetCouponPackageBean.PopupConfig.class);
                    if (popupConfig != null) {
                        popBgData = popupConfig.home;
                        if (popBgData != null) {
                            showCouponPop();
                            return;
                        }
                    }
                }
            }
        }
        requestHomeAd();
    }

    /**
     * Requests advertisements for position 5 and uses only the first one, and only if it has an
     * image URL. A failure or an empty result ends the chain.
     */
    private void requestHomeAd() {
        // 请求首页弹窗广告
        ApiManager.getInstance().getGoodsById(5, new ApiCallback<List<GetAdByPositionBean>>() {
            @Override
            protected void onCallSuccess(List<GetAdByPositionBean> beans) {
                if (beans == null || beans.isEmpty()) {
                    return;
                }
                GetAdByPositionBean adByPositionBean = beans.get(0);
                if (StringUtils.isEmpty(adByPositionBean.adImageUrl)) {
                    return;
                }
                LogUtils2.logInfo("onClickImage: adByPositionBean = " + GsonUtils.toJson(adByPositionBean));
                showPopAdvertisement(adByPositionBean);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * An ad whose updateTime equals the cached ad's has already been shown, so only the floating
     * thumbnail appears. A new or changed ad, or an empty cache, opens the dialog.
     */
    private void showPopAdvertisement(GetAdByPositionBean bean) {
        // 判断是否显示
        String adDataStrLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "ad_data_home_pop", "");
        LogUtils2.logVerbose("loadPopAdvertisement: 11-adDataLocal = " + adDataStrLocal);
        boolean flagToShow = true;
        if (!StringUtils.isEmpty(adDataStrLocal)) {
            GetAdByPositionBean adDataLocal = GsonUtils.fromJson(adDataStrLocal, GetAdByPositionBean.class);
            if (adDataLocal != null) {
                flagToShow = true;
                if (StringUtils.equals(adDataLocal.updateTime, bean.updateTime)) {
                    flagToShow = false;
                }
            }
        }
        LogUtils2.logVerbose("loadPopAdvertisement: flagToShow = " + flagToShow);
        // 弹窗
        if (flagToShow) {
            showAdDialog(bean);
        } else {
            // 显示悬浮头像
            showFloatPopImage(bean.adThumbnailUrl);
        }
    }

    /**
     * Shows the advertisement dialog, which is also reused when the thumbnail is tapped. Closing
     * it caches the ad, which marks the ad as shown for showPopAdvertisement, and then shows the
     * thumbnail.
     */
    private void showAdDialog(final GetAdByPositionBean adBean) {
        if (adBean == null) {
            return;
        }
        if (StringUtils.isEmpty(adBean.adImageUrl)) {
            return;
        }
        HomepageAdvertisementDialogHelper.show(getHostActivity(), adBean.adImageUrl, "dialogfragment_homepage_advertisement", true, new DialogFragmentHomepageAdvertisement.HomepageAdvertisementCallback() {
            @Override
            public void onAdClick() {
                // Returns early when ThrottleUtils reports a recent call.
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                // 神策埋点
                try {
                    // Builds the click analytics event. targetDetails is the column name when the
                    // link is a column, or else the raw adValue. A JSONException is reported
                    // rather than thrown.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("adsenseId", adBean.id);
                    jsonObject.put("adsenseType", "首页弹窗广告");
                    jsonObject.put("adsenseName", adBean.adName);
                    jsonObject.put("targetType", IdentityUtils.identity(adBean.adType));
                    PushMessageBean.ColumnBean linkColumnBean = getLinkColumn(adBean);
                    if (linkColumnBean != null) {
                        jsonObject.put("targetDetails", linkColumnBean.columnName);
                    } else {
                        jsonObject.put("targetDetails", adBean.adValue);
                    }
                    EventTracker.trackEvent("adsensePositionClick", jsonObject);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }

                // Without an adValue, the tap is only tracked.
                if (StringUtils.isEmpty(adBean.adValue)) {
                    return;
                }
                LogUtils2.logDebug("onClickImage: adByPositionBean = " + GsonUtils.toJson(adBean));
                handleAdClick(adBean.adType, adBean.adValue, adBean.adName, "悬浮广告弹窗");
            }

            @Override
            public void onAdDismiss() {
                // 关闭后显示头像悬浮框
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "ad_data_home_pop", GsonUtils.toJson(adBean));
                // Resets the closed-by-user flag that onClickPopClose sets.
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "pop_home_pop_close_by_user", false);
                // 显示小悬浮头像
                showFloatPopImage(adBean.adThumbnailUrl);
            }
        });
    }

    /**
     * Shows the floating thumbnail for url. The root is made visible first; the bitmap is then
     * downloaded to size the image view, which loads the same url.
     */
    private void showFloatPopImage(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (mRlFloatPopRootSet == null) {
            return;
        }
        mRlFloatPopRootSet.setVisibility(View.VISIBLE);
        // Stops before downloading when AppInfo reports the host activity as finishing; the root
        // stays visible.
        if (AppInfo.isActivityFinishing(getHostActivity())) {
            return;
        }
        try {
            BitmapDownloader.downloadBitmap(url, new BitmapDownloader.DownloadBitmapCallback() {
                @Override
                public void onBitmap(@NonNull Bitmap bitmap) {
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        LogUtils2.logDebug("onLoadComplete: mIvPopImageShowSet width " + width + ", height " + height);
                        ViewGroup.LayoutParams layoutParams = mIvPopImageShowSet.getLayoutParams();
                        int heightDp = 65;
                        layoutParams.height = DensityUtils.dp2px(CoreApplication.getInstance(), heightDp);
                        // The height is fixed at 65 dp and the width follows the bitmap's ratio: a
                        // 200x100 bitmap at density 3 gives a view 195 px high and 390 px wide.
                        layoutParams.width = width * layoutParams.height / height;
                        mIvPopImageShowSet.setLayoutParams(layoutParams);
                        FrescoImageUtils.loadImage(mIvPopImageShowSet, url);
                    }
                }
            });
        } catch (Throwable throwable) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), throwable);
        }
    }

    /**
     * Reads a link type and value from any of three bean types. Only link type 10 with a non-empty
     * value is parsed, as a JSON ColumnBean. Any other object, type or failed parse gives null.
     */
    private PushMessageBean.ColumnBean getLinkColumn(Object info) {
        if (null == info) {
            return null;
        }
        String linkDataId = "";
        int linkType = 0;
        if (info instanceof CoverImageBean) {
            CoverImageBean coverImageBean = (CoverImageBean) info;
            linkDataId = coverImageBean.linkDataId;
            linkType = coverImageBean.linkType;
        } else if (info instanceof GetOperationDataBean.ListBean) {
            GetOperationDataBean.ListBean listBean = (GetOperationDataBean.ListBean) info;
            linkDataId = listBean.posValue;
            linkType = listBean.posType;
        } else if (info instanceof GetAdByPositionBean) {
            GetAdByPositionBean listBean = (GetAdByPositionBean) info;
            linkDataId = listBean.adValue;
            linkType = listBean.adType;
        }
        if (StringUtils.isNotEmpty(linkDataId) && linkType == 10) {
            PushMessageBean.ColumnBean columnBean = GsonUtils.fromJson(linkDataId, PushMessageBean.ColumnBean.class);
            if (columnBean != null) {
                return columnBean;
            }
        }
        return null;
    }

    /**
     * Type 6 treats adValue as a coupon id: without a login token it opens login, otherwise the
     * presenter receives the coupon. All other types go to ClickActionUtils with this page as the
     * source.
     */
    private void handleAdClick(int adType, String adValue, String adName, String fromPageName) {
        if (adType == 6) {
            //领券
            String loginToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
            if (StringUtils.isEmpty(loginToken)) {
                LoginActivity.startActivity(getActivity());
            } else {
                // ID
                ((CommonPresenter) presenter).receiveCoupon(adValue);
            }
        } else {
            ClickActionUtils.handleClickActionIn(getHostActivity(), adType, adValue, adName, "首页", fromPageName);
        }
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @OnClick(5192)
    public void onClickPopClose() {
        // Hides the thumbnail and records that the user closed it; closing the advertisement
        // dialog clears that flag again.
        if (mRlFloatPopRootSet != null) {
            mRlFloatPopRootSet.setVisibility(View.GONE);
        }
        // 保存到本地, 本次操作了关闭广告，
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "pop_home_pop_close_by_user", true);
    }

    @OnClick(5193)
    public void onClickImageShopPop() {
        // 弹窗展示
        String adDataStrLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "ad_data_home_pop", "");
        // Reopens the dialog from the ad cached when the dialog was last closed; with nothing
        // cached, the tap does nothing.
        if (!StringUtils.isEmpty(adDataStrLocal)) {
            GetAdByPositionBean adByPositionBean = GsonUtils.fromJson(adDataStrLocal, GetAdByPositionBean.class);
            if (adByPositionBean != null) {
                showAdDialog(adByPositionBean);
            }
        }
    }

    @OnClick(5148)
    public void onClickGoTop() {
        CustomerLinearLayoutManagerScroll layoutManager = this.layoutManager;
        //将RecyclerView定位到指定位置
        if (layoutManager != null) {
            // Jumps to the top without animation and resets scrollOffset and the tab selection to
            // match. The button is hidden 100 ms later.
            layoutManager.scrollToPositionWithOffset(0, 0);
            scrollOffset = 0;
            selectedTabIndex = -1;
            if (ivGoTopClick.getVisibility() != View.GONE) {
                ivGoTopClick.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivGoTopClick.setVisibility(View.GONE);
                    }
                }, 100);
            }
        }
    }

    @OnClick(5150)
    public void onClickFloatService() {
        openCustomerService();
    }

    /**
     * 功能描述: 打开客服页面
     */
    public void openCustomerService() {
        // Without a login token, routes to the login page by its path; otherwise opens the
        // customer service page and records a contact event.
        String loginToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(loginToken)) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            // 打开客服页面
            ServiceSetUpHelper serviceSetUpHelper = new ServiceSetUpHelper();
            serviceSetUpHelper.navigateToOperatorPage(getHostActivity());
            // 神策
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("triggerPage", "首页");
                jsonObject.put("contactType", "在线客服");
                EventTracker.trackEvent("contact", jsonObject);
            } catch (JSONException e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    /**
     * Hooks with empty bodies, reached through the ResultView forwarding above. They are public,
     * so a subclass can give them behaviour.
     */
    public void onError(RequestType type) {

    }

    public void onPresenter(CommonPresenter presenter) {

    }

    public void onLoadStart(RequestType type) {

    }
}
