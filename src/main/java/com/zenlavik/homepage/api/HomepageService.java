package com.zenlavik.homepage.api;

import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.MemberListResult;
import com.zenlavik.common.model.bean.CoverImageBean;
import com.zenlavik.common.model.bean.GroupDetailBean;
import com.zenlavik.common.model.bean.GroupGoodsBean;
import com.zenlavik.common.model.bean.ProductDetailActivitysBean;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SecKillShareBean;
import com.zenlavik.homepage.model.bean.CustAvatarBean;
import com.zenlavik.homepage.model.bean.GetPreSellDetailBean;
import com.zenlavik.homepage.model.bean.GetPreSellInfoBean;
import com.zenlavik.homepage.model.bean.GroupProductActionData;
import com.zenlavik.homepage.model.bean.LuckDrawResultBean;
import com.zenlavik.homepage.model.bean.PrizeRaffleBean;
import com.zenlavik.homepage.model.bean.PrizeRecordBean;
import com.zenlavik.homepage.model.bean.ProductActionData;
import com.zenlavik.homepage.model.bean.ProductInfoReviewsBean;
import com.zenlavik.homepage.model.bean.RecommendProductBean;
import com.zenlavik.homepage.model.bean.ReviewsH5Bean;
import com.zenlavik.homepage.model.bean.SecKillListBean;
import com.zenlavik.homepage.model.bean.ShopInfoBean;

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
 * 首页请求数据
 */
public interface HomepageService {

    /**
     * 所有商品
     */
    @GET("ms-goods/product/index/all/list")
    Call<BaseCallBeanTrgf<List<SearchAllProductBean>>> listAllProducts();


    /**
     * 修改商品行为
     */
    @PUT("ms-goods/product/action/{actionType}")
    Call<BaseCallBeanTrgf<Object>> updateProductAction(@Path("actionType") int actionType);


    /**
     * 商品列表
     * 根据栏目Id，返回栏目对应的商品
     */
    @GET("ms-goods/product/nouser/index/column/list/{columnId}")
    Call<BaseCallBeanTrgf<List<SearchAllProductBean>>> listColumnProducts(@Path("columnId") String columnId);

    /**
     * 配置图片列表
     */
    @GET("ms-sys/config-image/nouser/{module}/{group}")
    Call<BaseCallBeanTrgf<List<CoverImageBean>>> listCoverImages(@Path("module") String module,
                                                                 @Path("group") String group);

