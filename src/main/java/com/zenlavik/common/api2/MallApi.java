/*
 * Declares the HTTP endpoints the mall client calls, one abstract method per route, for Retrofit
 * to turn into a working implementation at runtime. Each method pairs an HTTP verb and path with a
 * Call whose JSON reply is parsed into BaseCallBeanTrgf wrapping the bean for that route. Nothing
 * goes over the network until a caller executes or enqueues the returned Call, and each Call
 * object can run only once. Callers supply path values, query maps and ready-built RequestBody
 * objects. The interface holds no state and sets no order between calls.
 */
package com.zenlavik.common.api2;

import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.AddressListBean;
import com.zenlavik.common.model.bean.AuthBankCardInfoBean;
import com.zenlavik.common.model.bean.BargainHomeBean;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.CategoryCateBean;
import com.zenlavik.common.model.bean.CategoryRightBean;
import com.zenlavik.common.model.bean.CheckFirstOrderBean;
import com.zenlavik.common.model.bean.CheckIdcardBean;
import com.zenlavik.common.model.bean.CheckPayResultWxBean;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.ConsumptionRecordsBean;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.CouponListBean;
import com.zenlavik.common.model.bean.CreateOrderBean;
import com.zenlavik.common.model.bean.DestroyAccountConfirmBean;
import com.zenlavik.common.model.bean.FlashSaleListBean;
import com.zenlavik.common.model.bean.ForwardCheckBean;
import com.zenlavik.common.model.bean.GbMobileBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.model.bean.GetConfigPhotoBean;
import com.zenlavik.common.model.bean.GetCouponCreateOrderBean;
import com.zenlavik.common.model.bean.GetCouponListProductPop;
import com.zenlavik.common.model.bean.GetCouponPackageBean;
import com.zenlavik.common.model.bean.GetFreightBean;
import com.zenlavik.common.model.bean.GetMissionListByAssIdBean;
import com.zenlavik.common.model.bean.GetNavigationListBean;
import com.zenlavik.common.model.bean.GetOperationDataBean;
import com.zenlavik.common.model.bean.GetPointPopupBean;
import com.zenlavik.common.model.bean.GetPriceByCouponBean;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.model.bean.GetTaskBean;
import com.zenlavik.common.model.bean.GiftProListBean;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.zenlavik.common.model.bean.GroupShareBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.HomeSearchPromptBean;
import com.zenlavik.common.model.bean.IdentifyCodeBean;
import com.zenlavik.common.model.bean.JdStockBean;
import com.zenlavik.common.model.bean.JsonBean;
import com.zenlavik.common.model.bean.LadderGoodBean;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.model.bean.LuckyTaskBean;
import com.zenlavik.common.model.bean.MarqueeDocBean;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.common.model.bean.PointsProductBean;
import com.zenlavik.common.model.bean.ProductSaleBean;
import com.zenlavik.common.model.bean.PushMaterielUrlBean;
import com.zenlavik.common.model.bean.RefeeInfoBean;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.model.bean.SaleRedemptionBean;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.model.bean.ServiceSetUpBean;
import com.zenlavik.common.model.bean.ShareParamBean;
import com.zenlavik.common.model.bean.ShopCartBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.SystemAccountSearchBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.model.bean.TaskHisListNewBean;
import com.zenlavik.common.model.bean.TaskNewBean;
import com.zenlavik.common.model.bean.VirtualFileBean;
import com.zenlavik.common.model.bean.WebCartBean;
import com.zenlavik.common.model.bean.daily_sign.DailyCheckPointBean;
import com.zenlavik.common.model.bean.daily_sign.DailyLandingBean;
import com.zenlavik.common.model.bean.daily_sign.DailyMyAwardBean;
import com.zenlavik.common.model.bean.redPop.RedPopAwardPersonalCenter;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.model.bean.redPop.RedPopStartBean;
import com.zenlavik.common.model.paramBean.GroupSpecialShare;
import com.renbeto.core.version.VersionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit's create method reads these annotations for each method, so the verb and path strings
 * here must match the server routes exactly. Paths that start with a slash resolve from the host
 * root and drop any path segment of the base URL. Paths without one are appended to the base URL.
 * A full URL in the annotation, or a method parameter marked with Url, replaces the base URL
 * entirely.
 */
public interface MallApi {
    //查询全局配置列表
    @GET("ms-sys/api-config-cache/list")
    Call<BaseCallBeanTrgf<List<GlobalConfigBean>>> getConfigList();

    //推送事件任务
    @PUT("ms-event/event/task/push")
    Call<BaseCallBeanTrgf<Object>> pushEventTask(@Body RequestBody body);

    //参数key获取参数值
    @GET("ms-sys/dict/get/sysparams/{key}")
    Call<BaseCallBeanTrgf<String>> getSysParam(@Path("key") String param);

    //参数key获取参数值
    @GET("ms-sys/dict/get/sysparams/{key}")
    Call<BaseCallBeanTrgf<String>> getSysParamByKey(@Path("key") String key);

