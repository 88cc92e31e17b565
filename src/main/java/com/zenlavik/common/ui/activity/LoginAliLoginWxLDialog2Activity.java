/*
 * Shows a centered, dialog-style window telling the user that the entered phone number is not
 * registered, and offers to continue through wx authorization. initData hides the title bar and
 * calls bindViews, which looks up the views, then attaches the click listeners and fills in the
 * fixed texts; the listeners and texts need the fields already set, so that order matters.
 * Confirming closes the window and sends the local broadcast LOGIN__TO_WX_LOGIN, while cancelling
 * only closes it. The ResultView callbacks cast the action to ApiAction and forward it to empty
 * hooks.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

public class LoginAliLoginWxLDialog2Activity extends BaseMVPActivity implements ResultView {
    @Override
    public void onDataReceived(final Object mAction, final Object result) {
        this.onEvent((ApiAction)mAction, result);
    }
    
    @Override
    public void onRequestFinished(final Object mAction) {
        this.onEventChanged((ApiAction)mAction);
    }
    
    @Override
    public void onLoadSuccess(final Object mAction) {
        this.onFailure((ApiAction)mAction);
    }
    
    @Override
    public void onLoadError(final Object mAction, final int code, final String msg) {
        this.onError((ApiAction)mAction, code, msg);
    }
    
    @Override
    public void attachPresenter(final Object presenter) {
        this.onPresenterReady((LoginPresenter)presenter);
    }
    
    /**
     * The presenter is created with this activity as the view for its results, and createPresenter
     * hands it to the base class.
     */
    protected LoginPresenter updateUnreadBadge() {
        return new LoginPresenter(new ContextHolder(this), this);
    }
    
    public void onEvent(final ApiAction mAction, final Object result) {
    }
    
    public void onEventChanged(final ApiAction mAction) {
    }
    
    public void onError(final ApiAction mAction, final int code, final String msg) {
    }
    
    public void onPresenterReady(final LoginPresenter presenter) {
    }
    
    public void onFailure(final ApiAction mAction) {
    }
    
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }
    
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginAliLoginWxLDialog2Activity.class));
    }
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_ali_login_2_dialog;
    }
    
    @Override
    protected String getTitleText() {
        return null;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        //通过自定义style和Window属性设置dialog的属性
        Window window = this.getWindow();
        //去掉默认白色背景
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(d);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is the screen width minus dp2px(80). For example, if dp2px(80) gives 240 on a
        // 1080-pixel-wide screen, the window is 840 pixels wide and, being centered, has 120
        // pixels of margin on each side. The height is fixed at 300 dp.
        lp.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(80.0f);
        lp.height = DensityUtils.dp2px(300.0f);
        window.setAttributes(lp);
    }
    
    /**
     * These fields are filled by bindViews from the content container, and each stays null until
     * initData runs.
     */
    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonRoot;
    private TextView cancelButton;
    private TextView confirmButton;
    private View lineView;
    private TextView singleButton;
    
    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);
        // Views are looked up with findViewById under the base class's content container, not
        // through a generated binding class.
        bindViews(getContentContainer());
    }
    
    private void bindViews(View container) {
        // Each cast assumes the layout uses that widget type for the id. If an id is missing,
        // findViewById returns null, and the later setOnClickListener or setText call throws.
        titleView = (TextView) container.findViewById(R.id.tv_protocol_title_set);
        contentView = (TextView) container.findViewById(R.id.tv_protocol_content_set);
        buttonRoot = (LinearLayout) container.findViewById(R.id.ll_double_button_root_set);
        cancelButton = (TextView) container.findViewById(R.id.tv_cancel_click);
        confirmButton = (TextView) container.findViewById(R.id.tv_confirm_click);
        lineView = container.findViewById(R.id.view_line_set);
        singleButton = (TextView) container.findViewById(R.id.tv_single_button_click);
        // Listeners and texts are applied only after all lookups, because both dereference the
        // fields above.
        setupHeaderViews();
        applyTitle();
    }
    
    private void setupHeaderViews() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so the broadcast below is still sent from this
                // handler.
                LoginAliLoginWxLDialog2Activity.this.finish();
                Intent in = new Intent("LOGIN__TO_WX_LOGIN");
                LocalBroadcastManager.getInstance(LoginAliLoginWxLDialog2Activity.this.getApplicationContext()).sendBroadcast(in);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAliLoginWxLDialog2Activity.this.finish();
            }
        });
    }
    
    private void applyTitle() {
        titleView.setText("手机号未注册");
        contentView.setText("您输入的手机号尚未注册，若要继续注册请点击“微信授权”，授权后可完成注册。");
        // The layout holds a two-button row and a single-button variant; this screen always shows
        // the pair and hides the single button.
        buttonRoot.setVisibility(View.VISIBLE);
        singleButton.setVisibility(View.GONE);
        cancelButton.setText("返回");
        confirmButton.setText("微信授权");
    }
}
