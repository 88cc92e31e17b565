/*
 * Collects up to three numeric search criteria (turnover, purchased count, unpurchased count) and
 * sends them, with the selected level's conId and member level, to the presenter as a paged query.
 * The screen starts on the input panel. A confirm click parses the fields, resets pageNum to 1 and
 * calls requestSearch. onDataReceived then switches to the result panel and either replaces or
 * appends rows, depending on pageNum. pageNum is state shared between the callbacks: onLoadMore
 * increments it and onLoadError rolls it back for a failed later page. Closing actions return
 * RESULT_OK with a boolean "RESULT_STRING" extra: false from the search-param areas and true from
 * cancel.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MySubMemberProvider;
import com.zenlavik.personcenter.ui.fragment.SubMemberActionHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @describe 高阶搜索
 */

public class SearchAdvancedActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {


    /**
     * 跳转进入本页
     *
     * @param activity   activity
     * @param requestCode 请求码
     * @param levelConId  级别对应的 conId
     *
     */

    public static void startActivity(Activity activity,int requestCode, String levelConId, String memberLevel) {
        // The screen is opened for a result, so the caller receives the closing extra through
        // onActivityResult with this requestCode.
        Intent intent = new Intent(activity, SearchAdvancedActivity.class);
        // initData reads both extras back under these exact keys, so a renamed key must change in
        // both places.
        intent.putExtra("STRING_CON_ID", levelConId);
        intent.putExtra("STRING_LEVEL", memberLevel);
        activity.startActivityForResult(intent,requestCode);
    }



    @BindView(R2.id.ll_search_param_input_root_set)
    LinearLayout mLlSearchParamInputRootSet;

    @BindView(R2.id.ll_search_param_click)
    LinearLayout mLlSearchParamClick;
    @BindView(R2.id.tv_param_turns_over_money_set)
    TextView mTvParamTurnsOverMoneySet;

    @BindView(R2.id.tv_param_purchase_yet_count_set)
    TextView mTvParamPurchaseYetCountSet;
    @BindView(R2.id.tv_param_purchase_un_count_set)
    TextView mTvParamPurchaseUnCountSet;
    //    重置再次编辑
    @BindView(R2.id.tv_reset_click)
    TextView mTvResetClick;

    @BindView(R2.id.tv_con_name_set)
    TextView mTvConNameSet;
    @BindView(R2.id.tv_sub_member_all_set)
    TextView mTvSubMemberAllSet;
    @BindView(R2.id.tv_sub_member_purchase_yet_set)
    TextView mTvSubMemberPurchaseYetSet;
    @BindView(R2.id.tv_my_level_sub_member_set)
    TextView mTvMyLevelSubMemberSet;
    @BindView(R2.id.tv_no_search_result_set)
    TextView mTvNoSearchResultSet;
    //    原来的列表页展示
    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerViewMember;
    @BindView(R2.id.ll_search_result_root_set)
    LinearLayout mLlSearchResultRootSet;


    //    搜索参数录入

    @BindView(R2.id.ll_search_advanced_click)
    LinearLayout mLlSearchAdvancedClick;



    @BindView(R2.id.tv_cancel_click)
    TextView mTvCancelClick;

    @BindView(R2.id.et_param_turns_over_input_set)
    EditText mEtParamTurnsOverInputSet;

    @BindView(R2.id.iv_clear_param_turns_over_click)
    ImageView mIvClearParamTurnsOverClick;
    @BindView(R2.id.et_param_purchase_yet_input_set)
    EditText mEtParamPurchaseYetInputSet;
    @BindView(R2.id.iv_clear_param_purchase_yet_click)
    ImageView mIvClearParamPurchaseYetClick;
    @BindView(R2.id.et_param_purchase_un_input_set)
    EditText mEtParamPurchaseUnInputSet;
    @BindView(R2.id.iv_clear_param_purchase_un_click)
    ImageView mIvClearParamPurchaseUnClick;
    @BindView(R2.id.tv_confirm_click)
    TextView mTvConfirmClick;


    /**
     * 当前会员配置域
     */
    private String storedConId;
    /**
     * 所 选级别对应的域
     */
    private String conId;
    /**
     * 所选下级所处级别
     */
    private String memberLevel;

    // adapter
    BaseRecyclerAdapter<MySubMemberBean.SubInfoBean> adapter;
    //    分页页码
    private int pageNum = 1;
    //    线性布局管理
    private LinearLayoutManager layoutManager;
    //    查询条件：累计成交额
    private String totalTurnover;
    //    查询条件：已购会员数量
    private String purchasedMember;
    //    查询条件：未购会员数量
    private String unpurchasedMember;


