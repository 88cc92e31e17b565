/*
 * Screen for changing the signed-in user's bound mobile number, driven by two presenters. The
 * activity itself is the result view of a PersonCenterPresenter that submits the change, while
 * presenter3, a LoginPresenter with its own anonymous result view, requests verification codes and
 * performs logout. The user enters a new number, taps the code button to request a code, then
 * confirms, and action validates the input before either request is sent. A successful change
 * stores the new number under the mobile key in preferences and triggers logout, whose response
 * ends the session and closes the screen. Both presenters toggle the same loading shade.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.ui.widget.CodeButton;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The five ResultView callbacks only cast their Object arguments to PersonCenterRequest or
 * PersonCenterPresenter and forward to the typed handlers lower down, so any other argument type
 * fails with ClassCastException.
 */
public class ModifyMobilePhoneActivity extends BaseMVPActivity<PersonCenterPresenter> implements
        ResultView {
    @BindView(R.id.new_mobile_phone_et)
    EditText mMobilePhone;
    @BindView(R.id.new_code)
    EditText mNewCode;
    @BindView(R.id.new_switch_sms_tv)
    TextView mType;
    /**
     * Its code type picks the flag sent with both the code request and the change request: CODE
     * gives "1", any other type gives "2"; the switch label toggles it.
     */
    @BindView(R.id.new_code_btn)
    CodeButton mCodeBtn;

    /**
     * Set in action just before the change request is sent and read in onChangeSuccess, so the
     * stored number is the one that was submitted.
     */
    private String newMobile;

    /**
     * Created in initData; the code button and onChangeSuccess both rely on it existing by then.
     */
    private LoginPresenter presenter3;

    @Override
    public void onLoadSuccess(Object o) {
        hideLoading((PersonCenterRequest) o);
    }

    @Override
    public void onLoadError(Object o, int i, String s) {
        onChangeError((PersonCenterRequest) o, i, s);
    }

    @Override
    public void onDataReceived(Object o, Object o2) {
        onChangeSuccess((PersonCenterRequest) o, o2);
    }

    @Override
    public void onRequestFinished(Object o) {
        // onPresenterReady shows the loading shade, while onLoadSuccess and onLoadError both hide
        // it.
        onPresenterReady((PersonCenterRequest) o);
    }

    @Override
    public void attachPresenter(Object o) {
        onPresenterCreated((PersonCenterPresenter) o);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    public static void startActivity(Activity activity) {
        // No extras are passed; everything the screen needs comes from user input and stored
        // preferences.
        Intent intent = new Intent(activity, ModifyMobilePhoneActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The anonymous view handles only LoginPresenter results: it shows and hides the shared
        // shade, toasts errors, and reacts in onCodeResponse to the code and logout actions.
        presenter3 = new LoginPresenter(new ContextHolder(this), new ResultView() {
            @Override
            public void onLoadSuccess(Object o) {
                hideLoading((ApiAction) o);
            }

            @Override
            public void onLoadError(Object o, int i, String s) {
                onRequestError((ApiAction) o, i, s);
            }

            @Override
            public void onDataReceived(Object o, Object o2) {
                onCodeResponse((ApiAction) o, o2);
            }

            @Override
            public void onRequestFinished(Object o) {
                showLoading((ApiAction) o);
            }

            @Override
            public void attachPresenter(Object o) {
                onPresenterCreated((LoginPresenter) o);
            }

            public void showLoading(ApiAction action) {
                setShadeVisible(true);
            }

            public void onCodeResponse(ApiAction action, Object data) {
                if (action == ApiAction.GET_CODE_BIND) {
                    // A null payload returns before the countdown starts, so the button stays
                    // usable for another try.
                    if (data == null) {
                        return;
                    }
                    mCodeBtn.startCountdown();
                    GetCodeBean getCodeBean = (GetCodeBean) data;
                    // An onlyTimeApp of zero means a fresh code was sent and the dialog reports
                    // the expire minutes; any other value means the previous code still holds, and
                    // the dialog shows that wait value instead.
                    if (getCodeBean.onlyTimeApp == 0) {
                        CommonDialog dialog = CommonDialog.getInstance(ModifyMobilePhoneActivity.this);
                        dialog.setTitle(getString(com.zenlavik.common.R.string.get_code));
                        dialog.setCancelText("");
                        dialog.setConfirmText("知道了");
                        dialog.setMessage("发送成功," + getCodeBean.expire + "分钟内使用有效");
                        dialog.setConfirmListener(v -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                    } else {
                        CommonDialog dialog = CommonDialog.getInstance(ModifyMobilePhoneActivity.this);
                        dialog.setTitle(getString(com.zenlavik.common.R.string.get_code));
                        dialog.setCancelText("");
                        dialog.setConfirmText("知道了");
                        dialog.setMessage("最后一次发送验证码仍然有效," + "\n" + "请在" + getCodeBean.onlyTimeApp + "后再获取");
                        dialog.setConfirmListener(v -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                    }
                } else if (action == ApiAction.LOGOUT) {
                    // Reached after onChangeSuccess calls logout: the shade is cleared, the local
                    // session is ended and the screen is closed.
                    setShadeVisible(false);
                    LoginSessionUtils.logout();
                    finish();
                }
            }

            public void hideLoading(ApiAction action) {
                setShadeVisible(false);
            }

            public void onPresenterCreated(LoginPresenter data) {

            }

            public void onRequestError(ApiAction action, int code, String msg) {
                ToastFacade.show(msg);
            }
        });
    }

    @OnClick({R.id.new_code_btn, R.id.new_switch_sms_tv, R.id.new_confirm})
    public void action(View view) {
        // The keyboard is hidden on every tap, before any validation.
        DisplayUtils.hideSoftInputFromActivity(this);
        // Only the confirm path fills this map.
        Map<String, Object> map = new HashMap<>();
        int id = view.getId();
        if (id == R.id.new_confirm) {   //确定

            String mobile = mMobilePhone.getText().toString().trim();
            String code = mNewCode.getText().toString().trim();
            // Currently bound number, read from the Trgf_sp_file preferences with an empty
            // default.
            String mobile2 = (String)SpUtils.get("Trgf_sp_file",getApplicationContext(),"mobile","");
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.cancel(getApplicationContext(), getString(com.zenlavik.common.R.string.mobile_invalidate), true);
                return;
            }
            // Only a lower bound is checked: a 10-character entry is rejected, while 11 or more
            // characters pass.
            if (mobile.length() < 11) {
                ToastUtils.cancel(getApplicationContext(), getString(com.zenlavik.common.R.string.mobile_invalidate), true);
                return;
            }
            // Rejects an entry whose end matches the stored number, as StringUtils.endsWith
            // decides.
            if (StringUtils.endsWith(mobile,mobile2)) {
                ToastUtils.cancel(getApplicationContext(), "您输入的手机号与原手机号一致，不可更改", true);
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils.cancel(getApplicationContext(), "请输入验证码", true);
                return;
            }
            newMobile = mobile;
            map.put("mobile", mobile);
            map.put("captcha", code);
            // The flag follows the code button's current type, the same rule used when the code
            // was requested.
            map.put("flag", mCodeBtn.getCodetype() == CodeButton.CodeType.CODE ? "1" : "2");
            map.put("isCheck", "1");
            // The outcome comes back through onDataReceived or onLoadError and is handled by
            // onChangeSuccess or onChangeError.
            presenter.updateCustomerMobile(map);

        } else if (id == R.id.new_code_btn) {   //发送验证码
            // Repeat taps that ThrottleUtils.isRecentCall reports as too recent stop here with a
            // toast.
            if (ThrottleUtils.isRecentCall()) {
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
                return;
            }
            String mobile = mMobilePhone.getText().toString().trim();
            String mobile2 = (String)SpUtils.get("Trgf_sp_file",getApplicationContext(),"mobile","");
            // Same length and same-number checks as the confirm path, but no code is needed yet.
            if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
                ToastUtils.cancel(getApplicationContext(), getString(com.zenlavik.common.R.string.mobile_invalidate), true);
                return;
            }
            if (StringUtils.endsWith(mobile,mobile2)) {
                ToastUtils.cancel(getApplicationContext(), "您输入的手机号与原手机号一致，不可更改", true);
                return;
            }
            boolean isCode = mCodeBtn.getCodetype() == CodeButton.CodeType.CODE;
            if (isCode) {
                presenter3.getCodeBind(mobile,"1");
            }else{
                presenter3.getCodeBind(mobile,"2");
            }

        } else if (id == R.id.new_switch_sms_tv) {   //切换短信类型
            // Flips the code button's type and shows its reverse text on the switch label, so the
            // next code request and submit carry the other flag.
            mCodeBtn.switchType();
            mType.setText(mCodeBtn.getSourceReverseText());
        }
    }

    public void onChangeSuccess(PersonCenterRequest request, Object data) {
        setShadeVisible(false);
        ToastUtils.cancel(getApplicationContext(), "手机号更改成功", true);
        // Storing newMobile makes later same-number checks compare against the new number; the
        // logout that follows ends in the LOGOUT branch set up in initData.
        SpUtils.put("Trgf_sp_file",getApplicationContext(),"mobile",newMobile);
        presenter3.logout();
    }

    public void onChangeError(PersonCenterRequest request, int code, String msg) {
        setShadeVisible(false);
        // The server message is used unless StringUtils.isEmpty(msg) holds; in that case a generic error string
        // is shown.
        if (!StringUtils.isEmpty(msg)) {
            ToastFacade.showWithDuration(msg,true);
        } else {
            ToastFacade.showWithDuration(getString(R.string.string_service_error),true);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_mobilephone;
    }

    @Override
    protected String getTitleText() {
        return "修改绑定手机";
    }

    public void onPresenterReady(PersonCenterRequest request) {
        // Invoked from onRequestFinished; shows the shade for the change request.
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    public void onPresenterCreated(PersonCenterPresenter data) {

    }

}