    //获取首页分享信息
    @GET("ms-promotion/home/page/share/info/{id}")
    Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> getHomePageShareInfo(@Path("id") String id);


    //获取配置图片
    @GET("/ms-sys/config-photo/nouser/photos/{moduleCode}/{status}")
    Call<BaseCallBeanTrgf<List<GetConfigPhotoBean>>> getConfigPhotos(@Path("moduleCode") String moduleCode, @Path("status") String status);

    //获取客服设置
    @GET("ms-sys/dict/info/sys_params/service_set_up")
    Call<BaseCallBeanTrgf<ServiceSetUpBean>> getServiceSetUp();


    //获取分享模式
    @GET("ms-sys/app/nouser/share/mode")
    Call<BaseCallBeanTrgf<String>> getShareMode();

    //查询证书配置
    @GET("ms-sys/api-config-cache/nouser/certificate")
    Call<BaseCallBeanTrgf<GlobalConfigBean>> getCertificateConfig();

    //刷新登录信息
    @GET("ms-member/app-loginfo/refush")
    Call<BaseCallBeanTrgf<Object>> refreshLoginInfo();

    //设置推送别名
    @POST("ms-member/app-loginfo/set/alias")
    Call<BaseCallBeanTrgf> setLogAlias(@Body RequestBody requestBody);

    //退出登录
    @GET("ms-auth/auth/app/loginout")
    Call<BaseCallBeanTrgf<Object>> logout();

    //设置签到提醒
    @PUT("ms-sign/api/sign/remind/{isOpen}")
    Call<BaseCallBeanTrgf<Object>> setSignRemind(@Path("isOpen") String isOpen);

    //积分抽奖tab列表
    @GET("ms-promotion/stimulate/nouser/list")
    Call<BaseCallBeanTrgf<LuckyTaskBean>> getStimulateList();

    //保存账号信息
    @POST("ms-member/customer/save/base/info")
    Call<BaseCallBeanTrgf<Object>> saveBaseInfo(@Body RequestBody requestBody);

    //会员校验
    @POST("ms-member/member-verify/verify")
    Call<BaseCallBeanTrgf<Object>> memberVerify(@Body RequestBody body);

    //修改手机号
    @PUT("/ms-member/customer/update/mobile/to/gb")
    Call<BaseCallBeanTrgf<Object>> updateMobileToGb(@Body RequestBody requestBody);

    //修改手机号
    @PUT("ms-member/customer/miniapp/update/mobile")
    Call<BaseCallBeanTrgf<Object>> updateMobile(@Body RequestBody body);

    //查询手机号对应的gb会员
    @GET("/ms-member/gb/usr/mobile/member/{mobile}/{oldMobile}")
    Call<BaseCallBeanTrgf<GbMobileBean>> getGbMobileMember(@Path("mobile") String mobile, @Path("oldMobile") String oldMobile);

    //修改名称
    @PUT("ms-member/customer/miniapp/update/name")
    Call<BaseCallBeanTrgf<Object>> updateName(@Query(value = "conName", encoded = true) String conName);

    //签到
    @PUT("ms-sign/api/sign/clock/in")
    Call<BaseCallBeanTrgf<List<DailyMyAwardBean.ResultDataBean>>> clockIn();

    //签到奖励列表
    @GET("ms-sign/api/sign/reward/list")
    Call<BaseCallBeanTrgf<DailyMyAwardBean>> getSignRewardList(@QueryMap(encoded = true) Map<String, String> map);

    //查询可用积分
    @GET("ms-promotion/points/exchange/member/available")
    Call<BaseCallBeanTrgf<DailyCheckPointBean>> getAvailablePoints();

    //更新gb信息
    @PUT("/ms-member/customer/mini/app/gb/update")
    Call<BaseCallBeanTrgf<Object>> updateGbInfo(@Body RequestBody requestBody);

    //修改推荐人
    @PUT("ms-member/customer/miniapp/update/referee/{refereeNo}")
    Call<BaseCallBeanTrgf<Object>> updateReferee(@Path("refereeNo")String refereeNo);

    //校验推荐人
    @PUT("ms-member/customer/miniapp/check/referee/{refereeNo}")
    Call<BaseCallBeanTrgf<RefeeInfoBean>> checkReferee(@Path("refereeNo") String refereeNo);

    //自动更新推荐人
    @PUT("ms-member/customer/miniapp/update/auto/referee")
    Call<BaseCallBeanTrgf<Object>> updateAutoReferee();

    //确认检查
    @PUT("ms-member/customer/miniapp/check/confirm")
    Call<BaseCallBeanTrgf<Object>> confirmMiniAppCheck();

    //检查推荐人更新
    @PUT("ms-member/customer/miniapp/check/update/referee")
    Call<BaseCallBeanTrgf<Object>> checkUpdateReferee();

