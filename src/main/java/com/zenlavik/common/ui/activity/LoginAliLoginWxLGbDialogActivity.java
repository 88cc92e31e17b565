/*
 * Shows a centred dialog-style screen whose title, body and button labels come from string
 * resources. Its confirm button sends a map read from the "PARAM" extra through
 * ApiManager.submitBalance. startActivity packs the caller's JSON text into that extra. initData
 * parses it into param and then calls bindViews, which finds the views, loads the texts, wires the
 * click listeners and finally lets applyTitle pick which views and which button layout are shown.
 * onStart turns the window into a centred box with a transparent background, and the ResultView
 * callbacks only forward to empty hooks, so presenter results change nothing on screen.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.presenter.LoginPresenter;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录&阿里一键登录的弹框界面
 */
public class LoginAliLoginWxLGbDialogActivity extends BaseMVPActivity implements ResultView {


    ////标题文本
    private String titleText = "";
    ////内容文本
    private String contentText = "";
    ////取消按钮文本--左右按钮形态
    private String cancelText = "";
    ////确定按钮文本
    private String confirmText = "";

    ////内容文本样式--颜色
    private int contentTextColor = 0;
    ////确定按钮样式-颜色
    private int confirmTextColor = 0;

    //标题
    private TextView titleView;
    //内容
    private TextView contentView;
    //确定取消布局
    private LinearLayout buttonRoot;
    //确定按钮
    private TextView confirmButton;
    //取消按钮
    private TextView cancelButton;
    //按钮中间竖线布
    private View dividerView;
    //确定按钮--单按钮事件
    private TextView singleButton;
    //自定数据模块内容
    private Map<String, String> param;


    /**
     * The presenter is the LoginPresenter built by updateUnreadBadge, with this activity as its
     * view.
     */
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * Each ResultView callback casts its Object argument to ApiAction (or the presenter to
     * LoginPresenter), so a value of another type throws ClassCastException here, before the empty
     * hook is reached.
     */
    @Override
    public void onLoadSuccess(Object action) {
        onRequestComplete((ApiAction) action);
    }

    @Override
    public void onLoadError(Object action, int code, String reason) {
        onRequestFailure((ApiAction) action, code, reason);
    }

    @Override
    public void onDataReceived(Object action, Object object) {
        onEvent((ApiAction) action, object);
    }

    @Override
    public void onRequestFinished(Object action) {
        onEventChanged((ApiAction) action);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterEvent((LoginPresenter) presenter);
    }

    //*****************************模拟IView接口end********************************************************

    //*****************************全屏生命周期start********************************************************
    public static void startActivity(Activity activity, String str) {
        // The JSON text is stored as-is under the "PARAM" key; initData parses it only when that
        // key is present.
        Intent intent = new Intent(activity, LoginAliLoginWxLGbDialogActivity.class);
        intent.putExtra("PARAM", str);
        activity.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the size is set again each time the activity comes back to
        // the foreground. The transparent background means only the layout's own shape shows
        // around the content.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;

        // The width is the screen width minus 120 dp, which leaves a margin on both sides once
        // centred; for example, if 120 dp comes to 360 px on a 1080 px screen, the window is 720
        // px wide. The height follows the content.
        layoutParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(getBaseContext(), 120.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
    //*****************************全屏生命周期end********************************************************

    @Override
    protected void initData() {
        // The base header bar is hidden so that only the dialog layout is shown.
        getHeader().headerLayout.setVisibility(View.GONE);
        if (getIntent().hasExtra("PARAM")) {
            String str = getIntent().getStringExtra("PARAM");
            // The JSON is read as a Map. With no "PARAM" extra, param stays null and the confirm
            // button then only records the click.
            param = GsonUtils.fromJson(str, Map.class);
        }
        //初始化界面
        bindViews(getContentContainer());

    }

    private void bindViews(View view) {
        //标题
        titleView = (TextView) view.findViewById(R.id.tv_protocol_title_set);
        //内容
        contentView = (TextView) view.findViewById(R.id.tv_protocol_content_set);
        //确定取消布局
        buttonRoot = (LinearLayout) view.findViewById(R.id.ll_double_button_root_set);
        //取消按钮
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel_click);
        //确定按钮
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm_click);

        //按钮中间竖线布
        dividerView = view.findViewById(R.id.view_line_set);
        //确定按钮--单按钮事件
        singleButton = (TextView) view.findViewById(R.id.tv_single_button_click);
        //设置内容可滑动
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        //设置文本
        titleText = getString(R.string.string_gb_dialog_title);
        // The texts are read before applyTitle, which shows or hides views based on them; the two
        // colour fields are not set here and keep their value 0.
        contentText = getString(R.string.string_gb_dialog_content);
        cancelText = getString(R.string.string_gb_dialog_cancel);
        confirmText = getString(R.string.string_gb_dialog_confirm);
        //界面事件
        setupHeaderViews();
        //设置标题内容
        applyTitle();
    }

