/*
 * Runs the login screen, which offers phone verification-code login, WeChat authorization and,
 * when allowed, the PhoneNumberAuthHelper one-tap flow. initData registers a local broadcast
 * receiver, clears any stored WeChat account, fills the phone field and the protocol text, and
 * then asks the presenter which entrance is allowed. That answer arrives in onDataReceived as
 * CHECK_ENTRANCE and decides whether the WeChat row shows and whether the one-tap SDK starts. Both
 * login buttons need the agreement checkbox selected; otherwise they go through a protocol dialog
 * first. Presenter results come back through onDataReceived and onLoadError, which open the
 * verification, rebinding or binding screens; isPhoneLogin and mobilePhone carry the chosen path
 * from the click to those callbacks.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterExecute;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.exception.ApiException;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.utils.PdfOpenUtils;
import com.zenlavik.common.utils.WeChatUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.ProtocolManager;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForLoginProtocol;
import com.zenlavik.common.widget.dialogFragment.LoginProtocolDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * description: 登录页
 */
@Route(path = "/common/LoginActivity")
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements ResultView<ApiAction, LoginPresenter> {

    @BindView(R2.id.iv_back_click)
    ImageView mIvBackClick;
    @BindView(R2.id.et_mobile_phone)
    EditText mEtMobilePhone;
    @BindView(R2.id.iv_clear_et_click)
    ImageView mIvClearEtClick;
    @BindView(R2.id.tv_get_code_click)
    TextView mTvGetCodeClick;
    @BindView(R2.id.myauthsdk_ll_login_by_wx_click)
    LinearLayout mLlLoginByWxClick;
    /**
     * Container of the WeChat login row; initData hides it, and only a CHECK_ENTRANCE result of
     * "WX" with WeChat installed shows it again.
     */
    @BindView(R2.id.ll_wx_login_root_set)
    LinearLayout mLlWxLoginRootSet;
    /**
     * Its selected state is the only record of protocol consent; the click handlers read it and
     * toggleProtocolAgree flips it.
     */
    @BindView(R2.id.iv_agree_protocol_click)
    ImageView mIvAgreeProtocolClick;
    @BindView(R2.id.ll_agree_protocol_click)
    LinearLayout mLlAgreeProtocolClick;
    @BindView(R2.id.tv_protocol_about_click)
    TextView mTvProtocolAboutClick;
    @BindView(R2.id.tv_user_agreement_click)
    TextView mTvUserAgreementClick;
    @BindView(R2.id.tv_privacy_policy_click)
    TextView mTvPrivacyPolicyClick;

    /**
     * Filled from preferences at start and from the field when a phone login begins; GET_CODE and
     * GET_CODE_BIND pass this captured value, not the current field text, to the verification
     * screen.
     */
    private String mobilePhone;
    /**
     * Static, so every instance sends the same value with getCode and getCodeBind.
     */
    private static String loginType = "1";
    private LoginBean loginBean;

    /**
     * Set true by loginByPhone and false by applyTitle; the unionId result reads it to choose
     * between the phone and WeChat branches.
     */
    private boolean isPhoneLogin = false;

    /**
     * Filled once by setupProtocolText with the user agreement and privacy policy; while it is
     * empty, ensureProtocolAgreed only shows a toast and opens no dialog.
     */
    private List<GetSingleProtocolBean> protocolList = new ArrayList<>();

    /**
     * Stays true unless the start intent carries a NEED_ALI_LOGIN extra; when false, the one-tap
     * SDK is never started.
     */
    private boolean needAliLogin = true;

    /**
     * Created in initAliAuth; the token callbacks call hideLoginLoading on it.
     */
    private PhoneNumberAuthHelper phoneAuthHelper;
    private TokenResultListener tokenListener;
    /**
     * Set only when a token result carries code 600000.
     */
    private String token;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData, so the receiver cannot act on a destroyed
        // activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
    }

    public static void startActivity(Context context) {
        // Defaults to allowing the one-tap flow.
        startActivity(context, true);
    }

    public static void startActivity(Context context, boolean needAliLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a Context that is not an Activity, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("NEED_ALI_LOGIN", needAliLogin);
        context.startActivity(intent);
    }

    /**
     * Does nothing for a null activity; no extra is added, so needAliLogin keeps its default of
     * true.
     */
    public static void startActivity(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Adds no extra, so needAliLogin keeps its default of true.
     */
    public static void startActivity(Activity activity, String checkLoginType) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Lets other screens in the login flow close this one or hide its loading shade through local
     * broadcasts; the two close actions behave the same.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "LOGIN_SUCCESS_TO_CLOSE")) {
                LoginActivity.this.finish();
            } else if (TextUtils.equals(action, "LOGIN__TO_CLOSE_LOGIN")) {
                LoginActivity.this.finish();
            } else if (TextUtils.equals(action, "LOGIN__TO_HIDE_LOADING")) {
                LoginActivity.this.setShadeVisible(false);
            }
        }
    };

    @Override
    protected void initData() {
        IntentFilter loginSuccess = new IntentFilter("LOGIN_SUCCESS_TO_CLOSE");
        loginSuccess.addAction("LOGIN__TO_CLOSE_LOGIN");
        loginSuccess.addAction("LOGIN__TO_HIDE_LOADING");
        // Registered here and unregistered in onDestroy; the filter holds all three actions the
        // receiver handles.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginReceiver, loginSuccess);

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // The check is asynchronous; when the WeChat client is valid, the stored account is
        // removed from both the database and the platform, so the next authorization does not
        // reuse it.
        platform.isClientValid(new ShareSDKCallback() {
            @Override
            public void onCallback(Object o) {
                boolean valid = (boolean) o;
                removeAccountIfValid(valid);
            }

            public void removeAccountIfValid(Boolean valid) {
                if (valid) {
                    platform.getDb().removeAccount();//注销
                    platform.removeAccount(true);
                }
            }
        });

        // Only the Context-based starter writes this extra; without it the field keeps its
        // default.
        if (getIntent().hasExtra("NEED_ALI_LOGIN")) {
            needAliLogin = getIntent().getBooleanExtra("NEED_ALI_LOGIN", true);
        }

        mLlWxLoginRootSet.setVisibility(View.GONE);

        // Phone input and protocol text are ready before the entrance check runs, because its
        // result can open other screens straight away.
        initPhoneInput();
        loadProtocols();
        setupHeaderViews();

    }

    /**
     * Only triggers the presenter; the answer comes back as CHECK_ENTRANCE in onDataReceived, or
     * through onLoadError on failure.
     */
    private void setupHeaderViews() {
        presenter.checkEntrance();
    }

    @OnClick({R2.id.iv_back_click,
            R2.id.iv_clear_et_click,
            R2.id.myauthsdk_ll_login_by_wx_click,
            R2.id.tv_get_code_click,
            R2.id.login_fork_iv
    })
    public void action(View v) {
        // Hides the keyboard before any branch, so it does not stay over a dialog or the next
        // screen.
        DisplayUtils.hideSoftInputFromActivity(this);
        int vId = v.getId();
        // Consent is read once, before branching, and the value is used for both login buttons.
        boolean agreeProtocol = mIvAgreeProtocolClick.isSelected();
        if (v.getId() == R.id.iv_back_click) {
            // The back icon behaves like the system back key: it clears the stored token before
            // leaving.
            clearTokenAndExit();
        } else if (vId == R.id.iv_clear_et_click) {
            mEtMobilePhone.setText("");
        } else if (vId == R.id.tv_get_code_click) {
            // A tap shortly after a previous call only shows the too-fast toast; neither the
            // protocol check nor the request runs.
            if (ThrottleUtils.isRecentCall()) {
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.operation_too_fast_string));
                return;
            }
            // Without consent, the dialog route takes over; if the user agrees, the same phone
            // login continues from its callback.
            if (!agreeProtocol) {
                ensureProtocolAgreed(true);
                return;
            }
            loginByPhone();
        } else if (vId == R.id.myauthsdk_ll_login_by_wx_click) {
            if (ThrottleUtils.isRecentCall()) {
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.operation_too_fast_string));
                return;
            }
            if (!agreeProtocol) {
                ensureProtocolAgreed(false);
                return;
            }
            applyTitle();
        } else if (vId == R.id.login_fork_iv) {
            finish();
        }
    }

    /**
     * When no protocols were loaded, there is nothing to show, so only a toast appears. Otherwise
     * the dialog lists protocolList, and agreeing continues whichever login the user started.
     */
    private void ensureProtocolAgreed(boolean byPhone) {
        if (protocolList == null || protocolList.isEmpty()) {
            ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_please_agree_protocol_toast));
            return;
        }
        LoginProtocolDialogHelper.showLoginProtocol(this, protocolList, "protocol_dialog",
                new DialogFragmentForLoginProtocol.OnAgreeListener() {
                    @Override
                    public void onAgree() {
                        // The checkbox was unselected when the dialog opened, so this toggle
                        // selects it before the login continues.
                        toggleProtocolAgree();
                        if (byPhone) {
                            loginByPhone();
                        } else {
                            applyTitle();
                        }
                    }
                });
    }

    /**
     * Marks the flow as WeChat so that the unionId result takes the non-phone branches, then
     * starts authorization.
     */
    private void applyTitle() {
        isPhoneLogin = false;
        authorizeWechat();
    }

    private void loginByPhone() {
        // Set before the enabled check, so it stays true even when the method returns early.
        isPhoneLogin = true;
        // The watcher enables the button only at exactly 11 characters, so an entry of 10 or 12
        // characters stops here without a toast.
        if (!mTvGetCodeClick.isEnabled()) {
            return;
        }

        mobilePhone = mEtMobilePhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            ToastUtils.cancel(getApplicationContext(), getString(R.string.mobile_invalidate), true);
            return;
        }
        // Rejects entries shorter than 11 characters; a prefilled number can bypass the watcher,
        // so the length is checked again here.
        if (mobilePhone.length() < 11) {
            ToastUtils.cancel(getApplicationContext(), getString(R.string.mobile_invalidate), true);
            return;
        }
        // A success arrives as GET_CODE and opens the verification screen; a failure arrives in
        // onLoadError and goes to showError.
        presenter.getCode(mobilePhone, loginType);
    }

    /**
     * Handles the checkbox row and the two separate protocol links; a link whose protocol
     * ProtocolManager cannot find does nothing. Analytics tracking runs after every branch.
     */
    @SensorsDataInstrumented
    @OnClick({R2.id.ll_agree_protocol_click,
            R2.id.tv_user_agreement_click,
            R2.id.tv_privacy_policy_click})
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ll_agree_protocol_click) {
            toggleProtocolAgree();
        } else if (vId == R.id.tv_user_agreement_click) {
            GetSingleProtocolBean protocolBean = ProtocolManager.getProtocolByCode("user_agreement");
            if (protocolBean != null) {
                PdfOpenUtils.openPdfByUrl(this, protocolBean.protUrl, protocolBean.protTitle);
            }
        } else if (vId == R.id.tv_privacy_policy_click) {
            GetSingleProtocolBean protocolBean = ProtocolManager.getProtocolByCode("privacy_policy");
            if (protocolBean != null) {
                PdfOpenUtils.openPdfByUrl(this, protocolBean.protUrl, protocolBean.protTitle);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Flips the selected state; it is used by the checkbox row, by the tappable prefix text and by
     * dialog agreement.
     */
    private void toggleProtocolAgree() {
        boolean agreeProtocol = mIvAgreeProtocolClick.isSelected();
        if (agreeProtocol) {
            mIvAgreeProtocolClick.setSelected(false);
        } else {
            mIvAgreeProtocolClick.setSelected(true);
        }
    }

    /**
     * The text is built only when ProtocolManager holds at least one protocol; otherwise
     * protocolList stays empty and the label keeps its layout text.
     */
    private void loadProtocols() {
        List<GetSingleProtocolBean> protocols = ProtocolManager.getProtocolList();
        if (protocols != null && !protocols.isEmpty()) {
            setupProtocolText();
        }
    }

    /**
     * Builds the agreement sentence: a fixed prefix followed by a chevron-wrapped link for each
     * protocol found. The user agreement comes first, then the privacy policy, and a missing one
     * is skipped. protocolList is appended to, so the method must run only once.
     */
    private void setupProtocolText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");

        GetSingleProtocolBean userAgreement = ProtocolManager.getProtocolByCode("user_agreement");
        if (userAgreement != null) {
            protocolList.add(userAgreement);
        }
        GetSingleProtocolBean privacyPolicy = ProtocolManager.getProtocolByCode("privacy_policy");
        if (privacyPolicy != null) {
            protocolList.add(privacyPolicy);
        }
        appendProtocolLinks(spannableStringBuilder, protocolList);

        ClickableSpan clickableProtocolAbout = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                toggleProtocolAgree();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The prefix appended above is seven characters long, so 0 to 7 covers exactly that text;
        // tapping it toggles consent instead of opening a link.
        spannableStringBuilder.setSpan(clickableProtocolAbout, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtil.getCompatColor(context, R.color.text_color_1)),
                0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Everything after the prefix, meaning the protocol links, gets the second text color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtil.getCompatColor(context, R.color.text_color_13)),
                7, spannableStringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The white background covers the full text, prefix and links alike.
        spannableStringBuilder.setSpan(new BackgroundColorSpan(ColorUtil.getCompatColor(context, R.color.common_white)),
                0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        mTvProtocolAboutClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocolAboutClick.setText(spannableStringBuilder);
    }

    /**
     * Appends each protocol title between the chevron strings, then makes that text open the
     * protocol's PDF. An empty title still yields a link made of the chevrons alone.
     */
    private void appendProtocolLinks(SpannableStringBuilder spannableStringBuilder,
                                     List<GetSingleProtocolBean> protocols) {
        if (protocols != null && !protocols.isEmpty()) {
            for (GetSingleProtocolBean protocol : protocols) {
                String protocolName = getString(R.string.string_opening_chevron_left) +
                        (StringUtils.isEmpty(protocol.protTitle) ? "" : protocol.protTitle)
                        + getString(R.string.string_closing_chevron_right);
                spannableStringBuilder.append(protocolName);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        String protoUrl = protocol.protUrl;
                        PdfOpenUtils.openPdfByUrl(LoginActivity.this, protoUrl, protocol.protTitle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // indexOf returns the first match in the whole built text, which is where the name
                // was just appended unless the same text appears earlier.
                int startOffset = StringUtils.indexOf(spannableStringBuilder.toString(), protocolName);
                spannableStringBuilder.setSpan(clickableSpan, startOffset, startOffset
                        + protocolName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Prefills the field from the "mobile" entry in preferences and keeps the cursor at its end.
     */
    private void initPhoneInput() {
        mobilePhone = (String) SpUtils.get("Trgf_sp_file",
                getApplicationContext(), "mobile", "");
        if (!TextUtils.isEmpty(mobilePhone)) {
            mEtMobilePhone.setText(mobilePhone);
            mEtMobilePhone.setSelection(mobilePhone.length());
            // The watcher is added after this setText, so a saved number enables the button
            // whatever its length, until the next edit re-evaluates it.
            mTvGetCodeClick.setEnabled(true);
        }

        mEtMobilePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing the eleventh digit enables the button, and deleting one
                // digit disables it again.
                if (s.length() == 11) { // 判断输入满11位就可以发送验证码
                    mTvGetCodeClick.setEnabled(true);
                } else {
                    mTvGetCodeClick.setEnabled(false);
                }

            }
        });
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(new ContextHolder(this), this);
    }

    @Override
    public void attachPresenter(LoginPresenter loginPresenter) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    /**
     * Routes presenter results by action; a null payload ends handling for each action shown, so
     * no screen opens.
     */
    @Override
    public void onDataReceived(ApiAction apiAction, Object object) {
        LogUtils2.logError("onSuccess: ac = " + apiAction);
        switch (apiAction) {
            case GET_USERINFO_BY_UNIONID:
                if (object == null) {
                    return;
                }
                loginBean = (LoginBean) object;
                // The login state is saved before the branches below, whichever screen follows.
                LoginSessionUtils.saveLoginState(loginBean);
                //根据unionId获取个人信息，用来判断是否需要更改账号
                //判断是否需要换绑号码
                if (StringUtils.isNotEmpty(loginBean.mobile)) {
                    //如果存在内容------需要判断是否更换绑定的手机号
                    String mobilePhoneNum = mEtMobilePhone.getText().toString();
                    //1、手机号登录时  2、两个手机号都存在  3、不相同
                    if (isPhoneLogin && StringUtils.isNotEmpty(mobilePhoneNum) && StringUtils.isNotEmpty(loginBean.mobile)
                            && !StringUtils.equals(mobilePhoneNum, loginBean.mobile)) {
                        LoginOrChangBindNumberActivity.startActivity(this, loginBean.mobile);
                    } else {
                        returnToMainActivity();
                        LoginSessionUtils.onLoginComplete();
                        finish();
                    }
                } else {
                    //如果不存在内容
                    if (isPhoneLogin) {
                        //如果是手机号登陆，则去发送验证码
                        presenter.getCodeBind(mobilePhone, loginType);

                    } else {
                        // A WeChat login on an account with no number opens the binding screen
                        // with the account fields from the result.
                        LBindMobileActivity.startActivity(this, loginBean.conName,
                                loginBean.conNo, loginBean.custAvatar, loginBean.conId);
                    }
                }

                break;
            case GET_CODE:
                if (object == null) {
                    return;
                }
                GetCodeBean codeBean = (GetCodeBean) object;
                // The code result is passed on as JSON together with the number captured in
                // loginByPhone.
                LVerifyCodeInputActivity.startActivity(this, mobilePhone, GsonUtils.toJson(codeBean));
                break;
            case GET_CODE_BIND: {
                if (object == null) {
                    return;
                }
                GetCodeBean codeBeanLocal = (GetCodeBean) object;
                // Same as GET_CODE, but with the extra true argument for the bind flow.
                LVerifyCodeInputActivity.startActivity(this, mobilePhone, true, GsonUtils.toJson(codeBeanLocal));
                break;
            }
            case CHECK_ENTRANCE:
                if (object == null) {
                    return;
                }
                String entrance = (String) object;
                if (StringUtils.isEmpty(entrance)) {
                    return;
                }
                // Only the exact string "WX" permits WeChat, and the WeChat row also needs the app
                // to be installed.
                boolean wxLoginPermit = StringUtils.equals(entrance, "WX");
                boolean weChatAppInstalled = WeChatUtils.isWxInstalled(context);
                LogUtils2.logError("onSuccess: weChatAppInstalled = " + weChatAppInstalled);
                if (wxLoginPermit && weChatAppInstalled) {
                    mLlWxLoginRootSet.setVisibility(View.VISIBLE);
                } else {
                    mLlWxLoginRootSet.setVisibility(View.GONE);
                }
                if (needAliLogin) {
                    // The one-tap screen receives the same combined WeChat flag that decided the
                    // row's visibility.
                    initAliAuth(wxLoginPermit && weChatAppInstalled);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the carrier one-tap SDK with the listener below and runs an environment check whose
     * outcome arrives through that listener. The shade stays up until a callback or the
     * LOGIN__TO_HIDE_LOADING broadcast hides it. wxLoginPermit is only passed on to
     * LoginAliLoginActivity.
     */
    private void initAliAuth(boolean wxLoginPermit) {
        setShadeVisible(true);
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Work moves to the UI thread because the callback touches the loading views and
                // may start an activity.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("xxxxxx", "onTokenSuccess");
                        phoneAuthHelper.hideLoginLoading();
                        setShadeVisible(false);
                        TokenRet tokenRet = null;

                        // A result string that cannot be parsed leaves tokenRet null, so none of
                        // the code checks below runs.
                        try {
                            tokenRet = GsonUtils.fromJson(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The code logged as a successful self-check opens the one-tap login
                        // screen and passes on whether WeChat is allowed.
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                            LogUtils2.logError("run: 终端自检成功:\n" + s);
                            LoginAliLoginActivity.startActivity(LoginActivity.this, wxLoginPermit);
                        }
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                            LogUtils2.logError("run: 唤起授权页成功:\n" + s);
                        }
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            LogUtils2.logError("run: 获取token成功");
                            token = tokenRet.getToken();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                LogUtils2.logError("xxxxxx" + "onTokenFailed:" + s);
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        phoneAuthHelper.hideLoginLoading();
                        setShadeVisible(false);
                        LogUtils2.logError("onTokenFailed : 失败:\n" + s);
                        TokenRet tokenRet = null;

                        try {
                            tokenRet = GsonUtils.fromJson(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the code logged as a user cancel closes this screen; other failures
                        // just hide the loading and leave the phone form in use.
                        if (tokenRet != null && "700000".equals(tokenRet.getCode())) {
                            LogUtils2.logError("run: 用户取消登录:\n");
                            LoginActivity.this.finish();
                        }
                    }
                });
            }
        };
        // The listener is passed both at creation and through setAuthListener before the
        // environment check starts, so the check's result reaches it.
        phoneAuthHelper = PhoneNumberAuthHelper.getInstance(CoreApplication.getInstance(), tokenListener);
        phoneAuthHelper.setAuthListener(tokenListener);
        phoneAuthHelper.getReporter().setLoggerEnable(false);
        phoneAuthHelper.setAuthSDKInfo(authSdkInfo);
        phoneAuthHelper.checkEnvAvailable(2);
        phoneAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String javaScriptFuncOnClickCallBack) {
                Log.e("authSDK", "OnUIControlClick:code=" + code + ", s1=" + javaScriptFuncOnClickCallBack);
            }
        });
    }

    private final String authSdkInfo = "YOUR_AUTH_SDK_INFO";


    /**
     * Every error hides the shade first. A failed entrance check still starts the one-tap flow
     * when allowed, but with WeChat marked unavailable.
     */
    @Override
    public void onLoadError(ApiAction apiAction, int code, String msg) {
        setShadeVisible(false);
        switch (apiAction) {
            case GET_CODE:
                showError(code, msg);
                break;
            case CHECK_ENTRANCE:
                if (needAliLogin) {
                    initAliAuth(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty message shows nothing, even for code 101005.
     */
    private void showError(int code, String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        // Code 101005 is the case this dialog presents as an unregistered number; its confirm
        // button starts WeChat authorization so the user can register that way.
        if (code == 101005) {
            CommonDialog dialog = CommonDialog.getInstance(this).setTitle("手机号未注册").setMessage(
                    "您输入的手机号尚未注册，若要继续注册请点击“微信授权”，授权后可完成注册。").setCancelText("返回").setConfirmText("微信授权");
            dialog.setConfirmListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // isPhoneLogin is not reset here, so after this dialog the unionId result
                    // takes the phone-login branches.
                    authorizeWechat();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.setCancelListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        } else if (message.contains("验证码和手机不匹配")) {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_code_error), true);
        } else if (message.contains("null")) {
            ToastUtils.cancel(getApplicationContext(), getString(R.string.string_send_fail), true);
        } else {
            ToastUtils.cancel(getApplicationContext(), message, true);
        }

    }

    /**
     * Stops with a toast when WeChat is missing. After authorization, a non-empty unionId goes to
     * the presenter, whose result arrives as GET_USERINFO_BY_UNIONID; an empty unionId, an error
     * or a cancel only shows a toast.
     */
    private void authorizeWechat() {
        if (!WeChatUtils.isWxInstalled(context)) {
            ToastFacade.show(getString(R.string.string_wx_not_installed));
            return;
        }
        try {
            WeChatUtils.login(new WeChatUtils.LoginCallback() {
                @Override
                public void onSuccess(String platformName, WeChatUtils.WxUser wxUser) {
                    LogUtils2.logInfo("onSuccess: wxUser = " + wxUser.toString());
                    if (!StringUtils.isEmpty(wxUser.unionId)) {
                        presenter.getUserInfoByUnionId(wxUser);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_authorize_fail), true);
                    }

                }

                @Override
                public void onError2(String platformName, String errorMsg) {
                    LogUtils2.logInfo("onSuccess: platformName = " + platformName + ", errorMsg = " + errorMsg);
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_authorize_fail), true);
                }

                @Override
                public void onCancel2(String platformName) {
                    LogUtils2.logInfo("onSuccess: platformName = " + platformName + ", cancel");
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_authorize_cancel), true);
                }
            });
        } catch (ApiException e) {
            LogUtils2.logInfo("wxLoginAction: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through clearTokenAndExit, so the stored token and router callback are
        // cleared.
        clearTokenAndExit();
    }

    private void clearTokenAndExit() {
        // Removes the stored token and clears the pending ARouter callback before leaving.
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key");
        ARouterExecute.getInstance().clearCallback();
        // Calls the superclass method directly, because calling the overridden onBackPressed would
        // loop back into this method.
        super.onBackPressed();
    }

    @Override
    public void onRequestFinished(ApiAction apiAction) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setShadeVisible(true);
            }
        });
    }

    @Override
    public void onLoadSuccess(ApiAction apiAction) {
        // Hides the loading shade on the UI thread after each successful request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setShadeVisible(false);
            }
        });
    }
}
