/*
 * Shows a monthly sales ranking for a selectable award period, with the signed-in person's own
 * figures above the list. initData reads the person JSON from the launch intent, shows it and asks
 * the presenter for the award periods. When they arrive they are sorted and the first becomes the
 * current period. applyAwardParams stores year, month and count in static fields and then requests
 * the personal figures and the rank list. Every presenter reply comes back through handleResponse
 * or handleError, keyed by the request enum. Picking another period in the popup runs the same
 * applyAwardParams path.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.AwardParamsBean;
import com.zenlavik.personcenter.model.bean.MonthRankPersonalBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.RankListProvider;
import com.zenlavik.personcenter.provider.RankListSelectProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 排行榜
 */
public class RankListActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter>,
        BKRecyclerView.LoadingListener {
    @BindView(R2.id.recycler_view_rank_list)
    BKRecyclerView mRecyclerView;
    @BindView(R2.id.tv_data_set)
    TextView mTvDataSet;
    private PopupWindow popupWindow;
    private View popupView;
    @BindView(R2.id.iv_pic_set)
    SimpleDraweeView mIvPicSet;
    @BindView(R2.id.tv_con_name_set)
    TextView mTvConNameSet;
    @BindView(R2.id.tv_con_no_set)
    TextView mTvConNoSet;
    @BindView(R2.id.tv_new_inc_set)
    TextView mTvNewIncSet;
    @BindView(R2.id.tv_month_sale_set)
    TextView mTvMonthSaleSet;
    BaseRecyclerAdapter adapter;
    BKRecyclerView selectRecyclerView;
    BaseRecyclerAdapter selectAdapter;
    /**
     * Static, so the period is shared by every instance of this screen; applyAwardParams is the
     * only method shown that writes these three values.
     */
    private static String year;
    private static String month;
    private static String personCount;
    /**
     * Sorted copy of the last award-period reply; it stays null until that reply arrives, which is
     * how showSelectPopup knows there is nothing to show yet.
     */
    private List<AwardParamsBean> awardParams;

    @Override
    protected String getTitleText() {
        return "排行榜";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_rank_list;
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        stopLoading(request);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int errorType, String errorMsg) {
        handleError(request, errorType, errorMsg);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object response) {
        handleResponse(request, response);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        startLoading(request);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void attachPresenter(PersonCenterPresenter personCenterPresenter) {
        onPresenterAttached(personCenterPresenter);
    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {

    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The person info is passed as a JSON string so initData can rebuild a PersonInfoBean with
     * Gson; the caller must supply valid JSON for that bean.
     */
    public static void startActivity(Activity activity, String conNoStr, String personInfoStr) {
        Intent intent = new Intent(activity, RankListActivity.class);
        intent.putExtra("CON_ID_STR", conNoStr);
        intent.putExtra("PERSON_INFO_STR", personInfoStr);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        String personInfoStr = getIntent().getStringExtra("PERSON_INFO_STR");
        // Gson turns a null string into a null bean, and showPersonInfo then fails on its first
        // field access, so the PERSON_INFO_STR extra is required.
        PersonInfoBean personInfoBean = new Gson().fromJson(personInfoStr, PersonInfoBean.class);
        showPersonInfo(personInfoBean);
        initRecyclerView();
        setShadeVisible(true);
        // Only the award periods are requested here; the rank requests wait until a period is
        // known, because they need year and month.
        presenter.getAwardParams();
    }

    /**
     * Sends two independent requests for the current period, the personal figures and the full
     * list, and their replies can arrive in either order; onRefresh reuses this method to reload
     * both.
     */
    private void setupHeaderViews() {
        presenter.getMonthRankPersonal(year, month);
        presenter.getMonthRank(buildQueryMap());
    }

    @NonNull
    private Map buildQueryMap() {
        // Year and month are each passed through EncodeUtils.encode before going into the query,
        // while getMonthRankPersonal receives them raw.
        Map map = new HashMap();
        map.put("year", EncodeUtils.encode(year));
        map.put("month", EncodeUtils.encode(month));
        return map;
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CoreApplication.getInstance()));
        adapter.setDefaultProvider(new RankListProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh stays off until the first rank list arrives, when handleResponse turns
        // it on, so a refresh can never start before a period is known.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        mRecyclerView.setLoadingListener(this);
        RankListProvider provider = (RankListProvider) adapter.getProviderByType(0);
        mTvDataSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPopup();
            }
        });
    }

    private void applyAwardParams(AwardParamsBean bean) {
        year = bean.year;
        month = bean.month;
        // The count is turned into a string by concatenation, so an int value of 10 becomes "10"
        // and the label reads year + 年 + month + 月前10名.
        personCount = bean.person + "";
        mTvDataSet.setText(year + "年" + month + "月前" + personCount + "名");
        setupHeaderViews();
    }

    private void showPersonalRank(MonthRankPersonalBean bean) {
        mTvNewIncSet.setText(bean.directPushNum + "个");
        mTvMonthSaleSet.setText(MoneyUtils.formatMoney(bean.achievement) + "元");
    }

    private void showPersonInfo(PersonInfoBean personInfoBean) {

        FrescoImageUtils.setImageUri(mIvPicSet, personInfoBean.custAvatar);
        // The name is masked with both the name and the number as input, and the number itself is
        // then shown unmasked beside it.
        String conNameShowStr = TextMaskUtils.maskNameMedium(personInfoBean.conName, personInfoBean.conNo);
        mTvConNameSet.setText(conNameShowStr);
        mTvConNoSet.setText(personInfoBean.conNo);
    }

    /**
     * <p> 处理请求全部正常的回复
     *
     * @param request  请求数据对
     * @param response 回传数据
     */

    public void handleResponse(PersonCenterRequest request, Object response) {
        // A null reply is dropped for every request type; for GET_MONTH_RANK this also leaves the
        // refresh indicator running.
        if (response == null) return;
        switch (request) {
            case GET_AWARD_PARAMS:
                List<AwardParamsBean> result = (List<AwardParamsBean>) response;
                awardParams = result;
                // Collections.sort uses AwardParamsBean's natural ordering, so whichever bean
                // sorts first becomes the default period; an empty list leaves the screen with no
                // period and no rank requests.
                Collections.sort(awardParams);
                if (!awardParams.isEmpty()) {
                    applyAwardParams(awardParams.get(0));
                }
                break;
            case GET_MONTH_RANK_PERSONAL:
                MonthRankPersonalBean bean = (MonthRankPersonalBean) response;
                showPersonalRank(bean);
                break;
            case GET_MONTH_RANK:
                List monthRankBeans = (List) response;
                // Ends any running pull-to-refresh, then enables it, so later pulls call onRefresh
                // and reload both requests.
                mRecyclerView.refreshComplete();
                mRecyclerView.setPullRefreshEnabled(true);
                // The adapter's items are swapped wholesale for the new list, so a refresh never
                // appends to older rows.
                adapter.replaceItems(monthRankBeans);
                break;
            default:
                break;
        }
    }

    /**
     * <p> 当请求失败的时候回调接口，根据具体错误码返回错误信息
     *
     * @param request 请求数据对
     */
    public void handleError(PersonCenterRequest request, int errorType, String errorMsg) {
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.cancel(getBaseContext(), errorMsg, true);
        } else {
            // Falls back to a generic service-error string when the server gives no message.
            ToastUtils.cancel(getBaseContext(), "" + getString(R.string.string_service_error), true);
        }
        switch (request) {
            case GET_MONTH_RANK:
                // Only the rank-list request can have started a pull-to-refresh, so only it needs
                // the indicator stopped on failure.
                mRecyclerView.refreshComplete();
                break;
            default:
                break;
        }
    }

    public void startLoading(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    public void stopLoading(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @Override
    public void onRefresh() {
        setupHeaderViews();
    }

    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    private void showSelectPopup() {
        // Returns without a popup until a non-empty period list has been received.
        if (awardParams == null || awardParams.isEmpty()) {
            return;
        }
        // A new view, adapter and PopupWindow are built on each open, so the list always shows the
        // current awardParams.
        popupView = View.inflate(CoreApplication.getInstance(), R.layout.rank_list_select_layout, null);
        selectRecyclerView = popupView.findViewById(R.id.recycler_view);
        selectAdapter = new BaseRecyclerAdapter();
        selectAdapter = new BaseRecyclerAdapter();
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(CoreApplication.getInstance()));
        selectAdapter.setDefaultProvider(new RankListSelectProvider());
        selectRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectRecyclerView.setHasFixedSize(true);
        selectRecyclerView.addItemDecoration(new DividerItemDecoration(CoreApplication.getInstance(), 1));
        selectRecyclerView.setAdapter(selectAdapter);
        selectRecyclerView.setLoadingMoreEnabled(false);
        selectRecyclerView.setPullRefreshEnabled(false);
        selectAdapter.setErrorClickListener(null);
        selectAdapter.setEmptyCallback(null);
        selectAdapter.replaceItems(awardParams);
        RankListSelectProvider rankListSelectProvider = (RankListSelectProvider) selectAdapter.getProviderByType(0);
        rankListSelectProvider.setListener(new RankListSelectProvider.OnAwardSelectListener() {
            @Override
            public void onAwardSelected(AwardParamsBean awardParam) {
                ToastUtils.cancel(CoreApplication.getInstance(), awardParam.year + "年" + awardParam.month + "月", true);
                applyAwardParams(awardParam);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Sized from the screen minus fixed margins; on a 1080-pixel-wide screen at density 3,
        // 60dp is 180px, leaving a 900-pixel-wide popup.
        popupWindow = new PopupWindow(popupView,
                DisplayUtils.getScreenWidth() - DensityUtils.dp2px(CoreApplication.getInstance(), 60.0F),
                DisplayUtils.getScreenHeight() - DensityUtils.dp2px(CoreApplication.getInstance(), 200.0F));
        // Dims the activity behind the popup to 40% alpha; the dismiss listener set below is what
        // brings it back to 1.
        setWindowAlpha(0.4f);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window and sets FLAG_DIM_BEHIND; the flag is never
     * cleared, only alpha is reset.
     */
    private void setWindowAlpha(float num) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = num;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
