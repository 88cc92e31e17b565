/*
 * Drives a withdrawal form: it loads the withdrawable balance from the launching intent or a
 * shared-preferences cache and checks each typed amount against a server-supplied minimum and the
 * summed balance. For a valid amount it splits the sum across nine balance buckets in a fixed
 * order and asks the presenter for the service fee. Presenter callbacks arrive through the
 * ResultView methods and are dispatched by request type in handleModelResult and handleError.
 * Submitting needs the agreement toggle selected, a bound bank card and a code entered in a
 * dialog, after which submitWithdraw sends the stored split fields. Local broadcasts let other
 * screens close this one or replace its bank card, and the static minimum and fee rate are shared
 * by every instance.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.model.bean.AuthBankCardInfoBean;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.common.model.bean.SystemAccountSearchBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.PdfOpenUtils;
import com.zenlavik.common.utils.ProtocolManager;
import com.zenlavik.common.utils.keyboard.KeyboardHeightHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFChangeWithdrawCode;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.helper.BankCardHolder;
import com.zenlavik.personcenter.model.bean.BankCardBean;
import com.zenlavik.personcenter.model.bean.SignUrlBean;
import com.zenlavik.personcenter.model.bean.UseBankCardOrAgreementBean;
import com.zenlavik.personcenter.model.bean.WithdrawGetDeductionTax;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.ui.widget.CodeButton;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 申请提现页面
 */

public class WithdrawVerifyActivity extends BaseMVPActivity implements ResultView {

    /**
     * 当前余额
     */
    @BindView(R.id.tv_total_can_withdraw_money_set)
    TextView mTvTotalCanWithdrawMoneySet;
    /**
     * 申请金额
     */
    @BindView(R.id.et_withdraw_money_input)
    EditText mEtWithdrawMoneyInput;
    /**
     * 最大可提现
     */
    @BindView(R.id.rl_max_withdraw_money_set)
    LinearLayout mLlMaxWithdrawMoneySet;
    /**
     * Tapping this label runs onClickAllWithdraw, which fills the input with the whole available
     * balance.
     */
    @BindView(R.id.tv_max_withdraw_money_set)
    TextView mTvMaxWithdrawMoneySet;

    /**
     * 提现校验
     */
    @BindView(R.id.tv_withdraw_met_set)
    TextView mTvWithdrawMetSet;
    /**
     * 申请金额
     */
    @BindView(R.id.tv_money_apply_set_1)
    TextView mTvMoneyApplySet1;
    /**
     * 服务费
     */
    @BindView(R.id.tv_money_tax_set)
    TextView mTvMoneyTaxSet;
    /**
     * 实际到账
     */
    @BindView(R.id.tv_money_actual_set)
    TextView mTvMoneyActualSet;
    /**
     * 手机输入
     */
    @BindView(R.id.et_mobile_no_input)
    EditText mEtMobileNoInput;
    /**
     * 验证码输入
     */
    @BindView(R.id.et_verify_code_input)
    EditText mEtVerifyCodeInput;
    /**
     * 验证码按钮
     */
    @BindView(R.id.code_btn_click)
    CodeButton mCodeBtnClick;
    /**
     * 验证码类型切换
     */
    @BindView(R.id.tv_switch_code_type_click)
    TextView mTvSwitchCodeTypeClick;
    /**
     * 申请提现
     */
    @BindView(R.id.tv_withdraw_click)
    TextView mTvWithdrawClick;
    /**
     * Card block shown only while bankCard is non-null; showBankCard toggles it against the
     * no-card prompt.
     */
    @BindView(R.id.rl_type_yl_set)
    RelativeLayout mRlTypeYlSet;
    /**
     * Shows the card's bank name, or "银联" when the card carries none.
     */
    @BindView(R.id.tv_bank_name_set)
    TextView mTvBankNameSet;
    /**
     * Shows only the last four digits kept in cardNoLast4.
     */
    @BindView(R.id.tv_card_no_4_set)
    TextView mTvCardNo_4Set;
    /**
     * Opens card management with the current last four digits; hidden when there is no card or no
     * last-four value.
     */
    @BindView(R.id.tv_change_bank_card_click)
    TextView mTvChangeBankCardClick;
    /**
     * Card background image, sized in initData to bankImgWidth wide and screen width / 3.8 high.
     */
    @BindView(R.id.iv_bank_img_set)
    SimpleDraweeView mIvBankImgSet;
    /**
     * Prompt shown instead of the card block when no card is bound; tapping it opens card
     * management.
     */
    @BindView(R.id.ll_no_card_set)
    LinearLayout mLlNoCardSet;
    /**
     * Header above the card area whose text and colour switch between the bound and unbound
     * states.
     */
    @BindView(R.id.tv_top_set)
    TextView mTvTopSet;
    /**
     * Bottom area hidden while the soft keyboard is up, so it does not crowd the amount input.
     */
    @BindView(R.id.ll_bottom_root_view_set)
    LinearLayout mLlBottomRootViewSet;
    /**
     * Its selected state is the agreement flag; updateWithdrawState and onClickWithdraw both read
     * it, and initData starts it selected.
     */
    @BindView(R.id.iv_agree_protocol_click)
    ImageView mIvAgreeProtocolClick;
    /**
     * Holds the "我已阅读并同意" prefix plus the clickable protocol titles appended by
     * showAgreementLinks.
     */
    @BindView(R.id.tv_agree_user_protocol_click)
    TextView tvAgreeUserProtocol;
    /**
     * Filled from the payment_tips official document when that document has content.
     */
    @BindView(R.id.tv_protocol_set)
    TextView mTvProtocolSet;
    /**
     * Hint under the code input, switched between the SMS and voice wording by
     * onClickSwitchVerifyType.
     */
    @BindView(R.id.tv_code_desc_set)
    TextView mTvCodeDescSet;
    /**
     * Body of the payment_agreement official document.
     */
    @BindView(R.id.tv_protocol_set_new)
    TextView mTvProtocolSetNew;
    /**
     * Title of the payment_agreement document, defaulting to "提现须知" when the title is empty.
     */
    @BindView(R.id.tv_protocol_title_set)
    TextView mTvProtocolTitleSet;
    /**
     * 提现最低金额，接口查询替换
     */
    public static String minWithdrawMoney = "2.00";
    /**
     * 提现手续费比例
     */
    public static String taxRate = "0.0446";
    /**
     * Computed once when the class is initialised: screen width minus 8 dp, used as both the
     * layout width and the Fresco load width of the card image.
     */
    private static int bankImgWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(8.0F);
    /**
     * Zero value used as the floor when clamping negative buckets and as the filler for untouched
     * split slots.
     */
    private String zeroAmount = "0";
    /**
     * Amount the user applied for; calculateDeduction sets it from the input or resets it to
     * "0.00", and it is sent as "amount" and handed to the result screen.
     */
    private String applyAmount = "0.00";
    /**
     * Fee and net amount stay null until a GET_DEDUCTION_TAX result arrives and showDeductionTax
     * copies them from the server.
     */
    private String taxAmount;
    private String actualAmount;

