/*
 * Runs the screen for adding or editing a bank card and walks the user from input to a sign
 * request sent through PersonCenterPresenter. initData pre-fills any card passed as JSON and
 * watches the card-number field, which asks the presenter for the bank name once 16 or more
 * characters are typed. It also requests the user's auth info, which drives the label, the
 * agreement and whether ID photos must be uploaded. Presenter results return through the
 * ResultView callbacks into handleResponse and handleError, keyed by PersonCenterRequest.
 * Submitting may first re-query the bank name and submit when that answer arrives, using the flags
 * bankNameMatched and submitAfterFresh.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.AuthBankCardInfoBean;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.utils.PdfOpenUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.ProtocolManager;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.helper.OfficialDocHelper;
import com.zenlavik.personcenter.helper.PhotoPicker;
import com.zenlavik.personcenter.model.bean.BankCardBean;
import com.zenlavik.personcenter.model.bean.BankCardInfoBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskDispatcher;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionEventBus;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.RegexUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 银行卡 新增/编辑
 */
@Route(path = "/personcenter/AddBankCartActivity")
public class BankCardAddActivity extends BaseMVPActivity implements ResultView {

    /**
     * Views below are bound by ButterKnife through R2 ids.
     */
    @BindView(R2.id.ll_bank_name_set)
    LinearLayout mLlBankNameSet;
    @BindView(R2.id.et_real_name_input)
    EditText mEtRealNameInput;
    @BindView(R2.id.et_id_card_no_input)
    EditText mEtIdCardNoInput;
    @BindView(R2.id.et_bank_account_input)
    EditText mEtBankAccountInput;
    @BindView(R2.id.et_bank_name_input)
    EditText mEtBankNameInput;
    /**
     * Shows idCardLabel, which applyIdCardLabel sets to match the auth mode.
     */
    @BindView(R2.id.idCardNameSet)
    TextView idCardNameSet;

    /**
     * Tips title and content are filled by applyPageTip from the official document list, and left
     * unchanged if either is empty.
     */
    @BindView(R2.id.tv_xiaofei_tips_content_set)
    TextView mTvXiaoFeiTipsContentSet;
    @BindView(R2.id.tv_xiaofei_tips_title_set)
    TextView mTvXiaoFeiTipsTitleSet;

    @BindView(R2.id.tv_user_agreement_click)
    TextView mTvUserAgreementClick;
    /**
     * The selected state of this image acts as the agreement checkbox, and submitBankCard refuses
     * to submit until it is selected.
     */
    @BindView(R2.id.iv_agree_protocol_click)
    ImageView mIvAgreeProtocolClick;

    /**
     * positivePhoto is the front-of-certificate tile and navigationPhoto the back; clicking either
     * sets isFrontPhoto before the picker opens.
     */
    @BindView(R2.id.positivePhoto)
    SimpleDraweeView positivePhoto;
    @BindView(R2.id.navigationPhoto)
    SimpleDraweeView navigationPhoto;
    /**
     * Made visible when needUploadPhotos is true or when no auth info came back, and hidden
     * otherwise.
     */
    @BindView(R2.id.photoLayout)
    LinearLayout photoLayout;
    @BindView(R2.id.protocolLayout)
    LinearLayout protocolLayout;

    //银行代码
    private String bankCode = "";
    //----------------修改时用到-------------------------------------------------------
    private BankCardBean bankCard = null;//银行卡信息、传递是null就是添加
    /**
     * True only after an owner-info query returned both a bank code and a name; cleared when the
     * card number drops below 16 characters or the query fails.
     */
    private boolean bankNameMatched = false;//银行名称是否被服务器自动匹配
    /**
     * Taken from the edit JSON; stays null when adding, and is sent as the "id" parameter either
     * way.
     */
    private String bankCardId;//id
    /**
     * Set by the submit button so the next owner-info response submits the card; any card-number
     * edit clears it, which cancels a pending submit.
     */
    private boolean submitAfterFresh = false;
    //编辑时带入的卡号在银行名称已有时不再重新查询
    private boolean ignoreInitialCardNo = false;
    /**
     * Last owner-info result; only its bankCode and bankName are read.
     */
    private BankCardInfoBean bankCardInfo;
    /**
     * Null until the BANK_CARD_AUTH_INFO response arrives; while null, isCertificateAuth is true
     * and photos are required.
     */
    private AuthBankCardInfoBean authInfo;
    /**
     * Non-empty only when launched through the refund overload; backToCardManager branches on it.
     */
    private String refundType;
    private String templateId;
    /**
     * Created in initPhotoPicker; it receives both the picker click and the activity result.
     */
    private PhotoPicker photoPicker;
    //当前上传的是否是证件正面
    private boolean isFrontPhoto = true;
    //0：正面地址，1：反面地址
    private Map<Integer, String> uploadedPhotoUrls = new HashMap<>();
    /**
     * Absolute path of the file just picked, so the upload response can preview the local file;
     * cleared after every upload response.
     */
    private String localPhotoPath = null;
    /**
     * Replaced by applyIdCardLabel; used in the field hint and in the empty-ID warning.
     */
    private String idCardLabel = "证件号码";

