/*
 * Shows a vertical list of home components parsed from a JSON argument, over a background image or
 * color that scrolls in step with the list. newInstance stores the JSON and a location flag;
 * initData parses them, registers a local broadcast receiver and calls loadContent, which builds
 * the RecyclerView, filters the beans in refreshData and passes statistics source info to the
 * provider. refreshData pulls a top-banner bean out of the list to style the background. The
 * scroll listener and the two scroll-to methods share scrollOffset to keep backScrollView aligned
 * with the list and to grow backLayout. Broadcasts carrying a brand id or sub id scroll the list
 * to the matching bean, and presenter result callbacks go to empty handlers.
 */
package com.zenlavik.common.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.homeprovider.HomeRebuildProvider;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManagerScroll;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.recyclerview.RefreshHeader;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页组件Fragment
 */
public class ComponentFragment extends BaseMVPFragment implements ResultView {
    @BindView(R2.id.mRv_component)
    BKRecyclerView mRvComponent;
    /**
     * Created in initRecyclerView and null until then, which is why the scroll helpers check it
     * before use.
     */
    CustomerLinearLayoutManagerScroll layoutManager;
    /**
     * Parsed from the component_data_list argument, pruned in place by refreshData and then handed
     * to the adapter.
     */
    private List<HomeRebuildBean> rebuildBeans;

    private BaseRecyclerAdapter<HomeRebuildBean> adapter;
    /**
     * Top-banner bean last applied by refreshData, or null when the list has none; its title
     * becomes the statistics sourcePath.
     */
    private HomeRebuildBean currentBean;
    /**
     * Entry location from the arguments, 0 if absent; a value of 2 adds a status-bar-plus-48dp
     * offset when scrolling to a bean, and getTitleByLocation maps the value to a source name.
     */
    private int locationFlag;

    @BindView(R2.id.homeRebuildLayout)
    RelativeLayout homeRebuildLayout;
    @BindView(R2.id.backScrollView)
    ObservableScrollView backScrollView;
    @BindView(R2.id.backLayout)
    RelativeLayout backLayout;
    @BindView(R2.id.backImg)
    GifImageView backImg;

    private boolean userVisible = false;       // 当前是否可见
    private boolean hasData = false;           // 是否已拿到数据/准备就绪
    /**
     * Cleared by dispatchFirstShow the first time data is loaded while the page is visible;
     * nothing sets it back to true.
     */
    private boolean pendingFirstShow = true;

    // 跟踪当前滚动偏移，供 onScrolled 使用
    private int scrollOffset = 0;
    // 事件处理

    @Override
    public void onLoadSuccess(Object o) {
        // Each ResultView callback casts the executor to RequestType and forwards it to an
        // overridable handler, and in this class all of those handlers do nothing.
        onEventAlt((RequestType) o);
    }

    @Override
    public void onLoadError(Object executor, int errorCode, String errorMessage) {
        onEventWithData((RequestType) executor, errorCode, errorMessage);
    }

    @Override
    public void onDataReceived(Object executor, Object data) {
        handleEvent((RequestType) executor, data);
    }

    @Override
    public void onRequestFinished(Object executor) {
        onEvent((RequestType) executor);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterReady((CommonPresenter) presenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets this fragment as its result view, which is how the callbacks above
        // receive request results.
        return createCommonPresenter();
    }

    /**
     * Set by refreshData. hasTopBanner marks a type-0, pageType-3 bean and gates both backLayout
     * growth and the background image; hasSpecialItem marks a removed type-21 bean.
     */
    boolean hasTopBanner = false;
    boolean hasSpecialItem = false;

    /**
     * initData reads the arguments back under these same two keys, so renaming a key here needs
     * the same change there.
     */
    public static ComponentFragment newInstance(String list, int location) {
        ComponentFragment fragment = new ComponentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("component_data_list", list);
        bundle.putInt("component_location_flag", location);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData so broadcasts stop reaching a fragment whose
        // views are gone.
        LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(receiver);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments().containsKey("component_data_list")) {
            String listBean = (String) getArguments().get("component_data_list");
            // Parsed only when StringUtils.isNotEmpty accepts the string. Otherwise rebuildBeans stays null and the
            // method returns below.
            if (StringUtils.isNotEmpty(listBean)) {
                rebuildBeans = GsonUtils.fromJsonToList(listBean, new TypeToken<List<HomeRebuildBean>>() {
                }.getType());
            }
        }

        if (getArguments().containsKey("component_location_flag")) {
            locationFlag = (int) getArguments().get("component_location_flag");
        }

        // With no beans nothing is registered or built and hasData stays false, so
        // dispatchFirstShow never clears pendingFirstShow.
        if (rebuildBeans == null || rebuildBeans.isEmpty()) return;

        IntentFilter filter = new IntentFilter();
        filter.addAction("HOME_PRODUCT_INTENT_WITH_BRANDID");
        filter.addAction("HOME_PRODUCT_INTENT_WITH_ID");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);

