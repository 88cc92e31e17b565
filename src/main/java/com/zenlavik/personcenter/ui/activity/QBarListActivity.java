/*
 * Shows bar images by category in two linked lists: a vertical tab list of categories and a
 * two-column staggered image grid for the selected tab. initData sets the pull distances, builds
 * both lists and asks the presenter for categories. onDataReceived hands them to prepareCateList,
 * which puts a 【我的】 tab first and selects index 1. selectTab is the only place that changes
 * mTabPosition. It marks the tab, fills the grid from BarDataCache or starts a request, sets the
 * footer text and scrolls the tab list. Tab clicks, a local broadcast and a long enough pull on
 * the rebound layout all lead to selectTab, and onDestroy clears the shared cache.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.renbeto.core.log.TagLogger;

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.common.widget.reboundR.ReboundListener;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.helper.BarDataCache;
import com.zenlavik.personcenter.model.bean.QBarCateBean;
import com.zenlavik.personcenter.model.bean.QBarImageBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MyBarListProvider;
import com.zenlavik.personcenter.provider.MyBarTabProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.FooterView;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Bar展示列表页
 * </p>
 *
 */
public class QBarListActivity extends BaseMVPActivity<PersonCenterPresenter> implements ReboundListener, ResultView<PersonCenterRequest, PersonCenterPresenter> {

    public static final String TAG = "QBarListActivity";

    /**
     * QBarListActivity_ViewBinding fills these three fields, and its required lookups fail if the
     * layout lacks any of these ids.
     */
    @BindView(R2.id.recycler_view_tab_list)
    BKRecyclerView mRecyclerViewTab;
    @BindView(R2.id.re_bound_layout)
    ReBoundLayout mReBoundLayout;
    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerViewBar;

    /**
     * Both adapters stay null until initData runs setupHeaderViews and initTabRecycler.
     */
    BaseRecyclerAdapter<QBarImageBean> mBarImageAdapter;
    BaseRecyclerAdapter<QBarCateBean> mBarCateAdapter;
    private FooterView mFootView;
    private CustomerLinearLayoutManager mTabLayoutManager;

    /**
     * Number of columns in the staggered image grid.
     */
    private final int mSpanCount = 2;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;

    /**
     * Index into mCateList of the selected tab. It is 0, the 【我的】 slot, until the first selectTab,
     * and onResume, onReboundEnd and the list replies all key on it.
     */
    private int mTabPosition;

    /**
     * The 80 dp pull, in pixels, past which letting go advances to the next tab in onReboundEnd.
     */
    private int mResetDistance;
    /**
     * The 30 dp value is only compared in onReboundStart.
     */
    private int mBounceDistance;

    /**
     * Null until categories arrive. After prepareCateList, index 0 is 【我的】 and each bean's
     * pageIndex equals its index.
     */
    private List<QBarCateBean> mCateList;

    /**
     * Rebuilt on every selectTab call and read by the delayed tab scroll in that method.
     */
    private RecyclerView.SmoothScroller mSmoothScroller;

    @Override
    protected String getTitleText() {
        return getString(R.string.my_bar);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_bar_list;
    }

