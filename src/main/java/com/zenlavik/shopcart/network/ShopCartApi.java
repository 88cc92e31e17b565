/*
 * Sends shopping cart requests through a Retrofit service built from the shared HttpManager, with
 * one lazily created instance holding the Gson and the service. Each method builds a Call from
 * ShopCartService and enqueues it with the caller's ApiCallback, so results arrive asynchronously
 * and nothing is returned. Methods that take a list or map serialize it to JSON with Gson and send
 * it as an application/json request body.
 */
package com.zenlavik.shopcart.network;

import com.google.gson.Gson;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.ShopCartBeanParam;
import com.zenlavik.shopcart.model.bean.CartExposureBit;
import com.zenlavik.shopcart.model.bean.CartShareBean;
import com.zenlavik.shopcart.model.bean.ShopCartBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * @desc: 购物车相关api
 */
public class ShopCartApi {

    private Gson gson;
    private HttpManager commonManager;
    private ShopCartService service;

    private static ShopCartApi instance;
    
    private ShopCartApi() {
        this.gson = new Gson();
        this.commonManager = HttpManager.getInstance();
        // The service proxy is built once here and reused by every request method, so all calls
        // share HttpManager's setup.
        this.service = commonManager.create(ShopCartService.class);
    }
    
    /**
     * Lazily creates the instance; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static ShopCartApi getInstance() {
        if (instance == null) {
            synchronized (ShopCartApi.class) {
                if (instance == null) {
                    instance = new ShopCartApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取购物车列表
     */
    public void getShopCartList(ApiCallback<List<ShopCartBean>> callback) {
        Call<BaseCallBeanTrgf<List<ShopCartBean>>> call = service.getCartList();
        call.enqueue(callback);
    }

    /**
     * 批量删除购物车产品
     */
    public void deleteProducts(List<ShopCartBeanParam> productCartList, ApiCallback<Object> callback) {
        // The list becomes a JSON array with one object per ShopCartBeanParam, in list order.
        String productStr = gson.toJson(productCartList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), productStr);

        Call<BaseCallBeanTrgf<Object>> call = service.deleteCartProducts(requestBody);
        call.enqueue(callback);
    }

    /**
     * 购物车产品全选或取消
     */
    public void selectAll(boolean selected, ApiCallback callback) {
        // The flag travels as a path segment of the PUT request: true gives "1", false gives "0".
        String isSelected = selected ? "1" : "0";
        Call<BaseCallBeanTrgf> call = service.changeAllSelected(isSelected);
        call.enqueue(callback);
    }

    /**
     * 查询购物车曝光位信息
     */
    public void getExposureBit(ApiCallback callback) {
        Call<BaseCallBeanTrgf<CartExposureBit>> call = service.getCartExposureBit();
        call.enqueue(callback);
    }

    /**
     * 生成分享数据图片
     */
    public void generateShareImage(HashMap<String, List> params, ApiCallback callback){
        // Map keys become JSON object keys and each List value becomes a JSON array.
        String body = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);

        Call<BaseCallBeanTrgf<CartShareBean>> call = service.generateCartShareImage(requestBody);
        call.enqueue(callback);
    }

}
