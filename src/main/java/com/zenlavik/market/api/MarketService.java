/*
 * Declares the market HTTP endpoints as a Retrofit interface. Each method returns a Call whose
 * payload is wrapped in BaseCallBeanTrgf. Nothing is sent until the Call is enqueued or executed,
 * which MarketApiManager does for each method. Path values are inserted into the braces and
 * URL-encoded by Retrofit. Paths are written both with and without a leading "/". Retrofit
 * resolves a leading slash against the host root and the others against the base URL's path, so
 * the two forms reach the same URL only when the base URL has no path.
 */
package com.zenlavik.market.api;

import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.model.bean.BargainHomeBean;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.market.model.bean.BargainAssistanceBean;
import com.zenlavik.market.model.bean.BargainDetailBean;
import com.zenlavik.market.model.bean.BargainHeroRankBean;
import com.zenlavik.market.model.bean.BargainMarqueeBean;
import com.zenlavik.market.model.bean.BargainParticipateBean;
import com.zenlavik.market.model.bean.BargainShareBean;
import com.zenlavik.market.model.bean.BargainUserHelpBean;
import com.zenlavik.market.model.bean.LotteryDetailBean;
import com.zenlavik.market.model.bean.LotteryPopBean;
import com.zenlavik.market.model.bean.LuckDrawAnimBean;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.model.bean.LuckyRecordBean;
import com.zenlavik.market.model.bean.MyLotteryCodeBean;
import com.zenlavik.market.model.bean.RedeemExchangeBean;
import com.zenlavik.market.model.bean.TaskListPopupBean;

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
 * Market api 接口
 */

public interface MarketService {

    /**
     * 领取奖励
     */
    @PUT("ms-promotion/stimulate/member/receive/{stimulateTaskMemberId}")
    Call<BaseCallBeanTrgf<Object>> receiveStimulateReward(
            @Path("stimulateTaskMemberId") String stimulateTaskMemberId);

    /**
     * 分享文档专用
     */
    @GET("ms-sys/sharedoc/getinfo/{dataId}/{title}")
    Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> getShareDoc(@Path("dataId") String dataId,
                                                                  @Path("title") String title);

    /**
     * 我的抽奖记录
     */
    @GET("/ms-promotion/lucky/draw/my/draw")
    Call<BaseCallBeanTrgf<LuckyRecordBean>> getMyLuckyDraw();

