/*
 * A centered confirm/cancel alert takes its title, message and two button labels from setTexts.
 * onCreateView inflates and binds the layout once, and refreshTexts fills or hides each view from
 * the stored strings only at that point. setTexts must therefore be called before the dialog is
 * shown. Each button dismisses the dialog first, then calls the matching AlertInvoiceListener
 * method if one is set. onStart sizes the window, and the lifecycle overrides forward to the
 * analytics helper.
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

import org.apache.commons.lang3.StringUtils;

public class DialogFragmentAlertInvoice extends DialogFragment {
    private TextView titleView, contentView, cancelView, confirmView;
    private View spaceView;

    /**
     * All four texts default to empty. A dialog shown without setTexts therefore hides the title,
     * message and both buttons, and shows only spaceView.
     */
    private String titleText = "";
    private String contentText = "";
    private String cancelText = "";
    private String confirmText = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.layout_fragment_dialog_alert_invoice, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is the screen width less 100dp; for example, a 1080px screen at density 3
        // gives 1080 - 300 = 780px. The height follows the content.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        attrs.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 100);
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
    }

    private void bindViews(View v) {
        cancelView = v.findViewById(R.id.tv_cancel_click);
        confirmView = v.findViewById(R.id.tv_confirm_click);
        titleView = v.findViewById(R.id.tv_title_set);
        contentView = v.findViewById(R.id.tv_content_set);
        spaceView = v.findViewById(R.id.view_space_set);
        // The listeners are attached before the texts are applied. Both steps run only here, once
        // per view creation.
        setClickListeners();
        refreshTexts();
    }

    private void setClickListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // dismiss runs before the callback, so the listener acts on a dialog that is
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Cancel follows the same order as confirm: dismiss first, then onCancel, then the
        // analytics click record.
        cancelView.setOnClickListener(new View.OnClickListener() {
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

    private void refreshTexts() {
        // Each text's StringUtils.isNotEmpty result decides whether its view is shown. The title and spaceView are
        // toggled oppositely. For the other three views this method only ever hides; their visible
        // state otherwise comes from the layout.
        if (StringUtils.isNotEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.GONE);
            spaceView.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(contentText)) {
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(View.GONE);
        }

        // If only one label is set, the other button is hidden, which leaves a single-button
        // alert.
        if (StringUtils.isNotEmpty(confirmText)) {
            confirmView.setText(confirmText);
        } else {
            confirmView.setVisibility(View.GONE);
        }
    }


    /**
     * This only stores the strings. StringUtils.isNotEmpty treats a null argument like an empty
     * one, so that view is hidden. Calling this after the view exists changes nothing on screen.
     */
    public void setTexts(String titleText, String contentText, String cancelText, String confirmText) {
        this.titleText = titleText;
        this.contentText = contentText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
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

    public interface AlertInvoiceListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * This listener is optional; when it is null, the buttons only dismiss the dialog.
     */
    AlertInvoiceListener listener = null;

    /**
     * The click handlers read this field when a button is clicked, so it can be replaced while the
     * dialog is open.
     */
    public void setListener(AlertInvoiceListener listener) {
        this.listener = listener;
    }
}
