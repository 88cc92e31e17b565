/*
 * Shows seckill rule text in a centered dialog of fixed size. The host stores the text with
 * setRuleData before the dialog is shown. onCreateView then inflates the layout, wires the clicks
 * and writes that text once. The shade, the close icon and the action view share one dismissing
 * listener, and each dismissal reaches the optional listener through onDismiss. The lifecycle
 * overrides forward their events to the Sensors auto-track helper.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.renbeto.core.util.DensityUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * @describe 秒杀规则的弹出层
 */

public class DialogFSecKillRule extends DialogFragment {
    private RelativeLayout contentLayout;
    private View shadeView;
    private ImageView closeView;
    private TextView contentText;
    private TextView actionView;

    /**
     * Written into the content view once, by setContent during view creation.
     */
    private String ruleText;
    private String subtitle;

    SecKillRuleCallback dismissListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog exists, which setStyle requires in order to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_sec_kill_rule, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        // 设置dialog显示的位置
        wlp.gravity = Gravity.CENTER;
        // The window is a fixed 340 x 360 dp converted to pixels; on a density-3 screen that gives
        // 1020 x 1080 px.
        wlp.width = DensityUtils.dpToPx(340.0F);
        wlp.height = DensityUtils.dpToPx(360.0F);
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
        contentText = view.findViewById(R.id.tv_content_set);
        actionView = view.findViewById(R.id.tv_action_click);
        bindClickListeners();
        // Clicks are wired before the text is set, and setContent reads ruleText as it is stored
        // at this moment.
        setContent();
    }

    private void setContent() {
        // If no rule text was ever stored this passes null, which TextView displays as empty text.
        contentText.setText(ruleText);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires for every dismissal path, including all three close views.
        if (null != dismissListener) {
            dismissListener.onDismissed();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }


    protected void initImmersionBar() {
        // Skipped below API 23. Otherwise the bar color is the primary color when dark navigation
        // icons are supported, and black when they are not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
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
     * Call this before the dialog's view is created, because the text is copied into the view only
     * once.
     */
    public void setRuleData(String content, String subTitle) {
        // Content is stored only when StringUtils.isNotEmpty holds for it. Otherwise any earlier rule text is kept.
        if (StringUtils.isNotEmpty(content)) {
            this.ruleText = content;
        }
        // Unlike content, subTitle overwrites its field even when it is empty or null.
        this.subtitle = subTitle;
    }

    /**
     * 绑定
     */
    private void bindClickListeners() {
        // The listener makes the content area clickable, so taps inside it are only tracked and do
        // not close the dialog.
        if (null != contentLayout) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Shared by the shade, the close icon and the action view, so all three close the dialog
        // the same way, and tracking records whichever view was tapped.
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
        actionView.setOnClickListener(closeListener);
    }


    /**
     * Replaces any earlier listener; null disables the dismissal callback.
     */
    public void setDismissListener(SecKillRuleCallback listener) {
        this.dismissListener = listener;
    }

    public interface SecKillRuleCallback {
        void onDismissed();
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
