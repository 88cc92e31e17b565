/*
 * Builds one Retrofit service for the gift-record endpoint on first use. Each call's parameter map
 * becomes a JSON body that is sent asynchronously, and the answer goes to the given ApiCallback,
 * which enqueue takes as Retrofit's callback.
 */
package com.zenlavik.common.api;

import com.google.gson.Gson;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.callback.ApiCallback;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 * Requests of the cross-order gift records: the delivery address of a won gift.
 */
public class ApiManager {

    /**
     * The endpoints of these requests.
     */
    public interface GiftRecordApi {
        @PUT("ms-promotion/cross-order/gift/record/address")
        Call<BaseCallBeanTrgf<Object>> updateGiftAddress(@Body RequestBody body);
    }

    private static ApiManager instance;

    private final GiftRecordApi apiService;

    private final Gson gson = new Gson();

    private ApiManager() {
        apiService = HttpManager.getInstance().create(GiftRecordApi.class);
    }

    /**
     * Synchronized, so two threads cannot each build a service on first use.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * 修改赠品收货地址：记录id、活动id与完整地址
     */
    public void updateGiftAddress(Map params, ApiCallback<Object> apiCallback) {
        // The raw Map is serialised by Gson as a JSON object, so {id=7} becomes {"id":7}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        Call<BaseCallBeanTrgf<Object>> call = apiService.updateGiftAddress(body);
        call.enqueue(apiCallback);
    }
}
