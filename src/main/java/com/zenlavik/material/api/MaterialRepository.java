/*
 * Sends the material module's requests asynchronously through one shared instance, which holds the
 * MaterialApiService proxy obtained from HttpManager. Each public method builds one Call, enqueues
 * it and returns at once, leaving the outcome to the ApiCallback it was given. The search and
 * count methods first serialize their Map into a JSON body, while the others pass their arguments
 * straight to the interface.
 */
package com.zenlavik.material.api;

import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.material.model.bean.AudioCategoryBean;
import com.renbeto.core.util.GsonUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @desc   : 发起Material模块接口请求
 */
public class MaterialRepository {

    /**
     * Created on first use by getInstance and then shared by every caller.
     */
    private static MaterialRepository instance;

    private HttpManager client;
    private MaterialApiService api;

    public static MaterialRepository getInstance(){
        if (instance == null) {
            // The outer null check skips locking once the instance exists, and the second check
            // inside the lock stops two threads that both saw null from each creating one.
            synchronized (MaterialRepository.class) {
                if (instance == null) {
                    instance = new MaterialRepository();
                }
            }
        }
        return instance;
    }

    private MaterialRepository(){
        client = HttpManager.getInstance();
        // The api proxy is built once here from client and reused by every request method below.
        api = client.create(MaterialApiService.class);
    }

    public void getCarousel(ApiCallback callback){
        // Module and group are fixed, so this always asks for the carousel images of
        // discovery_page.
        api.getImageBanners("discovery_page", "carousel")
                .enqueue(callback);
    }

    public void getCategories(String parentId, ApiCallback callback){
        api.getCategories(parentId)
                .enqueue(callback);
    }

    public void getIndexList(Map<String,String> params, ApiCallback callback){
        api.getIndexList(params)
                .enqueue(callback);
    }

    public void getCategoryDetail(String categoryId, ApiCallback callback){
        api.getCategoryDetail(categoryId)
                .enqueue(callback);
    }

    public void getFavoriteList(Map<String,String> params, ApiCallback callback){
        api.getFavoriteList(params)
                .enqueue(callback);
    }

    public void putFavorite(String materialId, int favorite_status, ApiCallback callback){
        api.putFavorite(materialId, favorite_status)
                .enqueue(callback);
    }

    public void putStar(String materialId, int favorite_status, ApiCallback callback){
        api.putStar(materialId, favorite_status)
                .enqueue(callback);
    }

    public void getTagRecommend(ApiCallback callback){
        api.getTagRecommend()
                .enqueue(callback);
    }

    public void searchMaterials(Map<String,String> params, ApiCallback callback){
        // Gson turns the map into a JSON object, so {keyword=cat} becomes {"keyword":"cat"}, which
        // is sent as an application/json body rather than as query parameters.
        String json = GsonUtils.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        api.searchMaterials(body).enqueue(callback);
    }

    public void putHeat(String materialId, int correlationType, ApiCallback callback){
        api.putHeat(materialId, correlationType)
                .enqueue(callback);
    }

    public void getFavoriteCount(ApiCallback callback){
        api.getFavoriteCount()
                .enqueue(callback);
    }

    public void countSearchResults(Map<String,String> listParams, ApiCallback callback){
        String json = GsonUtils.toJson(listParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        api.countSearchResults(body)
                .enqueue(callback);
    }

    /**
     * Unlike the other methods, this one takes a typed ApiCallback<AudioCategoryBean>, matching
     * the payload that getAudioCategories returns inside its envelope.
     */
    public void getAudioCategories(ApiCallback<AudioCategoryBean> callback){
        api.getAudioCategories()
                .enqueue(callback);
    }

    public void searchAudio(Map<String,String> listParams, ApiCallback callback){
        String json = GsonUtils.toJson(listParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        api.searchAudio(body)
                .enqueue(callback);
    }
}
