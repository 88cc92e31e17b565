/*
 * Shows a centered dialog with an optional title, scrollable content, and either two buttons or
 * one. setContent and setConfirmColor store values before the view exists. onCreateView inflates
 * the layout, and bindViews finds the views, wires the clicks and applies the stored values once.
 * onStart then resizes the window each time the fragment starts. Confirm and the single button
 * both report onConfirm and cancel reports onCancel, each after dismissing the dialog.
 */
package com.renbeto.core.ui.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.R;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

public class DialogFragmentCore extends DialogFragment {

    private String title = "";
    private String content = "";
    /**
     * A color value passed straight to setTextColor; 0 keeps the layout's own color.
     */
    private int contentColor = 0;

    private String cancelText = "";
    private String confirmText = "";
    /**
     * A color resource id resolved through ColorUtil.getColorRes; 0 selects core_text_color_11.
     */
    private int confirmColor = 0;

    private TextView protocolTitleView;
    private TextView protocolContentView;
    private LinearLayout buttonRoot;
    private TextView cancelButton;
    private TextView confirmButton;
    private View dividerView;
    private TextView singleButton;

    /**
     * 回调
     */
    CoreDialogListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog theme in onCreate, before the dialog is built, which setStyle requires.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background as soon as the view is built; onStart repeats this along
        // with the size settings.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_fragment_dialog_core, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the dialog window exists, so the size set here is reapplied
        // whenever the fragment restarts.
        Window window=getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params=window.getAttributes();
        // Centered, with a width of the screen width minus dp2px(getContext(), 120). If
        // getScreenWidth returns 1080 and dp2px returns 360, the window is 720 px wide, leaving
        // 180 px on each side. The height wraps the content.
        params.gravity= Gravity.CENTER;
        // 跟屏幕挨很近的自定义dialog宽度设置
        params.width= DisplayUtils.getScreenWidth()-DensityUtils.dp2px(getContext(),120.0F);
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindViews(View rootView) {
        protocolTitleView = (TextView) rootView.findViewById(R.id.tv_protocol_title_set);
        protocolContentView = (TextView) rootView.findViewById(R.id.tv_protocol_content_set);
        buttonRoot = (LinearLayout) rootView.findViewById(R.id.ll_double_button_root_set);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel_click);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm_click);
        dividerView = rootView.findViewById(R.id.view_line_set);
        singleButton = (TextView) rootView.findViewById(R.id.tv_single_button_click);

        // Lets the content TextView scroll its text when the text is taller than the view.
        protocolContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        setupClickListeners();
        updateViews();
    }

    private void setupClickListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses before calling back; the single button below does the same, so a
                // one-button dialog also reports onConfirm.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only the cancel button reports onCancel.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void updateViews() {
        if (!StringUtils.isEmpty(title)) {
            protocolTitleView.setText(title);
        } else {
            protocolTitleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(content)) {
            protocolContentView.setText(content);
        }else{
            protocolContentView.setVisibility(View.GONE);
        }

        if(contentColor!=0){
            protocolContentView.setTextColor(contentColor);
        }

        if(confirmColor!=0){
            // confirmColor is a resource id, so it goes through ColorUtil.getColorRes; when no
            // color is set, the default resource is used.
            confirmButton.setTextColor(ColorUtil.getColorRes(confirmColor));
        }else{
            confirmButton.setTextColor(ColorUtil.getColorRes(R.color.core_text_color_11));
        }

        // If StringUtils.isEmpty is true for either text, the pair is replaced by one button that shows
        // confirmText or "确定". So a dialog with cancel text only still gets a single button that
        // reports onConfirm.
        if (StringUtils.isEmpty(cancelText) || StringUtils.isEmpty(confirmText)) {
            buttonRoot.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(confirmText)) {
                singleButton.setText(confirmText);
            } else {
                singleButton.setText("确定");
            }
        }else {
            buttonRoot.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }else{
                cancelButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            } else {
                confirmButton.setText("确定");
            }
        }

    }


    /**
     * Stores the texts for bindViews to apply, so calls made after the view exists do not update
     * it. An empty cancel or confirm text switches the dialog to its single-button layout.
     */
    public void setContent(String title, String content, String cancelText, String confirmText) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    /**
     * Takes a color resource id, not a color value, since updateViews resolves it with
     * ColorUtil.getColorRes.
     */
    public void setConfirmColor(int confirmColor){
        this.confirmColor=confirmColor;
    }

    public void setListener(CoreDialogListener listener) {
        this.listener = listener;
    }

    public interface CoreDialogListener {
        void onCancel();// 取消
        void onConfirm();// 确定
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden state to the analytics helper; the annotated overrides below report
        // resume, view creation and visibility hints the same way.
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
