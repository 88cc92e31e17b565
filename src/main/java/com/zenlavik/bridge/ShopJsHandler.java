/*
 * Registers nine page-callable handlers that let a shopping web page drive native navigation. They
 * open the cart route, an operator page, a product screen named by class string, a gift service,
 * the main activity and three more routes, and one handler relays page data as a broadcast.
 * setWebView must run before registerHandlers. No handler replies through its CallBackFunction,
 * and all except notifyViewer return at once when ThrottleUtils.isRecentCall reports a recent
 * call.
 */
package com.zenlavik.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterManager;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ShopJsHandler implements WebHandler {

    private BridgeWebView webView;
    /**
     * Application context, taken once when the handler is created; it is used for the cart
     * broadcast.
     */
    private Context context = CoreApplication.getInstance();
    private Map<String, CallBackFunction> handlers = new HashMap<>();

    @Override
    public void setWebView(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void registerHandlers() {
        //跳转购物车
        webView.registerHandler("pushToCart", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: pushToCart");

                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                // Local broadcasts reach only receivers inside this app process, and this one is
                // sent before the cart route opens.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("change_cart"));
                ARouterManager.routerActivity("/shopcart/cartActivity");
            }
        });

        //拉起客服
        webView.registerHandler("pushToKefu", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: pushToKefu");

                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                // A new ServiceSetUpHelper is created on every call and navigates from
                // ActivityStack's current activity.
                ServiceSetUpHelper mServiceSetUpHelper = new ServiceSetUpHelper();
                mServiceSetUpHelper.navigateToOperatorPage(ActivityStack.getInstance().getCurrentActivity());
            }
        });

        //跳转到产品详情
        webView.registerHandler("pushToDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: pushToDetail,pro_id = " + data);

                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                // data, which the log labels pro_id, goes to the launcher unchecked along with
                // fixed string arguments. The target screen is named by a class string, so
                // renaming that class breaks this call without a compile error.
                ActivityLauncher.launch(ActivityStack.getInstance().getCurrentActivity(), "com.zenlavik.homepage.ui.activity.ProductDetailActivity", data, "", "活动落地页", "产品列表");

            }
        });

        //跳转到赠品列表
        webView.registerHandler("pushToGift", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: pushToGift");
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                // The gift id is passed in a params map under STRING_GIFT_ID to the service found
                // at the route path.
                params.put("STRING_GIFT_ID", data);
                ARouterManager.getServiceAndExecute("/common/FullGiftServiceImpl", params);
            }
        });

        //跳转到首页
        webView.registerHandler("goHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: goHome");
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                ActivityStack activityStack = ActivityStack.getInstance();
                Activity topActivity = activityStack.getTopActivity();
                // The main activity is launched when no activity is on the stack, or when exactly
                // one is and its class name differs from the main activity's, ignoring case. With
                // several activities, nothing is launched.
                if (topActivity == null) {
                    ActivityLauncher.launch(ActivityStack.getInstance().getCurrentActivity(), "com.zenlavik.trgfapp.MainActivity");
                } else if (activityStack.getActivityCount() == 1 && !topActivity.getClass().getName().equalsIgnoreCase("com.zenlavik.trgfapp.MainActivity")) {
                    ActivityLauncher.launch(ActivityStack.getInstance().getCurrentActivity(), "com.zenlavik.trgfapp.MainActivity");
                }
                // The index and goHome broadcasts are sent in every case that passes the throttle,
                // including when the main activity was just launched.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
                Intent intent = new Intent("goHome");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
            }

        });

        //通知看客
        webView.registerHandler("notifyViewer", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: notifyViewer--" + data);
                // Null or empty data is ignored; this handler has no throttle, so every non-empty
                // call is forwarded.
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                Intent intent = new Intent("web_notify_viewer");
                String key = "NOTIFY_VIEWER_STRING";
                // Receivers read the page's string under NOTIFY_VIEWER_STRING from a
                // web_notify_viewer broadcast.
                intent.putExtra(key, data);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
            }

        });

        //跳转直播
        webView.registerHandler("pushToLiveList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: pushToLiveList");
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                // This handler and the two after it differ only in the route path they open.
                ARouterManager.routerActivity("/live/LiveListActivity");
            }
        });

        //跳转任务列表
        webView.registerHandler("pushToTaskList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: pushToTaskList");
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                ARouterManager.routerActivity("/market/LuckyTaskListActivity");
            }
        });

        //跳转抽奖
        webView.registerHandler("pushToActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: pushToActivity");
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                ARouterManager.routerActivity("/market/LuckDrawActivity");
            }
        });
    }
}
