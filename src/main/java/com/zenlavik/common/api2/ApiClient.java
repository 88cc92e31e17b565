/*
 * Holds the one process-wide Retrofit and OkHttpClient and the settings they are built from.
 * Callers first pass a NetConfig to configure and register interceptors with addInterceptor, then
 * call init, which builds the client once; create hands out service proxies only after that.
 * buildOkHttpClient puts the registered interceptors ahead of SslExpiredInterceptor, sets cache,
 * proxy and timeouts, and lets SslCertLoader install a certificate-specific socket factory.
 * resetSSL later points the built client back at the platform's default trust store by writing its
 * non-public fields through reflection.
 */
package com.zenlavik.common.api2;

import android.content.Context;

import java.lang.reflect.Field;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.zenlavik.common.net.converter.GsonConverterFactory2;
import com.zenlavik.common.log.AppLog;
import com.renbeto.core.bz_component.net.HttpCache;
import com.renbeto.core.bz_component.net.NetConfig;
import com.renbeto.core.screen.DebugMode;
import com.renbeto.core.ToggleState;

public class ApiClient {
    private static final String TAG = "a";

    private Context appContext;

    private OkHttpClient okHttpClient;

    private static Retrofit retrofit;

    private GsonConverterFactory gsonConverterFactory;

    private RxJavaCallAdapterFactory rxJavaCallAdapterFactory;

    /**
     * compareAndSet lets only the first init call build anything, even when calls race; every
     * later call returns at once.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    // 自定义拦截器列表
    private ArrayList<Interceptor> interceptors = new ArrayList<>();

    private ArrayList<Interceptor> networkInterceptors = new ArrayList<>();

    private String baseUrl;

    /**
     * Milliseconds; zero means unset, and buildOkHttpClient then substitutes its own default.
     */
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    private String headerValue;
    /**
     * Set by the first non-null configure call; after that, configure leaves every setting as it
     * is.
     */
    private boolean configured;

    private static volatile ApiClient instance;

    private ApiClient(Context context) {
        appContext = context;
    }

    /**
     * Only the first non-null config is copied, so its values must be right on that call. It has
     * to run before init, because init passes baseUrl to Retrofit's builder, which rejects a null
     * URL.
     */
    public ApiClient configure(NetConfig config) {
        if (config == null) {
            return this;
        }

        synchronized (this) {
            if (configured) {
                return this;
            }
        }
        this.configured = true;
        this.baseUrl = config.getBaseUrl();
        this.connectTimeout = config.getConnectTimeout();
        this.readTimeout = config.getReadTimeout();
        this.writeTimeout = config.getWriteTimeout();
        this.headerValue = config.getHeaderValue();
        return this;
    }

    /**
     * Double-checked lazy singleton; only the context from the first call is kept, and contexts
     * passed later are ignored.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Appends to the list that buildOkHttpClient reads once during init, so interceptors added
     * after init never reach the client; they run in the order added.
     */
    public ApiClient addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    /**
     * 完成Retrofit的创建和OkHttpClient的拦截器配置
     */
    public void init() {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        gsonConverterFactory = GsonConverterFactory.create();
        rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
        okHttpClient = buildOkHttpClient();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                // Answers on the main thread, as Retrofit's Android platform does (the host JVM is not detected as Android).
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addConverterFactory(GsonConverterFactory2.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    /**
     * 构造Api接口的动态代理类
     *
     * @param service Api类
     * @param <T>     Api类的类型
     * @return Api接口的动态代理实现类
     */
    public <T> T create(final Class<T> service) {
        // Returns null until init has built Retrofit, so callers must run init first or check the
        // result.
        if (retrofit != null) {
            return retrofit.create(service);
        }
        return null;
    }

    /**
     * 构造OkHttpClient 实例
     *
     * @return OkHttpClient实例
     */
    private OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Registered interceptors run in list order. SslExpiredInterceptor is added after all of
        // them, so it is the innermost application interceptor: it sees SSL failures from the
        // connection first, and the headers added by earlier interceptors are already on any
        // request it retries.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        for (Interceptor interceptor : networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }

        //SSL 证书过期重置拦截器
        builder.addInterceptor(new SslExpiredInterceptor(appContext));

        builder.retryOnConnectionFailure(true);

        // Outside debug mode and with the toggle off, any system proxy is bypassed and connections
        // go direct; with either switch on, OkHttp's default proxy selection applies.
        if (!DebugMode.isEnabled() && !ToggleState.getInstance().isEnabled()) {
            builder.proxy(Proxy.NO_PROXY);
        }

        HttpCache cache = new HttpCache(appContext);

        builder.cache(cache.build());
        // A zero timeout falls back to a default. For example, a configured connect timeout of
        // 20000 stays 20000 ms, while an unset 0 becomes 31000 ms; read and write timeouts default
        // to 101000 ms.
        long connectMillis = connectTimeout == 0 ? 31000L : connectTimeout;
        builder.connectTimeout(connectMillis, TimeUnit.MILLISECONDS);
        long readMillis = readTimeout == 0 ? 101000L : readTimeout;
        builder.readTimeout(readMillis, TimeUnit.MILLISECONDS);
        long writeMillis = writeTimeout == 0 ? 101000L : writeTimeout;
        builder.writeTimeout(writeMillis, TimeUnit.MILLISECONDS);

        // 加载本地Https证书
        new SslCertLoader(appContext, builder);

        // SslCertLoader, created just above only for its effect on the builder, may already have
        // set a custom socket factory and trust manager here.
        return builder.build();
    }

    /**
     * Writes a default-trust TLS setup straight into the already built shared client, replacing
     * whatever SslCertLoader installed, and resets the hostname verifier and chain cleaner to
     * match. It depends on OkHttpClient having fields with exactly these names. Any failure is
     * logged and rethrown to the caller as a RuntimeException.
     */
    public void resetSSL() {
        try {

            final X509TrustManager trustAllCert = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            };

            final SSLContext tempSSL = SSLContext.getInstance("SSL");
            tempSSL.init(null, new TrustManager[]{trustAllCert}, new SecureRandom());

            //https默认配置
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Anything other than exactly one X509TrustManager aborts the reset through the catch
            // below.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            // Initialises the same context again, this time with the default trust manager; the
            // socket factory is taken only after this call.
            tempSSL.init(null, new TrustManager[]{trustManager}, null);

            SSLSocketFactory tempFactory = tempSSL.getSocketFactory();

            Field factoryField = OkHttpClient.class.getDeclaredField("sslSocketFactory");
            Field hostVerifier = OkHttpClient.class.getDeclaredField("hostnameVerifier");
            Field cleanerFiled = OkHttpClient.class.getDeclaredField("certificateChainCleaner");
            factoryField.setAccessible(true);
            hostVerifier.setAccessible(true);
            cleanerFiled.setAccessible(true);

            factoryField.set(okHttpClient, tempFactory);

            hostVerifier.set(okHttpClient, OkHostnameVerifier.INSTANCE);

            CertificateChainCleaner cleaner = CertificateChainCleaner.get(trustManager);
            cleanerFiled.set(okHttpClient, cleaner);
            AppLog.logDebug(TAG, "resetSSL success");
        } catch (Throwable e) {
            AppLog.logDebug(TAG, "resetSSL error ||| " + "Exception：" + e.toString());
            throw new RuntimeException(e);
        }

    }


}
