/*
 * Holds each route navigation until the user's login state is known. LoginGate either lets the
 * postcard through unchanged or stops the navigation. ARouter calls init once and then process for
 * each navigation it passes through interceptors, ordering interceptors by priority.
 */
package com.zenlavik.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.zenlavik.common.LoginGate;
import com.renbeto.core.util.LogUtils2;

@Interceptor(priority = 1)
public class ARouterInterceptor  implements IInterceptor{
    @Override
    public void init(Context context) {
        LogUtils2.logError("ARouterInterceptor init: 拦截器的初始化，会在sdk初始化的时候调用该方法，仅会调用一次");
    }

    /**
     * @param postcard 路由信息
     * @param callback 回调,如果需要阻断拦截器 请用callback.onInterrupt 传递数据
     */
    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        LogUtils2.logError("process: path = " + postcard.getPath());
        // The decision comes back through a listener. Exactly one of continue or interrupt must be
        // called on the callback, or ARouter's navigation never finishes.
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {

            @Override
            public void onLogin() {
                callback.onContinue(postcard);
            }

            @Override
            public void onUnLogin() {
                // The interrupt passes null, so whoever handles the interruption gets no exception
                // object to inspect.
                callback.onInterrupt(null);
            }
        });
    }
}
