/*
 * Offers an old number, a new number and a verification code input, plus a button that requests a
 * code for the new number. A switch control toggles the CodeButton between its two code types, and
 * the button's current type picks the request type. Views come from the generated binding, and
 * LoginPresenter sends the request with this activity as its ResultView. The result callbacks and
 * initData have empty bodies, so the screen changes only on clicks.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.widget.CodeButton;
import com.renbeto.core.util.ToastUtils;

/**
 * <pre>
 *     desc   : 更换绑定手机号
 * </pre>
 */
public class LChangeBindNumberActivity extends BaseMVPActivity<LoginPresenter>implements ResultView<ApiAction, LoginPresenter> {
    @BindView(R.id.iv_back_click)
    ImageView mIvBackClick;
    @BindView(R.id.et_mobilePhone_new_input)
    EditText mEtMobilePhoneNewInput;
    @BindView(R.id.iv_clear_mobile_new_click)
    ImageView mIvClearMobileNewClick;
    @BindView(R.id.et_verify_code_input)
    EditText mEtVerifyCodeInput;
    @BindView(R.id.send_code_btn_click)
    CodeButton mSendCodeBtnClick;
    @BindView(R.id.tv_switch_type_click)
    TextView mTvSwitchTypeClick;
    @BindView(R.id.et_mobilePhone_original_input)
    EditText mEtMobilePhoneOriginalInput;
    @BindView(R.id.iv_clear_number_original_click)
    ImageView mIvClearNumberOriginalClick;
    @BindView(R.id.tv_submit_click)
    TextView mTvSubmitClick;

    /**
     * Static, so the last chosen type is shared by all instances: "1" when the button is in
     * CodeType.CODE, otherwise "2". It is reassigned before each request.
     */
    private static String codeType = "1";

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LChangeBindNumberActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_bind_number;
    }

    @Override
    public void onDataReceived(ApiAction apiAction, Object event) {

    }

    @Override
    public void onRequestFinished(ApiAction action) {

    }

    @Override
    public void onLoadSuccess(ApiAction action) {

    }

    @Override
    public void onLoadError(ApiAction apiAction, int errorCode, String message) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void attachPresenter(LoginPresenter loginPresenter) {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * Creates the presenter with a ContextHolder and this view; createPresenter delegates here.
     */
    protected LoginPresenter updateUnreadBadge() {
        return new LoginPresenter(new ContextHolder(this), this);
    }

    @OnClick({R.id.iv_back_click, R.id.iv_clear_mobile_new_click, R.id.send_code_btn_click, R.id
            .tv_switch_type_click, R.id.iv_clear_number_original_click, R.id.tv_submit_click})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Unlike the bind page, back finishes at once with no confirmation dialog.
        if (view.getId() == R.id.iv_back_click) {
            finish();
        } else if (view.getId() == R.id.iv_clear_mobile_new_click) {
            mEtMobilePhoneNewInput.setText("");
        } else if (view.getId() == R.id.send_code_btn_click) {
            // The new number is not trimmed here, so an 11-character value with spaces passes the
            // length check as entered.
            String mobileNumber = mEtMobilePhoneNewInput.getText().toString();
            if (TextUtils.isEmpty(mobileNumber)) {
                ToastUtils.cancel(getApplicationContext(), getString(R.string.mobile_invalidate), true);
                // Early returns record the click themselves, since they skip the tracking call at
                // the end.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (mobileNumber.length() < 11) {
                ToastUtils.cancel(getApplicationContext(), getString(R.string.mobile_invalidate), true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            //获取验证码
            if (mSendCodeBtnClick.getCodetype() == CodeButton.CodeType.CODE) {
                codeType = "1";
            } else {
                codeType = "2";
            }
            presenter.getCode(mobileNumber, codeType);
        } else if (view.getId() == R.id.tv_switch_type_click) {
            //在发送短信/语音验证码之间切换
            mSendCodeBtnClick.toggleCodeType();
            // After the toggle, the switch label shows the button's reverse text, that is, the
            // option the user can switch to next.
            mTvSwitchTypeClick.setText(mSendCodeBtnClick.getSourceReverseText());
        } else if (view.getId() == R.id.iv_clear_number_original_click) {
            mEtMobilePhoneOriginalInput.setText("");
        } else if (view.getId() == R.id.tv_submit_click) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
