/*
 * Shows a payment-result dialog with two choices: finish, or report a problem. onCreateView
 * inflates the layout and binds the click handlers, and onStart centers the window at screen width
 * minus 120 dp. Each choice dismisses the dialog and then calls the matching method on the
 * optional PayResultCallback.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

/**
 * desc   : 支付结果 弹窗
 */
public class DialogFragmentPayResult extends DialogFragment {

    /**
     * Both views are found in bindViews and only get click listeners here; their texts come from
     * the layout.
     */
    private TextView finishView;
    private TextView problemView;

    /**
     * Optional; the handlers read it when clicked and check it for null, so a missing listener
     * only skips the callback.
     */
    PayResultCallback listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置 dialogFragment 的样式
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除 dialogFragment 默认背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_fragment_dialog_pay_result, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Leaves 120 dp in total as side margin. Example: a 1080 px screen at density 3 gives 1080
        // - 360 = 720 px.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 120.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindViews(View root) {
        finishView = root.findViewById(R.id.tv_pay_finish_click);
        problemView = root.findViewById(R.id.tv_pay_problem_click);

        setClickListeners();
    }

    private void setClickListeners() {
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog closes whether or not a listener is set.
                dismiss();
                if (listener != null) {
                    listener.onFinish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        problemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onProblem();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Can be called before or after showing, because the click handlers read listener only at
     * click time.
     */
    public void setListener(PayResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Each lifecycle override below calls super first and then forwards to the Sensors Data helper
     * for analytics tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Each button press calls one of these: onFinish for the finish view and onProblem for the
     * problem view. Closing the dialog any other way calls neither.
     */
    public interface PayResultCallback {

        void onFinish();

        void onProblem();
    }
}
