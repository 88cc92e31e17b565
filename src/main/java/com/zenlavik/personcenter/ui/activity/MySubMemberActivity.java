package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.TabEntity;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MySubMemberSearchProvider;
import com.zenlavik.personcenter.ui.fragment.MySubMemberFragment;
import com.zenlavik.personcenter.ui.fragment.SubMemberActionHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.WeakHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的会员页
 */
public class MySubMemberActivity extends BaseMVPActivity implements ResultView, BKRecyclerView.LoadingListener {

    @BindView(6800)
    TextView mTvConNameSet;
    @BindView(6354)
    RelativeLayout mRlMoreClick;
    @BindView(7029)
    TextView mTvMyLevelSubMemberSet;
    @BindView(7274)
    TextView mTvSubMemberAllSet;
    @BindView(7275)
    TextView mTvSubMemberPurchaseYetSet;
    @BindView(6587)
    CommonTabLayout mTabLayoutSet;
    @BindView(7541)
    RelativeLayout mRlHeadContainer;
    @BindView(5770)
    LinearLayout mLlSearchContainerSet;
    @BindView(5015)
    EditText mEtSearchClick;
    @BindView(5261)
    ImageView mIvCancelClick;
    @BindView(6244)
    BKRecyclerView mRecyclerViewSearchRueslt;
    @BindView(7047)
    TextView mTvNoSearchResultSet;
    @BindView(5774)
    LinearLayout mLlSearchResultSet;
    @BindView(7193)
    TextView mTvPurchaseNoSet;
    @BindView(7478)
    View mViewPurchaseNoSet;
    @BindView(7479)
    View mViewPurchaseYetSet;
    @BindView(7194)
    TextView mTvPurchaseYetSet;
    @BindView(7468)
    ViewPager mViewPager;
    @BindView(5305)
    ImageView mIvBackClick;
    @BindView(5222)
    ImageView mIvSearchClick;
    @BindView(7236)
    TextView mTvSearchActionClick;
    @BindView(7238)
    TextView mTvSearchAdvancedClick;
    @BindView(7326)
    TextView mTvTitleSet;
    @BindView(5375)
    ImageView mIvRedDotSet;


    private List<BaseMVPFragment> fragments;

