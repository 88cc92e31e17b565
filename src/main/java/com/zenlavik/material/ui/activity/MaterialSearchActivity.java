/*
 * Runs a material search screen where the user combines a typed keyword with an optional category
 * chip and an optional recommended-tag chip. Submitting a search sends these criteria to the
 * presenter's countSearchResults call. The per-type counts that come back through handleResult
 * choose a starting tab, and showResult then passes the same criteria to each tab fragment, saves
 * the query to a history list of at most ten entries, and shows the result panel. Recommended
 * tags, loaded once at startup, and history entries both refill the criteria and search again when
 * tapped. The search button's label doubles as the mode flag: it shows cancelText while results
 * are visible and searchHint otherwise.
 */
package com.zenlavik.material.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenlavik.common.model.bean.TabEntity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.material.R;
import com.zenlavik.material.model.bean.MaterialCategoryBean;
import com.zenlavik.material.model.bean.MaterialHistoryBean;
import com.zenlavik.material.model.bean.MaterialListSizeBean;
import com.zenlavik.material.model.bean.MaterialRecommendTagBean;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.provider.MaterilaSearchHistoryProvider;
import com.zenlavik.material.provider.XfRecommendTagProvider;
import com.zenlavik.material.request.MaterialRequestType;
import com.zenlavik.material.ui.fragment.MaterialSearchFragment;
import com.zenlavik.material.util.MaterialHistoryStore;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.JsonUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MaterialSearchActivity extends BaseMVPActivity implements ResultView<MaterialRequestType, MaterialPresenter> {

    /**
     * Set at the start of every search() call, and true only when that search came from tapping a
     * history entry. Because the field is static, all instances of this activity share it.
     */
    public static boolean historySearch = false;
    /**
     * Set at the start of every search() call, and true only when that search came from tapping a
     * recommended tag; like historySearch, it is static and shared.
     */
    public static boolean recommendSearch = false;
    /**
     * The trimmed text of this field is the keyword that search() and showResult() actually send,
     * whatever the keyword field holds.
     */
    @BindView(R.id.mEtSearchClick)
    EditText mEtSearchClick;
    /**
     * Visible only while the input field has text; afterTextChanged, resetSearchState and
     * refreshSearchViews all keep it in line with that.
     */
    @BindView(R.id.mIvDeleteClick)
    ImageView mIvDeleteClick;
    @BindView(R.id.mIvHeaderBackClick)
    ImageView mIvHeaderBackClick;
    /**
     * Hidden when the stored history is null or empty, and shown again as soon as saveHistory adds
     * an entry.
     */
    @BindView(R.id.mLlSearchHistoryRootSet)
    LinearLayout mLlSearchHistoryRootSet;
    @BindView(R.id.mRvSearchHistorySet)
    BKRecyclerView mRvSearchHistorySet;
    @BindView(R.id.mLlClearHistoryClick)
    LinearLayout mLlClearHistoryClick;
    @BindView(R.id.mRvXiaofeiRecommendSet)
    BKRecyclerView mRvXiaofeiRecommendSet;
    /**
     * Hidden when the tag request fails or returns an empty list.
     */
    @BindView(R.id.mLlXiaofeiRecommendRootSet)
    LinearLayout mLlXiaofeiRecommendRootSet;
    @BindView(R.id.mTabLayoutSet)
    CommonTabLayout mTabLayoutSet;
    @BindView(R.id.mViewPagerMaterial)
    ViewPager mViewPagerMaterial;
    /**
     * While either this panel or the result panel below is visible, back presses and the header
     * back button return to the search view instead of closing the screen.
     */
    @BindView(R.id.mLlSearchNoResultSet)
    LinearLayout mLlSearchNoResultSet;
    /**
     * The text of this view is compared with cancelText in onClickSearch. It is set to cancelText
     * by showResult and back to searchHint by resetSearchState.
     */
    @BindView(R.id.mTvSearchActionClick)
    TextView mTvSearchActionClick;
    @BindView(R.id.mTvSearchCategorySet)
    TextView mTvSearchCategorySet;
    /**
     * Shows the selected tag wrapped in '#' signs; a tag named abc is shown as #abc#.
     */
    @BindView(R.id.mTvSearchTagSet)
    TextView mTvSearchTagSet;
    @BindView(R.id.mLlSearchResultRootSet)
    LinearLayout mLlSearchResultRootSet;
    /**
     * Touching this container or the scroll view below hides the soft keyboard and turns off focus
     * on the input field.
     */
    @BindView(R.id.mFlRootSet)
    FrameLayout mFlRootSet;
    @BindView(R.id.mNestedScrollViewRootSet)
    NestedScrollView mNestedScrollViewRootSet;

    /**
     * Read from the is_my_favorite extra and 0 when that extra is absent. When it equals 1 and the
     * favorites count is above zero, the favorites tab at index 4 becomes the starting tab.
     */
    private int myFavoriteFlag;
    /**
     * The category, tag and keyword fields are the current search criteria. The keyword is only
     * pushed into the input field by refreshSearchViews; searches read the field's text.
     */
    private MaterialCategoryBean selectedCategory;
    private MaterialRecommendTagBean selectedTag;
    private String keyword;
    /**
     * Kept parallel to tabEntities, so the same index names a tab, a ViewPager page and its
     * fragment. The last entry is the favorites page.
     */
    private ArrayList<BaseMVPFragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Used by the tab listener to bounds-check a selected position before moving the pager.
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Filled with five fixed categories by initTabs. The list is never cleared, so initTabs must
     * run only once.
     */
    List<MaterialCategoryBean> categories = new ArrayList<>();
    /**
     * Newest entry first, with at most ten entries after saveHistory. setupHeaderViews replaces it
     * with whatever the store returns, which may be null.
     */
    private List<MaterialHistoryBean> historyList = new ArrayList<>();
    BaseRecyclerAdapter<MaterialRecommendTagBean> recommendTagAdapter;
    BaseRecyclerAdapter<MaterialHistoryBean> historyAdapter;
    private final int firstTypeCode = 14;
    private final int secondTypeCode = 15;
    /**
     * Both strings are read from application resources when the activity object is constructed.
     */
    final String searchHint = CoreApplication.getInstance().getString(R.string.str_my_member_search);
    final String cancelText = CoreApplication.getInstance().getString(R.string.dialog_cancel_defaut_string);

    /**
     * The ResultView callbacks each forward to a public handler lower down. Only onDataReceived
     * and onLoadError reach handlers that do work, namely handleResult and handleFailure.
     */
    @Override
    public void onLoadSuccess(MaterialRequestType requestType) {
        onRequestEnd(requestType);
    }

    @Override
    public void onLoadError(MaterialRequestType requestType, int code, String msg) {
        handleFailure(requestType, code, msg);
    }

    @Override
    public void onDataReceived(MaterialRequestType requestType, Object other) {
        handleResult(requestType, other);
    }

    @Override
    public void onRequestFinished(MaterialRequestType requestType) {
        onRequestStart(requestType);
    }

    @Override
    public void attachPresenter(MaterialPresenter presenter) {
        onPresenterAttached(presenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter built here is bound to this activity as its ResultView. loadSearchTags and
        // search cast the inherited presenter field to MaterialPresenter and depend on that.
        return updateUnreadBadge();
    }


    /**
     * The category and tag are passed as JSON strings that initData parses with JsonUtil; a null
     * or empty string leaves that criterion unset. The category_id extra carries the whole
     * category JSON, not just an id.
     */
    public static void startActivity(Activity activity, int isMyFavorite, String category_bean, String recommend_tag_info_bean) {
        Intent intent = new Intent(activity, MaterialSearchActivity.class);
        intent.putExtra("is_my_favorite", isMyFavorite);
        intent.putExtra("category_id", category_bean);
        intent.putExtra("tag_bean", recommend_tag_info_bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the criteria with this tag alone and clears the keyword and category. No request is
     * sent: resetSearchState only hides the result panels and restores the search label.
     */
    public void setRecommendTagAndSearch(MaterialRecommendTagBean bean) {
        this.selectedCategory = null;
        this.selectedTag = bean;
        this.keyword = "";
        refreshSearchViews();
        resetSearchState();
    }

    @Override
    protected void initData() {
        // Extras are parsed before initListeners, because initListeners first calls
        // refreshSearchViews, which shows chips for any category or tag that arrived with the
        // intent.
        getHeader().rightView.setVisibility(View.GONE);
        if (getIntent().hasExtra("is_my_favorite")) {
            this.myFavoriteFlag = getIntent().getIntExtra("is_my_favorite", 0);
        }
        if (getIntent().hasExtra("category_id")) {
            String str = getIntent().getStringExtra("category_id");
            if (!StringUtils.isEmpty(str)) {
                this.selectedCategory = JsonUtil.fromJson(str, MaterialCategoryBean.class);
            }
        }
        if (getIntent().hasExtra("tag_bean")) {
            String str = getIntent().getStringExtra("tag_bean");
            if (!StringUtils.isEmpty(str)) {
                this.selectedTag = JsonUtil.fromJson(str, MaterialRecommendTagBean.class);
            }
        }
        // Tabs must exist before any result can be shown, since showResult indexes into fragments.
        // The tag request started last answers through handleResult or handleFailure.
        initListeners();
        initTabs();
        //历史记录
        setupHeaderViews();
        //推荐标签
        loadSearchTags();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player so that video started in any tab fragment stops when the
        // screen loses the foreground.
        Jzvd.releaseAllVideos();
    }

    private void setupHeaderViews() {
        //本地历史
        List<MaterialHistoryBean> historyList = MaterialHistoryStore.loadHistory();
        LogUtils2.logDebug("search activity initHistoryLocal: " + JsonUtil.toJson(historyList));
        if (null != historyList && !historyList.isEmpty()) {
            mLlSearchHistoryRootSet.setVisibility(View.VISIBLE);
        } else {
            mLlSearchHistoryRootSet.setVisibility(View.GONE);
        }
        // The field may become null here; saveHistory creates a new list in that case.
        this.historyList = historyList;
        applyTitle();
    }

    /**
     * 初始化历史记录RecyclerView
     */
    private void applyTitle() {
        historyAdapter = new BaseRecyclerAdapter<MaterialHistoryBean>();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(CoreApplication.getInstance());
        // Wrapping flexbox lays the entries out as chips that flow onto new lines. Paging and pull
        // refresh are turned off because the list is static, and nested scrolling is turned off so
        // it scrolls with the outer NestedScrollView.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        mRvSearchHistorySet.setLayoutManager(layoutManager);
        MaterilaSearchHistoryProvider provider = new MaterilaSearchHistoryProvider();
        historyAdapter.setDefaultProvider(provider);
        mRvSearchHistorySet.setItemAnimator(new DefaultItemAnimator());
        mRvSearchHistorySet.setAdapter(historyAdapter);
        mRvSearchHistorySet.setLoadingMoreEnabled(false);
        mRvSearchHistorySet.setPullRefreshEnabled(false);
        mRvSearchHistorySet.setNestedScrollingEnabled(false);

        historyAdapter.replaceItems(historyList);
        // click
        MaterilaSearchHistoryProvider getProvider = (MaterilaSearchHistoryProvider) historyAdapter.getProviderByType(0);
        getProvider.setClickListener(new MaterilaSearchHistoryProvider.SearchHistoryClickListener() {
            @Override
            public void onItemClick(int position, MaterialHistoryBean historyBean) {
                if (historyBean == null) {
                    return;
                }
                LogUtils2.logDebug("onItemSelected: historyBean = " + historyBean.contentInput);
                // Restores all three criteria from the entry. refreshSearchViews writes the
                // keyword into the input field, which search() then reads.
                MaterialSearchActivity.this.selectedCategory = historyBean.mCategoryBean;
                MaterialSearchActivity.this.selectedTag = historyBean.mRecommendTagBean;
                MaterialSearchActivity.this.keyword = historyBean.contentInput;
                //刷新界面
                refreshSearchViews();
                //历史记录 --> 搜索
                search(true, false);
            }
        });
    }

    /**
     * 显示推荐标签视图
     */
    private void initRecommendRecycler(List<MaterialRecommendTagBean> list) {
        // Each tag response builds a fresh adapter and layout manager with the same flexbox chip
        // settings as the history list.
        recommendTagAdapter = new BaseRecyclerAdapter<MaterialRecommendTagBean>();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(CoreApplication.getInstance());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        mRvXiaofeiRecommendSet.setLayoutManager(layoutManager);
        XfRecommendTagProvider provider = new XfRecommendTagProvider();
        recommendTagAdapter.setDefaultProvider(provider);
        mRvXiaofeiRecommendSet.setItemAnimator(new DefaultItemAnimator());
        mRvXiaofeiRecommendSet.setAdapter(recommendTagAdapter);
        mRvXiaofeiRecommendSet.setLoadingMoreEnabled(false);
        mRvXiaofeiRecommendSet.setPullRefreshEnabled(false);
        mRvXiaofeiRecommendSet.setNestedScrollingEnabled(false);

        recommendTagAdapter.replaceItems(list);
        // click
        XfRecommendTagProvider getProvider = (XfRecommendTagProvider) recommendTagAdapter.getProviderByType(0);
        getProvider.setClickListener(new XfRecommendTagProvider.RecommendTagClickListener() {
            @Override
            public void onItemClick(int position, MaterialRecommendTagBean recommendTagBean) {
                if (recommendTagBean == null) {
                    return;
                }
                LogUtils2.logDebug("onItemSelected: recommendTagBean = " + recommendTagBean.tagName);
                // Clearing the category and setting the keyword to null makes refreshSearchViews
                // empty the input field, so the search that follows uses the tag alone.
                MaterialSearchActivity.this.selectedCategory = null;
                MaterialSearchActivity.this.selectedTag = recommendTagBean;
                MaterialSearchActivity.this.keyword = null;
                //刷新界面
                refreshSearchViews();
                //推荐查询
                search(false, true);
            }
        });
    }

    private void initListeners() {
        // 刷新搜索条件显示
        refreshSearchViews();
        // focus edit text auto show input
        mEtSearchClick.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput2(MaterialSearchActivity.this, mEtSearchClick);
            }
        }, 200);
        // 监听退格键
        mEtSearchClick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace on an empty field removes one chip per press, tag first and then
                // category. Returning false lets the EditText still handle the key normally.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 如果输入框已经没有内容，按退格键，则删除查询标签，一次按键删除一个
                    if (StringUtils.isEmpty(mEtSearchClick.getText().toString())) {
                        if (selectedTag != null) {
                            selectedTag = null;
                            mTvSearchTagSet.setText("");
                            mTvSearchTagSet.setVisibility(View.GONE);
                        } else if (selectedCategory != null) {
                            selectedCategory = null;
                            mTvSearchCategorySet.setText("");
                            mTvSearchCategorySet.setVisibility(View.GONE);
                        }
                    }
                }
                return false;
            }
        });
        //是否显示清除按钮
        mEtSearchClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(mEtSearchClick.getText().toString())) {
                    mIvDeleteClick.setVisibility(View.GONE);
                } else {
                    mIvDeleteClick.setVisibility(View.VISIBLE);
                }
            }
        });

        // The IME search key runs a plain search. Returning false keeps the editor's default
        // handling.
        mEtSearchClick.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search(false, false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Touching the input field or either chip leaves result mode through resetSearchState
        // without changing the criteria. Returning false lets the touch continue, so clicks still
        // reach the field.
        mEtSearchClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetSearchState();
                return false;
            }
        });
        mTvSearchCategorySet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetSearchState();
                return false;
            }
        });
        mTvSearchTagSet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetSearchState();
                return false;
            }
        });
        mFlRootSet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        mNestedScrollViewRootSet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }


    /**
     * Hides both result panels, syncs the clear icon with the input text, and restores searchHint
     * so the next button press searches instead of cancelling. The criteria are left as they are.
     */
    private void resetSearchState() {
        mLlSearchNoResultSet.setVisibility(View.GONE);
        mLlSearchResultRootSet.setVisibility(View.GONE);
        if (StringUtils.isEmpty(mEtSearchClick.getText().toString())) {
            mIvDeleteClick.setVisibility(View.GONE);
        } else {
            mIvDeleteClick.setVisibility(View.VISIBLE);
        }
        mTvSearchActionClick.setText(searchHint);
    }

    private void refreshSearchViews() {
        // A chip is shown only when its bean exists and has a non-empty name. A bean with a blank
        // name stays selected, and can still be sent by search(), while its chip is hidden.
        if (null != selectedCategory && !StringUtils.isEmpty(selectedCategory.categoryName)) {
            mTvSearchCategorySet.setText(selectedCategory.categoryName);
            mTvSearchCategorySet.setVisibility(View.VISIBLE);
        } else {
            mTvSearchCategorySet.setVisibility(View.GONE);
        }
        if (null != selectedTag && !StringUtils.isEmpty(selectedTag.tagName)) {
            mTvSearchTagSet.setText("#" + selectedTag.tagName + "#");
            mTvSearchTagSet.setVisibility(View.VISIBLE);
        } else {
            mTvSearchTagSet.setVisibility(View.GONE);
        }
        // A null or empty keyword clears the input field. Otherwise the keyword is written into
        // the field with the cursor placed after its last character.
        if (!StringUtils.isEmpty(keyword)) {
            mEtSearchClick.setText(keyword);
            mEtSearchClick.setSelection(keyword.length());
            mIvDeleteClick.setVisibility(View.VISIBLE);
        } else {
            mEtSearchClick.setText("");
            mIvDeleteClick.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        //默认
        categories.add(new MaterialCategoryBean("图文", ""));
        categories.add(new MaterialCategoryBean("文章", ""));
        categories.add(new MaterialCategoryBean("小视频", ""));
        categories.add(new MaterialCategoryBean("音频", ""));
        categories.add(new MaterialCategoryBean("我的收藏", ""));

        if (null == categories || categories.isEmpty()) {
            return;
        }
        //清除缓存
        fragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            MaterialCategoryBean bean = categories.get(i);
            //Tabs
            tabEntities.add(new TabEntity(bean.categoryName));
            //Fragments
            MaterialSearchFragment fragment = MaterialSearchFragment.buildHeader(bean.categoryType);
            fragments.add(fragment);
        }
        //TabLayout
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With the offscreen limit equal to the tab count, ViewPager keeps every page's fragment
        // instead of destroying pages that are off screen.
        mViewPagerMaterial.setOffscreenPageLimit(tabEntities.size());
        mViewPagerMaterial.setAdapter(pagerAdapter);
        mTabLayoutSet.setTabData(tabEntities);
        //默认选择
        selectTab(0);
        mViewPagerMaterial.setCurrentItem(0);
        //Listener
        mViewPagerMaterial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // A page change stops all video, syncs the tab styling, and calls initShade on the new
            // page's fragment. Positions outside the tab range are ignored.
            @Override
            public void onPageSelected(int position) {
                //停止播放视频
                Jzvd.releaseAllVideos();
                // Verify
                if (position < 0 || position >= mTabLayoutSet.getTabCount()) {
                    return;
                }
                //selectTab
                selectTab(position);
                if (fragments != null) {
                    ((MaterialSearchFragment) fragments.get(position)).initShade();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        mTabLayoutSet.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            // The tab is styled first, and the pager moves only for positions within the adapter's
            // page count; the pager's own listener then runs selectTab again.
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
                // verify
                if (position < 0 || position >= pagerAdapter.getCount()) {
                    return;
                }
                mViewPagerMaterial.setCurrentItem(position);
            }
        });
    }

    /**
     * 辅助方法
     */
    private void selectTab(int position) {
        // Out-of-range positions are ignored, which also covers calls made before any tab data is
        // set.
        if (position < 0 || position >= mTabLayoutSet.getTabCount()) {
            return;
        }
        mTabLayoutSet.setCurrentTab(position);
        //tabLayout的文字逻辑处理
        updateTabTextSizes(position);
    }

    /**
     * 辅助方法
     */
    private void updateTabTextSizes(int i) {
        // Every tab is first set to 14 text size and the chosen one to 15. With five tabs and i =
        // 2, tabs 0 to 4 go to 14 and tab 2 then goes to 15.
        int count = mTabLayoutSet.getTabCount();
        for (int j = 0; j < count; ++j) {
            unhighlightTab(j);
        }
        //点击的view改变
        highlightTab(i);
    }

    /**
     * 辅助方法
     */
    private void highlightTab(int i) {
        if (mTabLayoutSet != null) {
            mTabLayoutSet.getTitleView(i).setTextSize(15.0F);
        }
    }

    /**
     * 辅助方法
     */
    private void unhighlightTab(int i) {
        if (mTabLayoutSet != null) {
            mTabLayoutSet.getTitleView(i).setTextSize(14.0F);
        }
    }

    /**
     * ----------------------api--------------------------------
     */
    private void loadSearchTags() {
        ((MaterialPresenter) presenter).loadTagRecommend();
    }

    /**
     * ----------------------ResultView--------------------------------
     */
    public void onRequestEnd(MaterialRequestType type) {

    }

    public void handleResult(MaterialRequestType type, Object object) {
        switch (type) {
            case GET_SEARCH_TAG_RECOMMEND:
                // A null payload returns without changing the panel's visibility, while an empty
                // list hides the panel.
                if (object == null) {
                    return;
                }
                List<MaterialRecommendTagBean> list = (List<MaterialRecommendTagBean>) object;

                //没有数据就不显示推荐视图
                if (null == list || list.isEmpty()) {
                    mLlXiaofeiRecommendRootSet.setVisibility(View.GONE);
                    return;
                }
                //显示推荐视图
                mLlXiaofeiRecommendRootSet.setVisibility(View.VISIBLE);
                initRecommendRecycler(list);
                break;
            case GET_SEARCH_LIST_SIZE:
                // The first type with a count above zero wins, in the order picture 0, article 1,
                // video 2, music 3, and 0 is used when none match. For example, counts 0, 0, 3, 1
                // with myFavoriteFlag 1 and favoriteNum 2 give 2 and then 4.
                int selectPosition = 0;
                //图文
                if (null != object) {
                    MaterialListSizeBean bean = (MaterialListSizeBean) object;
                    if (null != bean) {
                        if (bean.materialPictureNum > 0) {
                            selectPosition = 0;
                        } else if (bean.materialArticleNum > 0) {
                            selectPosition = 1;
                        } else if (bean.materialVideoNum > 0) {
                            selectPosition = 2;
                        } else if (bean.materialMusicNum > 0) {
                            selectPosition = 3;
                        }
                        if (1 == myFavoriteFlag && bean.favoriteNum > 0) {
                            selectPosition = 4;
                        }
                    }
                }
                showResult(selectPosition);
                break;
            default:
                break;
        }
    }

    public void handleFailure(MaterialRequestType type, int errCode, String msg) {
        // Every failure except the tag request shows a message, using the server's text when
        // present and a generic service error otherwise. A failed count still calls showResult(0),
        // so the fragments receive their parameters.
        if (type != MaterialRequestType.GET_SEARCH_TAG_RECOMMEND) {
            if (!StringUtils.isEmpty(msg)) {
                ToastUtils.cancel(getBaseContext(), msg, true);
            } else {
                ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
            }
        }
        switch (type) {
            case GET_SEARCH_TAG_RECOMMEND:
                mLlXiaofeiRecommendRootSet.setVisibility(View.GONE);
                break;
            case GET_SEARCH_LIST_SIZE:
                showResult(0);
                break;
            default:
                break;
        }

    }

    /**
     * ----------------------override--------------------------------
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    protected MaterialPresenter updateUnreadBadge() {
        // The presenter gets this activity both wrapped in a ContextHolder and as its result view.
        MaterialPresenter presenter = new MaterialPresenter(new ContextHolder(this), this);
        return presenter;
    }

    public void onPresenterAttached(MaterialPresenter presenter) {

    }

    public void onRequestStart(MaterialRequestType type) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material_search;
    }

    @OnClick(R.id.mIvDeleteClick)
    public void onClickClearEditText() {
        // Clears both chips, their criteria and the input text, but leaves the result panels as
        // they are. Setting empty text fires the text watcher, which hides this icon.
        selectedCategory = null;
        selectedTag = null;
        mTvSearchCategorySet.setText("");
        mTvSearchCategorySet.setVisibility(View.GONE);
        mTvSearchTagSet.setText("");
        mTvSearchTagSet.setVisibility(View.GONE);
        mEtSearchClick.setText("");
    }

    @OnClick(R.id.mEtSearchClick)
    public void onClickEditText() {
        showKeyboard();
    }

    private void showKeyboard() {
        // Focusability is turned back on here because hideKeyboard turns it off.
        mEtSearchClick.setFocusable(true);
        mEtSearchClick.setFocusableInTouchMode(true);
        mEtSearchClick.requestFocus();
        mEtSearchClick.findFocus();
        DisplayUtils.showSoftInput2(this, mEtSearchClick);
    }


    private void hideKeyboard() {
        // Turning off focus keeps the field from taking input again until onClickEditText calls
        // showKeyboard.
        mEtSearchClick.setFocusable(false);
        DisplayUtils.hideSoftInputFromActivity(this);
    }

    @OnClick(R.id.mIvHeaderBackClick)
    public void onClickBackUp() {
        handleBackPress();
    }

    @OnClick(R.id.mTvSearchActionClick)
    public void onClickSearch() {
        // In result mode the label equals cancelText and the press only resets the view; in any
        // other mode it starts a plain search.
        if (StringUtils.equals(mTvSearchActionClick.getText().toString(), cancelText)) {
            resetSearchState();
        } else {
            search(false, false);
        }
    }

    @OnClick(R.id.mLlClearHistoryClick)
    public void onClickClearSearchHistory() {
        //提示框，是否删除本地记录
        DialogFragmentHelper.showAlertNew(
                MaterialSearchActivity.this,
                getString(R.string.string_alert_warm_dialog),
                getString(R.string.string_material_confirm_to_delete_history),
                getString(R.string.string_cancel_dialog),
                "删除",
                "delete_search_history",
                true,
                new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming clears the in-memory list, the adapter, the visible section
                        // and the stored history, in that order.
                        historyList.clear();
                        historyAdapter.replaceItems(historyList);
                        mLlSearchHistoryRootSet.setVisibility(View.GONE);
                        //清除本地缓存
                        MaterialHistoryStore.clearHistory();
                        ToastUtils.cancel(getBaseContext(), getString(R.string.string_material_delete_history), true);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press ends here and the screen stays as it is.
        if (Jzvd.backPress()) {
            return;
        }
        handleBackPress();
    }

    private void handleBackPress() {
        // The first back press from result mode returns to the search view. Only when neither
        // panel is visible does it hide the keyboard and close the activity.
        if (mLlSearchResultRootSet.getVisibility() == View.VISIBLE || mLlSearchNoResultSet.getVisibility() == View.VISIBLE) {
            resetSearchState();
        } else {
            //隐藏键盘
            DisplayUtils.hideSoftInputFromActivity(this);
            super.onBackPressed();
        }
    }

    private void search(boolean historySearch, boolean recommendSearch) {
        this.historySearch = historySearch;
        this.recommendSearch = recommendSearch;
        // search() needs at least one of a trimmed keyword, a category or a tag. A keyword made
        // only of spaces counts as empty.
        String contentInput = mEtSearchClick.getText().toString().trim();

        //双重判断
        if (StringUtils.isEmpty(contentInput) && null == selectedCategory && null == selectedTag) {
            ToastUtils.cancel(this, getString(R.string.string_material_no_search_content), true);
            return;
        }

        //build parmas
        Map<String, String> paramMap = new HashMap<>();
        //分类
        if (null != selectedCategory && !StringUtils.isEmpty(selectedCategory.id)) {
            paramMap.put("materialCategoryId", selectedCategory.id);
            paramMap.put("paramMaterialCategoryName", selectedCategory.categoryName);
        }
        //标签
        if (null != selectedTag && !StringUtils.isEmpty(selectedTag.id)) {
            paramMap.put("materialTagId", selectedTag.id);
            paramMap.put("paramMaterialTagName", selectedTag.tagName);
        }
        // 我的
        paramMap.put("isMyFavorite", "0");
        // 关键字
        paramMap.put("content", contentInput);
        //查询
        ((MaterialPresenter) presenter).countSearchResults(paramMap);
    }

    /**
     * The keyword is read again from the field and saved to history before the result panel is
     * shown and the label switches to cancelText.
     */
    private void showResult(int position) {
        String contentInput = mEtSearchClick.getText().toString().trim();
        //隐藏键盘
        hideKeyboard();
        //保存历史
        saveHistory(selectedCategory, selectedTag, contentInput);
        //显示结果界面
        mLlSearchNoResultSet.setVisibility(View.GONE);
        mIvDeleteClick.setVisibility(View.GONE);
        mLlSearchResultRootSet.setVisibility(View.VISIBLE);
        mTvSearchActionClick.setText(cancelText);
        // 参数
        Map<String, String> paramMap = new HashMap<>();
        // 分类
        if (null != selectedCategory && StringUtils.isNotEmpty(selectedCategory.id)) {
            paramMap.put("materialCategoryId", selectedCategory.id);
            paramMap.put("paramMaterialCategoryName", selectedCategory.categoryName);
        }
        // 标签
        if (null != selectedTag && StringUtils.isNotEmpty(selectedTag.id)) {
            paramMap.put("materialTagId", selectedTag.id);
            paramMap.put("paramMaterialTagName", selectedTag.tagName);
        }
        //关键字
        paramMap.put("content", contentInput);
        //刷新+ 维护Fragment 查询条件
        for (int i = 0; i < fragments.size(); i++) {
            BaseMVPFragment fragment = fragments.get(i);
            if (null == fragment) {
                continue;
            }
            if (!(fragment instanceof MaterialSearchFragment)) {
                continue;
            }
            //类型
            String type = "";
            if (i == 0) {
                type = "0";
            } else if (i == 1) {
                type = "1";
            } else if (i == 2) {
                type = "3";
            } else if (i == 3) {
                type = "2";
            }
            if (i == fragments.size() - 1) {
                paramMap.put("isMyFavorite", "1");
                paramMap.remove("materialType");
            } else {
                paramMap.put("isMyFavorite", "0");
                paramMap.put("materialType", type);
            }
            //设置参数
            ((MaterialSearchFragment) fragment).setParams(paramMap);
        }
        //自动刷新
        if (fragments != null) {
            // initShade is called directly only when the page is already current, because
            // setCurrentItem on the current page does not fire onPageSelected; for any other page
            // the pager listener calls it.
            if (position == mTabLayoutSet.getCurrentTab()) {
                ((MaterialSearchFragment) fragments.get(position)).initShade();
            }
        }
        selectTab(position);
        mViewPagerMaterial.setCurrentItem(position);
    }

    /*
     **保存关键字
     */
    private void saveHistory(MaterialCategoryBean category, MaterialRecommendTagBean recommend, String keyword) {
        //初始化缓存
        if (null == historyList) {
            historyList = new ArrayList<>();
        }
        //封装
        MaterialHistoryBean historyBean = new MaterialHistoryBean(category, recommend, keyword);
        LogUtils2.logDebug("saveHistoryToLocal: all =" + JsonUtil.toJson(historyList));
        LogUtils2.logDebug("saveHistoryToLocal: contains = " + historyList.contains(historyBean));
        //查重
        if (historyList.contains(historyBean)) {
            historyList.remove(historyBean);
        }
        //插入到第一条
        historyList.add(0, historyBean);
        //最多保存10条
        if (historyList.size() > 10) {
            historyList = historyList.subList(0, 10);
        }
        //写入本地缓存
        MaterialHistoryStore.saveHistory(historyList);
        //刷新
        historyAdapter.replaceItems(historyList);
        mLlSearchHistoryRootSet.setVisibility(View.VISIBLE);
    }
}