    private void setupHeaderViews() {
        // Tapping confirm sends param to submitBalance and leaves the dialog open; the result is
        // reported only by a toast.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without parsed parameters nothing is sent, but the click is still recorded
                // before returning.
                if (param == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ApiManager.getInstance().submitBalance(param, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object obj) {
                        ToastFacade.show("手机号更改成功");
                    }

                    @Override
                    protected void onCallFail(int code, String reason) {
                        // The server's reason is shown as it is unless StringUtils.isEmpty holds for it; then
                        // the generic service error string is shown.
                        if (!StringUtils.isEmpty(reason)) {
                            ToastFacade.showWithDuration(reason, true);
                            return;
                        }
                        ToastFacade.showWithDuration(
                                LoginAliLoginWxLGbDialogActivity.this.getString(R.string.string_service_error), true);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The single button, shown when one label is missing, only records the click and does not
        // close the dialog.
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Cancel closes the dialog without sending anything.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 标题内容改变--界面显示
     */
    private void applyTitle() {
        // Each text view is hidden, not left blank, when StringUtils.isEmpty holds for its text.
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // contentTextColor is applied directly as a colour value, while confirmTextColor below
        // goes through ColorUtil.getColorRes as a resource id. A value of 0 keeps the layout
        // colour for the body and uses R.color.text_color_5 for the confirm button.
        if (contentTextColor != 0) {
            contentView.setTextColor(contentTextColor);
        }
        if (confirmTextColor != 0) {
            confirmButton.setTextColor(ColorUtil.getColorRes(confirmTextColor));
        } else {
            confirmButton.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
        }
        // The pair of buttons appears only when both labels are non-empty. If either is empty, the
        // single button is shown instead, labelled with confirmText, or with "确定" when that is
        // empty too; for example, cancelText "" with confirmText "OK" gives one button reading
        // "OK".
        if (StringUtils.isEmpty(cancelText) || StringUtils.isEmpty(confirmText)) {
            buttonRoot.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(confirmText)) {
                singleButton.setText(confirmText);
            } else {
                singleButton.setText("确定");
            }
        } else {
            // Both labels are non-empty in this branch.
            buttonRoot.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            } else {
                cancelButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            } else {
                confirmButton.setText("确定");
            }
        }
    }

    /**
     * Builds the presenter with a ContextHolder around this activity; createPresenter returns it.
     */
    protected LoginPresenter updateUnreadBadge() {
        return new LoginPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_ali_login_gb_dialog;
    }

    /**
     * The title is null; the header is hidden in initData anyway.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * These hooks are empty and are reached only from the ResultView callbacks above.
     */
    public void onEventChanged(ApiAction apiAction) {
    }

    public void onRequestFailure(ApiAction apiAction, int code, String reason) {
    }

    public void onEvent(ApiAction apiAction, Object object) {
    }

    public void onPresenterEvent(LoginPresenter presenter) {
    }

    public void onRequestComplete(ApiAction apiAction) {
    }
}