    //是否添加企业微信
    @GET("ms-member/customer/whether/increase/enterprise/wechat")
    Call<BaseCallBeanTrgf<String>> checkEnterpriseWechat();

    //银行卡认证信息
    @GET("ms-member/bankcard/auth/info")
    Call<BaseCallBeanTrgf<AuthBankCardInfoBean>> getAuthBankCardInfo();

    //签到着陆接口
    @POST("ms-sign/api/sign/nouser/landing")
    Call<BaseCallBeanTrgf<DailyLandingBean>> getSignLanding(@Body RequestBody requestBody);

    //获取收货地址列表
    @GET("ms-order/member-address/list")
    Call<BaseCallBeanTrgf<AddressListBean>> getAddressList(@QueryMap(encoded = true) Map<String, String> map);

    //获取客户默认地址
    @GET("ms-order/member-address/address/isdefault")
    Call<BaseCallBeanTrgf<AddressBean>> getDefaultAddress();

    //编辑地址
    @PUT("ms-order/member-address/update")
    Call<BaseCallBeanTrgf<AddressBean>> updateAddress(@Body RequestBody body);

    //添加地址
    @POST("ms-order/member-address/put")
    Call<BaseCallBeanTrgf<AddressBean>> putAddress(@Body RequestBody body);

    //设置默认地址
    @PUT("ms-order/member-address/isdefault/{id}")
    Call<BaseCallBeanTrgf<String>> setDefaultAddress(@Path("id") String id);

    //删除地址
    @PUT("ms-order/member-address/delete/{id}")
    Call<BaseCallBeanTrgf<Object>> deleteAddress(@Path("id") String id);

    //查询抽奖开关
    @GET("/ms-sys/dict/info/promotion_params/lucky_draw_flag")
    Call<BaseCallBeanTrgf<SystemDictBean>> getAdvertisePhoto();

    //获取安装弹窗图片
    @GET("ms-sys/config-photo/nouser/app-install-popup/get?imageCode=0002")
    Call<BaseCallBeanTrgf<SystemDictBean>> getAppInstallPopup();

    //获取APP图标
    @GET("ms-sys/app/nouser/obtain/icon")
    Call<BaseCallBeanTrgf<String>> getAppIcon();

    //检查APP升级
    @GET("ms-sys/app/upgrade")
    Call<BaseCallBeanTrgf<VersionChecker.AppUpgradeInfoModel>> checkAppUpgrade(@QueryMap(encoded = true) Map<String, String> map);

    //获取推送素材
    @GET("ms-sys/app/push/nouser/materiel")
    Call<BaseCallBeanTrgf<PushMaterielUrlBean>> getPushMateriel();

    //数字藏品兑换
    @POST("ms-promotion/exchange/commodity/digital")
    Call<BaseCallBeanTrgf<ProductSaleBean>> exchangeDigitalCommodity(@Body RequestBody body);

    //获取首页的营销栏
    @PUT("ms-promotion/home/page/nouser/index")
    Call<BaseCallBeanTrgf<List<HomeRebuildBean>>> getHomePageIndex();

    //首页搜索框提示词
    @GET("ms-sys/dict/nouser/category/search/prompt")
    Call<BaseCallBeanTrgf<HomeSearchPromptBean>> getSearchPrompt();

    //获取全部分类
    @GET("ms-goods/goods/category/nouser/all/category")
    Call<BaseCallBeanTrgf<List<CategoryCateBean>>> getAllCategories();

    //获取落地页
    @PUT("ms-promotion/home/page/nouser/landing/page/{id}")
    Call<BaseCallBeanTrgf<List<HomeRebuildBean>>> getLandingPage(@Path("id") String id);

    //商品详情查询
    @GET("ms-goods/product/index/detail/new/{productId}")
    Call<BaseCallBeanTrgf<SearchProductItemBeanNew>> getProductDetail(@Path("productId") String productId);

    //校验身份证
    @POST("ms-order/order/comm/check")
    Call<BaseCallBeanTrgf<CheckIdcardBean>> checkOrderComm(@Body RequestBody body);

    //下单页面渲染
    @POST("ms-goods/product/index/confirm/product/new")
    Call<BaseCallBeanTrgf<CreateOrderBean>> confirmProductNew(@Body RequestBody body);

    //下单页面渲染-购物车
    @POST("ms-goods/product/index/confirm/query/shopcart")
    Call<BaseCallBeanTrgf<CreateOrderBean>> confirmShopCartQuery();

    //提交普通订单
    @POST("ms-order/order-put/customer/create/new")
    Call<BaseCallBeanTrgf<NewOrderCommitBean>> createCustomerOrder(@Body RequestBody body);

    //取消订单
    @PUT("ms-order/order/cancel/{orderId}")
    Call<BaseCallBeanTrgf<Object>> cancelOrder(@Path("orderId") String orderId);

    //校验是否是首次下单
    @GET("ms-order/order/cherk/add")
    Call<BaseCallBeanTrgf<CheckFirstOrderBean>> getFirstOrderCheck();

