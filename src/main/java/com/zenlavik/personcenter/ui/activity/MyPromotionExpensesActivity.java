/*
 * Shows a promoter's earnings screen: the total fee, withdrawable and withdrawn totals, four
 * breakdown blocks (order fees, shop awards, exclusive allowance, merchant awards), the remaining
 * withdraw count and the withdraw button. initData registers a local WITHDRAW_SUCCESS receiver and
 * calls setupHeaderViews, which shows the loading shade and asks the PersonCenterPresenter for the
 * expenses. The presenter answers through the ResultView callbacks, which forward to hideLoading,
 * showRequestError, handlePromotionResult and onPresenterBound. A GET_PROMOTION_EXPENSES result is
 * stored in promotionData and its amount strings are normalized in place. The views are then
 * filled, and applyTitle decides the button state. promotionData is shared state: the withdraw
 * click sends it as JSON to the next screen, and each WITHDRAW_SUCCESS broadcast refetches and
 * replaces it.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的推广费用
 */
public class MyPromotionExpensesActivity extends BaseMVPActivity implements ResultView {

    /**
     * The generated MyPromotionExpensesActivity_ViewBinding fills each of these fields from the
     * layout view with the matching id and sets it back to null in its unbind. Binding throws if
     * the layout has no view with that id or the view is not that class.
     */
    @BindView(R.id.tv_money_has_withdraw_set)
    TextView mTvMoneyHasWithdrawSet;
    @BindView(R.id.tv_withdraw_record_click)
    TextView mTvWithdrawRecordClick;
    @BindView(R.id.tv_withdraw_operation_click)
    TextView mTvWithdrawOperationClick;
    @BindView(R.id.tv_withdraw_count_set)
    TextView mTvWithdrawCountSet;
    @BindView(R.id.tv_total_money_set)
    TextView mTvTotalMoneySet;
    @BindView(R.id.tv_total_money_can_withdraw_set)
    TextView mTvTotalMoneyCanWithdrawSet;
    @BindView(R.id.tv_order_push_money_set)
    TextView mTvOrderPushMoneySet;
    @BindView(R.id.tv_order_push_money_un_set)
    TextView mTvOrderPushMoneyUnSet;
    @BindView(R.id.tv_order_push_money_yet_set)
    TextView mTvOrderPushMoneyYetSet;
    @BindView(R.id.tv_order_push_yet_set_1)
    TextView mTvOrderPushYetSet1;
    @BindView(R.id.tv_order_push_yet_set_2)
    TextView mTvOrderPushYetSet2;
    @BindView(R.id.tv_order_push_yet_set_3)
    TextView mTvOrderPushYetSet3;
    @BindView(R.id.tv_jl_allowance_money_set)
    TextView mTvJlAllowanceMoneySet;
    @BindView(R.id.tv_jl_allowance_money_un_set)
    TextView mTvJlAllowanceMoneyUnSet;
    @BindView(R.id.tv_jl_allowance_money_yet_set)
    TextView mTvJlAllowanceMoneyYetSet;
    @BindView(R.id.tv_jl_allowance_yet_set_1)
    TextView mTvJlAllowanceYetSet1;
    @BindView(R.id.tv_jl_allowance_yet_set_2)
    TextView mTvJlAllowanceYetSet2;
    @BindView(R.id.tv_jl_allowance_yet_set_3)
    TextView mTvJlAllowanceYetSet3;
    @BindView(R.id.tv_zf_allowance_money_set)
    TextView mTvZfAllowanceMoneySet;
    @BindView(R.id.tv_zf_allowance_set_1)
    TextView mTvZfAllowanceSet1;
    @BindView(R.id.tv_zf_allowance_set_2)
    TextView mTvZfAllowanceSet2;
    @BindView(R.id.tv_zf_allowance_set_3)
    TextView mTvZfAllowanceSet3;
    @BindView(R.id.tv_award_money_set)
    TextView mTvAwardMoneySet;
    @BindView(R.id.tv_award_money_set_1)
    TextView mTvAwardMoneySet1;
    @BindView(R.id.tv_award_money_set_2)
    TextView mTvAwardMoneySet2;
    @BindView(R.id.tv_award_money_set_3)
    TextView mTvAwardMoneySet3;
    @BindView(R.id.recordLayout)
    LinearLayout recordLayout;

