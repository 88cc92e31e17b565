/*
 * Builds a bottom "more" menu with WeChat share, messages with an unread badge, back-home,
 * feedback and cancel entries, and shows it as a popup that dims the current activity's window.
 * One content view is inflated per instance and reused by each PopupWindow that show creates. A
 * local "unread" broadcast refreshes the badge. Every click handler dismisses the popup first,
 * then acts and logs an analytics event with the activity's class name as the source.
 */
package com.zenlavik.common.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Method;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.utils.ShareConfigManager;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import service.ChatServiceManager;
import timber.log.Timber;

public class MoreMenuPopup {

    /**
     * Used for window dimming, analytics, local broadcasts and finish; getInstance keeps the first
     * activity it was given, so a caller on another screen must call setActivity before show.
     */
    private Activity activity;
    private static MoreMenuPopup instance;

    private PopupWindow popupWindow;
    private View contentView;
    private TextView unread_message_tv;
    private boolean isShowAIPageForIndicator = true;
    private LinearLayout ll_message_click;

    /**
     * The flag only affects the back-home click: when true, that click finishes the bound activity
     * after sending its broadcasts. It defaults to true.
     */
    public MoreMenuPopup setCloseActivityOnHome(boolean closeActivity) {
        isShowAIPageForIndicator = closeActivity;
        return this;
    }

    /**
     * Inflates the menu once and registers unreadReceiver on the application's
     * LocalBroadcastManager; each construction adds another registration.
     */
    public MoreMenuPopup(Activity activity) {
        this.activity = activity;
        initialize();
        IntentFilter intentFilter = new IntentFilter("unread");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(unreadReceiver, intentFilter);
    }

    /**
     * The activity argument is used only by the call that creates the instance; the instance is
     * never cleared in this class.
     */
    public static MoreMenuPopup getInstance(Activity activity) {
        if (instance == null) {
            synchronized (MoreMenuPopup.class) {
                if (instance == null) {
                    instance = new MoreMenuPopup(activity);
                }
            }
        }

        return instance;
    }

    public MoreMenuPopup setActivity(Activity activity) {
        this.activity = activity;

        return this;
    }

    private void initialize() {
        buildContentView();
    }

