/*
 * Takes a withdrawal amount, splits it across the promotion balance buckets passed in as JSON, and
 * sends the user to the verification, bank-card or signing screen for the chosen channel. initData
 * parses the bean and prefills the maximum. It registers a local receiver that closes the page on
 * WITHDRAW_SUCCESS and asks the presenter for withdrawal limits and channel config, covering the
 * page with a shade until both arrive. Each edit re-runs distributeAmount, which fills the bucket
 * fields. A channel tap sets payChannel and calls submitWithdraw, which checks the amount against
 * limits held in static fields, saves the split to shared preferences and routes onward.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AuthBankCardInfoBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.common.model.bean.SystemAccountSearchBean;
import com.zenlavik.common.utils.WeChatUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentProtocol;
import com.zenlavik.common.widget.dialogFragment.ProtocolDialogHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.helper.BankCardHolder;
import com.zenlavik.personcenter.model.bean.BankCardBean;
import com.zenlavik.personcenter.model.bean.SignUrlBean;
import com.zenlavik.personcenter.model.bean.UseBankCardOrAgreementBean;
import com.zenlavik.personcenter.model.bean.WithdrawConfigInfo;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *      desc   : 提现操作
 * </pre>
 */
public class WithdrawOperationActivity extends BaseMVPActivity implements ResultView {

    @BindView(R2.id.et_withdraw_money_input)
    EditText mEtWithdrawMoneyInput;

    @BindView(R2.id.tv_withdraw_money_distribution_set)
    TextView mTvWithdrawMoneyDistributionSet;

    @BindView(R2.id.ll_type_zfb_click)
    LinearLayout mLlTypeZfbClick;
    @BindView(R2.id.tv_type_zfb_range_set)
    TextView mTvTypeZfbRangeSet;

    @BindView(R2.id.ll_type_wx_click)
    LinearLayout mLlTypeWxClick;

    @BindView(R2.id.ll_type_yl_click)
    LinearLayout mLlTypeYlClick;
    @BindView(R2.id.tv_type_yl_range_set)
    TextView mTvTypeYlRangeSet;

    @BindView(R2.id.tv_protocol_set)
    TextView mTvProtocolSet;
    @BindView(R2.id.tv_protocol_title_set)
    TextView mTvProtocolTitleSet;
    @BindView(R2.id.ll_max_withdraw_money_set)
    LinearLayout mLlMaxWithdrawMoneySet;
    @BindView(R2.id.tv_max_withdraw_money_set)
    TextView mTvMaxWithdrawMoneySet;
    // 默认值
    private String defaultAmount = "0";
    // 输入提现金额
    private double withdrawAmount = 0;
    // 最大提现金额
    private String maxWithdrawAmount;
    // 最低提现金额
    public static String minWithdrawAmount = "2.00";
    // 无需强制实名限额
    public static String withdrawNoApproveLimit = "0";
    // 最低支付宝提现金额
    public static String alipayMinAmount = "0";
    // 最低银行卡提现金额
    public static String bankMinAmount = "0";

    // 提现方式 0 微信  1 支付宝 2 银联
    private static String payChannel = "0";

    // 页面数据
    private MyPromotionExpensesBean expensesBean;

    // 初始化是否加载完成
    private boolean configLoaded = false;
    /**
     * Set once the limit response arrives; checkLoadComplete hides the shade only when this flag
     * and configLoaded are both true, whichever response came first.
     */
    private boolean limitLoaded = false;

    // 数据分配金额
    private String zfAmount = "0.00";
    /**
     * Split results written by applyDistribution from its positional arguments and saved by
     * submitWithdraw under the DATA_MONEY_* keys; they stay at 0.00 until the first distribution
     * runs.
     */
    private String tcAmount = "0.00";
    private String jlAmount = "0.00";
    private String awardAmount = "0.00";
    private String dl1Amount = "0.00";
    private String dl2Amount = "0.00";
    private String gb1Amount = "0.00";
    private String gb2Amount = "0.00";
    private String gb3Amount = "0.00";

    /**
     * The presenter comes from setupHeaderViews, which builds a PersonCenterPresenter; every
     * (PersonCenterPresenter) cast on presenter in this class depends on that.
     */
    @Override
    protected BasePresenter createPresenter() {
        return setupHeaderViews();
    }

