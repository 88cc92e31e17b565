/*
 * Turns Retrofit results for enveloped responses into the onCallSuccess and onCallFail hooks that
 * subclasses implement. onResponse checks the HTTP status first: a 200 body has its server
 * timestamp cached and its clock offset stored in SessionHolder, then envelope code 0 means
 * success and any other code means failure. Errors found in onResponse are passed to onFailure,
 * which maps each exception type to a code and message. Its CodeRuntimeException branch goes on to
 * tokenLoseEfficacy, which clears the stored token and opens the login screen.
 */
package com.zenlavik.common.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenlavik.common.R;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.TaskManager;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.exception.CodeException;
import com.renbeto.core.exception.CodeRuntimeException;
import com.renbeto.core.exception.DetailedRuntimeException;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<E> implements Callback<BaseCallBeanTrgf<E>> {

    /**
     * Code for client-side failures such as a 200 with no body, an unexpected status or a timeout.
     */
    private static final int ERROR_CODE_DEFAULT = -10001;
    /**
     * Only a ConnectException yields this code.
     */
    public static final int ERROR_CODE_NO_NET = -10002;

    /**请求失败或业务操作失败的回调*/
    protected abstract void onCallFail(int code, String message);

    /**请求失败的回调，携带detail*/
    protected void onCallFail(int code, String message, String detail) {
    }

    /**网络请求成功，业务操作成功的回调*/
    protected abstract void onCallSuccess(E data);

    @Override
    public void onResponse(Call<BaseCallBeanTrgf<E>> call, Response<BaseCallBeanTrgf<E>> response) {
        String url = call.request().url().url().toString();
        BaseCallBeanTrgf<E> baseCallBeanTrgf =  response.body();
        LogUtils2.logDebug("BaseCallBackTrgf，" + " onResponse>> url:" + url );

        LogUtils2.logDebug("BaseCallBackTrgf， onResponse: response.code = " + response.code() +
                ", response = " + response.toString());
        if (response.code() == 200) {
            if (baseCallBeanTrgf != null) {
                LogUtils2.logDebug("BaseCallBackTrgf onResponse: baseCallBeanTrgf.timestamp =" + baseCallBeanTrgf.timestamp + "=====");
                // Saved on every 200 with a body, before the envelope code is checked, so business
                // failures update it too.
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", baseCallBeanTrgf.timestamp);
                // Server clock minus local clock: a timestamp of 1,000,500 read at local time
                // 1,000,000 stores 500, and a server behind the device gives a negative value.
                long distanceValue = baseCallBeanTrgf.timestamp - System.currentTimeMillis();
                LogUtils2.logDebug("BaseCallBackTrgf onResponse: distance = " + distanceValue);
                SessionHolder.getInstance().setTimestamp(distanceValue);
                E data = baseCallBeanTrgf.data;
                // 请求成功，但业务上可能有误
                if (baseCallBeanTrgf.code == 0) {
                    onCallSuccess(data);
                } else {
                    // A null or empty msg becomes "", so onCallFail never gets a null message
                    // here.
                    String message =  StringUtils.isEmpty(baseCallBeanTrgf.msg)? "" : baseCallBeanTrgf.msg;
                    onCallFail(baseCallBeanTrgf.code, message);
                }
            } else {
                // Passed to onFailure as a CodeException carrying -10001 and the system-problem
                // text.
                onFailure(call, new CodeException(ERROR_CODE_DEFAULT, CoreApplication.getInstance().getString(R.string.string_system_problem)));
            }
        } else if(response.code() == 401){
            LogUtils2.logError("BaseCallBackTrgf" + " onResponse 401 : " + "登录失效，请重新登录!, url = " + url);
            // Released before the URL check, so the exempt paths below release it too.
            TaskManager.getInstance().release();
            // For these two paths a 401 is dropped: no subclass callback and no login redirect.
            if (url.contains("ms-order/shopcart/sum")||url.contains("ms-member/app-loginfo/refush")) {
                return;
            }
            // Handed to onFailure as a CodeRuntimeException; onFailure's branch for that type
            // calls tokenLoseEfficacy.
            onFailure(call, new CodeRuntimeException(response.code(), "登录失效，请重新登录!"));
        } else if (response.code() == 593) {
            //跳转至升级拦截页面
            WebViewLinkWebActivity.startActivity(ActivityStack.getInstance().getCurrentActivity(),"",
                    "http://app.example/upgrade/upgradeNotice.html",false);
            // No subclass callback is made for a 593.
            ActivityStack.getInstance().finishActivitiesExcept(new String[]{WebViewLinkWebActivity.class.getSimpleName()});
        } else {
            //其他的错误，统一提示为系统繁忙
            onFailure(call, new CodeException(ERROR_CODE_DEFAULT, CoreApplication.getInstance().getString(R.string.string_system_problem)));
        }
    }

    @Override
    public void onFailure(Call<BaseCallBeanTrgf<E>> call, Throwable t) {
        String url = call.request().url().url().toString();
        LogUtils2.logDebug("BaseCallBackTrgf，" + " onFailure>> url:" + url );
        // Timeouts and connection errors also show a toast, while the other branches only report
        // to the subclass.
        if (t instanceof SocketTimeoutException) {
            onCallFail(ERROR_CODE_DEFAULT, CoreApplication.getInstance().getString(R.string.string_net_timeout));
            ToastManager.showWithIcon(CoreApplication.getInstance().getString(R.string.string_net_timeout),
                            R.mipmap.common_title_successful_nor_1, true);
        } else if(t instanceof ConnectException){
            LogUtils2.logError("BaseCallBackTrgf onFailure: " + url + "网络连接异常");
            onCallFail(ERROR_CODE_NO_NET, "网络连接异常");
            ToastManager.showWithIcon(CoreApplication.getInstance().getString(R.string.string_net_exception),
                            R.mipmap.common_title_successful_nor_1, true);
        } else if (t instanceof JsonParseException) {
            LogUtils2.logError("BaseCallBackTrgf onFailure: " + url + "数据解析异常，" + t.getLocalizedMessage());
            onCallFail(ERROR_CODE_DEFAULT, "数据解析异常");
        } else if (t instanceof JsonSyntaxException) {
            LogUtils2.logError("BaseCallBackTrgf onFailure: " + url + "数据格式异常，" + t.getLocalizedMessage());
            onCallFail(ERROR_CODE_DEFAULT, "数据格式异常");
        } else if(t instanceof DetailedRuntimeException){
            DetailedRuntimeException detailEx = (DetailedRuntimeException)t;
            // Both overloads run, the two-argument one first; the detail overload does nothing
            // unless overridden.
            onCallFail(detailEx.getCode(), t.getLocalizedMessage());
            onCallFail(detailEx.getCode(), t.getLocalizedMessage(),detailEx.getDetail());
        } else if (t instanceof CodeRuntimeException) {
            tokenLoseEfficacy(call, (CodeRuntimeException) t);
        } else if (t instanceof CodeException) {
            // Reports the code the CodeException carries.
            onCallFail(((CodeException) t).getCode(), t.getLocalizedMessage());
        } else {
            t.printStackTrace();
            onCallFail(ERROR_CODE_DEFAULT, CoreApplication.getInstance().getString(R.string.string_net_exception));
        }
    }

    //token失效
    private void tokenLoseEfficacy(Call<BaseCallBeanTrgf<E>> call, CodeRuntimeException e) {
        //移除token
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key");

        Activity activity = ActivityStack.getInstance().
                getCurrentActivity();
        LogUtils2.logError("BaseCallBackTrgf tokenLoseEfficacy: " + (activity == null));
        if (null == activity) {
            // With no foreground activity, login is started from the application context and the
            // subclass is not called.
            LoginActivity.startActivity(CoreApplication.getInstance());
        } else {
            if (TextUtils.equals(activity.getClass().getName(),
                    "com.zenlavik.trgfapp.SplashActivity")) {
                // On the splash screen there is no logout; the failure is rewrapped as a
                // CodeException with e.getCode() and e.getDetail() and handed back to onFailure.
                onFailure(call, new CodeException(e.getCode(), e.getDetail()));
            } else {
                // Elsewhere the session is logged out and login is opened, again without
                // onCallFail.
                LoginSessionUtils.logout();
                LoginActivity.startActivity(CoreApplication.getInstance());

            }

        }

    }
}
