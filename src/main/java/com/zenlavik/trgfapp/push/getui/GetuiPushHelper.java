package com.zenlavik.trgfapp.push.getui;

import com.igexin.sdk.PushManager;
import com.zenlavik.trgfapp.push.PushHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 个推 帮助类
 */

public class GetuiPushHelper {
    /**
     * 初始化
     */
    public static void init() {
        // IntentService_Getui is registered as the callback service right after initialisation
        // with PushService_Getui.
        PushManager.getInstance().initialize(CoreApplication.getInstance(), PushService_Getui.class);
        PushManager.getInstance().registerPushIntentService(CoreApplication.getInstance(), IntentService_Getui.class);
    }

    /**
     * 停止服务
     */
    public static void stopService() {
        PushManager.getInstance().stopService(CoreApplication.getInstance());
    }

    /**
     * 为 clientId 绑定别名
     */
    public static void bindAlias(String alias) {
        // Binding runs only when the client id fails the StringUtils.isEmpty check; otherwise nothing is saved
        // or bound. An alias that passes StringUtils.isEmpty is replaced by a generated uuid. The value saved to
        // "push_alias" is always the one bound.
        if(!StringUtils.isEmpty(PushManager.getInstance().getClientid(CoreApplication.getInstance()))) {
            if(StringUtils.isEmpty(alias)) {
                alias = PushHelper.generateUuid();
            }
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_alias", alias);
            PushManager.getInstance().bindAlias(CoreApplication.getInstance(), alias);
        }
    }

    public static void unbindAlias() {
    }
}
