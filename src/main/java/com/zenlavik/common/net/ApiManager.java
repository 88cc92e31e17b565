/*
 * Sends the two requests of the cross-order bonus home page through one lazily created instance.
 * The constructor asks HttpManager for an implementation of CrossOrderHomeApi, so the endpoints
 * are ready before any request is made. Each public method turns its arguments into a call and
 * enqueues it, returning at once. The caller's ApiCallback hears the outcome later.
 */
package com.zenlavik.common.net;

import com.google.gson.Gson;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftDetailBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderHomePageBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Requests of the cross-order bonus home page: the activity with its products, and its gifts.
 */
public class ApiManager {

    /**
     * The endpoints of these requests.
     */
    public interface CrossOrderHomeApi {
        /**
         * The JSON body built from the caller's map is posted as is, so its keys must be the field
         * names this endpoint reads.
         */
        @POST("ms-promotion/cross-order/nouser/product/page")
        Call<BaseCallBeanTrgf<CrossOrderHomePageBean>> getCrossOrderHomePage(@Body RequestBody body);

        /**
         * The {id} segment is filled from the activityId argument of getCrossOrderGiftDetail.
         */
        @GET("ms-promotion/cross-order/nouser/gift/detail/{id}")
        Call<BaseCallBeanTrgf<CrossOrderGiftDetailBean>> getCrossOrderGiftDetail(@Path("id") String id);
    }

    private static ApiManager instance;

    private final CrossOrderHomeApi apiService;

    private final Gson gson = new Gson();

    private ApiManager() {
        apiService = HttpManager.getInstance().create(CrossOrderHomeApi.class);
    }

    /**
     * Synchronized so that two threads asking for the first time cannot each build an instance.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * 跨单满赠首页：活动信息与商品，分页
     */
    public void getCrossOrderHomePage(Map<String, String> params, ApiCallback apiCallback) {
        // Gson writes the map as one flat JSON object; a null map is written as the text null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        Call call = apiService.getCrossOrderHomePage(body);
        call.enqueue(apiCallback);
    }

    /**
     * 跨单满赠赠品详情
     */
    public void getCrossOrderGiftDetail(String activityId, ApiCallback apiCallback) {
        // enqueue runs the request off the calling thread, so results arrive only through the
        // callback.
        Call call = apiService.getCrossOrderGiftDetail(activityId);
        call.enqueue(apiCallback);
    }
}
