/*
 * Drives the verification-code screen, used either to log in or to bind a mobile number. A
 * six-digit code comes from the CodeInputView or the clipboard and is checked in submitCode. That
 * call either logs in, updates the customer mobile, or, after a confirm dialog, submits a balance
 * request. Presenter results come back through the ResultView callbacks to onEvent, handleError,
 * onEventChanged and onRequestEnd. A 120-second CountDownTimer gates resending, and a dimmed popup
 * confirms a successful binding.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.widget.CodeInputView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNewVerBtn;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.RegexUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Its own ResultView methods only cast the Object action to ApiAction and forward to the typed
 * handlers below. The base class's presenter, built in createPresenter, reports to this activity.
 */
public class LVerifyCodeInputActivity extends BaseMVPActivity<LoginPresenter> implements ResultView {

    @BindView(R.id.verify_code_input)
    CodeInputView mVerifyCodeInput;
    @BindView(R.id.tv_mobile_phone_set)
    TextView mTvMobilePhoneSet;
    @BindView(R.id.tv_send_again_click)
    TextView mTvSendAgainClick;
    @BindView(R.id.tv_login_click)
    TextView mTvLoginClick;

    private CountDownTimer countDownTimer;
    /**
     * Countdown length for the resend label; with tickInterval of 1000 ms the label counts down
     * whole seconds from 120.
     */
    private long countDownMillis = 120 * 1000L;
    private final long tickInterval = 1000L;
    // Set once the countdown has finished and the code may be requested again
    private static boolean canResend = false;
    @BindView(R.id.iv_back_click)
    ImageView mIvBackClick;
    @BindView(R.id.tv_switch_code_type_click)
    TextView mTvSwitchCodeTypeClick;
    @BindView(R.id.tv_code_desc_set)
    TextView mTvCodeDescSet;

    /**
     * Read from the SF_MOBILE_NUMBER extra in initData and sent with every code, login and bind
     * request.
     */
    private String mobileNumber;
    private String codeType = "1"; // "1" = SMS code, "2" = voice code
    private String inputCode = "";
    /**
     * True when opened with SF_FLAG_BIND; selects the bind requests (getCodeBind,
     * updateCustomerMobile) over getCode and login.
     */
    private boolean bindFlag;
    /**
     * Parsed from the SF_CODE_BEAN JSON extra and replaced on each GET_CODE or GET_CODE_BIND
     * result. Its isExit value decides whether binding goes through the confirm dialog.
     */
    private GetCodeBean codeBean;

    /**
     * Second presenter with its own ResultView; used only for logout after a successful
     * submitBalance.
     */
    private LoginPresenter presenter2;
    /**
     * Holds the isAuto argument of the latest submitCode call: true for the clipboard path in
     * onResume, false for typing or the login button. handleError reads it.
     */
    private boolean manualSubmit;
    @BindView(R.id.ll_root_top)
    LinearLayout mLlRootTop;
    @BindView(R.id.ll_root_bottom)
    LinearLayout mLlRootBottom;
    @BindView(R.id.ll_content_root_set)
    LinearLayout mLlContentRootSet;
    /**
     * Non-null once showBindSuccessPopup has run; onBackPressed checks it to ignore Back while the
     * popup shows.
     */
    private PopupWindow popupWindow;
    private View popupView;

    public LVerifyCodeInputActivity() {
    }

    @Override
    public void attachPresenter(Object obj) {
        onPresenterAttached((LoginPresenter) obj);
    }

    @Override
    public void onDataReceived(Object obj, Object data) {
        onEvent((ApiAction) obj, data);
    }

    @Override
    public void onLoadError(Object obj, int errorCode, String msg) {
        handleError((ApiAction) obj, errorCode, msg);
    }

    @Override
    public void onLoadSuccess(Object obj) {
        onRequestEnd((ApiAction) obj);
    }

    @Override
    public void onRequestFinished(Object obj) {
        onEventChanged((ApiAction) obj);
    }