    /**
     * Launches the list with no extras, since all data is fetched after start.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, QBarListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    public void onDestroy() {
        // The cache is a shared instance, so clearing it here means the next list screen fetches
        // its tabs again instead of showing these lists.
        BarDataCache.getInstance().clear();
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(mSwitchReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Despite its name, applyTitle only sets the rebound distances and listener. It must run
        // before any pull gesture is handled.
        applyTitle();

        // 监听切换列表页
        IntentFilter intentFilter = new IntentFilter("switch_bar_viewpager_to_index");
        // Registered on the application-wide LocalBroadcastManager. The matching unregister in
        // onDestroy keeps the receiver, and this activity, from outliving the screen.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(mSwitchReceiver, intentFilter);

        initTabRecycler();
        // This must run before the next line, because it creates mFootView.
        setupHeaderViews();

        // Blanks the footer's default text until a tab with known data is selected.
        mFootView.setMessage("");
        ((PersonCenterPresenter) presenter).getBarCateListNew();
        TagLogger.log(TAG, "GET_BAR_CATE_LIST_NEW" + "|||");
    }

    /**
     * Lets other screens switch the selected tab. The index comes from the SWITCH_VP_INDEX extra
     * and defaults to the current tab, so an intent without it changes nothing.
     */
    private BroadcastReceiver mSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "switch_bar_viewpager_to_index":
                    int indexSwitch = intent.getIntExtra("SWITCH_VP_INDEX", mTabPosition);
                    // Ignores the switch when categories are not loaded, the index is out of range
                    // or the tab is already selected. With 5 tabs, indexes 5 and -1 are both
                    // dropped.
                    if (mCateList != null && indexSwitch >= 0 && indexSwitch < mCateList.size() && indexSwitch != mTabPosition) {
                        selectTab(indexSwitch);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void setupHeaderViews() {
        // The header is an empty frame whose only job is a 10 dp top gap above the grid.
        FrameLayout fl = new FrameLayout(this);
        int dp2px = DensityUtils.dp2px(this, 10f);
        fl.setPadding(0, dp2px, 0, 0);
        mRecyclerViewBar.addHeaderView(fl);

        // 底部
        mFootView = new FooterView(this);
        // This default text is overwritten by initData and then by each selectTab call with the
        // tab's reminder_bottom.
        mFootView.setMessage("继续上滑切换下一个分类");
        mRecyclerViewBar.setFootView(mFootView);

        mBarImageAdapter = new BaseRecyclerAdapter<>();
        mStaggeredLayoutManager = new StaggeredGridLayoutManager(mSpanCount, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewBar.setLayoutManager(mStaggeredLayoutManager);
        mBarImageAdapter.setDefaultProvider(new MyBarListProvider());

        mRecyclerViewBar.setAdapter(mBarImageAdapter);
        // The grid has no pull-to-refresh or load-more. New data comes only from switching tabs.
        mRecyclerViewBar.setPullRefreshEnabled(false);
        mRecyclerViewBar.setHasMore(false);

        mBarImageAdapter.setErrorClickListener(null);
        mBarImageAdapter.setEmptyCallback(null);
        mRecyclerViewBar.setLoadingListener(null);

        ((MyBarListProvider) mBarImageAdapter.getProviderByType(0)).setListener(new MyBarListProvider.OnBarItemClickListener() {
            @Override
            public void onBarClick(final int position, final QBarImageBean bean) {
                // A tapped image opens QbarDetailActivity and passes the whole bean as a JSON
                // string.
                LogUtils2.logError("onClickItem: position = " + position + ", bean = " + GsonUtils.toJson(bean));

                // 个人码跳到详情页
                QbarDetailActivity.startActivity(QBarListActivity.this, GsonUtils.toJson(bean));
            }
        });
    }


    /**
     * 功能描述: 配置回弹距离
     */
    private void applyTitle() {
        // Converted to pixels for the current density. At density 3, 80 dp is 240 px.
        mResetDistance = DensityUtils.dp2px(this, 80f);
        mReBoundLayout.setNeedReset(true);
        mReBoundLayout.setResetDistance(mResetDistance);

        mBounceDistance = DensityUtils.dp2px(this, 30f);
        mReBoundLayout.setOnBounceDistanceChangeListener(this);
    }

    @Override
    public void onReboundStart(int distance, int motionEvent) {
        LogUtils2.logDebug("onDistanceChange: distance = " + distance);
        switch (motionEvent) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                if (distance <= mBounceDistance) {
                } else if (distance <= mResetDistance) {
                } else {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReboundEnd(int distance, int motionEvent) {
        switch (motionEvent) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                // For motionEvent 3, a pull up to mResetDistance only springs back. At density 3,
                // letting go at 250 px is past 240 px, so tab 2 becomes tab 3. On the last tab,
                // selectTab gets an index equal to the list size and returns without change.
                if (distance <= mResetDistance) {
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");

                } else {
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    selectTab(mTabPosition + 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // On the 【我的】 tab, the grid is reloaded from the cache whenever the screen returns, so
        // changes stored in BarDataCache by other screens appear. Other tabs keep what they show.
        super.onResume();
        if (mTabPosition == 0) {
            // 刷新Bar数据
            LogUtils2.logError("onResume: 当前处于【我的】，所以刷新");
            Map<Integer, List<QBarImageBean>> dataMap = BarDataCache.getInstance().getPageMap();
            if (dataMap.containsKey(mTabPosition)) {
                List<QBarImageBean> data = dataMap.get(mTabPosition);
                mBarImageAdapter.replaceItems(data);
            }
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Hides the right-hand action in the title bar provided by the base activity.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    /*<editor-fold desc="RecyclerTab导航相关">*/
    private void initTabRecycler() {
        mBarCateAdapter = new BaseRecyclerAdapter<>();
        // The tab list is a plain vertical list with fixed size and no refresh or load-more. Only
        // a tab click, through MyBarTabProvider, drives it.
        mTabLayoutManager = new CustomerLinearLayoutManager(this);
        mTabLayoutManager.setOrientation(CustomerLinearLayoutManager.VERTICAL);
        mRecyclerViewTab.setLayoutManager(mTabLayoutManager);
        mBarCateAdapter.setDefaultProvider(new MyBarTabProvider());
        mRecyclerViewTab.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewTab.setHasFixedSize(true);
        mRecyclerViewTab.setAdapter(mBarCateAdapter);
        mRecyclerViewTab.setPullRefreshEnabled(false);
        mRecyclerViewTab.setLoadingMoreEnabled(false);
        mRecyclerViewTab.setLoadingListener(null);

        mBarCateAdapter.setErrorClickListener(null);
        mBarCateAdapter.setEmptyCallback(null);

        ((MyBarTabProvider) mBarCateAdapter.getProviderByType(0)).setTabListener(new MyBarTabProvider.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                LogUtils2.logError("onItemSelected: position = " + position);

                int state = mRecyclerViewBar.getScrollState();
                LogUtils2.logError("onClickItem: scrollState = " + state);
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 需要停止已有滑动。否则点击无效
                    mRecyclerViewBar.stopScroll();
                }
                selectTab(position);
            }
        });

    }

    /**
     * 功能描述: 导航定位事件处理
     */
    private void selectTab(final int position) {
        // The scroller snaps its target item to the top of the tab list. The item to snap is
        // computed further down.
        mSmoothScroller = new LinearSmoothScroller(QBarListActivity.this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // Out-of-range positions, including ones sent while categories are still loading, leave
        // the current selection and mTabPosition as they are.
        if (position < 0) {
            return;
        }
        if (mCateList == null || position >= mCateList.size()) {
            return;
        }

        // Set before requestBarList, because onDataReceived attaches the reply to whatever
        // mTabPosition holds when it arrives.
        mTabPosition = position;
        final QBarCateBean cateBean = mCateList.get(mTabPosition);
        LogUtils2.logError("selectedSubTab: mTabPositionCurr = " + mTabPosition);
        // Leaves exactly one bean with IS_TAG_SELECTED true, which the tab provider uses to draw
        // the selection.
        for (int i = 0; i < mCateList.size(); i++) {
            QBarCateBean bean = mCateList.get(i);
            if (i == mTabPosition) {
                // 选中
                bean.IS_TAG_SELECTED = true;
            } else {
                // 未选中
                bean.IS_TAG_SELECTED = false;
            }
        }
        // 刷新标签
        mBarCateAdapter.notifyDataSetChanged();

        // Stays empty when data must be fetched. onDataReceived then sets the footer once the list
        // arrives.
        String recommendDesc = "";
        // 请求商品列表/页面流转相关
        Map<Integer, List<QBarImageBean>> dataMap = BarDataCache.getInstance().getPageMap();
        // On a cache hit, the grid shows the stored list at once and no request is made.
        if (dataMap.containsKey(mTabPosition)) {
            List<QBarImageBean> barImageListForCate = dataMap.get(mTabPosition);
            LogUtils2.logError("selectedSubTab: barImageListForCate = " + GsonUtils.toJson(barImageListForCate));
            mBarImageAdapter.replaceItems(barImageListForCate);
            recommendDesc = cateBean.reminder_bottom;
        } else {
            if (cateBean != null) {
                // 请求数据
                requestBarList(cateBean);
            }
        }

        LogUtils2.logError("selectedSubTab: reminder_bottom = " + recommendDesc);
        // 设置底部推荐文本
        mFootView.setMessage(recommendDesc);

        // The tab list scrolls only when it does not already show every tab, which means the first
        // visible item is not 0 or the last visible is not the final item.
        int firstPosition = mTabLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mTabLayoutManager.findLastVisibleItemPosition();
        LogUtils2.logError("selectedSubTab: click positionTarget = " + mTabPosition);
        LogUtils2.logDebug("selectedSubTab: firstPosition = " + firstPosition + ", last = " + lastPosition);
        // 全部可见时不滚动标签
        if (firstPosition >= 0 && lastPosition >= 0
                && (firstPosition != 0 || lastPosition < mBarCateAdapter.getItemCount() - 1)) {
            // Half the number of visible rows. Visible tabs 3 to 9 give (9-3)/2 = 3, so selecting
            // tab 10 targets 7, and snapping 7 to the top leaves 10 near the middle. Selecting tab
            // 1 gives -2, which is clamped to 0.
            int divider = (lastPosition - firstPosition) / 2;
            LogUtils2.logDebug("selectedSubTab: average = " + divider);
            // 防越界
            int poResult = mTabPosition - divider;
            LogUtils2.logDebug("selectedSubTab: poResult = " + poResult);
            if (poResult < 0) {
                poResult = 0;
            }

            if (poResult >= 0 && poResult < mBarCateAdapter.getItemCount()) {
                final int targetPosition = poResult;
                // Posted to the tab list's queue to run 180 ms after this call returns. It reads
                // mSmoothScroller when it runs.
                mRecyclerViewTab.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSmoothScroller.setTargetPosition(targetPosition);
                        mTabLayoutManager.startSmoothScroll(mSmoothScroller);
                    }
                }, 180);
            }
        }

        // 切换tab时商品列表滑动置零
        if (mRecyclerViewBar != null && mStaggeredLayoutManager != null) {
            // Each tab change starts the grid at its first item with no offset.
            mStaggeredLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * 功能描述: 请求列表
     */
    private void requestBarList(final QBarCateBean bean) {
        if (bean == null) {
            return;
        }
        // 说明需要进行请求的Cate
        PersonCenterPresenter presenter = (PersonCenterPresenter) this.presenter;
        // 【我的】 has its own request. Other categories are requested only when StringUtils.isNotEmpty accepts cateId;
        // otherwise nothing is fetched and the grid keeps its previous items.
        if (bean.IS_MINE) {
            // The reply comes back through onDataReceived as GET_BAR_LIST_MINE and is handled like
            // the by-category reply.
            presenter.getBarListMine();
            TagLogger.log(TAG, "GET_BAR_LIST_MINE" + "|||");
        } else if (StringUtils.isNotEmpty(bean.cateId)) {
            presenter.getBarListByCateId(bean.cateId);
            TagLogger.log(TAG, "GET_BAR_LIST_BY_CATEID" + "|||" + "cateId" + bean.cateId);
        }
    }

    /**
     * 功能描述: 增加【我的】标签
     */
    private void prepareCateList() {
        // Does nothing before the category reply sets mCateList.
        if (mCateList == null) {
            return;
        }
        // 增加【我的】
        QBarCateBean myCate = new QBarCateBean(
                "我的"
                , true
                , 0
                , false
                , "trgf_bar_mine"
                , 0
        );
        // 这里默认加了【我的】在顶部
        mCateList.add(0, myCate);

        // 增加推荐文案
        for (int i = 0; i < mCateList.size(); i++) {
            QBarCateBean cateBean = mCateList.get(i);
            String recommend = "";
            if (i < mCateList.size() - 1) {
                QBarCateBean cateBeanNext = mCateList.get(i + 1);
                if (cateBeanNext != null) {
                    recommend = "继续上滑切换" + cateBeanNext.categoryName;
                }
            }
            cateBean.reminder_bottom = recommend;
            cateBean.pageIndex = i;
        }

        // 缓存分类列表
        BarDataCache.getInstance().setCateList(mCateList);
        mBarCateAdapter.replaceItems(mCateList);
        // 默认选中NO.1
        selectTab(1);
    }
    /*</editor-fold>*/

    /*<editor-fold desc="数据加载相关">*/
    /**
     * @param requestType 页面做了什么操作
     * @param response    请求success返回的对象
     */
    @Override
    public void onDataReceived(PersonCenterRequest requestType, Object response) {
        TagLogger.log(TAG, "action = " + requestType + ", response = " + GsonUtils.toJson(response));
        List<QBarImageBean> barListList;
        switch (requestType) {
            case GET_BAR_CATE_LIST_NEW:
                // Bar标签，第一个标签是【我的】
                if (response == null) {
                    return;
                }
                // The response is cast unchecked, and mCateList becomes that same list, which
                // prepareCateList then extends.
                mCateList = (List<QBarCateBean>) response;
                if (mCateList == null) {
                    mCateList = new ArrayList<>();
                }
                prepareCateList();
                break;
            case GET_BAR_LIST_MINE:
            case GET_BAR_LIST_BY_CATEID:
                // Bar列表 Data
                if (response == null) {
                    return;
                }
                barListList = (List<QBarImageBean>) response;
                // Every item is tagged with the tab selected when the reply arrives, and the list
                // is cached under that category, so the grid and cache follow the current tab.
                if (mTabPosition >= 0 && mTabPosition < mCateList.size()) {
                    final QBarCateBean cate = mCateList.get(mTabPosition);
                    LogUtils2.logError("onSuccess: ----------------" + GsonUtils.toJson(cate));
                    for (QBarImageBean item : barListList) {
                        item.cateBean = cate;
                    }
                    BarDataCache.getInstance().addBarData(cate, barListList);
                }
                // The grid is replaced even when mTabPosition is out of range and nothing was
                // cached.
                mBarImageAdapter.replaceItems(barListList);

                // Restores the footer text that selectTab left empty for tabs that had no cached
                // data.
                if (mCateList != null && mTabPosition >= 0 && mTabPosition < mCateList.size()) {
                    QBarCateBean bean = mCateList.get(mTabPosition);
                    if (bean != null) {
                        // 响应底部推荐文案
                        mFootView.setMessage(bean.reminder_bottom);
                    }
                }
                break;
            default:
        }
    }

    /***
     * @param requestType 页面做了什么操作
     * @param errorCode 请求的错误码
     * @param extra     请求的错误信息
     */
    @Override
    public void onLoadError(PersonCenterRequest requestType, int errorCode, String extra) {
        // No request type is handled, so a failed load leaves the grid and footer as they were.
        switch (requestType) {
            default:
        }
    }
    /*</editor-fold>*/

    /*<editor-fold desc="加载圈操作">*/
    @Override
    public void onRequestFinished(PersonCenterRequest requestType) {
        // onRequestFinished shows the loading shade and onLoadSuccess hides it.
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest requestType) {
        setShadeVisible(false);
    }
    /*</editor-fold>*/

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

}
