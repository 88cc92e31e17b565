/*
 * Routes push handling to one vendor channel chosen from the device brand, and turns an incoming
 * push payload into unread-count updates. getPushPlatform() is the single decision point:
 * initPush, startPush, resumePush, initPushService and bindPushAccount each call it and switch on
 * the result. It defaults to GETUI when no brand rule matches or the vendor check fails.
 * handlePushMessage() keeps the running unread count in the "Trgf_sp_file" preferences and
 * notifies the rest of the app through local broadcasts.
 */
package com.zenlavik.trgfapp.push;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.UnreadBadgeManager;
import com.zenlavik.common.push.PushChannel;
import com.zenlavik.common.model.bean.PushMessageReceiveBean;
import com.zenlavik.trgfapp.push.getui.GetuiPushHelper;
import com.zenlavik.trgfapp.push.huawei.HuaweiPushHelper;
import com.zenlavik.trgfapp.push.oppo.PushManager_Oppo;
import com.zenlavik.trgfapp.push.xiaomi.PushManager_Xiaomi;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

import service.ChatServiceManager;

public class PushHelper {

    public static void handlePushMessage(String msg, boolean isReceiver) {
        int unreadCount;
        // This default is used when the payload's type cannot be parsed as an int.
        int type = 1;
        // Null or empty input, and payloads Gson cannot map, both return before any count or
        // broadcast changes.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        LogUtils2.logError("parseJsonData: " + msg);
        PushMessageReceiveBean messageReceiveBean = GsonUtils.fromJson(msg, PushMessageReceiveBean.class);
        if (messageReceiveBean == null) {
            return;
        }
        unreadCount = (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "unread_count", 0);
        unreadCount += ChatServiceManager.getUnreadCount();
        try {
            // A non-numeric or null type is reported to analytics and type stays 1; parseInt
            // throws NumberFormatException on null as well.
            type = Integer.parseInt(messageReceiveBean.type);
        } catch (NumberFormatException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        // Worked example: a stored count of 3 and ChatServiceManager reporting 2 give 3 + 2 + 1 =
        // 6. That value is set on the badge and written back as the new stored count.
        unreadCount += 1;
        LogUtils2.logError("parseJsonData: unreadCount = " + unreadCount);
        UnreadBadgeManager.setBadgeCount(CoreApplication.getInstance(), unreadCount);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "unread_count", unreadCount);
        // Both broadcasts go out whether or not isReceiver is set; only the typed broadcast below
        // depends on it.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("unread"));
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("sync_message"));
        if (isReceiver) {
            Intent intent = new Intent("push_receive_push_message");
            intent.putExtra("type", type);
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
        }
    }

    /**
     * Only the HUAWEI channel does any work here; the other cases exit the switch without action.
     */
    public static void initPush() {
        PushChannel pushPlatform = getPushPlatform();
        switch (pushPlatform) {
            case GETUI: {
                break;
            }
            case OPPO: {
                break;
            }
            case XIAOMI: {
                break;
            }
            case HUAWEI: {
                HuaweiPushHelper.init();
                break;
            }
            default: {
            }
        }
    }

    /**
     * Calls the helper for the channel returned by getPushPlatform; the default branch does
     * nothing.
     */
    public static void startPush() {
        PushChannel pushPlatform = getPushPlatform();
        switch (pushPlatform) {
            case GETUI: {
                GetuiPushHelper.init();
                break;
            }
            case OPPO: {
                PushManager_Oppo.pausePush();
                break;
            }
            case XIAOMI: {
                PushManager_Xiaomi.resumePush();
                break;
            }
            case HUAWEI: {
                HuaweiPushHelper.enableReceiveMsg();
                break;
            }
            default: {
            }
        }
    }

    public static void resumePush() {
        PushChannel pushPlatform = getPushPlatform();
        switch (pushPlatform) {
            default: {
                break;
            }
            case GETUI: {
                GetuiPushHelper.stopService();
                break;
            }
            case OPPO: {
                PushManager_Oppo.resumePush();
                break;
            }
            case XIAOMI: {
                PushManager_Xiaomi.pausePush();
                break;
            }
            case HUAWEI: {
                HuaweiPushHelper.disableReceiveMsg();
                break;
            }
        }
    }

    /**
     * sysTimeCache is read only to be logged. The channel decides which vendor registration runs,
     * and HUAWEI is the only case that uses the Activity.
     */
    public static void initPushService(Activity mAct) {
        long sysTimeCache = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        LogUtils2.logError("initPushService: SYS_TIME = " + sysTimeCache);
        PushChannel pushPlatform = getPushPlatform();
        LogUtils2.logError("initPushService: pushPlatform = " + pushPlatform.toString());
        switch (pushPlatform) {
            default: {
                break;
            }
            case GETUI: {
                GetuiPushHelper.init();
                break;
            }
            case HUAWEI: {
                HuaweiPushHelper.connect(mAct);
                break;
            }
            case OPPO: {
                PushManager_Oppo.register();
                break;
            }
            case XIAOMI: {
                PushManager_Xiaomi.registerPush();
                break;
            }
        }
    }

    /**
     * The id is used as the alias for OPPO, XIAOMI and GETUI; HUAWEI ignores it and requests a
     * token instead.
     */
    public static void bindPushAccount(String CHANNEL_ID) {
        PushChannel pushPlatform = getPushPlatform();
        switch (pushPlatform) {
            default: {
                break;
            }
            case OPPO: {
                PushManager_Oppo.setAlias(CHANNEL_ID);
                break;
            }
            case XIAOMI: {
                PushManager_Xiaomi.setAlias(CHANNEL_ID);
                break;
            }
            case HUAWEI: {
                HuaweiPushHelper.getToken();
                break;
            }
            case GETUI: {
                GetuiPushHelper.bindAlias(CHANNEL_ID);
                break;
            }
        }
    }


    /**
     * Brands "xiaomi" and "redmi" give XIAOMI with no support check. "huawei", or any Honor
     * device, gives HUAWEI if the EMUI API level is supported. Any other brand on a non-Honor
     * device stays GETUI. For example, brand "OPPO" with isSupported() false logs the message and
     * returns GETUI.
     */
    public static PushChannel getPushPlatform() {
        String mThirdpartyUseChannel = getDeviceBrand();
        PushChannel mThirdpartyUseChannelEnum = PushChannel.GETUI;
        // The brand is compared with the enum names through StringUtils.equalsIgnoreCase. OPPO is chosen only if
        // PushManager_Oppo.isSupported().
        if (StringUtils.equalsIgnoreCase(mThirdpartyUseChannel, PushChannel.OPPO.name())) {
            if (PushManager_Oppo.isSupported()) {
                mThirdpartyUseChannelEnum = PushChannel.OPPO;
            } else {
                LogUtils2.logInfo("initPushOppo: not support oppo push");
            }
        } else if (StringUtils.equalsIgnoreCase(mThirdpartyUseChannel, PushChannel.XIAOMI.name())
                || StringUtils.equalsIgnoreCase(mThirdpartyUseChannel, PushChannel.Redmi.name())
                ) {
            // Called only for its side effect; the return value is ignored and XIAOMI is chosen
            // either way.
            MiPushClient.shouldUseMIUIPush(CoreApplication.getInstance());
            mThirdpartyUseChannelEnum = PushChannel.XIAOMI;
        } else if (StringUtils.equalsIgnoreCase(mThirdpartyUseChannel, PushChannel.HUAWEI.name())
                || DisplayUtils.isHonorDevice()) {
            //华为 或者 荣耀
            if (HuaweiPushHelper.isEmuiApiLevelSupported()) {
                // Honor devices are detected through DisplayUtils rather than the brand string, so
                // they reach this branch even when the brand is not "huawei".
                mThirdpartyUseChannelEnum = PushChannel.HUAWEI;
            } else {
                LogUtils2.logInfo("initPushHuawei: not support huawei push");
            }
        }
        return mThirdpartyUseChannelEnum;
    }

    private static String getDeviceBrand() {
        String mThirdpartyUseChannel = DisplayUtils.getBrand();
        LogUtils2.logInfo("init: brand =  " + mThirdpartyUseChannel);
        return mThirdpartyUseChannel;
    }

    /**
     * Returns a 32-character lowercase hex string: the random UUID with its four hyphens removed.
     */
    public static String generateUuid() {
        String uid = UUID.randomUUID().toString().replace("-", "");
        LogUtils2.logError("init: " + uid);
        return uid;
    }

}
