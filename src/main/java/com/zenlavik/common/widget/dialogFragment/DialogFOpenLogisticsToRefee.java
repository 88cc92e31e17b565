/*
 * Shows a centred confirm dialog whose title, body and button texts are set by the caller, with
 * the privacy policy link appended after the body. setDialogTexts and setListener are called
 * before the view is created, since onCreateView runs bindViews, which wires both buttons and then
 * binds the stored texts once. An empty title, body or cancel text hides the matching view, and an
 * empty confirm text falls back to a default label. The body becomes a SpannableStringBuilder
 * whose appended protocol title is a ClickableSpan that opens the protocol document. Each button
 * dismisses the dialog before notifying the listener.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.utils.PdfOpenUtils;
import com.zenlavik.common.utils.ProtocolManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogFOpenLogisticsToRefee extends DialogFragment {

    /**
     * These texts start as "" rather than null, so any not supplied through setDialogTexts hide
     * their views in bindData.
     */
    private String titleText = "";
    private String contentText = "";
    private String cancelText = "";
    private String confirmText = "";

    ProtocolDialogListener listener = null;

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;
    private View lineView;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_fragment_dialog_open_logistics, container,false);
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is the screen width minus DensityUtils.dpToPx(getContext(), 80), leaving a
        // margin on the left and right; the height follows the content.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(getContext(),80.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindViews(View root) {

        titleView = root.findViewById(R.id.tv_protocol_title_set);
        contentView = root.findViewById(R.id.tv_protocol_content_set);
        cancelView = root.findViewById(R.id.tv_cancel_click);
        confirmView = root.findViewById(R.id.tv_confirm_click);
        lineView = root.findViewById(R.id.view_line_set);

        setButtonListeners();

        bindData();
    }

    private void setButtonListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindData() {
        if (StringUtils.isEmpty(titleText)){
            titleView.setVisibility(View.GONE);
        }else {
            titleView.setText(titleText);
        }

        if (StringUtils.isEmpty(contentText)){
            contentView.setVisibility(View.GONE);
        }else {
            setProtocolContent(contentText);
        }

        if (StringUtils.isEmpty(cancelText)){
            // The divider line is hidden together with the cancel button, leaving the confirm
            // button alone in the button row.
            cancelView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }else {
            cancelView.setText(cancelText);
        }

        if (StringUtils.isEmpty(confirmText)){
            // A missing confirm text falls back to a fixed label so the dialog always has a button
            // that closes it.
            confirmView.setText("确定");
        }else {
            confirmView.setText(confirmText);
        }
    }

    private void setProtocolContent(String content){

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(content);
        // Only the "privacy_policy" entry is linked; if ProtocolManager has no such entry, the
        // list stays empty and the body is shown without a link.
        List<GetSingleProtocolBean> protocolList = new ArrayList<>();

        GetSingleProtocolBean privacyBean = ProtocolManager.getProtocolByCode("privacy_policy");
        if (privacyBean != null) {
            protocolList.add(privacyBean);
        }

        appendProtocolLinks(sb,protocolList);

        // The caller's text takes text_color_1 and everything appended after it takes
        // text_color_13; with no link appended the second span covers an empty range.
        sb.setSpan(new ForegroundColorSpan(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_13)), content.length(), sb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // protocol title would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(sb);

    }

    private void appendProtocolLinks(SpannableStringBuilder spanBuilder, List<GetSingleProtocolBean> protocolList) {
        if (protocolList != null && !protocolList.isEmpty()) {
            for (GetSingleProtocolBean protocolBean : protocolList) {
                // A title flagged by StringUtils.isEmpty is replaced with "", so only the two bracket strings
                // are appended and linked.
                final String wrapedTitle = getString(R.string.string_opening_chevron_left)
                        + (StringUtils.isEmpty(protocolBean.protTitle) ? "" : protocolBean.protTitle)
                        + getString(R.string.string_closing_chevron_right);
                // This text is replaced when setProtocolContent later sets the full builder on the
                // same view.
                contentView.setText(wrapedTitle);
                spanBuilder.append(wrapedTitle);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View widget) {
                        String protUrl = protocolBean.protUrl;
                        // Opens the protocol document from its stored URL, with its title passed
                        // along.
                        PdfOpenUtils.openPdfByUrl(getActivity(), protUrl, protocolBean.protTitle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Skipping super leaves out the default link colour and underline, so the
                        // text_color_13 span set afterwards decides the link's look.
                        ds.setUnderlineText(false);
                    }
                };
                // The span is placed at the first occurrence of the bracketed title. Example: with
                // a 12-character body and a 9-character bracketed title, the title is found at 12
                // and the span covers 12 to 21.
                int index = StringUtils.indexOf(spanBuilder.toString(), wrapedTitle);
                spanBuilder.setSpan(clickableSpan, index, index + wrapedTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Any argument that is null or empty is treated like a missing text, hiding its view or, for
     * confirm, using the default label.
     */
    public void setDialogTexts(String title, String content, String cancel, String confirm){
        this.titleText = title;
        this.contentText = content;
        this.cancelText = cancel;
        this.confirmText = confirm;
    }

    public void setListener(ProtocolDialogListener listenerSet) {
        listener = listenerSet;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(DialogFOpenLogisticsToRefee.this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(DialogFOpenLogisticsToRefee.this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(DialogFOpenLogisticsToRefee.this,view,savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(DialogFOpenLogisticsToRefee.this, isVisibleToUser);
    }

    /**
     * Both callbacks run after dismiss() has been called in the button's click handler.
     */
    public interface ProtocolDialogListener {
        void onCancel();
        void onConfirm();
    }
}