    /**
     * Holds bean.promotionFee from the last shown response, raw and unformatted; it starts as "0"
     * and is formatted only when written to the total-money view.
     */
    private String promotionFee = "0";//总金额
    /**
     * Last GET_PROMOTION_EXPENSES response, after normalizeAmounts has run on it. It is null until
     * the first response arrives, and while it is null applyTitle does nothing; each refetch
     * replaces it.
     */
    private MyPromotionExpensesBean promotionData = null;//数据

    /**
     * setupHeaderViews casts the presenter built here to PersonCenterPresenter, so
     * updateUnreadBadge must keep returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }


    /**
     * Each ResultView callback casts requestType to PersonCenterRequest, so the presenter must
     * report requests with that enum or the cast throws ClassCastException.
     */
    @Override
    public void onLoadSuccess(Object requestType) {
        hideLoading((PersonCenterRequest) requestType);
    }

    @Override
    public void onLoadError(Object requestType, int code, String errorMsg) {
        showRequestError((PersonCenterRequest) requestType, code, errorMsg);
    }

    @Override
    public void onDataReceived(Object requestType, Object model) {
        handlePromotionResult((PersonCenterRequest) requestType, model);
    }

    /**
     * Routes to onPresenterBound, which only turns the loading shade on.
     */
    @Override
    public void onRequestFinished(Object requestType) {
        onPresenterBound((PersonCenterRequest) requestType);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterReady((PersonCenterPresenter) presenter);

    }

    public static void startActivity(final Activity activity) {
        final Intent intent = new Intent(activity, MyPromotionExpensesActivity.class);
        activity.startActivity(intent);
    }

