/*
 * Receives command results and messages from the Xiaomi push SDK through its PushMessageReceiver
 * base class. onCommandResult matches results by command name, and only successful register and
 * set-alias results reach the rest of the app, as local register_push_success and
 * push_set_alias_success broadcasts. A successful register also reports the ID to SensorsTracker.
 * Arriving notifications are saved as title/content JSON under push_message_content and then
 * passed to PushHelper as a fixed one-message payload. The other callbacks and commands only
 * record values in instance fields and log.
 */
package com.zenlavik.trgfapp.push.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.trgfapp.push.PushHelper;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.List;

import service.ChatServiceManager;

/**
 * @Description : 小米推送，通知到达和点击接口封装
 */
public class PushMessageReceiver_Xiaomi extends PushMessageReceiver {

    /**
     * Each of these fields is overwritten by the matching successful command result or
     * pass-through message and lives only on this receiver instance.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtils2.logInfo("onReceivePassThroughMessage: onReceivePassThroughMessage is called. " + miPushMessage.toString());
        // Topic takes precedence: a message carrying both a topic and an alias only updates
        // mTopic, and one with neither changes nothing.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        }
        // 透传消息
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // Only the extra map is logged; a click triggers no navigation or broadcast here.
        LogUtils2.logError("onNotificationMessageClicked: " + miPushMessage.getExtra().toString());
    }

    @Override
    public void onNotificationMessageArrived(final Context context, final MiPushMessage miPushMessage) {
        // 小米通知到达回调
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title", miPushMessage.getTitle());
        jsonObject.addProperty("content", miPushMessage.getContent());
        LogUtils2.logError("onNotificationMessageArrived: jsonObject.toString() = " + jsonObject.toString());

        // Each arrival replaces the previous value, so only the latest notification is kept; a
        // title "Hi" with content "New" is stored as {"title":"Hi","content":"New"}.
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_message_content", jsonObject.toString());
        int unreadTotal = (int) SpUtils.get("Trgf_sp_file", context, "unread_count", 0);
        ChatServiceManager.init();
        // The payload string is fixed as type 1 and total 1 for every arrival, independent of the
        // notification's title or content, and ChatServiceManager.init runs before it is handed
        // over.
        PushHelper.handlePushMessage("{\"type\":\"1\",\"total\":\"1\"}", false);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {

        LogUtils2.logInfo("onCommandResult: onCommandResult is called. " + miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The first two arguments are extracted defensively and become null when the list is null
        // or too short; for example, a one-element list sets text1 and leaves text2 null.
        String text1 = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;
        String text2 = (arguments != null && arguments.size() > 1) ? arguments.get(1) : null;
        // Command names are matched as exact strings, and a name that matches no branch falls to
        // the final else, which only logs the reason.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                mRegId = text1;
                LogUtils2.logError("onCommandResult: Register push success.mRegId = " + mRegId);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("register_push_success"));
                // The registration ID is read from the arguments again, the same value as text1,
                // and is reported under the key xmId after the broadcast has been sent.
                SensorsTracker.setPushId("xmId", (arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            } else {
                LogUtils2.logInfo("onCommandResult: Register push fail.reason = " + miPushCommandMessage.getReason());
            }
        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                // Apart from register, this is the only branch whose success notifies the app.
                mAlias = text1;
                LogUtils2.logInfo("onCommandResult: Set alias success.alias = " + mAlias);
                Intent intent = new Intent("push_set_alias_success");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
            } else {
                LogUtils2.logInfo("onCommandResult: Set alias fail.reason = " + miPushCommandMessage.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                mAlias = text1;
                LogUtils2.logInfo("onCommandResult: unset alias success.alias = " + mAlias);
            } else {
                LogUtils2.logInfo("onCommandResult: unset alias fail.reason = " + miPushCommandMessage.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                mAccount = text1;
                LogUtils2.logInfo("onCommandResult:  set_account_success.");
            } else {
                LogUtils2.logInfo("onCommandResult:  set_account_fail.");
            }
        } else if ("unset-account".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                mAccount = text1;
                LogUtils2.logInfo("onCommandResult:  unset_account_success.");
            } else {
                LogUtils2.logInfo("onCommandResult:  unset_account_fail.");
            }
        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                mTopic = text1;
                LogUtils2.logInfo("onCommandResult:  subscribe_topic_success.");
            } else {
                LogUtils2.logInfo("onCommandResult:  subscribe_topic_fail.");
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                mTopic = text1;
                LogUtils2.logInfo("onCommandResult:  unsubscribe_topic_success.");
            } else {
                LogUtils2.logInfo("onCommandResult:  unsubscribe_topic_fail.");
            }
        } else if ("accept-time".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                // Accept-time results carry a start and an end argument, stored in that order; a
                // missing argument leaves its field null.
                mStartTime = text1;
                mEndTime = text2;
                LogUtils2.logInfo("onCommandResult:  set_accept_time_success.");
            } else {
                LogUtils2.logInfo("onCommandResult:  set_accept_time_fail.");
            }
        } else {
            LogUtils2.logInfo("onCommandResult: message.getReason = " + miPushCommandMessage.getReason());
        }
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Unlike onCommandResult, this path only records mRegId and logs, with no broadcast or
        // SensorsTracker call, so register_push_success comes from onCommandResult alone.
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String myRegId = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                mRegId = myRegId;
                LogUtils2.logDebug("onReceiveRegisterResult:  register_success.");
            } else {
                LogUtils2.logDebug("onReceiveRegisterResult:  register_fail.");
            }
        } else {
            LogUtils2.logDebug("onReceiveRegisterResult: message.getReason = " + miPushCommandMessage.getReason());
        }
    }
}
