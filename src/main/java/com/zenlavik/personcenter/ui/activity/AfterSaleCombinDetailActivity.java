/*
 * Shows the after-sale records of one combination product: a header with the paid, refunded and
 * in-progress amounts, and a list with one row per record. The product id arrives as an Intent
 * extra set by startActivity. init reads it, builds the list and asks AfterSaleDetailPresenter to
 * load the records. The presenter reports back through the ResultView callbacks: onDataLoaded
 * fills the header and list, onDataFailed shows a toast, and showLoading and hideLoading toggle
 * the loading indicator. Tapping a row's detail link opens OrderAfterDetailActivity for that
 * record's serialId.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.CombinProDetailBean;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.presenter.AfterSaleDetailPresenter;
import com.zenlavik.personcenter.provider.OrderAfterSaleCombinProvider;
import com.zenlavik.personcenter.request.AfterSaleRequestType;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.RecyclerItemHelper;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 组合商品 售后列表
 */
public class AfterSaleCombinDetailActivity extends BaseMVPActivity
        implements ResultView<AfterSaleRequestType, AfterSaleDetailPresenter> {

    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R2.id.tv_before_set)
    TextView mTvBeforeSet;
    @BindView(R2.id.tv_after_set)
    TextView mTvAfterSet;

    private LinearLayoutManager layoutManager;
    /**
     * Holds the DTOBean rows. It is filled only from onDataLoaded.
     */
    BaseRecyclerAdapter<CombinProDetailBean.DTOBean> adapter;

    /**
     * Stays null when the Intent lacks the extra, which keeps loadAfterSaleDetail from sending a
     * request.
     */
    private String combinationId;

    @Override
    protected BasePresenter providePresenter() {
        // The base activity gets its presenter here. createPresenter is protected and can be
        // overridden to supply another presenter.
        return createPresenter();
    }


    /**
     * 跳转方法
     *
     * @param combinationId 组合商品 ID
     */
    public static void startActivity(Activity context, String combinationId) {
        Intent intent = new Intent(context, AfterSaleCombinDetailActivity.class);
        LogUtils2.log("startActivity: combinationProductId = " + combinationId);
        // This key must match the one init reads. A different key leaves combinationId null and
        // nothing is loaded.
        intent.putExtra("ORDER_COMBINATION_ID", combinationId);
        context.startActivity(intent);
    }


    @Override
    protected void init() {

        if (getIntent().hasExtra("ORDER_COMBINATION_ID")) {
            combinationId = getIntent().getStringExtra("ORDER_COMBINATION_ID");
        }
        // The list is built before the request, so adapter is not null when a result reaches
        // onDataLoaded.
        initRecyclerView();
        loadAfterSaleDetail();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        //隐藏右侧
        titleBar.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    private void loadAfterSaleDetail() {
        // The request is only sent when StringUtils.isNotEmpty accepts the id. Otherwise the list stays empty and
        // no loading indicator appears.
        if (StringUtils.isNotEmpty(combinationId)) {
            ((AfterSaleDetailPresenter) presenter).getAfterSaleByCombinationId(combinationId);
        }
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        //适配器
        adapter.addItemProvider(new OrderAfterSaleCombinProvider());

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize tells RecyclerView that changes to the content do not change the list's
        // own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        //禁止加载更多
        mRecyclerView.setLoadingMoreEnabled(false);
        //设置禁止下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);

        // With null item handlers, taps are left to the detail link, which the provider's own
        // listener handles.
        adapter.setOnClickListener((View.OnClickListener) null);
        adapter.setItemListener((RecyclerItemHelper.ItemListener) null);

        //设置监听
        ((OrderAfterSaleCombinProvider) adapter.getItemProvider(0)).setListener(new OrderAfterSaleCombinProvider.OnDetailClickListener() {
            // Receives taps from the provider added above. getItemProvider(0) finds it because it
            // is the only provider registered.
            @Override
            public void onDetailClick(CombinProDetailBean.DTOBean dto) {

                //判断 重复点击
                if (ThrottleUtils.isRecentCall()) {
                    // Drops the tap when ThrottleUtils.isRecentCall returns true, so a quick
                    // double tap does not open the detail screen twice.
                    return;
                }

                //跳转售后详情 传入 serialId
                OrderAfterDetailActivity.startActivity(AfterSaleCombinDetailActivity.this, dto.serialId, true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain recycler_view, tv_before_set and tv_after_set, which the
        // generated binding looks up by id.
        return com.zenlavik.personcenter.R.layout.activity_after_sale_detail_combin;
    }

    @Override
    protected String getTitleText() {
        return "组合商品售后明细";
    }


    @Override
    public void onDataLoaded(AfterSaleRequestType requestType, Object data) {
        switch (requestType) {
            // Other request types are ignored here.
            case GET_AFTER_SALE_BY_ORDERID_COMBIN:
                //申请售后 处理 数据

                if (data == null) {
                    // Null data leaves both the header texts and the list as they were.
                    return;
                }
                CombinProDetailBean bean = (CombinProDetailBean) data;

                if (bean != null) {
                    //售后明细头部数据 显示

                    //已付
                    mTvBeforeSet.setText("组合商品实付 " + getString(com.zenlavik.personcenter.R.string.string_money_symbol_)
                            + MoneyUtils.formatMoney(bean.actualPayment) + "，");
                    //已退 售后中
                    String tempText = "已退款 " + getString(com.zenlavik.personcenter.R.string.string_money_symbol_)
                            + MoneyUtils.formatMoney(bean.refunded) + "，"
                            + "售后中 " + getString(com.zenlavik.personcenter.R.string.string_money_symbol_)
                            + MoneyUtils.formatMoney(bean.afterSales);
                    // Example: with refunded 10 and afterSales 5, the text reads 已退款, the money
                    // symbol and the formatted 10, a full-width comma, then 售后中 with the symbol
                    // and the formatted 5.
                    mTvAfterSet.setText(tempText);

                    //列表数据
                    List<CombinProDetailBean.DTOBean> dtoList = bean.dtoList;

                    if (dtoList != null && !dtoList.isEmpty()) {
                        // A null or empty dtoList skips setData, so the list keeps its earlier
                        // rows, which are none on the first load.
                        adapter.setData(dtoList);
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onDataFailed(AfterSaleRequestType requestType, int errorCode, String errorMsg) {
        //失败 数据错误
        switch (requestType) {
            case GET_AFTER_SALE_BY_ORDERID_COMBIN:
                // The server message is shown unless StringUtils.isEmpty rejects it. In that case the generic
                // string_service_error text is shown instead.
                if (!StringUtils.isEmpty((CharSequence) errorMsg)) {
                    ToastUtils.show(errorMsg);
                } else {
                    ToastUtils.show(getString(com.zenlavik.personcenter.R.string.string_service_error));
                }

                break;

            default:
                break;
        }
    }

    /**
     * Marks the start of a request. hideLoading below is its counterpart at the end.
     */
    @Override
    public void showLoading(AfterSaleRequestType requestType) {
        //请求开始
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading(AfterSaleRequestType requestType) {
        //请求结束
        setLoadingVisible(false);
    }

    protected AfterSaleDetailPresenter createPresenter() {
        // ContextHolder wraps this activity for the presenter, and the activity itself is passed
        // as the ResultView that receives the callbacks.
        return new AfterSaleDetailPresenter(new ContextHolder(this), this);
    }

    /**
     * Stores nothing. loadAfterSaleDetail uses the inherited presenter field instead.
     */
    @Override
    public void setPresenter(AfterSaleDetailPresenter presenter) {
    }
}
