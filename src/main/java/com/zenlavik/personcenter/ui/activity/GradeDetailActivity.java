/*
 * Shows a list of equity items, passed in as JSON extras, in two linked views: a horizontal tab
 * strip (a RecyclerView) and a ViewPager with one GradeDetailFragment per item. initData parses
 * the extras and finds the index of the clicked item, then sizes the pager and builds the strip
 * before the pages. Swipes, tab taps and a delayed first call all go through selectPosition. That
 * method moves the page indicator, sets the IS_TAG_SELECTED flags, redraws the strip and scrolls
 * it. The header buttons fetch rule images to show, or open the customer-service page, which needs
 * a stored login token.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CommonRuleBean;
import com.zenlavik.common.ui.activity.RuleImageCommonActivity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.layoutManager.HorScrollLinearLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.model.bean.PersonalEquityBean;
import com.zenlavik.personcenter.model.bean.PersonalMenuRuleBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.GradeNameListProvider;
import com.zenlavik.personcenter.ui.fragment.GradeDetailFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员权益 Activity
 */
public class GradeDetailActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R2.id.iv_header_back_click)
    ImageView ivHeaderBackClick;
    @BindView(R2.id.tv_header_rule_click)
    TextView tvHeaderRuleClick;
    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerView;
    @BindView(R2.id.viewPager)
    ViewPager mViewPager;
    @BindView(R2.id.leftClickView)
    View mViewLeft;
    @BindView(R2.id.rl_vp_root)
    RelativeLayout rlVpRoot;
    @BindView(R2.id.page_indicator)
    PageIndicatorView pageIndicator;
    @BindView(R2.id.gallery_viewpager_layout)
    RelativeLayout galleryViewpagerLayout;

    /**
     * Stays null when the list extra is absent or empty. In that case initData builds no views, so
     * recyclerAdapter, layoutManager and fragments stay null as well.
     */
    private List<PersonalEquityBean.EquityInfoVOListBean> equityList;
    /**
     * The index shared by the pager, the tab strip and the indicator. It stays 0 when no list
     * element equals the clicked bean, and applyTitle clamps it into range.
     */
    private int currentPosition;
    private BaseRecyclerAdapter recyclerAdapter;
    private RecyclerView.SmoothScroller smoothScroller;
    private List<BaseMVPFragment> fragments;
    private HorScrollLinearLayoutManager layoutManager;
    /**
     * Matched against list elements with equals, so the match depends on how EquityInfoVOListBean
     * defines equality.
     */
    private PersonalEquityBean.EquityInfoVOListBean clickedEquity;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gradle_detail;
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object result) {
        switch (request) {
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int errCode, String errMsg) {
        // Shows errMsg, or the generic service-error text when errMsg fails the StringUtils.isEmpty check.
        if (!StringUtils.isEmpty(errMsg)) {
            ToastFacade.show(errMsg);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        switch (request) {
            default:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        // Hides the base class header, because the layout has its own back and rule views, which
        // are bound above.
        getHeader().headerLayout.setVisibility(View.GONE);
        //接收数据并赋值
        if (getIntent().hasExtra("STRING_DATA_LIST")) {
            String listStr = getIntent().getStringExtra("STRING_DATA_LIST");
            if (StringUtils.isNotEmpty(listStr)) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds EquityInfoVOListBean elements for the list.
                Type list = new TypeToken<List<PersonalEquityBean.EquityInfoVOListBean>>() {
                }.getType();
                equityList = GsonUtils.fromJsonToList(listStr, list);
            }
        }
        //当前点击的权益信息
        if (equityList != null && !equityList.isEmpty()) {
            if (getIntent().hasExtra("STRING_CLICK_BEAN")) {
                String beanStr = getIntent().getStringExtra("STRING_CLICK_BEAN");
                if (StringUtils.isNotEmpty(beanStr)) {
                    clickedEquity = GsonUtils.fromJson(beanStr, PersonalEquityBean.EquityInfoVOListBean.class);
                }
            }
            // The first element that equals the clicked bean wins. If beanStr is missing or
            // matches nothing, the loop sets nothing.
            for (int i = 0; i < equityList.size(); i++) {
                PersonalEquityBean.EquityInfoVOListBean bean = equityList.get(i);
                if (bean != null && bean.equals(clickedEquity)) {
                    currentPosition = i;
                    break;
                }
            }
            // Scrolls so the target item lines up with the start edge of a horizontal list.
            smoothScroller = new LinearSmoothScroller(getBaseContext()) {
                @Override
                protected int getHorizontalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            //按屏幕宽度设置ViewPager宽度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            // Pager width is the screen width minus 24dp and 27dp of side space. For example, a
            // 1080px screen where 1dp is 3px gives 1080 − 72 − 81 = 927px.
            params.width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(24) - DensityUtils.dpToPx(27);
            mViewPager.setLayoutParams(params);
            RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) mViewLeft.getLayoutParams();
            paramsLeft.width = DensityUtils.dpToPx(20);
            mViewLeft.setLayoutParams(paramsLeft);
            // Order matters here. The strip's tap listener reads fragments, which applyTitle
            // fills. Page callbacks call selectPosition, which uses recyclerAdapter and
            // layoutManager, which initRecyclerView creates.
            initRecyclerView();
            applyTitle();
        }
    }

    @OnClick({R2.id.iv_header_back_click, R2.id.tv_header_rule_click})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_header_back_click) {
            finish();
        } else if (i == R.id.tv_header_rule_click) {
            //埋点
            SensorsTracker.trackButtonClickSimple("会员权益规则按钮",
                    "会员权益页", "会员权益页",
                    "", "会员权益", "", "", "");

            // On success, the model is cast to a list of rule beans. A null or empty list opens
            // nothing, and a failure is silently ignored.
            PersonCenterApi.getInstance().getAccountInfo(new ApiCallback() {
                @Override
                protected void onCallSuccess(Object model) {
                    handleRules((List<PersonalMenuRuleBean>) model);
                }

                protected void handleRules(List<PersonalMenuRuleBean> rules) {
                    if (rules != null && !rules.isEmpty()) {
                        List<String> urls = new ArrayList<>();
                        for (PersonalMenuRuleBean item : rules) {
                            // Null items are skipped, but a null imageUrl on a non-null item is
                            // still added.
                            if (item != null) {
                                urls.add(item.imageUrl);
                            }
                        }
                        CommonRuleBean bean = new CommonRuleBean(urls);
                        // The URLs go to the rule screen as the JSON form of a CommonRuleBean.
                        RuleImageCommonActivity.startActivity(GradeDetailActivity.this, GsonUtils.toJson(bean), "规则");
                    }
                }

                @Override
                protected void onCallFail(int errCode, String errMsg) {

                }
            });

        }
    }

    @OnClick(R2.id.iv_float_service_click)
    public void onClickFloatService() {
        setupHeaderViews();
        //点击icon-客服埋点
        SensorsTracker.trackButtonClickSimple("客服",
                "会员权益页", "会员权益页",
                "", "会员权益", "", "", "");
    }

    //------------------------------------------------- 联系客服 ---------------------------------------------------

    public void setupHeaderViews() {
        // A stored token that meets the StringUtils.isEmpty check sends the user to login. Otherwise the service
        // page opens and a "contact" event is reported.
        if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            new ServiceSetUpHelper().navigateToOperatorPage(this);
            // Navigation has already started, so a JSON error only gets reported and does not stop
            // the service page.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("triggerPage", "会员权益");
                jsonObject.put("contactType", "在线客服");
                EventTracker.track("contact", jsonObject);
            } catch (JSONException e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    /**
     * listStr must be the JSON of a list of EquityInfoVOListBean, and beanStr the JSON of one
     * element. A null or empty listStr leaves the screen with no tabs or pages.
     */
    public static void startActivity(Activity from, String listStr, String beanStr) {
        Intent intent = new Intent(from, GradeDetailActivity.class);
        intent.putExtra("STRING_DATA_LIST", listStr);
        intent.putExtra("STRING_CLICK_BEAN", beanStr);
        from.startActivity(intent);
    }

    /**
     * Builds one fragment per item in list order, so a page index, a tab index and a list index
     * all name the same item.
     */
    private void applyTitle() {
        fragments = new ArrayList<>();
        for (int i = 0; i < equityList.size(); i++) {
            fragments.add(GradeDetailFragment.newInstance(equityList.get(i)));
        }
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(viewPagerFragmentAdapter);
        // Guards setCurrentItem and the indicator against an index outside the page range. For
        // example, a size of 0 resets the index to 0.
        if (currentPosition < 0 || currentPosition >= fragments.size()) {
            currentPosition = 0;
        }
        // The current page is set before the listener is added, so this first selection does not
        // reach selectPosition. Marking the first tab is left to the delayed call in
        // initRecyclerView.
        mViewPager.setCurrentItem(currentPosition);
        // Keeps up to 3 pages on each side of the current page alive instead of destroying them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(DensityUtils.dpToPx(18));
        pageIndicator.setCount(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Out-of-range positions are ignored. The whole adapter is redrawn because two items change
     * their selected flag.
     */
    private void selectPosition(int position) {
        if (position >= 0 && equityList != null && position < equityList.size()) {
            //pageIndicator同步
            pageIndicator.setSelection(position);
            currentPosition = position;
            LogUtils2.logError("selectedSubTab: mTabPositionCurr = " + currentPosition);
            // After this loop, exactly one bean, the one at currentPosition, has IS_TAG_SELECTED
            // set to true.
            for (int i = 0; i < equityList.size(); i++) {
                PersonalEquityBean.EquityInfoVOListBean bean = equityList.get(i);
                if (i == currentPosition) {
                    bean.IS_TAG_SELECTED = true;
                } else {
                    bean.IS_TAG_SELECTED = false;
                }
            }
            //更新刷新
            recyclerAdapter.notifyDataSetChanged();
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int positionTarget = currentPosition;
            LogUtils2.logDebug("selectedSubTab: click positionTarget = " + positionTarget);
            LogUtils2.logDebug("selectedSubTab: firstPosition = " + firstPosition + ", last = " + lastPosition);
            // A negative index means no strip items are laid out yet, so there is nothing to
            // scroll.
            if (firstPosition < 0 || lastPosition < 0) {
                return;
            }
            // 所有条目都已可见时无需滚动
            if (firstPosition == 0 && lastPosition >= recyclerAdapter.getItemCount() - 1) {
                return;
            }
            LogUtils2.logDebug("selectedSubTab: poResult = " + position);
            int poResultInt = position;
            if (poResultInt < 0) {
                poResultInt = 0;
            }
            if (poResultInt >= 0 && poResultInt < recyclerAdapter.getItemCount()) {
                int finalPosition = poResultInt;
                // The scroll is posted 30 ms later, not run inline, so it starts after the
                // re-layout queued by notifyDataSetChanged. smoothScrollToPosition only scrolls as
                // far as needed to bring the item into view.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(finalPosition);
                    }
                }, 30);
            }
        }
    }

    private void initRecyclerView() {
        recyclerAdapter = new BaseRecyclerAdapter();
        layoutManager = new HorScrollLinearLayoutManager(getApplicationContext(), 200);
        //设置为横向滚动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        recyclerAdapter.setDefaultProvider(new GradeNameListProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The strip's own size does not depend on its contents, so adapter changes need no
        // re-measure of the RecyclerView.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(recyclerAdapter);
        //关闭下拉刷新和上拉加载更多
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLoadingListener(null);
        recyclerAdapter.setEmptyTopSpace(true);
        recyclerAdapter.setErrorClickListener(null);
        recyclerAdapter.setEmptyCallback(null);
        //type为0的provider
        ((GradeNameListProvider) recyclerAdapter.getProviderByType(0)).setListener(new GradeNameListProvider.GradeNameItemClickListener() {
            @Override
            public void onItemClick(int position, PersonalEquityBean.EquityInfoVOListBean bean) {
                LogUtils2.logError("onClickItem: position = " + position);
                // Tapping a different tab runs selectPosition twice. It runs once here, then again
                // through onPageSelected when setCurrentItem changes the page.
                selectPosition(position);
                if (position >= 0 && position < fragments.size()) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });

        // Items are loaded only after the tap listener is wired, so the first bound rows already
        // respond to taps.
        recyclerAdapter.replaceItems(equityList);
        // The 100 ms delay gives the strip a layout pass, so the visible-position checks in
        // selectPosition see real indexes. By then, applyTitle has also run and filled fragments.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectPosition(currentPosition);
            }
        }, 100);
    }
}
