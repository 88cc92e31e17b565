/*
 * Receives callbacks from the Getui push SDK and routes them into the app. A new client id is
 * broadcast as "register_push_success" and recorded with SensorsTracker. An arriving notification
 * stores its title and content under "push_message_content" and passes a fixed unread payload to
 * PushHelper.handlePushMessage. A click only records state; the next transparent message carrying
 * "sf_landing_type" is acted on only if that click is still pending, while other payloads go to
 * PushHelper and then to MainActivity by broadcast or to ClickActionUtils for later. Tag and alias
 * command results are mapped to string resources and logged.
 */
package com.zenlavik.trgfapp.push.getui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.zenlavik.common.model.bean.PushMessageReceiveBean;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.trgfapp.R;
import com.zenlavik.trgfapp.push.PushHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import service.ChatServiceManager;

/**
 * 个推服务监听
 */
public class IntentService_Getui extends GTIntentService {

    /**
     * Set by onNotificationMessageClicked and cleared by onReceiveMessageData, so one click lets
     * at most one later landing payload through. It is an instance field, so only callbacks
     * reaching this same service instance see it.
     */
    private boolean pendingClick = false;

    /**
     * Title and content of the most recently clicked notification, overwritten on each click.
     */
    private String notificationTitle;
    private String notificationContent;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 接受个推的clienid
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils2.logError("onReceiveClientId:  onReceiveClientId -> clientid = " + clientId);
        // The broadcast carries no extras; the client id itself goes only to SensorsTracker below.
        Intent pushService = new Intent("register_push_success");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(pushService);
        // The same client id is recorded under two keys, "gtId" and "getui_id".
        SensorsTracker.setPushId("gtId", clientId);//个推id
        SensorsTracker.setPushId("getui_id", clientId);//个推id
    }

    /**
     * 收到个推通知栏消息展示信息
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils2.logError("onNotificationMessageArrived: " + GsonUtils.toJson(msg));
        // Only title and content are kept; Gson's addProperty stores a null title or content as
        // JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title", msg.getTitle());
        jsonObject.addProperty("content", msg.getContent());
        LogUtils2.logError("onNotificationMessageArrived: jsonObject.toString() = " + jsonObject.toString());
        // Each arrival overwrites the previous stored value, so only the latest notification's
        // text is kept.
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_message_content", jsonObject.toString());
        int result = (int) SpUtils.get("Trgf_sp_file", context, "unread_count", 0);
        ChatServiceManager.getInstance();
        // The payload handed on is a fixed string with type "1" and total "1", not the
        // notification's own data.
        PushHelper.handlePushMessage("{\"type\":\"1\",\"total\":\"1\"}",false);
    }

    /**
     * 点击时获取个推的点击内容
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // A click delivers only title and content; the landing instructions come later as a
        // transparent message, which the flag below lets onReceiveMessageData act on.
        notificationTitle = msg.getTitle();
        notificationContent = msg.getContent();
        pendingClick = true;
        LogUtils2.logError("onNotificationMessageClicked: " + msg.getContent());
        LogUtils2.logError("onNotificationMessageClicked: " + GsonUtils.toJson(msg));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    /**
     * 获取个推传递的消息【透传消息】
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        LogUtils2.logError("onReceiveMessageData: " + gtTransmitMessage.toString());
        // Guards both arguments before getPayload is called on the message.
        if (context == null || gtTransmitMessage == null) {
            return;
        }
        byte[] payload = gtTransmitMessage.getPayload();
        // Decoded with the platform default charset, whereas PushReceiver_Huawei decodes its
        // payload as UTF-8.
        String payloadData = new String(payload);
        // Payloads that pass the StringUtils checks for "sf_landing_type" are landing instructions.
        // Everything else takes the regular push-message path.
        if (!StringUtils.isEmpty(payloadData) && StringUtils.contains(payloadData, "sf_landing_type")) {
            // A landing payload that arrives with no pending click is dropped without any action.
            if (pendingClick) {
                pendingClick = false;
                handleLandingJson(payloadData);
            }
        } else {
            //是推送消息
            PushHelper.handlePushMessage(payloadData,false);

            // The raw payload rides on the broadcast under "param_json_for_push" for MainActivity
            // to read.
            Intent intent = new Intent("push_receive_push_message");
            intent.putExtra("param_json_for_push", payloadData);
            // Picks the delivery route by whether MainActivity is currently on the ActivityStack:
            // immediate broadcast if so, otherwise the payload is stored as the last action.
            if (ActivityStack.getInstance().isActivityOpen("com.zenlavik.trgfapp.MainActivity")) {
                //主页面前台存活发送广播，让其处理引导定向
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
            } else {
                //存储动作，等待主页面启动后处理引导定向
                ClickActionUtils.setLastAction(payloadData);
            }
        }
    }

    /**
     * Parses the payload as JSON and branches on "sf_landing_type": OPEN_APP and LINK only write
     * log lines, and CUSTOMIZED converts the nested "customized" object into a
     * PushMessageReceiveBean and may navigate. Every exception, such as malformed JSON or a
     * non-numeric type or linkType reaching Integer.parseInt, is caught and printed, so nothing
     * reaches the caller. Being static, it needs no service instance.
     */
    public static void handleLandingJson(String payloadData) {
        try {
            if (!TextUtils.isEmpty(payloadData)) {
                JSONObject jsonObject = new JSONObject(payloadData);
                // An unknown or absent "sf_landing_type" matches no branch, and optString returns
                // "" for a missing key, so nothing happens.
                if ("OPEN_APP".equals(jsonObject.optString("sf_landing_type"))) {
                    Log.e("TODO", "-- 请启动 App --");
                } else if ("LINK".equals(jsonObject.optString("sf_landing_type"))) {
                    String url = jsonObject.optString("sf_link_url");
                    // A LINK payload without "sf_link_url" is ignored.
                    if (!TextUtils.isEmpty(url)) {
                        Log.e("TODO", "-- 请处理打开 URL --: " + url);
                    }
                } else if ("CUSTOMIZED".equals(jsonObject.optString("sf_landing_type"))) {
                    JSONObject customized = jsonObject.optJSONObject("customized");
                    // optJSONObject returns null when "customized" is missing or not an object,
                    // which ends handling here.
                    if (customized != null) {
                        Log.e("TODO", "-- 请处理自定义消息--: " + customized);
                        PushMessageReceiveBean messageReceiveBean = GsonUtils.fromJson(GsonUtils.toJson(customized), PushMessageReceiveBean.class);
                        LogUtils2.logError("handleSensorsFocusConfig: " + GsonUtils.toJson(messageReceiveBean));
                        if (messageReceiveBean != null) {
                            // Defaults apply when the StringUtils.isEmpty check holds: 1 for type, -1 for
                            // linkType. The next check treats -1 as no link. For example, type ""
                            // with linkType "2" gives 1 and 2.
                            int messateType = StringUtils.isEmpty(messageReceiveBean.type) ? 1 : Integer.parseInt(messageReceiveBean.type);
                            int linkType = StringUtils.isEmpty(messageReceiveBean.linkType) ? -1 : Integer.parseInt(messageReceiveBean.linkType);
                            String linkUrl = StringUtils.isEmpty(messageReceiveBean.linkUrl) ? "" : messageReceiveBean.linkUrl;
                            // Navigation needs both a linkType other than -1 and a linkUrl that
                            // fails the StringUtils.isEmpty check.
                            if (linkType != -1 && !StringUtils.isEmpty(linkUrl)) {
                                // The activity on top of ActivityStack serves as the context for
                                // the click action.
                                final Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                                ClickActionUtils.handleClickAction(currentActivity, linkType, linkUrl, "", "通知栏-神策", "通知栏-神策", messateType);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取个推的命令结果【别名，标签设置结果】
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Action 10009 is answered as a tag result and 10010 as an alias result; any other action
        // is only logged.
        int action = cmdMessage.getAction();
        LogUtils2.logInfo("onReceiveCommandResult: action = " + action);
        // The casts rely on the action code matching the message subclass; a mismatch throws
        // ClassCastException.
        if (action == 10009) {
            //个推添加接口(标签)
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            //个推添加接口(别名)
            logBindAliasResult((BindAliasCmdMessage) cmdMessage);
        }
    }

    /**
     * 日志：标签设置结果
     *
     * @param setTagCmdMsg 个推添加接口
     */
    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // Starts at the unknown-exception text, so codes not listed below keep it.
        int text = R.string.add_tag_unknown_exception;
        // The code must parse as an integer; otherwise Integer.valueOf throws
        // NumberFormatException, which leaves onReceiveCommandResult. For example, "20003" selects
        // add_tag_error_repeat.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }

        // The chosen resource id is resolved to its text through this service's resources before
        // logging.
        LogUtils2.logError("GTIntentServicesettag result sn = " + sn
                + ", code = " + code + ", text = " + this.getResources().getString(text));
    }

    /**
     * 日志：别名绑定结果
     *
     * @param cmdMsg 个推添加接口
     */
    private void logBindAliasResult(BindAliasCmdMessage cmdMsg) {
        String sn = cmdMsg.getSn();
        String code = cmdMsg.getCode();
        LogUtils2.logInfo("bindAliasResult: " + cmdMsg.getCode());

        // Starts at the unknown-exception id, so codes not listed below keep it; as above, a
        // non-numeric code makes Integer.valueOf throw.
        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                // Only a successful bind broadcasts this action, the same one PushReceiver_Huawei
                // sends after storing a token.
                Intent pushAlias = new Intent("push_set_alias_success");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(pushAlias);
                break;

            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;

            case 30004:
                text = R.string.bind_alias_unknown_exception;
                break;

            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;

            default:
                break;
        }

        LogUtils2.logInfo("getui--bindAliasResult: bindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
    }
}
