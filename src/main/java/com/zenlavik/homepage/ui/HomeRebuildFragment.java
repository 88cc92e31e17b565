/*
 * Shows a home feed in a pull-to-refresh list, with a scrolling background behind it, a navigation
 * bar taken out of the feed, and a floating advertisement. init registers a local broadcast
 * receiver, builds the list and its scroll listeners, then calls loadData, which asks the
 * presenter for the index. handleResult receives the rows and rebuilds the layout only when their
 * JSON differs from the last applied rows; setupNavigationBars then strips the navigation and
 * background entries and hands the rest to the adapter. Scroll callbacks keep scrollOffset current
 * so the background scroll view moves with the list. Whether the ad appears as a dialog or a
 * thumbnail depends on the last dismissed ad and a user-closed flag kept in shared preferences.
 */
package com.zenlavik.homepage.ui;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.zenlavik.common.util.ClickUtil;
import com.zenlavik.common.util.BitmapLoader;
import com.zenlavik.market.util.GifImageLoader;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetOperationDataBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.PushMessageBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHomepageAdvertisement;
import com.zenlavik.common.widget.dialogFragment.HomepageAdvertisementDialogHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManagerScroll;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.request.HomeRequestType;
import com.zenlavik.homepage.presenter.HomeRebuildPresenter;
import com.zenlavik.homepage.state.HomeState;
import com.zenlavik.homepage.model.bean.CoverImageBean;
import com.zenlavik.homepage.provider.HomeRebuildProvider;
import com.zenlavik.homepage.ui.widget.home.NavigationBar;
import com.renbeto.core.AppHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.JsonUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.HeaderMoveHelper;
import com.renbeto.core.recyclerview.RecyclerEmptyHelper;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.track.EventTracker;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 新版首页 fragment
 */
@SensorsDataFragmentTitle(title = "新版首页")
public class HomeRebuildFragment extends BaseMVPFragment<HomeRebuildPresenter, FragmentHolder> implements ResultView<HomeRequestType, HomeRebuildPresenter> {

    /**
     * Feed list. Its layout manager, adapter, refresh listener and empty/error callbacks are all
     * set in initRecyclerView before the first load.
     */
    @BindView(R2.id.rv)
    public BKRecyclerView mRv;
    @BindView(R2.id.rlFloatPopRoot)
    RelativeLayout mRlFloatPopRootSet;
    @BindView(R2.id.ivPopImageShow)
    SimpleDraweeView mIvPopImageShowSet;
    @BindView(R2.id.ivPopClose)
    ImageView mIvPopCloseClick;
    @BindView(R2.id.home_rebuild_layout)
    RelativeLayout homeRebuildLayout;
    @BindView(R2.id.backLayout)
    RelativeLayout backLayout;
    @BindView(R2.id.backImg)
    GifImageView backImg;
    @BindView(R2.id.navigationBarLayout)
    LinearLayout navigationBarLayout;
    @BindView(R2.id.backScrollView)
    ObservableScrollView backScrollView;
    @BindView(R2.id.replaceNavigationBarLayout)
    LinearLayout replaceNavigationBarLayout;
    @BindView(R2.id.ivGoTop)
    ImageView ivGoTopClick;

    public View contentView;
    public String tag;

    /**
     * Also supplies the cached item heights that scrollToBrand adds up into a pixel offset.
     */
    CustomerLinearLayoutManagerScroll layoutManager;
    /**
     * Null until the first changed result arrives. It is the same list object the presenter
     * delivered. setupNavigationBars removes entries from it in place, so afterwards it holds only
     * the adapter rows that scrollToBrand searches.
     */
    private List<HomeRebuildBean> homeBeans;

    private BaseRecyclerAdapter<HomeRebuildBean> adapter;
    /**
     * Copy of the latest result, taken before setupNavigationBars removes entries, so it still
     * holds the navigation and background rows.
     */
    private List<HomeRebuildBean> allBeans = new ArrayList<>();
    /**
     * Full rows of the last result that was applied. Comparing against them skips a rebuild when a
     * reload returns identical data.
     */
    private List<HomeRebuildBean> lastBeans = new ArrayList<>();
    /**
     * Fixed on-screen height of the floating ad image. Its width is derived from the bitmap's
     * aspect ratio.
     */
    private final int popImageSizeDp = 65;