    /**
     * Source of every balance bucket; comes from the intent, from the preference cache, or is an
     * empty bean when neither has data.
     */
    private MyPromotionExpensesBean expensesBean;
    /**
     * Sum of all nine buckets from calculateBalance; stays null if that never ran, and checkAmount
     * then rejects every amount at or above the minimum as over balance.
     */
    private String availableBalance;
    /**
     * These nine fields hold the per-bucket split produced by setCommissionSplit and are sent
     * one-to-one by submitWithdraw; they start at "0.00".
     */
    private String subsidyAmount = "0.00";
    private String commissionAmount = "0.00";
    private String shopAmount = "0.00";
    private String rewardAmount = "0.00";
    private String assetCommissionAmount = "0.00";
    private String assetAllowanceAmount = "0.00";
    private String gbCommissionAmount = "0.00";
    private String gbShareCommissionAmount = "0.00";
    private String gbAllowanceAmount = "0.00";
    /**
     * Read from preferences only inside showDeductionTax, so it stays empty until a fee result has
     * been shown; submitWithdraw sends it as both cellPhone and mobile.
     */
    private String cellPhone = "";

    /**
     * 2 提现到银行卡
     */
    private String refundType = "2";
    /**
     * Non-empty only after a card number longer than four characters was seen; it decides
     * channelPay, the result-screen text and whether the change-card link shows.
     */
    private String cardNoLast4 = "";
    /**
     * Loaded from the same preference file as the cached balance during initData.
     */
    private String conName = "";
    private String realName = "";
    private String cardNo = "";
    private String bankName = "";
    /**
     * Null means no bound card: onClickWithdraw then offers to add one instead of asking for the
     * withdraw code.
     */
    private BankCardBean bankCard;
    /**
     * Created in applyTitle and stopped in onDestroy, so initData must have run before the
     * activity is destroyed.
     */
    private KeyboardHeightHelper keyboardHelper;
    private double withdrawValue = 0;
    /**
     * Code typed into the withdraw-code dialog, trimmed, sent as "captcha".
     */
    private String verifyCode;
    /**
     * Chevron-wrapped protocol titles; an empty string makes showAgreementLinks skip that link,
     * and signProtocolText is also appended to the not-agreed toast.
     */
    private String signProtocolText = "";
    private String promotionProtocolText = "";
    /**
     * True when the auth info has authType 1; chooses between the "signing_gatcontract" and
     * "signing_contract" protocol codes both when building the title and when the link is tapped.
     */
    private boolean isGatAuth;

    /**
     * Registered for the three actions in initData and unregistered in onDestroy through
     * LocalBroadcastManager, so only broadcasts from inside the app reach it.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "FINISH_ACTIVITY":
                    finish();
                    break;
                // The extra holds a BankCardBean as JSON; the card is applied only when conNo is
                // present and cardNo is longer than four characters.
                case "REFRESH_BANK_CARD":
                    String bankCardJson = intent.getStringExtra("RESULT_DATA_EXTRA");
                    if (StringUtils.isNotEmpty(bankCardJson)) {
                        BankCardBean newBankCard = GsonUtils.fromJson(bankCardJson, BankCardBean.class);
                        String newCardNo = newBankCard.cardNo;
                        // A card number of 4 characters or fewer leaves the previous last-four and
                        // bank details in place. This path updates cardNo, realName, bankName and
                        // the bankCard field.
                        if (!StringUtils.isEmpty(newBankCard.conNo) && newCardNo.length() > 4) {
                            // Keeps the last four characters, e.g. "1234567890123456" gives
                            // "3456".
                            cardNoLast4 = newCardNo.substring(newCardNo.length() - 4);
                            mTvCardNo_4Set.setText(cardNoLast4);
                            if (!StringUtils.isEmpty(newBankCard.bankName)) {
                                mTvBankNameSet.setText(newBankCard.bankName);
                            } else {
                                mTvBankNameSet.setText("银联");
                            }
                            if (!StringUtils.isEmpty(newBankCard.bgUrl)) {
                                FrescoImageUtils.loadImageByWidth(mIvBankImgSet, newBankCard.bgUrl, bankImgWidth);
                            } else {
                                mIvBankImgSet.setImageResource(R.mipmap.bank_bg_3);
                            }
                            realName = newBankCard.realName;
                            cardNo = newBankCard.cardNo;
                            bankName = newBankCard.bankName;
                            // showBankCard repeats the same view updates and also stores
                            // newBankCard as the current bankCard.
                            showBankCard(newBankCard);
                        }
                    }
                    break;
                // Asks the presenter for the card in use; the reply is handled under
                // GET_USE_BANK_CARD_INFO.
                case "refresh_bankcard_withdraw":
                    ((PersonCenterPresenter) presenter).getUseBankCardInfo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The ResultView callbacks below cast the untyped request to PersonCenterRequest and forward
     * it to the typed handlers.
     */
    @Override
    public void onLoadSuccess(Object object) {
        onLoadingEnd((PersonCenterRequest) object);
    }

    @Override
    public void onLoadError(Object object, int requestId, String error) {
        handleError((PersonCenterRequest) object, requestId, error);
    }

    @Override
    public void onDataReceived(Object object, Object result) {
        handleModelResult((PersonCenterRequest) object, result);
    }

    @Override
    public void onRequestFinished(Object object) {
        onLoadingStart((PersonCenterRequest) object);
    }

    @Override
    public void attachPresenter(Object result) {
        onEmptyResult((PersonCenterPresenter) result);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the PersonCenterPresenter built by updateUnreadBadge; every presenter cast in
        // this class depends on that concrete type.
        return updateUnreadBadge();
    }

    /**
     * Passes the refund type and card JSON but no expenses extra, so initData falls back to the
     * cached balance.
     */
    public static void startActivity(Activity activity, String refundType, String btBankCardInfo) {
        Intent intent = new Intent(activity, WithdrawVerifyActivity.class);
        intent.putExtra("REFUND_TYPE_STR", refundType);
        intent.putExtra("bank_card_info_str", btBankCardInfo);
        activity.startActivity(intent);
    }

