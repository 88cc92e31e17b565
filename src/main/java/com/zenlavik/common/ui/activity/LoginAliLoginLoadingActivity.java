/*
 * Shows a small, centered, transparent-backed loading window with a looping frame animation, and
 * closes it when a local broadcast with action LOGIN_TO_HIDE_ALI_LOADING arrives. initData
 * registers the receiver and starts the animation, onDestroy unregisters it, and onStart resizes
 * the window each time the activity becomes visible. The ResultView callbacks cast the action to
 * ApiAction and pass it to hooks that are empty in this class. createPresenter supplies the
 * presenter by calling updateUnreadBadge.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.ui.activity.BaseMVPActivity;

public class LoginAliLoginLoadingActivity extends BaseMVPActivity implements ResultView {
    /**
     * Kept as a field so the animation can be started once the binding has filled core_shade_imag.
     */
    private AnimationDrawable animation;
    @BindView(R2.id.ali_shade_imag)
    ImageView core_shade_imag;


    /**
     * Each ResultView callback casts its Object action to ApiAction, so a caller passing any other
     * type gets a ClassCastException.
     */
    @Override
    public void onDataReceived(final Object mAction, final Object result) {
        this.onEvent((ApiAction)mAction, result);
    }
    
    @Override
    public void onRequestFinished(final Object mAction) {
        this.onEventChanged((ApiAction)mAction);
    }
    
    /**
     * onLoadSuccess is routed to onFailure; both hooks are empty here.
     */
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
     * Builds the LoginPresenter with this activity as its ResultView, so the presenter's results
     * come back through the callbacks above.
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
    
    /**
     * Starts the loading window with an explicit intent and no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginAliLoginLoadingActivity.class));
    }
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_ali_login_loading;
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
        // The window size is fixed in dp rather than taken from the layout: 90 wide by 100 high,
        // converted by DensityUtils.dp2px and centered by gravity. Because this runs in every
        // onStart, the size still holds after the app returns from the background.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = DensityUtils.dp2px(90.0f);
        lp.height = DensityUtils.dp2px(100.0f);
        window.setAttributes(lp);
    }
    
    @Override
    protected void initData() {
        // The title bar is hidden so that only the animation shows.
        getHeader().titleBar.setVisibility(View.GONE);
        //注册事件
        IntentFilter intentFilterLogin2 = new IntentFilter("LOGIN_TO_HIDE_ALI_LOADING");
        // The receiver is registered on the application context's LocalBroadcastManager, and
        // onDestroy must use the same instance for the unregister to find it.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginReceiver, intentFilterLogin2);
        try {
            // The background must be an AnimationDrawable supplied by the layout. If it is missing
            // or of another type, the exception is caught and the window stays open without
            // animation. setOneShot(false) makes the frames repeat until the window closes.
            animation = (AnimationDrawable) core_shade_imag.getBackground();
            animation.setOneShot(false);
            animation.start();
        } catch (Exception e) {
        }
    }
    
    
    /**
     * 收到隐藏加载的广播时关闭页面
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again even though the filter admits only this action; any
            // other intent is ignored.
            if (TextUtils.equals(action, "LOGIN_TO_HIDE_ALI_LOADING")) {
                LogUtils2.logError("onReceive: ----------=--");
                // finish leads to onDestroy, which unregisters this receiver.
                LoginAliLoginLoadingActivity.this.finish();
            }
        }
    };
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData; without it the manager would keep a
        // reference to this finished activity through the receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
