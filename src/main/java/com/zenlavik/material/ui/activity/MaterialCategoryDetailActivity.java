/*
 * Shows one material category: it loads the category detail through the presenter, then fills the
 * image and title and builds a ViewPager of MaterialListFragment pages, one per sub category or a
 * single page. A horizontal tab strip and, past four sub categories, a pop-up grid panel select
 * pages, and updateSelectedTab keeps the beans' IS_TAG_SELECTED flags and the strip's scroll in
 * step with the pager. Pull-to-refresh reloads and rebuilds the pager on the page it was showing.
 * The play icon follows the shared audio player, video stops on page change and pause, and a local
 * broadcast advances one page.
 */
package com.zenlavik.material.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.request.MaterialRequestType;
import com.zenlavik.material.model.bean.MaterialCategoryBean;
import com.zenlavik.material.model.bean.MaterialCategoryDetailBean;
import com.zenlavik.material.provider.MaterialSubCategoryProvider;
import com.zenlavik.material.ui.fragment.MaterialListFragment;
import com.zenlavik.material.widget.MyAudioPlayIcon;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MaterialCategoryDetailActivity extends BaseMVPActivity<MaterialPresenter> implements ActionObserver, ResultView<MaterialRequestType, MaterialPresenter> {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.iv_header_back)
    ImageView mIvBackClick;
    @BindView(R2.id.tv_title_set)
    TextView mTvTitleSet;
    @BindView(R2.id.iv_action_click)
    ImageView mIvSearchClick;
    @BindView(R2.id.rl_more_click)
    RelativeLayout mRlMoreClick; //更多按钮
    @BindView(R2.id.iv_ct_img_set)
    SimpleDraweeView mIvCtImgSet; //图片
    @BindView(R2.id.ll_sub_category_root_set)
    LinearLayout mLlSubCategoryRootSet;
    @BindView(R2.id.rv_material_list_set)
    BKRecyclerView mRvMaterialSubCategory;
    @BindView(R2.id.ll_tab_more_set)
    LinearLayout mLlTabMoreSet; // 点击
    @BindView(R2.id.ll_tab_root_set)
    LinearLayout mLlTabMiddleRootSet;
    @BindView(R2.id.recycler_view_home_tab)
    BKRecyclerView mRecyclerViewHomeTabMiddle;
    @BindView(R2.id.iv_close_tab_middle_click)
    ImageView mIvCloseTabMiddleClick;
    @BindView(R2.id.view_shade_click)
    View mViewShadeClick;

    @BindView(R2.id.view_pager_material)
    NoHorizontalScrollPageViewPager mViewPagerMaterial;
    @BindView(R2.id.my_audio_play_icon_click)
    MyAudioPlayIcon mMyAudioPlayIcon;
    private CustomerLinearLayoutManager subCategoryLayoutManager;
    private BaseRecyclerAdapter<MaterialCategoryDetailBean.MatMaterialSubCategoryBean> subCategoryAdapter;
    private BaseRecyclerAdapter tabMiddleAdapter;

    private FragmentPagerAdapter pagerAdapter;
    private ArrayList<BaseMVPFragment> fragments = new ArrayList<>();

    private MaterialCategoryDetailBean categoryDetail;
    private List<MaterialCategoryDetailBean.MatMaterialSubCategoryBean> subCategories;
    private String title5 = "";
    private String detailId = "";


    /**
     * Both extras are optional. initData falls back to an empty title, and with an empty id it
     * loads nothing.
     */
    public static void startActivity(Activity activity, String title2, String detailId) {
        Intent intent = new Intent(activity, MaterialCategoryDetailActivity.class);
        intent.putExtra("CATEGORY_TITLE", title2);
        intent.putExtra("CATEGORY_DETAIL_ID", detailId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the audio callbacks in onEvent reach this
        // activity for its whole lifetime. The add and remove calls must stay paired on the same
        // manager.
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the play icon that initData attaches only when a detail id is given. The null
        // check skips this when the view field is not set.
        if (mMyAudioPlayIcon != null) {
            mMyAudioPlayIcon.release();
        }
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).removeObserver(this);
        // LocalBroadcastManager.getInstance works from the application context, so this reaches
        // the same manager that initData registered with through getBaseContext.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(switchReceiver);
    }

    @Override
    protected void initData() {
        // The base class header is hidden because this layout draws its own title bar with back
        // and search buttons.
        getHeader().titleLayout.setVisibility(View.GONE);
        mRlMoreClick.setVisibility(View.INVISIBLE);
        mIvSearchClick.setImageResource(R.mipmap.search);


        // Missing extras leave title5 and detailId at their empty defaults.
        if (getIntent().hasExtra("CATEGORY_TITLE")) {
            title5 = getIntent().getStringExtra("CATEGORY_TITLE");
        }
        if (getIntent().hasExtra("CATEGORY_DETAIL_ID")) {
            detailId = getIntent().getStringExtra("CATEGORY_DETAIL_ID");
        }

        mTvTitleSet.setText(title5);

        IntentFilter filter = new IntentFilter();
        filter.addAction("switch_material_viewpager");
        // Registered before the empty-id return below, so the receiver that onDestroy unregisters
        // is in place even when nothing is loaded.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(switchReceiver, filter);


        // Without an id the screen keeps only its title: no play icon, refresh listener or pager
        // is set up.
        if (StringUtils.isEmpty(detailId)) {
            return;
        }
        mMyAudioPlayIcon.attachToActivity(this);

        applyTitle();

        setupHeaderViews();

    }

    private void setupHeaderViews() {
        // Only starts the request. The result comes back through onDataReceived, which rebuilds
        // the pager. This runs for the first load and again on every pull-to-refresh.
        presenter.loadCategoryDetail(detailId);
    }

    private void applyTitle() {
        // Only pull-down refresh is enabled; load-more stays off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Saves the page on screen before reloading, so setupViewPager can reopen it once
                // the new data arrives.
                MaterialCategoryDetailActivity.this.currentPageIndex = MaterialCategoryDetailActivity.this.mViewPagerMaterial.getCurrentItem();
                MaterialCategoryDetailActivity.this.setupHeaderViews();
            }
        });
    }


    /**
     * Page to restore after a rebuild. Only the refresh listener sets it, and it defaults to the
     * first page.
     */
    private int currentPageIndex = 0; // 当前viewpager 索引

    private void setupViewPager() {
        // Each data delivery rebuilds the page list from scratch and installs a new adapter.
        fragments.clear();
        if (subCategories == null || subCategories.isEmpty()) {
            mLlSubCategoryRootSet.setVisibility(View.GONE);
            // With no sub categories, the tab row is hidden and a single page is built with an
            // empty sub category id, as index 0 of 1 page.
            fragments.add(MaterialListFragment.newInstance("", detailId, "", 0, 1));
        } else {
            // The first tab starts highlighted before either adapter receives the list.
            subCategories.get(0).IS_TAG_SELECTED = true;
            setupSubCategoryList();
            setupTabMiddle();
            for (int index = 0; index < subCategories.size(); index++) {
                MaterialCategoryDetailBean.MatMaterialSubCategoryBean subCategoryBean = subCategories.get(index);
                // Each page gets the category id, its sub category id, its position and the total
                // count. A page's index equals its sub category's list index, and tab clicks rely
                // on that.
                fragments.add(MaterialListFragment.newInstance("", detailId, subCategoryBean.id, index, subCategories.size()));
            }
        }
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current one alive.
        mViewPagerMaterial.setOffscreenPageLimit(1);
        mViewPagerMaterial.setAdapter(pagerAdapter);

        // 刷新后恢复到刷新前的页面
        if (currentPageIndex >= 0 && currentPageIndex < fragments.size()) {
            // Restores the pre-refresh page only when it still exists. For example, a saved index
            // of 5 with 3 new pages fails the check and is not restored.
            mViewPagerMaterial.setCurrentItem(currentPageIndex);
        }

        // The listener is attached after the restore above, so that setCurrentItem call does not
        // reach onPageSelected.
        mViewPagerMaterial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pageIndex) {
                // Stops any playing video before the new page shows, then moves the tab highlight
                // to match.
                Jzvd.releaseAllVideos();
                updateSelectedTab(pageIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Highlights the tab at pageIndex and clears every other flag, then scrolls the strip so the
     * previous tab sits at the left edge. For example, page 3 scrolls position 2 to offset 0,
     * while page 0 scrolls to the start. Out-of-range indexes are ignored.
     */
    private void updateSelectedTab(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= subCategories.size()) {
            return;
        }
        for (int index = 0; index < subCategories.size(); index++) {
            MaterialCategoryDetailBean.MatMaterialSubCategoryBean subCategoryBean2 = subCategories.get(index);
            if (index == pageIndex) {
                subCategoryBean2.IS_TAG_SELECTED = true;
            } else {
                subCategoryBean2.IS_TAG_SELECTED = false;
            }
        }
        if (pageIndex == 0) {
            subCategoryLayoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            subCategoryLayoutManager.scrollToPositionWithOffset(pageIndex - 1, 0);
        }
        // The strip redraws from the flags just set.
        subCategoryAdapter.notifyDataSetChanged();
        // The grid adapter exists only when setupTabMiddle built it, which uses the same
        // more-than-four rule; the two thresholds must stay equal.
        if (subCategories.size() > 4) {
            tabMiddleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the horizontal sub category strip. MaterialSubCategoryProvider draws its items, and
     * taps select pages through the listener below.
     */
    private void setupSubCategoryList() {
        mLlSubCategoryRootSet.setVisibility(View.VISIBLE);
        subCategoryAdapter = new BaseRecyclerAdapter<>();
        subCategoryLayoutManager = new CustomerLinearLayoutManager(getBaseContext());
        subCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMaterialSubCategory.setLayoutManager(subCategoryLayoutManager);
        subCategoryAdapter.setDefaultProvider(new MaterialSubCategoryProvider(false));
        mRvMaterialSubCategory.setItemAnimator(new DefaultItemAnimator());
        mRvMaterialSubCategory.setItemViewCacheSize(8);
        mRvMaterialSubCategory.setAdapter(subCategoryAdapter);
        mRvMaterialSubCategory.setLoadingMoreEnabled(false);
        mRvMaterialSubCategory.setPullRefreshEnabled(false);
        mRvMaterialSubCategory.setFocusable(false);
        mRvMaterialSubCategory.setNestedScrollingEnabled(false);
        subCategoryAdapter.setErrorClickListener(null);
        subCategoryAdapter.setEmptyCallback(null);
        // These are the beans whose IS_TAG_SELECTED flags updateSelectedTab sets before notifying,
        // so the highlight shown comes from those flags.
        subCategoryAdapter.replaceItems(subCategories);
        ((MaterialSubCategoryProvider) subCategoryAdapter.getProviderByType(0)).setClickListener(new MaterialSubCategoryProvider.SubCategoryClickListener() {
            @Override
            public void onItemClick(int pageIndex, MaterialCategoryDetailBean.MatMaterialSubCategoryBean subCategoryBean) {
                // The highlight moves first. The pager moves only when the tapped index is a real
                // page, and that move fires onPageSelected, which runs updateSelectedTab again.
                int count = pagerAdapter.getCount();
                LogUtils2.logDebug("onItemSelected: count = " + count);
                updateSelectedTab(pageIndex);
                if (pageIndex >= 0 && pageIndex < count) {
                    mViewPagerMaterial.setCurrentItem(pageIndex);
                }
            }
        });
    }

    /**
     * Builds the pop-up grid of all sub categories, offered only past four. For example, 4 sub
     * categories hide the more button and build no grid adapter, while 5 show it.
     */
    private void setupTabMiddle() {
        if (subCategories == null || subCategories.size() <= 4) {
            mLlTabMoreSet.setVisibility(View.GONE);
            return;
        } else {
            mLlTabMoreSet.setVisibility(View.VISIBLE);
        }

        mLlTabMoreSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTabMiddle(true);
            }
        }); // 点击

        // An empty click listener makes the panel clickable, so taps on its blank areas are
        // consumed instead of passing to views behind it.
        mLlTabMiddleRootSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Any touch on the shade closes the panel, and returning true consumes the whole gesture.
        mViewShadeClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                toggleTabMiddle(false);
                return true;
            }
        });
        mIvCloseTabMiddleClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTabMiddle(false);
            }
        });
        tabMiddleAdapter = new BaseRecyclerAdapter<>();
        // Wrapping flexbox rows lay the sub categories out over as many lines as they need.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(CoreApplication.getInstance());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        mRecyclerViewHomeTabMiddle.setLayoutManager(layoutManager);
        tabMiddleAdapter.setDefaultProvider(new MaterialSubCategoryProvider(true));
        mRecyclerViewHomeTabMiddle.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewHomeTabMiddle.setHasFixedSize(true);
        mRecyclerViewHomeTabMiddle.setAdapter(tabMiddleAdapter);
        mRecyclerViewHomeTabMiddle.setLoadingMoreEnabled(false);
        mRecyclerViewHomeTabMiddle.setPullRefreshEnabled(false);
        tabMiddleAdapter.setErrorClickListener(null);
        tabMiddleAdapter.setEmptyCallback(null);
        mRecyclerViewHomeTabMiddle.setFocusable(false);
        mRecyclerViewHomeTabMiddle.setNestedScrollingEnabled(false);
        ((MaterialSubCategoryProvider) tabMiddleAdapter.getProviderByType(0)).setClickListener(new MaterialSubCategoryProvider.SubCategoryClickListener() {
            @Override
            public void onItemClick(int pageIndex, MaterialCategoryDetailBean.MatMaterialSubCategoryBean subCategoryBean) {
                // Same flow as the strip's listener, except that the panel also closes once a tab
                // is chosen.
                int count = pagerAdapter.getCount();
                LogUtils2.logDebug("onItemSelected: count = " + count);
                updateSelectedTab(pageIndex);
                toggleTabMiddle(false);
                if (pageIndex >= 0 && pageIndex < count) {
                    mViewPagerMaterial.setCurrentItem(pageIndex);
                }
            }
        });
        tabMiddleAdapter.replaceItems(subCategories);
    }

    /**
     * Shows or hides the grid panel. Back press, the shade and the close icon all hide it.
     */
    private void toggleTabMiddle(boolean visible) {
        if (visible) {
            mLlTabMiddleRootSet.setVisibility(View.VISIBLE);
        } else {
            mLlTabMiddleRootSet.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDataReceived(MaterialRequestType type, Object object) {
        // Ends a running pull-to-refresh on any delivered result, before the type is checked.
        if (mRefreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        switch (type) {
            case GET_MATERIAL_CATEGORY_DETAIL:
                // A null result leaves the screen as it was.
                if (object == null) {
                    return;
                }
                categoryDetail = (MaterialCategoryDetailBean) object;
                if (categoryDetail == null) {
                    return;
                }
                // An empty URL keeps whatever image is already shown.
                if (!StringUtils.isEmpty(categoryDetail.mainUrl)) {
                    FrescoImageUtils.loadImageDefault(mIvCtImgSet, categoryDetail.mainUrl);
                }
                // The server's category name replaces the title passed in the intent.
                mTvTitleSet.setText(categoryDetail.categoryName);

                // children may be null or empty, and setupViewPager then falls back to a single
                // page.
                subCategories = categoryDetail.children;
                setupViewPager();

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(MaterialRequestType type) {
    }

    @Override
    public void onLoadError(MaterialRequestType type, int state, String message) {
        switch (type) {
            case GET_MATERIAL_CATEGORY_DETAIL:
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadSuccess(MaterialRequestType type) {
    }

    @Override
    public void attachPresenter(MaterialPresenter presenter) {

    }

    @Override
    protected MaterialPresenter createPresenter() {
        // The presenter receives this activity as its ResultView, so results arrive in
        // onDataReceived.
        return new MaterialPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material_category_detail;
    }

    @Nullable
    @Override
    protected String getTitleText() {
        // No base title, matching the base header hidden in initData.
        return null;
    }


    @Override
    public void onBackPressed() {
        // The video player gets first use of back and returns true when it handled it. Next, an
        // open grid panel closes; only after that does the activity's default back run.
        if (Jzvd.backPress()) {
            return;
        }

        if (mLlTabMiddleRootSet.getVisibility() == View.VISIBLE) {
            mLlTabMiddleRootSet.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R2.id.iv_header_back, R2.id.iv_action_click})
    public void onClickTitle(View view) {
        // Back finishes the screen. Search needs a detail id and passes the loaded category as
        // JSON, or an empty string before the detail has arrived.
        int id = view.getId();
        if (id == R.id.iv_header_back) {
            this.finish();
        } else if (id == R.id.iv_action_click) {
            if (StringUtils.isEmpty(detailId)) {
                return;
            }
            MaterialSearchActivity.startActivity(this, 0, categoryDetail != null ? GsonUtils.toJson(new MaterialCategoryBean(categoryDetail.id, categoryDetail.categoryName, "")) : "", "");
        }
    }


    /**
     * Only audio player events with a Message payload matter: msg.what 1 or 2 refreshes the play
     * icon, and other values are ignored. obj becomes data only when it is a MaterialContentBean,
     * otherwise data stays null.
     */
    @Override
    public void onEvent(ActionEvent actionEvent, Object object) {
        LogUtils2.logDebug("onUpdate: ---");
        switch (actionEvent) {
            case ON_AUDIO_PLAYER_ACTION:
                if (object instanceof Message) {
                    Message msg = (Message) object;
                    int action = msg.what;
                    Object obj = msg.obj;
                    MaterialContentBean data = null;
                    if (obj instanceof MaterialContentBean) {
                        data = (MaterialContentBean) obj;
                    }
                    // 1: 开始播放, 2: 停止播放
                    if (action == 1) {
                        onAudioStarted(data);
                    } else if (action == 2) {
                        onAudioStopped(data);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Tells the play icon that playback started by passing true.
     */
    public void onAudioStarted(MaterialContentBean data) {
        LogUtils2.logDebug("onAudioProgressUpdate: start");
        if (mMyAudioPlayIcon != null) {
            mMyAudioPlayIcon.refreshViewDelayed(true);
        }

    }

    /**
     * Tells the play icon that playback stopped by passing false.
     */
    public void onAudioStopped(MaterialContentBean data) {
        LogUtils2.logDebug("onAudioProgressUpdate:  Stop");
        if (mMyAudioPlayIcon != null) {
            mMyAudioPlayIcon.refreshViewDelayed(false);
        }

    }


    /**
     * On a switch_material_viewpager broadcast, moves the pager one page forward and never wraps.
     * For example, with 3 pages, page 1 goes to page 2, while page 2, the last, stays put.
     */
    private BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                case "switch_material_viewpager":
                    LogUtils2.logDebug("onReceive: ------SWITCH_MATERIAL_VIEWPAGER---");
                    // This local shadows the field of the same name, so the refresh-restore index
                    // is not changed here.
                    int currentPageIndex = mViewPagerMaterial.getCurrentItem();
                    if (currentPageIndex < 0 || currentPageIndex >= fragments.size()) {
                        return;
                    }
                    if (currentPageIndex == fragments.size() - 1) { // 是最后一页就无效
                        return;
                    }
                    int nextPageIndex = currentPageIndex + 1;
                    if (nextPageIndex < 0 || nextPageIndex >= fragments.size()) {
                        return;
                    }
                    mViewPagerMaterial.setCurrentItem(nextPageIndex);
                    // setCurrentItem already fires onPageSelected, which updates the highlight;
                    // this call applies the same highlight again.
                    updateSelectedTab(nextPageIndex);

                    break;
                default:

                    break;
            }
        }
    };


}
