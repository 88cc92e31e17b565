/*
 * A dialog for changing the account's phone number. Tapping the code button checks the typed
 * number and then asks the presenter for a code, and tapping confirm either submits the change
 * itself or hands the request to a ChangeListener. Each dismiss, including the ones the dialog
 * makes itself, calls the listener's onCancel. The result of the number check is kept in
 * mobileBean and read by the confirm handler. Codes are requested through LoginPresenter, whose
 * ResultView shows the send-status dialogs.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GbMobileBean;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.ui.widget.CodeButton;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DialogFChangePhoneNumber extends DialogFragment {
    private RelativeLayout contentLayout;
    private View shadeView;
    private ImageView closeView;
    private EditText mobileEdit, codeEdit;
    private CodeButton codeButton;
    private TextView confirmView;
    private LoginPresenter presenter;
    /**
     * Null until the first number check returns, and overwritten with null if that check returns
     * nothing. It keeps the result of the last check, which the confirm handler reads even if the
     * field has been edited since.
     */
    private GbMobileBean mobileBean;

    /**
     * Stays null until setChangeListener is called, and every use checks for null first.
     */
    ChangeListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is called here
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_change_phone_number, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The dialog is centred, 80dp narrower than the screen and 260dp tall. For example, on a
        // 1080-pixel-wide screen where 80dp converts to 240 px, it is 840 px wide.
        int width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(80.0F);
        params.width = width;
        params.height = DensityUtils.dp2px(260.0F);
        window.setAttributes(params);
    }

    private void initViews(View rootView) {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        shadeView = (View) rootView.findViewById(R.id.view_shade_click);
        closeView = (ImageView) rootView.findViewById(R.id.iv_pop_close_click);
        mobileEdit = (EditText) rootView.findViewById(R.id.new_mobile_phone_et);
        codeEdit = (EditText) rootView.findViewById(R.id.new_code);
        codeButton = (CodeButton) rootView.findViewById(R.id.get_code_btn);
        confirmView = (TextView) rootView.findViewById(R.id.new_confirm);
        initPresenter();
        initListeners();


    }

    private void initPresenter() {
        // The ResultView reacts only to errors, which it shows as a toast, and to received data.
        // Its other callbacks do nothing.
        presenter = new LoginPresenter(new ContextHolder(getContext()), new ResultView<ApiAction, LoginPresenter>() {
            @Override
            public void attachPresenter(LoginPresenter data) {

            }

            @Override
            public void onRequestFinished(ApiAction type) {

            }

            @Override
            public void onLoadSuccess(ApiAction type) {

            }

            @Override
            public void onLoadError(ApiAction type, int errorCode, String msg) {
                ToastFacade.show(msg);
            }

            @Override
            public void onDataReceived(ApiAction type, Object data) {
                if (type == ApiAction.GET_CODE_BIND) {
                    // A null payload returns early, so the countdown does not start and no dialog
                    // appears.
                    if (data == null) {
                        return;
                    }
                    // The countdown starts before the status dialog is built, so it runs whichever
                    // message follows.
                    codeButton.startCountDown();
                    GetCodeBean bean = (GetCodeBean) data;
                    // 验证码发送成功
                    if (bean.onlyTimeApp == 0) {
                        CommonDialog dialog = CommonDialog.getInstance(getActivity());
                        dialog.setTitle(getString(R.string.get_code));
                        dialog.setCancelText("");
                        dialog.setConfirmText("知道了");
                        dialog.setMessage("发送成功," + bean.expire + "分钟内使用有效");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        CommonDialog dialog = CommonDialog.getInstance(getActivity());
                        dialog.setTitle(getString(R.string.get_code));
                        dialog.setCancelText("");
                        dialog.setConfirmText("知道了");
                        dialog.setMessage("最后一次发送验证码仍然有效,\n请在" + bean.onlyTimeApp + "后再获取");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (ApiAction.LOGOUT == type) {
                    LoginSessionUtils.logout();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // This also fires when the dialog dismisses itself in the conflict and confirm flows,
            // not only when the user cancels.
            listener.onCancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
    }

    protected void initImmersionBar() {
        // Below API 23 the bar styling is skipped entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int color;
        // Devices that support dark navigation icons get colorPrimary. All others get
        // colorStatusBlack, so the icons stay visible.
        if (ImmersionBar.isSupportNavigationIconDark()) {//系统是否支持导航栏深色图标
            color = com.renbeto.core.R.color.colorPrimary;
        } else {
            color = com.renbeto.core.R.color.colorStatusBlack;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color)
                .init();
    }

    public void showToast(String msg) {

        StringUtils.isNotEmpty(msg);
    }

    private void initListeners() {
        if (contentLayout != null) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //拦截事件传递
                }
            });
        }

        // The shade behind the card and the close icon share this listener, so both simply dismiss
        // the dialog, which in turn notifies onCancel.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFChangePhoneNumber.this.dismiss();
            }
        };
        shadeView.setOnClickListener(cancelListener);
        closeView.setOnClickListener(cancelListener);

        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before any check, so even a rejected tap closes it.
                DisplayUtils.hideSoftInputFromActivity(getActivity());
                if (ViewClickManager.isDoubleClick(codeButton)) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    return;
                }
                final String mobile = mobileEdit.getText().toString().trim();
                // Only numbers shorter than 11 characters are rejected here. For example,
                // "1380000000" (10 characters) fails, and a longer entry passes this check.
                if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
                    ToastFacade.showWithDuration(getString(R.string.mobile_invalidate), true);
                    return;
                }

                // The current number is read from preferences, with "" when nothing is stored. The
                // confirm handler reads it from the same file and key.
                final String oldMobile = (String) SpUtils.get(
                        "Trgf_sp_file",
                        getContext(),
                        "mobile",
                        ""
                );

                // The comparison is a suffix test. A stored 13800000000 rejects a typed
                // 13800000000, and it also rejects any longer entry that ends with it.
                if (StringUtils.endsWith(mobile, oldMobile)) {
                    ToastFacade.showWithDuration("您输入的手机号与原手机号一致，不可更改", true);
                    return;
                }

                DisplayUtils.hideSoftInputFromActivity(getActivity());
                // The server is asked whether the new number already exists before any code is
                // sent.
                ApiManager.getInstance().getGbMobile(mobile, oldMobile, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object result) {
                        onMobileChecked((GbMobileBean) result);
                    }

                    protected void onMobileChecked(GbMobileBean data) {
                        mobileBean = (GbMobileBean) data;
                        // When isExit is 1, the dialog closes and only the conflict notice
                        // appears, so no code is requested. Its buttons do nothing beyond closing
                        // it.
                        if (data != null && data.isExit == 1) {
                            DialogFChangePhoneNumber.this.dismiss();
                            DialogFragmentHelper.showCommonNewWithIcon(
                                    getActivity(),
                                    "修改冲突提醒",
                                    "您修改的手机号在示例商城已存在，仍需修改请联系客服",
                                    "",
                                    "我知道了",
                                    0,
                                    new DialogFragmentCommonNew.ButtonClickListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onConfirm() {

                                        }
                                    });

                        } else {
                            sendCode(mobile);
                        }


                    }

                    @Override
                    protected void onCallFail(int code, String failMessage) {
                        // A failed check does not block the flow: the code is still requested, and
                        // mobileBean keeps its previous value.
                        sendCode(mobile);
                    }
                });
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayUtils.hideSoftInputFromActivity(getActivity());
                final String mobile = mobileEdit.getText().toString().trim();
                final String code = codeEdit.getText().toString().trim();

                // These checks repeat the code-button rules, because confirm can be tapped without
                // ever requesting a code.
                if (TextUtils.isEmpty(mobile)) {
                    ToastFacade.showWithDuration(getString(R.string.mobile_invalidate), true);
                    return;
                }

                if (mobile.length() < 11) {
                    ToastFacade.showWithDuration(getString(R.string.mobile_invalidate), true);
                    return;
                }

                final String oldMobile = (String) SpUtils.get(
                        "Trgf_sp_file",
                        getContext(),
                        "mobile",
                        ""
                );

                // The same suffix test as for the code button, done before the captcha check, so
                // an unchanged number is reported even when the code field is empty.
                if (StringUtils.endsWith(mobile, oldMobile)) {
                    ToastFacade.showWithDuration("您输入的手机号与原手机号一致，不可更改", true);
                    return;
                }

                if (StringUtils.isEmpty(code)) {
                    ToastFacade.showWithDuration("请输入验证码", true);
                    return;
                }

                final Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("oldMobile", oldMobile);
                params.put("captcha", code);
                // The flag must match the one sent with the code request. sendCode picks "1" or
                // "2" from the same code type.
                params.put("flag", codeButton.getCodetype() == CodeButton.CodeType.CODE ? "1" : "2");
                params.put("isCheck", "1");

                // This branch depends on a number check having run. If none has, mobileBean is
                // null and the listener path is taken.
                if (mobileBean != null && mobileBean.oldIsExit == 1) {
                    //原手机号已存在，确认后直接提交修改并重新登录
                    DialogFChangePhoneNumber.this.dismiss();
                    DialogFragmentHelper.showCommonNew(
                            getActivity(),
                            getActivity().getString(R.string.string_gb_dialog_title_change),
                            getActivity().getString(R.string.string_gb_dialog_content_change),
                            getActivity().getString(R.string.string_gb_dialog_cancel_change),
                            getActivity().getString(R.string.string_gb_dialog_confirm_change),
                            "gbMemberMobile",
                            true,
                            false,
                            new DialogFragmentCommonNew.ButtonClickListener() {
                                @Override
                                public void onCancel() {
                                    DialogFChangePhoneNumber.this.dismiss();
                                }

                                @Override
                                public void onConfirm() {
                                    // The dialog itself submits the change here. The listener's
                                    // onSubmit is not called on this path.
                                    ApiManager.getInstance().submitRefund(params, new ApiCallback() {
                                        @Override
                                        protected void onCallSuccess(Object result) {
                                            ToastFacade.show("手机号更改成功");
                                            // The stored number is updated before logging out, so
                                            // later reads of the "mobile" key return the new
                                            // number.
                                            if (StringUtils.isNotEmpty(mobile)) {
                                                SpUtils.put(
                                                        "Trgf_sp_file", CoreApplication.getInstance(), "mobile", mobile);
                                            }
                                            // Logout goes through the presenter, and its LOGOUT
                                            // data ends in LoginSessionUtils.logout() in the
                                            // ResultView.
                                            presenter.logout();
                                        }

                                        @Override
                                        protected void onCallFail(int code, String failMessage) {
                                            // An empty server message falls back to the generic
                                            // service-error string.
                                            if (!StringUtils.isEmpty(failMessage)) {
                                                ToastFacade.showWithDuration(failMessage, true);
                                            } else {
                                                ToastFacade.showWithDuration(CoreApplication.getInstance().getString(R.string.string_service_error), true);
                                            }
                                        }
                                    });
                                }
                            }
                    );

                    return;
                } else {
                    // When no listener is set, confirm does nothing after validation, and the
                    // dialog stays open.
                    if (listener != null) {
                        listener.onSubmit(params, mobile);
                    }
                }
            }
        });
    }

    /**
     * "1" is sent for CodeType.CODE and "2" for any other type, the same rule as the flag
     * parameter in the confirm handler.
     */
    private void sendCode(String mobile) {
        if (codeButton.getCodetype() == CodeButton.CodeType.CODE) {
            presenter.getCodeBind(mobile, "1");
        } else {
            presenter.getCodeBind(mobile, "2");
        }
    }

    /**
     * Call this before showing the dialog, or dismissals and submits that happen earlier are not
     * reported.
     */
    public void setChangeListener(ChangeListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onSubmit receives the map with the keys mobile, oldMobile, captcha, flag and isCheck ("1"),
     * plus the trimmed new number. It runs only when the old-number branch is not taken. onCancel
     * runs on every dismiss.
     */
    public interface ChangeListener {
        void onSubmit(Map<String, String> params, String mobile);

        void onCancel();
    }
}
