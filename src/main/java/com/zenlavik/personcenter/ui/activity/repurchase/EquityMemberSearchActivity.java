/*
 * A screen that searches members in one of two ways: by the number typed into the edit field, or
 * by three yes/no filters (activation, order and referee). It asks PersonCenterPresenter for pages
 * of 10 rows and lists them in a BKRecyclerView. Every new search goes through applyTitle, which
 * resets to page 1, while onLoadMore moves to the next page. requestPage reads isSearchByContactNo
 * and the three status strings to build the request. Results come back through the ResultView
 * callbacks into handleSuccess and handleError, which compare pageNum with firstPage to choose
 * between replacing and appending rows. The action button's label is also state: onClickSearch
 * reads it to decide whether to cancel or search.
 */
package com.zenlavik.personcenter.ui.activity.repurchase;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.repurchase.EquityMemberBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.repurchase.EquityMemberProvider;
import com.zenlavik.personcenter.ui.activity.CheckMemberOrderActivity;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能：搜索权益会员
 */
public class EquityMemberSearchActivity extends BaseMVPActivity implements ResultView, BKRecyclerView.LoadingListener {

    @BindView(R.id.tv_search_con_no_action_click)
    TextView mTvSearchConNoActionClick;
    @BindView(R.id.iv_delete_click)
    ImageView mIvDeleteClick;
    @BindView(R.id.tv_search_con_no_click)
    TextView mTvSearchConNoClick;
    @BindView(R.id.ll_search_by_con_no_root_set)
    LinearLayout mLlSearchByConNoRootSet;
    @BindView(R.id.iv_activate_yes_set)
    ImageView mIvActivateYesSet;
    @BindView(R.id.ll_activate_yes_click)
    LinearLayout mLlActivateYesClick;
    @BindView(R.id.iv_activate_no_set)
    ImageView mIvActivateNoSet;
    @BindView(R.id.ll_activate_no_click)
    LinearLayout mLlActivateNoClick;
    @BindView(R.id.iv_order_yes_set)
    ImageView mIvOrderYesSet;
    @BindView(R.id.ll_order_yes_click)
    LinearLayout mLlOrderYesClick;
    @BindView(R.id.iv_order_no_set)
    ImageView mIvOrderNoSet;
    @BindView(R.id.ll_order_no_click)
    LinearLayout mLlOrderNoClick;
    @BindView(R.id.iv_refee_yes_set)
    ImageView mIvRefeeYesSet;
    @BindView(R.id.ll_refee_yes_click)
    LinearLayout mLlRefeeYesClick;
    @BindView(R.id.iv_refee_no_set)
    ImageView mIvRefeeNoSet;
    @BindView(R.id.ll_refee_no_click)
    LinearLayout mLlRefeeNoClick;
    @BindView(R.id.tv_cancel_advances_action_click)
    TextView mTvCancelAdvancesActionClick;
    @BindView(R.id.tv_search_advance_click)
    TextView mTvSearchAdvancesClick;
    @BindView(R.id.tv_advanced_condition_set)
    TextView mTvAdvancedConditionSet;
    @BindView(R.id.ll_search_advanced_root_set)
    LinearLayout mLlSearchAdvancedRootSet;
    @BindView(R.id.recyclerView)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.ll_no_search_result_set)
    LinearLayout mLlNoSearchResultSet;
    @BindView(R.id.ll_condition_root_set)
    LinearLayout mLlConditionRootSet;
    @BindView(R.id.ll_search_container_set)
    LinearLayout mLlSearchContainerSet;
    @BindView(R.id.tv_search_advanced_click)
    TextView mTvSearchAdvancedClick;

    @BindView(R.id.et_search_click)
    EditText mEtSearchClick;
    /**
     * Holds ResultDataBean rows drawn by the default EquityMemberProvider; renderResults replaces
     * its items for page 1 and appends them for later pages.
     */
    BaseRecyclerAdapter<EquityMemberBean.ResultDataBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page currently requested. onLoadMore increments it before sending, and handleError
     * decrements it if that load-more fails, so it names the last page loaded or in flight.
     */
    private int pageNum = 1;
    /**
     * Compared with pageNum in every callback to tell a first-page search from a load-more.
     */
    private final int firstPage = 1;
    //true联系人搜索   false高级筛选
    private boolean isSearchByContactNo = true;
    //填充条件
    private String activateStatus = "", orderStatus = "", refereeStatus = "";

    /**
     * Starts the screen with no extras, so every search begins from an empty field.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EquityMemberSearchActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_equity_member_search;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        // The shared header is hidden, so the null title from getTitleText is never displayed.
        getHeader().headerLayout.setVisibility(View.GONE);
        //弹出键盘
        mEtSearchClick.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Focus and the soft keyboard are requested in a Runnable posted 200 ms later, not
                // directly inside initData.
                mEtSearchClick.findFocus();
                mEtSearchClick.requestFocus();
                DisplayUtils.showSoftInput2(EquityMemberSearchActivity.this, mEtSearchClick);
            }
        }, 200);
        setupHeaderViews();
        //初始化Recyclerview
        initRecyclerView();
    }

    private void setupHeaderViews() {
        mEtSearchClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace-only input counts as empty. The label set below is what
                // onClickSearch later compares to choose between finishing the screen and
                // searching.
                String searchContent = s.toString().trim();
                if (StringUtils.isEmpty(searchContent)) {
                    // Clearing the field also hides the loading shade.
                    setShadeVisible(false);
                    mTvSearchConNoActionClick.setText(getString(R.string.str_my_member_cancel));
                } else {
                    mTvSearchConNoActionClick.setText(getString(R.string.str_my_member_search));
                }
            }
        });

        mEtSearchClick.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils2.logError("onEditorAction: ---------------");
                    resetSearch();
                }
                return false;
            }
        });
    }

    /**
     * 从第一页重新查询
     */
    private void applyTitle() {
        // Every new search starts again at page 1, so renderResults replaces the list instead of
        // appending to it.
        pageNum = firstPage;
        requestPage(pageNum);
    }

    private void requestPage(int page) {
        Map<String, String> params = new HashMap<>();
        // The flag is set to true only by resetSearch and to false only by the advanced confirm
        // click, so the request follows the last search action taken.
        if (isSearchByContactNo) {
            params.put("receiverConNo", mEtSearchClick.getText().toString());
        } else {
            // Unselected filters are sent as empty strings. For example, choosing only "activated"
            // sends isActivate "1", isOrder "" and isReferee "".
            params.put("isActivate", activateStatus);
            params.put("isOrder", orderStatus);
            params.put("isReferee", refereeStatus);
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNum", "" + page);
        // Page size 10 matches the results.size() < 10 check in renderResults, which treats a
        // short page as the last one.
        paramMap.put("pageSize", "10");
        // The criteria map is turned into JSON, passed through EncodeUtils.encode and sent as a
        // single "params" value next to the paging fields.
        paramMap.put("params", EncodeUtils.encode(GsonUtils.toJson(params)));
        LogUtils2.logInfo("getParamMap: " + EncodeUtils.formatForLog(GsonUtils.toJson(paramMap)));
        ((PersonCenterPresenter) presenter).getEquityMemberList(paramMap);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current criteria.
        applyTitle();
    }

    @Override
    public void onLoadMore() {
        // Example: with pageNum at 2, this requests page 3. If that request fails, handleError
        // sets pageNum back to 2, so the next load-more asks for page 3 again.
        pageNum++;
        requestPage(pageNum);
    }

    /**
     * 初始化RecycotView
     */
    private void initRecyclerView() {
        //构建适配器
        adapter = new BaseRecyclerAdapter<>();
        // 设置布局管理器
        layoutManager = new LinearLayoutManager(this);
        // Pull-to-refresh and load-more both start disabled. handleSuccess turns them on only
        // after a search response arrives.
        mRecyclerView.setLayoutManager(layoutManager);
        //适配器添加Provider
        adapter.setDefaultProvider(new EquityMemberProvider());
        //设置适配器
        mRecyclerView.setAdapter(adapter);
        //设置item动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //如果可以确定每个item的高度是固定的,设置这个选项可以提高性能
        mRecyclerView.setHasFixedSize(true);
        //加载更多
        mRecyclerView.setLoadingMoreEnabled(false);
        //下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        //上拉加载
        mRecyclerView.setLoadingListener(this);
        //设置无数据刷新
        adapter.setErrorClickListener(null);
        // Both error-click and empty callbacks are null, so the empty state offers no retry
        // action.
        adapter.setEmptyCallback(null);
        // The cast depends on type 0 returning the EquityMemberProvider set as default just above.
        EquityMemberProvider rechargeSetProvider = (EquityMemberProvider) adapter.getProviderByType(0);
        rechargeSetProvider.setListener(new EquityMemberProvider.OnConNoClickListener() {
            @Override
            public void onConNoClick(String conNo) {
                // Tapping a row's number opens CheckMemberOrderActivity for that number.
                CheckMemberOrderActivity.startActivity(EquityMemberSearchActivity.this, conNo);
            }
        });
    }

    /**
     * Builds the presenter with this activity as its ResultView; createPresenter returns this
     * instance.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    /**
     * return your custom presenter instance
     */
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    public void attachPresenter(Object basePresenter) {
        // onPresenterReady has an empty body, so attaching needs no extra setup here.
        onPresenterReady((PersonCenterPresenter) basePresenter);
    }

    public void onPresenterReady(PersonCenterPresenter presenter) {
    }

    @Override
    public void onRequestFinished(Object request) {
        // onRequestFinished shows the loading shade and onLoadSuccess hides it.
        showLoading((PersonCenterRequest) request);
    }

    @Override
    public void onDataReceived(Object request, Object response) {
        handleSuccess((PersonCenterRequest) request, response);
    }

    @Override
    public void onLoadError(Object request, int errorCode, String errorMsg) {
        handleError((PersonCenterRequest) request, errorCode, errorMsg);
    }

    @Override
    public void onLoadSuccess(Object request) {
        hideLoading((PersonCenterRequest) request);
    }

    public void handleSuccess(PersonCenterRequest tag, Object response) {
        switch (tag) {
            case GET_EQUITY_MAMBER_LIST:
                if (null == response) {
                    return;
                }
                if (mRecyclerView == null) {
                    return;
                }
                // pageNum decides whether the pull-refresh or the load-more indicator is closed.
                if (pageNum == firstPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                // Paging gestures are enabled only from the first successful response onward.
                mRecyclerView.setPullRefreshEnabled(true);
                mRecyclerView.setLoadingMoreEnabled(true);
                EquityMemberBean equityMamberBean = (EquityMemberBean) response;
                if (null == equityMamberBean) {
                    return;
                }
                List<EquityMemberBean.ResultDataBean> results = equityMamberBean.resultData;
                renderResults(results);
                break;
            default:
                break;
        }
    }

    private void renderResults(List<EquityMemberBean.ResultDataBean> results) {
        if (null != results && !results.isEmpty()) {
            mLlNoSearchResultSet.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A first page replaces any earlier rows; a later page is added after them.
            if (pageNum == firstPage) {
                adapter.replaceItems(results);
            } else {
                adapter.appendItems(results);
            }
            // Fewer than the 10 requested rows means the server has nothing further to return.
            if (results.size() < 10) {
                if (pageNum == firstPage) {
                    // On page 1 the check is posted so that it runs after the new rows are laid
                    // out.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: 6 rows, footer hidden, last fully visible position 5 gives
                            // 4; 4 < 5, so setHasMore(false). With the footer shown and position
                            // 7, the value becomes 5; 5 is not less than 5, so load-more is
                            // disabled instead.
                            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            if (mRecyclerView.getRefreshFooterView().isShown()) {
                                lastVisibleItemPosition -= 2;
                            } else {
                                lastVisibleItemPosition--;
                            }
                            if (lastVisibleItemPosition < results.size() - 1) {
                                mRecyclerView.setHasMore(false);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    });
                } else {
                    // A short later page ends paging at once.
                    mRecyclerView.setHasMore(false);
                }
            } else {
                // A full page of 10 keeps load-more available.
                mRecyclerView.setHasMore(true);
            }
        } else {
            // An empty first page shows the no-result layout and hides the list. An empty later
            // page only stops paging and keeps the rows already shown.
            if (pageNum == firstPage) {
                adapter.showEmpty();
                mLlNoSearchResultSet.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setHasMore(false);
            }
        }
    }

    public void handleError(PersonCenterRequest tag, int errorCode, String errorMsg) {
        // Shows the server's message, or the generic service-error string when the message is
        // empty.
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.cancel(getBaseContext(), errorMsg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        if (mRecyclerView == null) {
            return;
        }
        // A failed first page leaves pageNum at 1. A failed later page steps pageNum back, so the
        // same page is requested again.
        if (pageNum == firstPage) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
            pageNum--;
        }
    }

    public void showLoading(PersonCenterRequest tag) {
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest tag) {
        setShadeVisible(false);
    }

    @OnClick({R.id.tv_search_con_no_click, R.id.iv_delete_click, R.id.tv_search_con_no_action_click, R.id.tv_search_advanced_click, R.id.tv_cancel_advances_action_click, R.id.tv_advanced_condition_set, R.id.tv_search_advance_click})
    public void onClickSearch(View v) {
        int viewId = v.getId();
        // Emptying the text also runs afterTextChanged, which switches the action label to cancel
        // and hides the shade.
        if (viewId == R.id.iv_delete_click) {
            //清空编辑
            mEtSearchClick.setText("");
            mRecyclerView.setVisibility(View.GONE);
            mLlNoSearchResultSet.setVisibility(View.GONE);

        } else if (viewId == R.id.tv_search_con_no_click) {
            //切换到高级搜索模式
            switchSearchMode(false);
            // switchSearchMode(false) shows the filter panel and clears the typed text and all
            // criteria before the keyboard is hidden.
            DisplayUtils.hideSoftInputFromActivity(this);
        } else if (viewId == R.id.tv_search_con_no_action_click) {
            //搜索，取消
            String sureStr = mTvSearchConNoActionClick.getText().toString();
            // The label was set by afterTextChanged or switchSearchMode: the cancel text closes
            // the screen, and any other label runs the search.
            if (StringUtils.equals(sureStr, getString(R.string.str_my_member_cancel))) {
                DisplayUtils.hideSoftInputFromActivity(this);
                finish();
            } else {
                //点击搜索
                resetSearch();
            }
        } else if (viewId == R.id.tv_search_advanced_click) {
            //弹出键盘
            switchSearchMode(true);
            // Returning to number mode clears everything through switchSearchMode and then reopens
            // the keyboard on the field.
            DisplayUtils.showSoftInput2(this, mEtSearchClick);
        } else if (viewId == R.id.tv_cancel_advances_action_click) {
            //条件选择中则退出，否则回到条件选择
            if (mLlConditionRootSet.getVisibility() == View.VISIBLE) {
                // Closes the screen while the filter panel is open. Otherwise
                // switchSearchMode(false) reopens the panel with cleared criteria.
                finish();
            } else {
                switchSearchMode(false);
            }
        } else if (viewId == R.id.tv_search_advance_click) {
            //高级筛选
            isSearchByContactNo = false;
            // Confirming the filters hides the panel and any old results before the new request.
            mRecyclerView.setVisibility(View.GONE);
            mLlNoSearchResultSet.setVisibility(View.GONE);
            mLlConditionRootSet.setVisibility(View.GONE);
            // Builds a readable summary of the chosen filters; values other than "0" or "1" add
            // nothing.
            StringBuilder stringBuilder = new StringBuilder();
            if (!StringUtils.isEmpty(activateStatus)) {
                if (StringUtils.equals(activateStatus, "0")) {
                    stringBuilder.append("未激活；");
                } else if (StringUtils.equals(activateStatus, "1")) {
                    stringBuilder.append("已激活；");
                }
            }
            if (!StringUtils.isEmpty(orderStatus)) {
                if (StringUtils.equals(orderStatus, "0")) {
                    stringBuilder.append("未下单；");
                } else if (StringUtils.equals(orderStatus, "1")) {
                    stringBuilder.append("已下单；");
                }
            }
            if (!StringUtils.isEmpty(refereeStatus)) {
                if (StringUtils.equals(refereeStatus, "0")) {
                    stringBuilder.append("非您推荐；");
                } else if (StringUtils.equals(refereeStatus, "1")) {
                    stringBuilder.append("是您推荐；");
                }
            }
            // Removes the trailing separator. For example, activate "1" and order "0" build
            // "已激活；未下单；", which is shown as "已激活；未下单". With no filter chosen, the summary is empty
            // and the request still sends three empty values.
            if (stringBuilder.length() > 0) {
                String lastStatus = stringBuilder.substring(stringBuilder.length() - 1);
                if (StringUtils.equals(lastStatus, "；")) {
                    stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
                }
            }
            mTvAdvancedConditionSet.setText(stringBuilder.toString());
            mTvAdvancedConditionSet.setTextColor(ColorUtil.getCompatColor(this, R.color.text_color_1));
            // Sends page 1 with the filters, since isSearchByContactNo is now false.
            applyTitle();
        } else if (viewId == R.id.tv_advanced_condition_set) {
            //重选条件
            String condition = mTvAdvancedConditionSet.getText().toString();
            // Reopens the panel only if a summary is showing. The status strings and icons are
            // left unchanged, so earlier choices stay selected.
            if (!StringUtils.equals(condition, getString(R.string.string_select_search_condition))) {
                mLlConditionRootSet.setVisibility(View.VISIBLE);
                mTvAdvancedConditionSet.setText(getString(R.string.string_select_search_condition));
                mTvAdvancedConditionSet.setTextColor(ColorUtil.getCompatColor(this, R.color.text_color_2));
                mRecyclerView.setVisibility(View.GONE);
                mLlNoSearchResultSet.setVisibility(View.GONE);
            }
        }
    }

    private void resetSearch() {
        // Forces number mode, so requestPage sends the typed text as receiverConNo.
        isSearchByContactNo = true;
        mRecyclerView.setVisibility(View.GONE);
        mLlNoSearchResultSet.setVisibility(View.GONE);
        DisplayUtils.hideSoftInputFromActivity(this);
        applyTitle();
    }

    /**
     * 切换搜索模式
     *
     * @param isSearchByConNo true合同号搜索   false高级搜索
     */
    private void switchSearchMode(boolean isSearchByConNo) {
        // Number mode shows the search bar with the cancel label; advanced mode shows the filter
        // root and its condition panel.
        if (isSearchByConNo) {
            mLlSearchByConNoRootSet.setVisibility(View.VISIBLE);
            mLlSearchAdvancedRootSet.setVisibility(View.GONE);
            mTvSearchConNoActionClick.setText(getString(R.string.str_my_member_cancel));
        } else {
            mLlSearchByConNoRootSet.setVisibility(View.GONE);
            mLlSearchAdvancedRootSet.setVisibility(View.VISIBLE);
            mLlConditionRootSet.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setVisibility(View.GONE);
        mLlNoSearchResultSet.setVisibility(View.GONE);

        //填充条件
        activateStatus = "";
        // All three criteria, the typed text, the summary and all six icons are reset, so each
        // mode switch starts a fresh search. Clearing the text also runs afterTextChanged.
        orderStatus = "";
        refereeStatus = "";
        mEtSearchClick.setText("");
        mTvAdvancedConditionSet.setText(getString(R.string.string_select_search_condition));
        mTvAdvancedConditionSet.setTextColor(ColorUtil.getCompatColor(this, R.color.text_color_2));
        mIvActivateNoSet.setImageResource(R.mipmap.sku_select2);
        mIvActivateYesSet.setImageResource(R.mipmap.sku_select2);
        mIvOrderNoSet.setImageResource(R.mipmap.sku_select2);
        mIvOrderYesSet.setImageResource(R.mipmap.sku_select2);
        mIvRefeeYesSet.setImageResource(R.mipmap.sku_select2);
        mIvRefeeNoSet.setImageResource(R.mipmap.sku_select2);
    }

    @OnClick({R.id.ll_activate_no_click, R.id.ll_activate_yes_click, R.id.ll_order_no_click, R.id.ll_order_yes_click, R.id.ll_refee_no_click, R.id.ll_refee_yes_click})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each yes/no pair is exclusive: the tapped option gets sku_select1, its partner gets
        // sku_select2, and its status string is stored as "1" or "0".
        int viewId = v.getId();
        if (viewId == R.id.ll_activate_no_click) {
            mIvActivateNoSet.setImageResource(R.mipmap.sku_select1);
            mIvActivateYesSet.setImageResource(R.mipmap.sku_select2);
            activateStatus = "0";
        } else if (viewId == R.id.ll_activate_yes_click) {
            mIvActivateNoSet.setImageResource(R.mipmap.sku_select2);
            mIvActivateYesSet.setImageResource(R.mipmap.sku_select1);
            activateStatus = "1";
        } else if (viewId == R.id.ll_order_no_click) {
            mIvOrderNoSet.setImageResource(R.mipmap.sku_select1);
            mIvOrderYesSet.setImageResource(R.mipmap.sku_select2);
            orderStatus = "0";
        } else if (viewId == R.id.ll_order_yes_click) {
            mIvOrderNoSet.setImageResource(R.mipmap.sku_select2);
            mIvOrderYesSet.setImageResource(R.mipmap.sku_select1);
            orderStatus = "1";
        } else if (viewId == R.id.ll_refee_yes_click) {
            mIvRefeeYesSet.setImageResource(R.mipmap.sku_select1);
            mIvRefeeNoSet.setImageResource(R.mipmap.sku_select2);
            refereeStatus = "1";
        } else if (viewId == R.id.ll_refee_no_click) {
            mIvRefeeYesSet.setImageResource(R.mipmap.sku_select2);
            mIvRefeeNoSet.setImageResource(R.mipmap.sku_select1);
            refereeStatus = "0";
        }
        // The click is reported to SensorsData's auto-tracking after the selection has been
        // stored.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