    /**
     * expensesBeanStr is expected to be the JSON of a MyPromotionExpensesBean; initData parses it
     * back under the same EXPENSES_BEAN_STR key.
     */
    public static void startActivity(Activity act, String expensesBeanStr) {
        Intent intent = new Intent(act, WithdrawOperationActivity.class);
        intent.putExtra("EXPENSES_BEAN_STR", expensesBeanStr);
        act.startActivity(intent);
    }

    @Override
    protected void initData() {
        // 获取页面数据
        String expensesBeanStr = getIntent().getStringExtra("EXPENSES_BEAN_STR");
        // Gson returns null for a null extra, and refreshMaxAmount reads fields of this bean
        // immediately after, so the caller has to pass valid JSON.
        expensesBean = new Gson().fromJson(expensesBeanStr, MyPromotionExpensesBean.class);

        // Runs before the TextWatcher is attached, so its setText does not reach the watcher and
        // it calls distributeAmount itself. It also sets maxWithdrawAmount, which the watcher
        // parses on every edit.
        refreshMaxAmount(expensesBean);

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WITHDRAW_SUCCESS");
        // Registered on the application-level LocalBroadcastManager; onDestroy unregisters the
        // same receiver.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(withdrawSuccessReceiver, intentFilter);
        // 显示协议文案
        showProtocolText();
        // 查询免强制验证限额 提现类型
        updateUnreadBadge();
        // 显示遮罩层
        setShadeVisible(true);
        // 添加输入监听事件
        mEtWithdrawMoneyInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // 监听小数点位数
                        String temp = editable.toString().trim();
                        // Keeps at most two decimals: for "12.345" posDot is 2 and three digits
                        // follow, so the character at index 5 is deleted, leaving "12.34".
                        // Changing the editable re-enters afterTextChanged with the shorter text,
                        // so a longer paste is trimmed one character per pass. A leading dot
                        // (posDot 0) is not trimmed here.
                        int posDot = temp.indexOf(".");
                        if (posDot > 0) {
                            if (temp.length() - posDot - 1 > 2) {
                                editable.delete(posDot + 3, posDot + 4);
                            }
                        }

                        // Empty input zeroes the split and shows the maximum-amount row instead of
                        // the distribution text.
                        if (StringUtils.isEmpty(temp)) {
                            // 没有输入金额，显示最大提现额度
                            distributeAmount(false);
                            mLlMaxWithdrawMoneySet.setVisibility(View.VISIBLE);
                            mTvWithdrawMoneyDistributionSet.setVisibility(View.GONE);
                        } else {
                            mLlMaxWithdrawMoneySet.setVisibility(View.GONE);
                            mTvWithdrawMoneyDistributionSet.setVisibility(View.GONE);
                            // 输入金额，提示允许申请金额
                            double dMoney = 0;
                            try {
                                // Text that does not parse, such as a lone ".", zeroes the split,
                                // toasts and refocuses the field, then stops.
                                dMoney = Double.parseDouble(temp);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                showInputError(mEtWithdrawMoneyInput, "请输入有效金额");
                                distributeAmount(false);
                                return;
                            }
                            // Input above the maximum is replaced by it, e.g. typing 60 with a
                            // maximum of 50.00 leaves 50.00. That setText re-enters this watcher,
                            // and refreshMaxAmount then recomputes the maximum, sets the text
                            // again and redistributes.
                            if (dMoney > Double.parseDouble(maxWithdrawAmount)) {
                                mEtWithdrawMoneyInput.setText(maxWithdrawAmount);
                                mEtWithdrawMoneyInput.setSelection(mEtWithdrawMoneyInput.getText().length());
                                showInputError(mEtWithdrawMoneyInput, "输入金额超出可提取金额");
                                refreshMaxAmount(expensesBean);
                            } else {
                                distributeAmount(true);
                            }
                        }

                    }
                }
        );
    }

    /**
     * Shows the payment_agreement doc; if the doc list, entry or content is missing the views keep
     * their layout text, and an empty title falls back to 提现须知. Runs again on
     * OFFICIAL_DOC_CHANGE_ACTION.
     */
    private void showProtocolText() {
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean tips = docListBean.payment_agreement;
            if (tips != null) {
                if (StringUtils.isEmpty(tips.docContent)) {
                    return;
                }

                mTvProtocolTitleSet.setText(StringUtils.isEmpty(tips.docTitle) ? "提现须知" : tips.docTitle);
                mTvProtocolSet.setText(tips.docContent);
            }
        }
    }

    /**
     * 金额分配
     *
     * @param running true 按输入金额分配，false 全部置为默认值
     */
    private void distributeAmount(boolean running) {
        // The amount is read from the input field rather than passed in, and stored in
        // withdrawAmount; on a parse failure the previous split is left unchanged.
        if (running) {
            String withdrawMoneyStr = mEtWithdrawMoneyInput.getText().toString().trim();
            try {
                withdrawAmount = Double.parseDouble(withdrawMoneyStr);
            } catch (NumberFormatException e) {
                ToastUtils.cancel(getBaseContext(), "请输入有效提现金额", true);
                return;
            }

            // 各项金额不小于默认值时取原值，否则取默认值
            String tcMoney = MoneyUtils.isGreaterOrEqual(expensesBean.totalAllowance, defaultAmount) ? expensesBean.totalAllowance : defaultAmount;
            String zfMoney = MoneyUtils.isGreaterOrEqual(expensesBean.requestBalance, defaultAmount) ? expensesBean.requestBalance : defaultAmount;
            String awardMoney = MoneyUtils.isGreaterOrEqual(expensesBean.shopAwardAvailable, defaultAmount) ? expensesBean.shopAwardAvailable : defaultAmount;
            String jlMoney = MoneyUtils.isGreaterOrEqual(expensesBean.totalAward, defaultAmount) ? expensesBean.totalAward : defaultAmount;
            String dl1Money = MoneyUtils.isGreaterOrEqual(expensesBean.commissionAvailable, defaultAmount) ? expensesBean.commissionAvailable : defaultAmount;
            String dl2Money = MoneyUtils.isGreaterOrEqual(expensesBean.companyAllowanceAvailable, defaultAmount) ? expensesBean.companyAllowanceAvailable : defaultAmount;
            String gb1Money = MoneyUtils.isGreaterOrEqual(expensesBean.gbCommissionAvailable, defaultAmount) ? expensesBean.gbCommissionAvailable : defaultAmount;
            String gb2Money = MoneyUtils.isGreaterOrEqual(expensesBean.gbShareCommissionAvailable, defaultAmount) ? expensesBean.gbShareCommissionAvailable : defaultAmount;
            String gb3Money = MoneyUtils.isGreaterOrEqual(expensesBean.gbCompanyAllowanceAvailable, defaultAmount) ? expensesBean.gbCompanyAllowanceAvailable : defaultAmount;

            // Running totals in bucket order: total0 holds totalAllowance plus requestBalance,
            // total1 adds shopAwardAvailable, total2 totalAward, total3 commissionAvailable,
            // total4 companyAllowanceAvailable, total5 and total6 the first two gb balances.
            // Negative balances were clamped to 0 above, so each total is at least the one before.
            String total0 = MoneyUtils.add(tcMoney, zfMoney);
            String total1 = MoneyUtils.add(total0, awardMoney);
            String total2 = MoneyUtils.add(total1, jlMoney);
            String total3 = MoneyUtils.add(total2, dl1Money);
            String total4 = MoneyUtils.add(total3, dl2Money);
            String total5 = MoneyUtils.add(total4, gb1Money);
            String total6 = MoneyUtils.add(total5, gb2Money);
            MoneyUtils.add(total6, gb3Money);
            // 金额分配
            if (MoneyUtils.isGreaterOrEqual(tcMoney, withdrawMoneyStr)) {
                // The branches pick the first running total that covers the amount; here the first
                // bucket alone is enough and every other position is zero.
                setDistribution(withdrawMoneyStr, defaultAmount, defaultAmount, defaultAmount);
            } else if (MoneyUtils.isGreaterOrEqual(total0, withdrawMoneyStr)) {
                // Earlier buckets are taken whole and the remainder goes into the next one.
                // Example: totalAllowance 10, requestBalance 5, input 12 fails 10 ≥ 12 but passes
                // 15 ≥ 12, so the remainder is 12 − 10 = 2 and the call is setDistribution("10",
                // "2", "0", "0").
                String distributeMoneyZf = MoneyUtils.subtract(withdrawMoneyStr, tcMoney);
                setDistribution(tcMoney, distributeMoneyZf, defaultAmount, defaultAmount);
            } else if (MoneyUtils.isGreaterOrEqual(total1, withdrawMoneyStr)) {
                String distributeMoneyJl = MoneyUtils.subtract(withdrawMoneyStr, total0);
                setDistribution(tcMoney, zfMoney, distributeMoneyJl, defaultAmount);
            } else if (MoneyUtils.isGreaterOrEqual(total2, withdrawMoneyStr)) {
                String distributeMoneyAward = MoneyUtils.subtract(withdrawMoneyStr, total1);
                setDistribution(tcMoney, zfMoney, awardMoney, distributeMoneyAward);
            } else if (MoneyUtils.isGreaterOrEqual(total3, withdrawMoneyStr)) {
                String distributeMoneyDl1 = MoneyUtils.subtract(withdrawMoneyStr, total2);
                // From this branch on the split needs more than setDistribution's four slots, so
                // applyDistribution is called with all nine positions.
                applyDistribution(tcMoney, zfMoney, awardMoney, jlMoney, distributeMoneyDl1, defaultAmount, defaultAmount, defaultAmount, defaultAmount);
            } else if (MoneyUtils.isGreaterOrEqual(total4, withdrawMoneyStr)) {
                String distributeMoneyDl2 = MoneyUtils.subtract(withdrawMoneyStr, total3);
                applyDistribution(tcMoney, zfMoney, awardMoney, jlMoney, dl1Money, distributeMoneyDl2, defaultAmount, defaultAmount, defaultAmount);
            } else if (MoneyUtils.isGreaterOrEqual(total5, withdrawMoneyStr)) {
                String distributeMoneyGB1 = MoneyUtils.subtract(withdrawMoneyStr, total4);
                applyDistribution(tcMoney, zfMoney, awardMoney, jlMoney, dl1Money, dl2Money, distributeMoneyGB1, defaultAmount, defaultAmount);
            } else if (MoneyUtils.isGreaterOrEqual(total6, withdrawMoneyStr)) {
                String distributeMoneyGB2 = MoneyUtils.subtract(withdrawMoneyStr, total5);
                applyDistribution(tcMoney, zfMoney, awardMoney, jlMoney, dl1Money, dl2Money, gb1Money, distributeMoneyGB2, defaultAmount);
            } else {
                // Catch-all: any amount above total6 becomes the ninth position with no upper
                // check here; the input is capped by the watcher and by submitWithdraw.
                String distributeMoneyGB3 = MoneyUtils.subtract(withdrawMoneyStr, total6);
                applyDistribution(tcMoney, zfMoney, awardMoney, jlMoney, dl1Money, dl2Money, gb1Money, gb2Money, distributeMoneyGB3);
            }
        } else {
            // running false resets every position to defaultAmount, which applyDistribution then
            // formats.
            String distributeMoneySet = defaultAmount;
            setDistribution(distributeMoneySet, distributeMoneySet, distributeMoneySet, distributeMoneySet);
        }

    }

    /**
     * Toasts the message, then forces focus back into the field and opens the soft keyboard so the
     * amount can be corrected at once.
     */
    private void showInputError(EditText inputView, String tips) {
        ToastUtils.cancel(getBaseContext(), tips, true);

        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        inputView.findFocus();

        DisplayUtils.showSoftInput2(getBaseContext(), inputView);
    }

    /**
     * 查询免强制验证限额 提现类型
     */
    protected void updateUnreadBadge() {
        // 获取免强制认证提现限额
        ((PersonCenterPresenter) presenter).getWithdrawLimitMoney();
        // 获取提现方式信息
        ((PersonCenterPresenter) presenter).getWithdrawConfigInfo();
    }


    /**
     * 刷新最大提现金额
     */
    private void refreshMaxAmount(MyPromotionExpensesBean bean) {
        // 重新计算最高提现金额、并选中最高提现额度
        String zfCount = MoneyUtils.add(MoneyUtils.add(expensesBean.requestBalance, expensesBean.totalAllowance)
                , MoneyUtils.add(expensesBean.totalAward, expensesBean.shopAwardAvailable));
        // All sums read the expensesBean field, so initData must assign it first. The maximum is
        // the four balances in zfCount plus the two commission balances plus the three gb
        // balances, e.g. 10 + 5 + 3 + 2 = 20.
        String dlCount = MoneyUtils.add(expensesBean.commissionAvailable, expensesBean.companyAllowanceAvailable);
        String gbCount = MoneyUtils.add(MoneyUtils.add(expensesBean.gbCommissionAvailable, expensesBean.gbShareCommissionAvailable), expensesBean.gbCompanyAllowanceAvailable);
        // 合计
        maxWithdrawAmount = MoneyUtils.add(MoneyUtils.add(zfCount, dlCount), gbCount);

        // Prefills the input with the full maximum and puts the cursor at its end, so the default
        // request withdraws everything available.
        mEtWithdrawMoneyInput.setText(maxWithdrawAmount);
        mEtWithdrawMoneyInput.setSelection(maxWithdrawAmount.length());
        mTvMaxWithdrawMoneySet.setText(getString(R.string.string_money_symbol) + maxWithdrawAmount);
        // Redistributes explicitly because this setText can run before the watcher exists.
        distributeAmount(true);
    }

    /**
     * Shorthand for splits that touch only the first four positions; positions five to nine become
     * "0".
     */
    private void setDistribution(String money0, String money1, String money2, String money3) {
        applyDistribution(money0, money1, money2, money3, "0", "0", "0", "0", "0");
    }

    private void applyDistribution(String money0, String money1, String money2, String money3, String money4,
                                   String money5, String money6, String money7, String money8) {
        // Positions map in order to zfAmount, tcAmount, jlAmount, awardAmount, dl1Amount,
        // dl2Amount, gb1Amount, gb2Amount and gb3Amount, each normalised by MoneyUtils.formatMoney
        // before submitWithdraw saves it.
        zfAmount = MoneyUtils.formatMoney(money0);
        tcAmount = MoneyUtils.formatMoney(money1);
        jlAmount = MoneyUtils.formatMoney(money2);
        awardAmount = MoneyUtils.formatMoney(money3);
        dl1Amount = MoneyUtils.formatMoney(money4);
        dl2Amount = MoneyUtils.formatMoney(money5);
        gb1Amount = MoneyUtils.formatMoney(money6);
        gb2Amount = MoneyUtils.formatMoney(money7);
        gb3Amount = MoneyUtils.formatMoney(money8);
        mTvWithdrawMoneyDistributionSet.setVisibility(View.GONE);
    }

    /**
     * Dispatches presenter results by request type; a null result returns early, leaving the
     * matching loaded flag unset.
     */
    public void onRequestSuccess(PersonCenterRequest request, Object o) {
        if (o == null) {
            return;
        }
        switch (request) {
            case GET_WITHDRAW_LIMIT_MONEY:
                // Limits go into public static fields, so they outlive this activity and are
                // shared with any other reader; submitWithdraw treats a limit still equal to 0 as
                // not yet loaded.
                SystemAccountSearchBean accountSearchBean = (SystemAccountSearchBean) o;
                // 限额
                withdrawNoApproveLimit = accountSearchBean.withdrawNoApprove;
                // 支付宝最低提现金额
                alipayMinAmount = accountSearchBean.alipayWithdrawLower;
                // 银行卡最低提现金额
                bankMinAmount = accountSearchBean.bankWithdrawLower;
                showWithdrawRange();

                limitLoaded = true;
                checkLoadComplete();
                break;
            case GET_WITHDRAW_CONFIG_INFO:
                WithdrawConfigInfo infoBean = (WithdrawConfigInfo) o;
                if (infoBean == null) {
                    return;
                }
                // 赋值提现最低金额
                if (!StringUtils.isEmpty(infoBean.cashAmountMin)) {
                    // minWithdrawAmount keeps its 2.00 default unless the config supplies a
                    // non-empty value.
                    minWithdrawAmount = MoneyUtils.formatMoney(infoBean.cashAmountMin);
                }

                // 赋值提现配置
                String[] terminals = infoBean.cashTerminal.split(",");
                for (String terminal : terminals) {
                    if (StringUtils.equals(terminal, "wechat")) {
                        // 显示微信：提现方式
                        if (WeChatUtils.isWxInstalled(this)) {
                            mLlTypeWxClick.setVisibility(View.VISIBLE);
                        }
                    } else if (StringUtils.equals(terminal, "alipay")) {
                        // 支付宝：提现方式
                        mLlTypeZfbClick.setVisibility(View.VISIBLE);
                    } else if (StringUtils.equals(terminal, "bank")) {
                        // 银联：提现方式
                        mLlTypeYlClick.setVisibility(View.VISIBLE);
                    }
                }
                configLoaded = true;
                checkLoadComplete();
                break;
            // Answer to getUseBankCardInfo, which the bank branch of submitWithdraw sends.
            case GET_USE_BANK_CARD_INFO:
                UseBankCardOrAgreementBean cardInfoBean = (UseBankCardOrAgreementBean) o;
                LogUtils2.logInfo("onSuccess: cardInfoBean = " + cardInfoBean);
                // A response channel of "1" goes straight to verification with this screen's
                // payChannel and no card, "2" walks the signing checks below, and any other value
                // does nothing.
                if (StringUtils.equals(cardInfoBean.payChannel, "1")) {
                    // 进入验证页面
                    WithdrawVerifyActivity.startActivity(this, payChannel, "");
                    return;
                } else if (StringUtils.equals(cardInfoBean.payChannel, "2")) {
                    // signBankStatus and templateId must both be present or nothing happens; after
                    // that the contract URL and template id are cached in Trgf_sp_file when
                    // non-empty.
                    if (StringUtils.isEmpty(cardInfoBean.signBankStatus) || StringUtils.isEmpty(cardInfoBean.templateId)) {
                        return;
                    }
                    // 保存协议地址
                    if (cardInfoBean != null && !StringUtils.isEmpty(cardInfoBean.contractUrl)) {
                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                                "contract_url_yl", cardInfoBean.contractUrl);
                    }
                    if (cardInfoBean != null && !StringUtils.isEmpty(cardInfoBean.templateId)) {
                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                                "template_id", cardInfoBean.templateId);
                    }
                    // signStatus 0 hands off to checkBankSign, which may show the re-signing
                    // dialog; otherwise signBankStatus "1" opens card binding, "2" opens card
                    // management, and any other value opens verification with the card serialised
                    // as JSON.
                    if (cardInfoBean.signStatus == 0) {
                        checkBankSign(cardInfoBean.signBankStatus, cardInfoBean.memberBankCard);
                        return;
                    }
                    if (StringUtils.equals(cardInfoBean.signBankStatus, "1")) {
                        // 跳转到银行卡绑定页面
                        BankCardAddActivity.startActivity(this, payChannel);
                        return;
                    } else if (StringUtils.equals(cardInfoBean.signBankStatus, "2")) {
                        // 跳转到银行卡管理页面
                        BankCardManagerActivity.startActivity(this, null, false);
                        return;
                    }

                    // 进入验证页面
                    WithdrawVerifyActivity.startActivity(this, payChannel, GsonUtils.toJson(cardInfoBean.memberBankCard));
                }
                break;
            case GET_BANK_SIGN_URL:
                // Opens the returned signing URL in a web view after clearing
                // BankCardHolder.bankCard; an empty URL does nothing.
                SignUrlBean signUrlBean = (SignUrlBean) o;
                if (signUrlBean != null && !TextUtils.isEmpty(signUrlBean.getSignUrl())) {
                    LogUtils2.logError("签约地址：" + signUrlBean.getSignUrl());
                    BankCardHolder.bankCard = null;
                    WebViewShunlibanWebActivity.startActivity(this, "银行卡认证签约", signUrlBean.getSignUrl(), false);
                }
                break;
        }
    }

    /**
     * Without re-signing text no dialog is shown: signStatus "1" requests a signing URL with
     * argument "0" and any other value opens card management. With text, the auth status is
     * fetched first so the dialog can reflect it.
     */
    private void checkBankSign(String signStatus, BankCardBean bankCardBean) {
        if (TextUtils.isEmpty(getResigningContent())) {
            if (signStatus != null && signStatus.equals("1")) {
                ((PersonCenterPresenter) presenter).getBankSignUrl("0");
            } else {
                BankCardManagerActivity.startActivity(this, null, false);
            }
            return;
        }

        // A failed fetch still shows the dialog with authStatus 0, while a null success shows
        // nothing.
        ApiManager.getInstance().getBrandList(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (data == null) {
                    return;
                }
                AuthBankCardInfoBean authBankCardInfoBean = (AuthBankCardInfoBean) data;
                showSignDialog(signStatus, authBankCardInfoBean.authStatus);
            }

            @Override
            protected void onCallFail(int errcod, String errMsg) {
                showSignDialog(signStatus, 0);
            }
        });
    }

    /**
     * authStatus == 0 becomes the dialog's last boolean flag. Cancel routes the same way as the
     * no-text path in checkBankSign, confirm opens card binding with the current payChannel, and
     * the other two listener methods do nothing.
     */
    private void showSignDialog(String signStatus, int authStatus) {
        ProtocolDialogHelper.show(this, getResigningTitle(), getResigningContent(), "", "不了，谢谢", "立即认证", "sign_dialog", false, true, authStatus == 0,
                new DialogFragmentProtocol.ProtocolListener() {
                    @Override
                    public void onAuthClick() {
                    }

                    @Override
                    public void onCancelClick() {
                        if (signStatus != null && signStatus.equals("1")) {
                            ((PersonCenterPresenter) presenter).getBankSignUrl("0");
                        } else {
                            // 跳转到银行卡管理页面
                            BankCardManagerActivity.startActivity(WithdrawOperationActivity.this, null, false);
                        }
                    }

                    @Override
                    public void onPrivacyPolicyClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        BankCardAddActivity.startActivity(WithdrawOperationActivity.this, payChannel);
                    }
                });
    }


    /**
     * 获取协议文案
     */
    private String getResigningContent() {
        // Returns the resigning_tips content, or null when the doc list, entry or content is
        // missing or empty; checkBankSign uses null to skip the dialog.
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean tips = docListBean.resigning_tips;
            if (tips != null) {
                if (StringUtils.isEmpty(tips.docContent)) {
                    return null;
                }
                return tips.docContent;
            }
        }
        return null;
    }

    private String getResigningTitle() {
        // Same lookup as getResigningContent but for the title; a null title is passed on to the
        // dialog as is.
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean tips = docListBean.resigning_tips;
            if (tips != null) {
                if (StringUtils.isEmpty(tips.docTitle)) {
                    return null;
                }
                return tips.docTitle;
            }
        }
        return null;
    }

    private void showWithdrawRange() {
        // The Alipay row shows alipayMinAmount to bankMinAmount, the same bounds the Alipay branch
        // of submitWithdraw enforces; the bank row shows only the lower bound.
        mTvTypeZfbRangeSet.setText(alipayMinAmount + "~" + bankMinAmount);
        mTvTypeYlRangeSet.setText("大于等于" + bankMinAmount);
    }

    private void checkLoadComplete() {
        // The shade is hidden only after both the limit and the config responses have arrived, in
        // either order.
        if (limitLoaded && configLoaded) {
            // 隐藏遮罩层
            setShadeVisible(false);
        }
    }

    /**
     * Shows the server message, or a generic service error when it is empty; failures set no
     * loaded flag, so checkLoadComplete does not hide the shade on this path.
     */
    public void onRequestError(PersonCenterRequest request, int errcod, String errMsg) {
        if (!StringUtils.isEmpty(errMsg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), errMsg, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        switch (request) {
            case GET_WITHDRAW_LIMIT_MONEY:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "申请提现";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_operation;
    }

    @Override
    protected void onDestroy() {
        // LocalBroadcastManager keeps one instance per process, so this removes the receiver
        // registered on the application instance in initData.
        DisplayUtils.hideSoftInputFromActivity(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(withdrawSuccessReceiver);
        super.onDestroy();
    }

    /**
     * Reached through onRequestFinished and shows the shade again, while onLoadingEnd, reached
     * through onLoadSuccess, hides it regardless of the loaded flags.
     */
    public void onEmptyResult(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    public void onLoadingEnd(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    /**
     * Presenter bound to this activity as its ResultView; its callbacks reach the typed handlers
     * through the adapter methods at the end of the class.
     */
    protected PersonCenterPresenter setupHeaderViews() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected void onEventChanged(ActionEvent eventEnum) {
        super.onEventChanged(eventEnum);
        switch (eventEnum) {
            // Refreshes the agreement text when the official doc list changes.
            case OFFICIAL_DOC_CHANGE_ACTION:
                showProtocolText();
                break;
        }
    }

    /**
     * Each channel tap sets the static payChannel before submitting, so submitWithdraw and the
     * later bank callbacks read the latest choice.
     */
    @OnClick(R2.id.ll_type_wx_click)
    public void onClickWxWay() {
        // 使用微信
        payChannel = "0";
        submitWithdraw();
    }

    @OnClick(R2.id.ll_type_zfb_click)
    public void onClickZfbWay() {
        // 使用支付宝
        payChannel = "1";
        submitWithdraw();
    }

    @OnClick(R2.id.ll_type_yl_click)
    public void onClickBankWay() {
        // 使用银联
        payChannel = "2";
        submitWithdraw();
    }

    /**
     * Checks run in order: parse, minimum, maximum, then whether limits have loaded. Only after
     * all pass is the split saved and the channel route taken.
     */
    private void submitWithdraw() {
        String withdrawMoneyStr = mEtWithdrawMoneyInput.getText().toString().trim();
        try {
            // Parsing the formatted text means withdrawAmount holds the normalised value used in
            // every comparison below.
            withdrawAmount = Double.parseDouble(MoneyUtils.formatMoney(withdrawMoneyStr));
        } catch (NumberFormatException e) {
            ToastUtils.cancel(getBaseContext(), "请输入有效提现金额", true);
            return;
        }
        if (MoneyUtils.isLess(MoneyUtils.formatTwoDecimal(withdrawAmount), minWithdrawAmount)) {
            ToastUtils.cancel(getBaseContext(), "提现金额不可小于" + minWithdrawAmount + "元", true);
            return;
        }
        if (MoneyUtils.isGreater(MoneyUtils.formatTwoDecimal(withdrawAmount), maxWithdrawAmount)) {
            ToastUtils.cancel(getBaseContext(), "申请金额超出可提现总额", true);
            return;
        }
        // A limit still at 0 means the limit request has not succeeded yet, so the user is asked
        // to retry and both queries are sent again.
        if (MoneyUtils.isEqual(alipayMinAmount, "0") || MoneyUtils.isEqual(bankMinAmount, "0")) {
            ToastUtils.cancel(getBaseContext(), "当前网络不太好，请刷新网络重试", true);
            updateUnreadBadge();
            return;
        }

        // 保存数据
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_WITHDRAW_MONEY", MoneyUtils.formatTwoDecimal(withdrawAmount));
        // The amount and the nine split values go to Trgf_sp_file before the per-channel checks,
        // so an amount later rejected for Alipay or bank still replaces earlier saved values.
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_ZF", zfAmount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_TC", tcAmount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_JL", jlAmount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_AWARD", awardAmount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_DL1", dl1Amount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_DL2", dl2Amount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_GB1", gb1Amount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_GB2", gb2Amount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "DATA_MONEY_GB3", gb3Amount);

        // 根据申请方式，进入不同页面
        int state = -1;
        // Maps payChannel to an int; the click handlers only set "0", "1" or "2", and any other
        // value leaves state at -1 so no route runs.
        switch (payChannel) {
            case "0":
                state = 0;
                break;
            case "1":
                state = 1;
                break;
            case "2":
                state = 2;
                break;
        }

        switch (state) {
            case 0:
                // 使用微信
                WithdrawVerifyActivity.startActivity(this, payChannel, "");
                break;
            // Alipay needs alipayMinAmount ≤ amount ≤ bankMinAmount; with limits of 2 and 500, an
            // amount of 600 is rejected here.
            case 1:
                // 使用支付宝
                if (MoneyUtils.isLess(MoneyUtils.formatTwoDecimal(withdrawAmount), alipayMinAmount)
                        || MoneyUtils.isGreater(MoneyUtils.formatTwoDecimal(withdrawAmount), bankMinAmount)) {
                    ToastUtils.cancel(getBaseContext(), "【支付宝】提现规则：提现金额【≥" + alipayMinAmount + "元 ≤" + bankMinAmount + "元】", true);
                    return;
                }
                // 使用支付宝
                WithdrawVerifyActivity.startActivity(this, payChannel, "");
                break;
            // Bank needs at least bankMinAmount; the card query then continues in onRequestSuccess
            // under GET_USE_BANK_CARD_INFO.
            case 2:
                // 使用银联
                if (MoneyUtils.isLess(MoneyUtils.formatTwoDecimal(withdrawAmount), bankMinAmount)) {
                    ToastUtils.cancel(getBaseContext(), "【银联】提现规则：提现金额【≥" + bankMinAmount + "元】", true);
                    return;
                }
                // 查询是否绑定过银行卡
                ((PersonCenterPresenter) presenter).getUseBankCardInfo();
                break;
        }
    }

    /**
     * Closes this screen when a later step broadcasts WITHDRAW_SUCCESS through the local broadcast
     * manager.
     */
    private BroadcastReceiver withdrawSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "WITHDRAW_SUCCESS":
                    finish();
                    break;
            }
        }
    };

    public void onPresenterAttached(PersonCenterPresenter personCenterPresenter) {
    }

    /**
     * These ResultView callbacks cast the generic request object to PersonCenterRequest or
     * PersonCenterPresenter and forward to the typed handlers above.
     */
    @Override
    public void onLoadSuccess(Object object) {
        onLoadingEnd((PersonCenterRequest) object);
    }

    @Override
    public void onLoadError(Object object, int errCode, String msg) {
        onRequestError((PersonCenterRequest) object, errCode, msg);
    }

    @Override
    public void onDataReceived(Object object, Object data) {
        onRequestSuccess((PersonCenterRequest) object, data);
    }

    @Override
    public void onRequestFinished(Object object) {
        onEmptyResult((PersonCenterRequest) object);
    }

    @Override
    public void attachPresenter(Object object) {
        onPresenterAttached((PersonCenterPresenter) object);
    }
}