    //新增购物车
    @POST("ms-order/shopcart/insert")
    Call<BaseCallBeanTrgf<Object>> insertShopCart(@Body RequestBody body);

    //购物车再次购买
    @PUT("ms-order/shopcart/rebuy")
    Call<BaseCallBeanTrgf<Object>> rebuyShopCart(@Body RequestBody body);

    //更新购物车商品数量
    @PUT("ms-order/shopcart/update/num")
    Call<BaseCallBeanTrgf<Object>> updateShopCartNum(@Body RequestBody body);


    //购物车商品营销方案切换
    @PUT("ms-order/shopcart/sp/new/product/change")
    Call<BaseCallBeanTrgf<ProductSaleBean>> changeShopCartProduct(@Body RequestBody body);

    //获取购物车列表
    @GET("ms-order/shopcart/new/list")
    Call<BaseCallBeanTrgf<List<ShopCartBean>>> getShopCartList();

    //更新购物车状态
    @PUT("ms-order/shopcart/operation")
    Call<BaseCallBeanTrgf<Object>> operateShopCart(@Body RequestBody body);

    //获取活动购物车数量
    @GET("ms-order/shopcart/activity/sum/{id}")
    Call<BaseCallBeanTrgf<Map<String, String>>> getActivitySum(@Path("id") String specId);

    //获取购物车的数量
    @GET("ms-order/shopcart/sum")
    Call<BaseCallBeanTrgf<Integer>> getShopCartSum();

    //落地页购物车数量
    @GET("/ms-order/shopcart/landing/page/sum")
    Call<BaseCallBeanTrgf<WebCartBean>> getLandingPageCartSum();

    //更新购物车促销
    @PUT("ms-order/shopcart/promotion")
    Call<BaseCallBeanTrgf<Object>> updatePromotion(@Body RequestBody body);

    //获取券包通知
    @GET("ms-promotion/coupon/package/notification/{position}")
    Call<BaseCallBeanTrgf<GetCouponPackageBean>> getCouponPackageNotification(@Path("position") String position);

    //领取券包
    @POST("ms-promotion/coupon/receive/package/{couponPackageId}")
    Call<BaseCallBeanTrgf<GetCouponPackageBean>> receiveCouponPackage(@Path("couponPackageId") String couponPackageId);

    //联合支付
    @POST("ms-order/combine/pay/transactions")
    Call<BaseCallBeanTrgf<NewOrderWxPayBean>> payCombinedTransactions(@Body RequestBody body);

    //获取分享入口
    @GET("ms-sys/app/share/getEntrance")
    Call<BaseCallBeanTrgf<String>> getShareEntrance();

    //获取分享参数
    @POST("app/login/shareParams")
    Call<BaseCallBeanTrgf<ShareParamBean>> getShareParams();

    //获取分享码
    @POST("h5/user/getShareCode")
    Call<BaseCallBeanTrgf<String>> getShareCode();

    //支付宝支付
    @POST("ms-order/pay/alipay")
    Call<BaseCallBeanTrgf<String>> payAlipay(@Body RequestBody body);

    //查询微信支付结果
    @GET("ms-order/pay/wx/result/{tradeType}/{orderId}")
    Call<BaseCallBeanTrgf<CheckPayResultWxBean>> getWxPayResult(@Path("tradeType") String tradeType, @Path("orderId") String orderId);

    //首页跑马灯
    @GET("ms-member/personal/get/homepage-doc")
    Call<BaseCallBeanTrgf<List<MarqueeDocBean>>> getHomepageMarquee();

    //订单详情
    @GET("ms-order/order/info/{orderId}")
    Call<BaseCallBeanTrgf<OrderDetailBean>> getOrderInfo(@Path("orderId") String orderId);

    //赠品订单详情
    @GET("ms-order/order/gift/info/{giftId}")
    Call<BaseCallBeanTrgf<OrderDetailBean>> getGiftOrderInfo(@Path("giftId") String giftId);

    //获取分享文案
    @GET("ms-sys/sharedoc/all/get/{productId}/{type}")
    Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> getAllShareDoc(@Path("productId") String id, @Path("type") String type);

    //赠品列表
    @GET("ms-promotion/gift/product/spu/list/confirm")
    Call<BaseCallBeanTrgf<List<GiftProListBean>>> getGiftProductList();

    //赠品标题文案
    @POST("ms-promotion/gift/title/doc/confirm")
    Call<BaseCallBeanTrgf<String>> confirmGiftTitleDoc(@Body RequestBody body);

    //获取分享文案
    @GET("ms-sys/sharedoc/all/get/{productId}/{type}")
    Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> getAllShareDocByType(@Path("productId") String id, @Path("type") String type);

    //获取权益分享文案
    @GET("ms-sys/sharedoc/equity/get/{productId}/{type}")
    Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> getEquityShareDoc(@Path("productId") String productId, @Path("type") String type);

