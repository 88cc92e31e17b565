/*
 * Runs a one-tap phone-number login through the PhoneNumberAuthHelper SDK, with an optional WeChat
 * login path, and closes once either path has stored a login session. initData registers a local
 * broadcast receiver, reads the WeChat flag and collects the protocol entries, then initAuthHelper
 * builds the token listener, configures the SDK's page and asks for a token with a 5000 ms
 * timeout. A token goes to presenter.loginAliLoginToken, whose answer arrives in onDataReceived.
 * WeChat login goes through WeChatUtils.login and presenter.getUserInfoByUnionId, and its answer
 * is resolved against the one-tap result through the shared fields tokenSuccess and userInfoBean.
 * Closing runs either through applyTitle or through onBackPressed, which also runs
 * handleBackAction's cleanup.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterExecute;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.exception.ApiException;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.utils.ProtocolManager;
import com.zenlavik.common.utils.WeChatUtils;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 阿里一键登录
 */
public class LoginAliLoginActivity extends BaseMVPActivity<LoginPresenter> implements ResultView<ApiAction, LoginPresenter> {

    /**
     * Single SDK handle created in initAuthHelper; applyTitle, handleBackAction and the
     * other-number click check it for null before quitting the authorization page.
     */
    private PhoneNumberAuthHelper phoneAuthHelper;
    private TokenResultListener tokenListener;
    /**
     * Token from the most recent result whose code marks a successful token; it is the argument of
     * the presenter's one-tap login request.
     */
    private String token;
    /**
     * Static, so it is shared by every instance; it is sent as the "flag" value when the mobile
     * number is updated after a WeChat login.
     */
    private static String loginFlag = "1";
    private LinearLayout wxLoginView;
    private RelativeLayout otherLoginView;
    // 一键登录SDK秘钥
    private final String authSdkInfo = "YOUR_AUTH_SDK_INFO";
    /**
     * Response to the one-tap token login; its mobile is compared with the WeChat account's mobile
     * in the GET_USERINFO_BY_UNIONID branch, and a null bean there counts as an empty number.
     */
    private LoginBean userInfoBean;
    /**
     * Account returned by the unionId lookup; it is also saved as the login state before any
     * branching.
     */
    private LoginBean loginBean;
    /**
     * Filled by setupHeaderViews with at most two entries, the user agreement before the privacy
     * policy, skipping any code ProtocolManager cannot resolve.
     */
    private List<GetSingleProtocolBean> protocolList = new ArrayList<>();
    /**
     * Reset in initAuthHelper and set to true only when a token is obtained; it selects which of
     * the two paths the unionId lookup result takes.
     */
    private boolean tokenSuccess = false;
    /**
     * Read from the launch intent in initData before initAuthHelper runs, because configAuthUi
     * reads it to decide whether the WeChat entry is added to the SDK page.
     */
    private boolean wxEntranceOpen = false;
    /**
     * Mirrors the SDK page's agreement checkbox as reported through click events; the WeChat
     * button uses it to choose between logging in directly and opening a confirmation screen
     * first.
     */
    private boolean hasCheckedProtocol = false; // 协议是否已勾选
    /**
     * Lets other screens ask this one to close or to start WeChat login; registered in initData
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // TextUtils.equals tolerates a null action, which then matches neither branch and is
            // ignored.
            if (TextUtils.equals(action, "LOGIN_SUCCESS_TO_CLOSE")) {
                applyTitle();
            } else if (TextUtils.equals(action, "LOGIN__TO_WX_LOGIN")) {
                wxLoginAction();
            }
        }
    };
    /**
     * Vertical logo offset passed to setLogoOffsetY; the number field, slogan and button offsets
     * below are written as literals.
     */
    private final int logoOffsetY = 35;


