/*
 * Runs the material-library home screen: a collapsing header with a banner carousel, a category
 * grid and two tab strips kept in sync over a pager of MaterialListFragment pages. initData reads
 * the arguments, sets up pull-to-refresh, registers a local broadcast receiver, builds the banner
 * and the two fixed tabs, then asks the presenter for banners and categories; the results come
 * back through onDataReceived, which fills the banner or the grid. Pull-to-refresh goes through
 * onActivityResult with request code 1, which reloads this screen and every child page. Each
 * onResume installs an AppBar offset listener that turns scroll distance into header alpha, status
 * bar color, visibility of the second tab strip and a state pushed to the current page. Audio
 * player events refresh the floating play icon. The static flagClickFavorite is shared between the
 * favorite click and the receiver so the favorites list opens after a login.
 */
package com.zenlavik.material.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.Jzvd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.model.bean.MaterialBGABannerBean;
import com.zenlavik.material.model.bean.MaterialCategoryBean;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.provider.MaterialCategoryProvider;
import com.zenlavik.material.request.MaterialRequestType;
import com.zenlavik.material.ui.activity.MaterialCategoryDetailActivity;
import com.zenlavik.material.ui.activity.MaterialCategoryListActivity;
import com.zenlavik.material.ui.activity.MaterialMyFavoriteActivity;
import com.zenlavik.material.ui.activity.MaterialSearchActivity;
import com.zenlavik.material.ui.fragment.MaterialListFragment;
import com.zenlavik.material.widget.MyAudioPlayIcon;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.AppBarStateChangeListener;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description : 素材库 - 素材主页Fragment
 *
 */