    /**
     * ll_message_click is found during construction, so the null check matters only for a layout
     * that lacks that id.
     */
    public MoreMenuPopup setMessageVisible(boolean visible) {
        if (ll_message_click != null) {
            ll_message_click.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    private void buildContentView() {
        contentView = View.inflate(CoreApplication.getInstance(), R.layout.more_view, null);
        unread_message_tv = (TextView) contentView.findViewById(R.id.tv_message_unread_count_set);
        ll_message_click = (LinearLayout) contentView.findViewById(R.id.ll_message_click);
        // Filling the badge here lets the first show display the stored count without waiting for
        // an "unread" broadcast.
        refreshUnreadBadge();
        contentView.findViewById(R.id.ll_share_wx_click).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                share(Wechat.NAME);
                // Records "share_trgf" with the key "click" mapped to the bound activity's class
                // name; the Moments handler below sends the same event.
                UmengAnalytics.onEventWithMap(activity, "share_trgf", ParamsBuilder.buildParams(new String[]{"click"}, new String[]{activity.getClass().getName()}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentView.findViewById(R.id.ll_share_wx_friend_click).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                share(WechatMoments.NAME);
                UmengAnalytics.onEventWithMap(activity, "share_trgf", ParamsBuilder.buildParams(new String[]{"click"}, new String[]{activity.getClass().getName()}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentView.findViewById(R.id.ll_message_click).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // Sends the "index" action and then "session" as local broadcasts; this class
                // performs no navigation itself.
                LocalBroadcastManager.getInstance(activity).
                    sendBroadcast(new Intent("index"));
                LocalBroadcastManager.getInstance(activity).
                    sendBroadcast(new Intent("session"));
                // 友盟埋点，点击消息
                UmengAnalytics.onEventWithMap(activity, "view_mailbox", ParamsBuilder.buildParams(new String[]{"source"}, new String[]{activity.getClass().getName()}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.ll_back_home_click).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // Sends "index" and then "goHome", in that order, before the optional finish
                // below.
                LocalBroadcastManager.getInstance(activity).
                    sendBroadcast(new Intent("index"));
                LocalBroadcastManager.getInstance(activity).
                    sendBroadcast(new Intent("goHome"));
                // 友盟埋点，点击返回首页
                UmengAnalytics.onEventWithMap(activity, "view_home", ParamsBuilder.buildParams(new String[]{"source"}, new String[]{activity.getClass().getName()}));
                if (isShowAIPageForIndicator) {
                    activity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.ll_tucao_click).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                try {
                    // Looks up SuggestActivity by name and invokes its static
                    // startActivity(Activity) by reflection. Any failure, such as a missing class
                    // or method or an exception thrown inside it, is logged with Timber, and the
                    // analytics event below is still recorded.
                    Class<?> aClass = Class.forName("com.zenlavik.personcenter.ui.activity.SuggestActivity");
                    Method method = aClass.getDeclaredMethod("startActivity", Activity.class);
                    method.invoke(null, activity);
                } catch (Throwable throwable) {
                    Timber.e(throwable.getLocalizedMessage());
                }
                // 友盟埋点，吐槽埋点
                UmengAnalytics.onEventWithMap(activity, "view_advise", ParamsBuilder.buildParams(new String[]{"source"}, new String[]{activity.getClass().getName()}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.btn_cancel_click).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 分享
     *
     * @param platformName Wechat:微信好友; WechatMoments:微信朋友圈;
     */
    public void share(String platformName) {
        // In mini-program mode the platform name is ignored and the home mini-program is shared;
        // otherwise ShareHelper shares the home page directly to the given platform, Wechat.NAME
        // or WechatMoments.NAME from the click handlers.
        if (ShareConfigManager.isMiniProgramShare()) {
            MiniProgramShare.getInstance().shareHomeMiniProgram();
        } else {
            ShareHelper.getInstance().shareDirectHome(platformName);
        }
    }

    public void show(View parent) {
        // After a dismiss, popupWindow is null, so each later show wraps the same content view in
        // a new PopupWindow.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setWindowAlpha(0.6f);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popup_bottom);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and drops only the PopupWindow; the static instance and
                // its content view stay for the next show.
                setWindowAlpha(1f);
                popupWindow = null;
            }
        });
    }

    /**
     * Adds the count stored under "unread_count" in "Trgf_sp_file" (default 0) to
     * ChatServiceManager's count. For example, 40 + 70 = 110 shows "99+", 3 + 0 shows "3", and a
     * total of 0 or less hides the badge.
     */
    public MoreMenuPopup refreshUnreadBadge() {
        if (unread_message_tv != null) {
            int unreadCount = 0;
            int customUnreadCount = (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "unread_count", 0);
            int chatServiceUnreadCount = ChatServiceManager.getUnreadCount();
            unreadCount = customUnreadCount + chatServiceUnreadCount;
            if (unreadCount <= 0) {
                unread_message_tv.setVisibility(View.GONE);
            } else {
                unread_message_tv.setVisibility(View.VISIBLE);
                if (unreadCount <= 99) {
                    unread_message_tv.setText(String.valueOf(unreadCount));
                } else {
                    unread_message_tv.setText("99+");
                }
            }
        }
        return this;
    }

    /**
     * Does nothing when no popup is showing; otherwise the dismiss listener set in show restores
     * the window alpha.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Reads the activity's window on every call, so after setActivity the dimming applies to the
     * newly bound activity.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    /**
     * The IntentFilter already limits delivery to "unread"; LocalBroadcastManager delivers on the
     * main thread, so the badge views are updated there.
     */
    BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "unread")) {
                refreshUnreadBadge();
            }
        }
    };
}
