/*
 * Shows a dialog with an optional title, small title, message, cancel button and close icon, plus
 * a confirm button whose text falls back to 确定. Callers fill the texts through setContent before
 * the fragment builds its view. onCreateView inflates the layout, and bindViews wires the clicks
 * and then copies the stored texts into the views once, so setContent calls made after that do not
 * reach the views already shown. Confirm reports onConfirm, while the cancel button and the close
 * icon both report onCancel, each after dismissing. The remaining overrides pass lifecycle events
 * to the analytics helper.
 */
package com.renbeto.core.ui.widget.dialogFragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 默认的操作，confirm区域就关闭弹窗
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * Texts start empty, so a dialog given no content hides the title, small title, message and
     * cancel views and shows only 确定 and the close icon.
     */
    private String title = "";
    private String smallTitle = "";
    private String message = "";
    private String cancelText = "";
    private String confirmText = "";
    private boolean showClose = true;

    private TextView titleView;
    private TextView smallTitleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView closeButton;


    /**
     * Optional callback; when it is null, a click only dismisses the dialog and notifies no one.
     */
    AlertDialogListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog_fragment_style theme; setStyle has to run in onCreate, before the
        // dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout's own drawing shows around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_fragment_alert_dialog, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.tv_title_set);
        smallTitleView = (TextView) rootView.findViewById(R.id.tv_small_title_set);
        messageView = (TextView) rootView.findViewById(R.id.tv_message_content_set);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel_click);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm_click);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_click);
        // Both setupClickListeners and updateViews use the fields found above, so all the lookups
        // must finish before either runs.
        setupClickListeners();
        updateViews();
    }


    private void updateViews() {
        // Each optional view is hidden when StringUtils.isEmpty returns true for its text and shows the text
        // otherwise.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(smallTitle)) {
            smallTitleView.setText(smallTitle);
        } else {
            smallTitleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        } else {
            // Unlike the other texts, an empty confirm text does not hide its button but falls
            // back to 确定.
            confirmButton.setText("确定");
        }

        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

    }

    private void setupClickListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs with the dialog already on
                // its way out.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The close icon and the cancel button share one outcome: dismiss, then onCancel.
        closeButton.setOnClickListener(new View.OnClickListener() {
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


    /**
     * Only stores the values; they reach the views when bindViews runs, so call this before the
     * dialog is shown. Null arguments count as empty for StringUtils.isEmpty and hide the matching
     * view.
     */
    public void setContent(String title, String smallTitle, String content, String leftBtnText, String rightBtnText, boolean showClose) {
        this.title = title;
        this.smallTitle = smallTitle;
        this.message = content;
        this.cancelText = leftBtnText;
        this.confirmText = rightBtnText;
        this.showClose = showClose;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(AlertDialogListener listener) {
        this.listener = listener;
    }

    public interface AlertDialogListener {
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
        // Forwards the hidden state to the analytics helper, as the annotated overrides below do
        // for resume, view creation and visibility hints.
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
