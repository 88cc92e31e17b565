/*
 * Shows a bottom sheet, half the screen tall, where the user picks a reason for a return. Each of
 * the two reason rows closes the sheet and then passes a fixed text, "质量原因" or "非质量原因", to the
 * ReasonListener if one is set. The confirm button, the close icon and any touch on the outer
 * layout only close the sheet, so a reason is reported only when a reason row is tapped.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.DisplayUtils;

/**
 * @Description: 退货申请:退货原因选中
 */
public class DialogFragmentReturnReason extends DialogFragment {

    /**
     * View references set in bindViews; they stay null until onCreateView runs.
     */
    private RelativeLayout rootTouchLayout;
    private ImageView closeIcon;
    private TextView reason1View;
    private TextView reason2View;
    private TextView confirmView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before the dialog is built for setStyle to apply.
        setStyle(STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, once the dialog exists: full width, docked to the bottom, and half the
        // screen height, so a 2340px screen gives a 1170px sheet.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtils.getScreenHeight() / 2;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Slide-in animation style for the bottom sheet, set before the window is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;

        View vRootView = inflater.inflate(R.layout.layout_fragment_dialog_return_reason, container, false);
        bindViews(vRootView);
        return vRootView;
    }

    /**
     * bindListeners needs all five views, so the lookups come first.
     */
    private void bindViews(View view) {
        rootTouchLayout = view.findViewById(R.id.rl_root_touch);
        closeIcon = view.findViewById(R.id.iv_close_click);
        confirmView = view.findViewById(R.id.tv_confirm_click);

        reason1View = view.findViewById(R.id.tv_reason_1_click);
        reason2View = view.findViewById(R.id.tv_reason_2_click);
        bindListeners();
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void initImmersionBar() {
        // Navigation bar styling runs only on API 23 and up. colorPrimary is used where dark
        // navigation icons are supported, otherwise colorStatusBlack.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navigationBarColor = com.renbeto.core.R.color.colorStatusBlack;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            navigationBarColor = com.renbeto.core.R.color.colorPrimary;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarColor)
                .init();
    }

    private void bindListeners() {
        // Any touch on the outer layout closes the sheet without sending a reason; returning false
        // leaves the event unconsumed.
        rootTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return false;
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        // Confirm only closes the sheet; the reason text is delivered by the reason rows
        // themselves.
        confirmView.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {

                dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        reason1View.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {

                // dismiss is called first, but the listener still runs in the same click and
                // receives the reason text.
                dismiss();
                if (listener != null) {
                    listener.onReasonChosen("质量原因");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        reason2View.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {

                dismiss();
                if (listener != null) {
                    listener.onReasonChosen("非质量原因");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Set by setListener; while it is null, the reason rows only close the sheet.
     */
    ReasonListener listener = null;

    public interface ReasonListener {
        void onReasonChosen(String reason);
    }

    public void setListener(ReasonListener listener) {
        this.listener = listener;
    }

    /**
     * Analytics hooks: each instrumented lifecycle method calls super and then reports the event
     * to SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
