/*
 * Persists a logged-in user's profile into the "Trgf_sp_file" preferences and clears it again on
 * logout. saveLoginState writes the login fields and starts the services tied to a session: chat,
 * analytics, push binding, share config and profile reporting. onLoginComplete then sends the
 * gift, refresh and task-loading steps, and the gift broadcast reads back the token that
 * saveLoginState stored. logout removes the token and profile keys, revokes the WeChat
 * authorization when the client is valid, broadcasts a return home and clears WebView data on a
 * background thread. Other screens react only through LocalBroadcastManager intents, so the action
 * strings here must match their receivers.
 */
package com.zenlavik.common.utils;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterExecute;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.igexin.sdk.PushManager;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.TaskManager;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.model.bean.TempleteBarBean;
import com.zenlavik.common.util.SensorsTracker;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import service.ChatServiceManager;

/**
 * @Description: 登录状态保存与退出登录清理
 */
public class LoginSessionUtils {

    /**
     * 保存登录返回的对象数据：用于用户登录成功，且初始化的相关设置
     */
    public static void saveLoginState(LoginBean loginBean) {
        // Without the application instance no preference write is possible, so the whole login
        // setup is skipped silently, including analytics, chat init and the broadcasts.
        if (CoreApplication.getInstance() == null) {
            return;
        }
        //用户保存用户的登录的信息
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "con_id", loginBean.conId);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "ref_code2", loginBean.refCode);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "con_no", loginBean.conNo);
        // Integer flags are stored as booleans: conType 1 makes isTwitter true and any other value
        // false; likewise isLockout 1 sets isLock.
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", loginBean.conType == 1);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "isLock", loginBean.isLockout == 1);
        // The encrypted share code and the token are written only when non-empty, so an empty
        // value leaves any earlier stored value in place instead of clearing it.
        if (!StringUtils.isEmpty(loginBean.conNoEncrypt)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "share_code_des_handle", loginBean.conNoEncrypt);
        }
        if (!TextUtils.isEmpty(loginBean.token)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", loginBean.token);
        }

        // Unlike the token, the profile fields from here on are removed when empty, so a mobile,
        // name, avatar or date from an earlier account does not linger.
        String mobile = loginBean.mobile;
        if (!StringUtils.isEmpty(mobile)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "mobile", mobile);
        } else {
            SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "mobile");
        }

        String conName = loginBean.conName;
        if (!TextUtils.isEmpty(conName)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "con_name", conName);
        } else {
            SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "con_name");
        }
        String custAvatar = loginBean.custAvatar;
        if (!TextUtils.isEmpty(custAvatar)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "avatar", custAvatar);
        } else {
            SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "avatar");
        }
        if (!TextUtils.isEmpty(loginBean.refereeNo)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "refee_no", loginBean.refereeNo);
        } else {
            SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "refee_no");
        }
        if (!TextUtils.isEmpty(loginBean.sex)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sex", loginBean.sex);
        } else {
            SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "sex");
        }
        if (!TextUtils.isEmpty(loginBean.createDt)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "reg_dt", loginBean.createDt);
        } else {
            SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "reg_dt");
        }
        if (!TextUtils.isEmpty(loginBean.lastLoginDt)) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "last_login_dt", loginBean.lastLoginDt);
        } else {
            SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "last_login_dt");
        }
        // The default bar is stored as JSON only when present; a null bar keeps whatever bar was
        // stored before.
        TempleteBarBean templateBarBean = loginBean.default_bar;
        if (templateBarBean != null) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "bar", GsonUtils.toJson(templateBarBean));
        }
        //统计登录
        UmengAnalytics.profileSignIn("trgf", loginBean.conNoEncrypt);
        ChatServiceManager.init();
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "is_verify_code_login", true);
        // 发送注册推送绑定消息
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("push_register_action"));
        //协议同意
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "agree_protocol_click", true);
        // Records the privacy policy version accepted with this login; when ProtocolManager
        // returns null for privacy_policy, no version is written.
        GetSingleProtocolBean singleProtocolBean = ProtocolManager.getProtocolByCode("privacy_policy");
        if (singleProtocolBean != null) {
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "privacy_protocol_version", singleProtocolBean.protVersion);
        }
        // 请求分享配置
        ShareConfigManager.fetchShareConfig();
        //神策登录
        SensorsTracker.login2(loginBean.conId);
        // The push client id is read at login time and attached to the tracker's user as its push
        // id.
        SensorsTracker.setPushId("getui_id", PushManager.getInstance().getClientid(CoreApplication.getInstance()));
        //上报神策用户属性
        reportUserProfile(loginBean);
    }

    /**
     * 上报用户属性
     *
     * @param loginBean 登录信息
     */
    private static void reportUserProfile(LoginBean loginBean) {
        // Any JSONException raised while building the profile is sent to the analytics error
        // report and swallowed, so profile reporting cannot abort saveLoginState.
        try {
            JSONObject profile = new JSONObject();
            profile.put("unionid", loginBean.unionid);
            profile.put("memberNum", loginBean.conNo);
            profile.put("nickName", loginBean.conName);
            profile.put("referrer", loginBean.refereeNo);
            profile.put("phoneNumber", loginBean.mobile);
            profile.put("registerTime", loginBean.createDt);
            profile.put("shopLevel", loginBean.conLevel);
            profile.put("receiverProvince", loginBean.province);
            profile.put("receiverCity", loginBean.city);
            profile.put("receiverArea", loginBean.district);
            profile.put("firstOrderTime", loginBean.twitterTime);
            profile.put("referrerType", loginBean.isSystemRefer);
            // 最后下单时间暂传空
            profile.put("lastOrderTime", "");
            SensorsTracker.profileSet2(profile);
        } catch (JSONException exception) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), exception);
        }
    }

    /**
     * 登录成功，执行意图，执行获取礼包
     * 要分两个步骤：发送意图，然后执行和跟新界面
     */
    public static void onLoginComplete() {
        //发送获取礼包逻辑
        LoginSessionUtils.sendLoginGiftBroadcast();
        // 发送ARouter
        ARouterExecute.getInstance().executeContinue();
        //登录成功，通知刷新数据
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("login_success_to_refresh"));
        //加载用户的现有的任务
        TaskManager.getInstance().loadTasks();
    }

    /**
     * 发送登录成功，领取礼品的广播
     */
    public static void sendLoginGiftBroadcast() {
        // Reads back the token written by saveLoginState, with an empty default. The intent_token
        // extra is added only when a token exists, so receivers must cope with it being absent.
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        Intent intent = new Intent("login_success_to_gift");
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra("intent_token", token);
        }
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
    }

    /***
     * 点击退出登录
     */
    public static void logout() {
        //统计退出登录
        UmengAnalytics.profileSignOff();
        //客服退出登录
        ChatServiceManager.logout();
        //token 的清理
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key");

        //头像
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "avatar");
        //用户名称
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "con_name");
        //性别
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "sex");
        //注册时间
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "reg_dt");
        //最后登录时间
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "last_login_dt");
        //推荐码
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "refee_no");
        //isLock
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "isLock");
        //isTwitter
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter");
        //分享码ref_code2
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "ref_code2");

        //清空首页弹窗优惠券缓存
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "coupon_home_pop_cache_key");
        //清空个人中心弹窗优惠券缓存
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "coupon_person_pop_cache_key");
        //清空个人中心优惠券弹窗关闭缓存
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "coupon_person_pop_close");
        //清空推送别名
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "push_alias");
        // is_verify_code_login is set to true here, the same as at login, and is not removed.
        // con_id, con_no, mobile, the share code, the bar and the protocol keys are also left in
        // place by logout.
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "is_verify_code_login", true);
        //三方退出授权
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // The validity check answers through a callback, so the account removal below may run
        // after the broadcasts that follow have already been sent.
        platform.isClientValid(new ShareSDKCallback() {
            @Override
            public void onCallback(Object o) {
                handleClientValid((Boolean) o);
            }

            public void handleClientValid(Boolean isValid) {
                // Only when the client is reported valid is the authorization removed, both from
                // the platform's local store and from the platform itself.
                if (isValid) {
                    //调用SDK移除授权
                    platform.getDb().removeAccount();
                    platform.removeAccount(true);
                }
            }
        });
        //退出回到首页
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
        // Sent as two distinct actions, so a receiver registered for only one of them still gets
        // the return-home signal.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("goHome"));
        //发送：登录退出，隐藏购物车数量
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("login_out_to_hide_count"));
        //退出时候重置任务
        TaskManager.getInstance().release();
        //退出之后，清除WebView缓存
        new Thread(new Runnable() {
            // Web data clearing deletes files and databases, so it runs on a new thread; logout
            // returns before the clearing finishes.
            @Override
            public void run() {
                clearWebData();
            }
        }).start();
    }


    /**
     * 清除WebView缓存
     */
    public static void clearWebData() {

        //清除网页访问留下的缓存
        CacheUtils.clearCache(CoreApplication.getInstance().getBaseContext());

        //清除数据库相关的文件
        CoreApplication.getInstance().deleteDatabase("webview.db");
        // Context.deleteDatabase returns false instead of failing when a file does not exist, so
        // either database may already be absent.
        CoreApplication.getInstance().deleteDatabase("webviewCache.db");

        //清除cookies
        CookieSyncManager.createInstance(CoreApplication.getInstance());
        // createInstance above must run before CookieSyncManager.getInstance is used in the
        // pre-Lollipop branch, or that call throws IllegalStateException.
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, session cookies and then all cookies are removed, and flush persists
        // the emptied store; older releases sync through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
            }
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        //清除localStorage等网页存储
        WebStorage.getInstance().deleteAllData();
    }

}