    public static void startActivity(final Activity activity, String operationSystemType) {
        final Intent intent = new Intent(activity, MyPromotionExpensesActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 初始化其它数据
     */
    @Override
    protected void initData() {
        //提现成功
        IntentFilter filter = new IntentFilter("WITHDRAW_SUCCESS");
        // The receiver exists before this line because it is created by a field initializer.
        // Registering before the first fetch means a withdrawal finished on another screen
        // triggers a refetch here; onDestroy removes the receiver again.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(withdrawReceiver, filter);

        setupHeaderViews();
    }

    /**
     * Shows the loading shade and starts the expenses request. It runs on first load and again on
     * every WITHDRAW_SUCCESS broadcast, and the result arrives later through onDataReceived.
     */
    private void setupHeaderViews() {
        //设置loading
        setShadeVisible(true);
        //获取总共金额信息
        ((PersonCenterPresenter) presenter).getPromotionExpenses();
    }

    /**********************************************************/
    /****************************接口响应*********************************/
    /**********************************************************/
    public void handlePromotionResult(PersonCenterRequest request, Object model) {
        // A null model leaves promotionData and every view unchanged.
        if (model == null) {
            return;
        }
        // Only GET_PROMOTION_EXPENSES is handled; any other request type reported by this
        // presenter falls to default and is ignored.
        switch (request) {
            case GET_PROMOTION_EXPENSES:
                promotionData = (MyPromotionExpensesBean) model;
                // Normalizing must come before display and applyTitle. It turns empty amounts into
                // "0.00" and formats the rest, so the views get formatted text and the
                // MoneyUtils.add calls get no empty operand.
                normalizeAmounts(promotionData);
                showPromotionData(promotionData);
                applyTitle();
                break;
            default:
                break;
        }
    }

    /**
     * 规范对应格式金额
     *
     * @param bean
     */
    private void normalizeAmounts(MyPromotionExpensesBean bean) {
        // Reads from bean but writes to the promotionData field. The only caller passes
        // promotionData itself, so both are the same object. Every listed field ends up as either
        // "0.00", where StringUtils.isEmpty returns true, or as MoneyUtils.formatMoney output. promotionFee is
        // not in this list and is formatted only where it is shown.
        if (StringUtils.isEmpty(bean.confirmedPromotionFee)) {
            promotionData.confirmedPromotionFee = "0.00";
        } else {
            promotionData.confirmedPromotionFee = MoneyUtils.formatMoney(bean.confirmedPromotionFee);
        }

        if (StringUtils.isEmpty(bean.requestAmount)) {
            promotionData.requestAmount = "0.00";
        } else {
            promotionData.requestAmount = MoneyUtils.formatMoney(bean.requestAmount);
        }

        if (StringUtils.isEmpty(bean.requestBalance)) {
            promotionData.requestBalance = "0.00";
        } else {
            promotionData.requestBalance = MoneyUtils.formatMoney(bean.requestBalance);
        }

        if (StringUtils.isEmpty(bean.requestedTotal)) {
            promotionData.requestedTotal = "0.00";
        } else {
            promotionData.requestedTotal = MoneyUtils.formatMoney(bean.requestedTotal);
        }

        if (StringUtils.isEmpty(bean.shopAwardAvailable)) {
            promotionData.shopAwardAvailable = "0.00";
        } else {
            promotionData.shopAwardAvailable = MoneyUtils.formatMoney(bean.shopAwardAvailable);
        }

        if (StringUtils.isEmpty(bean.shopAwardCfm)) {
            promotionData.shopAwardCfm = "0.00";
        } else {
            promotionData.shopAwardCfm = MoneyUtils.formatMoney(bean.shopAwardCfm);
        }

        if (StringUtils.isEmpty(bean.shopAwardGet)) {
            promotionData.shopAwardGet = "0.00";
        } else {
            promotionData.shopAwardGet = MoneyUtils.formatMoney(bean.shopAwardGet);
        }

        if (StringUtils.isEmpty(bean.shopAwardRequest)) {
            promotionData.shopAwardRequest = "0.00";
        } else {
            promotionData.shopAwardRequest = MoneyUtils.formatMoney(bean.shopAwardRequest);
        }

        if (StringUtils.isEmpty(bean.shopAwardUncfm)) {
            promotionData.shopAwardUncfm = "0.00";
        } else {
            promotionData.shopAwardUncfm = MoneyUtils.formatMoney(bean.shopAwardUncfm);
        }

        if (StringUtils.isEmpty(bean.totalAllowance)) {
            promotionData.totalAllowance = "0.00";
        } else {
            promotionData.totalAllowance = MoneyUtils.formatMoney(bean.totalAllowance);
        }

        if (StringUtils.isEmpty(bean.totalAllowanceGet)) {
            promotionData.totalAllowanceGet = "0.00";
        } else {
            promotionData.totalAllowanceGet = MoneyUtils.formatMoney(bean.totalAllowanceGet);
        }

        if (StringUtils.isEmpty(bean.totalAllowanceHis)) {
            promotionData.totalAllowanceHis = "0.00";
        } else {
            promotionData.totalAllowanceHis = MoneyUtils.formatMoney(bean.totalAllowanceHis);
        }

        if (StringUtils.isEmpty(bean.totalAllowanceRequest)) {
            promotionData.totalAllowanceRequest = "0.00";
        } else {
            promotionData.totalAllowanceRequest = MoneyUtils.formatMoney(bean.totalAllowanceRequest);
        }

        if (StringUtils.isEmpty(bean.totalAward)) {
            promotionData.totalAward = "0.00";
        } else {
            promotionData.totalAward = MoneyUtils.formatMoney(bean.totalAward);
        }

        if (StringUtils.isEmpty(bean.totalAwardGet)) {
            promotionData.totalAwardGet = "0.00";
        } else {
            promotionData.totalAwardGet = MoneyUtils.formatMoney(bean.totalAwardGet);
        }

        if (StringUtils.isEmpty(bean.totalAwardHis)) {
            promotionData.totalAwardHis = "0.00";
        } else {
            promotionData.totalAwardHis = MoneyUtils.formatMoney(bean.totalAwardHis);
        }

        if (StringUtils.isEmpty(bean.totalAwardRequest)) {
            promotionData.totalAwardRequest = "0.00";
        } else {
            promotionData.totalAwardRequest = MoneyUtils.formatMoney(bean.totalAwardRequest);
        }

        if (StringUtils.isEmpty(bean.totalPromotionFee)) {
            promotionData.totalPromotionFee = "0.00";
        } else {
            promotionData.totalPromotionFee = MoneyUtils.formatMoney(bean.totalPromotionFee);
        }

        if (StringUtils.isEmpty(bean.unconfirmPromotionFee)) {
            promotionData.unconfirmPromotionFee = "0.00";
        } else {
            promotionData.unconfirmPromotionFee = MoneyUtils.formatMoney(bean.unconfirmPromotionFee);
        }
    }

    /**
     * 更新提现次数和提现按钮状态
     */
    private void applyTitle() {
        // Returns before hiding the loading shade when no response has been stored yet.
        if (promotionData == null) {
            return;
        }

        //去掉loading
        setShadeVisible(false);

        //剩余提现次数
        mTvWithdrawCountSet.setText((promotionData.allowCount <= 0 ? 0 : promotionData.allowCount) + "");
        //待领取余额+专属报酬余额+招商奖励余额+赋能奖励余额
        String countTotal = MoneyUtils.add(MoneyUtils.add(promotionData.requestBalance, promotionData.totalAllowance),
                MoneyUtils.add(promotionData.totalAward, promotionData.shopAwardAvailable));
        // countTotal combines the same four amounts as the withdrawable total in showPromotionData
        // and is parsed so its sign can be tested. parseDouble throws NumberFormatException if the
        // combined text is not a plain decimal number.
        Double countTotalSum = Double.parseDouble(countTotal);
        // Zero or less disables the button whatever the count: balances that add up to 0.00 show
        // 无可提取金额 even with isAllow 1 and allowCount 3.
        if (countTotalSum <= 0) {
            //按钮不可操作
            mTvWithdrawOperationClick.setEnabled(false);
            mTvWithdrawOperationClick.setText("无可提取金额");
        } else {
            //允许提现且剩余次数大于0时才可提现
            if (promotionData.isAllow == 1 && promotionData.allowCount > 0) {
                mTvWithdrawOperationClick.setEnabled(true);
                mTvWithdrawOperationClick.setText("申请提现");
            } else {
                mTvWithdrawOperationClick.setEnabled(false);
                mTvWithdrawOperationClick.setText("无可提现次数");
            }
        }
    }

    /**
     * 展示推广费用数据
     */
    private void showPromotionData(MyPromotionExpensesBean bean) {
        // Reads only the given bean, which the caller passes as the already normalized
        // promotionData.
        if (bean == null) {
            return;
        }

        // promotionFee is not in normalizeAmounts, so this is the only place where it is
        // formatted.
        promotionFee = bean.promotionFee;

        //总金额：
        mTvTotalMoneySet.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(promotionFee));
        //可提取
        String canLaterTotal = MoneyUtils.add(MoneyUtils.add(bean.requestBalance, bean.totalAllowance),
                MoneyUtils.add(bean.totalAward, bean.shopAwardAvailable));
        // The withdrawable text gets the money-symbol prefix from resources, while the withdrawn
        // total below gets a 元 suffix instead.
        mTvTotalMoneyCanWithdrawSet.setText(getString(R.string.string_money_symbol) + canLaterTotal);
        //已提现
        String yetTotal = MoneyUtils.add(MoneyUtils.add(bean.requestedTotal, bean.shopAwardGet),
                MoneyUtils.add(bean.totalAllowanceGet, bean.totalAwardGet));
        // The withdrawn total combines requestedTotal, shopAwardGet, totalAllowanceGet and
        // totalAwardGet, the same values shown below as each section's settled or collected
        // amount.
        mTvMoneyHasWithdrawSet.setText((yetTotal) + "元");

        //订单推广费
        mTvOrderPushMoneySet.setText(bean.totalPromotionFee);
        //未确认金额
        mTvOrderPushMoneyUnSet.setText(bean.unconfirmPromotionFee);
        //已确认金额
        mTvOrderPushMoneyYetSet.setText(bean.confirmedPromotionFee);
        //订单已结算
        mTvOrderPushYetSet1.setText(bean.requestedTotal);
        //待结算
        mTvOrderPushYetSet2.setText(bean.requestAmount);
        //可提取
        mTvOrderPushYetSet3.setText(bean.requestBalance);

        //奖励总金额
        mTvJlAllowanceMoneySet.setText(MoneyUtils.add(bean.shopAwardUncfm, bean.shopAwardCfm));
        //待领取奖励金额
        mTvJlAllowanceMoneyUnSet.setText(bean.shopAwardUncfm);
        //已领取奖励金额
        mTvJlAllowanceMoneyYetSet.setText(bean.shopAwardCfm);
        //领取金额
        mTvJlAllowanceYetSet1.setText(bean.shopAwardGet);
        //审核中
        mTvJlAllowanceYetSet2.setText(bean.shopAwardRequest);
        //可提取
        mTvJlAllowanceYetSet3.setText(bean.shopAwardAvailable);

        //店小二专属报酬
        //总金额
        mTvZfAllowanceMoneySet.setText(bean.totalAllowanceHis);
        //领取金额
        mTvZfAllowanceSet1.setText(bean.totalAllowanceGet);
        //审核中
        mTvZfAllowanceSet2.setText(bean.totalAllowanceRequest);
        //可提取
        mTvZfAllowanceSet3.setText(bean.totalAllowance);

        //招商奖励
        //总金额
        mTvAwardMoneySet.setText(bean.totalAwardHis);
        //已领取金额
        mTvAwardMoneySet1.setText(bean.totalAwardGet);
        //审核中金额
        mTvAwardMoneySet2.setText(bean.totalAwardRequest);
        //可提取金额
        mTvAwardMoneySet3.setText(bean.totalAward);
    }

    /**
     * 接口请求失败
     */
    public void showRequestError(PersonCenterRequest requestType, int errorCode, String errorMsg) {
        // Shows the server message when StringUtils.isEmpty(errorMsg) is false, otherwise the generic
        // service-error string.
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
    }

    /**
     * Called from onRequestFinished for every request; it only turns the shade on, and only
     * hideLoading and applyTitle turn it off.
     */
    public void onPresenterBound(PersonCenterRequest requestType) {
        setShadeVisible(true);
    }

    public void onPresenterReady(PersonCenterPresenter presenter) {

    }

    /**
     * 接口请求完成，隐藏loading
     */
    public void hideLoading(PersonCenterRequest requestType) {
        // Reached from onLoadSuccess for any request type.
        setShadeVisible(false);
    }


    /**
     * Passes this activity both as the context holder and as the ResultView that the presenter
     * reports back to.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }


    /**
     * 页面标题
     *
     * @return 返回
     */
    @Override
    protected String getTitleText() {
        return "我的推广";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_promotion_expenses;
    }

    /**
     * 提现成功
     */
    private BroadcastReceiver withdrawReceiver = new BroadcastReceiver() {
        // A WITHDRAW_SUCCESS broadcast reruns setupHeaderViews. The refetched response then passes
        // through handlePromotionResult, so the remaining count and the button state match the
        // finished withdrawal.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "WITHDRAW_SUCCESS":
                    //提现成功后刷新提现剩余次数等信息
                    setupHeaderViews();
                    break;
            }
        }
    };

    /**
     * 页面销毁时注销广播
     */
    @Override
    protected void onDestroy() {
        //移除对象
        LocalBroadcastManager.getInstance(this).unregisterReceiver(withdrawReceiver);
        // Unregistering through the activity reaches the same manager that initData registered
        // with, because LocalBroadcastManager.getInstance keeps one instance per process.
        super.onDestroy();
    }

    /**
     * 提现记录
     */
    @OnClick(R.id.tv_withdraw_record_click)
    public void onClickWithdrawRecord() {
        // A recent call blocks opening the record screen and shows the too-fast toast instead. The
        // binding's debouncing listener runs before this check as well.
        if (ThrottleUtils.isRecentCall()) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
            return;
        }

        //进入提现记录页面
        WithdrawRecordActivity.startActivity(this);
    }

    /**
     * 提现操作
     */
    @OnClick(R.id.tv_withdraw_operation_click)
    public void onClickWithdrawOperation() {
        openWithdrawOperation();
    }

    @OnClick(R.id.recordLayout)
    public void recordLayout() {
        // Opens ConsumptionRecordsActivity with no extras, and no ThrottleUtils check applies
        // here.
        Intent intent = new Intent(this,ConsumptionRecordsActivity.class);
        startActivity(intent);
    }

    /**
     * 提现操作
     */
    private void openWithdrawOperation() {
        // isEnabled holds the state applyTitle last set, so after a response the form opens only
        // with a positive combined balance, isAllow 1 and allowCount above 0. promotionData is
        // sent as Gson JSON carrying its normalized amount strings.
        if (mTvWithdrawOperationClick.isEnabled()) {
            //进入申请页面
            WithdrawOperationActivity.startActivity(this, new Gson().toJson(promotionData));
        }
    }
}
