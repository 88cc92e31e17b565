/*
 * Shows a centered agreement dialog whose text lists each protocol title as a tappable link that
 * opens that protocol's PDF. setProtocols and setListener must be called before the view is built,
 * because initViews renders the text once, during onCreateView. Close and not-agree only dismiss.
 * Agree dismisses and then notifies the listener, unless ThrottleUtils reports a recent call.
 * Every click and lifecycle hook is also reported to SensorsDataAutoTrackHelper.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.utils.PdfOpenUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * @describe：登录注册页，同意协议
 */
public class DialogFragmentForLoginProtocol extends DialogFragment {

    private ImageView closeView;
    private TextView protocolText;
    private TextView agreeButton;
    private TextView notAgreeButton;

    /** 协议列表 */
    private List<GetSingleProtocolBean> protocols;

    /** 接口回调 */
    public interface OnAgreeListener {
        /**
         * Fired only from the agree button, after dismiss() has already run; close and not-agree
         * never reach it.
         */
        void onAgree();
    }

    /**
     * Optional; every use is null-checked, so a dialog without a listener still dismisses
     * normally.
     */
    OnAgreeListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog created after it, so it has to run here, before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //添加动画效果
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View view = inflater.inflate(R.layout.layout_fragment_dialog_for_login_protocol, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //透明背景，居中，宽度为屏幕宽度减去 80dp
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Width is screen width minus 80dp, e.g. 1080px at density 3 gives 1080 - 240 = 840px.
        layoutParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(getContext(), 80f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void initViews(View view) {
        closeView = view.findViewById(R.id.iv_close_click);
        protocolText = view.findViewById(R.id.tv_protocol_about_set);
        agreeButton = view.findViewById(R.id.tv_agree_and_login_click);
        notAgreeButton = view.findViewById(R.id.tv_not_agree_click);

        setupProtocolText();

        closeView.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        agreeButton.setOnClickListener(v -> {
            // A tap soon after an earlier call is only tracked; it neither dismisses nor fires
            // onAgree.
            if (ThrottleUtils.isRecentCall()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        notAgreeButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setupProtocolText() {
        SpannableStringBuilder protocolBuilder = new SpannableStringBuilder();
        appendProtocolLinks(protocolBuilder, this.protocols);
        // The color span runs from 0 to the full length, so it covers every title; empty text
        // gives a 0..0 span.
        protocolBuilder.setSpan(new ForegroundColorSpan(ColorUtil.getCompatColor(getActivity(), R.color
                .text_color_13)), 0, protocolBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(protocolBuilder);
    }

    private void appendProtocolLinks(SpannableStringBuilder protocolBuilder, List<GetSingleProtocolBean> protocols) {
        if (null == protocols || protocols.isEmpty()) {
            return;
        }
        for (int i = 0; i < protocols.size(); i++) {
            GetSingleProtocolBean bean = protocols.get(i);
            // Each title is wrapped in the two chevron strings. A title that fails the StringUtils.isEmpty check
            // becomes empty, leaving just the chevrons. Titles are appended back to back with no
            // separator.
            String title = getString(R.string.string_opening_chevron_left)
                    + (StringUtils.isEmpty(bean.protTitle) ? "" : bean.protTitle)
                    + getString(R.string.string_closing_chevron_right);
            protocolBuilder.append(title);
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    // The bean is captured per loop pass, so each span opens its own protocol's
                    // URL, passing the raw protTitle even when it is empty.
                    String pdfUrl = bean.protUrl;
                    PdfOpenUtils.openPdfByUrl(getActivity(), pdfUrl, bean.protTitle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                // super is not called, so neither link color nor underline is applied, and the
                // whole-text foreground color shows instead.
                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    //去除响应文字的下划线
                    ds.setUnderlineText(false);
                }
            };
            //点击区域为该协议标题在整段文字中的位置
            int startIndex = StringUtils.indexOf(protocolBuilder.toString(), title);
            // Span indices come from searching the text built so far, e.g. with titles "A" and "B"
            // wrapped by chevrons L and R, the second pass finds "LBR" at index 3 and spans 3..6.
            protocolBuilder.setSpan(clickableSpan, startIndex, startIndex + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Must be called before the dialog's view is created to have any effect.
     */
    public void setProtocols(List<GetSingleProtocolBean> protocols) {
        this.protocols = protocols;
    }

    public void setListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    /**
     * This hook and the three below only forward each lifecycle event to the Sensors tracking
     * helper after the framework call.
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