    /**
     * The presenter returned here becomes the inherited presenter field, whose results reach this
     * activity's ResultView methods.
     */
    @Override
    protected LoginPresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * Every overload funnels here; the shorter ones pass an empty codeBean and/or false for
     * isBind, so initData skips JSON parsing and shows no dialog.
     */
    public static void startActivity(Activity activity, String mobileNumber, boolean isBind, String codeBean) {
        Intent intent = new Intent(activity, LVerifyCodeInputActivity.class);
        intent.putExtra("SF_MOBILE_NUMBER", mobileNumber);
        intent.putExtra("SF_FLAG_BIND", isBind);
        intent.putExtra("SF_CODE_BEAN", codeBean);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String mobileNumber, boolean isBind) {
        startActivity(activity, mobileNumber, isBind, "");
    }

    public static void startActivity(Activity activity, String mobileNumber, String codeBean) {
        startActivity(activity, mobileNumber, false, codeBean);
    }

    public static void startActivity(Activity activity, String mobileNumber) {
        startActivity(activity, mobileNumber, "");
    }

    /**
     * Runs on every resume, so returning from an SMS app with a copied code submits it without
     * typing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Fill in and submit the code automatically when the clipboard holds one
        String clipText = ClipboardUtils.getInstance(this)
                .getText2();
        if (StringUtils.isEmpty(clipText)) {
            return;
        }
        // Stays false if the regex check throws, so a clipboard read failure only logs and reports
        // the error and never submits.
        boolean isNumber = false;
        try {
            isNumber = RegexUtils.isSixDigitCode(clipText);
            LogUtils2.logError("init: clipText length = " + clipText.length() + "， isNumber = " + isNumber);
        } catch (Throwable e) {
            UmengAnalytics.reportError(this.getApplicationContext(), e);
            LogUtils2.logError("onResume: " + e.getLocalizedMessage());
        }
        LogUtils2.logError("init: isNumber = " + isNumber);
        // The login button must be enabled before submitCode, which returns early while it is
        // disabled.
        if (isNumber) {
            mVerifyCodeInput.setInputContent(clipText);
            mTvLoginClick.setEnabled(true);
            inputCode = clipText;
            DisplayUtils.hideSoftInputFromActivity(this);
            // Passing true records manualSubmit as true, so handleError skips its second toast for
            // LOGIN and UPADATE_PERSONAL_INFO errors.
            submitCode(true);
        }
    }

    @Override
    protected void initData() {
        getHeader().titleLayout.setVisibility(View.GONE);
        // Posted so it runs after layout, when getWidth returns the real measured width instead of
        // 0.
        mLlContentRootSet.post(new Runnable() {
            @Override
            public void run() {
                int measuredWidth = mVerifyCodeInput.getWidth();
                // Centres the rows on the code input's width, less 5dp. Example: screen 1080 px,
                // input 900 px, dip2px(5) = 15 gives (1080 − 900) / 2 − 15 = 75 px per side.
                int margin = (DisplayUtils.getScreenWidth() - measuredWidth) / 2 - DensityUtils.dip2px(CoreApplication.getInstance(), 5);
                LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) mLlRootTop.getLayoutParams();
                topLayoutParams.leftMargin = margin;
                topLayoutParams.rightMargin = margin;
                mLlRootTop.setLayoutParams(topLayoutParams);
                // The same LayoutParams object is set on both rows, so both get identical margins.
                mLlRootBottom.setLayoutParams(topLayoutParams);
            }
        });

        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("SF_MOBILE_NUMBER");
        bindFlag = intent.getBooleanExtra("SF_FLAG_BIND", false);
        String codeBeanJson = intent.getStringExtra("SF_CODE_BEAN");
        if (!StringUtils.isEmpty(codeBeanJson)) {
            codeBean = GsonUtils.fromJson(codeBeanJson, GetCodeBean.class);
        }
        // A code was already sent before this screen opened, so its dialog shows at once with
        // codeType forced back to SMS.
        if (codeBean != null) {
            codeType = "1";
            showCodeSentDialog(codeBean);
        }

        mTvMobilePhoneSet.setText(mobileNumber);
        // Starts the resend countdown and attaches the input listener; it must run after
        // mobileNumber and codeBean are set.
        applyTitle();
        setupHeaderViews();
    }

    private void setupHeaderViews() {
        // The anonymous ResultView declares its own onEvent, handleError, onRequestEnd,
        // onPresenterAttached and onEventChanged. Calls inside it resolve to those methods, not
        // the activity's, so presenter2 results never reach the activity handlers.
        presenter2 = new LoginPresenter(new ContextHolder(this), new ResultView() {
            @Override
            public void attachPresenter(Object obj) {
                onPresenterAttached((LoginPresenter) obj);
            }

            @Override
            public void onDataReceived(Object obj, Object data) {
                onEvent((ApiAction) obj, data);
            }

            @Override
            public void onLoadError(Object obj, int errorCode, String msg) {
                handleError((ApiAction) obj, errorCode, msg);
            }

            @Override
            public void onLoadSuccess(Object obj) {
                onRequestEnd((ApiAction) obj);
            }

            @Override
            public void onRequestFinished(Object obj) {
                onEventChanged((ApiAction) obj);
            }

            public void onRequestEnd(ApiAction action) {

            }

            public void onPresenterAttached(LoginPresenter presenter) {

            }

            // Only LOGOUT is handled: the shade hides, the local session clears and the screen
            // closes after the merge flow in submitCode.
            public void onEvent(ApiAction action, Object eventData) {
                if (action == ApiAction.LOGOUT) {
                    setShadeVisible(false);
                    LoginSessionUtils.logout();
                    finish();
                }
            }

            // Any presenter2 error shows the server message as a plain toast.
            public void handleError(ApiAction action, int errorCode, String msg) {
                ToastFacade.show(msg);
            }

            public void onEventChanged(ApiAction action) {

            }
        });
    }

    /**
     * Builds and starts the countdown; canResend is cleared after start so resend stays locked
     * until onFinish.
     */
    private void applyTitle() {
        countDownTimer = new CountDownTimer(countDownMillis, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 119400 ms remaining shows 119.
                mTvSendAgainClick.setText(millisUntilFinished / 1000 + "s后重新获取验证码");
            }

            @Override
            public void onFinish() {
                mTvSendAgainClick.setText("再次发送");
                // The only place resend is unlocked; onClick checks this before requesting a new
                // code.
                canResend = true;
            }
        };
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        canResend = false;

