/*
 * Shows a full-screen, transparent dialog when sign-in has ended, offering close, my-awards and
 * go-home actions. It is set up the same way as the sign-in success dialog: the style is set in
 * onCreate, the background is cleared in onCreateView, and the window is made full screen in
 * onStart. Tapping the shade or the close button only dismisses. My-awards dismisses and opens
 * DailyAwardActivity with a source label, and go-home dismisses and broadcasts "index" then
 * "goHome". Each dismissal notifies the optional listener from onDismiss.
 */
package com.zenlavik.common.widget.dialogFragment.daily_sign;

import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.activity.daily_sign.DailyAwardActivity;

/**
 * <pre>
 *     desc  : 签到结束弹窗
 * </pre>
 */
public class DialogFDailyEnd extends DialogFragment {

    private RelativeLayout contentLayout;
    private View shadeView;
    private ImageView closeButton;
    private TextView myAwardButton;
    private TextView goHomeButton;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the Dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_f_dialog_daily_end, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置为全屏
        Window window = getDialog().getWindow();
        // onStart runs once the window exists, so the full-screen size and centre gravity set here
        // override the dialog's default wrap-content size.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initViews(View view) {
        // Views must be looked up before initClickListeners, which dereferences shadeView,
        // closeButton and both text buttons without null checks.
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        shadeView = view.findViewById(R.id.view_shade_click);
        closeButton = (ImageView) view.findViewById(R.id.iv_pop_close_click);
        myAwardButton = (TextView) view.findViewById(R.id.tv_my_award_click);
        goHomeButton = (TextView) view.findViewById(R.id.tv_go_home_click);

        initClickListeners();
        setupExtras();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal path, including back press, so the listener hears about closes
        // that none of the buttons triggered.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void initImmersionBar() {
        // Below API 23 the bars are left as they are; otherwise the navigation bar color depends
        // on whether dark navigation icons are supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int barColorResId;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            barColorResId = com.renbeto.core.R.color.colorPrimary;
        } else {
            barColorResId = com.renbeto.core.R.color.colorStatusBlack;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)//自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色
                .navigationBarColor(barColorResId)
                .init();
    }

    private void initClickListeners() {
        if (contentLayout != null) {
            // A click listener makes contentLayout clickable, so touches on it are consumed and do
            // not reach views beneath it, such as the shade; it only records the click.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // One listener is shared by the shade and the close button, so tapping outside the content
        // dismisses this dialog as well.
        View.OnClickListener closeAwardPop = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        shadeView.setOnClickListener(closeAwardPop);
        closeButton.setOnClickListener(closeAwardPop);
        myAwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // The string is passed to the activity as the label for where the user came from.
                DailyAwardActivity.startActivity(getActivity(), "签到结束弹窗");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        goHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // "index" is sent before "goHome", in that order, after the dialog is dismissed.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("index"));
                Intent intent = new Intent("goHome");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setDismissListener(DailyEndDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Stays null unless setDismissListener is called, and onDismiss skips the call in that case.
     */
    DailyEndDismissListener dismissListener = null;

    public interface DailyEndDismissListener {
        void onDismissed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupExtras() {

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This and the other annotated overrides only pass lifecycle and visibility changes on to
        // the analytics SDK after calling super.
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
