/*
 * Shows a prompt with an optional title, content and cancel button plus a confirm button that is
 * always shown, and reports which button closed it through DestroyDialogCallback. The four strings
 * flow from setTexts into fields, out to the views in fillTexts when the view is built, and
 * through the saved-state bundle when the dialog is recreated.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Two-button prompt. Call setTexts and setListener before showing it, because the texts are
 * applied only once, when the view is created. The texts are kept in the saved state, so a
 * recreated dialog shows them again.
 */
public class DialogFragmentDestroy extends DialogFragment {

    private TextView titleText;
    private TextView contentText;
    private TextView cancelText;
    private TextView confirmText;

    /**
     * With these empty defaults, a dialog shown without setTexts has only the confirm button with
     * its fallback label.
     */
    private String titleValue = "";
    private String contentValue = "";
    private String cancelValue = "";
    private String confirmValue = "";

    /**
     * Not part of the saved state, so after recreation it stays null unless setListener is called
     * again, and the buttons then only dismiss.
     */
    DestroyDialogCallback listener = null;

    private static final String KEY_TEXTS = "destroy_texts";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
        if (savedInstanceState != null) {
            // Reads the array written by onSaveInstanceState, where indices 0 to 3 are title,
            // content, cancel and confirm, so both methods must keep the same order.
            String[] texts = savedInstanceState.getStringArray(KEY_TEXTS);
            setTexts(texts[0], texts[1], texts[2], texts[3]);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray(KEY_TEXTS, new String[]{titleValue, contentValue, cancelValue, confirmValue});
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_fragment_dialog_destory, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_protocol_title_set);
        contentText = (TextView) view.findViewById(R.id.tv_protocol_content_set);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel_click);
        confirmText = (TextView) view.findViewById(R.id.tv_confirm_click);

        // Listeners are bound before fillTexts. The texts are read only here, so calling setTexts
        // after this point does not change the views on screen.
        bindListeners();
        fillTexts();
    }

    private void bindListeners() {
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses first, then calls the callback; with a null listener the tap just
                // closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same order for cancel, which can be reached only when a cancel text was set.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Title, content and cancel are hidden according to StringUtils.isEmpty. Confirm is never hidden and falls
     * back to "确定", so the dialog always has a button that closes it.
     */
    private void fillTexts() {
        if (!StringUtils.isEmpty(titleValue)) {
            titleText.setText(titleValue);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(contentValue)) {
            contentText.setText(contentValue);
        } else {
            contentText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(cancelValue)) {
            cancelText.setText(cancelValue);
        } else {
            cancelText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(confirmValue)) {
            confirmText.setText(confirmValue);
        } else {
            confirmText.setText("确定");
        }
    }

    /**
     * Null values behave like empty ones in fillTexts, since StringUtils.isEmpty treats null as
     * empty.
     */
    public void setTexts(String title, String content, String cancel, String confirm) {
        titleValue = title;
        contentValue = content;
        cancelValue = cancel;
        confirmValue = confirm;
    }

    public void setListener(DestroyDialogCallback listener) {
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

    /**
     * Exactly one of the two methods is called per button tap, after the dialog is dismissed.
     */
    public interface DestroyDialogCallback {
        void onConfirm();

        void onCancel();
    }
}
