/*
 * Shows a bottom-anchored dialog asking the user to enter the last six characters of their ID card
 * number through an on-screen keypad, then checks the entry with the server and reports the
 * outcome to the host. onCreateView inflates the layout, binds views, builds a 3-column keypad
 * grid whose SafeAuthProvider taps feed the CodeInputView, and wires listeners. When the input
 * view reports completion, verifyIdCard sends HashUtils.hash of the text with "SHA1" to
 * ApiManager.checkIdCard. The response decides between AuthCallback's passed, locked and expired
 * paths, or an inline retry message. The host activity must be a BaseMVPActivity, because its
 * header shade is shown during the request and hidden when it returns.
 */
package com.zenlavik.common.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckIdcardBean;
import com.zenlavik.common.model.bean.SafeAuthInputBean;
import com.zenlavik.common.provider.SafeAuthProvider;
import com.zenlavik.common.utils.HashUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.CodeInputView;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SafeAuthDialogFragment extends DialogFragment {

    /**
     * Kept so that a number set before the views exist is shown by bindViews; setIdCardNo after
     * creation updates the tips text directly.
     */
    private String idCardNo;
    /**
     * Host captured in onCreate and used for the grid layout manager, the SafeAuthProvider, string
     * lookups and the cast to BaseMVPActivity.
     */
    Activity activity;
    private ImageView backImg;
    private TextView tips;
    private CodeInputView codeInputView;
    private TextView codeErrorTxt;
    private BKRecyclerView gridRv;
    private FrameLayout touchLayout;
    /**
     * May be null; every outcome in verifyIdCard checks it before calling, and the dismiss for the
     * passed, locked and expired outcomes sits inside that same check.
     */
    private AuthCallback authCallback;

    /**
     * Outcomes of a verification: onAuthPassed when the server reports check 1, onAuthLocked with
     * the server's diffTime once failCount reaches 5, onAuthExpired when the request fails with
     * return code 70.
     */
    public interface AuthCallback{
        void onAuthPassed();
        void onAuthLocked(long diffTime);
        void onAuthExpired();
    }

    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    /**
     * Works in either order with view creation: if tips is not bound yet, only the field is stored
     * and bindViews applies the masked text later.
     */
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
        if(tips != null){
            String mask = TextMaskUtils.maskText(idCardNo);
            // The message is the masked number followed by a note that promotion fees are
            // offsetting the order amount and a request for the last 6 digits of the ID card;
            // bindViews builds the same text, so edit both together.
            tips.setText(mask+"您好，您正在使用推广费抵扣订单金额，为了保障您的交易账户安全，请输入您的身份证后6位");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // setStyle must run here, before the dialog is created, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.live_goods_dialog_fragment_style);
        // Keeps the system keyboard hidden on the host window, since characters come from the grid
        // keypad instead.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 弹框底部显示，高度为屏幕高度减去状态栏高度
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setDimAmount(0.3f);
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fills the screen except the status bar: for a 2400-pixel screen and an 80-pixel status
        // bar the dialog is 2320 pixels tall, anchored at the bottom with a 0.3 dim behind it.
        lp.height = DisplayUtils.getScreenHeight()- ImmersionBar.getStatusBarHeight(getActivity());
        window.setAttributes(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Reapplies the bar styling on every resume, then records the resume for analytics.
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void initImmersionBar() {
        // Below API 23 the navigation bar is left unstyled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Picks colorPrimary where ImmersionBar reports dark navigation icons are supported, else
        // colorStatusBlack.
        int colorId = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(colorId)
                .init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_safe_auth_dialog, container, false);
        // Order matters: setupGrid and setupListeners use the fields that bindViews assigns.
        bindViews(view);
        setupGrid();
        setupListeners();
        return view;
    }

    private void bindViews(View view) {
        backImg = view.findViewById(R.id.backImg);
        tips = view.findViewById(R.id.tips);
        codeInputView = view.findViewById(R.id.codeInputView);
        codeErrorTxt = view.findViewById(R.id.codeErrorTxt);
        gridRv = view.findViewById(R.id.gridRv);
        touchLayout = view.findViewById(R.id.touchLayout);

        // Applies a number given through setIdCardNo before the view existed; an empty or null one
        // leaves the layout's default tips text.
        if (!TextUtils.isEmpty(idCardNo)) {
            String mask = TextMaskUtils.maskText(idCardNo);
            tips.setText(mask + "您好，您正在使用推广费抵扣订单金额，为了保障您的交易账户安全，请输入您的身份证后6位");
        }
    }

    private void setupGrid() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridRv.setLayoutManager(gridLayoutManager);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();

        SafeAuthProvider safeAuthProvider = new SafeAuthProvider(activity);
        safeAuthProvider.setListener(new SafeAuthProvider.OnInputActionListener() {
            @Override
            public void onTextClick(String text) {
                // Keypad taps go straight into the input view; the SafeAuthProvider only reports
                // which text or delete was tapped.
                codeInputView.setChildText(text);
            }

            @Override
            public void onDeleteClick() {
                codeInputView.deleteLast();
            }
        });
        adapter.setDefaultProvider(safeAuthProvider);
        gridRv.setAdapter(adapter);
        gridRv.setLoadingMoreEnabled(false);
        gridRv.setPullRefreshEnabled(false);
        List<SafeAuthInputBean> data = new ArrayList<>();

        // Builds digits 1 to 9 in order; the flag is false when i is divisible by 3, so 3, 6 and
        // 9, which fall in the right-hand column of the 3-wide grid, get false and the rest true.
        for (int i = 1; i < 10; i++) {
            SafeAuthInputBean bean = new SafeAuthInputBean("" + i, i % 3 == 0 ? false : true);
            data.add(bean);
        }
        // The bottom row is X, 0 and a blank cell flagged false, making 12 cells in 4 rows with
        // the blank again in the right-hand column.
        SafeAuthInputBean x = new SafeAuthInputBean("X", true);
        SafeAuthInputBean zero = new SafeAuthInputBean("0", true);
        SafeAuthInputBean nil = new SafeAuthInputBean("", false);
        data.add(x);
        data.add(zero);
        data.add(nil);
        adapter.replaceItems(data);
    }

    private void setupListeners() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Taps on touchLayout close the dialog the same way as the back image, without any
        // verification.
        touchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        codeInputView.setOnInputListener(new CodeInputView.OnInputListener() {
            @Override
            public void onInput(int index, char ch, String text) {

            }

            @Override
            public void onDelete(String text) {

            }

            @Override
            public void onComplete(String text) {
                ((BaseMVPActivity)activity).getHeader().shadeView.setVisibility(View.VISIBLE);
                verifyIdCard(text);
            }
        });
    }

    private void verifyIdCard(String text) {
        // The entered text goes to the server only as HashUtils.hash(text, "SHA1"), not as typed.
        String toCheckStr =  HashUtils.hash(text,"SHA1");
        ApiManager.getInstance().checkIdCard(toCheckStr, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                ((BaseMVPActivity)activity).getHeader().shadeView.setVisibility(View.GONE);
                // A null response shows the generic service-error toast and leaves the input and
                // the dialog as they are.
                if (response != null) {
                    CheckIdcardBean bean = (CheckIdcardBean) response;
                    if (bean.check == 1) {
                        if (authCallback != null) {
                            authCallback.onAuthPassed();
                            dismiss();
                        }
                    } else {
                        // Five or more failures lock the check: with failCount 5, onAuthLocked
                        // receives the server's diffTime and the dialog closes.
                        if(bean.failCount>=5){
                            if (authCallback != null) {
                                authCallback.onAuthLocked(bean.diffTime);
                                dismiss();
                            }
                        }else{
                            codeInputView.clearAllChildren();
                            codeErrorTxt.setVisibility(View.VISIBLE);
                            // Shows attempts left as 5 minus failCount, so after failCount 3 the
                            // message offers 2 more tries; the input was cleared just before so
                            // the user can retype.
                            codeErrorTxt.setText("输入错误！你还可以输入"+(5-bean.failCount)+"次");
                        }
                    }
                } else {
                    ToastFacade.showWithDuration(activity.getString(R.string.string_service_error),true);
                }
            }

            @Override
            protected void onCallFail(int returnCode, String strMsg) {
                ((BaseMVPActivity)activity).getHeader().shadeView.setVisibility(View.GONE);
                // Any failed request clears the entry so the user starts over.
                codeInputView.clearAllChildren();
                // A message that fails the StringUtils.isEmpty check, or that reads "null" in any letter case,
                // is replaced by the generic service-error string.
                if (StringUtils.isEmpty(strMsg) || "null".equalsIgnoreCase(strMsg)) {
                    ToastFacade.showWithDuration(activity.getString(R.string.string_service_error),true);
                } else {
                    ToastFacade.showWithDuration(strMsg,true);
                }
                // Return code 70 additionally routes to onAuthExpired and closes the dialog, after
                // the toast has shown.
                if(returnCode == 70){
                    if (authCallback != null) {
                        authCallback.onAuthExpired();
                        dismiss();
                    }
                }

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards visibility changes to Sensors analytics after the framework handles them;
        // onViewCreated and setUserVisibleHint below forward their events the same way.
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