    //获取助力分享文案
    @GET("ms-sys/sharedoc/open/assist/{id}/{type}")
    Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> getAssistShareDoc(@Path("id") String id, @Path("type") String type);

    //分享文案获取
    @GET("ms-sys/sharedoc/getinfo/{dataId}/{title}")
    Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> getShareDocInfo(@Path("dataId") String id, @Path("title") String title);

    //领取任务
    @GET("ms-task/api/task//receive/{taskId}/{type}/{userTaskId}")
    Call<BaseCallBeanTrgf<String>> receiveTaskResult(@Path("taskId") String taskId, @Path("type") String type, @Path("userTaskId") String userTaskId);

    //领取任务
    @GET("ms-task/api/task//receive/{taskId}/{type}/{userTaskId}")
    Call<BaseCallBeanTrgf<Object>> receiveTask(@Path("taskId") String taskId, @Path("type") String type, @Path("userTaskId") String userTaskId);

    //任务历史列表
    @GET("ms-task/api/task/history/list")
    Call<BaseCallBeanTrgf<TaskHisListNewBean>> getTaskHistoryList(@QueryMap(encoded = true) Map<String, String> map);

    //任务列表
    @GET("ms-task/api/task/list")
    Call<BaseCallBeanTrgf<List<TaskNewBean>>> getTaskList();

    //获取协议列表
    @GET("ms-sys/protocol/list")
    Call<BaseCallBeanTrgf<List<GetSingleProtocolBean>>> getProtocolList();

    //获取积分弹窗文案
    @GET("ms-promotion/activity/red-packet/get-popup/{orderId}")
    Call<BaseCallBeanTrgf<GetPointPopupBean>> getPointPopup(@Path("orderId") String orderId);

    //获取点击积分弹窗状态
    @GET("ms-promotion/activity/red-packet/get-icon/{orderId}/{orderStatusId}")
    Call<BaseCallBeanTrgf<Integer>> getRedPacketIcon(@Path("orderId") String orderId, @Path("orderStatusId") String orderStatusId);

    //分享提交状态
    @POST("ms-promotion/activity/red-packet/put-share")
    Call<BaseCallBeanTrgf<Object>> putRedPacketShare(@Body RequestBody body);

    //根据完整地址获取数据
    @GET
    Call<BaseCallBeanTrgf<ArrayList<JsonBean>>> getJsonByUrl(@Url String url);

    //获取用户信息
    @GET("ms-member/customer/info/get")
    Call<BaseCallBeanTrgf<PersonInfoBean>> getPersonInfo();

    //获取文件服务器目录
    @GET("http://203.0.113.1:8080/FileServer/folder")
    Call<VirtualFileBean> getVirtualFolder(@Query("path") String path);

    //消息未读数
    @GET("ms-message/station/notread/count")
    Call<BaseCallBeanTrgf<Integer>> getUnreadMessageCount();

    //查询系统字典
    @GET("ms-sys/dict/info/{params}/{name}")
    Call<BaseCallBeanTrgf<SystemDictBean>> getDictInfo(@Path("params") String params, @Path("name") String name);

    //上传用户头像
    @Multipart
    @POST("ms-member/customer/miniapp/update/avatar")
    Call<BaseCallBeanTrgf<String>> updateAvatar(@Part MultipartBody.Part part);

    //校验微信商品
    @POST("ms-goods/product/work/wx/product/check")
    Call<BaseCallBeanTrgf<CheckWxProductBean>> checkWxProduct(@Body RequestBody body);

    //获取官方文档列表
    @GET("ms-sys/official/doc/list")
    Call<BaseCallBeanTrgf<Object>> getOfficialDocs();

    //获取导航列表
    @GET("ms-sys/operation-navigation/navigation/list")
    Call<BaseCallBeanTrgf<List<GetNavigationListBean>>> getNavigationList();

    //获取运营数据
    @GET("ms-sys/operation-navigation/operation/list")
    Call<BaseCallBeanTrgf<GetOperationDataBean>> getOperationList();


    //领取任务
    @GET("ms-task/api/task/receive/{taskId}/{type}")
    Call<BaseCallBeanTrgf<GetTaskBean>> getTaskReceive(@Path("taskId") String taskId, @Path("type") String type);

    //获取分类商品
    @GET("ms-goods/goods/category/nouser/product")
    Call<BaseCallBeanTrgf<CategoryRightBean>> getCategoryProducts(@Query(value = "id", encoded = true) String id);

    //查询可用优惠券
    @POST("ms-promotion/coupon-detail/self/list")
    Call<BaseCallBeanTrgf<GetCouponCreateOrderBean>> listSelfCoupons(@Body RequestBody body);

    //获取价格
    @POST("ms-order/order-put/price/create/new")
    Call<BaseCallBeanTrgf<GetPriceByCouponBean>> createPriceByCoupon(@Body RequestBody body);

