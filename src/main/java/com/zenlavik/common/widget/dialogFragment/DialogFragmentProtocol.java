/*
 * Shows a protocol consent dialog whose texts and optional rows come from setData and whose taps
 * are reported to a ProtocolListener. onCreateView inflates the layout, then bindViews finds the
 * views, attaches click handlers and runs bindData, which copies the stored fields into the views
 * once. setData therefore has to be called before the view is created, while the listener is read
 * at each click. onStart sizes the window to the screen width less 60dp and a fixed 400dp height.
 * Clicks and several lifecycle callbacks are also passed to the analytics auto-track helper.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * @Description : 协议弹窗
 */
public class DialogFragmentProtocol extends DialogFragment {

    private TextView titleView;

    private TextView contentView;

    private TextView privacyPolicyView;

    private TextView cancelView;

    private TextView confirmView;

    /**
     * 授权管理
     */
    private TextView authView;

    /**
     * The empty defaults mean a dialog shown without setData hides the title, content and cancel
     * rows and shows confirm as "确定". setData may store null instead, which StringUtils.isEmpty
     * treats the same as empty.
     */
    private String title = "", content = "", privacyPolicyText = "", cancelText = "", confirmText = "";
    /**
     * showPrivacyPolicy is applied after the privacy text check in bindData, so it alone decides
     * whether the privacy row ends up visible.
     */
    private boolean showPrivacyPolicy = true, showAuth = false;

    /**
     * This field is read inside each click handler, not when the views are bound, so setListener
     * takes effect even while the dialog is showing. When it is null, a click only dismisses (for
     * the buttons that dismiss) and records the analytics event.
     */
    ProtocolListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, or the DialogFragment would
        // not apply it.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default background so only the inflated layout's own drawing shows
        // around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_fragment_dialog_protocol, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //此处为设置dialog框体大小属性
        Window window = getDialog().getWindow();

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics windowMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(windowMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a 1080px-wide screen at density 3 turns 60dp into 180px, which gives a
        // 900px-wide dialog. The height stays at 400dp (1200px) however much content is shown.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 60.0F);
        params.height = DensityUtils.dp2px(getContext(), 400.0F);
        window.setAttributes(params);
    }

    /**
     * This runs once per view creation, so a recreated view is filled again from the same stored
     * fields.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_protocol_title_set);
        contentView = view.findViewById(R.id.tv_protocol_content_set);
        privacyPolicyView = view.findViewById(R.id.tv_privacy_policy_click);
        cancelView = view.findViewById(R.id.tv_cancel_click);
        confirmView = view.findViewById(R.id.tv_confirm_click);
        authView = view.findViewById(R.id.tv_auth_click);

        setClickListeners();
        bindData();
    }

    private void setClickListeners() {
        // The policy row and the content text both report onPrivacyPolicyClick without dismissing,
        // so the dialog stays open behind whatever the listener opens.
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // 查看协议
                    listener.onPrivacyPolicyClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // 查看协议
                    listener.onPrivacyPolicyClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // dismiss is requested before the callback, so the listener runs while the dialog is
        // already closing. Cancel and auth below follow the same order.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    // 确定
                    listener.onConfirmClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    // 取消
                    listener.onCancelClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // This handler is attached even when the row is hidden, but a GONE view cannot be tapped,
        // so it fires only when showAuth is true.
        authView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    // 授权管理
                    listener.onAuthClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void bindData() {
        // Each text view is hidden when StringUtils.isEmpty holds for its string. Confirm is the exception and
        // falls back to "确定" instead.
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
        if (!StringUtils.isEmpty(privacyPolicyText)) {
            // The prefix 您可以查看完整版 has 8 characters, which is why the first span ends at index 8.
            // Everything after it, the two chevron strings included, gets the second colour.
            // Changing the prefix means changing the 8.
            String tempStr = "您可以查看完整版" + getString(R.string.string_opening_chevron_left) +
                    privacyPolicyText + getString(R.string.string_closing_chevron_right);
            SpannableString spannableString = new SpannableString(tempStr);

            //字体颜色处理
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ColorUtil.getCompatColor(getContext(), R.color.text_color_2));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ColorUtil.getCompatColor(getContext(), R.color.text_color_13));
            spannableString.setSpan(colorSpan1, 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan2, 8, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            privacyPolicyView.setText(spannableString);
        } else {
            privacyPolicyView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        } else {
            confirmView.setText("确定");
        }
        // This runs after the text check. With empty privacyPolicyText and showPrivacyPolicy true,
        // the row is shown again with whatever text the layout defines. With non-empty text and
        // false, the row is hidden.
        if (showPrivacyPolicy) {
            privacyPolicyView.setVisibility(View.VISIBLE);
        } else {
            privacyPolicyView.setVisibility(View.GONE);
        }
        if (showAuth) {
            authView.setVisibility(View.VISIBLE);
        } else {
            authView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据
     *
     * @param title             标题
     * @param content           内容，可空
     * @param privacyPolicyText 隐私政策，可空
     * @param cancelText        取消，可空
     * @param confirmText       确定
     * @param showPrivacyPolicy 是否显示隐私政策
     * @param showAuth          是否显示权限认证
     */
    public void setData(String title, String content, String privacyPolicyText, String cancelText, String confirmText,
                              boolean showPrivacyPolicy, boolean showAuth) {
        // These values are only stored. They reach the views when bindData runs during
        // onCreateView, so calling this after the dialog is shown leaves the display unchanged
        // until the view is recreated.
        this.title = title;
        this.content = content;
        this.privacyPolicyText = privacyPolicyText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.showPrivacyPolicy = showPrivacyPolicy;
        this.showAuth = showAuth;
    }

    public void setListener(ProtocolListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the four tappable areas. Confirm, cancel and auth arrive after dismiss has
     * been requested. The privacy policy callback, fired from the policy row or the content text,
     * arrives without any dismiss.
     */
    public interface ProtocolListener {
        /**
         * 取消
         */
        void onCancelClick();
        /**
         * 确定
         */
        void onConfirmClick();
        /**
         * 查看协议
         */
        void onPrivacyPolicyClick();
        /**
         * 授权管理
         */
        void onAuthClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * These overrides pass each lifecycle and visibility change to the analytics auto-track helper
     * after the superclass call, so page tracking sees this fragment like an ordinary screen.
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