@SensorsDataFragmentTitle(title = "主页-素材库")
public class MaterialHomeFragment extends BaseMVPFragment<MaterialPresenter, MaterialRequestType>
        implements ActionObserver, ResultView<MaterialRequestType, MaterialPresenter> {

    /**
     * Bundle key under which newInstance stores whether the back icon is shown; initData reads it
     * back before setting the icon's visibility.
     */
    private static final String NEED_SHOW_LEFT_BTN = "NEED_SHOW_LEFT_BTN";
    /**
     * Strip behind the status bar: initShade sizes it to the status bar height on Android M and
     * later, and updateHeaderState sets its alpha from the scroll progress.
     */
    @BindView(R2.id.view_state_bar_alpha_change_set)
    View mViewStateBarAlphaChangeSet;
    @BindView(R2.id.toolbar)
    androidx.appcompat.widget.Toolbar mToolbar;
    @BindView(R2.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Top banner carousel; hidden when the banner request returns an empty list, and resized to
     * the image aspect ratio in updateBanner.
     */
    @BindView(R2.id.banner_guide_content_material_top)
    BGABanner mBGABannerGuideTop;
    @BindView(R2.id.iv_back_click)
    ImageView mIvBackClick;
    @BindView(R2.id.iv_favorite_set)
    ImageView mIvFavoriteSet;
    @BindView(R2.id.tv_favorite_set)
    TextView mTvFavoriteSet;
    @BindView(R2.id.recyclerView_category)
    BKRecyclerView mRecyclerViewCategory;
    @BindView(R2.id.viewpager_material)
    NoHorizontalScrollPageViewPager mViewPagerMaterial;
    @BindView(R2.id.myAudioPlayIcon)
    MyAudioPlayIcon mMyAudioPlayIcon;
    /**
     * Placeholder whose height initShade sets to the full header height, so content starts below
     * the search and favorite bar.
     */
    @BindView(R2.id.ll_toolbar_holder_set)
    Toolbar mToolBarHolderSet;
    @BindView(R2.id.ll_category_root_set)
    LinearLayout mLlCategoryRootSet;
    /**
     * First tab strip; it shares the pager with mTabLayoutSet_2, and every tab change is applied
     * to both strips so they show the same selection.
     */
    @BindView(R2.id.tabLayout_set)
    SlidingTabLayout mTabLayoutSet;
    /**
     * Container of the second tab strip; it is visible only while the AppBar is fully collapsed,
     * as decided in the offset listener.
     */
    @BindView(R2.id.ll_tab_layout_root_set_2)
    LinearLayout mLlTabLayoutRootSet2;
    @BindView(R2.id.tabLayout_set_2)
    SlidingTabLayout mTabLayoutSet_2;
    @BindView(R2.id.ll_search_root_set)
    LinearLayout mLlSearchRootSet;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.ll_to_search_click)
    LinearLayout mLlToSearchClick;
    @BindView(R2.id.ll_to_favorite_click)
    LinearLayout mLlToFavoriteClick;
    @BindView(R2.id.view_alpha_change_set)
    View mViewAlphaChangeSet;
    /**
     * One title per entry of categoryList, index-aligned with fragments and with the pager items.
     */
    private String[] tabTitles;
    private FragmentPagerAdapter viewPagerAdapter;
    /**
     * Kept so initShade can remove the previous listener before adding a new one; initShade runs
     * on every onResume, so without the removal listeners would pile up on the AppBar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    /**
     * Child pages, where the index is the tab position and the pager item; several methods cast
     * entries to MaterialListFragment, so each entry must be one.
     */
    private ArrayList<BaseMVPFragment> fragments = new ArrayList<>();

    private BaseRecyclerAdapter<MaterialCategoryBean> categoryAdapter;
    /**
     * Holds only the two fixed tabs built in initCategoryTabs, not the category grid data that
     * arrives from the presenter.
     */
    List<MaterialCategoryBean> categoryList = new ArrayList<>();

    /**
     * TextView.setTextSize(float) reads these as sp; a selected tab uses 15 and every other tab
     * 14.
     */
    private final int normalTabTextSize = 14;
    private final int selectedTabTextSize = 15;
    //新增一个变量：是否显示返回按钮
    private boolean showLeftButton = false;
    /**
     * 点击素材-收藏按钮
     */
    public static boolean flagClickFavorite = false;

    /**
     * Factory that stores showLeftButton in the arguments bundle, so the flag survives fragment
     * re-creation and is applied in initData.
     */
    public static MaterialHomeFragment newInstance(boolean showLeftButton) {
        MaterialHomeFragment fragment = new MaterialHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_SHOW_LEFT_BTN, showLeftButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MaterialPresenter createPresenter() {
        // Passes this fragment as the ResultView, so presenter results arrive in onDataReceived.
        return new MaterialPresenter(new FragmentHolder(this), this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_home;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * Order matters: the argument flag is read before the back icon's visibility is set, and the
     * tabs and banner adapter are built before loadData so results have views ready to fill.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            showLeftButton = getArguments().getBoolean(NEED_SHOW_LEFT_BTN);
        }
        if (showLeftButton) {
            mIvBackClick.setVisibility(View.VISIBLE);
        } else {
            mIvBackClick.setVisibility(View.GONE);
        }
        mRefreshLayout.setEnableRefresh(true);//是否开启下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否开启上啦加载功能
        // Pull-to-refresh does not load anything itself; it reuses the onActivityResult path with
        // request code 1 and RESULT_OK, which reloads this screen and every child page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onActivityResult(1, Activity.RESULT_OK, new Intent());
            }
        });
        mMyAudioPlayIcon.attachToActivity(getHostActivity());
        // 注册切换素材二级页面切换TabLayout的监听器
        IntentFilter intentFilter = new IntentFilter("switch_material_viewpager");
        //注册广播监听接收到「登录成功」的消息
        intentFilter.addAction("login_success_to_refresh");
        // Unregistering first means that if initData runs again, the same receiver is not
        // registered twice and does not handle each broadcast twice.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, intentFilter);
        // Only sets up the banner adapter and click handling; banner data is set later in
        // updateBanner.
        initBanner();
        initCategoryTabs();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The AudioPlayerManager is taken from the application context and outlives this fragment,
        // so the observer added here must be removed in onDestroy.
        super.onCreate(savedInstanceState);
        //添加观察者
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(CoreApplication.getInstance());
        audioPlayerManager.addObserver(this);
    }

    /**
     * Releases the play icon and undoes the two registrations made in onCreate and initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMyAudioPlayIcon != null) {
            mMyAudioPlayIcon.release();
        }
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(CoreApplication.getInstance());
        audioPlayerManager.removeObserver(this);
        // LocalBroadcastManager.getInstance returns one instance per process, so unregistering
        // with the application context removes the receiver that initData registered with
        // getContext().
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(broadcastReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header sizes and the AppBar listener are rebuilt after the
        // host returns to the foreground.
        initShade();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.logVerbose("onPause: ------");
        // Stops any Jzvd video players so playback does not continue while this screen is paused.
        Jzvd.releaseAllVideos();
    }


    /**
     * Sizes the status bar strip and the header placeholder, then installs the scroll listener.
     * Example: status bar 72 px and density 3 give 85dp = 255 px, so the placeholder becomes 327
     * px on M and later; below M the strip is not resized and the placeholder is 255 px.
     */
    private void initShade() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getHostActivity());
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams lp = mViewStateBarAlphaChangeSet.getLayoutParams();
            //挖去顶部状态栏的高度
            lp.height = statusBarHeight;
            mViewStateBarAlphaChangeSet.setLayoutParams(lp);
        }
        int topSearchViewAndBarHeight = statusBarHeight + DensityUtils.dp2px(getContext(), 85);
        LogUtils2.logDebug("initAppBarListener: topSearchViewAndBarHeight = " + topSearchViewAndBarHeight);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            topSearchViewAndBarHeight = DensityUtils.dp2px(getContext(), 85);
            LogUtils2.logDebug("initAppBarListener:【SDK_INT<M】 topSearchViewAndBarHeight = " + topSearchViewAndBarHeight);
        }
        ViewGroup.LayoutParams lp = mToolBarHolderSet.getLayoutParams();
        //将整个标题栏的高度设置给占位图
        lp.height = topSearchViewAndBarHeight;
        mToolBarHolderSet.setLayoutParams(lp);

        // Posted so the collapsing layout has been laid out before the listener is attached.
        mCollapsingToolbarLayout.post(new Runnable() {
            @Override
            public void run() {
                int maxHeaderHeight = mCollapsingToolbarLayout.getHeight();
                int statusBarHeight = ImmersionBar.getStatusBarHeight(getHostActivity());
                // Removes the listener from an earlier resume before replacing it, so only one
                // listener drives the header.
                if (offsetChangedListener != null) {
                    mAppBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
                }
                offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        //AppBarLayout的总滚动距离，减去3dp
                        int totalScrollRange = appBarLayout.getTotalScrollRange() - DensityUtils.dp2px(getContext(), 3);
                        //当前滚动距离的绝对值，向上滑动表现为数值递增
                        int abs = Math.abs(verticalOffset);
                        // Example with a total range of 600 px and density 3, giving 591 after the
                        // 3dp margin: offset 0 is EXPANDED with alpha 0; offset -300 is IDLE with
                        // alpha 300/591 ≈ 0.51; offset -591 or beyond is COLLAPSED with alpha 1,
                        // and the second tab strip is shown. The margin makes the collapsed state
                        // start slightly before the AppBar is fully collapsed.
                        if (abs <= 0) {
                            setListState(AppBarStateChangeListener.AppBarState.EXPANDED);
                            updateHeaderState(false, 0F);
                            mLlTabLayoutRootSet2.setVisibility(View.GONE);
                        } else if (abs >= totalScrollRange) {
                            //顶部搜索区域收缩到toolbar时显示二级标题栏
                            setListState(AppBarStateChangeListener.AppBarState.COLLAPSED);
                            updateHeaderState(true, 1.0F);
                            mLlTabLayoutRootSet2.setVisibility(View.VISIBLE);
                        } else {
                            //默认
                            setListState(AppBarStateChangeListener.AppBarState.IDLE);
                            // Lies strictly between 0 and 1 here, because this branch runs only
                            // for 0 < abs < totalScrollRange.
                            float progress = (float) abs / totalScrollRange;
                            updateHeaderState(false, progress);
                            mLlTabLayoutRootSet2.setVisibility(View.GONE);
                        }
                    }
                };
                // Listener is added only after the layout pass, matching the removal above.
                mAppBarLayout.addOnOffsetChangedListener(offsetChangedListener);
            }
        });
    }


    /**
     * Forwards the AppBar state to the page currently shown in the pager, cast to
     * MaterialListFragment.
     */
    private void setListState(AppBarStateChangeListener.AppBarState state) {
        if (fragments != null && mViewPagerMaterial != null) {
            BaseMVPFragment baseFragment = fragments.get(mViewPagerMaterial.getCurrentItem());
            if (baseFragment != null) {
                ((MaterialListFragment) baseFragment).onAppBarStateChanged(state);
            }
        }
    }

    /**
     * Toggles the selected flag on the header controls so their state-dependent resources switch
     * between the expanded and collapsed look, and sets both overlays' alpha to scale. Below M it
     * returns before changing the status bar; otherwise a collapsed header gets the bg_color_28
     * status bar, any other state a transparent one, and dark mode is set in both cases.
     */
    private void updateHeaderState(boolean toTop, float scale) {
        mLlToSearchClick.setSelected(toTop);
        mLlToFavoriteClick.setSelected(toTop);
        mIvFavoriteSet.setSelected(toTop);
        mIvBackClick.setSelected(toTop);
        mTvFavoriteSet.setSelected(toTop);
        mViewAlphaChangeSet.setAlpha(scale);
        mViewStateBarAlphaChangeSet.setAlpha(scale);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (toTop) {
            ImmersionBar.with(getHostActivity()).statusBarColor(R.color.bg_color_28).init();
        } else {
            ImmersionBar.with(getHostActivity()).transparentStatusBar().init();
        }
        StatusBarUtils.setStatusBarDarkMode(getHostActivity(), true);
    }

    /**
     * Starts both requests; their results come back to onDataReceived as GET_BANNER_DATA and
     * GET_MATERIAL_CATEGORY. Nothing is requested while the presenter is null.
     */
    private void loadData() {
        if (presenter != null) {
            // 请求顶部Banner图
            presenter.loadBanners();
            // 加载素材分类类目
            presenter.loadCategories("0");
        }
    }

    /**
     * Builds the two fixed tabs and one MaterialListFragment per tab, each given its category
     * type, index and the tab count.
     */
    private void initCategoryTabs() {
        //加上两个状态的Tab：【小妃推荐】和【最新发布】
        categoryList.clear();
        categoryList.add(new MaterialCategoryBean("小妃推荐", "1"));
        categoryList.add(new MaterialCategoryBean("最新发布", ""));

        // Cannot be true here because two entries were just added, so the rest of the method
        // always runs.
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        tabTitles = new String[categoryList.size()];
        fragments.clear();
        for (int i = 0; i < categoryList.size(); i++) {
            MaterialCategoryBean categoryBean = categoryList.get(i);
            tabTitles[i] = categoryBean.categoryName;
            fragments.add(MaterialListFragment.newInstance(categoryBean.categoryType, "", "", i, categoryList.size()));
        }
        // getChildFragmentManager needs the fragment to be attached, so the adapter and tab setup
        // are skipped when it is not added.
        if (isAdded()) {
            viewPagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
            // Offscreen limit equals the tab count, so every page stays alive when the user
            // switches tabs.
            mViewPagerMaterial.setOffscreenPageLimit(tabTitles.length);
            mViewPagerMaterial.setAdapter(viewPagerAdapter);
            mTabLayoutSet.setViewPager(mViewPagerMaterial, tabTitles);
            mTabLayoutSet_2.setViewPager(mViewPagerMaterial, tabTitles);
            mTabLayoutSet.setCurrentTab(0);
            mTabLayoutSet_2.setCurrentTab(0);
            mTabLayoutSet.notifyDataSetChanged();
            mTabLayoutSet_2.notifyDataSetChanged();
            // Called after the strips' notifyDataSetChanged, so the larger size is applied to the
            // title views the strips end up showing.
            setSelectedTabSize(0);
            viewPagerAdapter.notifyDataSetChanged();
        }
        // Any page change stops running videos, so a video on the previous page does not keep
        // playing.
        mViewPagerMaterial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Both strips share the same handlers: selecting a tab syncs and restyles both, and
        // tapping the current tab again resets that page and expands the AppBar.
        mTabLayoutSet.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                inflateContent(position);
            }

            @Override
            public void onTabReselect(int position) {
                onTabSelectedRefresh(position);
            }
        });

        mTabLayoutSet_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                inflateContent(position);
            }

            @Override
            public void onTabReselect(int position) {
                onTabSelectedRefresh(position);
            }
        });
    }

    /**
     * Ignores positions outside the tab range; otherwise both strips are moved to the same
     * position so they stay in sync.
     */
    private void inflateContent(int position) {
        if (position >= 0 && position < mTabLayoutSet.getTabCount()) {
            mTabLayoutSet.setCurrentTab(position);
            mTabLayoutSet_2.setCurrentTab(position);
            updateTabStyles(position);
        }
    }

    /**
     * Resets every tab to the normal size, then enlarges the selected one, so only one tab is ever
     * large.
     */
    private void updateTabStyles(int position) {
        int size = mTabLayoutSet.getTabCount();
        for (int i = 0; i < size; i++) {
            setNormalTabSize(i);
        }
        setSelectedTabSize(position);
    }


    /**
     * Both strips have the same number of tabs, so the same position is valid in each.
     */
    private void setSelectedTabSize(int position) {
        if (mTabLayoutSet == null || mTabLayoutSet_2 == null) {
            return;
        }
        LogUtils2.logDebug("setTabLayoutItemSelectedEffect: position = " + position);
        TextView selectedTab = mTabLayoutSet.getTitleView(position);
        TextView selectedTab_2 = mTabLayoutSet_2.getTitleView(position);
        selectedTab.setTextSize(selectedTabTextSize);
        selectedTab_2.setTextSize(selectedTabTextSize);
    }


    /**
     * Sets one tab in both strips back to the normal size; updateTabStyles calls it for every
     * index before enlarging the selection.
     */
    private void setNormalTabSize(int position) {
        if (mTabLayoutSet == null) {
            return;
        }
        TextView selectedTab = mTabLayoutSet.getTitleView(position);
        TextView selectedTab_2 = mTabLayoutSet_2.getTitleView(position);
        selectedTab.setTextSize(normalTabTextSize);
        selectedTab_2.setTextSize(normalTabTextSize);
    }


    /**
     * The size check keeps a position from an out-of-range tab from reaching fragments.get.
     */
    private void onTabSelectedRefresh(int position) {
        if (fragments != null && fragments.size() > position) {
            ((MaterialListFragment) fragments.get(position)).initShade();
        }
        //重复点击分类Tab时，将AppBar展开到最顶部
        if (mAppBarLayout != null) {
            // Expands without animation so the header jumps straight back to its top state.
            mAppBarLayout.setExpanded(true, false);
        }
    }


    /**
     * Request code 1 with RESULT_OK triggers a full reload, whether it comes from pull-to-refresh
     * or from a result returned with that code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the loading shade before reloading; onDataReceived hides it again when any result
        // arrives.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            //重新刷新页面
            setShadeVisible(true);
            loadData();
            // Each child page gets the same request code and result, so it reloads through its own
            // onActivityResult handling.
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    MaterialListFragment fragment = (MaterialListFragment) fragments.get(i);
                    fragment.initShade();
                    fragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
                }
                if (mAppBarLayout != null) {
                    // 刷新整个页面时，AppBar恢复到展开状态
                    mAppBarLayout.setExpanded(true, false);
                }
            }
        }
    }

    /**
     * Shows at most eight cells in a 4-column grid. Example: 10 categories become the first 7 plus
     * an "all" entry, 8 cells in two rows; exactly 8 are shown as they are, with no "all" entry.
     */
    private void setupCategoryRecycler(List<MaterialCategoryBean> dataList) {
        // 处理数据
        List<MaterialCategoryBean> contentList = dataList;
        // subList returns a view, so the add also inserts the "all" entry into dataList at index
        // 7.
        if (dataList.size() > 8) {
            contentList = dataList.subList(0, 7);
            contentList.add(new MaterialCategoryBean("MATERIAL_ID_ALL_1000000", "", ""));
        }

        // A new adapter is built on every category result, so reloads replace the grid instead of
        // appending to it.
        categoryAdapter = new BaseRecyclerAdapter<MaterialCategoryBean>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerViewCategory.setLayoutManager(gridLayoutManager);
        categoryAdapter.setDefaultProvider(new MaterialCategoryProvider());
        mRecyclerViewCategory.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewCategory.setHasFixedSize(true);

        mRecyclerViewCategory.setAdapter(categoryAdapter);
        mRecyclerViewCategory.setLoadingMoreEnabled(false); // 底部自动加载
        mRecyclerViewCategory.setPullRefreshEnabled(false);
        mRecyclerViewCategory.setHasMore(false);
        categoryAdapter.setErrorClickListener((View.OnClickListener) null);
        categoryAdapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);
        // Nested scrolling is turned off so the grid scrolls with the collapsing header instead of
        // on its own.
        mRecyclerViewCategory.setNestedScrollingEnabled(false);
        // The cast assumes the provider returned for type 0 is the MaterialCategoryProvider set as
        // default above.
        MaterialCategoryProvider materialHomeCategoryProvider = (MaterialCategoryProvider) categoryAdapter.getProviderByType(0);
        materialHomeCategoryProvider.setListener(new MaterialCategoryProvider.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(MaterialCategoryBean bean) {
                // A normal cell opens that category's detail page with its name and id; the "all"
                // cell opens the full category list instead.
                MaterialCategoryDetailActivity.startActivity(getHostActivity(), bean.categoryName, bean.id);
            }

            @Override
            public void onAllCategoryClick(MaterialCategoryBean bean) {
                MaterialCategoryListActivity.startActivity(getHostActivity());
            }
        });
        categoryAdapter.replaceItems(contentList);

    }

    /**
     * Sets up how banner items are drawn and clicked; the data itself is set later in
     * updateBanner.
     */
    private void initBanner() {
        mBGABannerGuideTop.setEnterSkipViewId(0, 0); // 同时设置进入按钮和跳过按钮
        mBGABannerGuideTop.setAdapter(new BGABanner.Adapter<SimpleDraweeView, MaterialBGABannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, MaterialBGABannerBean model, int position) {
                // The background color shows behind the image until Fresco loads the URL.
                itemView.setBackgroundColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.bg_color_27));
                FrescoImageUtils.setImageUri(itemView, model.imageUrl);
            }
        });
        // 设置Item点击事件
        mBGABannerGuideTop.setDelegate(new BGABanner.Delegate<SimpleDraweeView, MaterialBGABannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, MaterialBGABannerBean model, int position) {
                // A null model is ignored, and a click too soon after the last one only shows a
                // toast.
                if (model == null) {
                    return;
                }
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                    return;
                }
                LogUtils2.logError("onClickItem: , bean.posType = " + model.linkType + ", bean.posValue = " + model.linkDataId);
                String linkDataId = model.linkDataId;
                String data = linkDataId;
                int linkType = model.linkType;
                // For link type 8 the action data is the preview object serialized to JSON; for
                // every other type it is linkDataId. Empty data ends the click with no action.
                if (linkType == 8) {
                    data = GsonUtils.toJson(model.matMaterialPreviewVo);
                }
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                ClickActionUtils.handleClickActionIn(getHostActivity(), linkType, data, "", "素材首页", "轮播图");
            }
        });
    }

    /**
     * A single banner does not auto-play; any other count cycles every 3000 ms with a 1000 ms page
     * transition.
     */
    private void updateBanner(final List<MaterialBGABannerBean> banners) {
        if (banners != null && banners.size() == 1) {
            mBGABannerGuideTop.setAutoPlayAble(false);
        } else {
            //自动轮播、间隔、动画时间
            mBGABannerGuideTop.setAutoPlayAble(true);
            mBGABannerGuideTop.setAutoPlayInterval(3000);
            mBGABannerGuideTop.setPageChangeDuration(1000);
        }
        // The first banner alone decides the carousel's height for all items.
        final MaterialBGABannerBean model = banners.get(0);
        if (model == null) {
            return;
        }
        // When the first banner has no stored size, its bitmap is downloaded to measure it, and
        // setData runs only in that callback; no download starts if the host activity is
        // finishing.
        if (model.imageW == 0 || model.imageH == 0) {
            if (AppInfo.isActivityFinishing(getHostActivity())) {
                return;
            }
            try {
                BitmapDownloader.downloadBitmap(model.imageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        if (bitmap != null) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            LogUtils2.logDebug("onResourceReady: width " + width + ", height " + height);
                            ViewGroup.LayoutParams layoutParams = mBGABannerGuideTop.getLayoutParams();
                            layoutParams.width = DisplayUtils.getScreenWidth();
                            // Height keeps the image's aspect ratio at full screen width. Example:
                            // screen 1080, image 750x300 gives 1080*300/750 = 432 px; the
                            // multiplication runs before the integer division.
                            layoutParams.height = (DisplayUtils.getScreenWidth()) * height / width;
                            mBGABannerGuideTop.setLayoutParams(layoutParams);
                            mBGABannerGuideTop.setData(R.layout.banner_item_layout, banners, null);
                        }
                    }
                });
            } catch (Throwable throwable) {
                // An exception thrown while starting the download is reported to Umeng analytics
                // instead of crashing the screen.
                UmengAnalytics.reportError(CoreApplication.getInstance(), throwable);
            }
        } else {
            int width = model.imageW;
            int height = model.imageH;
            LogUtils2.logDebug("onResourceReady: width " + width + ", height " + height);
            ViewGroup.LayoutParams layoutParams = mBGABannerGuideTop.getLayoutParams();
            layoutParams.width = DisplayUtils.getScreenWidth();
            // Same sizing as the download path, but from the dimensions stored on the model.
            layoutParams.height = (DisplayUtils.getScreenWidth()) * height / width;
            mBGABannerGuideTop.setLayoutParams(layoutParams);
            mBGABannerGuideTop.setData(R.layout.banner_item_layout, banners, null);
        }
    }

    @Override
    public void onDataReceived(MaterialRequestType event, Object resultContent) {
        // Every result ends an active pull-to-refresh and hides the loading shade, whichever
        // request it answers.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        setShadeVisible(false);
        switch (event) {
            // 获取Banner
            case GET_BANNER_DATA: {
                if (resultContent == null) {
                    return;
                }
                // The cast relies on the presenter delivering a list of MaterialBGABannerBean for
                // this event.
                List<MaterialBGABannerBean> dataList = (List<MaterialBGABannerBean>) resultContent;
                // An empty list hides the carousel; a non-empty one shows it again, so a later
                // refresh can restore a banner hidden earlier.
                if (dataList == null || dataList.isEmpty()) {
                    mBGABannerGuideTop.setVisibility(View.GONE);
                    return;
                }
                mBGABannerGuideTop.setVisibility(View.VISIBLE);
                updateBanner(dataList);
                break;
            }
            // 获取素材分类
            case GET_MATERIAL_CATEGORY: {
                if (resultContent == null) {
                    return;
                }
                List<MaterialCategoryBean> dataList = (List<MaterialCategoryBean>) resultContent;
                // An empty category list hides the grid; a non-empty one shows it and rebuilds the
                // adapter.
                if (dataList == null || dataList.isEmpty()) {
                    mRecyclerViewCategory.setVisibility(View.GONE);
                    return;
                }
                mRecyclerViewCategory.setVisibility(View.VISIBLE);
                setupCategoryRecycler(dataList);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLoadError(MaterialRequestType requestType, int reqID, String error) {
    }


    @Override
    public void attachPresenter(MaterialPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(MaterialRequestType requestType) {

    }

    @Override
    public void onRequestFinished(MaterialRequestType requestType) {

    }

    /**
     * Shown only when newInstance was given true; closes the host activity.
     */
    @OnClick(R2.id.iv_back_click)
    public void onClickBack() {
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    @OnClick(R2.id.ll_to_favorite_click)
    public void onClickToFavorite() {
        // The saved login token is read from preferences; an empty token counts as logged out.
        Object token = SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        String tokenSet = (String) token;
        //未登录时先跳去登录，登录成功后再打开收藏列表页面
        if (StringUtils.isEmpty(tokenSet)) {
            // Sets the static flag so the receiver opens the favorites list once the login success
            // broadcast arrives.
            LoginActivity.startActivity(getHostActivity());
            flagClickFavorite = true;
        } else {
            MaterialMyFavoriteActivity.startActivity(getHostActivity());
        }
    }

    @OnClick(R2.id.ll_to_search_click)
    public void onClickToSearch() {
        // Opens search with 0 and empty strings, then records the click for Sensors tracking.
        MaterialSearchActivity.startActivity(getHostActivity(), 0, "", "");
        SensorsTracker.trackButtonClickSimple("搜索", "发现页", "发现页", "", "", "", "", "");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Below M only the base class setup applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Uses the primary color for the navigation bar when dark navigation icons are supported,
        // otherwise the black status color.
        int navigationBarDarkIcon = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary :
                com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(false) // 状态栏图标设置为白色主题
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarDarkIcon)
                .init();
    }


    /**
     * Refreshes the floating play icon in its playing state; the bean is passed in but not read.
     */
    public void onAudioPlay(MaterialContentBean materialContentBean) {
        if (mMyAudioPlayIcon != null) {
            mMyAudioPlayIcon.refreshViewDelayed(true);
        }
    }

    /**
     * Refreshes the floating play icon in its stopped state.
     */
    public void onAudioStop(MaterialContentBean materialContentBean) {
        if (mMyAudioPlayIcon != null) {
            mMyAudioPlayIcon.refreshViewDelayed(false);
        }
    }

    /**
     * Audio player events arrive as a Message: what 1 means playback started, 2 means it stopped,
     * and other values are ignored. The bean is passed on only when msg.obj is a
     * MaterialContentBean, otherwise null.
     */
    @Override
    public void onAction(ActionEvent action, Object data) {
        switch (action) {
            case ON_AUDIO_PLAYER_ACTION:
                // 音频播放状态变化时，刷新音频播放按钮
                if (data instanceof Message) {
                    Message msg = (Message) data;
                    int type = msg.what;
                    MaterialContentBean audioMaterialContentBean = null;
                    Object msgObj = msg.obj;
                    if (msgObj instanceof MaterialContentBean) {
                        audioMaterialContentBean = (MaterialContentBean) msgObj;
                    }
                    if (type == 1) {
                        //开始播放音频
                        onAudioPlay(audioMaterialContentBean);
                    } else if (type == 2) {
                        //停止播放音频
                        onAudioStop(audioMaterialContentBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the two actions registered in initData.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // Moves both strips one tab forward and resets the new page. Example with 2 tabs:
                // current 0 moves to 1; current 1 is the last tab and nothing changes.
                case "switch_material_viewpager":
                    LogUtils2.logDebug("onReceive: ------SWITCH_MATERIAL_VIEWPAGER---");
                    int currentItem = mViewPagerMaterial.getCurrentItem();
                    int switchNextItem = currentItem + 1;
                    if (currentItem < 0 || currentItem >= fragments.size()) {
                        return;
                    }
                    if (currentItem != fragments.size() - 1) {
                        mTabLayoutSet.setCurrentTab(switchNextItem);
                        mTabLayoutSet_2.setCurrentTab(switchNextItem);
                        //刷新顶部TabLayout样式
                        mTabLayoutSet.notifyDataSetChanged();
                        mTabLayoutSet_2.notifyDataSetChanged();
                        MaterialListFragment fragment = (MaterialListFragment) fragments.get(switchNextItem);
                        fragment.initShade();
                    }
                    break;
                // Opens the favorites list only if the login was started from the favorite button,
                // then clears the flag so a later login does not open it again.
                case "login_success_to_refresh":
                    LogUtils2.logDebug("onReceive: mFlagClickFavorite = " + flagClickFavorite);
                    if (flagClickFavorite) {
                        MaterialMyFavoriteActivity.startActivity(getHostActivity());
                        flagClickFavorite = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
