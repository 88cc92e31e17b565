/*
 * Receives Huawei push callbacks. A new token is saved under "push_alias", the key
 * GetuiPushHelper.bindAlias also writes, and "push_set_alias_success" is broadcast. Transparent
 * messages are stored under "push_message_content" and a fixed unread payload is passed to
 * PushHelper. Notification clicks cancel the notification that was shown.
 */
package com.zenlavik.trgfapp.push.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.support.api.push.PushReceiver;
import com.zenlavik.trgfapp.push.PushHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

public class PushReceiver_Huawei extends PushReceiver {


    @Override
    public void onToken(Context context, String token) {
        //当华为sdk获取到token以后接入方将token上报到自己应用上面
        LogUtils2.logError("onToken: " + token);
        // The token overwrites any alias stored earlier under this key.
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_alias", token);
        Intent pushService = new Intent("push_set_alias_success");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(pushService);
    }

    /**
     * 华为在通知栏当中有几种点击事件类型：
     * 1，点击整个通知栏
     * 2，点击通知栏上面的按钮
     */
    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle bundle) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // Defaults to 0 when the key is absent, and 0 is then treated as no notification to
            // cancel.
            int notifyId = bundle.getInt("pushNotifyId", 0); //获取消息栏ID，便于后续操作
            LogUtils2.logError("onEvent: 收到通知栏消息点击事件,notifyId:" + notifyId + "extras = " + bundle.toString());
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }

        //透传内容
        String content = bundle.getString("pushMsg");
        LogUtils2.logError("onEvent: messageData = " + content);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        //查询push通道
        LogUtils2.logError("onPushState: pushState = " + pushState);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = new String(msg, "UTF-8");
            LogUtils2.logError("onPushMsg: 收到PUSH透传消息,消息内容为:" + content);
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_message_content", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in the Getui service, a fixed payload of type "1" and total "1" is passed rather than
        // the message content.
        PushHelper.handlePushMessage("{\"type\":\"1\",\"total\":\"1\"}",false);

        return false;
    }



}
