package com.zenlavik.trgfapp.push.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.d.a_2;
import com.heytap.mcssdk.d.b_2;
import com.heytap.mcssdk.d.e_2;
import com.renbeto.core.util.LogUtils2;

/**
 * @Description : oppo自定义推送消息处理服务类
 */
public class PushMessageService_Oppo extends PushService {

    // AppMessage通道消息到达时回调
    @Override
    public void a(Context context, a_2 appMessage) {
        // Each callback lets the base service run first, then adds its own handling.
        super.a(context, appMessage);
        appMessage.a();
        LogUtils2.logError("processMessage-appMessage: " + appMessage.toString());
    }

    // CommandMessage通道消息到达时回调
    @Override
    public void a(Context context, b_2 commandMessage) {
        super.a(context, commandMessage);
        commandMessage.c();
        LogUtils2.logError("processMessage-commandMessage: " + commandMessage.toString());
    }

    // DataMessage通道消息到达时回调
    @Override
    public void a(final Context context, e_2 sptDataMessage) {
        // The base service gets the application context, while the handler below still receives
        // the original context.
        super.a(context.getApplicationContext(), sptDataMessage);
        String jsonData = sptDataMessage.c();// 获取消息体
        LogUtils2.logError("processMessage-sptDataMessage: " + sptDataMessage.toString());
        // Only data messages reach the handler; the other two channels just log.
        PushDataHandler.handlePushData(context, jsonData);
    }
}
