package com.raltetor.live.net;

import com.raltetor.live.model.bean.GetGoodsStockBean;
import com.raltetor.live.model.bean.LiveAnchorBean;
import com.raltetor.live.model.bean.LiveCategoryBean;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.model.bean.LiveHeatBean;
import com.raltetor.live.model.bean.LiveListBean;
import com.raltetor.live.model.bean.LiveSession;
import com.raltetor.live.model.bean.LiveSessionAllBean;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;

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
 * @Desc 直播请求
 */
public interface LiveApiService {

    /**
     * 获取直播分类信息
     */
    @GET("ms-live/live/category/nouser/categories")
    Call<BaseCallBeanTrgf<List<LiveCategoryBean>>> fetchCategories();

    /**
     * 根据Id获取直播信息
     */
    @GET("ms-live/live/streaming-info/{id}")
    Call<BaseCallBeanTrgf<LiveSession>> fetchStreamingInfo(@Path("id") String id);

    /**
     * 直播间评论
     */
    @PUT("ms-live/live/streaming-info/comment/{id}/{conId}")
    Call<BaseCallBeanTrgf<Object>> postComment(@Path("id") String id, @Path("conId") String conId);

    /**
     * 获取直播列表
     *
     * @param params
     */
    @GET("ms-live/live/streaming-info/nouser/streaming-info-goods")
    Call<BaseCallBeanTrgf<LiveListBean>> fetchStreamingGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 获取有货商品列表
     *
     * @param body
     */
    @POST("ms-goods/stock/getstock")
    Call<BaseCallBeanTrgf<List<GetGoodsStockBean>>> postGoodsStock(@Body RequestBody body);

    /**
     * 根据直播间id获取对应的直播商品
     *
     * @param id
     */
    @GET("ms-live/live/streaming/goods/spu/list/{infoId}")
    Call<BaseCallBeanTrgf<List<LiveGoodBean>>> fetchSpuList(@Path("infoId") String id);

    /**
     * 直播间点赞 liveInfoId
     */
    @PUT("ms-live/live/streaming-info/like/{id}/{conId}")
    Call<BaseCallBeanTrgf<Object>> postLike(@Path("id") String id, @Path("conId") String conId);

    /**
     * 根据直播间roomNo获取对应的直播商品列表
     */
    @GET("ms-live/live/streaming/goods/roomNo/list/{roomNo}")
    Call<BaseCallBeanTrgf<List<LiveGoodBean>>> fetchGoodsByRoomNo(@Path("roomNo") String id);

    /**
     * 直播间分享 liveInfoId
     */
    @PUT("ms-live/live/streaming-info/share/{id}/{conId}")
    Call<BaseCallBeanTrgf<Object>> postShare(@Path("id") String id, @Path("conId") String conId);

    /**
     * 根据Id获取直播详细信息
     */
    @GET("ms-live/live/streaming-info/addition/{id}")
    Call<BaseCallBeanTrgf<LiveSessionAllBean>> fetchStreamingAddition(@Path("id") String id);

    /**
     * 用户在直播间被禁言
     */
    @GET("ms-live/live/streaming-info/forbidden/{id}/{conNo}")
    Call<BaseCallBeanTrgf<String>> fetchForbiddenInfo(@Path("id") String id, @Path("conNo") String conNo);

    /**
     * 直播间在线人数
     */
    @GET("ms-live/live/streaming-info/heat/{id}")
    Call<BaseCallBeanTrgf<LiveHeatBean>> fetchHeatInfo(@Path("id") String id);

    /**
     * 通过主播ID获取主播详细信息
     */
    @GET("ms-live/live/streamer/{id}")
    Call<BaseCallBeanTrgf<LiveAnchorBean>> fetchStreamerById(@Path("id") String id);

    /**
     * 通过房间ID获取主播详细信息
     */
    @GET("ms-live/live/streamer/room/{roomNo}")
    Call<BaseCallBeanTrgf<LiveAnchorBean>> fetchStreamerByRoomNo(@Path("roomNo") String id);
}
