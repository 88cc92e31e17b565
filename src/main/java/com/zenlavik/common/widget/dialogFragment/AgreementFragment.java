/*
 * Shows a centered agreement dialog whose title, body, button labels, privacy link visibility and
 * height come from setDialogData, and reports taps on the body, privacy link, confirm and cancel
 * through AgreementListener. The caller must call setDialogData before the view is built, because
 * onCreateView reads the text fields once through initViews and updateViews and nothing reads them
 * again. onStart sizes the window after the view exists, picking one of two heights from
 * tallLayout. Each click handler and several lifecycle overrides also forward the event to the
 * Sensors Data tracking helper.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

/**
 * Description   :用户协议对话框
 */
public class AgreementFragment extends DialogFragment {

    private TextView titleView;
    private TextView contentView;
    private TextView privacyView;
    private TextView confirmView;
    private TextView cancelView;

    /**
     * These defaults apply only when setDialogData is never called; with them the title, body and
     * cancel button are hidden and confirm shows its fallback label. A null passed through
     * setDialogData is treated the same as an empty string by StringUtils.isEmpty.
     */
    private String title = "";
    private String content = "";
    /**
     * Read in onStart rather than when the view is built, so a new value takes effect at the next
     * onStart.
     */
    private boolean tallLayout = true;
    private String cancelText = "";
    private String confirmText = "";
    private boolean showPrivacy = true;

    /**
     * Package-visible and may stay null; every handler checks it before use.
     */
    AgreementListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout is drawn; onStart sets
        // the same background again before sizing.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.layout_fragment_dialog_agreement, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less 60 dp. For example, if dp2px returns 180 for 60 dp on a
        // 1080-pixel-wide screen, the dialog is 900 pixels wide.
        lp.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 60.0F);
        // Height is one of two fixed values rather than wrapping the content, so the window gives
        // long text no extra room.
        if (tallLayout) {
            lp.height = DensityUtils.dp2px(getContext(), 230.0F);
        } else {
            lp.height = DensityUtils.dp2px(getContext(), 180.0F);
        }
        window.setAttributes(lp);
    }

    private void initViews(View view) {
        titleView = view.findViewById(R.id.tv_protocol_title_set);
        contentView = view.findViewById(R.id.tv_protocol_content_set);
        privacyView = view.findViewById(R.id.tv_privacy_policy_click);
        cancelView = view.findViewById(R.id.tv_cancel_click);
        confirmView = view.findViewById(R.id.tv_confirm_click);

        // Runs inside onCreateView, so the fields must already hold the caller's data at this
        // point.
        initListeners();
        updateViews();
    }

    private void initListeners() {
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPolicyClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Tapping the body text raises the same onPolicyClick as the privacy link, and neither tap
        // closes the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPolicyClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the listener is told, so confirm still closes it
                // when no listener is set; cancel works the same way.
                dismiss();
                if(listener != null){
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if(listener != null){
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    private void updateViews(){
        // An entry for which StringUtils.isEmpty reports true hides its view instead of showing blank text.
        // Nothing here makes it visible again.
        if(!StringUtils.isEmpty(title)){
            titleView.setText(title);
        }else{
            titleView.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(content)){
            contentView.setText(content);
        }else{
            contentView.setVisibility(View.GONE);
        }

        // Hidden here and then set again from showPrivacy below, so its final visibility depends
        // only on showPrivacy.
        privacyView.setVisibility(View.GONE);

        if(!StringUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
        }else{
            cancelView.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(confirmText)){
            confirmView.setText(confirmText);
        }else{
            // An empty or null confirmText falls back to this fixed label instead of hiding the
            // button, so confirm is never hidden here, unlike cancel.
            confirmView.setText("确定");
        }

        if(showPrivacy){
            privacyView.setVisibility(View.VISIBLE);
        }else{
            privacyView.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the values; texts reach the views the next time onCreateView runs, while
     * tallLayout is picked up by the next onStart.
     */
    public void setDialogData(String title,
                              String content,
                              boolean tallLayout,
                              String cancelText,
                              String confirmText,
                              boolean show){
        this.title = title;
        this.content = content;
        this.tallLayout = tallLayout;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.showPrivacy = show;
    }

    public void setAgreementListener(AgreementListener agreementListener) {
        listener = agreementListener;
    }

    /**
     * Callbacks run on the UI thread from the click handlers; onConfirm and onCancel follow
     * dismiss(), while onPolicyClick leaves the dialog open.
     */
    public interface AgreementListener {
        void onPolicyClick();
        void onConfirm();
        void onCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This and the following overrides call the superclass and then report the fragment event to
     * the Sensors Data helper, changing no dialog state.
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