    //获取邮费
    @POST("ms-order/order-put/order/put/freight")
    Call<BaseCallBeanTrgf<GetFreightBean>> getFreight(@Body RequestBody body);

    //领取优惠券
    @POST("ms-promotion/coupon/receive/{couponId}")
    Call<BaseCallBeanTrgf<Object>> receiveCoupon(@Path("couponId") String couponId);

    //批量领取优惠券
    @PUT("ms-promotion/coupon/receive/batch")
    Call<BaseCallBeanTrgf<Object>> receiveCouponsBatch(@Body RequestBody body);

    //激活已支付订单的优惠券
    @POST("ms-promotion/coupon-detail/active/payed/coupon")
    Call<BaseCallBeanTrgf<Boolean>> activatePayedCoupons();

    //删除评论
    @PUT("ms-goods/reviews/delete/{rId}")
    Call<BaseCallBeanTrgf<Object>> deleteReview(@Path("rId") String reviewId);

    //删除商品评论
    @PUT("ms-goods/reviews/productreviews/delete/{reviewId}")
    Call<BaseCallBeanTrgf<Object>> deleteProductReview(@Path("reviewId") String reviewId);

    //回复
    @POST("ms-goods/reviews/reply")
    Call<BaseCallBeanTrgf<ReviewListBean.ReviewDataBean.ReplyListBean>> replyReview(@Body RequestBody body);

    //用户点赞
    @POST("ms-goods/reviews/insertupvote")
    Call<BaseCallBeanTrgf<Object>> insertUpvote(@Body RequestBody body);


    //抵扣记录
    @GET("ms-member/commission/deduction/list")
    Call<BaseCallBeanTrgf<List<ConsumptionRecordsBean>>> getDeductionList(@QueryMap(encoded = true) Map<String, String> map);

    //指定活动优惠券列表
    @GET("ms-promotion/coupon/listbyconid")
    Call<BaseCallBeanTrgf<GetCouponListProductPop>> getCouponListByConId();

    //获取优惠券列表
    @GET("ms-promotion/coupon/member/list")
    Call<BaseCallBeanTrgf<CouponListBean>> getMemberCoupons(@QueryMap(encoded = true) Map<String, String> map);

    //获取优惠券列表
    @GET("ms-promotion/coupon/listbystatus")
    Call<BaseCallBeanTrgf<List<CouponCommonBean>>> getCouponListByStatus();

    //获取优惠券(根据商品列表获取)
    @GET("ms-promotion/coupon/nouser/list/productId/{productIds}")
    Call<BaseCallBeanTrgf<GetCouponListProductPop>> getCouponsByProductId(@Path("productIds") String productIds);

    //规格库存查询
    @POST("ms-goods/stock/common/stock/list")
    Call<BaseCallBeanTrgf<List<ParamSuperBean.StockParamBean>>> getCommonStockList(@Body RequestBody body);

    //更新物流推荐人显示
    @PUT("ms-member/customer/update/logistics-referee-show")
    Call<BaseCallBeanTrgf<Object>> updateLogisticsRefereeShow(@Body RequestBody body);

    //注销账号
    @POST("ms-member/customer/logoff")
    Call<BaseCallBeanTrgf> logoffCustomer(@Body RequestBody body);

    //更新手机号显示
    @PUT("ms-member/customer/update/mobile-show")
    Call<BaseCallBeanTrgf<Object>> updateMobileShow(@Body RequestBody body);

    //确认注销账号
    @POST("ms-member/customer/logoff/confrim")
    Call<BaseCallBeanTrgf<DestroyAccountConfirmBean>> confirmLogoff();

    /**
     * Posts the caller's stock query unchanged and parses the reply as JdStockBean rather than the
     * per-spec stock list that getCommonStockList returns. Because the parameter is a raw
     * RequestBody, Retrofit applies no converter. The caller therefore chooses both the serialized
     * content and its media type.
     */
    @POST("ms-goods/stock/jd/stock/list")
    Call<BaseCallBeanTrgf<JdStockBean>> getJdStockList(@Body RequestBody body);

    /**
     * This path has no service prefix of the form used by the neighbouring routes, so the request
     * goes straight under the base URL. The wrapped payload is a plain String, so any structure
     * inside it has to be parsed by the caller.
     */
    @POST("jingdong/createOrder")
    Call<BaseCallBeanTrgf<String>> createJdOrder(@Body RequestBody body);

    /**
     * Takes no arguments and returns the list of products offered for points. Any filtering has to
     * come from the server, because the request carries no query or body.
     */
    @GET("ms-promotion/points-order/product/list")
    Call<BaseCallBeanTrgf<List<PointsProductBean>>> getPointsProductList();

    /**
     * The int is converted to its decimal text and sent as the query parameter adPosition. For
     * example, passing 3 requests list?adPosition=3. Because the parameter is not marked encoded,
     * Retrofit URL-encodes the value, although a plain number needs no escaping.
     */
    @GET("ms-promotion/promotion/advertisement/list")
    Call<BaseCallBeanTrgf<List<GetAdByPositionBean>>> getAdvertisementList(@Query("adPosition") int adPosition);

