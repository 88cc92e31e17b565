/*
 * Receives push messages delivered by the HeyTap SDK through its PushService base class, with one
 * overload per message type. Each overload first lets the base class process the message and then
 * logs it. Only data messages go further: their content string is forwarded to
 * PushDataHandler.handlePushData.
 */
package com.zenlavik.trgfapp.push.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.renbeto.core.util.LogUtils2;

/**
 * @Description : oppo自定义推送消息处理服务类
 */
public class PushMessageService_Oppo extends PushService {

    // AppMessage通道消息到达时回调
    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        appMessage.getContent();
        LogUtils2.logError("processMessage-appMessage: " + appMessage.toString());
    }

    // CommandMessage通道消息到达时回调
    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        commandMessage.getContent();
        LogUtils2.logError("processMessage-commandMessage: " + commandMessage.toString());
    }

    // DataMessage通道消息到达时回调
    @Override
    public void processMessage(final Context context, SptDataMessage sptDataMessage) {
        // The base class receives the application context, while PushDataHandler below gets the
        // context exactly as passed in.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String jsonData = sptDataMessage.getContent();// 获取消息体
        LogUtils2.logError("processMessage-sptDataMessage: " + sptDataMessage.toString());
        PushDataHandler.handlePushData(context, jsonData);
    }
}
