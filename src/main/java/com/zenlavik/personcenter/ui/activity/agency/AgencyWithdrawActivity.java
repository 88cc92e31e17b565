/*
 * Shows a user's earnings split into promotion, agency and gb commission sections, and starts the
 * withdrawal flow. initData asks the presenter for the promotion expenses. The reply comes back
 * through onDataReceived into handleResult, which keeps the bean in the expenses field, normalizes
 * its money strings with formatExpenses, fills the views with renderView and recomputes totals in
 * updateTotalBalance. Pressing apply requests the bank card info; handleResult then branches on
 * pay channel and sign status to open the verify screen, a signing dialog or a toast. That branch
 * reads allowCount from expenses, so the expenses reply must have arrived first.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AuthBankCardInfoBean;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentProtocolNew;
import com.zenlavik.common.widget.dialogFragment.ProtocolDialogHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.helper.BankCardHolder;
import com.zenlavik.personcenter.model.bean.BankCardBean;
import com.zenlavik.personcenter.model.bean.SignUrlBean;
import com.zenlavik.personcenter.model.bean.UseBankCardOrAgreementBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.activity.BankCardAddActivity;
import com.zenlavik.personcenter.ui.activity.BankCardManagerActivity;
import com.zenlavik.personcenter.ui.activity.ConsumptionRecordsActivity;
import com.zenlavik.personcenter.ui.activity.WebViewShunlibanWebActivity;
import com.zenlavik.personcenter.ui.activity.WithdrawRecordActivity;
import com.zenlavik.personcenter.ui.activity.WithdrawVerifyActivity;
import com.renbeto.core.CoreContext;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc   : 代理商收益提现
 * </pre>
 */