    /**
     * Both values fill path segments, and because neither is marked encoded, Retrofit
     * percent-encodes them. A slash in a value is escaped rather than splitting the path, so
     * orderId "A/1" is sent as the single segment A%2F1. isReceive is passed as a String, so the
     * caller chooses its exact text.
     */
    @GET("ms-promotion/coupon-detail/receive/payed/{orderId}/{isReceive}")
    Call<BaseCallBeanTrgf<List<CouponCommonBean>>> getPayedCouponReceive(@Path("orderId") String orderId, @Path("isReceive") String isReceive);

    //判断某件商品是否限时抢购
    @GET("ms-promotion/seckill/check/{seckillId}/{quota}")
    Call<BaseCallBeanTrgf<Integer>> ordinary_isCanSecKillProduct(@Path("seckillId") String seckillId, @Path("quota") String quota);

    //限时抢购列表
    @GET("ms-promotion/seckill/limited/time/purchase")
    Call<BaseCallBeanTrgf<FlashSaleListBean>> ordinary_getLastSecKillProduct();

    /**
     * The aafId value becomes the last path segment. The reply is a single
     * GetMissionListByAssIdBean holding the mission data for that id.
     */
    @GET("ms-promotion/assist-free/mission/list/{aafId}")
    Call<BaseCallBeanTrgf<GetMissionListByAssIdBean>> getMissionList(@Path("aafId") String aafId);

    /**
     * Shares the product/index/confirm prefix with confirmProductNew and confirmShopCartQuery.
     * This route posts the caller's body to the check route and returns a ForwardCheckBean instead
     * of a CreateOrderBean.
     */
    @POST("ms-goods/product/index/confirm/check")
    Call<BaseCallBeanTrgf<ForwardCheckBean>> checkForwardOrder(@Body RequestBody body);

    /**
     * Only the Path annotation name decides which placeholder is filled, so the Java parameter
     * name groupBuySpuId has no effect on the request. Its value replaces {id}; for example, "g5"
     * produces column/share/g5.
     */
    @GET("ms-promotion/spell/group/column/share/{id}")
    Call<BaseCallBeanTrgf<GroupSpecialShare>> getGroupColumnShare(@Path("id") String groupBuySpuId);

    /**
     * This is the one-segment form of the product share route; the two- and three-segment forms
     * below share the same prefix. The server tells the three apart by how many segments follow
     * share. For example, productId "p1" alone requests share/p1.
     */
    @GET("ms-promotion/spell/group/product/share/{productId}")
    Call<BaseCallBeanTrgf<GroupShareBean>> getGroupProductShare(@Path("productId") String productId);

    /**
     * The two-segment form of the share route adds activityId after productId. For example,
     * productId "p1" and activityId "a2" produce share/p1/a2. Swapping the arguments would send
     * them in the wrong segments, because both are Strings and the compiler cannot catch the
     * mistake.
     */
    @GET("ms-promotion/spell/group/product/share/{productId}/{activityId}")
    Call<BaseCallBeanTrgf<GroupShareBean>> getGroupShareByActivity(@Path("productId") String productId, @Path("activityId") String activityId);

    /**
     * The three-segment form appends groupBuySpuId and type in that order. For example, "p1", "g5"
     * and "2" produce share/p1/g5/2. A null for any Path value makes Retrofit throw when it builds
     * the request, so every segment must be supplied.
     */
    @GET("ms-promotion/spell/group/product/share/{productId}/{groupBuySpuId}/{type}")
    Call<BaseCallBeanTrgf<GroupShareBean>> getGroupProductShareByBuy(@Path("productId") String productId, @Path("groupBuySpuId") String groupBuySpuId, @Path("type") String type);

    /**
     * Returns the same NewOrderCommitBean type as createCustomerOrder, so code that handles that
     * result can take this reply unchanged. The bargain-specific details travel only in the
     * caller's body.
     */
    @POST("ms-order/order-put/bargain/buy")
    Call<BaseCallBeanTrgf<NewOrderCommitBean>> createBargainOrder(@Body RequestBody body);

    /**
     * The leading slash makes this path resolve from the host root rather than under any base URL
     * path. The reply is the nested NowBargainActivityVoBean type, not the whole BargainHomeBean.
     */
    @GET("/ms-promotion/bargain/nouser/online/{id}")
    Call<BaseCallBeanTrgf<BargainHomeBean.NowBargainActivityVoBean>> getOnlineBargainActivity(@Path("id") String activityId);

    /**
     * A POST with no Body parameter. Because the verb requires a body, Retrofit sends an empty
     * request body, so the help code in the path is the only data this route receives. The path
     * also starts with a slash, so it resolves from the host root.
     */
    @POST("/ms-promotion/bargain/user/help/{code}")
    Call<BaseCallBeanTrgf<IdentifyCodeBean>> helpBargain(@Path("code") String code);

