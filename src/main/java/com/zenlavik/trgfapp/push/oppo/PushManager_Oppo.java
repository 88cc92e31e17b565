/*
 * Registers the device with the HeyTap (oppo) push SDK and passes SDK results on to the app.
 * register supplies a fixed credential pair to registerPush. registerPush stops early when
 * isSupported reports the device cannot use this push service or when
 * TrgfApplication.isPushAllowed refuses. Otherwise it hands an anonymous callback to the SDK.
 * Registration finishes asynchronously: a response code of 0 in onRegister stores the registration
 * ID under push_alias in the Trgf_sp_file preferences and sends a local register_push_success
 * broadcast, so listeners must be registered with LocalBroadcastManager. pausePush and resumePush
 * delegate straight to the SDK singleton.
 */
package com.zenlavik.trgfapp.push.oppo;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.heytap.mcssdk.mode.SubscribeResult;
import com.zenlavik.trgfapp.TrgfApplication;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.List;

/**
 * @Description : oppo推送管理类
 */
public class PushManager_Oppo {

    /**
     * 注册oppo push
     */
    public static void register() {
        String mAppId = "YOUR_OPPO_APP_KEY";
        String mAppKey = "YOUR_OPPO_APP_SECRET";
        // All gating and the SDK call happen in registerPush; this method only fixes the
        // credential pair passed there.
        registerPush(mAppId, mAppKey);
    }

    /**
     * 使用给定的应用凭据注册oppo push，注册成功后保存注册ID并发送广播
     */
    public static void registerPush(String appId, String appKey) {
        // 手机不支持oppo push时不注册
        if (!isSupported()) {
            return;
        }

        // The support check runs first, so the permission check is only consulted on devices that
        // can use this push service. If either check fails, the call ends silently with no
        // callback and no broadcast.
        if (!TrgfApplication.isPushAllowed(CoreApplication.getInstance())) {
            return;
        }

        // The call returns before the result is known and the outcome arrives later on the
        // callback below, so callers learn of success only through the register_push_success
        // broadcast.
        com.heytap.mcssdk.PushManager.getInstance().register(CoreApplication.getInstance(), appId, appKey,
                new com.heytap.mcssdk.callback.PushCallback() {

                    /**
                     * 推送注册结果回调
                     *
                     * @param responseCode 回调码，0：成功
                     * @param registerID 注册ID
                     */
                    @Override
                    public void onRegister(int responseCode, String registerID) {
                        // Any non-zero code falls to default and is dropped without logging,
                        // leaving any earlier stored push_alias unchanged.
                        switch (responseCode) {
                            case 0:
                                LogUtils2.logError("onRegister success: oppo registerID = " + registerID);
                                // 注册ID存本地，并发送注册成功广播
                                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_alias", registerID);
                                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("register_push_success"));
                                break;
                            default:
                                break;
                        }
                    }

                    /**
                     * 设置别名回调
                     */
                    @Override
                    public void onSetAliases(int responseCode, List<SubscribeResult> list) {
                        LogUtils2.logInfo("onSetAliases: responseCode = " + responseCode);
                        if (responseCode == 0) {
                            // The logged alias comes from the first SubscribeResult only; a null
                            // or empty list logs "no alias" instead of throwing.
                            LogUtils2.logError("oppo--onSetAliases: success, alias = " + (list != null && list.size() > 0 ? list.get(0).toString() : "no alias"));
                        }
                    }

                    /**
                     * 删除别名回调
                     */
                    @Override
                    public void onUnsetAliases(int responseCode, List<SubscribeResult> list) {
                        LogUtils2.logError("onUnsetAliases: responseCode = " + responseCode);
                    }

                    /**
                     * 通知状态回调
                     */
                    @Override
                    public void onGetNotificationStatus(int responseCode, int status) {
                        LogUtils2.logError("onGetNotificationStatus: responseCode = " + responseCode + ", status = " + status);
                    }

                    // These remaining callbacks are required by the interface but have empty
                    // bodies, so unregister, status, alias query, account, tag and push-time
                    // results are discarded.
                    @Override
                    public void onUnRegister(int responseCode) {
                    }

                    @Override
                    public void onGetPushStatus(int responseCode, int value) {
                    }

                    @Override
                    public void onGetAliases(int responseCode, List<SubscribeResult> list) {
                    }

                    @Override
                    public void onSetPushTime(int responseCode, String s) {
                    }

                    @Override
                    public void onSetUserAccounts(int responseCode, List<SubscribeResult> list) {
                    }

                    @Override
                    public void onUnsetUserAccounts(int responseCode, List<SubscribeResult> list) {
                    }

                    @Override
                    public void onGetUserAccounts(int responseCode, List<SubscribeResult> list) {
                    }

                    @Override
                    public void onSetTags(int responseCode, List<SubscribeResult> list) {
                    }

                    @Override
                    public void onUnsetTags(int responseCode, List<SubscribeResult> list) {
                    }

                    @Override
                    public void onGetTags(int responseCode, List<SubscribeResult> list) {
                    }
                });
    }

    public static void setAlias(String aliasInput) {
        // 直接取本地存好的注册ID
        String alias = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "push_alias", "");
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_alias", alias);

        // The broadcast is sent within this call without any request to the push SDK, so it does
        // not wait on any server result.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("push_set_alias_success"));
    }

    public static void pausePush() {
        com.heytap.mcssdk.PushManager.getInstance().pausePush();
    }

    public static void resumePush() {
        com.heytap.mcssdk.PushManager.getInstance().resumePush();
    }

    /**
     * 当前手机是否支持oppo push
     */
    public static boolean isSupported() {
        // registerPush calls this before anything else, and it uses the application instance, so
        // it does not depend on any activity being alive.
        return com.heytap.mcssdk.PushManager.isSupportPush(CoreApplication.getInstance());
    }
}
