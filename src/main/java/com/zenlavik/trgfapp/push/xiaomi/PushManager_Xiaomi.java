package com.zenlavik.trgfapp.push.xiaomi;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.zenlavik.trgfapp.push.PushHelper;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description : 小米 push
 */
public class PushManager_Xiaomi {

    public static void registerPush() {
        // 只在主进程注册
        if (isMainProcess()) {
            MiPushClient.registerPush(CoreApplication.getInstance(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
    }

    public static void resumePush() {
        MiPushClient.resumePush(CoreApplication.getInstance(), null);
    }

    public static void pausePush() {
        MiPushClient.pausePush(CoreApplication.getInstance(), null);
    }

    public static void setAlias(String aliasInput) {
        // When StringUtils.isEmpty does not match the current registration ID, an alias is saved and sent.
        // Otherwise registration starts, no alias is set on this call, and the caller must call
        // again later.
        if (!StringUtils.isEmpty(MiPushClient.getRegId(CoreApplication.getInstance()))) {
            // The same StringUtils.isEmpty test on aliasInput swaps in a generated UUID. The chosen value is
            // saved under push_alias before it goes to the SDK.
            String alias = StringUtils.isEmpty(aliasInput) ? PushHelper.generateUuid() : aliasInput;
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_alias", alias);
            MiPushClient.setAlias(CoreApplication.getInstance(), alias, null);
        } else {
            registerPush();
        }
    }

    public static boolean isMainProcess(){
        ActivityManager am = ((ActivityManager) CoreApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = CoreApplication.getInstance().getPackageName();
        int myPid = Process.myPid();
        // The main process is the one named after the package. Both pid and name must match; with
        // no match the result is false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