    /**
     * A bodyless POST identified only by the two path segments, seckillId first and productId
     * second. Retrofit sends an empty body. The reply is parsed as a plain Object, so callers can
     * only inspect the wrapper fields.
     */
    @POST("ms-promotion/seckill/message/{seckillId}/{productId}")
    Call<BaseCallBeanTrgf<Object>> sendSeckillMessage(@Path("seckillId") String seckillId, @Path("productId") String productId);


    /*积分兑换商品*/
    @GET("ms-promotion/exchange/gift/perhaps/redemption/product/{id}/{activityType}")
    Call<BaseCallBeanTrgf<SaleRedemptionBean>> getRedemptionProduct(@Path("id") String productId, @Path("activityType") String activityType);


    /*兑换下单校验*/
    @POST("ms-promotion/exchange/place/order/verification")
    Call<BaseCallBeanTrgf<List<OrderVerificationBean>>> verifyPlaceOrder(@Body RequestBody body);

    /**
     * The product id fills {id}. The reply is a LadderGoodBean, which differs from the
     * SaleRedemptionBean that getRedemptionProduct returns for a path with the same exchange
     * prefix.
     */
    @GET("ms-promotion/exchange/new/redeem/product/{id}")
    Call<BaseCallBeanTrgf<LadderGoodBean>> getNewRedeemProduct(@Path("id") String productId);

    /**
     * Posts the caller's body to the SMS captcha route. The phone number and any scene data must
     * already be serialized in that body, because the method adds nothing of its own. The reply is
     * a GetCodeBean.
     */
    @POST("ms-message/captcha/index/sendsms")
    Call<BaseCallBeanTrgf<GetCodeBean>> getCode(@Body RequestBody body);

    /**
     * Loads the SKU tag data for one product, with the id in the path. It is a separate call from
     * getProductDetail, which uses its own route under the same product/index prefix.
     */
    @GET("ms-goods/product/index/sku/{productId}")
    Call<BaseCallBeanTrgf<SkuTagListBean>> getProductSkuTags(@Path("productId") String productId);

    //手机号登录
    @POST("ms-auth/auth/verify/mobile/login")
    Call<BaseCallBeanTrgf<LoginBean>> loginByMobileVerify(@Body RequestBody body);

    //app登录接口
    @POST("ms-auth/auth/app/login")
    Call<BaseCallBeanTrgf<LoginBean>> loginApp(@Body RequestBody body);

    //微信登录
    @POST("ms-auth/auth/app/login/wechat")
    Call<BaseCallBeanTrgf<LoginBean>> loginByWechat(@Body RequestBody body);

    /**
     * Interface methods are implicitly public, so the modifier here and on the next three methods
     * changes nothing. This is a bodyless POST keyed only by raffleActivityId, and Retrofit sends
     * an empty body.
     */
    @POST("ms-sign/api/raffle/nouser/red/rain/pop/ups/{raffleActivityId}")
    public Call<BaseCallBeanTrgf<RedPopStartBean>> startRedRainPopup(@Path("raffleActivityId") String raffleActivityId);

    /**
     * A bodyless POST that uses the same raffleActivityId path value as the popup route above. The
     * reply is a RedPopLuckyBean. Each returned Call sends one draw request when executed, and it
     * cannot be executed a second time.
     */
    @POST("ms-sign/api/raffle/draw/{raffleActivityId}")
    public Call<BaseCallBeanTrgf<RedPopLuckyBean>> drawRaffle(@Path("raffleActivityId") String raffleActivityId);

    /**
     * The fixed query pageLocation=1 in the annotation is sent on every call alongside the path
     * value. For example, raffleActivityId "r9" produces record/r9?pageLocation=1. A different
     * pageLocation cannot be passed through this method, because it has no Query parameter.
     */
    @POST("ms-sign/api/raffle/red/rain/winning/record/{raffleActivityId}?pageLocation=1")
    public Call<BaseCallBeanTrgf<List<RedPopAwardRecordPop>>> getRedRainWinningRecords(@Path("raffleActivityId") String raffleActivityId);

    /**
     * Unlike the other raffle routes, this one takes a caller-built body instead of a path id.
     * Paging or filter fields must therefore go inside that body, and the reply is a single
     * RedPopAwardPersonalCenter.
     */
    @POST("ms-sign/api/raffle/personal/center/winning/record")
    public Call<BaseCallBeanTrgf<RedPopAwardPersonalCenter>> getPersonalCenterAwards(@Body RequestBody requestBody);

    /**
     * The sysAccount value is placed as the last path segment and percent-encoded by Retrofit. The
     * reply is a SystemAccountSearchBean describing that account.
     */
    @GET("ms-sys/sysaccount/info/{sysAccount}")
    Call<BaseCallBeanTrgf<SystemAccountSearchBean>> getSysAccountInfo(@Path("sysAccount") String sysAccount);


}
