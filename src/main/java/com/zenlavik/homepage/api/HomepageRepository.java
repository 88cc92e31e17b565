/*
 * Gives the homepage, product, review, lottery, presale, seckill and group-buy screens one shared
 * entry point for their server calls, each method forwarding to a HomepageService endpoint and
 * handing the caller's ApiCallback to enqueue, so results arrive through that callback and no
 * method returns data. The single instance holds one Gson and one service built from HttpManager,
 * and every method uses both. Arguments go out in one of four ways: as path segments, as a query
 * map, as a JSON body made by the shared Gson, or, for presale info, as one JSON string passed
 * through EncodeUtils.
 */
package com.zenlavik.homepage.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.MemberListResult;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CoverImageBean;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.homepage.model.bean.CustAvatarBean;
import com.zenlavik.homepage.model.bean.LuckDrawResultBean;
import com.zenlavik.homepage.model.bean.PrizeRaffleBean;
import com.zenlavik.homepage.model.bean.PrizeRecordBean;
import com.zenlavik.homepage.model.bean.ProductInfoReviewsBean;
import com.zenlavik.homepage.model.bean.RecommendProductBean;
import com.zenlavik.homepage.model.bean.ReviewsH5Bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomepageRepository {
    /**
     * Created on the first getInstance call and then reused, so every caller shares the same
     * service and Gson.
     */
    private static HomepageRepository instance;
    private Gson gson;
    private HttpManager commonManager;

    //首页
    private HomepageService service;


    private HomepageRepository() {
        gson = new GsonBuilder().disableHtmlEscaping().create();

        commonManager = HttpManager.getInstance();
        // Built once here, so the endpoints are read from HomepageService a single time and not on
        // every request.
        service = commonManager.create(HomepageService.class);
    }

    public static HomepageRepository getInstance() {
        if (instance == null) {
            synchronized (HomepageRepository.class) {
                // Checked a second time inside the lock because another thread may have created
                // the instance while this one was waiting, and two instances would each build
                // their own service.
                if (instance == null) {
                    instance = new HomepageRepository();
                }
            }
        }
        return instance;
    }

    public void getCoverImages(String module, String group, ApiCallback<List<CoverImageBean>> callback) {
        // Both values become path segments, for example module "home" and group "banner" give
        // ms-sys/config-image/nouser/home/banner.
        service.listCoverImages(module, group)
                .enqueue(callback);
    }


    public void getAllProducts(ApiCallback<List<SearchAllProductBean>> callback) {
        service.listAllProducts()
                .enqueue(callback);
    }
    public void getColumnProducts(ApiCallback<List<SearchAllProductBean>> callback,String columnId) {
        service.listColumnProducts(columnId)
                .enqueue(callback);
    }


    /**
     * 商品栏目信息
     */
    public void getGoodsColumnInfo(String id, ApiCallback<Map<String, String>> callback) {
        service.goodsColumnInfo(id)
                .enqueue(callback);
    }

    /**
     * 产品评论列表.
     */
    public void getReviewList(Map<String, String> params, ApiCallback<ReviewListBean> callback) {
        // The service sends this map with encoded = true, so Retrofit does not encode the values
        // again and the caller must pass them already URL-encoded.
        service.listReviews(params)
                .enqueue(callback);
    }
    /**
     *商品评论数量
     */
    public void getProductReviewCount(String productId, ApiCallback<ProductInfoReviewsBean> callback) {
        service.productReviewCount(productId)
                .enqueue(callback);
    }
    /**
     * 购物车商品数量.
     */
    public void getShopCartSum(ApiCallback<Integer> callback) {
        service.shopCartSum()
                .enqueue(callback);
    }





    /**
     * 评论列表
     */
    public void getH5Reviews(Map<String, String> map, ApiCallback<List<ReviewsH5Bean>> callback) {
        // The map goes out as a JSON object in a POST body, not as query parameters, for example
        // {"page":"1"}.
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        service.listH5Reviews(body)
                .enqueue(callback);
    }

    /**
     * 中奖顾客列表
     */
    public void getCustomerPrizeList( ApiCallback<List<CustAvatarBean>> callback) {
        service.customerPrizeList()
                .enqueue(callback);
    }


    /**
     * 奖品列表
     */
    public void getPrizeList(ApiCallback<List<PrizeRaffleBean>>  callback) {
        service.prizeList()
                .enqueue(callback);
    }








    /**
     * 抽奖
     */
    public void drawLottery(ApiCallback<LuckDrawResultBean>  callback) {
        service.drawLottery()
                .enqueue(callback);
    }

    /**
     * 我的奖励记录
     */
    public void getPersonalPrizeRecords(Map<String, String> map,ApiCallback<PrizeRecordBean>  callback) {
        // The map is sent as query parameters with encoded = true, so the values must already be
        // URL-encoded.
        service.personalPrizeRecords(map)
                .enqueue(callback);
    }


    /**
     * 查询抽奖状态
     */
    public void checkLotteryStatus(ApiCallback<Boolean>  callback) {
        service.checkLotteryStatus()
                .enqueue(callback);
    }


    /**
     * 商品详情 商品推荐
     */
    public void getRecommendProducts(String spuId,ApiCallback<List<RecommendProductBean>>  callback) {
        service.recommendProducts(spuId)
                .enqueue(callback);
    }





    /**
     * 商品参与的活动
     */
    public void getParticipationActivities(String id,ApiCallback  callback) {
        service.participationActivities(id)
                .enqueue(callback);
    }




    /**
     * 预售信息，参数转为JSON并编码后以params传递.
     */
    public void getPreSellInfo(Map<String, String> map, ApiCallback callback) {
        Map<String, String> map1 = new HashMap<>();
        // The whole map is first turned into one JSON string, for example {"id":"5"}, so the
        // endpoint receives a single value.
        String key = com.renbeto.core.util.GsonUtils.toJson(map);
        // The encoded string is the only query parameter, named params; the service marks the map
        // as encoded, so Retrofit adds no second layer of escaping.
        map1.put("params", com.renbeto.core.util.EncodeUtils.encode(key));
        service.preSellInfo(map1)
                .enqueue(callback);
    }



    /**
     * 预售商品图片
     */
    public void getPreSellImages(String productId, ApiCallback callback) {
        service.preSellImages(productId)
                .enqueue(callback);
    }



    /**
     * 修改商品行为
     */
    public void updateProductAction(int actionType, ApiCallback callback) {
        // The int becomes the last path segment of a PUT, for example 3 gives
        // ms-goods/product/action/3.
        service.updateProductAction(actionType)
                .enqueue(callback);
    }


    /**
     *获取商品行为列表
     */
    public void getProductActionList(ApiCallback callback) {
        service.productActionList()
                .enqueue(callback);
    }


    /**
     *  秒杀详情
     */
    public void getSecKillInfo(String id, ApiCallback callback) {
        service.secKillInfo(id)
                .enqueue(callback);
    }

    /**
     *  秒杀提醒
     */
    public void sendSeckillMessage(String seckillId, String productId,ApiCallback callback) {
        // Both ids fill path segments of a POST that has no body.
        service.sendSeckillMessage(seckillId,productId)
                .enqueue(callback);
    }
    /**
     *  秒杀分享
     */
    public void getSecKillPoster(String id,ApiCallback callback) {
        service.secKillPoster(id)
                .enqueue(callback);
    }
    /**
     *  拼团专题商品列表
     */
    public void getGroupPageInfo(String id,ApiCallback callback) {
        service.groupPageInfo(id)
                .enqueue(callback);
    }
    /**
     *  拼团详情
     */
    public void getGroupDetail(String groupBuySpuId,ApiCallback callback) {
        service.groupDetail(groupBuySpuId)
                .enqueue(callback);
    }
    /**
     *  拼团跑马灯
     */
    public void getGroupMarquee(String id,ApiCallback callback) {
        service.groupMarquee(id)
                .enqueue(callback);
    }
    /**
     *  订阅
     */
    public void subscribeGroupBuy(String groupBuySpuId,ApiCallback callback) {
        Map map = new HashMap();
        map.put("groupBuySpuId",groupBuySpuId);
        // A one-entry map is serialized, so an id of "123" produces the body
        // {"groupBuySpuId":"123"}, sent by PUT.
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        service.subscribeSpell(body)
                .enqueue(callback);
    }
    /**
     * 拼团成员列表
     */
    public void getGroupMemberList(Map map,ApiCallback<MemberListResult>  callback) {
        // Sent as query parameters with encoded = true, so the keys and values must already be
        // URL-encoded.
        service.groupMemberList(map)
                .enqueue(callback);
    }
    /**
     * 搜索商品
     */
    public void searchProducts(Map<String, String> map, ApiCallback callback) {
        // The search conditions are posted as a JSON body built by the same Gson as the other body
        // requests, so HTML characters in keywords stay unescaped.
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        service.searchProducts(body)
                .enqueue(callback);
    }
    /**
     * 店铺商品
     */
    public void getShopInfo(String companyId,ApiCallback callback) {
        service.shopInfo(companyId)
                .enqueue(callback);
    }








}