    /**
     * Pixel offset the background scroll view is moved to. It is reset to 0 by loadData and
     * onClickGoTop and whenever the first visible position is 1; otherwise it accumulates dy from
     * onScrolled.
     */
    private int scrollOffset = 0;

    /**
     * True from the start of a user drag until the list is idle, so onScrolled broadcasts only for
     * touch-driven movement and the fling that follows it.
     */
    private boolean isScrolling = false;
    /**
     * Bar whose alpha follows the refresh-header pull. It is rebuilt, or cleared, on every layout
     * rebuild.
     */
    private NavigationBar navigationBar;
    /**
     * Second bar built from the same entry with the extra false argument. It is made invisible
     * after its first layout pass by a posted runnable.
     */
    private NavigationBar replaceNavigationBar;
    /**
     * Background entry of the current layout, passed to whichever navigation bar exists when the
     * entry is applied.
     */
    private HomeRebuildBean shareBean;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected HomeRebuildPresenter createPresenter() {
        // The fragment is passed as both view holder and result view, so the presenter's results
        // come back through handleResult and handleError.
        return new HomeRebuildPresenter(new FragmentHolder(this), this);
    }

    /**
     * This callback and the two after it need no work here. The loading indicator is switched on
     * in loadData and off in handleResult or handleError.
     */
    @Override
    public void onPresenterReady(HomeRebuildPresenter presenter) {

    }

    @Override
    public void onRequestStarted(HomeRequestType type) {

    }

    @Override
    public void onStateUpdated(HomeRequestType type) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_rebuild;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Four of the six actions (cancel order, login success, logout, refresh) all cause the
        // same quiet reload through loadData(false).
        IntentFilter filter = new IntentFilter("REFRESH_HOMEPAGE_CANCEL_ORDER");
        filter.addAction("login_success_to_refresh");
        filter.addAction("login_out_to_hide_count");
        filter.addAction("HOME_PRODUCT_INTENT_WITH_BRANDID");
        filter.addAction("refresh_home_page");
        filter.addAction("show_pop_homepage_advertisement_float");