@Route(path = "/personcenter/AgencyWithdrawActivity")
public class AgencyWithdrawActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R.id.mTitleViewSet)
    MyTitleView mTitleViewSet;
    @BindView(R.id.tvTotalAgencyMoneySet)
    TextView tvTotalAgencyMoneySet;
    @BindView(R.id.tvTotalMoneySet)
    TextView tvTotalMoneySet;
    @BindView(R.id.tvTotalMoneyAllSet)
    TextView tvTotalMoneyAllSet;
    @BindView(R.id.tvMoneyCanWithdrawSet)
    TextView tvMoneyCanWithdrawSet;
    @BindView(R.id.tvMoneyAgencyCanWithdrawSet)
    TextView tvMoneyAgencyCanWithdrawSet;
    @BindView(R.id.tvMoneyCanWithdrawAllSet)
    TextView tvMoneyCanWithdrawAllSet;
    @BindView(R.id.tvMoneyHasWithdrawSet)
    TextView tvMoneyHasWithdrawSet;
    @BindView(R.id.tvWithdrawApplyClick)
    TextView tvWithdrawApplyClick;
    @BindView(R.id.tvWithdrawCountSet)
    TextView tvWithdrawCountSet;
    @BindView(R.id.ivWithdrawRecordClick)
    ImageView ivWithdrawRecordClick;
    @BindView(R.id.llRootAllSet)
    LinearLayout llRootAllSet;
    @BindView(R.id.llRootPromotionSet)
    LinearLayout llRootPromotionSet;
    @BindView(R.id.llRootAgencySet)
    LinearLayout llRootAgencySet;
    @BindView(R.id.llRootGbCommissionSet)
    LinearLayout llRootGbCommissionSet;
    @BindView(R.id.tvTotalMoneyGbCommissionSet)
    TextView tvTotalMoneyGbCommissionSet;
    @BindView(R.id.tvMoneyCanGbCommissionSet)
    TextView tvMoneyCanGbCommissionSet;

    /**
     * Set by updateTotalBalance to the sum of the three available-balance groups (web, agency,
     * gb), each added through MoneyUtils.add.
     */
    private String totalBalance;
    /**
     * Holds "0" until renderView copies expenses.promotionFee into it and shows its formatted
     * value.
     */
    private String promotionFee = "0";
    /**
     * Stays null until the GET_PROMOTION_EXPENSES reply arrives. renderView and updateTotalBalance
     * return early on null, but the card-info branch of handleResult reads allowCount and
     * maxAllowCount directly.
     */
    private MyPromotionExpensesBean expenses = null;

    /**
     * Returns null because initData hides the base header and sets the title on MyTitleView
     * instead.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * These ResultView callbacks forward to the local helpers, so the shade overlay, error toasts
     * and result dispatch each live in one method.
     */
    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        hideLoading(request);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int errorCode, String errorMsg) {
        handleError(request, errorCode, errorMsg);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object data) {
        handleResult(request, data);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        showLoading(request);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
        onPresenterAttached((PersonCenterPresenter) presenter);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate from createPresenter so a subclass can supply another presenter. The presenter
     * gets this activity both as context holder and as result view, so its replies return to
     * onDataReceived.
     */
    protected PersonCenterPresenter newPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agency_withdraw;
    }

    /**
     * No extras are needed, because the screen fetches all of its data itself in initData.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AgencyWithdrawActivity.class));
    }

    @Override
    protected void initData() {
        // The base header is hidden because the layout's MyTitleView draws its own bar, with a
        // right-hand text action that leads to the consumption records screen.
        getHeader().headerLayout.setVisibility(View.GONE);
        // 顶部标题设置
        mTitleViewSet.setTitle(this, "收益提现")
                .setRightText("消费记录")
                .setRightTextClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                LogUtils2.logError("onClickMyEarning: to消费记录");
                // Rapid repeat taps are dropped by ThrottleUtils. The analytics tracking call is
                // still made on that path, so every tap is recorded whether or not it navigates.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intent intent = new Intent(AgencyWithdrawActivity.this, ConsumptionRecordsActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // This is the only initial request. Every amount, the remaining-count text and the
        // enabling of the apply button wait for its reply in handleResult.
        presenter.getPromotionExpenses();
    }

    /**
     * 提现记录
     */
    @OnClick(R.id.ivWithdrawRecordClick)
    public void onClickCopyWxNoClick() {
        LogUtils2.logError("onClickMyEarning: 提现记录");
        // A double tap on the record icon shows a "too fast" toast. The apply button at 190
        // ignores a double tap silently instead.
        if (ViewClickManager.isDoubleClick(ivWithdrawRecordClick)) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
            return;
        }
        WithdrawRecordActivity.startActivity(this);
    }

    /**
     * 申请提现
     */
    @OnClick(R.id.tvWithdrawApplyClick)
    public void onClickSaveWxClick() {
        LogUtils2.logError("onClickMyEarning: 申请提现");
        if (ViewClickManager.isDoubleClick(tvWithdrawApplyClick)) {
            return;
        }
        // Apply does not open the verify screen directly. It first fetches the bank card or
        // agreement in use, and the GET_USE_BANK_CARD_INFO case of handleResult picks the next
        // step.
        presenter.getUseBankCardInfo();
    }

    /**
     * The button is enabled by updateTotalBalance once expenses have loaded, so this check stops
     * the hand-off while it is disabled. Both expenses and the card go to the verify screen as
     * JSON strings.
     */
    private void openWithdrawVerify(BankCardBean cardBean) {
        if (tvWithdrawApplyClick.isEnabled()) {
            WithdrawVerifyActivity.startActivity(this, GsonUtils.toJson(expenses), GsonUtils.toJson(cardBean), "");
        }
    }

    public void showLoading(PersonCenterRequest request) {
        // setShadeVisible comes from the base activity and toggles the loading overlay over the
        // content.
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    public void handleResult(PersonCenterRequest request, Object data) {
        // A null payload is ignored for every request type, so no view or cached value changes.
        if (data == null) {
            return;
        }
        switch (request) {
            case GET_PROMOTION_EXPENSES:
                expenses = (MyPromotionExpensesBean) data;
                // The JSON is written before formatExpenses runs, so the preference holds the
                // server's values as received, not the "0.00"-normalized ones.
                SpUtils.put("Trgf_sp_file", CoreContext.getContext(), "DATA_WITHDRAW_DB", GsonUtils.toJson(expenses));
                // Normalizing must come before renderView and updateTotalBalance, so that
                // MoneyUtils.add sums "0.00" instead of empty or null strings.
                formatExpenses(expenses);
                renderView(expenses);
                updateTotalBalance();
                break;
            case GET_USE_BANK_CARD_INFO:
                UseBankCardOrAgreementBean cardInfoBean = (UseBankCardOrAgreementBean) data;
                LogUtils2.logInfo("onSuccess: cardInfoBean = " + cardInfoBean);
                // Pay channel "1" opens the verify screen with mode "2" without checking the sign
                // status or the monthly count. Channel "2" goes through the checks below, and any
                // other value does nothing.
                if (StringUtils.equals(cardInfoBean.payChannel, "1")) {
                    WithdrawVerifyActivity.startActivity(this, "2", "");
                } else if (StringUtils.equals(cardInfoBean.payChannel, "2")) {
                    // Channel "2" needs both signBankStatus and templateId. If either is empty,
                    // the tap ends silently with no toast or dialog.
                    if (StringUtils.isEmpty(cardInfoBean.signBankStatus) || StringUtils.isEmpty(cardInfoBean.templateId)) {
                        return;
                    }
                    // An empty contract URL or template id leaves any value stored earlier under
                    // that key unchanged. Both keys share the same preference file as the cached
                    // expenses.
                    if (cardInfoBean != null  && !StringUtils.isEmpty(cardInfoBean.contractUrl)) {
                        SpUtils.put("Trgf_sp_file", CoreContext.getContext(), "contract_url_yl", cardInfoBean.contractUrl);
                    }
                    if (cardInfoBean != null  && !StringUtils.isEmpty(cardInfoBean.templateId)) {
                        SpUtils.put("Trgf_sp_file", CoreContext.getContext(), "template_id", cardInfoBean.templateId);
                    }
                    // A signStatus of 0 leads to the authentication dialog. Any other value goes
                    // to the monthly-count check. For example, allowCount 0 with maxAllowCount 3
                    // shows a toast citing the 3-time limit, and allowCount 2 opens the verify
                    // screen with memberBankCard.
                    if (cardInfoBean.signStatus == 0) {
                        // 显示未认证弹框
                        checkBankAuth(cardInfoBean.signBankStatus);
                    } else {
                        if (expenses.allowCount > 0) {
                            // 有额度
                            openWithdrawVerify(cardInfoBean.memberBankCard);
                        } else {
                            // 超过限制次数
                            ToastFacade.show("很抱歉！当月已达最大提取次数（" + expenses.maxAllowCount  + "次），请下月再申请！");
                        }
                    }
                }
                break;
            case GET_BANK_SIGN_URL:
                // The request made from the dialog's confirm button is answered here. Only a
                // non-empty sign URL opens the web page, and BankCardHolder.bankCard is cleared
                // before it does.
                SignUrlBean signUrlBean = (SignUrlBean) data;
                if(signUrlBean != null && !TextUtils.isEmpty(signUrlBean.getSignUrl())) {
                    LogUtils2.logError("签约地址：" + signUrlBean.getSignUrl());
                    BankCardHolder.bankCard = null;
                    WebViewShunlibanWebActivity.startActivity(AgencyWithdrawActivity.this,"银行卡认证签约", signUrlBean.getSignUrl(),false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the card authentication status through ApiManager rather than the presenter. A null
     * success result shows no dialog. A failed call still shows the dialog, with authStatus
     * treated as 0.
     */
    private void checkBankAuth(String signBankStatus) {
        ApiManager.getInstance().getBrandList(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object object) {
                if (object == null) {
                    return;
                }
                AuthBankCardInfoBean authBankCardInfoBean = (AuthBankCardInfoBean) object;
                showAuthDialog(signBankStatus, authBankCardInfoBean.authStatus);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                showAuthDialog(signBankStatus, 0);
            }
        });
    }

    /**
     * authStatus == 0 is passed to the helper as a boolean flag. On confirm, signBankStatus "1"
     * requests a sign URL with "0", whose reply is handled in GET_BANK_SIGN_URL; any other status,
     * including null, opens the card manager. The protocol link opens card add with "2", and
     * cancel does nothing.
     */
    private void showAuthDialog(String signBankStatus, int authStatus)  {
        ProtocolDialogHelper.show(AgencyWithdrawActivity.this,
                "不了，谢谢",
                "立即认证",
                authStatus == 0, "sign_dialog",false,
                new DialogFragmentProtocolNew.ProtocolNewListener() {
                    @Override
                    public void onConfirmClick() {
                        if (signBankStatus != null && signBankStatus.equals("1")) {
                            presenter.getBankSignUrl("0");
                        } else {
                            BankCardManagerActivity.startActivity(AgencyWithdrawActivity.this, null,false);
                        }
                    }

                    @Override
                    public void onProtocolClick() {
                        BankCardAddActivity.startActivity(AgencyWithdrawActivity.this, "2");
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Sums the available amounts into three groups. Web is requestBalance + totalAllowance +
     * totalAward + shopAwardAvailable, agency is commissionAvailable + companyAllowanceAvailable,
     * and gb is the three gb available fields. For example, 10.00 + 0.00 + 5.00 + 0.00 = 15.00,
     * plus agency 3.00 and gb 0.00, gives totalBalance 18.00.
     */
    private void updateTotalBalance() {
        if (expenses == null) {
            return;
        }
        //更新总余额
        setShadeVisible(false);
        String totalWebCanRequest = MoneyUtils.add(MoneyUtils.add(expenses.requestBalance, expenses.totalAllowance),
                MoneyUtils.add(expenses.totalAward, expenses.shopAwardAvailable));
        String totalBalanceAgency = MoneyUtils.add(expenses.commissionAvailable, expenses.companyAllowanceAvailable);
        String totalBalanceGb = MoneyUtils.add(MoneyUtils.add(expenses.gbCommissionAvailable,
                expenses.gbShareCommissionAvailable), expenses.gbCompanyAllowanceAvailable);

        totalBalance = MoneyUtils.add(MoneyUtils.add(totalWebCanRequest, totalBalanceAgency), totalBalanceGb);

        // The apply button is enabled only here, after expenses are loaded. This is what lets
        // openWithdrawVerify pass its isEnabled check.
        tvWithdrawApplyClick.setEnabled(true);
        tvWithdrawApplyClick.setText("申请提现");
    }

    private void renderView(MyPromotionExpensesBean expenses) {
        if (expenses == null) {
            return;
        }
        String moneySymbol = getString(R.string.string_money_symbol);
        // Withdrawn amounts from the web group are summed first: requestedTotal + shopAwardGet +
        // totalAllowanceGet + totalAwardGet. The agency and gb cashed fields are then added to
        // give the overall withdrawn total shown at 338.
        String moneyTotalUp = MoneyUtils.add(MoneyUtils.add(expenses.requestedTotal, expenses.shopAwardGet), MoneyUtils.add(expenses.totalAllowanceGet, expenses.totalAwardGet));
        String moneyTotalHas = MoneyUtils.add(MoneyUtils.add(MoneyUtils.add(moneyTotalUp,
                MoneyUtils.add(expenses.commissionCashed, expenses.companyAllowanceCashed)), expenses.gbCommissionCashed),
                MoneyUtils.add(expenses.gbShareCommissionCashed, expenses.gbCompanyAllowanceCashed));
        LogUtils2.logError("renderView: moneyTotalHas = " + moneyTotalUp);
        LogUtils2.logError("renderView: moneyTotalHasWithdraw = " + moneyTotalHas);
        tvMoneyHasWithdrawSet.setText(moneyTotalHas + "元");
        tvWithdrawCountSet.setText("您本月剩余可提取" + expenses.allowCount + "次");
        promotionFee = expenses.promotionFee;
        // promotionFee is not among the fields formatExpenses normalizes, so it is formatted here.
        tvTotalMoneySet.setText(moneySymbol + MoneyUtils.formatMoney(promotionFee));
        String totalWebCanRequest = MoneyUtils.add(MoneyUtils.add(expenses.requestBalance, expenses.totalAllowance),
                MoneyUtils.add(expenses.totalAward, expenses.shopAwardAvailable));
        tvMoneyCanWithdrawSet.setText(moneySymbol + totalWebCanRequest);
        tvTotalAgencyMoneySet.setText(moneySymbol + expenses.assetFee);
        String totalBalanceAgency = MoneyUtils.add(expenses.commissionAvailable, expenses.companyAllowanceAvailable);
        tvMoneyAgencyCanWithdrawSet.setText(moneySymbol + totalBalanceAgency);

        // Both sections are hidden first, then shown by customerTag: 0 shows promotion, 1 shows
        // agency and 2 shows both. Any other value leaves both hidden.
        llRootPromotionSet.setVisibility(View.GONE);
        llRootAgencySet.setVisibility(View.GONE);
        if (expenses.customerTag == 0) {
            llRootPromotionSet.setVisibility(View.VISIBLE);
        } else if (expenses.customerTag == 1) {
            llRootAgencySet.setVisibility(View.VISIBLE);
        } else if (expenses.customerTag == 2) {
            llRootPromotionSet.setVisibility(View.VISIBLE);
            llRootAgencySet.setVisibility(View.VISIBLE);
        }

        llRootGbCommissionSet.setVisibility(View.GONE);
        // gbFee is already "0.00" or formatted by formatExpenses. The gb section is shown only
        // when it is strictly greater than zero, so "0.00" keeps it hidden.
        tvTotalMoneyGbCommissionSet.setText(moneySymbol + MoneyUtils.formatMoney(expenses.gbFee));
        String totalBalanceGBAgency = MoneyUtils.add(MoneyUtils.add(expenses.gbCommissionAvailable,
                expenses.gbShareCommissionAvailable), expenses.gbCompanyAllowanceAvailable);
        tvMoneyCanGbCommissionSet.setText(moneySymbol + totalBalanceGBAgency);
        if(MoneyUtils.isGreater(expenses.gbFee, "0")) {
            llRootGbCommissionSet.setVisibility(View.VISIBLE);
        } else {
            llRootGbCommissionSet.setVisibility(View.GONE);
        }

        // The overall fee total is promotionFee + assetFee + gbFee. The overall available amount
        // at 373 repeats the same three-group sum that updateTotalBalance stores in totalBalance.
        String totalMoneyAll = MoneyUtils.add(MoneyUtils.add(expenses.promotionFee, expenses.assetFee), expenses.gbFee);
        tvTotalMoneyAllSet.setText(moneySymbol + totalMoneyAll);
        String totalBalanceAllIn = MoneyUtils.add(MoneyUtils.add(totalWebCanRequest, totalBalanceAgency), totalBalanceGBAgency);
        tvMoneyCanWithdrawAllSet.setText(moneySymbol + totalBalanceAllIn);
    }

    /**
     * Rewrites each listed money field of the bean in place. An empty or null value, which
     * StringUtils.isEmpty treats alike, becomes "0.00"; any other value is passed through
     * MoneyUtils.formatMoney. Because the bean itself changes, the later sums and the JSON sent to
     * the verify screen both see the normalized strings.
     */
    private void formatExpenses(MyPromotionExpensesBean expenses) {
        if (StringUtils.isEmpty(expenses.confirmedPromotionFee)) {
            expenses.confirmedPromotionFee = "0.00";
        } else {
            expenses.confirmedPromotionFee = MoneyUtils.formatMoney(expenses.confirmedPromotionFee);
        }

        if (StringUtils.isEmpty(expenses.requestAmount)) {
            expenses.requestAmount = "0.00";
        } else {
            expenses.requestAmount = MoneyUtils.formatMoney(expenses.requestAmount);
        }

        if (StringUtils.isEmpty(expenses.requestBalance)) {
            expenses.requestBalance = "0.00";
        } else {
            expenses.requestBalance = MoneyUtils.formatMoney(expenses.requestBalance);
        }

        if (StringUtils.isEmpty(expenses.requestedTotal)) {
            expenses.requestedTotal = "0.00";
        } else {
            expenses.requestedTotal = MoneyUtils.formatMoney(expenses.requestedTotal);
        }

        if (StringUtils.isEmpty(expenses.shopAwardAvailable)) {
            expenses.shopAwardAvailable = "0.00";
        } else {
            expenses.shopAwardAvailable = MoneyUtils.formatMoney(expenses.shopAwardAvailable);
        }

        if (StringUtils.isEmpty(expenses.shopAwardCfm)) {
            expenses.shopAwardCfm = "0.00";
        } else {
            expenses.shopAwardCfm = MoneyUtils.formatMoney(expenses.shopAwardCfm);
        }

        if (StringUtils.isEmpty(expenses.shopAwardGet)) {
            expenses.shopAwardGet = "0.00";
        } else {
            expenses.shopAwardGet = MoneyUtils.formatMoney(expenses.shopAwardGet);
        }

        if (StringUtils.isEmpty(expenses.shopAwardRequest)) {
            expenses.shopAwardRequest = "0.00";
        } else {
            expenses.shopAwardRequest = MoneyUtils.formatMoney(expenses.shopAwardRequest);
        }

        if (StringUtils.isEmpty(expenses.shopAwardUncfm)) {
            expenses.shopAwardUncfm = "0.00";
        } else {
            expenses.shopAwardUncfm = MoneyUtils.formatMoney(expenses.shopAwardUncfm);
        }

        if (StringUtils.isEmpty(expenses.totalAllowance)) {
            expenses.totalAllowance = "0.00";
        } else {
            expenses.totalAllowance = MoneyUtils.formatMoney(expenses.totalAllowance);
        }

        if (StringUtils.isEmpty(expenses.totalAllowanceGet)) {
            expenses.totalAllowanceGet = "0.00";
        } else {
            expenses.totalAllowanceGet = MoneyUtils.formatMoney(expenses.totalAllowanceGet);
        }

        if (StringUtils.isEmpty(expenses.totalAllowanceHis)) {
            expenses.totalAllowanceHis = "0.00";
        } else {
            expenses.totalAllowanceHis = MoneyUtils.formatMoney(expenses.totalAllowanceHis);
        }

        if (StringUtils.isEmpty(expenses.totalAllowanceRequest)) {
            expenses.totalAllowanceRequest = "0.00";
        } else {
            expenses.totalAllowanceRequest = MoneyUtils.formatMoney(expenses.totalAllowanceRequest);
        }

        if (StringUtils.isEmpty(expenses.totalAward)) {
            expenses.totalAward = "0.00";
        } else {
            expenses.totalAward = MoneyUtils.formatMoney(expenses.totalAward);
        }

        if (StringUtils.isEmpty(expenses.totalAwardGet)) {
            expenses.totalAwardGet = "0.00";
        } else {
            expenses.totalAwardGet = MoneyUtils.formatMoney(expenses.totalAwardGet);
        }

        if (StringUtils.isEmpty(expenses.totalAwardHis)) {
            expenses.totalAwardHis = "0.00";
        } else {
            expenses.totalAwardHis = MoneyUtils.formatMoney(expenses.totalAwardHis);
        }

        if (StringUtils.isEmpty(expenses.totalAwardRequest)) {
            expenses.totalAwardRequest = "0.00";
        } else {
            expenses.totalAwardRequest = MoneyUtils.formatMoney(expenses.totalAwardRequest);
        }

        if (StringUtils.isEmpty(expenses.totalPromotionFee)) {
            expenses.totalPromotionFee = "0.00";
        } else {
            expenses.totalPromotionFee = MoneyUtils.formatMoney(expenses.totalPromotionFee);
        }

        if (StringUtils.isEmpty(expenses.unconfirmPromotionFee)) {
            expenses.unconfirmPromotionFee = "0.00";
        } else {
            expenses.unconfirmPromotionFee = MoneyUtils.formatMoney(expenses.unconfirmPromotionFee);
        }

        if (StringUtils.isEmpty(expenses.assetFee)) {
            expenses.assetFee = "0.00";
        } else {
            expenses.assetFee = MoneyUtils.formatMoney(expenses.assetFee);
        }

        if (StringUtils.isEmpty(expenses.commissionCashed)) {
            expenses.commissionCashed = "0.00";
        } else {
            expenses.commissionCashed = MoneyUtils.formatMoney(expenses.commissionCashed);
        }

        if (StringUtils.isEmpty(expenses.companyAllowanceCashed)) {
            expenses.companyAllowanceCashed = "0.00";
        } else {
            expenses.companyAllowanceCashed = MoneyUtils.formatMoney(expenses.companyAllowanceCashed);
        }

        if (StringUtils.isEmpty(expenses.commissionAvailable)) {
            expenses.commissionAvailable = "0.00";
        } else {
            expenses.commissionAvailable = MoneyUtils.formatMoney(expenses.commissionAvailable);
        }

        if (StringUtils.isEmpty(expenses.companyAllowanceAvailable)) {
            expenses.companyAllowanceAvailable = "0.00";
        } else {
            expenses.companyAllowanceAvailable = MoneyUtils.formatMoney(expenses.companyAllowanceAvailable);
        }

        if (StringUtils.isEmpty(expenses.gbCommissionCashed)) {
            expenses.gbCommissionCashed = "0.00";
        } else {
            expenses.gbCommissionCashed = MoneyUtils.formatMoney(expenses.gbCommissionCashed);
        }

        if (StringUtils.isEmpty(expenses.gbShareCommissionCashed)) {
            expenses.gbShareCommissionCashed = "0.00";
        } else {
            expenses.gbShareCommissionCashed = MoneyUtils.formatMoney(expenses.gbShareCommissionCashed);
        }

        if (StringUtils.isEmpty(expenses.gbCompanyAllowanceCashed)) {
            expenses.gbCompanyAllowanceCashed = "0.00";
        } else {
            expenses.gbCompanyAllowanceCashed = MoneyUtils.formatMoney(expenses.gbCompanyAllowanceCashed);
        }
        // gbFee is normalized here because renderView compares it with "0" and adds it to the
        // overall fee total.
        if (StringUtils.isEmpty(expenses.gbFee)) {
            expenses.gbFee = "0.00";
        } else {
            expenses.gbFee = MoneyUtils.formatMoney(expenses.gbFee);
        }

        if (StringUtils.isEmpty(expenses.gbCommissionAvailable)) {
            expenses.gbCommissionAvailable = "0.00";
        } else {
            expenses.gbCommissionAvailable = MoneyUtils.formatMoney(expenses.gbCommissionAvailable);
        }
        if (StringUtils.isEmpty(expenses.gbShareCommissionAvailable)) {
            expenses.gbShareCommissionAvailable = "0.00";
        } else {
            expenses.gbShareCommissionAvailable = MoneyUtils.formatMoney(expenses.gbShareCommissionAvailable);
        }

        if (StringUtils.isEmpty(expenses.gbCompanyAllowanceAvailable)) {
            expenses.gbCompanyAllowanceAvailable = "0.00";
        } else {
            expenses.gbCompanyAllowanceAvailable = MoneyUtils.formatMoney(expenses.gbCompanyAllowanceAvailable);
        }
    }

    public void handleError(PersonCenterRequest request, int errorCode, String errorMsg) {
        // The server's message is shown when present; otherwise a generic service-error string is
        // shown, whatever the request.
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastFacade.show(errorMsg);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        switch (request) {
            default:
                break;
        }
    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {

    }
}
