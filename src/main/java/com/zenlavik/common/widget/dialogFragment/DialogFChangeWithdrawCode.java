/*
 * Shows a centered, fixed-size dialog where the user requests an SMS code for the stored mobile
 * number and passes the typed code to a CodeSubmitListener. initViews registers a local broadcast
 * receiver, reads the mobile, and wires the text watcher and click handlers; the receiver stays
 * registered until onDestroy. Selection state works as an enabled flag: get-code acts only while
 * selected and is deselected after a successful send, and confirm submits only while selected. A
 * refresh_warm_text broadcast clears the input, deselects confirm and can show an error under the
 * field.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.utils.TextMaskUtils;
import com.renbeto.core.ui.widget.CodeButtonNew;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

public class DialogFChangeWithdrawCode extends DialogFragment {

    private RelativeLayout contentLayout;
    private LinearLayout closeLayout;
    private EditText codeInput;
    private CodeButtonNew getCodeButton;
    private TextView tipText;
    private TextView warmText;
    private TextView confirmButton;
    private View shadeView;

    /**
     * Read from shared preferences in initViews with an empty-string default; it is masked into
     * the tip text and sent to the code API.
     */
    private String mobile;

    /**
     * Listens between initViews, which registers it, and onDestroy, which unregisters it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The branch is chosen only when the hash matches and equals() also confirms the exact
            // refresh_warm_text action, so a hash collision can't select it; any other action
            // gives 65535 and is ignored.
            char c = action.hashCode() == -1792856509 && action.equals("refresh_warm_text") ? (char) 0 : (char) 65535;
            if (c == 0 && warmText != null) {
                confirmButton.setSelected(false);
                // The input is cleared before the warning is shown because setText fires the
                // watcher's beforeTextChanged, which hides warmText. In the reverse order the new
                // error would be hidden at once. The empty text also leaves confirm deselected.
                codeInput.setText("");
                String error = intent.getStringExtra("ERROR_MESSAGE");
                // The warning is shown only when StringUtils.isNotEmpty accepts the extra; otherwise it stays
                // hidden.
                if (StringUtils.isNotEmpty(error)) {
                    warmText.setText(error);
                    warmText.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is built, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_withdraw_code, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is the screen width minus 80dp and height a fixed 330dp. For example, on a 1080 px
        // screen where dip2px(80) returns 240, the window is 840 px wide.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dip2px(80.0f);
        params.height = DensityUtils.dip2px(330.0f);
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews, since the receiver touches this fragment's
        // views.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private void initViews(View view) {
        IntentFilter intentFilter = new IntentFilter("refresh_warm_text");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, intentFilter);

        contentLayout = view.findViewById(R.id.rl_content);
        closeLayout = view.findViewById(R.id.ll_top_close_click);
        shadeView = view.findViewById(R.id.view_shade_click);
        codeInput = view.findViewById(R.id.new_code);
        getCodeButton = view.findViewById(R.id.get_code_btn);
        tipText = view.findViewById(R.id.tv_text_set);
        warmText = view.findViewById(R.id.tv_warm_set);
        confirmButton = view.findViewById(R.id.new_confirm);

        // Get-code starts enabled and confirm disabled.
        getCodeButton.setSelected(true);
        confirmButton.setSelected(false);
        mobile = (String) SpUtils.get("Trgf_sp_file", getContext(), "mobile", "");
        tipText.setText("为了账户安全，请输入您绑定手机" + TextMaskUtils.maskPhoneNumber(mobile) + "的验证码");
        addInputWatcher();
        bindClickListeners();
    }

    private void addInputWatcher() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the warning, so a stale server error disappears once the user
                // retypes. INVISIBLE keeps the space, so the layout does not shift.
                warmText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only ever selects confirm; clearing the field does not deselect it. Only
                // the refresh broadcast resets it.
                if (StringUtils.isNotEmpty(s.toString().trim())) {
                    confirmButton.setSelected(true);
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports every dismissal to the listener, whether it comes through dismiss() or from the
        // system.
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupImmersionBar();
    }

    protected void setupImmersionBar() {
        // Navigation bar styling applies only from API 23 up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        int color = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color)
                .init();
    }

    private void bindClickListeners() {
        // An empty click listener makes the content area consume taps, so they don't reach views
        // beneath it.
        if (contentLayout != null) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        closeLayout.setOnClickListener(closeClickListener);

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful send the button is deselected, so it ignores clicks while its
                // countdown runs.
                if (getCodeButton.isSelected()) {
                    DisplayUtils.hideSoftInputFromActivity(getActivity());
                    // Rapid repeat taps get a toast, and no request is sent.
                    if (ViewClickManager.isDoubleClick(getCodeButton)) {
                        ToastFacade.show(getString(R.string.operation_too_fast_string));
                        return;
                    }
                    DisplayUtils.hideSoftInputFromActivity(getActivity());
                    sendVerifyCode(mobile);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.hideSoftInputFromActivity(getActivity());
                if (confirmButton.isSelected()) {
                    String code = codeInput.getText().toString().trim();
                    LogUtils2.logError("onClicketertrertet");
                    // The trimmed code is checked with StringUtils.isEmpty; in that case a prompt toast is shown
                    // and nothing is submitted.
                    if (StringUtils.isEmpty(code)) {
                        ToastFacade.showWithDuration("请输入验证码", true);
                        return;
                    }
                    // The trimmed code goes to the listener. This dialog neither verifies the code
                    // nor dismisses itself.
                    if (listener != null) {
                        listener.onCodeSubmit(code);
                    }
                }
            }
        });
    }

    private void sendVerifyCode(String mobile) {
        // Resolved before the asynchronous request, so the failure callback does not need the
        // fragment's resources later.
        final String serviceError = getString(R.string.string_service_error);
        ApiManager.getInstance().sendRegisterCode(mobile, "1", new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                handleCodeResult((GetCodeBean) result);
            }

            protected void handleCodeResult(GetCodeBean bean) {
                // A null result returns before the countdown starts, so the button stays selected
                // and can be tapped again.
                if (bean == null) return;
                getCodeButton.startCountdown();
                getCodeButton.setSelected(false);
                // An onlyTimeApp of 0 gives the sent toast with expire minutes. Any other value is
                // shown as the wait before another code can be requested.
                if (bean.onlyTimeApp == 0) {
                    ToastFacade.show("发送成功," + bean.expire + "分钟内使用有效");
                } else {
                    ToastFacade.show("最后一次发送验证码仍然有效,请在" + bean.onlyTimeApp + "后再获取");
                }
            }

            @Override
            protected void onCallFail(int code, String message) {
                // Falls back to the generic service error text when StringUtils.isEmpty holds for the server
                // message.
                if (StringUtils.isEmpty(message)) {
                    ToastFacade.showWithDuration(serviceError, true);
                } else {
                    ToastFacade.showWithDuration(message, true);
                }
            }
        });
    }

    /**
     * Package-visible and null until setListener is called; every callback site checks it for
     * null.
     */
    CodeSubmitListener listener = null;

    public void setListener(CodeSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onDismissHook() {
    }

    public interface CodeSubmitListener {
        void onDismissed();

        void onCodeSubmit(String code);
    }
}