    @Override
    protected PersonCenterPresenter createPresenter() {
        // The activity is passed as the ResultView, so the presenter's callbacks arrive at
        // onDataReceived, onLoadError, onRequestFinished and onLoadSuccess.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_advanced;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }


    @Override
    protected void initData() {
//        获取当前用户 conId
        this.storedConId = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_id", "");
//        获取跳转前传递的 conid 域
        this.conId = getIntent().getStringExtra("STRING_CON_ID");
        // getStringExtra returns null when the extra is absent, and requestSearch puts the value
        // into the request map unchanged.
        this.memberLevel = getIntent().getStringExtra("STRING_LEVEL");
        // The result panel stays hidden until a first successful response arrives;
        // bindSubMemberData swaps the two panels.
        mLlSearchResultRootSet.setVisibility(View.GONE);
        mLlSearchParamInputRootSet.setVisibility(View.VISIBLE);

        setupHeaderViews();
        // Posted so it runs after the layout pass, when the EditText is attached to a window and
        // the soft keyboard request can take effect.
        mEtParamTurnsOverInputSet.post(new Runnable() {
            @Override
            public void run() {
                mEtParamTurnsOverInputSet.findFocus();
                DisplayUtils.showSoftInput2( SearchAdvancedActivity.this, mEtParamTurnsOverInputSet );

            }
        });

    }


    private void setupHeaderViews() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(CoreApplication.getInstance());
        mRecyclerViewMember.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new MySubMemberProvider());
        mRecyclerViewMember.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewMember.setHasFixedSize(true);
        mRecyclerViewMember.setAdapter(adapter);
        // Pull-refresh and load-more start off; onDataReceived enables load-more after the first
        // page arrives.
        mRecyclerViewMember.setPullRefreshEnabled(false);
        mRecyclerViewMember.setLoadingMoreEnabled(false);
        mRecyclerViewMember.setLoadingListener(this);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        ((MySubMemberProvider) adapter.getProviderByType(0)).setClickListener(new MySubMemberProvider.OnSubMemberClickListener() {
            @Override
            public void onSubMemberClick(MySubMemberBean.SubInfoBean mySubMemberBean) {
                SubMemberActionHelper.showActions(SearchAdvancedActivity.this, mySubMemberBean);
            }
        });
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object o) {
        // A null payload returns before any spinner is stopped or any panel is changed.
        if (o == null) {
            return;
        }

        switch (request) {
            case GET_MY_SUB_MEMBER:
                // The binder's unbind sets this field to null, so a response that arrives after
                // the views are released is dropped here.
                if (mRecyclerViewMember == null) {
                    return;
                }
                // pageNum tells which spinner to stop: page 1 comes from a confirm click, later
                // pages from onLoadMore.
                if (pageNum == 1){
                    mRecyclerViewMember.refreshComplete();
                } else {
                    mRecyclerViewMember.loadMoreComplete();
                }
                // Load-more is turned on for every response; bindSubMemberData may switch it off
                // again when the page shows there is nothing more.
                mRecyclerViewMember.setLoadingMoreEnabled(true);
                mRecyclerViewMember.setPullRefreshEnabled(false);
                MySubMemberBean mySubMemberBean = (MySubMemberBean) o;
                bindSubMemberData(mySubMemberBean);
                break;
            default:
        }


    }


    /**
     * The three counts from resultDataExt are appended to "" so the String overload of setText is
     * used. Passing an int would be read as a string resource id.
     */
    private void bindSubMemberData(MySubMemberBean myGoldMemberBean) {
//        修改为查询结果展示
        mLlSearchParamInputRootSet.setVisibility(View.GONE);
        mLlSearchResultRootSet.setVisibility(View.VISIBLE);
        // The criteria fields hold "" for blank or zero inputs, so those show as empty.
        mTvParamTurnsOverMoneySet.setText( StringUtils.isEmpty(totalTurnover) ? "" : totalTurnover);
        mTvParamPurchaseYetCountSet.setText( StringUtils.isEmpty(purchasedMember) ? "" : purchasedMember );
        mTvParamPurchaseUnCountSet.setText( StringUtils.isEmpty(unpurchasedMember) ? "" : unpurchasedMember );

        mTvConNameSet.setText( TextMaskUtils.maskNameMedium(myGoldMemberBean.resultDataExt.conName,myGoldMemberBean.resultDataExt.conNo) );
        mTvSubMemberAllSet.setText(myGoldMemberBean.resultDataExt.custSubTotalNum + "");
        mTvSubMemberPurchaseYetSet.setText(myGoldMemberBean.resultDataExt.custPurchedSubNum + "");
        mTvMyLevelSubMemberSet.setText(myGoldMemberBean.resultDataExt.levelSubNum + "");


        List<MySubMemberBean.SubInfoBean> resultList = myGoldMemberBean.resultData;
        // An empty first page shows the "no search result" text in place of the list. An empty
        // later page only stops further loading.
        if (resultList == null || resultList.isEmpty()) {
            if (pageNum == 1) {
                mRecyclerViewMember.setVisibility(View.GONE);
//                此处显示为 “暂无搜索”
                mTvNoSearchResultSet.setVisibility(View.VISIBLE);
                mTvNoSearchResultSet.setText(R.string.string_no_search_result);
            } else {
                mRecyclerViewMember.setLoadingMoreEnabled(false);
                mRecyclerViewMember.setHasMore(false);
            }
            return;
        }

        mRecyclerViewMember.setVisibility(View.VISIBLE);
        mTvNoSearchResultSet.setVisibility(View.GONE);
        // Page 1 replaces the rows so a new search discards the previous results; later pages
        // append.
        if (pageNum == 1) {
            adapter.replaceItems(resultList);
        } else {
            adapter.appendItems(resultList);
        }

        // 10 matches the pageSize sent in requestSearch, so a shorter page is treated as the last
        // one.
        if (resultList.size() < 10) {
            if (pageNum == 1) {
                // Posted so the layout has run and visible positions are current. If the rows do
                // not all fit on screen, the footer is left showing that there is no more. If they
                // all fit, load-more is switched off entirely. Example: 4 rows, footer shown, last
                // fully visible position 4, so 4 − 1 = 3; that is not below 3, so load-more is
                // disabled.
                mRecyclerViewMember.post(new Runnable() {
                    @Override
                    public void run() {
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        int visibleReachableCount = 0;
                        if (mRecyclerViewMember.getRefreshFooterView().isShown()) {
                            visibleReachableCount++;
                        }
                        lastVisibleItemPosition -= visibleReachableCount;
                        if (lastVisibleItemPosition < resultList.size() - 1) {
                            mRecyclerViewMember.setHasMore(false);
                        } else {
                            mRecyclerViewMember.setLoadingMoreEnabled(false);
                        }
                    }
                });
            } else {
                mRecyclerViewMember.setHasMore(false);
            }
        } else {
            // A full page of 10 means another page may follow.
            mRecyclerViewMember.setHasMore(true);
        }
    }




    @Override
    public void onLoadError(PersonCenterRequest request, int code, String message) {
        // Only the sub-member request is handled; code and message are not shown to the user.
        switch (request) {
            case GET_MY_SUB_MEMBER:
                if (mRecyclerViewMember == null) {
                    return;
                }
                // An error ends the spinner. The current list is kept and a failed load-more page
                // is requested again next time.
                if (pageNum == 1){
                    mRecyclerViewMember.refreshComplete();
                } else {
                    mRecyclerViewMember.loadMoreComplete();
                    pageNum--;
                }
                break;
            default:
        }

    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        setShadeVisible(false);
    }


    /**
     * The confirm id is bound here too, but no branch matches it, so it does nothing and the
     * binder then calls onClickConfirm.
     */
    @OnClick({R2.id.iv_clear_param_turns_over_click, R2.id.iv_clear_param_purchase_yet_click, R2.id.iv_clear_param_purchase_un_click, R2.id.tv_confirm_click})
    public void onClickClear(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear_param_turns_over_click) {
            mEtParamTurnsOverInputSet.setText("");
        } else if (id == R.id.iv_clear_param_purchase_yet_click) {
            mEtParamPurchaseYetInputSet.setText("");
        } else if (id == R.id.iv_clear_param_purchase_un_click) {
            mEtParamPurchaseUnInputSet.setText("");
        }
    }


    @OnClick({R2.id.ll_search_param_click, R2.id.tv_search_advance_click})
    public void onClickTitle(View v) {
        int id = v.getId();
        // Both ids return false in RESULT_STRING, which lets the caller tell these closings apart
        // from cancel, which returns true.
        if (id == R.id.ll_search_param_click) {
            Intent intent = new Intent();
            intent.putExtra("RESULT_STRING",false);
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else if (id == R.id.tv_search_advance_click) {
            Intent intent = new Intent();
            intent.putExtra("RESULT_STRING",false);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }


    @OnClick({R2.id.tv_reset_click, R2.id.tv_cancel_click})
    public void onClickCancel(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_click) {
            Intent intent = new Intent();
            intent.putExtra("RESULT_STRING",true);
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else if (id == R.id.tv_reset_click) {
//            展示搜索录入
            mLlSearchResultRootSet.setVisibility(View.GONE);
            mTvNoSearchResultSet.setVisibility(View.GONE);
            mRecyclerViewMember.setVisibility(View.GONE);
            mLlSearchParamInputRootSet.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.tv_confirm_click)
    public void onClickConfirm() {
//        隐藏 Et 参数 键盘
        DisplayUtils.hideSoftInputFromActivity( SearchAdvancedActivity.this );
//        查询当前级别列表数据

        String mEtParamTurnsOverInputSetStr = mEtParamTurnsOverInputSet.getText().toString().replaceAll(" ","");
        String mEtParamPurchaseYetInputStr = mEtParamPurchaseYetInputSet.getText().toString().replaceAll(" ","");
        String mEtParamPurchaseUnInputtStr = mEtParamPurchaseUnInputSet.getText().toString().replaceAll(" ","");

        if ( StringUtils.isEmpty(mEtParamTurnsOverInputSetStr) && StringUtils.isEmpty(mEtParamPurchaseYetInputStr) && StringUtils.isEmpty(mEtParamPurchaseUnInputtStr) ) {
            ToastUtils.cancel( SearchAdvancedActivity.this, "请输入查询内容", true);
            return;
        }

        int totalTurnoverPa = 0;
        int purchasedMemberPa = 0;
        int unpurchasedMemberPa = 0;

        // One try covers all three parses, so the first value that fails (non-digits, or beyond
        // int range) leaves itself and every later field at 0. For example, a bad turnover skips
        // parsing of both counts.
        try {

            if (!StringUtils.isEmpty(mEtParamTurnsOverInputSetStr)) {
                totalTurnoverPa = Integer.parseInt(mEtParamTurnsOverInputSetStr);
            }
            if (!StringUtils.isEmpty(mEtParamPurchaseYetInputStr)) {
                purchasedMemberPa = Integer.parseInt(mEtParamPurchaseYetInputStr);
            }
            if (!StringUtils.isEmpty(mEtParamPurchaseUnInputtStr)) {
                unpurchasedMemberPa = Integer.parseInt(mEtParamPurchaseUnInputtStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Zero is stored as "", so entering "0" searches the same as leaving the field blank; "05"
        // parses to 5 and is sent as "5".
        this.totalTurnover = (totalTurnoverPa == 0 ? "" : totalTurnoverPa + "");
        this.purchasedMember = (purchasedMemberPa == 0 ? ""  : purchasedMemberPa + "");
        this.unpurchasedMember = (unpurchasedMemberPa == 0 ? ""  : unpurchasedMemberPa + "");

        // Every confirm restarts at page 1, so onDataReceived replaces rather than appends.
        pageNum = 1;
        requestSearch(pageNum);
    }


    private void requestSearch(int pageNum) {
        // A raw map mixes String and Integer values. pageSize here must stay equal to the 10 used
        // as the last-page threshold in bindSubMemberData.
        Map map = new HashMap();
        map.put("unpurchasedMember", unpurchasedMember );
        map.put("purchasedMember", purchasedMember );
        map.put("totalTurnover", totalTurnover );
        map.put("selConId", this.conId );
        map.put("memberLevel", this.memberLevel );
        map.put("isPurchased", "" );
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("params", EncodeUtils.encode("{}"));
        LogUtils2.logInfo("onClickConfirm: " + map.toString());
        // The response comes back through onDataReceived, or through onLoadError on failure.
        presenter.getMySubMember(map);


        // The analytics event is sent for every request, load-more pages included.
        UmengAnalytics.onEventWithMap(SearchAdvancedActivity.this, "search_comprehensive",
                ParamsBuilder.build(new String[]{"source"}, new String[]{"search_comprehensive"}));
    }



    /**
     * Left empty because pull-refresh is disabled in setupHeaderViews and again on each response.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onLoadError decrements it if this page fails, so the
        // same page is asked for again.
        pageNum++;
        requestSearch(pageNum);
    }

}
