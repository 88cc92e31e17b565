/*
 * Shows a centered dialog with an optional title, a scrollable message, and either a
 * cancel-and-confirm pair or one single button. Callers set the texts, confirm color, tracking
 * flag and listener, then show it. onCreateView inflates the layout, and bindViews reads those
 * fields once through updateViews, so setter calls made after the view exists do not change what
 * is shown. Each button click dismisses the dialog, then calls the listener, then records the
 * click for analytics. onStart re-centers the window and sets its width every time the dialog
 * starts.
 */
package com.zenlavik.common.widget.dialogFragment;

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
import com.zenlavik.common.R;
import com.zenlavik.common.util.ViewTrackHelper;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

public class DialogFragmentCommonNew extends DialogFragment {

    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonRoot;
    private TextView cancelButton;
    private TextView confirmButton;
    private View dividerView;
    private TextView singleButton;

    /**
     * With these empty defaults and no setTexts call, the dialog has no title or message and one
     * button with the fixed default label.
     */
    private String title = "";
    private String content = "";
    /**
     * Holds a color value applied directly with setTextColor; 0 keeps the layout's color.
     */
    private int contentColor = 0;
    private String cancelText = "";
    private String confirmText = "";
    /**
     * Holds a color resource id that is resolved through ColorUtil.getColorRes; 0 selects
     * text_color_10 instead.
     */
    private int confirmColor = 0;
    /**
     * When true, each button click is also reported through ViewTrackHelper.trackViewClick, on top
     * of the Sensors click event.
     */
    private boolean copyEnabled = false;
    /**
     * The listener is read at click time, so it may be set before or after showing; when it is
     * null, clicks only dismiss and track.
     */
    ButtonClickListener listener = null;

    /**
     * setStyle is called here because DialogFragment reads the style when it builds the dialog,
     * which happens after onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用style样式文件
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        View view = inflater.inflate(R.layout.layout_fragment_dialog_common_new, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is made transparent here as well as in onCreateView; its layout parameters
        // are then copied, edited and written back.
        Window mWindow = getDialog().getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = mWindow.getAttributes();
        //改变属性
        params.gravity = Gravity.CENTER;
        // Screen width less 120dp leaves 60dp on each side once centered. For a 1080px screen at
        // density 3, 120dp is 360px, giving a width of 720px.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 120.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Editing the LayoutParams object alone does not resize the window; setAttributes applies
        // the changes.
        mWindow.setAttributes(params);
    }

    private void bindViews(View view){
        titleView = view.findViewById(R.id.tv_protocol_title_set);
        contentView = view.findViewById(R.id.tv_protocol_content_set);
        buttonRoot = view.findViewById(R.id.ll_double_button_root_set);
        cancelButton = view.findViewById(R.id.tv_cancel_click);
        confirmButton = view.findViewById(R.id.tv_confirm_click);
        dividerView = view.findViewById(R.id.view_line_set);
        singleButton = view.findViewById(R.id.tv_single_button_click);
        //开启内容view滚动
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Listeners are attached before updateViews runs, and both need every view found above to
        // be present in the layout.
        setupClickListeners();
        updateViews();
    }

    private void setupClickListeners() {
        // dismiss runs before the listener, so a listener that opens another dialog does so after
        // this one has started closing.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
            if (copyEnabled) {
                ViewTrackHelper.trackViewClick(confirmButton);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        singleButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
            if (copyEnabled) {
                ViewTrackHelper.trackViewClick(singleButton);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel works like confirm but calls onCancel. Only these three button handlers call the
        // listener in this class.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
            if (copyEnabled) {
                ViewTrackHelper.trackViewClick(cancelButton);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void updateViews() {
        // When StringUtils.isEmpty is true for the title or the content, that view is hidden instead of filled.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }else {
            titleView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(content)) {
            contentView.setText(content);
        }else {
            contentView.setVisibility(View.GONE);
        }
        // Unlike confirmColor, contentColor goes straight to setTextColor as a color value, not as
        // a resource.
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        if (confirmColor != 0) {
            // getColorRes receives a resource id, so setConfirmColor expects an R.color id rather
            // than a packed color value.
            confirmButton.setTextColor(ColorUtil.getColorRes(confirmColor));
        }else{
            //默认颜色
            confirmButton.setTextColor(ColorUtil.getColorRes(R.color.text_color_10));
        }
        // The two-button row shows only when StringUtils.isEmpty is false for both cancelText and confirmText.
        // Otherwise only singleButton shows, labelled with confirmText or the fixed default, and
        // cancelText is not shown.
        if (!StringUtils.isEmpty(cancelText) && !StringUtils.isEmpty(confirmText)) {
            // For example, setTexts("T", "M", "No", "Yes") reaches this branch and shows No and
            // Yes. Passing "" or null as the cancel text goes to the single-button branch instead.
            buttonRoot.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }else {
                cancelButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            }else {
                // This fixed default label is used when StringUtils.isEmpty is true for confirmText.
                confirmButton.setText("\u786e\u5b9a");
            }
        } else {
            // Here the single button stands in for confirm. Its click also calls onConfirm, so the
            // listener cannot tell which confirm view was pressed.
            buttonRoot.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(confirmText)) {
                singleButton.setText(confirmText);
            }else {
                singleButton.setText("\u786e\u5b9a");
            }
        }
    }

    /**
     * Call this before showing. Values for which StringUtils.isEmpty is true switch on the fallbacks in
     * updateViews.
     */
    public void setTexts(String title, String msg, String cancelText, String confirmText) {
        // No values are checked here. null and "" behave the same, because StringUtils.isEmpty
        // treats both as empty.
        this.title = title;
        this.content = msg;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public void setConfirmColor(int color) {
        this.confirmColor = color;
    }

    public void setCopyEnabled(boolean isCopyClickEnabled) {
        this.copyEnabled = isCopyClickEnabled;
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm serves both the confirm button and the single button; onCancel serves only the
     * cancel button.
     */
    public interface ButtonClickListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This override and the three below call the superclass first and then forward the same
        // event to the Sensors auto-track helper.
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