        // The listener keeps the login button's enabled state in step with whether the input is
        // full, since submitCode depends on it.
        mVerifyCodeInput.setOnInputListener(new CodeInputView.OnInputListener() {
            @Override
            public void onInput(int input, char current, String content) {
                // Any partial content disables login; only onComplete enables it again.
                if (content.length() < mVerifyCodeInput.getLength()) {
                    mTvLoginClick.setEnabled(false);
                }
            }

            @Override
            public void onDelete(String content) {
                mTvLoginClick.setEnabled(false);
            }

            // A full code enables login first, then submits at once with manualSubmit false.
            @Override
            public void onComplete(String content) {
                mTvLoginClick.setEnabled(true);
                inputCode = content;
                DisplayUtils.hideSoftInputFromActivity(LVerifyCodeInputActivity.this);
                submitCode(false);
            }
        });
    }

    /**
     * Requires an enabled login button and exactly six characters from the input view. It then
     * takes one of three branches by bindFlag and codeBean.isExit.
     */
    private void submitCode(boolean isAuto) {
        // Recorded before the guards, so even an early return updates what handleError later sees.
        manualSubmit = isAuto;
        if (!mTvLoginClick.isEnabled()) {
            return;
        }
        // Re-read from the view rather than trusting the field, which onResume or onComplete may
        // have set separately.
        inputCode = mVerifyCodeInput.getInputContent();
        if (StringUtils.isEmpty(inputCode)) {
            return;
        }

        // Any other length, such as a five-digit paste, silently does nothing.
        if (inputCode.length() == 6) {
            // The bind params are built once and shared by the dialog path and the direct
            // updateCustomerMobile path.
            if (bindFlag) {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobileNumber);
                params.put("captcha", inputCode);
                params.put("flag", codeType);
                params.put("isCheck", "1");

                // isExit == 1 routes binding through a confirmation dialog. Cancel only toasts a
                // bind failure, and confirm sends the params to submitBalance.
                if (codeBean != null && codeBean.isExit == 1) {
                    DialogFragmentHelper.showCommonNewVerBtn(this, getString(R.string.string_gb_dialog_title),
                            getString(R.string.string_gb_dialog_content),
                            getString(R.string.string_gb_dialog_cancel),
                            getString(R.string.string_gb_dialog_confirm), "gbMemberMobile",
                            true, false, new DialogFragmentCommonNewVerBtn.ButtonClickListener() {

                                @Override
                                public void onCancel() {
                                    ToastFacade.show("手机绑定失败");
                                }

                                @Override
                                public void onConfirm() {
                                    // Success here logs the user out through presenter2; its
                                    // LOGOUT result clears the session and finishes this screen.
                                    ApiManager.getInstance().submitBalance(params, new ApiCallback() {
                                        @Override
                                        protected void onCallSuccess(Object obj) {
                                            ToastFacade.show("账号合并完成，请重新登录");
                                            // mobile is stored only when StringUtils.isNotEmpty accepts it, and
                                            // this happens before the logout.
                                            if (StringUtils.isNotEmpty(mobileNumber)) {
                                                SpUtils.put("Trgf_sp_file", getApplicationContext(), "mobile", mobileNumber);
                                            }
                                            // Goes through presenter2, so the result is handled by
                                            // the anonymous ResultView in setupHeaderViews, not
                                            // this activity.
                                            presenter2.logout();
                                        }

                                        @Override
                                        protected void onCallFail(int code, String msg) {
                                            if (!StringUtils.isEmpty(msg)) {
                                                ToastFacade.showWithDuration(msg, true);
                                            } else {
                                                ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    // Result arrives as UPADATE_PERSONAL_INFO in onEvent, which leads to
                    // PERSON_CENTER and the bind-success popup.
                    presenter.updateCustomerMobile(params);
                }

            } else {
                // Result arrives as the LOGIN case of onEvent; failures go to handleError.
                presenter.login(mobileNumber, inputCode, codeType);
            }
        }
    }

    /**
     * Dispatches successful presenter results by action; actions without a case are ignored.
     */
    public void onEvent(ApiAction action, Object data) {
        switch (action) {
            case UPADATE_PERSONAL_INFO:
                // Personal info is requested only when con_id passes the StringUtils.isEmpty check.
                // PERSON_CENTER then saves the flags and shows the bind-success popup.
                String con_id = (String) SpUtils.get("Trgf_sp_file", LVerifyCodeInputActivity.this, "con_id", "");
                if (!StringUtils.isEmpty(con_id)) {
                    presenter.getPersonalInfo();
                }
                break;
            // A new code was sent, after a switch of code type or a resend; a null payload leaves
            // the timer and dialog untouched.
            case GET_CODE:
            case GET_CODE_BIND:
                if (data == null) {
                    return;
                }
                // Replaces the bean from the intent, so a later bind uses the newest isExit value.
                codeBean = (GetCodeBean) data;

                // Restart the resend countdown
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                canResend = false;
                showCodeSentDialog(codeBean);

                break;
            // The null check on the cast bean repeats the data check above; both return without
            // saving or showing anything.
            case PERSON_CENTER: {
                if (data == null) {
                    return;
                }
                PersonInfoBean personalPageInfoBean = (PersonInfoBean) data;
                if (personalPageInfoBean == null) {
                    return;
                }
                // isTwitter is stored as true only when conType is 1; the mobile is saved before
                // the popup shows.
                SpUtils.put("Trgf_sp_file", this, "isTwitter",
                        personalPageInfoBean.conType == 1 ? true : false);
                SpUtils.put("Trgf_sp_file", this, "mobile", mobileNumber);

                showBindSuccessPopup();
                break;
            }
            case LOGIN:

                // The success toast is shown before the null check, so it appears even when no
                // LoginBean arrives.
                ToastUtils.cancel(getBaseContext(), "登录成功", true);
                UmengAnalytics.onEventWithMap(this, "login", ParamsBuilder.build(
                        new String[]{"click"},
                        new String[]{getClass().getName()})
                );

                if (data == null) {
                    return;
                }
                LoginBean loginBean = (LoginBean) data;
                // Login state is saved before the profile check, so the profile screen opens with
                // a session in place.
                LoginSessionUtils.saveLoginState(loginBean);
                // Users without a name still have to complete their profile
                if (TextUtils.isEmpty(loginBean.conName)) {
                    ARouterManager.routerActivity("/personcenter/PerfectInfoActivity");
                    overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
                } else {
                    LoginSessionUtils.onLoginComplete();
                }
                // Broadcast and finish run on both profile branches, after the route or
                // onLoginComplete.
                LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(new Intent("LOGIN_SUCCESS_TO_CLOSE"));
                finish();
                break;
        }
    }

    /**
     * Chooses the dialog text from onlyTimeApp. 0 means a code was just sent, valid for expire
     * minutes; any other value says the last code is still valid and asks the user to retry after
     * onlyTimeApp minutes.
     */
    private void showCodeSentDialog(GetCodeBean codeBean) {
        // Example: onlyTimeApp 0 and expire 5 gives the sent message with 5 minutes. codeType "2"
        // swaps in the voice-call wording.
        if (codeBean.onlyTimeApp == 0) {
            CommonDialog dialog = CommonDialog.getInstance(this);
            dialog.setTitle(getString(R.string.get_code));
            dialog.setCancelText("");
            dialog.setConfirmText("知道了");
            String textContent = "短信发送成功，" + codeBean.expire + "分钟内使用有效";
            if (StringUtils.equals(codeType, "2")) {
                textContent = "语音验证码发送成功，请注意接听电话，" + codeBean.expire + "分钟内使用有效";
            }
            dialog.setMessage(textContent);
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        } else {
            // The cancel text is blank, so only the confirm button is offered; it just dismisses
            // the dialog.
            CommonDialog dialog = CommonDialog.getInstance(this);
            dialog.setTitle(getString(R.string.get_code));
            dialog.setCancelText("");
            dialog.setConfirmText("知道了");
            String textContent = "最后一次发送验证码仍然有效，\n请在" + codeBean.onlyTimeApp + "分钟后再获取";
            dialog.setMessage(textContent);
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        }
    }

    /**
     * Every error hides the shade; toasts and input reset depend on the action.
     */
    public void handleError(ApiAction action, int errorCode, String msg) {
        // Actions other than LOGIN and UPADATE_PERSONAL_INFO always toast, using the server
        // message or, when it is empty, the generic service error.
        if (action != ApiAction.LOGIN && action != ApiAction.UPADATE_PERSONAL_INFO) {
            if (StringUtils.isEmpty(msg)) {
                ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
            } else {
                ToastFacade.showWithDuration(msg, true);
            }
        }
        setShadeVisible(false);
        switch (action) {
            case LOGIN:
            case UPADATE_PERSONAL_INFO:
                // For these two actions the toast is skipped when manualSubmit is true, that is
                // for a code auto-submitted from the clipboard.
                if (!manualSubmit) {
                    if (StringUtils.isEmpty(msg)) {
                        ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
                    } else {
                        ToastFacade.showWithDuration(msg, true);
                    }
                }
                // For only these two error codes the entered code is wiped and login disabled, so
                // the user must type a fresh code.
                if (errorCode == 101005 || errorCode == 101006) {
                    mVerifyCodeInput.clearContent();
                    mVerifyCodeInput.clearFocus();
                    mTvLoginClick.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Reached through onRequestFinished and shows the loading shade; onRequestEnd hides it again.
     */
    public void onEventChanged(ApiAction action) {
        setShadeVisible(true);
    }

    /**
     * Reached through onLoadSuccess; handleError also hides the shade on failure.
     */
    public void onRequestEnd(ApiAction action) {
        setShadeVisible(false);
    }

    /**
     * A new LoginPresenter reporting to this activity; called only from createPresenter.
     */
    protected LoginPresenter updateUnreadBadge() {
        final LoginPresenter presenter = new LoginPresenter(new ContextHolder(this), this);
        return presenter;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_verify_code_input;
    }

    /**
     * One handler serves back, type switch, resend and login; the tracking call runs after every
     * branch.
     */
    @OnClick({R.id.iv_back_click, R.id.tv_switch_code_type_click, R.id.tv_send_again_click, R.id.tv_login_click})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_click) {
            cleanUp();
            finish();
        } else if (v.getId() == R.id.tv_switch_code_type_click) {
            // Toggle between SMS and voice codes and request a new one
            boolean isCodeType = codeType == "1";
            mTvSwitchCodeTypeClick.setText(isCodeType ? "切换短信验证码" : "切换语音验证码");
            mTvCodeDescSet.setText(isCodeType ? getString(R.string.string_canot_receive_record) : getString(R.string.string_canot_receive_sms));
            // Switching clears the input and disables login, so a code of the old type cannot be
            // submitted; a new code is then requested.
            codeType = isCodeType ? "2" : "1";
            mVerifyCodeInput.clearContent();
            mVerifyCodeInput.clearFocus();
            mTvLoginClick.setEnabled(false);
            // The request's GET_CODE or GET_CODE_BIND result restarts the countdown and shows the
            // sent dialog.
            if (bindFlag) {
                presenter.getCodeBind(mobileNumber, codeType);
            } else {
                presenter.getCode(mobileNumber, codeType);
            }
        } else if (v.getId() == R.id.tv_send_again_click) {
            // Taps before the countdown finishes do nothing and give no feedback.
            if (canResend) {
                if (bindFlag) {
                    presenter.getCodeBind(mobileNumber, codeType);
                } else {
                    presenter.getCode(mobileNumber, codeType);
                }
            }
        } else if (v.getId() == R.id.tv_login_click) {
            submitCode(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Kept empty; the ResultView attach callback routes here and needs no action.
     */
    public void onPresenterAttached(LoginPresenter presenter) {

    }

    /**
     * Back while the bind-success popup shows is swallowed, so the user has to confirm through the
     * popup's button.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        cleanUp();
        finish();
    }

    private void cleanUp() {
    }

    /**
     * Cancelling stops onTick and onFinish from touching views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Shown after PERSON_CENTER saves the profile flags; avatar and con_no come from the same
     * prefs file.
     */
    private void showBindSuccessPopup() {
        popupView = createSuccessView(
                (String) SpUtils.get("Trgf_sp_file", this, "avatar", ""),
                (String) SpUtils.get("Trgf_sp_file", this, "con_no", ""),
                mobileNumber);
        // Width is the screen width minus 60dp, so the popup leaves 30dp on each side.
        popupWindow = new PopupWindow(popupView,
                DisplayUtils.getScreenWidth() - DensityUtils.dip2px(CoreApplication.getInstance(), 60),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Dims the activity to 0.4 alpha while the popup shows; the dismiss listener restores 1.
        setWindowAlpha(0.4f);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // Anchored to the decor view so it centres on the whole window rather than a child view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the inflated layout with avatar, con_no and mobile. The confirm button finishes the
     * login the same way as the LOGIN path without the profile check.
     */
    private View createSuccessView(String avatar, String conNo, String mobileNumber) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.popup_bind_number_success, null);
        SimpleDraweeView ivPersonalPicSet = (SimpleDraweeView) view.findViewById(R.id.iv_personal_pic_set);
        TextView tvConNoSet = (TextView) view.findViewById(R.id.tv_con_no_set);
        TextView tvMobileNumberSet = (TextView) view.findViewById(R.id.tv_mobile_number_set);
        TextView tvConfirmClick = view.findViewById(R.id.tv_confirm_click);
        FrescoImageUtils.setImageUri(ivPersonalPicSet, avatar);
        tvConNoSet.setText(conNo);
        tvMobileNumberSet.setText(mobileNumber);
        tvConfirmClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissing first triggers the dismiss listener, which restores full window alpha
                // before the activity finishes.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ToastFacade.show("登录成功");
                LoginSessionUtils.onLoginComplete();
                LocalBroadcastManager.getInstance(LVerifyCodeInputActivity.this.getApplicationContext()).sendBroadcast(new Intent("LOGIN_SUCCESS_TO_CLOSE"));
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * Sets the window alpha used to dim the screen behind the popup.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // The flag is added on every call, including the restore to 1f.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
