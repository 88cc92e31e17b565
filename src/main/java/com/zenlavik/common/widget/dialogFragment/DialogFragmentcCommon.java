/*
 * Shows a centered general-purpose alert with an optional title, optional scrollable content, and
 * either one or two buttons. The caller sets the texts through setDialogData, and optionally sets
 * the listener, the content color and the tracking flag, before showing it. refreshViews then
 * chooses the layout once while the view is created. In the two-button layout, confirm and cancel
 * each dismiss the dialog and then call the listener. The single button calls onConfirm without
 * dismissing. setContent and setContentColor also work after the view exists.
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
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc   : 常用弹窗
 * </pre>
 */

public class DialogFragmentcCommon extends DialogFragment {

    private String titleValue = "";
    private String contentValue = "";
    /**
     * Zero means "keep the layout's text color", so a fully transparent color (0) cannot be chosen
     * here.
     */
    private int contentColor = 0;
    private String cancelLabel = "";
    private String confirmLabel = "";
    /**
     * When true, each button click also calls ViewTrackHelper.trackViewClick on that button.
     */
    private boolean copyOnClick = false;

    private TextView titleText;
    private TextView contentText;

    private LinearLayout buttonRootLayout;
    private TextView cancelText;
    private TextView confirmText;
    private View buttonDividerLine;

    private TextView singleButtonText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = inflater.inflate(R.layout.layout_fragment_dialog_common, container, false);
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // Width is the screen width minus 100 dp; for example, 1080 px at density 3 gives 1080
        // minus 300, which is 780 px.
        windowParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(getContext(), 100.0F);
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_protocol_title_set);
        contentText = (TextView) view.findViewById(R.id.tv_protocol_content_set);

        buttonRootLayout = view.findViewById(R.id.ll_double_button_root_set);
        cancelText = view.findViewById(R.id.tv_cancel_click);
        confirmText = view.findViewById(R.id.tv_confirm_click);
        buttonDividerLine = view.findViewById(R.id.view_line_set);

        singleButtonText = view.findViewById(R.id.tv_single_button_click);

        // This lets long content scroll inside the TextView instead of stretching the dialog.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        bindClicks();
        // Clicks are bound before the views are filled, and both steps run once for each created
        // view.
        refreshViews();
    }

    private void bindClicks() {
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so onConfirm sees it already
                // closing.
                DialogFragmentcCommon.this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                if (copyOnClick)
                    ViewTrackHelper.trackViewClick(confirmText);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        singleButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // This button does not dismiss the dialog, so the dialog stays open after
                // onConfirm unless the listener closes it.
                if (listener != null) {
                    listener.onConfirm();
                }
                if (copyOnClick)
                    ViewTrackHelper.trackViewClick(singleButtonText);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Cancel also dismisses first and then calls onCancel.
                DialogFragmentcCommon.this.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                if (copyOnClick)
                    ViewTrackHelper.trackViewClick(cancelText);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void refreshViews() {
        // Unlike the content, the title is explicitly made visible again when it is non-empty.
        if (!StringUtils.isEmpty(titleValue)) {
            titleText.setText(titleValue);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(contentValue)) {
            contentText.setText(contentValue);
        } else {
            contentText.setVisibility(View.GONE);
        }
        // A color set through setContentColor before the view existed is applied here.
        if (contentColor != 0) {
            contentText.setTextColor(contentColor);
        }

        // The double-button row shows only when both labels are non-empty. For example, cancel ""
        // with confirm "OK" shows a single "OK" button, and both empty shows a single "确定" button.
        if (StringUtils.isEmpty(cancelLabel) || StringUtils.isEmpty(confirmLabel)) {
            buttonRootLayout.setVisibility(View.GONE);
            singleButtonText.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(confirmLabel)) {
                singleButtonText.setText(confirmLabel);
            } else {
                singleButtonText.setText("确定");
            }
        } else {
            buttonRootLayout.setVisibility(View.VISIBLE);
            singleButtonText.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(cancelLabel)) {
                cancelText.setText(cancelLabel);
            } else {
                cancelText.setVisibility(View.GONE);
                buttonDividerLine.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(confirmLabel)) {
                confirmText.setText(confirmLabel);
            } else {
                confirmText.setText("确定");
            }
        }
    }

    /**
     * Call this before showing the dialog, because the labels and title are read only in
     * refreshViews; the content color and the tracking flag are left unchanged.
     */
    public void setDialogData(String title, String content, String cancel, String confirm) {
        this.titleValue = title;
        this.contentValue = content;
        this.cancelLabel = cancel;
        this.confirmLabel = confirm;
    }

    public void setCopyOnClick(boolean copyClick) {
        this.copyOnClick = copyClick;
    }

    /**
     * Works both before and after view creation: before, the color is stored for refreshViews;
     * after, it is also applied at once.
     */
    public void setContentColor(int color) {
        this.contentColor = color;
        if (contentText == null)
            return;
        contentText.setTextColor(color);
    }

    /**
     * Updates the stored content and, if the view exists, the TextView itself; empty content hides
     * that view.
     */
    public void setContent(String content) {
        this.contentValue = content;
        if (contentText == null) {
            return;
        }
        if (!StringUtils.isEmpty(contentValue)) {
            contentText.setText(contentValue);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    public void setListener(CommonDialogListener listener) {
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

    CommonDialogListener listener = null;

    /**
     * onConfirm is fired by both the two-button confirm and the single button; onCancel is fired
     * only in the two-button layout.
     */
    public interface CommonDialogListener {
        void onConfirm();

        void onCancel();
    }
}
