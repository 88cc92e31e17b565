/*
 * Shows one daily sign-in award as a full-screen dialog with a transparent background. The dialog
 * displays the prize image with rounded corners, the prize name, the win time and a coloured
 * notice that includes a member number read from shared preferences. The award and callback must
 * be set before the view is created, because the views are bound and filled inside onCreateView.
 * The close icon dismisses the dialog and sends a local "SHOW_CHECK_DIALOG" broadcast. The service
 * row and every dismissal are reported through AwardCallback.
 */
package com.zenlavik.common.widget.dialogFragment.daily_sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.daily_sign.DailyMyAwardBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.SpUtils;

/**
 * 描述:  每日签到，领取奖品弹框
 **/
public class DialogFDailyGetAward extends DialogFragment {

    private RelativeLayout contentLayout;
    private View shadeView;
    private ImageView closeImage;
    private TextView topAlertText;
    private RoundGifImageView awardImage;
    private TextView awardNameText;
    private TextView awardTimeText;
    private LinearLayout serviceLayout;

    /**
     * When this is null, bindAwardData returns at once and the views keep whatever the layout
     * gives them.
     */
    private DailyMyAwardBean.ResultDataBean award;

    public DialogFDailyGetAward() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This call runs in onCreate, before the dialog is built, so the style applies to that
        // dialog.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog() already returns the dialog here, because a dialog fragment builds its dialog
        // before onCreateView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_daily_get_award, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied after super.onStart, once the dialog is showing.
        // MATCH_PARENT on both sides makes the window fill the screen.
        Window dialogWindow = getDialog().getWindow();//得到当前window
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Every view is looked up before setClickListeners and bindAwardData use them. Only
     * contentLayout is null-checked, so the layout must provide the close icon and the service
     * row.
     */
    private void bindViews(View view) {
        contentLayout = view.findViewById(R.id.rl_content);
        shadeView = view.findViewById(R.id.view_shade_click);
        closeImage = view.findViewById(R.id.iv_pop_close_click);
        topAlertText = view.findViewById(R.id.tv_top_alert_set);
        awardImage = view.findViewById(R.id.iv_award_image_set);
        awardNameText = view.findViewById(R.id.tv_award_name_set);
        awardTimeText = view.findViewById(R.id.tv_award_time_set);
        serviceLayout = view.findViewById(R.id.ll_service_click);

        setClickListeners();

        bindAwardData();

    }

    /**
     * This runs for every dismissal, whether from the close icon, a cancel when the dialog is
     * cancelable, or a dismiss called from outside. Each one reaches onDismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        setNavigationBarColor();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Below API 23 nothing is changed. Otherwise the bar uses the black status colour, or the
     * primary colour when dark navigation icons are supported.
     */
    protected void setNavigationBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int color = com.renbeto.core.R.color.colorStatusBlack;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            color = com.renbeto.core.R.color.colorPrimary;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color)
                .init();
    }

    private void setClickListeners() {
        if (contentLayout != null) {
            // Setting a listener makes the content area clickable, so touches on it are consumed
            // here and only recorded for tracking.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // dismiss() also triggers onDismiss, so the callback's onDismissed fires before
                // the broadcast goes out. The broadcast reaches only receivers registered for that
                // action with the app-wide LocalBroadcastManager.
                dismiss();
                //显示下一个弹框
                Intent intent = new Intent("SHOW_CHECK_DIALOG");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap on the service row leaves the dialog open and only forwards the tap to the
                // callback.
                if (callback != null) {
                    callback.onServiceClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void bindAwardData() {
        if (this.award == null) {
            return;
        }
        ImageLoadUtils.loadImage(awardImage, this.award.prizeImg);
        awardImage.setRound(DensityUtils.dp2px(8.0F));
        awardNameText.setText(this.award.prizeName);
        awardTimeText.setText("中奖时间: " + this.award.signTime);

        // The member number defaults to an empty string when the preference is missing. In that
        // case the text runs straight from the prefix to the rest of the message.
        String conNo = (String) SpUtils.get("Trgf_sp_file", getContext(), "con_no", "");

        String topAlert = "恭喜会员号：" + conNo + "获得彩蛋奖励，赶紧截图联系客服领取吧";
        SpannableString spannableString = new SpannableString(topAlert);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ColorUtil.getCompatColor(getContext(), R.color.color_935725));
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ColorUtil.getCompatColor(getContext(), R.color.text_color_3));
        // The prefix "恭喜会员号：" is six characters, so it covers indexes 0 to 6. The member number
        // starts right after it.
        spannableString.setSpan(orangeSpan,
                0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The number covers the range from 6 to 6 plus its length. For a five-character number
        // that is 6 to 11, and the same range is also made bold.
        spannableString.setSpan(blackSpan,
                6, conNo.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                6, conNo.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The rest of the message runs from the end of the number to the end of the string.
        spannableString.setSpan(orangeSpan,
                6 + conNo.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        topAlertText.setText(spannableString);

    }

    public void setAward(DailyMyAwardBean.ResultDataBean award) {
        this.award = award;
    }

    /**
     * Both click handlers and onDismiss check this callback for null, so leaving it unset is
     * allowed.
     */
    AwardCallback callback = null;
    public void setListener(AwardCallback callback) {
        this.callback = callback;
    }

    /**
     * onDismissed fires on every dismissal of the dialog, and onServiceClick fires on each tap of
     * the service row.
     */
    public interface AwardCallback {

        void onDismissed();
        void onServiceClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This and the lifecycle overrides below only pass events to the analytics SDK after calling
     * super.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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