    /**
     * 未抽奖---
     */
    @GET("/ms-promotion/lucky/draw/no/draw")
    Call<BaseCallBeanTrgf<LuckyRecordBean>> getNoDrawRecord(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * PUT whose JSON body is built by the caller; MarketApiManager sends id and ticket.
     */
    @PUT("ms-promotion/lucky/draw/hold/ticket")
    Call<BaseCallBeanTrgf<Object>> holdTicket(@Body RequestBody body);

    /**
     * Takes no arguments and returns the list payload inside the wrapper.
     */
    @GET("ms-promotion/lucky/draw/nouser/index")
    Call<BaseCallBeanTrgf<List<LuckIndexBean>>> getLotteryIndex();

    /**
     * The id is URL-encoded into the {id} segment because encoded is not set.
     */
    @GET("ms-promotion/lucky/draw/nouser/detail/{id}")
    Call<BaseCallBeanTrgf<LotteryDetailBean>> getLotteryDetail(@Path("id") String id);

    /**
     * Takes no arguments, and the payload is a single bean rather than a list.
     */
    @GET("ms-promotion/lucky/draw/ticket/list")
    Call<BaseCallBeanTrgf<MyLotteryCodeBean>> getLotteryTicketList();

    /**
     * Takes no arguments and returns a list payload.
     */
    @GET("ms-promotion/lucky/draw/nouser/warm/list")
    Call<BaseCallBeanTrgf<List<LuckDrawAnimBean>>> getLotteryWarmList();

    /**
     * PUT with no body, identified only by the path id; the wrapped result is an Integer.
     */
    @PUT("ms-promotion/lucky/draw/hold/check/{id}")
    Call<BaseCallBeanTrgf<Integer>> checkLotteryHold(@Path("id") String id);

    /**
     * Values in the map are added to the query as given because encoded is true; MarketApiManager
     * supplies pageNum and pageSize.
     */
    @GET("ms-promotion/lucky/draw/exchange/list")
    Call<BaseCallBeanTrgf<List<RedeemExchangeBean>>> getExchangeList(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * PUT with no body; the id in the path alone selects what is exchanged.
     */
    @PUT("ms-promotion/lucky/draw/exchange/{id}")
    Call<BaseCallBeanTrgf<Object>> exchangePoints(@Path("id") String id);

    /**
     * 首页登录送抽奖---
     */
    @POST("/ms-promotion/stimulate/login/task/info")
    Call<BaseCallBeanTrgf<LotteryPopBean>> getLoginTaskInfo();

    /**
     * 领取任务奖励
     */
    @PUT("/ms-promotion/stimulate/member/receive/{stimulateTaskMemberId}")
    Call<BaseCallBeanTrgf<Object>> receiveStimulateTaskReward(
            @Path("stimulateTaskMemberId") String stimulateTaskMemberId);

    /**
     * POST with a caller-built JSON body; MarketApiManager sends id and type.
     */
    @POST("/ms-promotion/lucky/draw/message")
    Call<BaseCallBeanTrgf<Object>> postLotteryMessage(@Body RequestBody body);

    //任务列表弹窗
    @POST("ms-promotion/stimulate/task/popup")
    Call<BaseCallBeanTrgf<TaskListPopupBean>> getTaskPopup();


    //==================================砍价===============================


    //砍价---详情---
    @GET("/ms-promotion/bargain/nouser/detail/{id}")
    Call<BaseCallBeanTrgf<BargainHomeBean>> getBargainDetail(@Path("id") String id);

    //砍价---用户详情---
    @GET("/ms-promotion/bargain/nouser/user/detail/{bargainId}/{bargainUserId}")
    Call<BaseCallBeanTrgf<BargainDetailBean>> getBargainUserDetail(@Path("bargainId") String bargainId, @Path("bargainUserId") String bargainUserId);

    //砍价---跑马灯---
    @GET("/ms-promotion/bargain/nouser/marquee/{id}")
    Call<BaseCallBeanTrgf<List<BargainMarqueeBean>>> getBargainMarquee(@Path("id") String id);

    //砍价---获取砍价提示规则-
    @GET("/ms-promotion/bargain/nouser/doc/get")
    Call<BaseCallBeanTrgf<String>> getBargainDoc();

    //砍价---获取砍价砍友榜---
    @GET("/ms-promotion/bargain/help/{bargainUserId}/{isAll}")
    Call<BaseCallBeanTrgf<BargainAssistanceBean>> getBargainHelp(@Path("bargainUserId") String id, @Path("isAll") String isAll);

    //砍价---获取砍价大佬前十名---
    @GET("/ms-promotion/bargain/nouser/user/finish/{isAll}")
    Call<BaseCallBeanTrgf<BargainHeroRankBean>> getBargainHeroRank(@Path("isAll") String isAll);

    //砍价---开启砍价---
    @POST("/ms-promotion/bargain/participate")
    Call<BaseCallBeanTrgf<BargainParticipateBean>> participateBargain(@Body RequestBody body);

    //砍价---用户砍价---code---bargainUserCode
    @POST("/ms-promotion/bargain/user/help/{bargainId}/{bargainUserId}")
    Call<BaseCallBeanTrgf<BargainUserHelpBean>> postBargainUserHelp(@Path("bargainId") String bargainID, @Path("bargainUserId") String bargainUserId);

    //砍价---用户链接---共享分享--
    @GET("/ms-promotion/bargain/nouser/user/share/{bargainId}/{bargainUserId}")
    Call<BaseCallBeanTrgf<BargainShareBean>> getBargainShare(@Path("bargainId") String id, @Path("bargainUserId") String bargainUserId);
}
