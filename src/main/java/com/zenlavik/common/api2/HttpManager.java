/*
 * Sets up the shared ApiClient for the app. init fixes the base URL and timeouts, registers the
 * interceptors and then builds the client, and create hands out Retrofit service proxies. On each
 * request the interceptors run in the order registered: connectivity check, logging, then headers.
 * buildHeaders assembles the Authorization token, a channel value and a JSON string of device
 * fields. getDeviceIdentity supplies a lasting identity cached in memory, in SharedPreferences and
 * in a file.
 */
package com.zenlavik.common.api2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ChannelUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.bz_component.net.NetConfig;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpManager {

    private ApiClient apiClient;

    /**
     * Milliseconds; these are non-zero, so ApiClient's own fallback defaults are not used.
     */
    private final int connectTimeout = 20 * 1000;
    private final int readTimeout = 50 * 1000;
    private final int writeTimeout = 50 * 1000;

    private static HttpManager instance;
    private HttpManager() {

    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until init has run.
     */
    public <T> T create(final Class<T> service) {
        if (apiClient != null) {
            return apiClient.create(service);
        }
        return null;
    }

    /**
     * The interceptors must be added between configure and apiClient.init, since the client reads
     * its interceptor list only once, during init.
     */
    public void init(Context context, String headerValue) {
        // 初始化配置
        NetConfig netConfig = new NetConfig.Builder()
                .baseUrl(ShareUrls.baseUrl)
                .connectTimeout(connectTimeout)
                .readTimeout(readTimeout)
                .writeTimeout(writeTimeout)
                .headerValue(headerValue)
                .build();

        apiClient = ApiClient.getInstance(context).configure(netConfig);

        // 添加网络检查拦截器
        addNetworkCheckInterceptor(context);

        // 添加日志拦截器
        addLoggingInterceptor();

        //添加请求头拦截器
        addHeaderInterceptors();

        apiClient.init();
    }

    /**
     * Registered first, so with no network the call fails with an IOException before logging or
     * headers run.
     */
    private void addNetworkCheckInterceptor(Context context) {
        apiClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // 检查网络是否可用
                if (!NetworkUtils.isNetworkConnected(context)) {
                    throw new IOException("网络无法连接，请检查手机网络或稍后重试");
                }
                Request request = chain.request();
                Response response = chain.proceed(request);
                return response;
            }
        });
    }

    /**
     * Registered after the logging interceptor, so these headers are added further down the chain
     * and do not appear in the logged request.
     */
    private void addHeaderInterceptors() {
        apiClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder builder = original.newBuilder();

                // Headers are rebuilt on every request, so a token or identity saved after init is
                // picked up by the next call. addHeader appends, leaving any header of the same
                // name already on the request in place.
                Map<String, String> map = buildHeaders();
                for (String key : map.keySet()) {
                    builder.addHeader(key, map.get(key));
                }

                Request request = builder.build();
                return chain.proceed(request);
            }
        });

        apiClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                return response;
            }
        });
    }

    @NonNull
    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        // An empty stored token falls back to a fixed value, so Authorization is always sent.
        String cookie = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (TextUtils.isEmpty(cookie)) {
            cookie = "YOUR_DEFAULT_TOKEN";
        }
        LogUtils2.logInfo("get native Cookie and put in header--2");
        headers.put("Authorization", cookie);
        headers.put("channel", "6");

        Map<String, Object> headParamMap = new HashMap<>();
        headParamMap.put("version", ChannelUtils.getVersionName(CoreApplication.getInstance()));
        headParamMap.put("mobileBrand", (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "push_device_brand", ""));

        // anonymousId is included only once the protocol-agreement flag is stored as true;
        // otherwise headerParams carries just version, mobileBrand and mobileIdentity.
        boolean hasAgreeProtocol = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "agree_protocol_click", false);
        if (hasAgreeProtocol) {
            headParamMap.put("anonymousId", SensorsTracker.getAnonymousId2());
        }
        headParamMap.put("mobileIdentity", getDeviceIdentity());

        String jsonParams = GsonUtils.toJson(headParamMap);
        headers.put("headerParams", jsonParams);

        return headers;
    }

    @NonNull
    public String getDeviceIdentity() {
        //获取内存里的
        String identityMemory = SessionHolder.getInstance().getDeviceId();
        if (!StringUtils.isEmpty(identityMemory)) {
            LogUtils2.logDebug("getDeviceIdentity: identityMemory = " + identityMemory);
            return identityMemory;
        }

        //获取sp里的
        String identitySp = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "device_identity", "");
        // Dashes are stripped from stored values just as from new UUIDs, so a 36-character UUID
        // with four dashes is kept as 32 hex characters.
        identitySp = StringUtils.replace(identitySp, "-", "").trim();
        String identityDir = AppConfig.getInstance().getIdentityDir().getAbsolutePath();
        String filePath = identityDir + "/.identityFile.json";
        if (StringUtils.isEmpty(identitySp)) {
            //获取文件里的
            String txt = FileUtils.readFileToString(filePath);
            String identityUUID = StringUtils.replace(txt, "-", "").trim();
            // A UUID is written to the file only when generated here; an identity read from the
            // file is not written back to it.
            if (StringUtils.isEmpty(identityUUID)) {
                //生成新的
                identityUUID = UUID.randomUUID().toString().replace("-", "");
                //存入文件
                FileUtils.writeBytesToFile(filePath, identityUUID.getBytes());
            }
            //存入sp
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "device_identity", identityUUID);
            SessionHolder.getInstance().setDeviceId(identityUUID);
            return identityUUID;
        } else {
            SessionHolder.getInstance().setDeviceId(identitySp);
            //sp里有的需要同步到文件中一份（只存一份）
            boolean hasSave = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "device_identity_has_save_sd", false);
            // The flag limits this copy to the file to one write; later calls skip it even if the
            // file has since been removed.
            if (!hasSave) {
                //存入文件
                FileUtils.writeBytesToFile(filePath, identitySp.getBytes());
                //标记已经保存了一次了，下次就不用再同步了
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "device_identity_has_save_sd", true);
            }
            return identitySp;
        }
    }

    private void addLoggingInterceptor () {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils2.logInfo("net log: " + message);
            }
        });
        // BODY logs the headers and full bodies of every request and response through LogUtils2.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        apiClient.addInterceptor(httpLoggingInterceptor);
    }
}