    @Override
    protected String getTitleText() {
        return "我的会员";
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    private LinearLayoutManager layoutManager;
    BaseRecyclerAdapter<MySubMemberBean.SubInfoBean> searchAdapter;

    private String conName;
    private String allCount;
    private String purchasedCount;
    private String myLevel;
    private final int searchType = 0;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public static void startActivity(Activity activity, String conId, String level) {
        startActivity(activity, conId, level, 0);
    }

    public static void startActivity(Activity activity, String conId, String level, int currentTab) {
        Intent intent = new Intent(activity, MySubMemberActivity.class);
        intent.putExtra("CON_ID_STR", conId);
        intent.putExtra("LEVEL_STR", level);
        intent.putExtra("PAGE_STR", currentTab);
        activity.startActivity(intent);
    }

    private int pageIndex = 1;
    private String conId = "";
    public String level = "";
    private int currentTab = 0;
    private String lastKeyword = "";
    private String searchKeyword = "";

    @Override
    protected void initData() {
        conId = getIntent().getStringExtra("CON_ID_STR");
        level = getIntent().getStringExtra("LEVEL_STR");
        currentTab = getIntent().getIntExtra("PAGE_STR", 0);

        fragments = new ArrayList<>();
        updateUnreadBadge();
        mIvSearchClick.setImageResource(R.mipmap.search);
        mTvTitleSet.setText(getString(R.string.str_my_sub_member));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("unread");
        intentFilter.addAction("index");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(messageReceiver2, intentFilter);

        tabEntities.add(new TabEntity("已购买(" + 0 + ")"));
        tabEntities.add(new TabEntity("未购买(" + 0 + ")"));
        mTabLayoutSet.setTabData(tabEntities);

        fragments.add(MySubMemberFragment.newInstance(conId, level, "1"));
        fragments.add(MySubMemberFragment.newInstance(conId, level, "0"));
        ViewPagerFragmentAdapter mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);
        mTabLayoutSet.setCurrentTab(currentTab);
        mTabLayoutSet.notifyDataSetChanged();
        mViewPager.setCurrentItem(currentTab);

        //监听ViewPager切换
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < mTabLayoutSet.getTabCount()) {
                    mTabLayoutSet.setCurrentTab(position);
                }
            }
        });
        mTabLayoutSet.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        initSearchList();
        mEtSearchClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString().trim();
                if (StringUtils.isEmpty(searchKeyword)) {
                    showLoadingState(false);
                    mTvSearchActionClick.setText(getString(R.string.str_my_member_cancel));
                } else {
                    mTvSearchActionClick.setText(getString(R.string.str_my_member_search));
                }
            }
        });
        mEtSearchClick.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });
        mTvNoSearchResultSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        mLlSearchResultSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @OnClick({5015, 5261, 7236, 7238})
    public void onClickSearchTitle(View view) {
        int id = view.getId();
        if (id == R.id.et_search_click) {
            mEtSearchClick.findFocus();
            DisplayUtils.showSoftInput2(CoreApplication.getInstance(), mEtSearchClick);
        } else if (id == R.id.iv_cancel_click) {
            mEtSearchClick.setText("");
            mLlSearchResultSet.setVisibility(View.GONE);
            mTvNoSearchResultSet.setText("");
        } else if (id == R.id.tv_search_action_click) {
            DisplayUtils.hideSoftInputFromActivity(this);
            if (StringUtils.equals(mTvSearchActionClick.getText().toString(), getString(R.string.str_my_member_cancel))) {
                hideSearchContainer();
            } else {
                doSearch();//搜索功能
            }
        } else if (id == R.id.tv_search_advanced_click) {
            SearchAdvancedActivity.startActivity(this, searchType, conId, level);
        }
    }

    BroadcastReceiver messageReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "unread")) {
                updateUnreadBadge();
            } else if (TextUtils.equals(action, "index")) {
                finish();
            }
        }
    };

    /**
     * 更新未读消息徽章
     */
    private void updateUnreadBadge() {
        if (mIvRedDotSet == null) {
            return;
        }
        int unReadCount = (int) SpUtils.get("Trgf_sp_file", getApplicationContext(), "unread_count", 0);
        if (unReadCount <= 0) {
            mIvRedDotSet.setVisibility(View.GONE);
        } else {
            mIvRedDotSet.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({5305, 5222, 6354})
    public void onClickTitle(View view) {
        int id = view.getId();
        if (id == R.id.iv_header_back) {
            finish();
        } else if (id == R.id.iv_action_click) {
            mRlHeadContainer.setVisibility(View.INVISIBLE);
            mLlSearchContainerSet.setVisibility(View.VISIBLE);
            mTvNoSearchResultSet.setText("");
            mEtSearchClick.findFocus();
            DisplayUtils.showSoftInput2(CoreApplication.getInstance(), mEtSearchClick);
        } else if (id == R.id.rl_more_click) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("more"));
        }
    }

    private void hideSearchContainer() {
        if (mLlSearchContainerSet.getVisibility() == View.VISIBLE) {
            mLlSearchContainerSet.setVisibility(View.GONE);
            mRlHeadContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == searchType && resultCode == RESULT_OK && data.getBooleanExtra("RESULT_STRING", true)) {
            hideSearchContainer();
        }
    }

    private void initSearchList() {
        searchAdapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(CoreApplication.getInstance());
        mRecyclerViewSearchRueslt.setLayoutManager(layoutManager);
        searchAdapter.setDefaultProvider(new MySubMemberSearchProvider());
        mRecyclerViewSearchRueslt.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewSearchRueslt.setHasFixedSize(true);
        mRecyclerViewSearchRueslt.setAdapter(searchAdapter);
        mRecyclerViewSearchRueslt.setLoadingMoreEnabled(false);
        mRecyclerViewSearchRueslt.setPullRefreshEnabled(false);
        searchAdapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        searchAdapter.setEmptyCallback(null);
        ((MySubMemberSearchProvider) searchAdapter.getProviderByType(0)).setClickListener(new MySubMemberSearchProvider.OnSubMemberSearchClickListener() {
            @Override
            public void onSearchMemberClick(MySubMemberBean.SubInfoBean subInfoBean) {
                SubMemberActionHelper.showActions(MySubMemberActivity.this, subInfoBean);
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * 加载信息
     */
    private void doSearch() {
        UmengAnalytics.onEventWithMap(this, "search_userid", ParamsBuilder.build(new String[]{"source"}, new String[]{"search_userid"}));
        pageIndex = 1;
        requestSearch(pageIndex);
    }


    private void requestSearch(int pageIndex_) {
        searchKeyword = mEtSearchClick.getText().toString();
        if (!StringUtils.isEmpty(searchKeyword)) {
            ((PersonCenterPresenter) presenter).searchSubMember(searchKeyword);
            lastKeyword = searchKeyword;
        }
    }

    public void showLoading(PersonCenterRequest personCenterRequest) {
        showLoadingState(true);
    }

    public void hideLoading(PersonCenterRequest personCenterRequest) {
        showLoadingState(false);
    }

    @Override
    public void onRequestFinished(Object targetRequest) {
        showLoading((PersonCenterRequest) targetRequest);
    }

    @Override
    public void onLoadSuccess(Object targetRequest) {
        hideLoading((PersonCenterRequest) targetRequest);
    }

    @Override
    public void onDataReceived(Object targetRequest, Object result) {
        PersonCenterRequest request = (PersonCenterRequest) targetRequest;
        switch (request) {
            case SEARCH_SUB_MEMBER:
                handleSearchEvent(request, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mLlSearchContainerSet.getVisibility() == View.VISIBLE) {
            mLlSearchContainerSet.setVisibility(View.GONE);
            mRlHeadContainer.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadError(Object targetRequest, int code, String error) {
        PersonCenterRequest request = (PersonCenterRequest) targetRequest;
        switch (request) {
            case SEARCH_SUB_MEMBER:
                handleSearchError(request, code, error);
                break;
            default:
                break;
        }
    }

    protected PersonCenterPresenter createPersonCenterPresenter() {
        return new PersonCenterPresenter(new com.renbeto.core.net.ContextHolder(this), this);
    }

    public void handleSearchEvent(PersonCenterRequest request, Object result) {
        switch (request) {
            case SEARCH_SUB_MEMBER:
                if (mRecyclerViewSearchRueslt == null) {
                    return;
                }
                MySubMemberBean.SubInfoBean data_ = (MySubMemberBean.SubInfoBean) result;
                if (data_ == null || StringUtils.isEmpty(data_.conId)) {
                    mLlSearchResultSet.setVisibility(View.GONE);
                    mTvNoSearchResultSet.setText(R.string.string_no_search_result);
                    return;
                }
                showSearchResult(data_);
                break;
            default:
                break;
        }

    }

    private void showSearchResult(MySubMemberBean.SubInfoBean data_) {
        List<MySubMemberBean.SubInfoBean> searchResults = new ArrayList<>();
        searchResults.add(data_);
        mLlSearchResultSet.setVisibility(View.VISIBLE);
        mTvNoSearchResultSet.setText("");

        if (pageIndex == 1) {
            searchAdapter.replaceItems(searchResults);
            mRecyclerViewSearchRueslt.scrollToPosition(0);
            if (!searchResults.isEmpty()) {
                if (searchResults.get(0).isPurchased == 0) {
                    mTvPurchaseYetSet.setText("已购买(0)");
                    mTvPurchaseYetSet.setTextColor(ColorUtil.getCompatColor(this, R.color.text_color_2));
                    mViewPurchaseYetSet.setVisibility(View.GONE);
                    mTvPurchaseNoSet.setText("未购买(1)");
                    mTvPurchaseNoSet.setTextColor(ColorUtil.getCompatColor(this, R.color.text_color_1));
                    mViewPurchaseNoSet.setVisibility(View.VISIBLE);
                } else {
                    mTvPurchaseYetSet.setText("已购买(1)");
                    mTvPurchaseYetSet.setTextColor(ColorUtil.getCompatColor(this, R.color.text_color_1));
                    mViewPurchaseYetSet.setVisibility(View.VISIBLE);
                    mTvPurchaseNoSet.setText("未购买(0)");
                    mTvPurchaseNoSet.setTextColor(ColorUtil.getCompatColor(this, R.color.text_color_2));
                    mViewPurchaseNoSet.setVisibility(View.GONE);
                }

            }
        } else {
            if (!searchResults.isEmpty()) {
                if (!StringUtils.equals(searchKeyword, lastKeyword)) {
                    searchAdapter.appendItems(searchResults);
                } else {
                    searchAdapter.replaceItems(searchResults);
                }
            }
        }
    }

    public void handleSearchError(PersonCenterRequest request, int code, String error) {
        switch (request) {
            case SEARCH_SUB_MEMBER:
                if (mRecyclerViewSearchRueslt == null) {
                    return;
                }
                if (pageIndex == 1) {
                    searchAdapter.showError();
                }
                break;
            default:
                break;
        }
    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterAttached((PersonCenterPresenter) presenter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_sub_member;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(messageReceiver2);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPersonCenterPresenter();
    }


    public void updateTabCounts(String conId, String conNameId, int memberCount, int subPurchaseCount, int myLevelValue) {
        if (mTabLayoutSet != null && mTabLayoutSet.getTabCount() > 1) {
            mTabLayoutSet.getTitleView(0).setText("已购买(" + subPurchaseCount + ")");
            mTabLayoutSet.getTitleView(1).setText("未购买(" + (memberCount - subPurchaseCount) + ")");
        }
        this.conName = conId;
        this.allCount = memberCount + "";
        this.purchasedCount = subPurchaseCount + "";
        this.myLevel = myLevelValue + "";

        mTvConNameSet.setText(TextMaskUtils.maskNameMedium(this.conName, conNameId));
        mTvSubMemberAllSet.setText(allCount);
        mTvSubMemberPurchaseYetSet.setText(purchasedCount);
        mTvMyLevelSubMemberSet.setText(myLevel);
    }


}