        // Registered on the application context's local broadcast manager and removed in
        // onDestroy. The two calls must stay paired, or the manager keeps this receiver, and with
        // it the fragment, alive.
        LocalBroadcastManager.getInstance(AppHolder.getContext()).registerReceiver(refreshReceiver, filter);
        initRecyclerView();
        initScrollListeners();
        // Only this first load passes true, which resets the background image to the bundled
        // default before any data arrives.
        loadData(true);
    }

    /**
     * Dispatches by action string only. Actions not listed in the filter in init never reach it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils2.print("onReceive: action = " + action);
            if (TextUtils.equals(action, "REFRESH_HOMEPAGE_CANCEL_ORDER")) {
                loadData(false);
            } else if (StringUtils.equals(action, "show_pop_homepage_advertisement_float")) {
                loadPopAdvertisement();
            } else if (TextUtils.equals(action, "login_success_to_refresh")) {
                loadData(false);
            } else if (TextUtils.equals(action, "login_out_to_hide_count")) {
                LogUtils2.print("onReceive: LOGIN_OUT_TO_HIDE_COUNT");
                loadData(false);
            } else if (TextUtils.equals(action, "HOME_PRODUCT_INTENT_WITH_BRANDID")) {
                // The brand scroll only runs when StringUtils.isNotEmpty holds for the id.
                String id = intent.getStringExtra("BRANDID");

                LogUtils2.info("onReceive: id = " + id);
                if (StringUtils.isNotEmpty(id)) {
                    scrollToBrand(id);
                }
            } else if (TextUtils.equals(action, "refresh_home_page")) {
                loadData(false);
            }
        }
    };

    /**
     * 滚动到指定品牌的位置
     *
     * @param id 品牌 id
     */
    private void scrollToBrand(String id) {
        // Brand requests that arrive before the first result are dropped, not queued.
        if (homeBeans == null) {
            return;
        }
        for (int i = 0; i < homeBeans.size(); i++) {
            HomeRebuildBean bean = homeBeans.get(i);
            if (bean.brandId != null && bean.brandId.equals(id)) {
                LogUtils2.print("dumpProductFromBrandId: ==");
                // The list position is one past the index in homeBeans; a brand at index 2 is
                // scrolled to position 3.
                int p = i + 1;
                if (p >= 0 && p <= layoutManager.getItemCount()) {
                    layoutManager.scrollToPositionWithOffset(p, 0);
                    // Adds the cached heights of positions 0 to p-1 into a pixel offset; a
                    // position not yet measured adds nothing. With heights {0:100, 1:300, 2:250}
                    // and p = 3, the offset is 650.
                    Map<Integer, Integer> sizesMap = layoutManager.getItemHeights();
                    scrollOffset = 0;
                    for (int pos = 0; pos < p; pos++) {
                        if (sizesMap.containsKey(pos)) {
                            scrollOffset += sizesMap.get(pos);
                        }
                    }

                    // A scroll view cannot scroll past its content, so the background layout is
                    // first grown to at least offset plus list height. It is only grown, never
                    // shrunk.
                    ViewGroup.LayoutParams layoutParams = backLayout.getLayoutParams();
                    if (layoutParams != null && hasBackgroundImage && layoutParams.height < scrollOffset + mRv.getHeight()) {
                        layoutParams.height = scrollOffset + mRv.getHeight();
                        backLayout.setLayoutParams(layoutParams);
                    }

                    backScrollView.smoothScrollTo(0, scrollOffset);
                    // Only the first entry whose brand id matches is used.
                    return;
                }
            }
        }
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();

        layoutManager = new CustomerLinearLayoutManagerScroll(getContext());
        mRv.setLayoutManager(layoutManager);

        // The provider is given this fragment, and it binds every row type the adapter shows.
        HomeRebuildProvider provider = new HomeRebuildProvider(this);
        adapter.registerProvider(provider);

        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(adapter);
        // Keeps up to 200 off-screen row views bound, so scrolling back does not rebind them.
        mRv.setItemViewCacheSize(200);
        mRv.setRefreshHeadBgColor(Color.parseColor("#00000000"));

        // Load-more stays off until handleResult turns it on after marking that no more pages
        // exist.
        mRv.setLoadingMoreEnabled(false);
        mRv.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh also fetches the floating ad again, besides the feed.
                loadPopAdvertisement();

                loadData(false);
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The empty view is hidden; a tap on the error view retries through the same quiet reload.
        adapter.setShowEmptyView(false);
        adapter.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });

        // Only an image is given to the empty state: both texts are null and tapping does nothing.
        adapter.setEmptyCallback(new RecyclerEmptyHelper.Callback() {
            @Override
            public int getImageRes() {
                return R.mipmap.no_page;
            }

            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public String getSubtitle() {
                return null;
            }

            @Override
            public void onEmptyClick() {
            }
        });
    }

    private void loadData(boolean isInit) {
        // Reset because a fresh load starts the background scroll from the top again.
        scrollOffset = 0;
        if (isInit) {
            int w = DisplayUtils.getScreenWidth();
            // Keeps the default background at a fixed 1610:750 height-to-width ratio using integer
            // math; a 1080 px screen gives 1080 × 1610 / 750 = 2318 px.
            int h = w * 1610 / 750;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            backImg.setLayoutParams(layoutParams);
            backImg.setVisibility(View.VISIBLE);
            backImg.setImageResource(R.drawable.home_rebuild_bg);
        }

        showLoading(true);
        mRv.setLoadingMoreEnabled(false);
        // The request is asynchronous. The list and loading state are settled later in
        // handleResult or handleError.
        mPresenter.getHomeRebuildIndex();
    }

    /**
     * 滚动监听
     */
    @SuppressLint("Range")
    void initScrollListeners() {
        // While the refresh header is pulled, the bar's alpha is 1 minus the pulled fraction: a
        // 200 px header pulled 50 px gives 0.75. A ratio of 0 restores full opacity, and updates
        // stop once alpha is 0 and the pull reaches the full height.
        mRv.setHeaderMoveListener(new HeaderMoveHelper.HeaderMoveListener() {
            @Override
            public void onHeaderMove(int headerHeight, int headerMoveHeight, float ratioMoveHeightHeight) {
                if (navigationBar != null) {
                    if (ratioMoveHeightHeight == 0) {
                        if (navigationBar.getAlpha() != 1) {
                            navigationBar.setAlpha(1);
                        }
                    } else {
                        float ration = headerMoveHeight / (float) headerHeight;
                        if (navigationBar.getAlpha() > 0 || ration < 1) {

                            float finalAlpha = 1 - ration;
                            navigationBar.setAlpha(finalAlpha);
                        }
                    }
                }
            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag stays true through a fling after a drag and clears only at idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolling) {
                    LocalBroadcastManager.getInstance(AppHolder.getContext()).sendBroadcast(new Intent("HOME_LUCKY_DRAW_TASK"));
                }

                // The offset restarts at 0 whenever position 1 is first on screen, so it counts
                // only pixels scrolled past that point.
                int page = layoutManager.findFirstVisibleItemPosition();
                if (page == 1) {
                    scrollOffset = 0;
                } else {
                    scrollOffset += dy;
                }

                // The go-top button shows after 1.5 screen heights of scrolling or once position 5
                // is first visible. The check below then hides it whenever the first visible
                // position is under 3. On a 2000 px screen, 3200 px scrolled with position 2 first
                // still leaves it hidden.
                double computeVerticalScrollExtent = mRv.computeVerticalScrollOffset();
                double verticalScrollThreshold = DisplayUtils.getScreenHeight() * 1.5;

                if (computeVerticalScrollExtent >= verticalScrollThreshold
                        || page >= 5) {
                    //返回顶部按钮展示
                    if (ivGoTopClick.getVisibility() != View.VISIBLE) {
                        ivGoTopClick.setVisibility(View.VISIBLE);
                    }
                } else {
                    //返回顶部按钮隐藏
                    if (ivGoTopClick.getVisibility() != View.GONE) {
                        ivGoTopClick.setVisibility(View.GONE);
                    }
                }

                if (page < 3) {
                    if (ivGoTopClick.getVisibility() != View.GONE) {
                        ivGoTopClick.setVisibility(View.GONE);
                    }
                }

                // Same growth step as in scrollToBrand, so the background always has room to reach
                // scrollOffset.
                ViewGroup.LayoutParams layoutParams = backLayout.getLayoutParams();
                if (layoutParams != null && hasBackgroundImage && layoutParams.height < scrollOffset + mRv.getHeight()) {
                    layoutParams.height = scrollOffset + mRv.getHeight();
                    backLayout.setLayoutParams(layoutParams);
                }

                // Moves the background in step with the list on each scroll callback.
                backScrollView.smoothScrollTo(dx, scrollOffset);
            }
        });
    }

    /**
     * Set only by setupNavigationBars. Both places that grow the background layout check it first.
     */
    boolean hasBackgroundImage = false;
    boolean hasNavigationBar = false;

    /**
     * Runs only when the result changed. It first resets all navigation and background state, so
     * entries missing from the new data also clear what they had set before.
     */
    private void setupNavigationBars() {

        navigationBar = null;
        shareBean = null;

        hasBackgroundImage = false;
        hasNavigationBar = false;
        navigationBarLayout.removeAllViews();
        replaceNavigationBarLayout.removeAllViews();
        mRv.removeAllViews();

        // Walks backward so that remove(i) never shifts an entry not yet visited. When several
        // entries match, the one nearest the start is handled last and wins.
        for (int i = homeBeans.size() - 1; i >= 0; i--) {

            HomeRebuildBean bean = homeBeans.get(i);
            if (bean.type == 1) {
                //导航栏
                hasNavigationBar = true;
                // Views are swapped through posted runnables. clearViews and addViewAt are queued
                // on the same parent in order, so the old bar is removed before the new one is
                // added.
                navigationBar = new NavigationBar(getContext(), bean);
                clearViews(navigationBarLayout);
                addViewAt(navigationBarLayout, navigationBar, 0);

                replaceNavigationBar = new NavigationBar(getContext(), bean, false);
                replaceNavigationBar.post(new Runnable() {
                    @Override
                    public void run() {
                        replaceNavigationBar.setVisibility(View.INVISIBLE);
                    }
                });

                clearViews(replaceNavigationBarLayout);
                addViewAt(replaceNavigationBarLayout, replaceNavigationBar, 0);

                // A background entry placed after the navigation entry is applied earlier in this
                // backward walk, so the new bar has to receive it here. applyBackground covers the
                // opposite order.
                if (shareBean != null) {
                    navigationBar.setShareBean(shareBean);
                }

                homeBeans.remove(i);
            } else if (bean.type == 0
                    && bean.pageType == 1) {
                // Shared static state. updateNavigationVisibility clears it when no background
                // entry exists.
                HomeState.title = bean.title;
                hasBackgroundImage = true;
                applyBackground(bean);
                homeBeans.remove(i);
            }
        }

        // The adapter gets only the rows left after the navigation and background entries are
        // removed.
        adapter.setData(homeBeans);

        updateNavigationVisibility();
    }

    /**
     * Publishes hasNavigationBar to HomeState. It also drops the default background image when the
     * new data brings no background entry.
     */
    private void updateNavigationVisibility() {
        if (!hasBackgroundImage) {
            HomeState.title = "";
            backImg.setImageResource(0);
            backImg.setVisibility(View.GONE);
        }
        HomeState.hasNavigationBar = hasNavigationBar;
        if (!hasNavigationBar) {
            navigationBarLayout.removeAllViews();
            replaceNavigationBarLayout.removeAllViews();
        }
    }

    /**
     * Posted so it runs after any clearViews queued earlier on the same parent. If the parent has
     * too few children, blank views pad it first: index 2 with 0 children adds two blanks, then
     * the view.
     */
    private void addViewAt(ViewGroup parent, View view, int index) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                int count = parent.getChildCount();
                if (count > index) {
                    parent.removeViewAt(index);
                    parent.addView(view, index);
                } else {
                    int s = index - count;
                    for (int i = 0; i < s; i++) {
                        parent.addView(new View(getContext()));
                    }
                    parent.addView(view);
                }
            }
        });
    }

    private void clearViews(ViewGroup parent) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                parent.removeAllViews();
            }
        });
    }

    /**
     * Type 2 is an image scaled to screen width: a 750×1500 image on a 1080 px screen becomes
     * 1080×2160. Any other type treats bgValue as a color. An image without positive sizes, or a
     * value that fails to parse, falls back to a fixed light gray.
     */
    private void applyBackground(HomeRebuildBean bean) {
        shareBean = bean;
        if (navigationBar != null) {
            navigationBar.setShareBean(shareBean);
        }

        if (shareBean.bgType == 2) {
            //图片
            backImg.setVisibility(View.VISIBLE);
            if (shareBean.bgImageH > 0 && shareBean.bgImageW > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                int w = DisplayUtils.getScreenWidth();
                int h = w * shareBean.bgImageH / shareBean.bgImageW;

                layoutParams.width = w;
                layoutParams.height = h;
                backImg.setLayoutParams(layoutParams);

                GifImageLoader.load(backImg, shareBean.bgValue);
            } else {
                homeRebuildLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                backImg.setImageResource(0);
            }
        } else {
            //颜色
            try {
                homeRebuildLayout.setBackgroundColor(Color.parseColor(shareBean.bgValue));
                backImg.setImageResource(0);
            } catch (Throwable e) {
                homeRebuildLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                backImg.setImageResource(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returning OK scrolls the list back to the top and reloads.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    loadData(false);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown.
        LocalBroadcastManager.getInstance(AppHolder.getContext()).unregisterReceiver(refreshReceiver);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below API 23 the status bar is left as is. This and initImmersionBar apply the same
        // transparent, light-mode setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ImmersionBar.with(this).transparentStatusBar().autoDarkModeEnable(false).init();
        StatusBarUtils.setStatusBarMode(getHostActivity(), true);

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ImmersionBar.with(this).transparentStatusBar().autoDarkModeEnable(false).init();
        StatusBarUtils.setStatusBarMode(getHostActivity(), true);
    }

    @Override
    public void handleResult(HomeRequestType type, Object result) {
        // Results that arrive after the host activity is gone or finishing are ignored, and so are
        // the loading and refresh indicators.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (type == HomeRequestType.HOME_REBUILD_INDEX) {
            List<HomeRebuildBean> newBeans = (List<HomeRebuildBean>) result;

            // A null or empty result empties allBeans but keeps lastBeans and the shown layout.
            // Load-more is not re-enabled in that case, but the loading indicators still stop
            // below.
            allBeans.clear();
            if (newBeans != null) {
                allBeans.addAll(newBeans);
            }

            if (newBeans != null && newBeans.size() > 0) {
                // 数据有变化时才重新布局
                String currentValue = JsonUtil.toJson(lastBeans);
                String newValue = JsonUtil.toJson(allBeans);
                if (!currentValue.equals(newValue)) {
                    lastBeans.clear();
                    lastBeans.addAll(allBeans);

                    // homeBeans takes the presenter's list object itself, which
                    // setupNavigationBars then trims. lastBeans keeps the full copy, so the next
                    // comparison is still against complete data.
                    homeBeans = newBeans;
                    setupNavigationBars();
                }

                mRv.setHasMore(false);
                mRv.setLoadingMoreEnabled(true);
            }
        }

        // Runs for every request type, so both the loading view and the pull-to-refresh header
        // always stop.
        showLoading(false);
        mRv.refreshComplete();
    }

    @Override
    public void handleError(HomeRequestType type, int errCode, String errMsg) {
        // On error only the indicators stop; the rows already shown stay in place.
        showLoading(false);
        mRv.refreshComplete();
    }

    /**
     * 浮层广告弹窗
     */
    private void loadPopAdvertisement() {
        // Only the first returned ad is used, and only if it has an image URL. Failures are
        // ignored and leave the current ad state unchanged.
        ApiManager.getInstance().getGoodsById(5, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                List<GetAdByPositionBean> adByPositionBeanList = (List<GetAdByPositionBean>) data;
                if (adByPositionBeanList == null || adByPositionBeanList.isEmpty()) {
                    return;
                }
                GetAdByPositionBean adByPositionBean = adByPositionBeanList.get(0);
                if (StringUtils.isEmpty(adByPositionBean.adImageUrl)) {
                    return;
                }
                LogUtils2.info("onClickImage: adByPositionBean = " + JsonUtil.toJson(adByPositionBean));
                showPopAdvertisement(adByPositionBean);
            }

            @Override
            protected void onCallFail(int code, String msg) {
            }
        });
    }

    /**
     * 浮层和弹窗 ，比对弹窗时间 优先弹窗
     *
     * @param adByPositionBean 广告数据
     */
    private void showPopAdvertisement(GetAdByPositionBean adByPositionBean) {
        // Holds the JSON of the last ad whose dialog was dismissed. A matching updateTime means
        // this version's dialog was already seen, so only the thumbnail is considered. Empty or
        // unparsable stored data leads to the full dialog.
        String adDataLocal = (String) SpUtils.get("Trgf_sp_file", AppHolder.getContext(), "ad_data_home_pop", "");
        LogUtils2.debug("loadPopAdvertisement: 11-adDataLocal = " + adDataLocal);

        boolean flagToShow = true;
        if (!StringUtils.isEmpty(adDataLocal)) {
            GetAdByPositionBean beanLocal = JsonUtil.fromJson(adDataLocal, GetAdByPositionBean.class);
            if (beanLocal != null) {
                boolean isEquals = StringUtils.equals(beanLocal.updateTime, adByPositionBean.updateTime);
                if (isEquals) {
                    flagToShow = false;
                }
            }
        }

        LogUtils2.debug("loadPopAdvertisement: flagToShow = " + flagToShow);

        if (flagToShow) {
            showAdDialog(adByPositionBean);
        } else {
            //判断用户是否手动关闭过
            boolean closeByUser = (boolean) SpUtils.get("Trgf_sp_file", AppHolder.getContext(), "pop_home_pop_close_by_user", false);
            LogUtils2.debug("loadPopAdvertisement: closeByUser = " + closeByUser);
            if (!closeByUser) {
                showPopImage(adByPositionBean.adThumbnailUrl);
            } else {
                hidePopAdvertisement(3);
            }
        }
    }

    /**
     * 展示广告弹窗
     *
     * @param ad 广告数据
     */
    private void showAdDialog(GetAdByPositionBean ad) {
        // The dialog cannot show without an image URL. Both callers rely on this guard.
        if (ad == null || StringUtils.isEmpty(ad.adImageUrl)) {
            return;
        }
        HomepageAdvertisementDialogHelper.show(getHostActivity(), ad.adImageUrl, "dialogfragment_homepage_advertisement", true, new DialogFragmentHomepageAdvertisement.HomepageAdvertisementCallback() {
            @Override
            public void onAdClick() {
                //防快速点击
                if (ClickUtil.isFastClick()) {
                    return;
                }
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("adsenseId", ad.id);
                    properties.put("adsenseType", "首页弹窗广告");
                    properties.put("adsenseName", ad.adName);
                    properties.put("targetType", IdentityUtils.identity(ad.adType));
                    PushMessageBean.ColumnBean bean = findColumnBean(ad);
                    if (bean != null) {
                        properties.put("targetDetails", bean.columnName);
                    } else {
                        properties.put("targetDetails", ad.adValue);
                    }
                    // The tracking event is sent even when adValue is empty; only the navigation
                    // below is skipped.
                    EventTracker.track("adsensePositionClick", properties);
                } catch (JSONException e) {
                    // A JSON error is reported, and the click still continues to navigation.
                    UmengAnalytics.reportError(AppHolder.getContext(), e);
                }
                if (StringUtils.isEmpty(ad.adValue)) {
                    return;
                }

                LogUtils2.print("onClickImage: adByPositionBean = " + JsonUtil.toJson(ad));
                handleAdClick(ad.adType, ad.adValue, ad.adName, "悬浮广告弹窗");
            }

            @Override
            public void onAdDismiss() {
                // Storing the ad makes later loads of the same updateTime skip the dialog. The
                // close flag is reset, so the thumbnail shows again until the user closes it.
                SpUtils.put("Trgf_sp_file", AppHolder.getContext(), "ad_data_home_pop", JsonUtil.toJson(ad));
                SpUtils.put("Trgf_sp_file", AppHolder.getContext(), "pop_home_pop_close_by_user", false);
                showPopImage(ad.adThumbnailUrl);
            }
        });
    }

    /**
     * 展示悬浮广告弹窗
     *
     * @param imageUrl 广告图片地址
     */
    private void showPopImage(String imageUrl) {
        // The container becomes visible before the network check, so when offline it appears
        // without a loaded image.
        if (!StringUtils.isEmpty(imageUrl) && mRlFloatPopRootSet != null) {
            mRlFloatPopRootSet.setVisibility(View.VISIBLE);
            if (NetworkUtils.isUnavailable(getHostActivity())) {
                return;
            }
            try {
                BitmapLoader.load(imageUrl, new BitmapLoader.BitmapCallback() {
                    @Override
                    public void onLoadComplete(@NonNull Bitmap resource) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            LogUtils2.print("onLoadComplete: mIvPopImageShowSet width " + width + ", height " + height);
                            ViewGroup.LayoutParams layoutParams = mIvPopImageShowSet.getLayoutParams();
                            layoutParams.height = DensityUtils.dp2px(AppHolder.getContext(), popImageSizeDp);
                            // Width follows the bitmap's aspect ratio at the fixed height. At
                            // density 3 the height is 195 px, and a 300×150 bitmap gets 390 px
                            // width.
                            layoutParams.width = layoutParams.height * width / height;
                            mIvPopImageShowSet.setLayoutParams(layoutParams);

                            ImageLoader.load(mIvPopImageShowSet, imageUrl);
                        }
                    }
                });
            } catch (Throwable e) {
                // Any failure starting the bitmap load is reported and leaves the container as it
                // is.
                UmengAnalytics.reportError(AppHolder.getContext(), e);
            }
        }
        hidePopAdvertisement(3);
    }

    private void hidePopAdvertisement(int delaySecond) {
    }

    /**
     * Reads a link value and type from three bean kinds. Only type 10 values are parsed as a JSON
     * column; other types, unknown objects or unparsable JSON return null, and the caller falls
     * back to adValue.
     */
    private PushMessageBean.ColumnBean findColumnBean(Object o) {
        String value;
        int type;
        if (o instanceof CoverImageBean) {
            CoverImageBean imageBean = (CoverImageBean) o;
            value = imageBean.linkDataId;
            type = imageBean.linkType;
        } else if (o instanceof GetOperationDataBean.ListBean) {
            GetOperationDataBean.ListBean operationBean = (GetOperationDataBean.ListBean) o;
            value = operationBean.posValue;
            type = operationBean.posType;
        } else if (o instanceof GetAdByPositionBean) {
            GetAdByPositionBean adByPositionBean = (GetAdByPositionBean) o;
            value = adByPositionBean.adValue;
            type = adByPositionBean.adType;
        } else {
            return null;
        }

        if (StringUtils.isNotEmpty(value) && type == 10) {
            PushMessageBean.ColumnBean columnBean = JsonUtil.fromJson(value, PushMessageBean.ColumnBean.class);
            if (columnBean != null) {
                return columnBean;
            }
        }
        return null;
    }

    /**
     * 广告点击
     *
     * @param type
     * @param value
     * @param titleName 显示的标题
     * @param channel   渠道
     */
    private void handleAdClick(int type, String value, String titleName, String channel) {
        // Type 6 links require a stored token. When StringUtils.isEmpty holds for it, the login screen opens and
        // value is not followed.
        if (type == 6) {
            //校验登录
            String spToken = (String) SpUtils.get("Trgf_sp_file", AppHolder.getContext(), "SP_Token_Key", "");
            if (StringUtils.isEmpty(spToken)) {
                LoginActivity.startActivity(getActivity());
            } else {
                mPresenter.handleLoginLink(value);
            }
        } else {
            ClickActionUtils.handleClickActionIn(getHostActivity(), type, value, titleName, "首页", channel);
        }
    }

    /**
     * The flag makes showPopAdvertisement keep the thumbnail hidden for the same ad. It is cleared
     * again the next time a dialog is dismissed.
     */
    @OnClick(R2.id.ivPopClose)
    public void onClickPopClose() {
        if (mRlFloatPopRootSet != null) {
            mRlFloatPopRootSet.setVisibility(View.GONE);
        }
        SpUtils.put("Trgf_sp_file", AppHolder.getContext(), "pop_home_pop_close_by_user", true);
    }

    @OnClick(R2.id.ivPopImageShow)
    public void onClickImageShopPop() {
        // Reopens the dialog for the last dismissed ad. Nothing happens if no ad has been stored
        // yet.
        String adDataLocal = (String) SpUtils.get("Trgf_sp_file", AppHolder.getContext(), "ad_data_home_pop", "");
        if (!StringUtils.isEmpty(adDataLocal)) {
            GetAdByPositionBean beanLocal = JsonUtil.fromJson(adDataLocal, GetAdByPositionBean.class);
            if (beanLocal != null) {
                showAdDialog(beanLocal);
            }
        }
    }

    @OnClick(R2.id.ivGoTop)
    public void onClickGoTop() {
        if (layoutManager != null) {
            // scrollOffset is reset along with the jump. The button is hidden 100 ms later, after
            // the jump's scroll callbacks have run.
            layoutManager.scrollToPositionWithOffset(0, 0);
            scrollOffset = 0;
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
}
