/*
 * Shows a masked phone number with three actions: back, log in, or switch to another number.
 * startActivity passes the number under "SF_MOBILE_NUMBER_INPUT", and initData puts its masked
 * form into a view that LoginOrChangBindNumberActivity_ViewBinding has bound. Leaving by the back
 * key or the back icon removes the stored token. The login button instead completes the login,
 * broadcasts "LOGIN_SUCCESS_TO_CLOSE" and finishes, while the change-number button opens
 * LChangeBindNumberActivity on top of this screen. Presenter callbacks reach only empty hooks.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

/**
 * 该手机号已经被绑定页面
 */
public class LoginOrChangBindNumberActivity extends BaseMVPActivity implements ResultView {

    /**
     * Holds the raw number from the intent; only the masked form is displayed.
     */
    private String phoneNumber;

    /**
     * These views are assigned by LoginOrChangBindNumberActivity_ViewBinding and are null until it
     * has run, and again after its unbind.
     */
    @BindView(R.id.iv_back_click)
    ImageView mIvBackClick;//返回
    @BindView(R.id.tv_mobile_phone_set)
    TextView mTvMobilePhoneSet;//手机号
    @BindView(R.id.tv_login_click)
    TextView mTvLoginClick;//立即登录
    @BindView(R.id.tv_change_number_click)
    TextView mTvChangeNumberClick;//换个手机号

    //*****************************模拟IView接口start********************************************************
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    public void onLoadSuccess(Object action) {
        onRequestComplete((ApiAction) action);
    }

    @Override
    public void onLoadError(Object action, int code, String reason) {
        onRequestFailure((ApiAction) action, code, reason);
    }

    @Override
    public void onDataReceived(Object action, Object object) {
        onEvent((ApiAction) action, object);
    }

    @Override
    public void onRequestFinished(Object action) {
        onEventChanged((ApiAction) action);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterEvent((LoginPresenter) presenter);
    }

    //*****************************模拟IView接口end********************************************************

    //*****************************全屏生命周期start********************************************************
    public static void startActivity(Activity activity, String str) {
        Intent intent = new Intent(activity, LoginOrChangBindNumberActivity.class);
        intent.putExtra("SF_MOBILE_NUMBER_INPUT", str);
        activity.startActivity(intent);
    }
    //*****************************全屏生命周期end********************************************************

    @Override
    protected void initData() {
        getHeader().headerLayout.setVisibility(View.GONE);
        //手机号
        phoneNumber = getIntent().getStringExtra("SF_MOBILE_NUMBER_INPUT");
        // A missing extra gives null here, and that null is passed on to maskPhoneNumber.
        mTvMobilePhoneSet.setText(TextMaskUtils.maskPhoneNumber(phoneNumber));
    }

    protected LoginPresenter updateUnreadBadge() {
        return new LoginPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_or_chang_bind_number;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The token is removed after the default back handling has begun finishing the activity;
        // finishing does not stop this method.
        super.onBackPressed();
        setupHeaderViews();
    }

    /**
     * Removes "SP_Token_Key" from the "Trgf_sp_file" preferences, so leaving this screen without
     * logging in drops the stored token.
     */
    private void setupHeaderViews() {
        //清除token
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key");
    }

    @SensorsDataInstrumented
    @OnClick({R.id.iv_back_click, R.id.tv_login_click, R.id.tv_change_number_click})
    public void onClick(View view) {
        //隐藏软键盘
        DisplayUtils.hideSoftInputFromActivity(this);
        // The keyboard is hidden before any branch, so every button leaves it closed. The back
        // icon acts like the back key: it finishes first and then drops the token.
        if (view.getId() == R.id.iv_back_click) {
            finish();
            setupHeaderViews();
        } else if (view.getId() == R.id.tv_login_click) {
            //登录成功
            LoginSessionUtils.onLoginComplete();
            //广播登录成功(目的:关闭全屏页面)
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("LOGIN_SUCCESS_TO_CLOSE"));
            //关闭登录全屏页面
            finish();
        } else if (view.getId() == R.id.tv_change_number_click) {
            //更改绑定手机号
            LChangeBindNumberActivity.startActivity(this);
        }
        // This runs after every branch, including after finish, so each click is recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onEventChanged(ApiAction apiAction) {
    }

    public void onRequestFailure(ApiAction apiAction, int code, String reason) {
    }

    public void onEvent(ApiAction apiAction, Object object) {
    }

    public void onPresenterEvent(LoginPresenter presenter) {
    }

    public void onRequestComplete(ApiAction apiAction) {
    }
}
