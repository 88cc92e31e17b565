/*
 * Retries a call once after a TLS failure, first resetting the shared client's TLS setup to the
 * platform defaults.
 */
package com.zenlavik.common.api2;

import android.content.Context;

import com.zenlavik.common.log.AppLog;

import java.io.IOException;

import javax.net.ssl.SSLException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class SslExpiredInterceptor implements Interceptor {
    private static final String TAG = "g";
    private Context context;

    public SslExpiredInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (SSLException e) {
            AppLog.logDebug(TAG, "SslExpiredInterceptor Grab SSLException:" + e.toString());
            ApiClient.getInstance(context).resetSSL();
            CacheControl cacheControl = new CacheControl.Builder().noCache().build();
            return chain.proceed(chain.request().newBuilder().cacheControl(cacheControl).build());
        }
    }
}
