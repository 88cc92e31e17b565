/*
 * Shows a shorter protocol dialog with cancel and confirm buttons and an optional protocol row,
 * reporting taps to a ProtocolNewListener. As in DialogFragmentProtocol, setData only stores
 * values, and bindData copies them into the views once during onCreateView, so setData must come
 * before the view is created. onStart centres the window, sets its width to the screen width less
 * 60dp and lets its height wrap the content. Clicks and lifecycle callbacks are also passed to the
 * analytics auto-track helper.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import org.apache.commons.lang3.StringUtils;

public class DialogFragmentProtocolNew extends DialogFragment {

    private TextView titleView;

    private TextView cancelView;

    private TextView confirmView;

    private RelativeLayout rootLayout;
    private TextView authView;

    /**
     * These defaults hide cancel and label confirm "确定" when setData is never called. A null
     * passed in later behaves the same way.
     */
    private String cancelText = "", confirmText = "";
    /**
     * 未使用标识
     */
    private boolean unusedFlag = true, showRootLayout = false;

    /**
     * This is read at click time, so a listener set after the dialog is shown still receives taps.
     */
    ProtocolNewListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_fragment_dialog_protocol_new, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //此处为设置dialog框体大小属性
        Window window = getDialog().getWindow();

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics windowMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(windowMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 60.0F);
        // Unlike the fixed 400dp of DialogFragmentProtocol, the height follows the layout, so
        // hiding the protocol row shrinks the dialog.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_protocol_title_set);
        cancelView = view.findViewById(R.id.tv_cancel_click);
        confirmView = view.findViewById(R.id.tv_confirm_click);
        rootLayout = view.findViewById(R.id.rl_protocol_root_set);
        authView = view.findViewById(R.id.tv_auth_click);

        setClickListeners();
        bindData();
    }

    private void setClickListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    // 确定
                    listener.onConfirmClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    // 取消
                    listener.onCancelClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The protocol row and the auth view share this one handler. Both dismiss and report
        // onProtocolClick, because the listener interface has no separate auth callback.
        View.OnClickListener rootLayoutListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onProtocolClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        rootLayout.setOnClickListener(rootLayoutListener);
        authView.setOnClickListener(rootLayoutListener);
    }

    private void bindData() {
        // The cancel view is hidden when StringUtils.isEmpty holds for its text. The confirm view falls back to
        // "确定".
        if (!StringUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        } else {
            confirmView.setText("确定");
        }
        // bindData does not change the auth view's visibility, so it keeps whatever the layout
        // declares, independent of showRootLayout.
        if (showRootLayout) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据
     */
    public void setData(String cancelText, String confirmText, boolean showRootLayout) {
        // These values are only stored and are read by bindData when the view is created. Calling
        // this after the dialog is shown has no visible effect until the view is recreated.
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.showRootLayout = showRootLayout;
    }

    public void setListener(ProtocolNewListener listener) {
        this.listener = listener;
    }

    /**
     * onCancelClick and onConfirmClick match the two buttons. onProtocolClick is fired from both
     * the protocol row and the auth view, and all three run after dismiss has been requested.
     */
    public interface ProtocolNewListener {
        /**
         * 取消
         */
        void onCancelClick();
        /**
         * 确定
         */
        void onConfirmClick();

        void onProtocolClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * These overrides pass lifecycle and visibility changes to the analytics auto-track helper
     * after the superclass call, matching DialogFragmentProtocol.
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
}