        // dispatchFirstShow runs only from setUserVisibleHint, so if the visible hint arrived
        // before this point, the first show waits for the next visible hint or onResume.
        hasData = true;
        loadContent();
    }

    /**
     * 数据加载
     */
    private void loadContent() {
        // Repeats the initData guard because refreshData indexes rebuildBeans without a null
        // check.
        if (rebuildBeans == null || rebuildBeans.isEmpty()) return;
        setupViews();
        refreshData();
        // 设置统计来源 source 和 sourcePath
        String source = getTitleByLocation(locationFlag);  // 入口来源，根据 locationFlag 动态赋值
        String sourcePath = currentBean != null ? currentBean.title : "";
        if (provider != null) {
            provider.setSourceInfo(source, sourcePath);
        }
    }

    // ===================== 视图初始化 =====================
    private void setupViews() {
        // initRecyclerView comes first because the scroll listener uses layoutManager;
        // showBackground then sizes backImg before refreshData may restyle or hide it.
        initRecyclerView();
        setupScrollListener();
        showBackground(true);
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        layoutManager = new CustomerLinearLayoutManagerScroll(getContext());
        mRvComponent.setLayoutManager(layoutManager);
        // Kept in a field so loadContent can pass source info to the provider the adapter uses by
        // default.
        provider = new HomeRebuildProvider(null);   // ✅ 拿到 provider 的引用
        adapter.setDefaultProvider(provider);
        mRvComponent.setItemAnimator(new DefaultItemAnimator());
        mRvComponent.setAdapter(adapter);
        // Keeps up to 20 off-screen item views, so scrolling back to them does not rebind them.
        mRvComponent.setItemViewCacheSize(20);
        mRvComponent.setRefreshHeadBgColor(Color.parseColor("#00000000"));
        mRvComponent.setLoadingMoreEnabled(false);
        mRvComponent.setPullRefreshEnabled(false);
        adapter.setEmptyTopSpace(false);

        // Tapping the error view only zeroes scrollOffset through showBackground(false); no reload
        // is triggered.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                showBackground(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The empty state shows only the no_page image: title and button text are null, and the
        // button click does nothing.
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
     * Always resets scrollOffset; with hasNet true it shows the bundled background at screen
     * width, keeping a 750:1610 aspect.
     */
    private void showBackground(boolean hasNet) {
        scrollOffset = 0;
        if (hasNet) {
            final int screenWidth = DisplayUtils.getScreenWidth();
            final int bgImageH = 1610;
            final int bgImageW = 750;
            // Multiplying before dividing keeps precision: a 1080 px width gives 1080 * 1610 / 750
            // = 2318, truncated from 2318.4.
            final int height = screenWidth * bgImageH / bgImageW;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
            lp.width = screenWidth;
            lp.height = height;
            backImg.setLayoutParams(lp);
            backImg.setVisibility(View.VISIBLE);
            backImg.setImageResource(R.drawable.home_rebuild_bg);
        }
    }


    private void setupScrollListener() {
        mRvComponent.setHeaderMoveListener(new RefreshHeader.HeaderOffsetListener() {
            @Override
            public void onHeaderOffset(int dataSource, int state, float percent) {
            }
        });

        mRvComponent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // When position 1 is the first visible item, the background returns to its top; at
                // any other position this event's dy is added, so scrollOffset is a running sum of
                // dy.
                if (layoutManager.findFirstVisibleItemPosition() == 1) {
                    scrollOffset = 0;
                } else {
                    scrollOffset += dy;
                }
                ViewGroup.LayoutParams lp = backLayout.getLayoutParams();
                // backLayout only ever grows, so backScrollView can reach scrollOffset: at
                // scrollOffset 500 and a list height of 1800, a shorter layout is raised to 2300.
                // Without a top banner the layout is left alone.
                if (lp != null && hasTopBanner && lp.height < (scrollOffset + mRvComponent.getHeight())) {
                    lp.height = scrollOffset + mRvComponent.getHeight();
                    backLayout.setLayoutParams(lp);
                }
                // Passes dx as the x value; backScrollView follows the list's vertical position
                // through scrollOffset.
                backScrollView.smoothScrollTo(dx, scrollOffset);
            }
        });
    }


    /**
     * Needs rebuildBeans non-null and initRecyclerView already run, since it uses adapter without
     * checks. The beans it filters out are removed from rebuildBeans itself, so a later call finds
     * no top banner and hides the background.
     */
    public void refreshData() {
        currentBean = null;
        hasTopBanner = false;
        hasSpecialItem = false;

        mRvComponent.removeAllViews();
        // Walks backwards so remove(i) only shifts entries already visited. With several
        // top-banner beans, applyBackground runs for each one, and the bean nearest the start,
        // applied last, decides the background and currentBean.
        for (int i = rebuildBeans.size() - 1; i >= 0; i--) {
            HomeRebuildBean bean = rebuildBeans.get(i);
            if (bean.type == 21) {
                hasSpecialItem = true;
                rebuildBeans.remove(i);
            } else if (bean.type == 0 && bean.pageType == 3) {
                hasTopBanner = true;
                applyBackground(bean);
                rebuildBeans.remove(i);
            } else if (bean.type == 7 && (bean.spuList == null || bean.spuList.isEmpty())) {
                rebuildBeans.remove(i);
            }
        }
        adapter.replaceItems(rebuildBeans);
        adapter.notifyDataSetChanged();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }

        // Runs last because applyBackground may have just shown an image; the image is cleared
        // only when no banner was found.
        hideBackgroundIfNone();
    }


    private void hideBackgroundIfNone() {
        if (!hasTopBanner) {
            backImg.setImageResource(0);
            backImg.setVisibility(View.GONE);
        }
    }

    /**
     * With bgType 2, bgValue is loaded as an image sized from bgImageW and bgImageH; with any
     * other bgType, bgValue is parsed as a color string.
     */
    private void applyBackground(HomeRebuildBean bean) {
        currentBean = bean;
        if (currentBean.bgType == 2) {
            backImg.setVisibility(View.VISIBLE);
            // Missing or non-positive dimensions fall back to #F6F6F6, which also avoids dividing
            // by a zero width below; backImg stays visible but empty.
            if (currentBean.bgImageH <= 0 || currentBean.bgImageW <= 0) {
                homeRebuildLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                backImg.setImageResource(0);
                return;
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            final int screenWidth = DisplayUtils.getScreenWidth();
            // Scales the image to the screen width while keeping its aspect: 1334 high by 750 wide
            // on a 1080 px screen gives 1334 * 1080 / 750 = 1920, truncated from 1920.96.
            final int height = currentBean.bgImageH * screenWidth / currentBean.bgImageW;
            lp.width = screenWidth;
            lp.height = height;
            backImg.setLayoutParams(lp);
            ImageLoadUtils.loadImage(backImg, currentBean.bgValue);
        } else {
            // Any throw from parsing bgValue falls back to #F6F6F6, and both paths clear backImg.
            try {
                homeRebuildLayout.setBackgroundColor(Color.parseColor(currentBean.bgValue));
                backImg.setImageResource(0);
            } catch (Throwable e) {
                homeRebuildLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                backImg.setImageResource(0);
            }
        }
    }


    /**
     * Both actions are registered in initData; an extra with an empty or missing id is only
     * logged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "HOME_PRODUCT_INTENT_WITH_BRANDID":
                    String brandId = intent.getStringExtra("BRANDID");
                    LogUtils2.logInfo("onReceive: BRANDID = " + brandId);
                    if (StringUtils.isNotEmpty(brandId)) {
                        scrollToBrandId(brandId);
                    }
                    break;
                case "HOME_PRODUCT_INTENT_WITH_ID":
                    String subId = intent.getStringExtra("SUBID");
                    LogUtils2.logInfo("onReceive: SUBID = " + subId);
                    if (StringUtils.isNotEmpty(subId)) {
                        scrollToSubId(subId);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private HomeRebuildProvider provider;


    /**
     * Scrolls to the first item whose brandId matches, then moves backScrollView to the summed
     * heights of the positions before i. Heights 100 and 300 at positions 0 and 1, with a match at
     * i = 2, give scrollOffset 400. Positions missing from the height map add nothing.
     */
    private void scrollToBrandId(String brandId) {
        if (rebuildBeans == null || layoutManager == null) return;
        for (int i = 0; i < rebuildBeans.size(); i++) {
            HomeRebuildBean bean = rebuildBeans.get(i);
            if (bean.brandId != null && bean.brandId.equals(brandId)) {
                LogUtils2.logDebug("dumpProductFromBrandId: ==");

                // Because position is i + 1, the check passes exactly when i is less than the
                // layout manager's item count.
                int position = i + 1;
                if (position >= 0 && position <= layoutManager.getItemCount()) {
                    int offset = 0;
                    // For location 2 the matched item stops at status-bar height plus 48 dp below
                    // the top, for example 72 + 144 = 216 px at density 3.
                    if (locationFlag == 2) {
                        offset = DisplayUtils.getStatusBarHeight(getHostActivity()) + DensityUtils.dip2px(48.0F);
                    }
                    // Pull refresh is off, so there is no header row and the match is at position i;
                    // the height sum covers the i positions above it.
                    layoutManager.scrollToPositionWithOffset(i, offset);

                    Map<Integer, Integer> items = layoutManager.getItemHeightMap();
                    scrollOffset = 0;
                    for (int j = 0; j < i; j++) {
                        if (items.containsKey(j)) {
                            scrollOffset += items.get(j);
                        }
                    }

                    ViewGroup.LayoutParams lp = backLayout.getLayoutParams();
                    if (lp != null && hasTopBanner && lp.height < (scrollOffset + mRvComponent.getHeight())) {
                        lp.height = scrollOffset + mRvComponent.getHeight();
                        backLayout.setLayoutParams(lp);
                    }
                    backScrollView.smoothScrollTo(0, scrollOffset);
                    return;
                }
            }
        }
    }

    /**
     * Uses the same scroll and height summing as scrollToBrandId, but matches on bean.code, and
     * only the first matching bean is used.
     */
    private void scrollToSubId(String subId) {
        if (rebuildBeans == null) return;
        for (int i = 0; i < rebuildBeans.size(); i++) {
            HomeRebuildBean bean = rebuildBeans.get(i);
            if (bean.code != null && bean.code.equals(subId)) {
                LogUtils2.logDebug("dumpProductFromSubId: ==");

                int position = i + 1;
                if (position >= 0 && position <= layoutManager.getItemCount()) {
                    int offset = 0;
                    if (locationFlag == 2) {
                        offset = DisplayUtils.getStatusBarHeight(getHostActivity()) + DensityUtils.dip2px(48.0F);
                    }
                    layoutManager.scrollToPositionWithOffset(i, offset);

                    Map<Integer, Integer> items = layoutManager.getItemHeightMap();
                    scrollOffset = 0;
                    for (int j = 0; j < i; j++) {
                        if (items.containsKey(j)) {
                            scrollOffset += items.get(j);
                        }
                    }

                    ViewGroup.LayoutParams lp = backLayout.getLayoutParams();
                    if (lp != null && hasTopBanner && lp.height < (scrollOffset + mRvComponent.getHeight())) {
                        lp.height = scrollOffset + mRvComponent.getHeight();
                        backLayout.setLayoutParams(lp);
                    }
                    backScrollView.smoothScrollTo(0, scrollOffset);
                    return;
                }
            }
        }
    }

    // ===================== 可见性生命周期 =====================
    @Override
    public void onResume() {
        super.onResume();
        // Re-issues the current visible hint so the visibility path runs again after the fragment
        // resumes.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super instead of using the argument, then records it; only a
        // visible hint can complete the first show.
        if (getUserVisibleHint()) {
            userVisible = true;
            dispatchFirstShow();
        } else {
            userVisible = false;
        }
    }

    private void dispatchFirstShow() {
        // All three conditions must hold, and this only flips pendingFirstShow, so the first show
        // happens at most once.
        if (hasData && userVisible && pendingFirstShow) {
            pendingFirstShow = false;
        }
    }

    public void handleEvent(RequestType eventType, Object eventData) {
        switch (eventType) {

            default:
                break;
        }
    }

    protected CommonPresenter createCommonPresenter() {
        return new CommonPresenter(new FragmentHolder(this), this);
    }


    public void onEvent(RequestType eventType) {
    }

    public void onEventWithData(RequestType eventType, int errorCode, String errorMsg) {
    }

    public void onPresenterReady(CommonPresenter presenter) {
    }

    public void onEventAlt(RequestType eventType) {
    }


    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_component;
    }

    // 提供给外部获取RecyclerView的方法
    public View getRecyclerView() {
        return mRvComponent;
    }

    // 用于外部控制滚动到顶部
    public void scrollToTop() {
        // Moves only the list; this method leaves scrollOffset and backScrollView unchanged.
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * 根据 locationFlag 返回统计来源名称
     */
    private String getTitleByLocation(int locationFlag) {
        // Any other flag, including the 0 left when no location argument was given, gives an empty
        // source.
        switch (locationFlag) {
            case 1:
                return "购物车";
            case 2:
                return "个人中心";
            case 3:
                return "支付成功页";
            case 4:
                return "签到落地页";
            default:
                return "";
        }
    }

}
