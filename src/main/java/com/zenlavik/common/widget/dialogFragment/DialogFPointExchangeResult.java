/*
 * Shows the outcome of exchanging points for a coupon as a full-screen dialog, in either a success
 * form or a sold-out form. The host calls setExchangeData and setResultListener before showing the
 * dialog, and setExchangeData decides which form is used. onCreateView inflates the layout, wires
 * the clicks and fills the text once from the stored fields, so data set after the view exists is
 * not shown. The shade, the close icon and the action button all dismiss the dialog, and each
 * dismissal reaches the listener as onDismissed. The action button also fires onUseCoupon or
 * onGoUse, depending on the form.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.ColorUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * @describe 积分兑换券的兑换结果弹出层
 */

public class DialogFPointExchangeResult extends DialogFragment {
    private RelativeLayout contentLayout;
    private View shadeView;
    private ImageView closeView;
    private TextView titleText;
    private TextView couponMoneyText;
    private TextView couponDescText;
    private TextView awardTimeText;
    private TextView actionButton;

    /**
     * Coupon data copied in by setExchangeData and read only by fillViews while the view is being
     * built.
     */
    private String couponMoney;
    private String couponDesc;
    private String couponName;
    private String couponTime;
    /**
     * Starts true and only setExchangeData ever clears it, so a dialog that never receives data
     * renders the success form. It picks the title, the button label, the time line and the
     * callback the action button fires.
     */
    private boolean isExchangeSuccess = true;

    /**
     * Optional receiver of the callback events; each call site checks it for null, so leaving it
     * unset silences them.
     */
    PointExchangeResultCallback resultListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so that only the inflated layout draws around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_point_exchange_result, container, false);
        // Views are bound and filled here, once per view creation, from whatever the fields hold
        // at this moment.
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is centered and made to match the parent in both directions, and the
        // transparent background is applied again alongside the size.
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        // 设置dialog显示的位置
        wlp.gravity = Gravity.CENTER;
        // 宽度全屏
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(wlp);


    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(final View view) {
        contentLayout = view.findViewById(R.id.rl_content);
        shadeView = view.findViewById(R.id.view_shade_click);
        closeView = view.findViewById(R.id.iv_pop_close_click);
        titleText = view.findViewById(R.id.tv_title_set);
        couponMoneyText = view.findViewById(R.id.tv_coupon_money_set);
        couponDescText = view.findViewById(R.id.tv_coupon_desc_set);
        awardTimeText = view.findViewById(R.id.tv_award_time_set);
        actionButton = view.findViewById(R.id.tv_action_btn_click);
        bindClickListeners();
        // Listeners are bound before the text is filled; both steps need the views found above.
        fillViews();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal path, including the action button, so a listener that receives
        // onUseCoupon or onGoUse also gets onDismissed.
        if (null != resultListener) {
            resultListener.onDismissed();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // Bar styling runs on every resume rather than once, so it is reapplied each time the
        // fragment returns to the foreground.
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }


    protected void initImmersionBar() {
        // Below API 23 the bars are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        // Uses the primary color when the device supports dark navigation icons, and the black
        // status color otherwise.
        int barColor = ImmersionBar.isSupportNavigationIconDark()
                ? com.renbeto.core.R.color.colorPrimary
                : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(barColor)
                .init();

    }

    /**
     * 绑定
     */
    private void bindClickListeners() {
        // Giving the content area its own listener makes it clickable, so a tap inside it is only
        // tracked and does not dismiss the dialog.
        if (null != contentLayout) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // One shared listener closes the dialog from both the shade area and the close icon;
        // neither path fires onUseCoupon or onGoUse.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        shadeView.setOnClickListener(closeListener);
        closeView.setOnClickListener(closeListener);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses first, then chooses the callback from the same flag that chose the
                // button label: success fires onUseCoupon and sold-out fires onGoUse.
                dismiss();
                if (isExchangeSuccess) {
                    if (null != resultListener) {
                        resultListener.onUseCoupon();
                    }
                } else {
                    if (null != resultListener) {
                        resultListener.onGoUse();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 数据填充
     */
    private void fillViews() {
        // The title and the button label both follow isExchangeSuccess, so the two always describe
        // the same form.
        if (null != titleText) {
            if (isExchangeSuccess) {
                titleText.setText("恭喜您 兑换成功");
            } else {
                titleText.setText("哎呀，抢光了！");
            }
        }
        if (null != actionButton) {
            if (isExchangeSuccess) {
                actionButton.setText("立即使用");
            } else {
                actionButton.setText("去逛逛");
            }
        }
        if (null != couponMoneyText) {
            couponMoneyText.setText(couponMoney);
        }
        if (null != couponDescText) {
            couponDescText.setText(couponDesc);
        }
        if (isExchangeSuccess) {
            String beforText;
            String afterText;
            // When StringUtils.isEmpty holds for couponName, only couponTime leads the text. Otherwise it is
            // name and time joined by "-". Example: name "A", time "B" gives beforText "A-B".
            if (StringUtils.isEmpty(couponName)) {
                beforText = couponTime;
                afterText = "后失效\n请您尽快使用！";
            } else {
                beforText = couponName + "-" + couponTime;
                afterText = "可用\n请您尽快使用！";
            }
            String mixString = beforText + afterText;
            SpannableString timeString = new SpannableString(mixString);
            ForegroundColorSpan timeSpan = new ForegroundColorSpan(ColorUtil.getCompatColor(getContext(), R.color.text_color_3));
            ForegroundColorSpan introSpan = new ForegroundColorSpan(ColorUtil.getCompatColor(getContext(), R.color.text_color_2));
            // The split point is beforText.length(). With beforText "A-B", indexes 0 to 3 take
            // text_color_3 and from 3 to the end take text_color_2. INCLUSIVE_EXCLUSIVE means text
            // inserted at a span's start joins that span, while text inserted at its end does not.
            timeString.setSpan(timeSpan, 0, beforText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            timeString.setSpan(introSpan, beforText.length(), timeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Bold covers the same leading range as the time color, so only the name and time part
            // stands out.
            timeString.setSpan(new StyleSpan(Typeface.BOLD), 0, beforText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            awardTimeText.setText(timeString);
        } else {
            // The sold-out form replaces the time line with a fixed stock-shortage message in a
            // single color.
            awardTimeText.setText("很抱歉，该优惠券库存不足");
            awardTimeText.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        }
    }

    /**
     * Has a visible effect only when called before the view is created, because fillViews reads
     * these fields only during onCreateView.
     */
    public void setExchangeData(String couponMoney, String couponDesc, String couponName, String couponTime) {
        this.couponMoney = couponMoney;
        this.couponDesc = couponDesc;
        this.couponName = couponName;
        this.couponTime = couponTime;
        // Failure is inferred only when StringUtils.isEmpty holds for both name and time. If either one fails
        // that check, the success layout is kept.
        if (StringUtils.isEmpty(this.couponName) && StringUtils.isEmpty(this.couponTime)) {
            isExchangeSuccess = false;
        }
    }

    /**
     * A later call replaces the earlier listener, and passing null turns off all callbacks.
     */
    public void setResultListener(PointExchangeResultCallback listener) {
        this.resultListener = listener;
    }

    /**
     * Callbacks to the host: onDismissed on any dismissal, plus exactly one of onUseCoupon
     * (success) or onGoUse (sold out) when the action button is tapped.
     */
    public interface PointExchangeResultCallback {
        void onDismissed();

        void onUseCoupon();
        void onGoUse();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each Sensors override calls the base method first and then passes the same arguments to the
     * auto-track helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
