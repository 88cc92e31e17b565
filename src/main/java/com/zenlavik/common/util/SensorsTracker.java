/*
 * Wraps the Sensors Analytics SDK in a process-wide singleton that initialize must create first.
 * Every static tracking method checks that instance exists and otherwise does nothing;
 * getAnonymousId2 returns an empty string instead. Building the instance configures and starts the
 * SDK, registers super properties, tracks installation, applies the ignore lists, and then starts
 * a one-time unionid profile report gated by a flag stored through SpUtils. The static helpers
 * forward events, profile data, push ids and login ids to SensorsDataAPI.sharedInstance().
 * trackEventWithProps first turns a key/value varargs list into JSON.
 */
package com.zenlavik.common.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策统计
 */

public class SensorsTracker {

    /**
     * Assigned once by initialize and never cleared in this class. Its non-null state is the guard
     * that every static method checks.
     */
    private static SensorsTracker instance;
    /**
     * Holds the application context taken in the constructor. It is used for error reporting and
     * to read and write the unionid flag.
     */
    private Context appContext;

    /**
     * 初始化神策
     */
    public static void initialize(Context appContext, String sourceName, String serverURL,
                                  boolean showLog, List<Class<?>> ignoreView,
                                  List<Class<?>> ignoreActivity) {
        // Double-checked creation: only the first call builds the instance. Later calls return
        // without touching the SDK, so their arguments are ignored.
        if (instance == null) {
            synchronized (SensorsTracker.class) {
                if (instance == null) {
                    instance = new SensorsTracker(appContext, sourceName, serverURL, showLog, ignoreView, ignoreActivity);
                }
            }
        }
    }

    /**
     * 私有构造函数，防止外界实例化
     */
    private SensorsTracker(Context appContext, String sourceName, String serverURL,
                           boolean showLog, List<Class<?>> ignoreView,
                           List<Class<?>> ignoreActivity) {
        // Assigned before the try block, because both the catch handler and reportUnionId read
        // this field.
        this.appContext = appContext.getApplicationContext();
        try {
            // 初始化配置
            SAConfigOptions saConfigOptions = new SAConfigOptions(serverURL);
            saConfigOptions.setAutoTrackEventType(15).enableLog(showLog);
            //初始化SDK
            SensorsDataAPI.startWithConfigOptions(this.appContext, saConfigOptions);

            // Super properties registered here are attached by the SDK to every later event.
            JSONObject prop1 = new JSONObject();
            prop1.put("platformType", "Android");
            prop1.put("channel", "6");
            SensorsDataAPI.sharedInstance().registerSuperProperties(prop1);

            //控制台不显示日志
            SensorsDataAPI.sharedInstance().enableLog(false);
            //SDK自动追踪渠道
            SensorsDataAPI.sharedInstance().trackInstallation(sourceName);
            //忽略采集特定类型的 View 控件
            if (ignoreView != null && !ignoreView.isEmpty()) {
                // Each class is registered on its own. A null or empty list skips the loop.
                for (Class<?> clz : ignoreView) {
                    SensorsDataAPI.sharedInstance().ignoreViewType(clz);
                }
            }
            //忽略指定页面的全埋点事件采集
            if (ignoreActivity != null && !ignoreActivity.isEmpty()) {
                // Activities are handed over as one list rather than one at a time.
                SensorsDataAPI.sharedInstance().ignoreAutoTrackActivities(ignoreActivity);

            }
            // The one-time unionid report is the last setup step, so it is skipped if any earlier
            // step threw.
            reportUnionId();
        } catch (Exception e) {
            // Setup failures are reported and swallowed, so the constructor still returns and
            // initialize still stores the instance.
            UmengAnalytics.reportError(this.appContext, e);
        }
    }


    /**
     * 统计数据
     *
     * @param eventName 埋点事件名
     */
    public static void trackEvent(String eventName) {
        if (instance != null) {
            SensorsDataAPI.sharedInstance().track(eventName);
        }
    }

    /**
     * 统计数据
     *
     * @param eventName 埋点事件名
     * @param objects   事件属性，支持键值对 （即 key1，value1，key2，value2......）
     */
    public static void trackEventWithProps(String eventName, Object... objects) {
        if (instance != null) {
            // Validation sits outside the try and throws an unchecked exception. A null, empty or
            // odd-length list therefore reaches the caller instead of the JSONException handler.
            // Before initialize, nothing is checked at all.
            if (objects == null || objects.length <= 0 || objects.length % 2 != 0) {
                throw new RuntimeException("Error configuring custom properties of SensorsData");
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // Walks the list in pairs: an even index holds the key and the next index holds
                // its value. Pairs whose key is not a String are skipped silently. For example,
                // ("a", 1, 2, "b") yields {"a":1}.
                for (int i = 0; i < objects.length; i += 2) {
                    if (objects[i] instanceof String) {
                        jsonObject.put((String) objects[i], objects[i + 1]);
                    }
                }
                SensorsTracker.trackEventWithJson(eventName, jsonObject);
            } catch (JSONException e) {
                // instance is non-null here because of the outer check.
                UmengAnalytics.reportError(SensorsTracker.instance.appContext, e);
            }
        }
    }

