/*
 * Shows the contact name, number and avatar passed in by the starter, and lets the user enter a
 * phone number to bind. The "get code" button is enabled only while the input holds exactly 11
 * characters. A click stores the trimmed number and asks LoginPresenter for a bind code. The
 * presenter reports back through onDataReceived, which opens LVerifyCodeInputActivity with that
 * stored number, or through onLoadError, which shows a dialog or toast. Back and the back icon
 * both ask for confirmation, and leaving clears the saved token; a local "LOGIN_SUCCESS_TO_CLOSE"
 * broadcast closes the page.
 */
package com.zenlavik.common.ui.activity;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     @desc: 微信登录后绑定手机号码页
 * </pre>
 */
public class LBindMobileActivity extends BaseMVPActivity<LoginPresenter>implements ResultView<ApiAction, LoginPresenter> {
    @BindView(R.id.iv_back_click)
    ImageView mIvBackClick;
    @BindView(R.id.tv_con_name_set)
    TextView mTvConNameSet;
    @BindView(R.id.iv_personal_pic_set)
    SimpleDraweeView mIvPersonalPicSet;
    @BindView(R.id.tv_con_no_set)
    TextView mTvConNoSet;
    @BindView(R.id.et_mobilePhone_original_input)
    EditText mEtMobilePhoneOriginalInput;
    @BindView(R.id.iv_clear_number_original_click)
    ImageView mIvClearNumberOriginalClick;
    @BindView(R.id.tv_get_code_click)
    TextView mTvGetCodeClick;

    private String contactName;
    private String contactNo;
    private String picUrl;
    private String mobileNumber;

    /**
     * Finishes this page when the login flow broadcasts "LOGIN_SUCCESS_TO_CLOSE"; it is registered
     * in initData and unregistered in onDestroy with the same LocalBroadcastManager instance.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "LOGIN_SUCCESS_TO_CLOSE")) {
                finish();
            }
        }
    };

    /**
     * The "SF_CON_NAME", "SF_CON_NO" and "SF_PIC_URL" extras set here are the keys initData reads
     * back, so both places must change together.
     */
    public static void startActivity(Activity activity, String contactName, String contactNo, String picUrl,
            String contactId) {
        Intent intent = new Intent(activity, LBindMobileActivity.class);
        intent.putExtra("SF_CON_NAME", contactName);
        intent.putExtra("SF_CON_NO", contactNo);
        intent.putExtra("SF_PIC_URL", picUrl);
        intent.putExtra("SF_CON_ID", contactId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lbind_mobile;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
    }

    @Override
    protected void initData() {
        // The activity draws its own back icon, so the shared header is hidden and getTitleText
        // returns null.
        getHeader().titleLayout.setVisibility(View.GONE);
        contactName = getIntent().getStringExtra("SF_CON_NAME");
        contactNo = getIntent().getStringExtra("SF_CON_NO");
        picUrl = getIntent().getStringExtra("SF_PIC_URL");

        //登录成功广播接收器
        IntentFilter intentFilter = new IntentFilter("LOGIN_SUCCESS_TO_CLOSE");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginReceiver,
                intentFilter);


        mTvConNameSet.setText(contactName);
        // The avatar goes through getAvatarOrDefault before loading, so a missing picUrl still
        // gets an image URL.
        String url = TextMaskUtils.getAvatarOrDefault(picUrl);
        FrescoImageUtils.setImageUri(mIvPersonalPicSet, url);
        mTvConNoSet.setText(contactNo);

        mEtMobilePhoneOriginalInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables the button on an exact length match: 11 characters enables it, while 10 or
            // 12 disables it.
            @Override
            public void afterTextChanged(Editable s) {
                int editPhoneLength = s.length();
                if (editPhoneLength == 11) {
                    mTvGetCodeClick.setEnabled(true);
                } else {
                    mTvGetCodeClick.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onDataReceived(ApiAction apiAction, Object event) {
        switch (apiAction) {
            case GET_CODE_BIND:
                // A null result for GET_CODE_BIND is ignored, so the user stays on this page.
                if (event == null) {
                    return;
                }
                GetCodeBean getCodeBean = (GetCodeBean) event;
                LVerifyCodeInputActivity.startActivity(this, mobileNumber, true,
                        GsonUtils.toJson(getCodeBean));

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(ApiAction apiAction, int errorCode, String message) {
        switch (apiAction) {
            case GET_CODE_BIND:
                // Error code 101004 gets a blocking dialog about the number already being bound;
                // other errors show the server message, or a generic service error string when the
                // message is empty.
                if (errorCode == 101004) {
                    DialogHelper.showDialog(LBindMobileActivity.this,
                            "手机号无法绑定", "您输入的手机号已绑定其他微信，请重新输入",
                            "确定", "", null, null);
                } else if (!StringUtils.isEmpty(message)) {
                    ToastUtils.cancel(CoreApplication.getInstance(), message, true);
                } else {
                    ToastUtils.cancel(CoreApplication.getInstance(),
                            getString(R.string.string_service_error), true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(ApiAction action) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(ApiAction action) {
        setShadeVisible(false);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * Builds the presenter with this activity as its ResultView, so request results come back to
     * the callbacks above.
     */
    protected LoginPresenter updateUnreadBadge() {
        return new LoginPresenter(new ContextHolder(this), this);
    }

    @Override
    public void attachPresenter(LoginPresenter loginPresenter) {

    }

    /**
     * The system back key does not leave at once; it routes through the same confirmation dialog
     * as the back icon.
     */
    @Override
    public void onBackPressed() {
        //返回键
        showVerifyTipDialog();
    }

    /**
     * Cancel ("continue verifying") only dismisses the dialog. Confirm ("back") removes the stored
     * token and then leaves.
     */
    private void showVerifyTipDialog() {
        final CommonDialog dialog = CommonDialog.getInstance(LBindMobileActivity.this);

        dialog.setTitle("手机号验证提示");
        dialog.setMessage("为了您的账号安全，请验证手机后再登录APP");
        dialog.setCancelText("继续验证");
        dialog.setConfirmText("返回");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                //清空token
                SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key");
                // Calls the superclass directly, because calling this class's onBackPressed would
                // open the dialog again instead of leaving.
                LBindMobileActivity.super.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    @OnClick({R.id.iv_back_click, R.id.iv_clear_number_original_click, R.id.tv_get_code_click})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The keyboard is hidden for every handled click, before the branch runs.
        DisplayUtils.hideSoftInputFromActivity(this);
        if (view.getId() == R.id.iv_back_click) {
            showVerifyTipDialog();
        } else if (view.getId() == R.id.iv_clear_number_original_click) {
            mEtMobilePhoneOriginalInput.setText("");
        } else if (view.getId() == R.id.tv_get_code_click) {
            //点击获取验证码  跳转到验证码页
            mobileNumber = mEtMobilePhoneOriginalInput.getText().toString().trim();
            if (TextUtils.isEmpty(mobileNumber)) {
                ToastUtils.cancel(getApplicationContext(), getString(R.string.mobile_invalidate), true);
                // Each early return records the click itself, because the shared tracking call at
                // the end is skipped on those paths.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (mobileNumber.length() < 11) {
                ToastUtils.cancel(getApplicationContext(), getString(R.string.mobile_invalidate), true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            //请求网络，返回成功跳转
            presenter.getCodeBind(mobileNumber, "1");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