    /**
     * Launch helper; the flag travels as the WX_ENTRANCE_OPEN extra that initData reads back.
     */
    public static void startActivity(Activity activity, boolean wxEntranceOpen) {
        Intent intent = new Intent(activity, LoginAliLoginActivity.class);
        intent.putExtra("WX_ENTRANCE_OPEN", wxEntranceOpen);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The receiver is registered first so that broadcasts from screens opened later in the
        // flow reach this activity.
        IntentFilter intentFilter = new IntentFilter("LOGIN_SUCCESS_TO_CLOSE");
        intentFilter.addAction("LOGIN__TO_WX_LOGIN");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(loginReceiver, intentFilter);
        // Without the extra the field keeps its default false, so the WeChat entry is not shown.
        if (getIntent().hasExtra("WX_ENTRANCE_OPEN")) {
            wxEntranceOpen = getIntent().getBooleanExtra("WX_ENTRANCE_OPEN", false);
        }
        setupHeaderViews();
        initAuthHelper();
    }

    private void setupHeaderViews() {
        GetSingleProtocolBean mSingleProtocolBean;
        mSingleProtocolBean = ProtocolManager.getProtocolByCode("user_agreement");
        if (mSingleProtocolBean != null) {
            protocolList.add(mSingleProtocolBean);
        }
        mSingleProtocolBean = ProtocolManager.getProtocolByCode("privacy_policy");
        if (mSingleProtocolBean != null) {
            protocolList.add(mSingleProtocolBean);
        }
    }

