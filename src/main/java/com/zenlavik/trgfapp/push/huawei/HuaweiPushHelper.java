/*
 * Wraps HMSAgent for Huawei push: initialising with the application context, connecting from an
 * Activity, switching normal and notification message reception on or off together, requesting a
 * token, and reading the EMUI API level through reflection. A successful connect broadcasts
 * "register_push_success", the same action the Getui service sends when it gets a client id.
 * getToken does not read the token itself; it logs the result code and an intent URI.
 */
package com.zenlavik.trgfapp.push.huawei;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Method;

/**
 * 华为推送帮助类
 */

public class HuaweiPushHelper {

    /**
     * 初始化
     */
    public static void init() {
        HMSAgent.init(CoreApplication.getInstance());
    }

    /**
     * 连接
     */
    public static void connect(Activity mContext) {
        // Only result 0 counts as success and broadcasts; every other code is just logged.
        HMSAgent.connect(mContext, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                LogUtils2.logInfo("HMS connect end: " + rst);
                if (rst == 0) {
                    Intent pushService = new Intent("register_push_success");
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(pushService);
                }
            }
        });
    }

    /**
     * 开启接收普通消息和通知消息
     */
    public static void enableReceiveMsg() {
        //开启接收普通消息
        HMSAgent.Push.enableReceiveNormalMsg(true, null);
        //开启接收通知消息
        HMSAgent.Push.enableReceiveNotifyMsg(true, null);
    }

    /**
     * 关闭接收普通消息和通知消息
     */
    public static void disableReceiveMsg() {
        //关闭接收普通消息
        HMSAgent.Push.enableReceiveNormalMsg(false, null);
        //关闭接收通知消息
        HMSAgent.Push.enableReceiveNotifyMsg(false, null);
    }

    /**
     * 主动获取Token
     */
    public static void getToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                LogUtils2.logInfo("HMS get token result: " + rtnCode);
                // Runs for every result code, successful or not.
                logOpenIntent();
            }
        });
    }

    /**
     * 打印华为推送打开页面所用的 intent uri
     */
    private static void logOpenIntent() {
        // The intent is built only to log its URI form; it is never started.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("trgfscheme://com.zenlavik.message.ui.activity.membermessagelistactivity/hwpush_detail"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils2.logError("init: huaweipush action是:" + intent.toUri(Intent.URI_INTENT_SCHEME));
    }

    /**
     * 判断 emui api level 是否大于等于 11
     */
    public static boolean isEmuiApiLevelSupported(){
       // Returns false whenever the level cannot be read, because getEmuiApiLevel then returns 0.
       return getEmuiApiLevel() >= 11;
    }
    /**
     * Returns 0 when the hidden SystemProperties class or method is unavailable, when the property
     * value passes the StringUtils.isEmpty check, or when it is not an integer. For example, "11" gives 11 and
     * "abc" gives 0.
     */
    public static int getEmuiApiLevel(){
        int codeBuild = 0;
        Class<?> c = null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method method = c.getDeclaredMethod("get", new Class<?>[]{String.class});
            // SystemProperties.get is static, so the receiver passed to invoke is ignored by
            // reflection.
            String str = (String) method.invoke(c, "ro.build.hw_emui_api_level");//华为的emui版本
            if (!StringUtils.isEmpty(str)){
                codeBuild = Integer.parseInt(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeBuild;
    }
}
