/*
 * Wraps WeChat integrations: the open SDK IWXAPI for customer service chat and mini program
 * launches, an explicit intent for opening the app, an installed check, and ShareSDK's Wechat
 * platform for login. Each open SDK call creates its own IWXAPI with APP_ID. When the stored
 * session is valid, login returns the cached authorization data at once. Otherwise it registers a
 * PlatformActionListener that turns ShareSDK results into LoginCallback calls; in both paths
 * extractWxUser builds the WxUser.
 */
package com.zenlavik.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlavik.common.R;
import com.zenlavik.common.exception.ApiException;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Description : 微信工具类
 */
public class WeChatUtils {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 打开微信客服
     */
    public static void openCustomerService(Activity activity, String corpId, String openUrl) {
        // A new IWXAPI is created per call; when the installed WeChat reports an API level below
        // SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT, no request is sent and the caller gets no signal.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        // 判断微信版本是否支持打开客服功能
        if (api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            //打开微信的客服页面
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            //企业ID
            req.corpId = corpId;
            //客服URL
            req.url = openUrl;
            api.sendReq(req);
        }
    }

    public static void launchMiniProgram(Activity activity, String username, String path) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, APP_ID);
        // miniprogramType is the SDK's release type only when MiniProgramEnv returns 3. Every
        // other value selects the preview type.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //小程序的原始Id
        req.userName = username;
        //拉起小程序页面的路径
        req.path = path;
        //拉起小程序的类型
        req.miniprogramType = MiniProgramEnv.getMiniProgramType() == 3 ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        wxApi.sendReq(req);
    }

    /**
     * 打开微信
     *
     * @param activity 页面动作对象
     */
    public static void openWeChat(Activity activity) {
        try {
            Intent intent = new Intent();
            // Targets WeChat's launcher activity by explicit package and class name, and
            // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivityForResult(intent, 0);

        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException, thrown when that component is absent, shows the
            // not-installed string through ToastUtils.cancel; other exceptions propagate to the
            // caller.
            ToastUtils.cancel(activity, activity.getString(R.string.string_wx_not_installed), true);
        }
    }

    public static boolean isWxInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        // The SDK check runs first; only a negative answer leads to scanning every installed
        // package for "com.tencent.mm", ignoring case.
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            PackageManager pm = context.getPackageManager();
            // 获取所有已安装程序的包信息
            List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
            if (installedPackages != null) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    String name = installedPackages.get(i).packageName;
                    if (name.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 微信登录
     */
    public static void login(LoginCallback callback) throws ApiException {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (platform == null) {
            // A null platform throws ApiException with code 0, and the callback is not called.
            throw new ApiException(0, "微信登录失败");
        }
        // A valid authorization with a stored user id answers synchronously from the PlatformDb
        // and returns before any listener is set; a valid session whose user id is null falls
        // through to a fresh login.
        if (platform.isAuthValid()) {
            PlatformDb db = platform.getDb();
            String userId = db.getUserId();
            if (userId != null) {
                WxUser user = extractWxUser(db);
                if (callback != null) {
                    callback.onSuccess(platform.getName(), user);
                }
                return;
            }
        }

        // Results arrive later through this listener; each branch is skipped when callback is
        // null, so a null callback still performs the login.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    WxUser user = extractWxUser(platform.getDb());
                    callback.onSuccess(platform.getName(), user);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    // The message is the throwable's localized message, which can be null.
                    String message = throwable.getLocalizedMessage();
                    callback.onError2(platform.getName(), message);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel2(platform.getName());
                }
            }
        });
        // SSO 直接登录,false 会话登录
        platform.SSOSetting(true);
        // The listener and the SSO mode must be set before this call, because showUser(null)
        // starts the request whose outcome reaches that listener.
        platform.showUser(null);
    }

    @NonNull
    private static WxUser extractWxUser(PlatformDb db) {
        // Logs the whole exported PlatformDb, then copies fields by key, with "icon" filling
        // headImgUrl and "unionid" filling unionId.
        LogUtils2.logInfo("getWxUser: " + db.exportData());
        WxUser user = new WxUser();
        user.openId = db.get("openid");
        user.nickname = db.get("nickname");
        user.gender = db.get("gender");
        user.province = db.get("province");
        user.city = db.get("city");
        user.country = db.get("country");
        user.headImgUrl = db.get("icon");
        user.privilege = db.get("privilege");
        user.unionId = db.get("unionid");
        return user;
    }

    /**
     * Login results; each method receives the ShareSDK platform name from getName(), and onError2
     * also receives the throwable's message.
     */
    public interface LoginCallback {
        void onSuccess(String platform, WxUser user);

        void onError2(String platform, String message);

        void onCancel2(String platform);
    }

    /**
     * 微信用户信息
     */
    public static class WxUser {

        public String openId;
        public String nickname;
        public String gender;
        public String province;
        public String city;
        public String country;
        public String headImgUrl;
        public String privilege;
        public String unionId;

        @Override
        public String toString() {
            // Some labels differ from the field names: openId prints as openid, gender as sex and
            // headImgUrl as headimgurl.
            return "WxUser{" +
                    "openid='" + openId + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", sex=" + gender +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", country='" + country + '\'' +
                    ", headimgurl='" + headImgUrl + '\'' +
                    ", privilege='" + privilege + '\'' +
                    ", unionid='" + unionId + '\'' +
                    '}';
        }
    }
}