    @Override
    protected PersonCenterPresenter createPresenter() {
        // The presenter gets this activity as its ResultView, so its results come back through
        // onDataReceived, onLoadError and the other callbacks below.
        return new PersonCenterPresenter(new ContextHolder(this),this);
    }

    /**
     * Written by every startActivity overload and read in backToCardManager; being static, it
     * holds whatever the most recent caller set.
     */
    private static boolean refreshOnExit = false;

    /**
     * Edit or add entry: bankInfo is a BankCardBean JSON, and a null or empty string means adding;
     * refresh decides whether REFRESH_SOME_FLAG is broadcast on the way out.
     */
    public static void startActivity(Activity activity, String bankInfo, boolean refresh) {
        Intent intent = new Intent(activity, BankCardAddActivity.class);
        intent.putExtra("STRING_BANK_INFO", bankInfo);
        activity.startActivity(intent);
        refreshOnExit = refresh;
    }
    /**
     * Refund-flow entry: passing a non-empty refundType makes backToCardManager open the manager
     * with its flag set.
     */
    public static void startActivity(Activity activity, String refundType) {
        Intent intent = new Intent(activity, BankCardAddActivity.class);
        intent.putExtra("STRING_REFUND_TYPE", refundType);
        activity.startActivity(intent);
        refreshOnExit = false;
    }
    /**
     * Real-name entry: REAL_NAME_AUTH and FROMWHERE are read only after a successful sign in
     * certificate mode, where a fromWhere of 0 jumps to the result page.
     */
    public static void startActivity(Activity activity, boolean realNameAuth, int fromWhere) {
        Intent intent = new Intent(activity, BankCardAddActivity.class);
        intent.putExtra("REAL_NAME_AUTH", realNameAuth);
        intent.putExtra("FROMWHERE", fromWhere);
        activity.startActivity(intent);
        refreshOnExit = false;
    }

    //----------------------------
    @Override
    protected String getTitleText() {
        return getString(com.zenlavik.personcenter.R.string.string_add_bank_card);
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.personcenter.R.layout.activity_add_bank_card;
    }