    /**
     * Passes the expenses JSON, so initData computes the balance from it; no refund type is set,
     * leaving the default "2".
     */
    public static void startActivity(Activity activity, String expensesBeanStr, String bankCardInfo, String withdrawType) {
        Intent intent = new Intent(activity, WithdrawVerifyActivity.class);
        intent.putExtra("EXPENSES_BEAN_STR", expensesBeanStr);
        intent.putExtra("bank_card_info_str", bankCardInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches a finishing activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        keyboardHelper.stopListening();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The filter must list every action handled in resultReceiver, or that branch never fires.
        IntentFilter filter = new IntentFilter("FINISH_ACTIVITY");
        filter.addAction("REFRESH_BANK_CARD");
        filter.addAction("refresh_bankcard_withdraw");
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, filter);

        // Refund type overrides the default "2" only when the extra exists.
        if (getIntent().hasExtra("REFUND_TYPE_STR")) {
            refundType = getIntent().getStringExtra("REFUND_TYPE_STR");
        }
        String bankCardStr = "";
        if (getIntent().hasExtra("bank_card_info_str")) {
            bankCardStr = getIntent().getStringExtra("bank_card_info_str");
        }
        // An empty or absent card extra leaves bankCard null, which the showBankCard call below
        // turns into the no-card state.
        if (StringUtils.isNotEmpty(bankCardStr)) {
            bankCard = GsonUtils.fromJson(bankCardStr, BankCardBean.class);
        }
        // The cast requires the image's parent to be a RelativeLayout; on a 1080 px wide screen
        // the height becomes (int)(1080 / 3.8) = 284 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBankImgSet.getLayoutParams();
        layoutParams.width = bankImgWidth;
        // 银行卡图片高度为屏幕宽度的1/3.8
        int bankImgHeight = (int) (DisplayUtils.getScreenWidth() / 3.8f);
        layoutParams.height = bankImgHeight;
        LogUtils2.logError("onBindViewHolder: height = " + bankImgHeight);
        mIvBankImgSet.setLayoutParams(layoutParams);
        showBankCard(bankCard);
        // With the extra present but empty, expensesBean stays null and no balance is shown;
        // without the extra, the cache is used or an empty bean is created.
        if (getIntent().hasExtra("EXPENSES_BEAN_STR")) {
            String jsonExpensesBean = getIntent().getStringExtra("EXPENSES_BEAN_STR");
            if (StringUtils.isNotEmpty(jsonExpensesBean)) {
                // 余额数据由上个页面传入
                expensesBean = GsonUtils.fromJson(jsonExpensesBean, MyPromotionExpensesBean.class);
                calculateBalance();
            }
        } else {
            // 从本地缓存读取余额数据
            String dataJson = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "DATA_WITHDRAW_DB", "");
            if (StringUtils.isNotEmpty(dataJson)) {
                expensesBean = GsonUtils.fromJson(dataJson, MyPromotionExpensesBean.class);
                calculateBalance();
            } else {
                expensesBean = new MyPromotionExpensesBean();
            }
        }
        // Read from the same preference file ("Trgf_sp_file") as the cached balance.
        this.conName = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_name", "");

        ((PersonCenterPresenter) presenter).getWithdrawLimitMoney();