    /**
     * 产品评论 列表
     */
    @GET("ms-goods/reviews/list")
    Call<BaseCallBeanTrgf<ReviewListBean>> listReviews(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 评论列表
     */
    @POST("sku/reviews/getReviews2")
    Call<BaseCallBeanTrgf<List<ReviewsH5Bean>>> listH5Reviews(@Body RequestBody body);


    /**
     * 购物车商品数量
     */
    @GET("ms-order/shopcart/sum")
    Call<BaseCallBeanTrgf<Integer>> shopCartSum();

    /**
     * 商品栏目信息
     */
    @GET("ms-goods/goods/column/nouser/{id}")
    Call<BaseCallBeanTrgf<Map<String, String>>> goodsColumnInfo(@Path("id") String id);



    /**
     *秒杀提醒
     */
    @POST("ms-promotion/seckill/message/{seckillId}/{productId}")
    Call<BaseCallBeanTrgf<Object>> sendSeckillMessage(@Path("seckillId") String seckillId
            ,@Path("productId") String productId);








    /**
     *我的奖品列表
     */


    @GET("ms-member/prize/list/individual")
    Call<BaseCallBeanTrgf<PrizeRecordBean>> personalPrizeRecords(@QueryMap(encoded = true) Map<String, String> map);



    /**
     * 订阅
     */
    @PUT("ms-promotion/spell/spu/subscribe")
    Call<BaseCallBeanTrgf<Object>> subscribeSpell(@Body RequestBody body);


    /**
     * 抽奖 中奖名单
     */
    @GET("ms-member/prize/list/customer")
    Call<BaseCallBeanTrgf<List<CustAvatarBean>>> customerPrizeList();

    /**
     *商品评论数量
     */
    @GET("ms-goods/reviews/countproductreview/{productId}")
    Call<BaseCallBeanTrgf<ProductInfoReviewsBean>> productReviewCount(@Path("productId") String productId);






    /**
     * 预售信息.
     */
    @GET("ms-goods/productpre/index/info")
    Call<BaseCallBeanTrgf<GetPreSellInfoBean>> preSellInfo(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 搜索商品
     */
    @POST("ms-goods/product/nouser/search")
    Call<BaseCallBeanTrgf<List<SearchAllProductBean.ProductListBean>>> searchProducts(@Body RequestBody body);



    /**
     * 奖品列表
     */
    @GET("ms-member/prize/list")
    Call<BaseCallBeanTrgf<List<PrizeRaffleBean>>> prizeList();


    /**
     * 商品详情 商品推荐
     */
    @GET("ms-goods/product/recommend/nouser/list/{spuId}")
    Call<BaseCallBeanTrgf<List<RecommendProductBean>>> recommendProducts(@Path("spuId") String spuId);

    /**
     * 拼团成员列表
     */
    @GET("ms-promotion/spell/spu/nouser/member/list")
    Call<BaseCallBeanTrgf<MemberListResult>> groupMemberList(@QueryMap(encoded = true) Map<String, String> map);






    /**
     * 抽奖
     */
    @POST("ms-member/prize/lottery")
    Call<BaseCallBeanTrgf<LuckDrawResultBean>> drawLottery();
    /**
     * 商品参与的活动
     */
    @GET("ms-promotion/exchange/nouser/commodity/participation/activities/{id}")
    Call<BaseCallBeanTrgf<List<ProductDetailActivitysBean>>> participationActivities(@Path("id") String id);




    /**
     * 查询抽奖状态
     */
    @GET("ms-member/prize/lottery/check")
    Call<BaseCallBeanTrgf<Boolean>> checkLotteryStatus();

    /**
     * 预售商品图片
     */
    @GET("ms-goods/productpre/index/image/{productId}")
    Call<BaseCallBeanTrgf<List<GetPreSellDetailBean>>> preSellImages(@Path("productId") String productId);


    /**
     *获取商品行为列表
     */
    @GET("ms-goods/product/action/nouser/list")
    Call<BaseCallBeanTrgf<ProductActionData>> productActionList();


    /**
     *  秒杀详情
     */
    @GET("ms-promotion/seckill/nouser/info/{id}")
    Call<BaseCallBeanTrgf<SecKillListBean>> secKillInfo(@Path("id") String id);

    /**
     *  秒杀分享
     */
    @GET("ms-promotion/seckill/poster/{id}")
    Call<BaseCallBeanTrgf<SecKillShareBean.ShareSecKillPoster>> secKillPoster(@Path("id") String id);

    /**
     *  拼团专题商品列表
     */
    @GET("ms-promotion/spell/group/nouser/page/special/list/{id}")
    Call<BaseCallBeanTrgf<GroupGoodsBean>> groupPageInfo(@Path("id") String id);
    /**
     *  拼团详情
     */
    @GET("ms-promotion/spell/spu/nouser/info/{groupBuySpuId}")
    Call<BaseCallBeanTrgf<GroupDetailBean>> groupDetail(@Path("groupBuySpuId") String groupBuySpuId);
    /**
     *  拼团跑马灯
     */
    @GET("ms-promotion/spell/group/nouser/marquee/{id}")
    Call<BaseCallBeanTrgf<List<GroupProductActionData>>> groupMarquee(@Path("id") String id);


    /**
     * 店铺商品
     */
    @GET("ms-goods/product/nouser/shop/commoditys/{companyId}")
    Call<BaseCallBeanTrgf<ShopInfoBean>> shopInfo(@Path("companyId") String companyId);

}
