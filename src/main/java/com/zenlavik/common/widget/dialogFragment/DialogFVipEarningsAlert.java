/*
 * Shows a full-screen dialog with a VIP name, a close icon and a go-home button, and both buttons
 * only dismiss it. setVipName has to be called before the view is created, because bindData reads
 * vipName once from initView, so later calls do not change the text already shown. Closing by any
 * path reaches onDismiss, which notifies the VipEarningsDismissCallback if one is set. Window
 * sizing is applied in onStart, after the content has been inflated.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

/**
 * VIP 收益提示弹窗
 */
public class DialogFVipEarningsAlert extends DialogFragment {


    /**
     * 容器视图
     */
    private RelativeLayout rootLayout;

    /**
     * 背景遮罩层
     */
    private View shadeView;

    /**
     * 关闭弹窗
     */
    private ImageView closeImageView;

    /**
     * vip 名称
     */
    private TextView vipNameView;

    /**
     * 回首页
     */
    private TextView goHomeView;


    // 监听
    VipEarningsDismissCallback dismissListener = null;

    /**
     * vip 名称
     */
    private String vipName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the Dialog is built, so the theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the theme's window background so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = inflater.inflate(R.layout.layout_f_dialog_vip_earnings_alert, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.gravity = Gravity.CENTER;
        // Both dimensions match the parent, so the dialog window covers the whole screen rather
        // than sitting as a sized card.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }

    /**
     * 初始化视图
     *
     * @param contentView
     */
    private void initView(View contentView) {

        // The lookups must come before initListener and bindData, which use these fields.
        rootLayout = contentView.findViewById(R.id.rl_content);
        shadeView = contentView.findViewById(R.id.view_shade_click);
        closeImageView = contentView.findViewById(R.id.iv_pop_close_click);
        vipNameView = contentView.findViewById(R.id.tv_vip_name_set);
        goHomeView = contentView.findViewById(R.id.tv_go_home_click);

        initListener();

        bindData();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every close path ends here, including both button handlers, which call dismiss().
        if (dismissListener != null) {
            dismissListener.onClosed();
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
        // Android 6.0 以下不处理
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }
        // 导航栏颜色
        int iconColor = com.renbeto.core.R.color.colorPrimary;
        ImmersionBar.with(this)
                .keyboardEnable(false) // 不处理软键盘
                .autoDarkModeEnable(true)
                .navigationBarColor(ImmersionBar.isSupportNavigationIconDark()
                        ? iconColor : com.renbeto.core.R.color.colorStatusBlack)
                .init();
    }


    /**
     * 事件监听
     */
    private void initListener() {

        // Clicks on the content area are consumed and only tracked.
        if (rootLayout != null) {
            // 拦截内容区点击
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // 关闭弹窗
        View.OnClickListener dismissClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //关闭弹窗
                DialogFVipEarningsAlert.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // Only the close icon gets the shared dismiss listener.
        closeImageView.setOnClickListener(dismissClickListener);

        //回首页
        goHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //关闭弹窗
                DialogFVipEarningsAlert.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 设置数据
     */
    private void bindData() {
        // A null vipName shows empty text, because TextView treats a null text as empty.
        if (vipNameView != null) {
            vipNameView.setText(vipName);
        }
    }

    /**
     * 初始化参数
     *
     * @param vipName vip名称
     */
    public void setVipName(String vipName) {
        // Only takes effect if called before onCreateView. After that, the text view is not
        // updated.
        this.vipName = vipName;
    }


    public void setDismissListener(VipEarningsDismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Invoked from onDismiss once the dialog has closed.
     */
    public interface VipEarningsDismissCallback {
        /**
         * 关闭监听
         */
        void onClosed();

    }

}
