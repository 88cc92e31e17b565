/*
 * Wraps ARouter navigation for pages and services. routerActivity uses the green channel, so
 * interceptors are skipped. routerPageWithInterrupt goes through interceptors, and when one
 * interrupts, the target and its parameters are stored in ARouterExecute and the login page is
 * opened instead. getServiceAndExecute resolves a path to a provider and calls it. Every parameter
 * map is copied into the Postcard by dealParamMap, one typed extra per entry.
 */
package arouter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.GsonUtils;

import java.util.Map;

public class ARouterManager {

    public static void routerActivity(String pagePath) {
        routerActivity(pagePath, null);
    }

    public static void routerActivity(String pagePath, Map<String, Object> paramMap) {
        Postcard postcard = ARouter.getInstance().build(pagePath).greenChannel();
        if (paramMap != null) {
            dealParamMap(paramMap, postcard);
        }
        postcard.navigation();
    }

    /**
     * 路由跳转页面，需要做拦截操作
     */
    public static void routerPageWithInterrupt(Activity activity, String pagePath) {
        routerPageWithInterrupt(activity, pagePath, null);
    }

    /**
     * 路由跳转页面，需要做拦截操作
     */
    public static void routerActivityWithSingleTop(Activity activity, String pagePath, Map<String, Object> paramMap) {
        // This adds CLEAR_TOP and SINGLE_TOP, so if the page is already in the task, the
        // activities above it are closed and that instance receives the new intent instead of a
        // second copy being started.
        routerPageWithInterrupt(activity, pagePath, paramMap, true);
    }

    /**
     * 路由跳转页面，需要做拦截操作
     */
    public static void routerPageWithInterrupt(Activity activity, final String pagePath, final Map<String, Object> paramMap) {
        routerPageWithInterrupt(activity, pagePath, paramMap, false);
    }

    public static void routerPageWithInterrupt(Activity activity, final String pagePath, final Map<String, Object> paramMap, boolean isSingleTop) {
        Postcard postcard = ARouter.getInstance().build(pagePath);
        if (paramMap != null) {
            dealParamMap(paramMap, postcard);
        }
        if (isSingleTop) postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        postcard.navigation(activity, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
            }

            @Override
            public void onArrival(Postcard postcard) {
                LogUtils2.e("onArrival: -------");
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                LogUtils2.e("onInterrupt: ----------");
                // This runs when an interceptor blocks the route; the blocked target is saved so
                // ARouterExecute.executeContinue can replay it, and the login route uses the green
                // channel so it is not intercepted itself.
                toLoginPage(pagePath, paramMap);
            }
        });
    }

    private static void toLoginPage(String pagePath, Map<String, Object> paramMap) {
        LogUtils2.e("toLoginPage: pagePath = " + pagePath + ", paramMap = " + GsonUtils.toJson(paramMap));
        ARouterExecute.getInstance().setCallback(pagePath, paramMap);
        routerActivity("/common/LoginActivity");
    }

    public static void routerActivityForResult(Activity activity, String path, int requestCode) {
        ARouter.getInstance().build(path).navigation(activity, requestCode);
    }

    public static void getServiceAndExecute(String actionPath, Map<String, Object> paramMap) {
        // For a path registered to a provider, navigation() returns the provider instance instead
        // of opening a page, and anything that is not an IServiceProvider is ignored.
        Object object = ARouter.getInstance().build(actionPath).navigation();
        if (object != null && object instanceof IServiceProvider) {
            ((IServiceProvider) object).execute(paramMap);
        }
    }

    private static void dealParamMap(Map<String, Object> paramMap, Postcard postcard) {
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Log.e("routerActivity: ", "key = " + key + ", value = " + value);
            // Each value type maps to the matching typed extra, for example {"id": 5, "uid": 5L}
            // gives withInt("id", 5) and withLong("uid", 5). Null values and other types such as
            // lists are skipped without notice.
            if (value instanceof String) {
                postcard.withString(key, (String) value);
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                postcard.withInt(key, (Integer) value);
            } else if (value instanceof Long) {
                postcard.withLong(key, (Long) value);
            } else if (value instanceof Float) {
                postcard.withFloat(key, (Float) value);
            } else if (value instanceof Double) {
                postcard.withDouble(key, (Double) value);
            } else if (value instanceof Short) {
                postcard.withShort(key, (Short) value);
            } else if (value instanceof Byte) {
                postcard.withByte(key, (Byte) value);
            } else if (value instanceof Character) {
                postcard.withChar(key, (Character) value);
            }
        }
    }
}
