/*
 * Bridge handler that registers two page-callable handlers, one that opens the login screen and
 * one that forwards analytics events, and offers two calls from native code into the page.
 * setWebView must run before registerHandlers, syncTokenToWeb or notifyViewAppear, because each of
 * them uses the stored web view. The appLogin callback is kept in a map, so native code can fetch
 * it with getHandler and answer the page later.
 */
package com.zenlavik.bridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zenlavik.common.ui.activity.GiftWebViewActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ThrottleUtils;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginJsHandler implements WebHandler {

    private BridgeWebView webView;
    private Map<String, CallBackFunction> handlers = new HashMap<>();

    @Override
    public void setWebView(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void registerHandlers() {
        //拉起登录
        webView.registerHandler("appLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: appLogin");

                // A throttled call returns without opening the screen and without storing its
                // callback, so the page gets no reply for it.
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                LoginActivity.startActivity(ActivityStack.getInstance().getCurrentActivity());
                // Each new login request replaces the stored callback, so only the latest one can
                // be answered.
                handlers.put("appLogin", function);
            }
        });

        //神策数据
        webView.registerHandler("sensorDataGather", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils2.logError("handler: sensorDataGather");
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    String saName = jsonObject.optString("saName", "giftAboveName");

                    // saValue is parsed as JSON itself. A missing value becomes an empty object,
                    // and malformed JSON goes to the catch below, so no event is sent.
                    JSONObject properties = new JSONObject(jsonObject.optString("saValue", "{}"));

                    String saValue = GiftWebViewActivity.forwardPage;

                    // The value comes from a static field on GiftWebViewActivity, with a fixed
                    // label used when that field is null or empty.
                    String forwardPage = StringUtils.isEmpty(saValue) ? "活动页" : saValue;

                    String key = "forwardPage";
                    properties.put(key, forwardPage);
                    LogUtils2.logError("handler: properties = " + properties);
                    SensorsTracker.trackEventWithJson(saName, properties);
                } catch (JSONException jsonException) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), jsonException);
                }
            }
        });
    }

    public CallBackFunction getHandler(String methodName) {
        return handlers.get(methodName);
    }

    public interface TokenCallback {
        void onResult(String data);
    }

    /**
     * The map goes to the page's syncToken handler as Gson JSON, and the page's reply string is
     * passed to callback unchanged.
     */
    public void syncTokenToWeb(Map tokenData, final TokenCallback callback) {
        webView.callHandler("syncToken", GsonUtils.toJson(tokenData), new CallBackFunction() {
            @Override
            public void onCallBack(String returnValue) {
                callback.onResult(returnValue);
            }
        });
    }

    public void notifyViewAppear() {
        webView.callHandler("viewAppear", null, new CallBackFunction() {
            @Override
            public void onCallBack(String returnValue) {
                LogUtils2.logError("onCallBack: ==" + returnValue);
            }
        });
    }
}