        // 申请提现数据加载
        initAmountInput();
        // 监听软键盘显示隐藏
        applyTitle();
        // 绑定提现规则
        showPaymentTips();
        showPaymentAgreement();
        // Agreement starts selected, so the withdraw button can enable as soon as a valid amount
        // is typed.
        mIvAgreeProtocolClick.setSelected(true);
        // Wraps the promotion protocol title in the chevron strings, falling back to "会员市场推广行为规范"
        // when the title is empty; the link itself appears only after the auth-info reply calls
        // showAgreementLinks.
        GetSingleProtocolBean promotionProtocol = ProtocolManager.getProtocolByCode("promotion_conduct");
        if (promotionProtocol != null) {
            promotionProtocolText = getString(com.zenlavik.common.R.string.string_opening_chevron_left) +
                    (StringUtils.isEmpty(promotionProtocol.protTitle) ? "会员市场推广行为规范" : promotionProtocol.protTitle) +
                    getString(com.zenlavik.common.R.string.string_closing_chevron_right);
        }
        ((PersonCenterPresenter) presenter).getBankCardAuthInfo();
    }

    /**
     * Hooks a keyboard listener on the amount input that hides the bottom area while the keyboard
     * is shown and restores it when hidden.
     */
    private void applyTitle() {
        keyboardHelper = new KeyboardHeightHelper(this, mEtWithdrawMoneyInput);
        keyboardHelper.setOnKeyboardChangeListener(new KeyboardHeightHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isShown, int keyboardHeight) {
                if (isShown) {
                    LogUtils2.logError("onChange: 键盘弹出");
                    mLlBottomRootViewSet.setVisibility(View.GONE);
                } else {
                    LogUtils2.logError("onChange: 键盘弹收起");
                    mLlBottomRootViewSet.setVisibility(View.VISIBLE);
                }
            }
        });
        // 注意这里必须启动监听
        keyboardHelper.startListening();
    }

    /**
     * Stores the card and switches between the card block and the no-card prompt; realName, cardNo
     * and bankName are copied even when the card number is too short to show last-four details.
     */
    private void showBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
        if (bankCard != null) {
            mRlTypeYlSet.setVisibility(View.VISIBLE);
            mTvChangeBankCardClick.setVisibility(View.VISIBLE);
            mLlNoCardSet.setVisibility(View.GONE);
            mTvTopSet.setText("到账方式");
            mTvTopSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
            this.realName = bankCard.realName;
            this.cardNo = bankCard.cardNo;
            this.bankName = bankCard.bankName;
            // 绑过返回银行卡信息
            if (StringUtils.isNotEmpty(cardNo) && cardNo.length() > 4) {
                // Same last-four rule as the broadcast path, so both routes show identical text.
                cardNoLast4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
                mTvCardNo_4Set.setText(cardNoLast4);
                if (!StringUtils.isEmpty(bankName)) {
                    mTvBankNameSet.setText(bankName);
                } else {
                    mTvBankNameSet.setText("银联");
                }

                if (!StringUtils.isEmpty(bankCard.bgUrl)) {
                    FrescoImageUtils.loadImageByWidth(mIvBankImgSet, bankCard.bgUrl, bankImgWidth);
                } else {
                    mIvBankImgSet.setImageResource(R.mipmap.bank_bg_3);
                }
            }
        } else {
            mRlTypeYlSet.setVisibility(View.GONE);
            mTvChangeBankCardClick.setVisibility(View.GONE);
            mLlNoCardSet.setVisibility(View.VISIBLE);
            mTvTopSet.setText("您还没有绑定银行卡");
            mTvTopSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // 隐藏标题栏右侧按钮
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    /**
     * Adds the nine bucket strings with MoneyUtils.add in three groups and shows the sum; e.g.
     * requestBalance 10, totalAllowance 5, totalAward 2 and shopAwardAvailable 3 give a first
     * group of 20, to which the other two groups are added.
     */
    private void calculateBalance() {
        String availableBalanceGuide = MoneyUtils.add(MoneyUtils.add(expensesBean.requestBalance, expensesBean.totalAllowance), MoneyUtils.add(expensesBean.totalAward, expensesBean.shopAwardAvailable));
        String availableBalanceCommission = MoneyUtils.add(expensesBean.commissionAvailable, expensesBean.companyAllowanceAvailable);
        String availableBalanceAssetMember = MoneyUtils.add(MoneyUtils.add(expensesBean.gbCommissionAvailable, expensesBean.gbShareCommissionAvailable), expensesBean.gbCompanyAllowanceAvailable);
        availableBalance = MoneyUtils.add(MoneyUtils.add(availableBalanceGuide, availableBalanceCommission), availableBalanceAssetMember);
        mTvTotalCanWithdrawMoneySet.setText("当前余额" + this.availableBalance + "，");
    }

    /**
     * Resets the three summary labels to zero, then validates on every edit.
     */
    private void initAmountInput() {
        mTvMoneyApplySet1.setText(getString(R.string.string_money_symbol_) + "0.00");
        mTvMoneyTaxSet.setText(getString(R.string.string_money_symbol_) + "0.00");
        mTvMoneyActualSet.setText(getString(R.string.string_money_symbol_) + "0.00");
        mEtWithdrawMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims beyond two decimals: "12.345" has the dot at 2 and three digits after it,
                // so the character at 5 is deleted, giving "12.34"; each deletion re-enters this
                // callback, so a longer tail is removed one digit at a time. A leading dot (index
                // 0) is never trimmed.
                String inputAmount = s.toString().trim();
                int index = inputAmount.indexOf(".");
                if (index > 0 && (inputAmount.length() - index - 1) > 2) {
                    s.delete(index + 3, index + 4);
                }
                checkAmount(inputAmount);
            }
        });
    }

    // 校验输入金额能否提现
    private void checkAmount(String inputAmount) {
        if (StringUtils.isEmpty(inputAmount)) {
            updateWithdrawState(true, "", false); // 不提示任何
            return;
        }
        double amountInput = 0;
        try {
            amountInput = Double.parseDouble(inputAmount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showInputError(mEtWithdrawMoneyInput, "请输入有效金额");
            calculateDeduction(false);
            updateWithdrawState(false, "请输入有效金额", false);
            return;
        }
        // The minimum is parsed from the static string each time, so a server update applies to
        // the next keystroke; e.g. with "2.00", typing 1.5 shows "未达到最低提现金额".
        if (amountInput < Double.parseDouble(minWithdrawMoney)) {
            calculateDeduction(false);
            updateWithdrawState(false, "未达到最低提现金额", false);

        } else if (availableBalance == null || amountInput > Double.parseDouble(availableBalance)) {
            calculateDeduction(false);
            updateWithdrawState(false, "输入金额超过余额", false);

        } else {
            calculateDeduction(true);
            updateWithdrawState(true, "", true);
            // Re-reads the field rather than using inputAmount, so a trimmed value from the
            // watcher is what goes to the fee request.
            String amount = mEtWithdrawMoneyInput.getText().toString().trim();
            ((PersonCenterPresenter) presenter).getDeductionTax(amount);
        }
    }

    /**
     * caseOne shows the max-withdraw link and hides the hint; otherwise the link is hidden and a
     * non-empty message is shown, while an empty message leaves the hint as it was. The button is
     * enabled only when buttonEnable is true and the agreement is selected.
     */
    private void updateWithdrawState(boolean caseOne, String textMessage, boolean buttonEnable) {
        // 最大提现
        if (caseOne) {
            mLlMaxWithdrawMoneySet.setVisibility(View.VISIBLE);
            mTvWithdrawMetSet.setVisibility(View.GONE);
        } else {
            mLlMaxWithdrawMoneySet.setVisibility(View.GONE);
            // 不为空显示提示，否则不显示
            if (StringUtils.isNotEmpty(textMessage)) {
                mTvWithdrawMetSet.setVisibility(View.VISIBLE);
                mTvWithdrawMetSet.setText(textMessage);
            }
        }
        if (buttonEnable) {
            boolean agreeE = mIvAgreeProtocolClick.isSelected();
            mTvWithdrawClick.setEnabled(agreeE);
        } else {
            mTvWithdrawClick.setEnabled(false);
        }
    }

    /**
     * Toasts only non-empty text, so passing "" just moves focus to the field and opens the
     * keyboard.
     */
    private void showInputError(EditText editText, String text) {
        // 如果不为空就显示
        if (StringUtils.isNotEmpty(text)) {
            ToastFacade.show(text);
        }
        //请求焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        //弹出软键盘
        DisplayUtils.showSoftInput2(getBaseContext(), editText);
    }

    //绑定提现规则
    private void showPaymentTips() {
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean protBean = docListBean.payment_tips;
            if (protBean != null && ! StringUtils.isEmpty(protBean.docContent)) {
                mTvProtocolSet.setText(protBean.docContent);
            }
        }
    }

    /**
     * Requires non-empty content before touching either view; the title falls back to "提现须知".
     */
    private void showPaymentAgreement() {
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean protBean = docListBean.payment_agreement;
            if (protBean != null && ! StringUtils.isEmpty(protBean.docContent)) {
                mTvProtocolTitleSet.setText(StringUtils.isEmpty(protBean.docTitle) ? "提现须知" : protBean.docTitle);
                mTvProtocolSetNew.setText(protBean.docContent);
            }
        }
    }

    /**
     * Rebuilds the agreement line from scratch each time, so repeated auth-info replies do not
     * duplicate the links; each non-empty title becomes a coloured, underline-free span that opens
     * its protocol PDF.
     */
    private void showAgreementLinks(String signProtocolText, String promotionProtocolText) {
        tvAgreeUserProtocol.setText("我已阅读并同意");
        if (!TextUtils.isEmpty(signProtocolText)) {
            SpannableString ssProtocol = new SpannableString(signProtocolText);
            ssProtocol.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The protocol code is chosen at tap time, so a later auth-info reply that
                    // changes isGatAuth changes which contract opens.
                    String protocolCode = "signing_contract";
                    if (isGatAuth) {
                        protocolCode = "signing_gatcontract";
                    }
                    GetSingleProtocolBean protocolBean = ProtocolManager.getProtocolByCode(protocolCode);
                    // Nothing happens when the protocol or its URL is missing.
                    if (protocolBean != null && !StringUtils.isEmpty(protocolBean.protUrl)) {
                        String protUrl = protocolBean.protUrl;
                        PdfOpenUtils.openPdfByUrl(WithdrawVerifyActivity.this, protUrl, protocolBean.protTitle);
                    }
                }

                // Only the underline is dropped; the colour comes from the ForegroundColorSpan
                // added next.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // 取消下划线
                    ds.setUnderlineText(false);
                }
            }, 0, ssProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssProtocol.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_13)), 0, ssProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAgreeUserProtocol.append(ssProtocol);
        }
        if (!TextUtils.isEmpty(promotionProtocolText)) {
            SpannableString ssProtocol = new SpannableString(promotionProtocolText);
            ssProtocol.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String protocolCode = "promotion_conduct";
                    GetSingleProtocolBean protocolBean = ProtocolManager.getProtocolByCode(protocolCode);
                    if (protocolBean != null && !StringUtils.isEmpty(protocolBean.protUrl)) {
                        String protUrl = protocolBean.protUrl;
                        PdfOpenUtils.openPdfByUrl(WithdrawVerifyActivity.this, protUrl, protocolBean.protTitle);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // 取消下划线
                    ds.setUnderlineText(false);
                }
            }, 0, ssProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssProtocol.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_13)), 0, ssProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAgreeUserProtocol.append(ssProtocol);
            // A transparent highlight stops the tapped span from flashing a background;
            // LinkMovementMethod is what routes taps to the ClickableSpans.
            tvAgreeUserProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
            tvAgreeUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Also sets isGatAuth as a side effect; returns "" when the chosen protocol is not found,
     * which makes showAgreementLinks skip the signing link. The title falls back to "服务合作协议".
     */
    private String buildSignProtocolTitle(AuthBankCardInfoBean authBankCardInfoBean) {
        isGatAuth = isGatAuthBean(authBankCardInfoBean);
        String protocolCode = "signing_contract";
        if (isGatAuth) {
            protocolCode = "signing_gatcontract";
        }
        GetSingleProtocolBean protocolBean = ProtocolManager.getProtocolByCode(protocolCode);
        if (protocolBean != null) {
            return getString(com.zenlavik.common.R.string.string_opening_chevron_left) +
                    (StringUtils.isEmpty(protocolBean.protTitle) ? "服务合作协议" : protocolBean.protTitle) +
                    getString(com.zenlavik.common.R.string.string_closing_chevron_right);
        } else {
            return "";
        }
    }

    /**
     * A null bean counts as not authType 1.
     */
    private boolean isGatAuthBean(AuthBankCardInfoBean authBankCardInfoBean) {
        return authBankCardInfoBean != null && authBankCardInfoBean.getAuthType() == 1;
    }

    /**
     * Overwrites the static taxRate and shows the fee and net amounts exactly as the server sent
     * them, while the applied amount is formatted locally; it also reloads the phone number from
     * preferences and, for refund type "2", re-shows the card label and change link.
     */
    private void showDeductionTax(WithdrawGetDeductionTax deductionTax) {
        taxRate = deductionTax.tax;
        this.taxAmount = deductionTax.taxAmount;
        this.actualAmount = deductionTax.actualAmount;
        //申请提现
        mTvMoneyApplySet1.setText(getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(applyAmount));
        //服务费
        mTvMoneyTaxSet.setText(getString(R.string.string_money_symbol_) + taxAmount);
        //实际提现
        mTvMoneyActualSet.setText(getString(R.string.string_money_symbol_) + actualAmount);
        cellPhone = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "mobile", "");
        mEtMobileNoInput.setText(cellPhone);
        String type = refundType;
        switch (type) {
            case "2":
                if (StringUtils.isNotEmpty(this.cardNoLast4)) {
                    mTvCardNo_4Set.setText(cardNoLast4);
                    if (bankCard != null && !StringUtils.isEmpty(bankCard.bankName)) {
                        mTvBankNameSet.setText(bankCard.bankName);
                    } else {
                        mTvBankNameSet.setText("银联");
                    }
                    mTvChangeBankCardClick.setVisibility(View.VISIBLE);
                } else {
                    mTvChangeBankCardClick.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * For a valid amount, clamps each of the nine buckets to zero when negative, builds running
     * totals in the order allowance, request balance, shop award, award, commission, company
     * allowance, gb commission, gb share commission, gb company allowance, and fills buckets in
     * that order until the amount is covered; otherwise zeroes the split and labels.
     */
    private void calculateDeduction(boolean enableWithdraw) {
        if (enableWithdraw) {
            String input = mEtWithdrawMoneyInput.getText().toString().trim();
            try {
                this.withdrawValue = Double.parseDouble(input);
            } catch (NumberFormatException e) {
                // An unparsable input toasts and returns without touching applyAmount or the
                // split.
                ToastUtils.cancel(getBaseContext(), "请输入有效提现金额", true);
                return;
            }
            this.applyAmount = input;
            String totalAllowance;
            String totalRequestBalance;
            String totalAward;
            String shopAwardAvailable;
            String commissionAvailable;
            String companyAllowanceAvailable;
            String gbCommissionAvailable;
            String gbShareCommissionAvailable;
            String gbCompanyAllowanceAvailable;
            // Each bucket keeps its value only when it is at least zero; e.g. a totalAllowance of
            // -3 is treated as "0".
            if (MoneyUtils.isGreaterOrEqual(expensesBean.totalAllowance, zeroAmount)) {
                totalAllowance = expensesBean.totalAllowance;
            } else {
                totalAllowance = zeroAmount;
            }
            if (MoneyUtils.isGreaterOrEqual(expensesBean.requestBalance, zeroAmount)) {
                totalRequestBalance = expensesBean.requestBalance;
            } else {
                totalRequestBalance = zeroAmount;
            }
            if (MoneyUtils.isGreaterOrEqual(expensesBean.shopAwardAvailable, zeroAmount)) {
                shopAwardAvailable = expensesBean.shopAwardAvailable;
            } else {
                shopAwardAvailable = zeroAmount;
            }
            if (MoneyUtils.isGreaterOrEqual(expensesBean.totalAward, zeroAmount)) {
                totalAward = expensesBean.totalAward;
            } else {
                totalAward = zeroAmount;
            }
            if (MoneyUtils.isGreaterOrEqual(expensesBean.commissionAvailable, zeroAmount)) {
                commissionAvailable = expensesBean.commissionAvailable;
            } else {
                commissionAvailable = zeroAmount;
            }
            if (MoneyUtils.isGreaterOrEqual(expensesBean.companyAllowanceAvailable, zeroAmount)) {
                companyAllowanceAvailable = expensesBean.companyAllowanceAvailable;
            } else {
                companyAllowanceAvailable = zeroAmount;
            }
            if (MoneyUtils.isGreaterOrEqual(expensesBean.gbCommissionAvailable, zeroAmount)) {
                gbCommissionAvailable = expensesBean.gbCommissionAvailable;
            } else {
                gbCommissionAvailable = zeroAmount;
            }
            if (MoneyUtils.isGreaterOrEqual(expensesBean.gbShareCommissionAvailable, zeroAmount)) {
                gbShareCommissionAvailable = expensesBean.gbShareCommissionAvailable;
            } else {
                gbShareCommissionAvailable = zeroAmount;
            }
            if (MoneyUtils.isGreaterOrEqual(expensesBean.gbCompanyAllowanceAvailable, zeroAmount)) {
                gbCompanyAllowanceAvailable = expensesBean.gbCompanyAllowanceAvailable;
            } else {
                gbCompanyAllowanceAvailable = zeroAmount;
            }
            // 各项可提现金额的累计值
            String availableTotalAllowance = MoneyUtils.add(totalAllowance, totalRequestBalance);
            String availableTotalAward = MoneyUtils.add(availableTotalAllowance, shopAwardAvailable);
            String total = MoneyUtils.add(availableTotalAward, totalAward);
            String availableCommission = MoneyUtils.add(total, commissionAvailable);
            String availableCompanyAllowance = MoneyUtils.add(availableCommission, companyAllowanceAvailable);
            String availableGbCommission = MoneyUtils.add(availableCompanyAllowance, gbCommissionAvailable);
            String availableGbShareCommission = MoneyUtils.add(availableGbCommission, gbShareCommissionAvailable);
            MoneyUtils.add(availableGbShareCommission, gbCompanyAllowanceAvailable);
            // 顺序到账，优先使用累计推广补贴可提现
            if (MoneyUtils.isGreaterOrEqual(totalAllowance, applyAmount)) {
                // Allowance alone covers the amount, so the whole amount goes to subsidy and every
                // other slot is zero.
                setCommissionSplit(applyAmount, zeroAmount, zeroAmount, zeroAmount);
            } else if (MoneyUtils.isGreaterOrEqual(availableTotalAllowance, applyAmount)) {
                String splitReward = MoneyUtils.subtract(applyAmount, totalAllowance);
                setCommissionSplit(totalAllowance, splitReward, zeroAmount, zeroAmount);
            } else if (MoneyUtils.isGreaterOrEqual(availableTotalAward, applyAmount)) {
                // Allowance and request balance are used up; the shop award takes the remainder
                // above their sum.
                String SplitRShopReward = MoneyUtils.subtract(applyAmount, availableTotalAllowance);
                setCommissionSplit(totalAllowance, totalRequestBalance, SplitRShopReward, zeroAmount);
            } else if (MoneyUtils.isGreaterOrEqual(total, applyAmount)) {
                String splitReward = MoneyUtils.subtract(applyAmount, availableTotalAward);
                setCommissionSplit(totalAllowance, totalRequestBalance, shopAwardAvailable, splitReward);
            } else if (MoneyUtils.isGreaterOrEqual(availableCommission, applyAmount)) {
                // The nine-argument overload is used from here on because the split reaches the
                // asset and gb slots; each branch passes the remainder over the previous running
                // total.
                String splitReward = MoneyUtils.subtract(applyAmount, total);
                setCommissionSplit(totalAllowance, totalRequestBalance, shopAwardAvailable, totalAward, splitReward, zeroAmount, zeroAmount, zeroAmount, zeroAmount);
            } else if (MoneyUtils.isGreaterOrEqual(availableCompanyAllowance, applyAmount)) {
                String splitReward = MoneyUtils.subtract(applyAmount, availableCommission);
                setCommissionSplit(totalAllowance, totalRequestBalance, shopAwardAvailable, totalAward, commissionAvailable, splitReward, zeroAmount, zeroAmount, zeroAmount);
            } else if (MoneyUtils.isGreaterOrEqual(availableGbCommission, applyAmount)) {
                String splitReward = MoneyUtils.subtract(applyAmount, availableCompanyAllowance);
                setCommissionSplit(totalAllowance, totalRequestBalance, shopAwardAvailable, totalAward, commissionAvailable, companyAllowanceAvailable, splitReward, zeroAmount, zeroAmount);
            } else if (MoneyUtils.isGreaterOrEqual(availableGbShareCommission, applyAmount)) {
                String splitReward = MoneyUtils.subtract(applyAmount, availableGbCommission);
                setCommissionSplit(totalAllowance, totalRequestBalance, shopAwardAvailable, totalAward, commissionAvailable, companyAllowanceAvailable, gbCommissionAvailable, splitReward, zeroAmount);
            } else {
                // Last bucket takes whatever is left without a cap; checkAmount has already kept
                // the amount at or below the summed balance.
                String splitReward = MoneyUtils.subtract(applyAmount, availableGbShareCommission);
                setCommissionSplit(totalAllowance, totalRequestBalance, shopAwardAvailable, totalAward, commissionAvailable, companyAllowanceAvailable, gbCommissionAvailable, gbShareCommissionAvailable, splitReward);
            }
        } else {
            setCommissionSplit(zeroAmount, zeroAmount, zeroAmount, zeroAmount);
            //申请提现
            mTvMoneyApplySet1.setText(getString(R.string.string_money_symbol_) + "0.00");
            //服务费
            mTvMoneyTaxSet.setText(getString(R.string.string_money_symbol_) + "0.00");
            //实际提现
            mTvMoneyActualSet.setText(getString(R.string.string_money_symbol_) + "0.00");
            // Resetting applyAmount means a later submit without a valid amount sends "0.00".
            applyAmount = "0.00";
        }
    }

    /**
     * Four-bucket form; the five remaining slots are set to "0".
     */
    private void setCommissionSplit(String subsidy, String commission, String shop, String reward) {
        setCommissionSplit(subsidy, commission, shop, reward, "0", "0", "0", "0", "0");
    }

    /**
     * Formats each value with MoneyUtils.formatMoney and stores it in the field that
     * submitWithdraw sends under the matching key.
     */
    private void setCommissionSplit(String subsidy, String commission, String shop, String reward, String assetCommission, String assetAllowance, String gbCommission, String gbShareCommission, String gbAllowance) {
        this.subsidyAmount = MoneyUtils.formatMoney(subsidy);
        this.commissionAmount = MoneyUtils.formatMoney(commission);
        this.shopAmount = MoneyUtils.formatMoney(shop);
        this.rewardAmount = MoneyUtils.formatMoney(reward);
        this.assetCommissionAmount = MoneyUtils.formatMoney(assetCommission);
        this.assetAllowanceAmount = MoneyUtils.formatMoney(assetAllowance);
        this.gbCommissionAmount = MoneyUtils.formatMoney(gbCommission);
        this.gbShareCommissionAmount = MoneyUtils.formatMoney(gbShareCommission);
        this.gbAllowanceAmount = MoneyUtils.formatMoney(gbAllowance);
    }

    /**
     * Reports an unparsable, below-minimum or over-balance amount by toast only and returns
     * nothing, so onClickWithdraw continues after it either way.
     */
    private void validateWithdrawAmount() {
        String input = mEtWithdrawMoneyInput.getText().toString().trim();
        try {
            this.withdrawValue = Double.parseDouble(MoneyUtils.formatMoney(input));
        } catch (NumberFormatException e) {
            ToastUtils.cancel(getBaseContext(), "请输入有效提现金额", true);
            return;
        }
        // Both comparisons use the two-decimal string of the parsed value, so they match the
        // precision allowed in the input.
        if (MoneyUtils.isLess(MoneyUtils.formatTwoDecimal(withdrawValue), minWithdrawMoney)) {
            ToastUtils.cancel(getBaseContext(), "提现金额不可小于" + minWithdrawMoney + "元", true);
            return;
        }
        if (MoneyUtils.isGreater(MoneyUtils.formatTwoDecimal(withdrawValue), availableBalance)) {
            ToastUtils.cancel(getBaseContext(), "申请金额超出可提现总额", true);
        }
    }

    /**
     * A null result ends handling before the switch, for every request type.
     */
    public void handleModelResult(PersonCenterRequest request, Object result) {
        if (result == null) {
            return;
        }
        switch (request) {
            case SEND_VERIFY_CODE:
                GetCodeBean getCodeBean = (GetCodeBean) result;
                // Countdown starts as soon as the send succeeds, whichever dialog follows.
                mCodeBtnClick.startCountdown();
                // onlyTimeApp 0 means a fresh code was sent and its validity in minutes (expire)
                // is shown; any other value is shown as minutes to wait because the previous code
                // is still valid, e.g. 3 gives "请在3分钟后再获取".
                if (getCodeBean.onlyTimeApp == 0) {
                    final CommonDialog confirmDialog = CommonDialog.getInstance(this);
                    String tip = "短信发送成功，";
                    confirmDialog.setTitle(getString(R.string.get_code));
                    confirmDialog.setCancelText("");
                    confirmDialog.setConfirmText("知道了");
                    // Maps the button type to "1" for SMS and "2" otherwise, the same flag sent
                    // with the request, so "2" switches to the voice-call wording.
                    if (StringUtils.equals(mCodeBtnClick.getCodetype() == CodeButton.CodeType.CODE ? "1" : "2", "2")) {
                        tip = "语音验证码发送成功，请注意接听电话，";
                    }
                    confirmDialog.setMessage(tip + getCodeBean.expire + "分钟内使用有效");
                    confirmDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {
                    final CommonDialog confirmDialog = CommonDialog.getInstance(this);
                    confirmDialog.setTitle(getString(R.string.get_code));
                    confirmDialog.setCancelText("");
                    confirmDialog.setConfirmText("知道了");
                    confirmDialog.setMessage("最后一次发送验证码仍然有效,\n" + "请在" + getCodeBean.onlyTimeApp + "分钟后再获取");
                    confirmDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
                break;
            // The server accepting the code is treated as a completed withdrawal.
            case WITHDRAW_CHECK_IDENTIFY_CODE:
                withdrawSuccess("3", "");
                break;
            case GET_DEDUCTION_TAX:
                WithdrawGetDeductionTax deductionTax = (WithdrawGetDeductionTax) result;
                if (deductionTax == null) {
                    setLoading(true);
                } else {
                    showDeductionTax(deductionTax);
                }
                break;
            case BANK_CARD_AUTH_INFO:
                if (result == null) {
                    return;
                }
                // Stores the title so the not-agreed toast in onClickWithdraw can name the
                // protocol.
                signProtocolText = buildSignProtocolTitle((AuthBankCardInfoBean) result);
                showAgreementLinks(signProtocolText, promotionProtocolText);
                break;
            case GET_BANK_SIGN_URL:
                SignUrlBean signUrl = (SignUrlBean) result;
                if (signUrl != null && ! TextUtils.isEmpty(signUrl.getSignUrl())) {
                    LogUtils2.logError("签约地址：" + signUrl.getSignUrl());
                    //跳转银行卡签约页面
                    BankCardHolder.bankCard = null;
                    WebViewShunlibanWebActivity.startActivity(WithdrawVerifyActivity.this, "银行卡认证签约", signUrl.getSignUrl(), false);
                }
                break;
            case GET_WITHDRAW_LIMIT_MONEY:
                SystemAccountSearchBean systemAccountSearchBean = (SystemAccountSearchBean) result;
                if (systemAccountSearchBean != null && StringUtils.isNotEmpty(systemAccountSearchBean.bankWithdrawLower)) {
                    // Only a non-empty server value replaces the static minimum; the hint is
                    // refreshed either way, e.g. "最少提取2.00元".
                    WithdrawVerifyActivity.minWithdrawMoney = systemAccountSearchBean.bankWithdrawLower;
                }
                mEtWithdrawMoneyInput.setHint("最少提取" + WithdrawVerifyActivity.minWithdrawMoney + "元");
                break;
            case GET_USE_BANK_CARD_INFO:
                UseBankCardOrAgreementBean cardInfoBean = (UseBankCardOrAgreementBean) result;
                LogUtils2.logInfo("onSuccess: cardInfoBean = " + cardInfoBean);
                // 校验签约状态和协议
                if (StringUtils.equals(cardInfoBean.payChannel, "2")) {
                    if (StringUtils.isEmpty(cardInfoBean.signBankStatus) || StringUtils.isEmpty(cardInfoBean.templateId)) {
                        return;
                    }
                    if (cardInfoBean.signStatus == 1) {
                        showBankCard(cardInfoBean.memberBankCard);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a label such as "银行卡(尾号3456)" only for refund type "2" with known last digits,
     * announces WITHDRAW_SUCCESS, opens the result screen with the applied, fee and net amounts,
     * then closes this screen.
     */
    private void withdrawSuccess(String withdrawType, String xOpenId) {
        setLoading(false);
        String refundTypeStr = "";
        if (StringUtils.equals(refundType, "2") && !StringUtils.isEmpty(cardNoLast4)) {
            refundTypeStr = "银行卡(尾号" + cardNoLast4 + ")";
        }
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(
                new Intent("WITHDRAW_SUCCESS"));
        WithdrawResultActivity.start(this, refundTypeStr, applyAmount,
                taxAmount, actualAmount, withdrawType, xOpenId);
        finish();
    }

    /**
     * Every failure except the code check gets a toast, with a generic service-error string when
     * the message is empty; the code-check failure is instead broadcast as "refresh_warm_text"
     * with the message in ERROR_MESSAGE.
     */
    public void handleError(PersonCenterRequest request, int requestId, String error) {
        if (request != PersonCenterRequest.WITHDRAW_CHECK_IDENTIFY_CODE) {
            if (! StringUtils.isEmpty(error)) {
                ToastUtils.cancel(CoreApplication.getInstance(), error, true);
            } else {
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
            }
        }
        DisplayUtils.hideSoftInputFromActivity(this);
        switch (request) {
            case WITHDRAW_CHECK_IDENTIFY_CODE:
                Intent intent = new Intent("refresh_warm_text");
                intent.putExtra("ERROR_MESSAGE", error);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    public void onLoadingStart(PersonCenterRequest request) {
        setLoading(true);
    }

    public void onEmptyResult(PersonCenterPresenter presenter) {

    }

    public void onLoadingEnd(PersonCenterRequest request) {
        setLoading(false);
    }

    /**
     * Builds the presenter with a ContextHolder for this activity and this activity as its result
     * view.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_verify;
    }

    @Override
    protected String getTitleText() {
        return "申请提现";
    }

    /**
     * 点击验证码
     */
    @OnClick({R.id.code_btn_click})
    public void onClickVerifyCode() {
        // Sends the number typed in the mobile field with flag "1" for SMS or "2" for voice;
        // submitWithdraw sends cellPhone from preferences instead of this field's text.
        String mobile = mEtMobileNoInput.getText().toString().trim();
        if (mCodeBtnClick.getCodetype() == CodeButton.CodeType.CODE) {
            //短信验证码
            ((PersonCenterPresenter) presenter).sendVerifyCode(mobile, "1");
        } else {
            //语音验证码
            ((PersonCenterPresenter) presenter).sendVerifyCode(mobile, "2");
        }
    }

    /**
     * 点击切换语音短信
     */
    @OnClick({R.id.tv_switch_code_type_click})
    public void onClickSwitchVerifyType() {
        // After switching, the toggle shows the other type's label and the hint matches the new
        // type, with a trailing space.
        mCodeBtnClick.switchType();
        mTvSwitchCodeTypeClick.setText(mCodeBtnClick.getSourceReverseText());
        String desc = (mCodeBtnClick.getCodetype() == CodeButton.CodeType.CODE ? getString(R.string.string_canot_receive_sms) : getString(R.string.string_canot_receive_record)) + " ";
        mTvCodeDescSet.setText(desc);
    }

    /**
     * 点击去绑定银行卡
     */
    @OnClick(R.id.ll_no_card_set)
    public void onClickNoBankCard() {
        // An empty last-four value tells card management that no card is currently selected.
        BankCardManagerActivity.startActivity(WithdrawVerifyActivity.this, "", true);
    }

    /**
     * 点击切换银行卡
     */
    @OnClick(R.id.tv_change_bank_card_click)
    public void onClickChangeBankCard() {
        BankCardManagerActivity.startActivity(WithdrawVerifyActivity.this, cardNoLast4, true);
    }

    /**
     * 最大提现
     */
    @OnClick(R.id.tv_max_withdraw_money_set)
    public void onClickAllWithdraw() {
        // setText fires the amount watcher, so checkAmount runs and may request the fee; a null
        // balance leaves the field empty.
        mEtWithdrawMoneyInput.setText(availableBalance);
        mEtWithdrawMoneyInput.setSelection(mEtWithdrawMoneyInput.getText().length());
        // 输入框获取焦点
        showInputError(mEtWithdrawMoneyInput, "");
        // Recomputes the split directly from the filled value.
        calculateDeduction(true);
        //隐藏软键盘
        DisplayUtils.hideSoftInputFromActivity(this);
    }

    /**
     * 申请提现
     */
    @OnClick({R.id.tv_withdraw_click})
    public void onClickWithdraw() {
        // 清除焦点
        mEtWithdrawMoneyInput.clearFocus();
        // 焦点移到提现按钮
        mTvWithdrawClick.requestFocus();
        //基础验证
        validateWithdrawAmount();
        // Agreement is checked after the amount toasts; the toast appends the signing protocol
        // title.
        if (!mIvAgreeProtocolClick.isSelected()) {
            ToastFacade.show(getString(R.string.string_please_check_and_agree) + signProtocolText);
            return;
        }
        // Without a card the user is offered the add-card screen; otherwise the withdraw-code
        // dialog collects the code that triggers submission.
        if (bankCard == null) {
            DialogFragmentHelper.showCommonNewWithIcon(this,
                    "您还没有绑定银行卡",
                    "需绑定后才可提取",
                    "取消",
                    "去绑定", 0, new DialogFragmentCommonNew.ButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            BankCardAddActivity.startActivity(WithdrawVerifyActivity.this, "", true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            showDialogCheckPassword();
        }
    }

    @OnClick({R.id.iv_agree_protocol_click, R.id.tv_agree_user_protocol_click})
    public void onClick(View v) {
        // Toggles the agreement; re-selecting reruns checkAmount so the button state follows the
        // current amount, and clearing it disables the button at once.
        if (v.getId() == R.id.iv_agree_protocol_click
                || v.getId() == R.id.tv_agree_user_protocol_click) {
            // 切换选中状态
            mIvAgreeProtocolClick.setSelected(!mIvAgreeProtocolClick.isSelected());
            if (mIvAgreeProtocolClick.isSelected()) {
                String amount = mEtWithdrawMoneyInput.getText().toString().trim();
                checkAmount(amount);
            } else {
                mTvWithdrawClick.setEnabled(false);
            }
        }
    }

    private void showDialogCheckPassword() {
        // The dialog's submit sets loading, stores the trimmed code and sends the request;
        // dismissing it does nothing.
        DialogFragmentHelper.showChangeWithdrawCode(this, "withdraw_code", true, new DialogFChangeWithdrawCode.CodeSubmitListener() {
            @Override
            public void onCodeSubmit(String code) {
                setLoading(true);
                verifyCode = code.trim();
                submitWithdraw();
            }

            @Override
            public void onDismissed() {
            }
        });
    }

    /**
     * Builds the request from stored state: the applied amount, card details, the nine split
     * fields and the code, with flag "1" for SMS or "2" for voice matching the request that sent
     * the code.
     */
    private void submitWithdraw() {
        // 推广申请提现
        Map<String, String> param = new HashMap<>();
        param.put("alipayAccount", "");
        param.put("amount", applyAmount);
        param.put("bankCard", cardNo);
        param.put("bankName", bankName);
        param.put("cellPhone", cellPhone);
        param.put("refundType", refundType);
        param.put("commission", commissionAmount);
        //补贴
        param.put("subsidy", subsidyAmount);
        //店铺返佣
        param.put("shop", shopAmount);
        //推广奖励
        param.put("reward", rewardAmount);
        param.put("assetCommission", assetCommissionAmount);
        param.put("assetAllowance", assetAllowanceAmount);
        param.put("gbCommission", gbCommissionAmount);
        param.put("gbShareCommission", gbShareCommissionAmount);
        param.put("gbAllowance", gbAllowanceAmount);

        param.put("realName", realName);
        String mobile = cellPhone;
        String flag = mCodeBtnClick.getCodetype() == CodeButton.CodeType.CODE ? "1" : "2";
        param.put("mobile", mobile);
        param.put("flag", flag);
        param.put("captcha", verifyCode);
        // "2" only for refund type "2" with known last digits, otherwise "1".
        String channelPay = StringUtils.equals(refundType, "2") && !StringUtils.isEmpty(cardNoLast4) ? "2" : "1";

        param.put("channelPay", channelPay);
        // Logs only the key set, not the values.
        LogUtils2.logError("onClickWithdraw: map keys = " + param.keySet());
        ((PersonCenterPresenter) presenter).checkWithdrawIdentifyCode(param);
    }

    @Override
    protected void onEventChanged(ActionEvent actionEvent) {
        super.onEventChanged(actionEvent);
        // Official document changes refresh both the tips and the agreement text.
        if (actionEvent == ActionEvent.OFFICIAL_DOC_CHANGE_ACTION) {
            showPaymentTips();
            showPaymentAgreement();
        }
    }
}