    /**
     * Closes this activity through the base class's back handling, so this class's onBackPressed
     * override and its handleBackAction cleanup are not run; the SDK's authorization page is quit
     * 200 ms later.
     */
    private void applyTitle() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (phoneAuthHelper != null) {
                    phoneAuthHelper.quitLoginPage(); //关闭授权页
                }
            }
        }, 200);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered after the base class's teardown, so a broadcast can still
        // arrive while super.onDestroy runs.
        super.onDestroy();
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(loginReceiver);
    }

    private void initAuthHelper() {
        // Cleared on every initialization so that a unionId lookup only follows the token path
        // after a token has been obtained in this session.
        tokenSuccess = false;
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String result) {
                Log.e("xxxxxx", "onTokenSuccess");
                // The callback's work is moved onto the UI thread with runOnUiThread before it
                // touches the SDK page or starts requests.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("xxxxxx", "onTokenSuccess");
                        // Hides the SDK's loading indicator and broadcasts LOGIN__TO_HIDE_LOADING
                        // so that other screens showing a loading state can dismiss it.
                        phoneAuthHelper.hideLoginLoading();
                        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("LOGIN__TO_HIDE_LOADING"));
                        TokenRet tokenRet = null;
                        // A parse failure leaves tokenRet null, so none of the three code checks
                        // below fire and the result only hides the loading state.
                        try {
                            tokenRet = GsonUtils.fromJson(result, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The result codes are checked one after another; only the branch whose
                        // log text reports a token actually starts a login request.
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                            LogUtils2.logError("run: 终端自检成功:\n" + result);
                        }
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                            LogUtils2.logError("run: 唤起授权页成功:\n" + result);
                            // After the branch whose log text reports the authorization page as
                            // shown, LOGIN__TO_CLOSE_LOGIN is broadcast to other listeners.
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("LOGIN__TO_CLOSE_LOGIN"));
                        }
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            LogUtils2.logError("run: 获取token成功");
                            token = tokenRet.getToken();
                            // The flag is set before the presenter call so that a later unionId
                            // lookup result is routed down the token path.
                            tokenSuccess = true;
                            presenter.loginAliLoginToken(token);
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String result) {
                LogUtils2.logError("xxxxxxonTokenFailed:" + result);
                // The UI work below runs only while the activity is still valid; the main-screen
                // launch further down runs either way.
                boolean isValidate = ActivityUtils.isActivityValid(LoginAliLoginActivity.this);
                LogUtils2.logError("onTokenFailed: isValidate = " + isValidate);
                if (isValidate) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            phoneAuthHelper.hideLoginLoading();
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("LOGIN__TO_HIDE_LOADING"));
                            LogUtils2.logError("onTokenFailed : 失败:\n" + result);
                            // On failure the activity closes through the base class's back
                            // handling; if that throws ConcurrentModificationException, the
                            // cleanup in handleBackAction runs and finish is called instead.
                            try {
                                LoginAliLoginActivity.super.onBackPressed();
                            } catch (ConcurrentModificationException e) {
                                LogUtils2.logError("run: ConcurrentModificationException : " + e.getLocalizedMessage());
                                handleBackAction();
                                finish();
                            }
                        }
                    });
                }
                // 主页未打开时启动主页
                if (!ActivityStack.getInstance().isActivityOpen("com.zenlavik.trgfapp.MainActivity")) {
                    // The main screen is checked by class-name string in ActivityStack and
                    // launched only when it is not already open.
                    ActivityLauncher.launch(LoginAliLoginActivity.this, "com.zenlavik.trgfapp.MainActivity");
                }
            }
        };
        // Order matters here: the listener exists before getInstance and setAuthListener, the SDK
        // info and page config are applied before getLoginToken opens the page with its 5000 ms
        // timeout, and the click listener is attached after the request.
        phoneAuthHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener);
        //设置鉴权回调监听
        phoneAuthHelper.setAuthListener(tokenListener);
        //关闭debug调试模式
        phoneAuthHelper.getReporter().setLoggerEnable(false);
        //设置业务方的秘钥
        phoneAuthHelper.setAuthSDKInfo(authSdkInfo);
        //进行登录授权页的UI自定义设置
        configAuthUi();
        //授权页唤起
        phoneAuthHelper.getLoginToken(context, 5000);

        // 设置监听回调事件
        phoneAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                Log.e("authSDK", "OnUIControlClick:code=" + code + ", s1 = " + jsonObj);
                // The SDK passes event details as a JSON string; fastjson turns it into a map from
                // which the isChecked flag is read.
                JSONObject obj = JSONObject.parseObject(jsonObj);
                switch (code) {
                    case "700002":
                        LogUtils2.logError("onClick: -----");
                        // For this event, a payload with isChecked false shows a toast asking the
                        // user to accept the agreements first; a missing key shows nothing.
                        if (obj.containsKey("isChecked")) {
                            Boolean isChecked = obj.getBoolean("isChecked");
                            if (!isChecked) {
                                ToastFacade.show("您需要先同意下方的服务协议，再进行登录");
                            }
                        }
                        break;
                    case "700003":
                        // For this event the checkbox state is copied into hasCheckedProtocol; a
                        // payload without the key leaves the previous value.
                        if (obj.containsKey("isChecked")) {
                            Boolean isChecked = obj.getBoolean("isChecked");
                            hasCheckedProtocol = isChecked;
                        }
                        LogUtils2.logError("onClick: mFlagHasCheck = " + hasCheckedProtocol);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Removes any earlier custom XML and view configs first, so calling this again does not stack
     * duplicates; then registers the title layout, the other-number view and the optional WeChat
     * view, and applies the page settings last.
     */
    private void configAuthUi() {
        //移除之前设置的所有自定义布局控件
        phoneAuthHelper.removeAuthRegisterXmlConfig();
        phoneAuthHelper.removeAuthRegisterViewConfig();
        // On API 26 the page uses SCREEN_ORIENTATION_BEHIND; every other version uses sensor
        // portrait.
        int SCREEN_ORIENTATION = (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // 绑定自定义布局文件
        phoneAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.myauthsdk_layout_login_title_, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The back arrow in the custom title closes through applyTitle, and the
                        // help link opens ShareUrls.tipsUrl() in the web view activity.
                        findViewById(R.id.myauthsdk_iv_back_click_copy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                applyTitle();
                            }
                        });
                        findViewById(R.id.myauthsdk_tv_help_click).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils2.logError("onClick: ------帮助");
                                WebViewLinkWebActivity.startActivity(LoginAliLoginActivity.this, "", ShareUrls.tipsUrl());
                            }
                        });
                    }
                }).build());
        // Must run before the config below, since setView reads the otherLoginView field that this
        // call inflates.
        initOtherMobileView();
        phoneAuthHelper.addAuthRegistViewConfig("rl_other_login", new AuthRegisterViewConfig.Builder()
                .setView(otherLoginView)
                .setRootViewId(0).setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                    }
                }).build());

        // The WeChat view is inflated and registered only when the launch flag allowed it, so
        // wxLoginView stays null otherwise.
        if (wxEntranceOpen) {
            initWxLoginView();
            phoneAuthHelper.addAuthRegistViewConfig("ll_wx_login", new AuthRegisterViewConfig.Builder()
                    .setView(wxLoginView)
                    .setRootViewId(0).setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                        }
                    }).build());
        }

        // The builder is kept in its own variable because the privacy clauses are added to it
        // after the chained settings.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        AuthUIConfig.Builder configBuilder = builder.setStatusBarColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_common_white))
                .setBottomNavColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_common_white))
                .setLightColor(true).setStatusBarHidden(false)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setWebViewStatusBarColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_common_white))
                .setWebNavColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_common_white))
                .setWebNavTextColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_common_black))
                .setWebNavTextSize(17).setNavHidden(true)
                .setNavColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_common_white))
                .setNavTextColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_text_color_10))
                .setNavText("一键登录").setNavReturnHidden(false)
                .setNavReturnImgPath("myauthsdk_login_back").setNavReturnImgWidth(16).setNavReturnImgHeight(16).setNavReturnScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLogoImgPath("myauthsdk_login_ic_launcher")
                .setLogoWidth(110).setLogoHeight(110).setLogoHidden(false).setLogoScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLogoOffsetY(logoOffsetY) // logo的垂直偏移
                        //号码栏参数设置
                .setNumberColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_text_color_1))
                .setNumberSize(28).setNumFieldOffsetY(145) //号码栏偏移
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                //检验栏参数设置
                .setSloganTextColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_text_color_2))
                .setSloganTextSize(12).setSloganOffsetY(185)
                //登录按钮参数设置
                .setLogBtnBackgroundPath("myauthsdk_login_btn_selector_2")
                .setLogBtnTextColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_text_color_5))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(14).setLogBtnWidth(285).setLogBtnHeight(45).setLogBtnOffsetY(235)
                //切换账号控件样式设置
                .setSwitchAccHidden(true)
                .setSwitchAccText("其他手机号码登录").setSwitchAccTextSize(14)
                .setAppPrivacyColor(ColorUtil.getCompatColor(context, R.color.myauthsdk_text_color_6), ColorUtil.getCompatColor(context, R.color.myauthsdk_text_color_13)) //协议字体颜色
                .setPrivacyOffsetY_B(10).setPrivacyTextSize(11).setProtocolGravity(Gravity.START) // 隐私栏对齐方式
                .setLogBtnToastHidden(true)
                .setPrivacyState(false) // 协议框默认不勾选
                .setCheckboxHidden(false)
                .setLightColor(true) // 浅色主题
                .setCheckBoxWidth(20).setCheckBoxHeight(20)
                .setUncheckedImgPath("myauthsdk_login_agree_protocl_click_1")
                .setCheckedImgPath("myauthsdk_login_agree_protocl_click_2")
                .setAuthPageActIn("in_activity", "out_activity") //启动授权页面的进入和退出动画
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix(getString(R.string.string_opening_chevron_left))
                .setVendorPrivacySuffix(getString(R.string.string_closing_chevron_right))
                .setScreenOrientation(SCREEN_ORIENTATION);
        // The two protocols are looked up again; a missing one leaves its clause unset, while a
        // found title "T" is shown wrapped in the two chevron strings, the same prefix and suffix
        // used for the vendor clause.
        GetSingleProtocolBean mSingleProtocolBean1 = ProtocolManager.getProtocolByCode("user_agreement");
        GetSingleProtocolBean mSingleProtocolBean2 = ProtocolManager.getProtocolByCode("privacy_policy");
        if (mSingleProtocolBean1 != null)
            builder.setAppPrivacyOne(getString(R.string.string_opening_chevron_left) + mSingleProtocolBean1.protTitle + getString(R.string.string_closing_chevron_right), ShareUrls.protocolUrl(false)); //隐私条款一：用户协议
        if (mSingleProtocolBean2 != null)
            builder.setAppPrivacyTwo(getString(R.string.string_opening_chevron_left) + mSingleProtocolBean2.protTitle + getString(R.string.string_closing_chevron_right), ShareUrls.protocolUrl(true)); //隐私条款二：隐私政策
        // The finished configuration is built and applied only after both optional privacy clauses
        // have been added.
        phoneAuthHelper.setAuthUIConfig(configBuilder.create());
    }

    private void initOtherMobileView() {
        // Inflated with no parent, so its layout params are set by hand: full width, aligned to
        // the top, with a 295 dp top margin.
        otherLoginView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.myauthsdk_layout_login_other_mobile_, null);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mLayoutParams.setMargins(0, DensityUtils.dp2px(context, 295.0F), 0, 0);
        // Opens the regular login screen, quits the SDK page and finishes this activity, in that
        // order.
        otherLoginView.findViewById(R.id.myauthsdk_ll_login_by_other_mobile_click).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LoginActivity.startActivity(LoginAliLoginActivity.this, false);
                if (phoneAuthHelper != null) {
                    phoneAuthHelper.quitLoginPage(); //关闭授权页
                }
                finish();
            }
        });
        otherLoginView.setLayoutParams(mLayoutParams);
    }

    private void initWxLoginView() {
        // Also inflated without a parent; it is aligned to the parent's bottom with a 60 dp bottom
        // margin.
        wxLoginView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.myauthsdk_layout_login_other_login_view_, null);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mLayoutParams.setMargins(0, DensityUtils.dp2px(context, 0.0F), 0, DensityUtils.dp2px(context, 60.0F));
        wxLoginView.findViewById(R.id.myauthsdk_ll_login_by_wx_click).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogUtils2.logError("onClick: -------微信登录");
                // If the agreements are already checked, WeChat login starts at once; otherwise a
                // confirmation screen opens, and the receiver's LOGIN__TO_WX_LOGIN action also
                // leads into wxLoginAction.
                if (hasCheckedProtocol) {
                    wxLoginAction();
                } else {
                    LoginAliLoginWxLDialogActivity.startActivity(LoginAliLoginActivity.this);
                }
            }
        });
        wxLoginView.setLayoutParams(mLayoutParams);
    }

    @Override
    protected LoginPresenter createPresenter() {
        // The presenter reports back to this activity through the ResultView callbacks below.
        return new LoginPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_ali_login;
    }

    @Override
    protected String getTitleText() {
        // No title text; useCustomHeader returns true so the base activity uses a custom header.
        return null;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    public void onDataReceived(ApiAction action, Object result) {
        LogUtils2.logError("onSuccess: ac = " + action);
        switch (action) {
            case GET_USERINFO_BY_UNIONID: {
                // The hide-loading broadcast is sent before the null check so that the loading
                // screen closes even when the lookup returns nothing.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("LOGIN_TO_HIDE_ALI_LOADING"));
                if (result == null) {
                    return;
                }
                loginBean = (LoginBean) result;
                // The WeChat account is saved as the login state on every non-null result, before
                // either branch runs.
                LoginSessionUtils.saveLoginState(loginBean);
                boolean hasMobile = StringUtils.isNotEmpty(loginBean.mobile);
                // Without a one-tap token, an account that has a mobile number finishes the login;
                // one without a mobile number goes to the bind-mobile screen with its contact
                // name, number, avatar and id.
                if (!tokenSuccess) { //未获取一键登录token
                    if (hasMobile) { //拥有手机号
                        applyTitle();
                        LoginSessionUtils.onLoginComplete();
                    } else { //没有手机号
                        LogUtils2.logError("mk=======onSuccess: conName = " + loginBean.conName + ", conNo = " + loginBean.conNo + ", custAvatar = " + loginBean.custAvatar);
                        LBindMobileActivity.startActivity(LoginAliLoginActivity.this, loginBean.conName, loginBean.conNo, loginBean.custAvatar, loginBean.conId);
                    }
                } else { //使用阿里生成的token登录
                    // With a token, the one-tap mobile is compared with the WeChat account's
                    // mobile: if the one-tap result gave A and the account has B, the
                    // change-binding screen opens with B and nothing is updated.
                    String mobileStr = userInfoBean != null ? userInfoBean.mobile : "";
                    if (hasMobile && !StringUtils.equals(mobileStr, loginBean.mobile)) { // 手机号不相等
                        LoginOrChangBindNumberActivity.startActivity(LoginAliLoginActivity.this, loginBean.mobile);
                        return;
                    }

                    // When the account has no mobile number, or the same one, a non-empty one-tap
                    // number is sent as an update with an empty captcha, flag "1" and isCheck "0";
                    // if both numbers are empty, nothing happens.
                    if (StringUtils.isNotEmpty(mobileStr)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", mobileStr);
                        map.put("captcha", "");
                        map.put("flag", loginFlag);
                        map.put("isCheck", "0");
                        presenter.updateCustomerMobile(map);
                    }
                }
                break;
            }
            // One-tap login result: with isVerify equal to 1 a second confirmation screen opens
            // and no session is saved; otherwise the session is saved and the login completes.
            case LOGIN_ALI_LOGIN_TOKEN:
                if (result == null) {
                    return;
                }
                userInfoBean = (LoginBean) result;
                LogUtils2.logError("onSuccess: " + GsonUtils.toJson(userInfoBean));
                if (userInfoBean == null) {
                    return;
                }
                LogUtils2.logError("onSuccess: mUserInfoBean.isVerify = " + userInfoBean.isVerify);
                if (userInfoBean.isVerify == 1) {
                    LoginAliLoginWxLDialog2Activity.startActivity(LoginAliLoginActivity.this);
                } else {
                    LoginSessionUtils.saveLoginState(userInfoBean);
                    applyTitle();
                    LoginSessionUtils.onLoginComplete();
                }
                break;
            // Reached after the mobile update above succeeds; it closes this screen and completes
            // the login.
            case UPADATE_PERSONAL_INFO:
                applyTitle();
                LoginSessionUtils.onLoginComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(ApiAction ac, int errCode, String errMsg) {
        // Any failed request hides the shade; the one-tap login error case adds no handling of its
        // own.
        setShadeVisible(false);
        switch (ac) {
            case LOGIN_ALI_LOGIN_TOKEN:

                break;
        }
    }

    private void wxLoginAction() {
        // Without WeChat installed a toast is shown and no login starts.
        if (!WeChatUtils.isWxInstalled(context)) {
            ToastFacade.show(getString(R.string.string_wx_not_installed));
            return;
        }
        try {
            WeChatUtils.login(new WeChatUtils.LoginCallback() {
                @Override
                public void onSuccess(String platformName, WeChatUtils.WxUser wxUser) {
                    LogUtils2.logInfo("onSuccess: wxUser = " + wxUser.toString());
                    // A null or empty unionId counts as a failed authorization; otherwise the
                    // loading screen opens before the lookup request, and the lookup result closes
                    // it through LOGIN_TO_HIDE_ALI_LOADING.
                    if (!StringUtils.isEmpty(wxUser.unionId)) {
                        LoginAliLoginLoadingActivity.startActivity(LoginAliLoginActivity.this);
                        presenter.getUserInfoByUnionId(wxUser);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_authorize_fail), true); // 授权失败
                    }
                }

                @Override
                public void onError2(String platformName, String errorMsg) {
                    LogUtils2.logInfo("onSuccess: platformName = " + platformName + ", errorMsg = " + errorMsg);
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_authorize_fail), true); // 授权失败
                }

                @Override
                public void onCancel2(String platformName) {
                    LogUtils2.logInfo("onSuccess: platformName = " + platformName + ", cancel");
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_authorize_cancel), true); // 授权取消
                }
            });
        } catch (ApiException e) {
            LogUtils2.logInfo("wxLoginAction: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Cleanup runs before the base class closes the activity.
        handleBackAction();
        super.onBackPressed();
    }

    /**
     * Quits the SDK page, broadcasts LOGIN__TO_CLOSE_LOGIN, removes the SP_Token_Key entry from
     * the Trgf_sp_file preferences and clears ARouterExecute's callbacks.
     */
    private void handleBackAction() {
        LogUtils2.logError("listenBackAction: ----------");
        if (phoneAuthHelper != null) {
            phoneAuthHelper.quitLoginPage(); //关闭授权页
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("LOGIN__TO_CLOSE_LOGIN"));
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key");
        ARouterExecute.getInstance().clearCallback();
    }

    @Override
    public void onRequestFinished(ApiAction action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setShadeVisible(true);
            }
        });
    }

    @Override
    public void onLoadSuccess(ApiAction action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setShadeVisible(false);
            }
        });
    }

    @Override
    public void attachPresenter(LoginPresenter loginPresenter) {
    }
}
