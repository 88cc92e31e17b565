/*
 * Declares the material module's HTTP endpoints as one Retrofit interface, whose proxy
 * MaterialRepository builds and calls. Each method maps to one relative path under
 * ms-material/material/ and fills that path's segments, query or body from its arguments. It
 * returns an unstarted Call, and Retrofit turns the response into a BaseCallBeanTrgf envelope
 * around the listed payload type. No request is sent until a caller enqueues or executes the
 * returned Call, and a Retrofit Call can run only once.
 */
package com.zenlavik.material.api;

import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.material.model.bean.AudioCategoryBean;
import com.zenlavik.material.model.bean.MaterialBGABannerBean;
import com.zenlavik.material.model.bean.MaterialCategoryBean;
import com.zenlavik.material.model.bean.MaterialCategoryDetailBean;
import com.zenlavik.material.model.bean.MaterialListBean;
import com.zenlavik.material.model.bean.MaterialListSizeBean;
import com.zenlavik.material.model.bean.MaterialRecommendTagBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Path arguments replace the matching {name} placeholders, and int values such as status and type
 * are written as decimal text, so putFavorite("42", 1) requests
 * ms-material/material/favorite/put/42/1. The QueryMap parameters are marked encoded, so their
 * keys and values go into the URL without further percent-encoding and must already be encoded.
 * Body methods take a ready RequestBody, and the caller decides its content type and
 * serialization.
 */
public interface MaterialApiService {

    /**
     * @Description 按模块和分组获取图片，如轮播图
     */
    @GET("ms-material/material/images/nouser/{module}/{group}")
    Call<BaseCallBeanTrgf<List<MaterialBGABannerBean>>> getImageBanners(@Path("module") String module, @Path("group") String group);

    /**
     * @Description 根据父级分类查询分类列表
     */
    @GET("ms-material/material/categories/nouser/{parentId}")
    Call<BaseCallBeanTrgf<List<MaterialCategoryBean>>> getCategories(@Path("parentId") String parentId);

    /**
     * @Description 获取首页瀑布流
     */
    @GET("ms-material/material/index/nouser/list")
    Call<BaseCallBeanTrgf<MaterialListBean>> getIndexList(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * @Description 根据分类Id查询分类详情
     */
    @GET("ms-material/material/categories/nouser/category/{id}")
    Call<BaseCallBeanTrgf<MaterialCategoryDetailBean>> getCategoryDetail(@Path("id") String categoryId);

    /**
     * @Description 获取收藏夹中Material列表
     */
    @GET("ms-material/material/favorite/list")
    Call<BaseCallBeanTrgf<MaterialListBean>> getFavoriteList(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * @Description 设置收藏状态
     */
    @PUT("ms-material/material/favorite/put/{materialId}/{status}")
    Call<BaseCallBeanTrgf<Object>> putFavorite(@Path("materialId") String materialId, @Path("status") int status);

    /**
     * @Description 设置点赞状态
     */
    @PUT("ms-material/material/heat/star/{materialId}/{status}")
    Call<BaseCallBeanTrgf<Object>> putStar(@Path("materialId") String materialId, @Path("status") int status);

    /**
     * @Description 获取推荐搜索标签
     */
    @GET("ms-material/material/search/nouser/tag/recommend")
    Call<BaseCallBeanTrgf<List<MaterialRecommendTagBean>>> getTagRecommend();

    /**
     * @Description 搜索素材列表
     */
    @POST("ms-material/material/search/nouser/list")
    Call<BaseCallBeanTrgf<MaterialListBean>> searchMaterials(@Body RequestBody body);

    /**
     * @Description 按类型记录素材热度
     */
    @PUT("ms-material/material/heat/put/{materialId}/{type}")
    Call<BaseCallBeanTrgf<Object>> putHeat(@Path("materialId") String materialId, @Path("type") int type);
    /**
     *  @Description 获取收藏夹中Material数量
     */
    @GET("ms-material/material/favorite/list/total")
    Call<BaseCallBeanTrgf<MaterialListSizeBean>> getFavoriteCount();

    /**
     * @Description 获取搜索结果数量
     */
    @POST("ms-material/material/search/nouser/total")
    Call<BaseCallBeanTrgf<MaterialListSizeBean>> countSearchResults(@Body RequestBody body);

    /**
     * @Description 音频分类
     */
    @GET("ms-material/material/categories/nouser/list/audio")
    Call<BaseCallBeanTrgf<AudioCategoryBean>> getAudioCategories();

    /**
     * @Description 音频列表
     */
    @POST("ms-material/material/search/nouser/list/audio")
    Call<BaseCallBeanTrgf<List<MaterialContentBean>>> searchAudio(@Body RequestBody body);

}