    /**
     * Reads the extras, pre-fills edit data, installs the card-number watcher, then requests auth
     * info, whose answer arrives as BANK_CARD_AUTH_INFO.
     */
    @Override
    protected void initData() {
        String dataString = getIntent().getStringExtra("STRING_BANK_INFO");
        LogUtils2.logError("init: dataString = " + dataString);
        refundType = getIntent().getStringExtra("STRING_REFUND_TYPE");
        // GsonUtils parses the card only for a non-empty string; if no card is parsed, bankCard
        // stays null and the screen works as "add".
        if (!StringUtils.isEmpty(dataString)) {
            bankCard = GsonUtils.fromJson(dataString, BankCardBean.class);
        }
        // The bank name is set before the card number, so when the card number's setText fires the
        // watcher, the name is already present and that first change is skipped instead of
        // re-querying.
        if (bankCard != null) {
            bankCardId = bankCard.id;
            bankCode = bankCard.bankCode;
            mEtBankNameInput.setText(bankCard.bankName);
            if (!TextUtils.isEmpty(bankCard.cardNo)) {
                ignoreInitialCardNo = true;
                mEtBankAccountInput.setText(bankCard.cardNo);
            }
        }
        templateId = (String) SpUtils.getParam("Trgf_sp_file", CoreApplication.getInstance(), "template_id", "");
        mEtBankAccountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            // Example: typing the 16th digit queries the bank name unless one is already matched,
            // and deleting back to 15 clears the name and the match; further digits after a match
            // send no query.
            @Override
            public void afterTextChanged(Editable s) {
                // Consumes only the change caused by the pre-fill, and only when a bank name is
                // present, then disarms itself.
                if (ignoreInitialCardNo && !TextUtils.isEmpty(mEtBankNameInput.getText().toString().trim())) {
                    ignoreInitialCardNo = false;
                    return;
                }
                String cardNo = s.toString();
                // Any real edit cancels a pending submit-after-query, so a late owner-info answer
                // won't submit a card number that has since changed.
                submitAfterFresh = false;
                if (cardNo.length() >= 16) {//判断是否是银行卡号
                    if (!bankNameMatched) {
                        //验证卡号
                        queryBankName(cardNo);
                    }
                } else if (cardNo.length() < 16) {//不足的时候，直接清空去掉 入参中的银行名称
                    mEtBankNameInput.setText("");
                    bankNameMatched = false;
                }
            }
        });
        // Tips and picker are set up before the auth request so the response can update a fully
        // prepared page.
        applyPageTip();
        initPhotoPicker();
        ((PersonCenterPresenter) presenter).getBankCardAuthInfo();
    }

    /**
     * Returns without touching the views if the document list or its payment_cardtips entry is
     * missing or incomplete; it runs again on OFFICIAL_DOC_CHANGE_ACTION.
     */
    private void applyPageTip() {
        GetOfficialDocListBean docListBeen = OfficialDocUtils.getOfficialDocList();
        if (docListBeen == null) {
            return;
        }
        GetOfficialDocListBean.SharewxSubBean bankCardTips = docListBeen.payment_cardtips;
        if (bankCardTips == null || StringUtils.isEmpty(bankCardTips.docTitle) || StringUtils.isEmpty(bankCardTips.docContent)) {
            return;
        }
        mTvXiaoFeiTipsContentSet.setText(bankCardTips.docContent);
        mTvXiaoFeiTipsTitleSet.setText(bankCardTips.docTitle);
    }

    /**
     * A picked file's path is kept for previewing, then uploaded under the "images/idCard/"
     * prefix; the result comes back as CERTIFICATE_UPLOAD. onDismiss hides the shade shown in
     * onActivityResult.
     */
    private void initPhotoPicker() {
        photoPicker = new PhotoPicker(this, new PhotoPicker.PhotoCallback() {
            @Override
            public void onPhotoReady(boolean isCompressed, File file) {
                localPhotoPath = file.getAbsolutePath();
                ((PersonCenterPresenter) presenter).uploadCertificate(file, "images/idCard/");
            }

            @Override
            public void onDismiss() {
                setShadeVisible(false);
            }
        });
    }

    /**
     * 通过卡号查名称
     */
    private void queryBankName(String cardNo) {
        // An empty number sends no request, so no owner-info callback follows.
        if(!StringUtils.isEmpty(cardNo)){
            ((PersonCenterPresenter) presenter).queryBankCardOwnerInfo(cardNo);
        }
    }

    /**
     * Toggles agreement, opens the agreement PDF, or opens the photo picker; analytics tracking
     * runs after every branch.
     */
    @SensorsDataInstrumented
    @OnClick({R2.id.iv_agree_protocol_click, R2.id.tv_agree_user_protocol_click, R2.id.tv_user_agreement_click, R2.id.positivePhoto, R2.id.navigationPhoto})
    public void onClick(View view) {
        if(view.getId() == com.zenlavik.personcenter.R.id.iv_agree_protocol_click || view.getId() == com.zenlavik.personcenter.R.id.tv_agree_user_protocol_click) {
            mIvAgreeProtocolClick.setSelected(!mIvAgreeProtocolClick.isSelected());
        } else if(view.getId() == com.zenlavik.personcenter.R.id.tv_user_agreement_click) {
            // Certificate mode uses the "signing_gatcontract" protocol and ID-card mode uses
            // "signing_contract"; nothing opens if no URL is configured.
            GetSingleProtocolBean protocol = ProtocolManager.getProtocolByCode(isCertificateAuth() ? "signing_gatcontract" : "signing_contract");
            if (protocol != null && !StringUtils.isEmpty(protocol.protUrl)) {
                PdfOpenUtils.openPdfByUrl(this, protocol.protUrl, protocol.protTitle);
            }
        } else if (view.getId() == com.zenlavik.personcenter.R.id.positivePhoto) {
            // Set before the picker opens because the later upload response reads it to choose the
            // slot and the preview view.
            isFrontPhoto = true;
            photoPicker.showPicker(getPermissionHelper());
        } else if (view.getId() == com.zenlavik.personcenter.R.id.navigationPhoto) {
            isFrontPhoto = false;
            photoPicker.showPicker(getPermissionHelper());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @OnClick(R2.id.ll_submit_click)
    public void onClickSubmit() {
        // Ignores a repeated tap that ViewClickManager reports as a double click on the submit
        // view.
        if (ViewClickManager.isDoubleClick(findViewById(com.zenlavik.personcenter.R.id.ll_submit_click))) {
            return;
        }
        // Set before validating so that, if the bank name is not matched yet, the owner-info
        // response completes the submit.
        submitAfterFresh = true;
        submitBankCard();
    }

    /**
     * When authStatus is 1 the name and ID fields show masked text and are disabled, so the real
     * values are taken from authInfo rather than from the fields.
     */
    private void submitBankCard() {
        String realName = mEtRealNameInput.getText().toString().trim();
        if (authInfo != null && !TextUtils.isEmpty(authInfo.getRealName()) && authInfo.getAuthStatus() == 1) {
            realName = authInfo.getRealName();
        }
        String idCardNo = mEtIdCardNoInput.getText().toString().trim();
        if (authInfo != null && !TextUtils.isEmpty(authInfo.getIdCard()) && authInfo.getAuthStatus() == 1) {
            idCardNo = authInfo.getIdCard();
        }
        String bankCardNo = mEtBankAccountInput.getText().toString().trim();
        String bankName = mEtBankNameInput.getText().toString().trim();
        // Checks run in this order: empty name, ID and card number, then both photos when
        // required, then name and card formats, then agreement; the first failure shows a warning
        // and stops. The ID number's format is not checked.
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showWarning(CoreApplication.getInstance(), getString(com.zenlavik.personcenter.R.string.string_please_input_real_name), true);
            return;
        }
        if (StringUtils.isEmpty(idCardNo)) {
            ToastUtils.showWarning(CoreApplication.getInstance(), "请输入" + idCardLabel, true);
            return;
        }
        if (StringUtils.isEmpty(bankCardNo)) {
            ToastUtils.showWarning(CoreApplication.getInstance(), getString(com.zenlavik.personcenter.R.string.string_please_input_bank_account), true);
            return;
        }
        if (needUploadPhotos()) {
            if (!uploadedPhotoUrls.containsKey(0)) {
                ToastUtils.showWarning(CoreApplication.getInstance(), "请上传证件图正面", true);
                return;
            }
            if (!uploadedPhotoUrls.containsKey(1)) {
                ToastUtils.showWarning(CoreApplication.getInstance(), "请上传证件图反面", true);
                return;
            }
        }
        if (!RegexUtils.isValidName(realName)) {
            ToastUtils.showWarning(CoreApplication.getInstance(), getString(com.zenlavik.personcenter.R.string.string_wrong_real_name), true);
            return;
        }
        if (!RegexUtils.isBankCardNumber(bankCardNo)) {
            ToastUtils.showWarning(CoreApplication.getInstance(), getString(com.zenlavik.personcenter.R.string.string_wrong_bank_account), true);
            return;
        }
        if (!mIvAgreeProtocolClick.isSelected()) {
            ToastFacade.show(getString(com.zenlavik.personcenter.R.string.string_please_check_and_agree) + mTvUserAgreementClick.getText().toString());
        } else if (bankNameMatched) {
            submitBankCardSafe(realName, idCardNo, bankCardNo, bankName);
        } else {
            //银行名称未匹配时先查询，查询成功后再提交
            queryBankName(bankCardNo);
        }
    }

    /**
     * 是否按证件认证
     */
    private boolean isCertificateAuth() {
        // Example: signStatus 1 with authType 0 gives false (ID-card mode); a null authInfo,
        // signStatus 0, or authType 1 all give true.
        return authInfo == null || authInfo.signStatus != 1 || authInfo.getAuthType() == 1;
    }

    /**
     * 是否需要上传证件照片
     */
    private boolean needUploadPhotos() {
        // Photos are required only in certificate mode when the user is not yet authenticated; a
        // null authInfo gives true, while signStatus 0 with authStatus 1 gives false.
        if (isCertificateAuth()) {
            if (authInfo == null || authInfo.getAuthStatus() != 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 新增/修改 银行卡信息
     *
     * @param realName 持卡人
     * @param idNo 身份证号
     * @param bankAccount 银行卡号
     * @param bankName 银行名称
     */
    private void submitBankCardSafe(String realName, String idNo, String bankAccount, String bankName) {
        // Builds the sign request: authType is "1" or "0" by mode and the bank name falls back to
        // "银联" when empty; the ID is uppercased (e.g. a trailing "x" becomes "X"); both photo URLs
        // are sent only when both slots are filled.
        Map<String, String> params = new HashMap<>();
        params.put("authType", isCertificateAuth() ? "1" : "0");
        params.put("bankCode", bankCode);
        params.put("bankName", StringUtils.isEmpty(bankName) ? "银联" : bankName);
        params.put("cardNo", bankAccount);
        params.put("identity", idNo.toUpperCase());
        params.put("id", bankCardId);
        params.put("realName", realName);
        if (uploadedPhotoUrls.containsKey(0) && uploadedPhotoUrls.containsKey(1)) {
            params.put("idCardFrontUrl", uploadedPhotoUrls.get(0));
            params.put("idCardBackUrl", uploadedPhotoUrls.get(1));
        }
        ((PersonCenterPresenter) presenter).signBankCard(params);
    }

    /**
     * Only a RESULT_OK result is handled; the shade shows and the photo is processed on the cached
     * background task with the intent as its data, and isFrontPhoto is read when that task runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setShadeVisible(true);
            TaskDispatcher.getInstance().executeCached(new Task("systemPhotoThread") {
                @Override
                public void execute(Object param) {
                    photoPicker.onActivityResult(requestCode, resultCode, (Intent) param, isFrontPhoto);
                }
            }.setData(data));
        }
    }

    @Override
    public void onLoadSuccess(Object loading) {
        // Hides the shade once a request has loaded.
        hideLoading((PersonCenterRequest) loading);
    }

    @Override
    public void onLoadError(Object request, int errCode, String msg) {
        // Routes every request failure to handleError.
        handleError((PersonCenterRequest) request, errCode, msg);
    }

    @Override
    public void onDataReceived(Object request, Object object) {
        // Routes every result to handleResponse, which switches on the request type.
        handleResponse((PersonCenterRequest) request, object);
    }

    @Override
    public void onRequestFinished(Object request) {
        // Marks a request from the presenter by hiding the keyboard and showing the shade through
        // onPresenterAttached.
        onPresenterAttached((PersonCenterRequest) request);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterReady((PersonCenterPresenter) presenter);
    }

    public void handleResponse(PersonCenterRequest request, Object object) {
        switch (request) {
            // A match needs both bankCode and bankName; otherwise the name is cleared. If a submit
            // is pending it is sent now without rerunning submitBankCard's checks, using the name
            // just written, which may be empty.
            case QUERY_BANK_CARD_OWNER_INFO://银行卡信息
                // A null result returns early and leaves bankNameMatched and submitAfterFresh
                // unchanged.
                if (object == null) {
                    return;
                }
                //获取银行代码，当前没有选择，隐式调用赋值
                bankCardInfo = (BankCardInfoBean) object;
                if (!StringUtils.isEmpty(bankCardInfo.bankCode) && !StringUtils.isEmpty(bankCardInfo.bankName)) {
                    bankNameMatched = true;
                    bankCode = bankCardInfo.bankCode;
                    mEtBankNameInput.setText(bankCardInfo.bankName);
                } else {
                    bankNameMatched = false;
                    mEtBankNameInput.setText("");
                }
                if (submitAfterFresh) {
                    String inputRealName = mEtRealNameInput.getText().toString().trim();
                    String realName = authInfo != null && authInfo.getAuthStatus() == 1 && !TextUtils.isEmpty(authInfo.getRealName())
                            ? authInfo.getRealName() : inputRealName;
                    String inputIdCardNo = mEtIdCardNoInput.getText().toString().trim();
                    String idCardNo = authInfo != null && authInfo.getAuthStatus() == 1 && !TextUtils.isEmpty(authInfo.getIdCard())
                            ? authInfo.getIdCard() : inputIdCardNo;
                    submitBankCardSafe(realName, idCardNo,
                            mEtBankAccountInput.getText().toString().trim(), mEtBankNameInput.getText().toString().trim());
                    submitAfterFresh = false;
                }
                break;
            // Certificate mode with REAL_NAME_AUTH: fromWhere 0 opens the result page, posts
            // status 2 and finishes, while other values show the dialog that finishes on confirm.
            // Certificate mode without it shows the dialog that leads to the card manager. ID-card
            // mode goes straight to the card manager.
            case SIGN_BANK_CARD://新增/修改银行卡
                if (isCertificateAuth()) {
                    if (getIntent().getBooleanExtra("REAL_NAME_AUTH", false)) {
                        if (getIntent().getIntExtra("FROMWHERE", 0) == 0) {
                            RealNameResultActivity.startActivity(this);
                            ActionEventBus.getInstance().post(ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE, Integer.valueOf(2));
                            finish();
                            break;
                        }
                        showAuthDialog(true);
                        break;
                    }
                    showAuthDialog(false);
                    break;
                }
                backToCardManager();
                break;
            case BANK_CARD_AUTH_INFO://认证信息
                // Without auth info, authInfo stays as it was, the protocol title and label are
                // refreshed, and the photo area is shown.
                if (object == null) {
                    applyProtocolTitle();
                    applyIdCardLabel();
                    photoLayout.setVisibility(View.VISIBLE);
                    return;
                }
                authInfo = (AuthBankCardInfoBean) object;
                applyProtocolTitle();
                applyIdCardLabel();
                if (needUploadPhotos()) {
                    photoLayout.setVisibility(View.VISIBLE);
                } else {
                    photoLayout.setVisibility(View.GONE);
                }
                // For authenticated users the fields show masked values and are disabled, which is
                // why submit reads the real values from authInfo.
                if (authInfo.getAuthStatus() == 1) {
                    //已认证时展示脱敏信息且不可编辑
                    if (!TextUtils.isEmpty(authInfo.getRealName())) {
                        String maskedName = TextMaskUtils.maskName(authInfo.getRealName());
                        mEtRealNameInput.setText(maskedName);
                        mEtRealNameInput.setEnabled(false);
                    }
                    String idCard = authInfo.getIdCard();
                    if (!TextUtils.isEmpty(idCard)) {
                        String maskedIdCard = TextMaskUtils.maskIdCard(idCard);
                        mEtIdCardNoInput.setText(maskedIdCard);
                        mEtIdCardNoInput.setEnabled(false);
                    }
                }
                break;
            // The slot is chosen by isFrontPhoto when the response arrives: key 0 for the front, 1
            // for the back, replacing any earlier URL. The preview prefers the local file at 160dp
            // high, and an empty URL toasts without changing the slot.
            case CERTIFICATE_UPLOAD://证件照片上传
                {
                    if (object == null) {
                        return;
                    }
                    FileUploadBean uploadBean = (FileUploadBean) object;
                    if (!TextUtils.isEmpty(uploadBean.url)) {
                        if (isFrontPhoto) {
                            uploadedPhotoUrls.put(0, uploadBean.url);
                            if (!TextUtils.isEmpty(localPhotoPath)) {
                                FrescoImageUtils.loadImageByHeight(positivePhoto, "file://" + localPhotoPath, DensityUtils.dp2px(mContext, 160.0F));
                            } else {
                                FrescoImageUtils.loadImageByHeight(positivePhoto, uploadBean.url, DensityUtils.dp2px(mContext, 160.0F));
                            }
                        } else {
                            uploadedPhotoUrls.put(1, uploadBean.url);
                            if (!TextUtils.isEmpty(localPhotoPath)) {
                                FrescoImageUtils.loadImageByHeight(navigationPhoto, "file://" + localPhotoPath, DensityUtils.dp2px(mContext, 160.0F));
                            } else {
                                FrescoImageUtils.loadImageByHeight(navigationPhoto, uploadBean.url, DensityUtils.dp2px(mContext, 160.0F));
                            }
                        }
                    } else {
                        ToastUtils.showWarning(mContext, "照片上传失败，请重试", true);
                    }
                    // Cleared whether the upload worked or not, so a later response can't preview
                    // an older file.
                    localPhotoPath = null;
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Wraps the protocol title in the chevron strings, or shows only the chevrons if the title is
     * empty; the text is unchanged when no protocol is configured.
     */
    private void applyProtocolTitle() {
        GetSingleProtocolBean protocol = ProtocolManager.getProtocolByCode(isCertificateAuth() ? "signing_gatcontract" : "signing_contract");
        if (protocol != null) {
            mTvUserAgreementClick.setText(getString(R.string.string_opening_chevron_left)
                    + (StringUtils.isEmpty(protocol.protTitle) ? "" : protocol.protTitle)
                    + getString(R.string.string_closing_chevron_right));
        }
    }

    /**
     * Certificate mode uses "证件号码", ID-card mode "身份证号"; the label, hint and empty-ID warning all
     * follow it.
     */
    private void applyIdCardLabel() {
        if (isCertificateAuth()) {
            idCardLabel = "证件号码";
        } else {
            idCardLabel = "身份证号";
        }
        idCardNameSet.setText(idCardLabel);
        mEtIdCardNoInput.setHint("请输入" + idCardLabel);
    }

    /**
     * Shows the "认证中" alert tagged "bankTips"; confirming dismisses it by that tag and then either
     * posts status 2 and finishes or returns to the card manager. Cancel does nothing.
     */
    private void showAuthDialog(boolean fromRealNameAuth) {
        DialogFragmentHelper.showAlertNew(this, "认证中", OfficialDocHelper.getBankingTips(), "", "好的", "bankTips", false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
            @Override
            public void onConfirm() {
                DialogFragmentHelper.dismissFragment(BankCardAddActivity.this, "bankTips");
                if (fromRealNameAuth) {
                    ActionEventBus.getInstance().post(ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE, Integer.valueOf(2));
                    finish();
                } else {
                    backToCardManager();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Non-refund flow broadcasts REFRESH_SOME_FLAG only when refreshOnExit is set, then opens the
     * manager with false; refund flow opens it with true. Both then broadcast
     * REFRESH_CARD_MANAGER_DATA and finish.
     */
    private void backToCardManager() {
        //非退款流程添加时按需通知刷新，退款流程添加时带上标记跳转到管理页面
        if (StringUtils.isEmpty(refundType)) {
            if (refreshOnExit) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REFRESH_SOME_FLAG"));
            }
            BankCardManagerActivity.startActivity(this, null, false);
        } else {
            BankCardManagerActivity.startActivity(this, null, true);
        }
        //发出刷新银行卡管理页面的广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REFRESH_CARD_MANAGER_DATA"));
        finish();
    }

    public void handleError(PersonCenterRequest request, int errCode, String msg) {
        // A failed bank-name query shows a warning only when a submit is waiting on it, and always
        // clears the match and the bank name field.
        if (request == PersonCenterRequest.QUERY_BANK_CARD_OWNER_INFO) {//获取银行名称
            if (submitAfterFresh) {
                if (!StringUtils.isEmpty(msg)) {
                    //点击提交后失败的处于当前点击、后续的走正常的流程
                    ToastUtils.showWarning(getBaseContext(), msg, true);
                } else {
                    ToastUtils.showWarning(getBaseContext(), getString(com.zenlavik.personcenter.R.string.string_service_error), true);
                }
            }
            bankNameMatched = false;
            mEtBankNameInput.setText("");
            return;
        }
        // Any other failure shows the server message, or the generic service-error text when the
        // message is empty.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showWarning(getBaseContext(), msg, true);
        } else {
            ToastUtils.showWarning(getBaseContext(), getString(com.zenlavik.personcenter.R.string.string_service_error), true);
        }
    }

    public void onPresenterReady(PersonCenterPresenter presenter) {
    }

    /**
     * Called from onRequestFinished; hides the soft keyboard and shows the shade overlay.
     */
    public void onPresenterAttached(PersonCenterRequest action) {
        DisplayUtils.hideSoftInputFromActivity(this);
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest action) {
        // Called from onLoadSuccess to remove the shade.
        setShadeVisible(false);
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        // Only the official-document change event re-renders the tips; other events go just to the
        // base class.
        if (event == ActionEvent.OFFICIAL_DOC_CHANGE_ACTION) {
            //文案配置部分渲染
            applyPageTip();
        }
    }

}
