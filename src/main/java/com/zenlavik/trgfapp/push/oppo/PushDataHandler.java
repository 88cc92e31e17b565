package com.zenlavik.trgfapp.push.oppo;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.trgfapp.push.PushHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;

import org.apache.commons.lang3.StringUtils;

/**
 * OPPO 推送数据处理: a data message counts as a push message (badge, unread broadcasts), and its
 * link goes to the main page, at once when it is open, otherwise as the last action it handles
 * when it starts.
 */
public class PushDataHandler {

    public static void handlePushData(Context context, String jsonData) {
        if (StringUtils.isEmpty(jsonData)) {
            return;
        }
        PushHelper.handlePushMessage(jsonData, false);

        Intent intent = new Intent("push_receive_push_message");
        intent.putExtra("param_json_for_push", jsonData);
        if (ActivityStack.getInstance().isActivityOpen("com.zenlavik.trgfapp.MainActivity")) {
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
        } else {
            ClickActionUtils.setLastAction(jsonData);
        }
    }
}