    /**
     * 统计数据
     *
     * @param eventName  埋点事件名
     * @param properties 事件属性
     */
    public static void trackEventWithJson(String eventName, JSONObject properties) {
        if (instance != null) {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        }
    }

    /**
     * View 控件添加忽略
     */
    public static void ignoreView2(View view) {
        if (instance != null) {
            SensorsDataAPI.sharedInstance().ignoreView(view);
        }
    }

    /**
     * push 推送id、类型
     */
    public static void setPushId(String pushKey, String pushId) {
        if (instance != null) {
            SensorsDataAPI.sharedInstance().profilePushId(pushKey, pushId);
        }
    }


    /**
     * 登录时调用，设置神策ID
     */
    public static void login2(String loginId) {
        if (instance != null) {
            SensorsDataAPI.sharedInstance().login(loginId);
        }
    }


    /**
     * 设置用户属性
     */
    public static void profileSet2(JSONObject properties) {
        if (instance != null) {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }

    }

    /**
     * 手动触发页面浏览事件
     */
    public static void trackViewScreen2(Object obj) {
        if (instance != null) {
            SensorsDataAPI.sharedInstance().trackViewScreen(obj);
        }
    }

    /**
     * 获取匿名 ID，未初始化时返回空串
     */
    public static String getAnonymousId2() {
        if (instance != null) {
            return SensorsDataAPI.sharedInstance().getAnonymousId();
        } else {
            return "";
        }
    }

    public static void trackTimerEnd2(String eventName, JSONObject properties) {
        if (instance != null) {
            SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, properties);
        }
    }

    /**
     * 以 TextView 的文本为内容触发 $AppClick
     */
    public static void trackViewClick(View view) {
        // Only TextView and its subclasses are tracked. Any other view type produces no event.
        if (view instanceof TextView) {
            String viewText = ((TextView) view).getText().toString();
            SensorsTracker.trackViewClickWithText(view, viewText);
        }
    }

    /**
     * Sends $AppClick for view with $element_content set to viewText. If put throws a
     * JSONException, it is ignored and no event is sent.
     */
    public static void trackViewClickWithText(View view, String viewText) {
        if (instance != null) {
            try {
                JSONObject properties = new JSONObject();
                //设置某个控件的属性
                properties.put("$element_content", viewText);
                SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties);
            } catch (JSONException e) {

            }
        }
    }


    /**
     * 上报用户 unionid，上报过后不再重复
     */
    public void reportUnionId() {
        // The flag defaults to false, so the report is attempted at every initialization until
        // some run stores true.
        if (!(boolean) SpUtils.get("Trgf_sp_config", appContext,
                "IS_REPORT_USER_UNIONID", false)) {
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    ApiManager.getInstance().getCustomerService(new ApiCallback() {
                        @Override
                        protected void onCallSuccess(Object data) {
                            // data is cast to PersonInfoBean, so a value of any other type would
                            // throw ClassCastException here.
                            reportUnionIdToServer((PersonInfoBean) data);
                        }

                        // The flag is written for any non-null bean, even when building the JSON
                        // failed. A null bean leaves the flag false, so a later initialization
                        // retries.
                        protected void reportUnionIdToServer(PersonInfoBean personInfoBean) {
                            if (null != personInfoBean) {
                                try {
                                    JSONObject prop1 = new JSONObject();
                                    prop1.put("unionid", personInfoBean.unionid);
                                    profileSet2(prop1);
                                } catch (JSONException e) {
                                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                                }
                                // 记录已上报
                                SpUtils.put("Trgf_sp_config", appContext,
                                        "IS_REPORT_USER_UNIONID", true);
                            }
                        }

                        // A failed request stores nothing, so the flag stays false and the report
                        // is retried at the next initialization.
                        @Override
                        protected void onCallFail(int errCode, String errMsg) {

                        }
                    });
                }

                // Because the flag is set while logged out, a later login does not trigger this
                // report.
                @Override
                public void onUnLogin() {
                    // 未登录无需发送，直接标记为已发送
                    SpUtils.put("Trgf_sp_config", appContext,
                            "IS_REPORT_USER_UNIONID", true);
                }
            });
        }
    }

}
