/*
 * Subscribes the user to a product of a group-buying activity through one lazily created instance.
 * Its constructor asks HttpManager for a GroupApi implementation. reserveGroupGoods packs both ids
 * into a JSON body and enqueues a PUT, so the callback hears the result later and the method
 * returns at once.
 */
package com.zenlavik.common.network;

import com.google.gson.Gson;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 * 拼团商品预约
 */
public class ApiManager {

    public interface GroupApi {
        @PUT("ms-promotion/spell/spu/subscribe")
        Call<BaseCallBeanTrgf<Object>> subscribeSpell(@Body RequestBody body);
    }

    private static ApiManager instance;

    private final GroupApi api;

    private ApiManager() {
        api = HttpManager.getInstance().create(GroupApi.class);
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * 预约拼团活动中的商品，body 为 {"groupBuySpuId": goodsId, "activityId": activityId}
     */
    public void reserveGroupGoods(String activityId, String goodsId, ApiCallback callback) {
        // goodsId goes under groupBuySpuId and activityId under activityId; swapping the two
        // String arguments still compiles but sends each id under the wrong key.
        Map<String, String> map = new HashMap<>();
        map.put("groupBuySpuId", goodsId);
        map.put("activityId", activityId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        api.subscribeSpell(body).enqueue(callback);
    }
}
