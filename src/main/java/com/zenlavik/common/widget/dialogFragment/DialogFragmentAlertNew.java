/*
 * Shows a confirm/cancel alert with a title, content text, two buttons and a close icon.
 * initParams has to run before the view is created, because bindData applies the strings once
 * during initView. An empty string hides its view, except for the confirm button, which falls back
 * to default text. Confirm and cancel dismiss the dialog and then notify the AlertActionCallback,
 * while the close icon dismisses without notifying it.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * alert
 */
public class DialogFragmentAlertNew extends DialogFragment {

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 关闭弹窗
     */
    private ImageView closeImageView;

    /**
     * 协议内容
     */
    private TextView contentView;

    /**
     * 取消
     */
    private TextView cancelView;

    /**
     * 确定
     */
    private TextView confirmView;

    /**
     * 标题
     */
    private String title = "";

    /**
     * 协议内容
     */
    private String content = "";

    /**
     * 取消按钮文本
     */
    private String cancelText = "";

    /**
     * 确定按钮文本
     */
    private String confirmText = "";

    /**
     * 点击事件监听
     */
    AlertActionCallback listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the Dialog is created, so the theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the theme's window background so only the layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = inflater.inflate(R.layout.layout_fragment_dialog_alert_new, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.gravity = Gravity.CENTER;
        // Leaves 60dp of screen width unused, for example 1080 - 60*3 = 900px at density 3. The
        // height follows the content.
        layoutParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dipToPxWithContext(getContext(), 60);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化视图
     *
     * @param contentView
     */
    private void initView(View contentView) {

        titleView = contentView.findViewById(R.id.tv_protocol_title_set);
        closeImageView = contentView.findViewById(R.id.iv_close_click);
        // The field contentView is the content TextView, and the parameter of the same name is the
        // inflated root, so this. is required here.
        this.contentView = contentView.findViewById(R.id.tv_protocol_content_set);
        cancelView = contentView.findViewById(R.id.tv_cancel_click);
        confirmView = contentView.findViewById(R.id.tv_confirm_click);

        initListener();

        bindData();

    }

    /**
     * 事件监听
     */
    private void initListener() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and a null listener is
                // skipped.
                DialogFragmentAlertNew.this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DialogFragmentAlertNew.this.dismiss();
                if (listener != null) {
                    // Cancel mirrors confirm but calls onCancel.
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The close icon only dismisses, so neither onConfirm nor onCancel runs for it.
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DialogFragmentAlertNew.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 设置数据
     */
    private void bindData() {
        // isEmpty treats null and "" the same way. Fields left at their "" defaults, or set to
        // null through initParams, hide their views.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        } else {
            // An empty or null confirmText still shows a visible button with the default label.
            confirmView.setText("确定");
        }
    }


    /**
     * Stores the values as given, null included, and bindData decides later what is shown or
     * hidden.
     */
    public void initParams(String title, String content, String cancelText, String confirmText) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }


    /**
     * Replaces any previous listener, and a null value stops the button callbacks.
     */
    public void setActionListener(AlertActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * onConfirm and onCancel each run after the dialog has been dismissed, from the confirm and
     * cancel buttons respectively.
     */
    public interface AlertActionCallback {
        /**
         * 确定
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();


    }

}
