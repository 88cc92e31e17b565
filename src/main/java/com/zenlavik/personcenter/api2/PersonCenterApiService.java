package com.zenlavik.personcenter.api2;

import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.model.bean.CheckActivityOrderBean;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.model.bean.PersonalLogisticsBean;
import com.zenlavik.common.model.bean.PointExchangeProductBean;
import com.zenlavik.personcenter.model.bean.AwardParamsBean;
import com.zenlavik.personcenter.model.bean.BankCardBean;
import com.zenlavik.personcenter.model.bean.BankCardInfoBean;
import com.zenlavik.personcenter.model.bean.ChattingMessageListBean;
import com.zenlavik.personcenter.model.bean.CommentTagBean;
import com.zenlavik.personcenter.model.bean.ConfirmGainBean;
import com.zenlavik.personcenter.model.bean.CouponToUseBean;
import com.zenlavik.personcenter.model.bean.GetLevelInfoBean;
import com.zenlavik.personcenter.model.bean.GetUserCurrLevelBean;
import com.zenlavik.personcenter.model.bean.GetUserNewestDataBean;
import com.zenlavik.personcenter.model.bean.GiftHomeBean;
import com.zenlavik.personcenter.model.bean.GiftOrderBean;
import com.zenlavik.personcenter.model.bean.ImageListBean;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.zenlavik.personcenter.model.bean.MonthRankBean;
import com.zenlavik.personcenter.model.bean.MonthRankPersonalBean;
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.zenlavik.personcenter.model.bean.OrderAfterListBean;
import com.zenlavik.personcenter.model.bean.OrderAfterSaleDetailBean;
import com.zenlavik.personcenter.model.bean.OrderAfterSaleDetailNewBean;
import com.zenlavik.personcenter.model.bean.OrderListBean;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean;
import com.zenlavik.personcenter.model.bean.PersonCenterInfoBean;
import com.zenlavik.personcenter.model.bean.PersonalEquityBean;
import com.zenlavik.personcenter.model.bean.PersonalMenuRuleBean;
import com.zenlavik.personcenter.model.bean.PromotionNewAppBeanZfAllowance;
import com.zenlavik.personcenter.model.bean.QBarCateBean;
import com.zenlavik.personcenter.model.bean.QBarImageBean;
import com.zenlavik.personcenter.model.bean.SignUrlBean;
import com.zenlavik.personcenter.model.bean.UseBankCardOrAgreementBean;
import com.zenlavik.personcenter.model.bean.WithdrawConfigInfo;
import com.zenlavik.personcenter.model.bean.WithdrawGetDeductionTax;
import com.zenlavik.personcenter.model.bean.WithdrawRecordBean;
import com.zenlavik.personcenter.model.bean.agency.AgencyHomepageBean;
import com.zenlavik.personcenter.model.bean.agency.AgencyResultBean;
import com.zenlavik.personcenter.model.bean.agency.HistoricalDetailBean;
import com.zenlavik.personcenter.model.bean.agency.MyCustomerBean;
import com.zenlavik.personcenter.model.bean.agency.MyEarningBean;
import com.zenlavik.personcenter.model.bean.agency.PromotionScoreBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceApplyBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceDetailBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceDocumentBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceOrderListBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceRecordsBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceTitleListBean;
import com.zenlavik.personcenter.model.bean.points.ExchangeCouponBean;
import com.zenlavik.personcenter.model.bean.points.ExchangeMyListBean;
import com.zenlavik.personcenter.model.bean.points.GetExchangeCountBean;
import com.zenlavik.personcenter.model.bean.points.MyPointsBean;
import com.zenlavik.personcenter.model.bean.points.MyPointsDetailBean;
import com.zenlavik.personcenter.model.bean.pullNewer.GetMissionHistoryListBean;
import com.zenlavik.personcenter.model.bean.repurchase.EquityMemberBean;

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

/**
 * 个人中心相关接口
 */
public interface PersonCenterApiService {

    /**
     * 获取个人中心页面数据
     *
     * @return :
     */
    @GET("ms-member/personal/get")
    Call<BaseCallBeanTrgf<PersonCenterInfoBean>> getPersonCenterInfo(
            @Query("isRefresh") int isRefresh
    );

    /**
     * 查询 leader 是否存在
     *
     * @param conNo 客户编号
     * @return :
     */
    @GET("ms-asset/gb/asset/leader/exist/{conNo}")
    Call<BaseCallBeanTrgf<String>> checkLeaderExist(
            @Path("conNo") String conNo
    );

    /**
     * 获取订单列表
     *
     * @return :
     */
    @GET("ms-order/order/orderlist")
    Call<BaseCallBeanTrgf<OrderListBean>> getOrderList(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 申请订单售后
     *
     * @return :
     */
    @PUT("ms-order/order-item/item/apply/refund/{orderItemid}")
    Call<BaseCallBeanTrgf<Object>> applyOrderItemRefund(
            @Path("orderItemid") String orderItemId
    );

    /**
     * 申请订单整单售后
     *
     * @return :
     */
    @PUT("ms-order/order/apply/refund/{orderId}")
    Call<BaseCallBeanTrgf<Object>> applyOrderRefund(
            @Path("orderId") String orderId
    );

    /**
     * 确认收货
     *
     * @return :
     */
    @PUT("ms-order/order/delivery/take/{orderId}")
    Call<BaseCallBeanTrgf<ConfirmGainBean>> confirmTakeDelivery(
            @Path("orderId") String orderId
    );

    /**
     * 延长收货
     *
     * @param orderId : 订单 id
     * @return :
     */
    @PUT("ms-order/order/delivery/delay/{orderId}")
    Call<BaseCallBeanTrgf<Object>> delayDelivery(
            @Path("orderId") String orderId
    );

    /**
     * 查询售后数量
     *
     * @return :
     */
    @GET("ms-order/order-item/item/after/count")
    Call<BaseCallBeanTrgf<Integer>> getAfterSaleCount();

    /**
     * 查询售后列表
     *
     * @return :
     */
    @GET("ms-order/order-item/item/after/list")
    Call<BaseCallBeanTrgf<OrderAfterListBean>> getAfterSaleList(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 查询订单售后详情列表
     *
     * @param orderId : 订单 id
     * @return :
     */
    @GET("ms-order/order-after-sale/sales/{orderId}")
    Call<BaseCallBeanTrgf<List<OrderAfterSaleDetailBean>>> getAfterSaleDetailList(
            @Path("orderId") String orderId
    );

    /**
     * 提交晒图文件
     *
     * @param file : 文件
     * @return :
     */
    @Multipart
    @POST("ms-sys/file/upload")
    Call<BaseCallBeanTrgf<FileUploadBean>> uploadFile(
            @Part MultipartBody.Part file,
            @Query("uploadUrl") String dir
    );

    /**
     * 订单晒图
     *
     * @param params :
     * @return :
     */
    @POST("ms-goods/reviews/product/reviews")
    Call<BaseCallBeanTrgf> submitProductReviews(
            @Body RequestBody params
    );

    /**
     * 查询大礼包
     *
     * @param giftId : 大礼包 id
     * @param tag    : 1 0
     * @return :
     */
    @GET("ms-promotion/gift/product/spu/list/{giftId}/{tag}")
    Call<BaseCallBeanTrgf<GiftHomeBean>> getGiftProductList(
            @Path("giftId") String giftId,
            @Path("tag") int tag
    );

    /**
     * 提交礼品
     *
     * @param params    : 参数
     * @param giftId    : 礼包 id
     * @return :
     */
    @POST("ms-promotion/gift/product/spu/check/{giftId}")
    Call<BaseCallBeanTrgf<Object>> checkGiftProductSpu(
            @Path("giftId") String giftId,
            @Body RequestBody params
    );

    /**
     * 检查优惠券可用品列表
     *
     * @return :
     */
    @POST("ms-promotion/coupon/acceptable/product/page/{couponId}")
    Call<BaseCallBeanTrgf<CouponToUseBean>> getCouponAcceptableProducts(
            @Path("couponId") String couponId
    );

    /**
     * 查询会员当前等级
     *
     * @return :
     */
    @GET("ms-order/order/shop/record")
    Call<BaseCallBeanTrgf<GetUserCurrLevelBean>> getShopLevelRecord();

    /**
     * 申请订单明细售后
     *
     * @return :
     */
    @PUT("ms-order/order-item/item/apply/product/refund")
    Call<BaseCallBeanTrgf<Object>> applyProductRefund(
            @Body RequestBody params
    );

    /**
     * 查询客户的等级和下次升级所需要的业绩数
     *
     * @return :
     */
    @POST("ms-member/shopaward/customer/level")
    Call<BaseCallBeanTrgf<GetUserNewestDataBean>> getCustomerLevelInfo();

    /**
     * 查询店铺奖励列表
     *
     * @param params : 参数
     * @return :
     */
    @POST("ms-member/shopaward/list")
    Call<BaseCallBeanTrgf<OrderShopAwardBean>> getShopAwardList(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 查询订单推广列表
     *
     * @param params : 参数
     * @return :
     */
    @GET("ms-order/promotion/list")
    Call<BaseCallBeanTrgf<OrderPushBean>> getOrderPushList(
            @QueryMap(encoded = true) Map<String, String> params
    );


    /**
     * 获取快递跟踪详情
     *
     * @return :
     */
    @GET("ms-order/order-after-sale/sales/traces/{orderId}")
    Call<BaseCallBeanTrgf<LogisticsBean>> getAfterSaleTraces(
            @Path("orderId") String orderId
    );

    /**
     * 上传文件到指定的目录
     *
     * @param file : file
     * @return :
     */
    @Multipart
    @POST("ms-sys/file/security/upload")
    Call<BaseCallBeanTrgf<FileUploadBean>> uploadSecureFile(
            @Part MultipartBody.Part file,
            @Query("uploadUrl") String dir);

    /**
     * 上传 app 日志
     *
     * @param file       : 日志文件
     * @param uploadDate : 上传日期
     * @return :
     */
    @Multipart
    @POST("ms-sys/app/log/upload")
    Call<BaseCallBeanTrgf<FileUploadBean>> uploadAppLog(
            @Part MultipartBody.Part file,
            @Query("uploadDate") String uploadDate);


    /**
     * 发送会员聊天消息
     */
    @POST("ms-message/message/member_chat")
    Call<BaseCallBeanTrgf<Object>> sendMemberChatMessage(
            @Body RequestBody requestData
    );

    /**
     * 更新聊天消息状态
     *
     */
    @POST("ms-message/message/update/message_statue")
    Call<BaseCallBeanTrgf<Object>> updateMessageStatus();

    /**
     * 搜索聊天消息
     *
     * @param params : 参数
     * @return : 聊天消息列表
     */
    @GET("ms-message/message/search_pages")
    Call<BaseCallBeanTrgf<ChattingMessageListBean>> searchChattingMessages(
            @QueryMap(encoded = true) Map<String, String> params
    );


    /**
     * Function: 获取月度排名列表
     * <p>
     * Description:
     *
     * @return :
     */
    @GET("ms-member/personal/awardpank/list")
    Call<BaseCallBeanTrgf<List<MonthRankBean>>> getMonthRankList(
            @Query(encoded = true, value = "params") String params);


    /**
     * Function: 绑定银行卡
     * <p>
     * Description:
     *
     * @return :
     */
    @POST("ms-member/bankcard/bind")
    Call<BaseCallBeanTrgf<Object>> bindBankCard(
            @Body RequestBody params
    );


    /**
     * 获取物流跟踪详情
     *
     * @param orderItemId : 订单项 id
     * @return :
     */
    @GET("ms-order/order-split/traces/{orderItemId}")
    Call<BaseCallBeanTrgf<LogisticsBean.ResultDataBean.TracesListBean>> getSplitOrderTraces(
            @Path("orderItemId") String orderItemId
    );

    /**
     * 获取物流跟踪详情
     *
     * @return :
     */
    @GET("ms-order/order-split/traces")
    Call<BaseCallBeanTrgf<LogisticsBean>> getSplitTraces(
            @QueryMap(encoded = true) Map<String, String> params
    );


    /**
     * 转化中奖记录
     *
     * @param params : 参数
     */
    @PUT("ms-promotion/card/detail/convert")
    Call<BaseCallBeanTrgf<Object>> convertCard(
            @Body RequestBody params
    );


    /**
     * 取消订单项商品
     *
     * @return :
     */
    @PUT("ms-order/order-item/item/product/cancel/{orderItemid}")
    Call<BaseCallBeanTrgf<Object>> cancelOrderItemProduct(
            @Path("orderItemid") String orderItemId
    );

    /**
     * 获取售后详情
     *
     * @return :
     */
    @GET("ms-order/order-item/item/after/new/{orderItemid}")
    Call<BaseCallBeanTrgf<OrderAfterSaleDetailNewBean>> getAfterSaleDetailNew(
            @Path("orderItemid") String orderItemId
    );


    /**
     * 获取售后详情
     *
     * @return :
     */
    @GET("ms-order/order-item/item/after/info/{orderItemid}")
    Call<BaseCallBeanTrgf<OrderAfterSaleDetailNewBean>> getAfterSaleDetailInfo(
            @Path("orderItemid") String orderItemId
    );


    /**
     * 查询个人月度排名
     *
     * @return :月度排名
     */
    @GET("ms-member/personal/user/rankinfo/{year}/{month}")
    Call<BaseCallBeanTrgf<MonthRankPersonalBean>> getMonthRankPersonal(
            @Path(encoded = true, value = "year") String year,
            @Path(encoded = true, value = "month") String month
    );


    /**
     * 检验订单项的活动
     *
     * @return :
     */
    @PUT("ms-order/order-item/item/check/activity/{orderItemid}/{type}")
    Call<BaseCallBeanTrgf<CheckActivityOrderBean>> checkActivityOrderItem(
            @Path("orderItemid") String orderItemId,
            @Path("type") String type
    );

    /**
     * 查询我的推广费管理金额
     *
     * @return :
     */
    @GET("ms-member/personal/promotion/commission/app")
    Call<BaseCallBeanTrgf<MyPromotionExpensesBean>> getPromotionCommissionApp();

    /**
     * 添加意见建议
     *
     * @return :
     */
    @POST("ms-member/personal/add/advice")
    Call<BaseCallBeanTrgf> addAdvice(
            @Body RequestBody requestData
    );

    /**
     * 查询配送评价标签
     *
     * @param starNumber
     * @return
     */
    @GET("ms-goods/reviewtag/logistic/package/star-value/{starValue}")
    Call<BaseCallBeanTrgf<List<CommentTagBean>>> getPackageSpeedTags(
            @Path("starValue") int starNumber
    );

    /**
     * 查询物流速度评价标签
     *
     * @param starNumber
     * @return
     */
    @GET("ms-goods/reviewtag/logistic/speed/star-value/{starValue}")
    Call<BaseCallBeanTrgf<List<CommentTagBean>>> getLogisticSpeedTags(
            @Path("starValue") int starNumber
    );

    /**
     * 查询参数
     *
     * @return
     */
    @GET("ms-member/personal/awardparms/list")
    Call<BaseCallBeanTrgf<List<AwardParamsBean>>> getAwardParamsList();

    /**
     * 查询补发物流信息
     *
     * @return
     */
    @GET("ms-order/order-after-sale/sale/reissued/{reissuedId}")
    Call<BaseCallBeanTrgf<LogisticsBean>> getReissuedSaleTraces(
            @Path("reissuedId") String reissuedId
    );


    /**
     * 查询订单项的物流评价状态
     *
     * @return
     */
    @GET("ms-goods/reviews/logistic/order-item-id/{orderItemId}")
    Call<BaseCallBeanTrgf<Integer>> getLogisticsReviewStatus(
            @Path("orderItemId") String orderItemId
    );


    /**
     * 提交礼品卡的订单
     *
     * @param params
     * @return
     */
    @POST("ms-order/order-put/order/gift/put")
    Call<BaseCallBeanTrgf<NewOrderCommitBean>> submitGiftOrder(
            @Body RequestBody params
    );


    /**
     * 提交活动订单
     *
     * @param params : 参数
     * @return :
     */
    @POST("ms-order/order-put/order/activity/put")
    Call<BaseCallBeanTrgf<NewOrderCommitBean>> submitActivityOrder(
            @Body RequestBody params
    );


    /**
     * 查询客户关联手机号信息
     *
     * @return
     */
    @GET("ms-member/customer/info/ref/mobile")
    Call<BaseCallBeanTrgf<Object>> getCustomerMobileRef();

    /**
     * 查询我的客户
     *
     * @param type : 类型
     * @return
     */
    @GET("ms-member/customer/my/clientele/{type}")
    Call<BaseCallBeanTrgf<MyCustomerBean>> getMyCustomers(
            @Path("type") String type
    );


    /**
     * 删除银行卡
     *
     * @return
     */
    @POST("ms-member/memberbankcard/del/{id}")
    Call<BaseCallBeanTrgf<Object>> deleteBankCard(
            @Path("id") String id
    );

    /**
     * 校验客户申请验证码
     *
     * @param params
     * @return
     */
    @POST("ms-member/customer-request/apply/checkcode")
    Call<BaseCallBeanTrgf<Object>> checkCustomerRequestCode(
            @Body RequestBody params
    );

    /**
     * 查询提现记录
     *
     * @param params
     * @return
     */
    @GET("ms-member/customer-request/list/history")
    Call<BaseCallBeanTrgf<WithdrawRecordBean>> getWithdrawRecords(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 查询提现配置
     *
     * @return
     */
    @GET("ms-member/memberbankcard/config/cash")
    Call<BaseCallBeanTrgf<WithdrawConfigInfo>> getWithdrawConfig();

    /**
     * 领取助力任务
     *
     * @param params
     * @return
     */
    @POST("ms-promotion/assist-free/mission/receive")
    Call<BaseCallBeanTrgf<Object>> receiveAssistFreeMission(
            @Body RequestBody params
    );

    /**
     * 查询提现扣税
     *
     * @param amount 提现金额
     * @return
     */
    @PUT("ms-member/customer-request/deduction/tax")
    Call<BaseCallBeanTrgf<WithdrawGetDeductionTax>> getWithdrawDeductionTax(
            @Query("amount") String amount
    );

    /**
     * 查询我的助力任务历史列表
     *
     * @param params
     * @return
     */
    @GET("ms-promotion/assist-free/myself/history/list")
    Call<BaseCallBeanTrgf<GetMissionHistoryListBean>> getMissionHistoryList(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 提交抽奖订单
     *
     * @param params
     * @return
     */
    @POST("ms-promotion/lucky/draw/put/orders")
    Call<BaseCallBeanTrgf<Object>> submitLuckyDrawOrders(
            @Body RequestBody params
    );

    /**
     * 提交补贴请求
     *
     * @param params
     * @return
     */
    @POST
    Call<BaseCallBeanTrgf<PromotionNewAppBeanZfAllowance>> postZfAllowance(
            @Body RequestBody params
    );

    /**
     * 查询我的积分数
     *
     * @return
     */
    @GET("ms-promotion/points-order/points")
    Call<BaseCallBeanTrgf<MyPointsBean>> getMyPoints();

    /**
     * 查询积分明细
     *
     * @param params
     * @return
     */
    @GET("ms-promotion/points-order/info")
    Call<BaseCallBeanTrgf<MyPointsDetailBean>> getPointsOrderInfo(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 获取热度可兑换的商品列表
     *
     * @return
     */
    @GET("ms-promotion/points/exchange/heat/product/list")
    Call<BaseCallBeanTrgf<List<PointExchangeProductBean>>> getHeatProductList();

    /**
     * 获取侧边 menu 规则
     *
     * @return
     */
    @GET("ms-sys/config-image/nouser/interests/mymber_interests_group?isChannel=1")
    Call<BaseCallBeanTrgf<List<PersonalMenuRuleBean>>> getPersonalMenuRules();

    /**
     * 获取个人权益数
     *
     * @return
     */
    @GET("ms-interests/api/member-level/personal/center/equity")
    Call<BaseCallBeanTrgf<PersonalEquityBean>> getPersonalEquity();

    /**
     * 热度商品兑换
     *
     * @param params
     * @return
     */
    @PUT("ms-promotion/points/exchange/heat/product/put")
    Call<BaseCallBeanTrgf<ExchangeCouponBean>> putHeatExchange(
            @Body RequestBody params
    );

    /**
     * 检验用户下是否有热度商品兑换权利
     *
     * @param params
     * @return
     */
    @GET("ms-promotion/points/exchange/heat/product/check/{id}")
    Call<BaseCallBeanTrgf<GetExchangeCountBean>> checkExchangeCount(
            @Path("id") String params
    );

    /**
     * 热度产品投放信息
     *
     * @param params
     * @return
     */
    @GET("ms-promotion/points/exchange/heat/put/info/{id}")
    Call<BaseCallBeanTrgf<ExchangeMyListBean.ResultDataBean>> getExchangePutInfo(
            @Path("id") String params
    );

    /**
     * 查询我的兑换码
     *
     * @param params
     * @return
     */
    @GET("ms-promotion/points/exchange/member/put/list")
    Call<BaseCallBeanTrgf<ExchangeMyListBean>> getMemberExchangeList(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 查询二维码分类
     *
     * @return
     */
    @GET("ms-promotion/qrcode/cate/list")
    Call<BaseCallBeanTrgf<List<QBarCateBean>>> getQrCodeCateList();

    /**
     * 获取精灵扫一扫分类下二维码列表
     *
     * @param id
     * @return
     */
    @GET("ms-promotion/qrcode/tmpl/list/{cateId}")
    Call<BaseCallBeanTrgf<List<QBarImageBean>>> getQrCodeTemplateList(
            @Path("cateId") String id
    );

    /**
     * 获取精灵扫一扫二维码
     *
     * @param id
     * @return
     */
    @GET("ms-promotion/qrcode/generate/{tmplId}")
    Call<BaseCallBeanTrgf<QBarImageBean>> generateQrCode(
            @Path("tmplId") String id
    );

    /**
     * 获取我的二维码列表
     *
     * @return
     */
    @GET("ms-promotion/qrcode/mine/list")
    Call<BaseCallBeanTrgf<List<QBarImageBean>>> getMyQrCodeList();

    /**
     * 获取可用的银行卡
     *
     * @return
     */
    @GET("ms-member/memberbankcard/usebank")
    Call<BaseCallBeanTrgf<UseBankCardOrAgreementBean>> getUsableBankCard();

    /**
     * 获取签署链接
     *
     * @param bankCardId : 银行卡 id
     * @return
     */
    @GET("ms-member/bankcard/lhx/sign/url/{bankCardId}")
    Call<BaseCallBeanTrgf<SignUrlBean>> getBankCardSignUrl(
            @Path("bankCardId") String bankCardId
    );

    /**
     * 获取可用的签约协议
     *
     * @return
     */
    @GET("ms-member/memberbankcard/agreement")
    Call<BaseCallBeanTrgf<UseBankCardOrAgreementBean>> getBankCardAgreement();


    /**
     * 获取银行卡列表
     *
     * @return
     */
    @GET("ms-member/memberbankcard/list")
    Call<BaseCallBeanTrgf<ArrayList<BankCardBean>>> getBankCardList();


    /**
     * 获取银行卡对应银行信息
     *
     * @param bankCardNo : 银行卡号
     * @return :
     */
    @GET("ms-member/memberbankcard/bankmeta/{cardNo}")
    Call<BaseCallBeanTrgf<BankCardInfoBean>> getBankCardInfo(
            @Path("cardNo") String bankCardNo
    );


    /**
     * 查询发票记录
     *
     * @param params : 参数
     * @return :
     */
    @GET("ms-member/inv/record")
    Call<BaseCallBeanTrgf<InvoiceRecordsBean>> getInvoiceRecords(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 发送发票邮件
     *
     * @param reqBody : 请求体
     * @return :
     */
    @POST("ms-member/inv/sendinvemail")
    Call<BaseCallBeanTrgf<Object>> sendInvoiceEmail(
            @Body RequestBody reqBody
    );

    /**
     * 开具发票列表
     *
     * @return
     */
    @GET("ms-member/inv/orderop")
    Call<BaseCallBeanTrgf<List<InvoiceApplyBean>>> getInvoiceApplyList();

    /**
     * 获取评价标签
     *
     * @param orderItemId : 订单项 id
     * @return :
     */
    @GET("ms-goods/reviewtag/order-item-id/{orderItemId}")
    Call<BaseCallBeanTrgf<List<CommentTagBean>>> getOrderItemCommentTags(
            @Path("orderItemId") String orderItemId
    );

    /**
     * 查询开具专用的发票记录
     *
     * @param params : 参数
     * @return :
     */
    @GET("ms-member/inv/special-record")
    Call<BaseCallBeanTrgf<InvoiceRecordsBean>> getSpecialInvoiceRecords(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 开具发票
     *
     * @param reqBody : 请求体
     * @return :
     */
    @POST("ms-member/inv/openinv")
    Call<BaseCallBeanTrgf<String>> openInvoice(
            @Body RequestBody reqBody
    );

    /**
     * 查询开票说明
     *
     * @return :
     */
    @GET("ms-member/inv/index")
    Call<BaseCallBeanTrgf<InvoiceDocumentBean>> getInvoiceDocument();

    /**
     * 查询团队客户的客户等级和等级信息
     *
     * @param selConId : 下级客户 conId
     * @return :
     */
    @GET("ms-member/submember/level/customer/info/{selConId}")
    Call<BaseCallBeanTrgf<GetLevelInfoBean>> getSubCustomerLevelInfo(
            @Path("selConId") String selConId
    );

    /**
     * 开具专用发票
     *
     * @param reqBody : 请求体
     * @return :
     */
    @POST("ms-member/inv/openspecialinv")
    Call<BaseCallBeanTrgf<String>> openSpecialInvoice(
            @Body RequestBody reqBody
    );

    /**
     * 查询团队下级客户列表
     *
     * @param params : 接口字段
     * @return :
     */
    @GET("ms-member/submember/next/summary")
    Call<BaseCallBeanTrgf<MySubMemberBean>> getSubMemberSummary(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 开具发票说明
     *
     * @return :
     */
    @GET("ms-member/inv/invoiceremark")
    Call<BaseCallBeanTrgf<String>> getInvoiceRemark();

    /**
     * 查询团队下级客户等级
     *
     * @param conNo : 客户编号
     * @return :
     */
    @GET("ms-member/submember/level/{conNo}")
    Call<BaseCallBeanTrgf<MySubMemberBean.SubInfoBean>> getSubMemberLevel(
            @Path("conNo") String conNo
    );

    /**
     * 获取尊享会员的会员列表
     *
     * @return :
     */
    @GET("ms-promotion/equity/member/list")
    Call<BaseCallBeanTrgf<EquityMemberBean>> getEquityMemberList(
            @QueryMap(encoded = true) Map<String, String> params
    );

    /**
     * 检索开具发票记录详情
     *
     * @param recordId : 开具发票 id
     * @return :
     */
    @GET("ms-member/inv/detail/{recordId}")
    Call<BaseCallBeanTrgf<InvoiceDetailBean>> getInvoiceDetail(
            @Path("recordId") String recordId
    );

    /**
     * 查询开票进程列表
     *
     * @return :
     */
    @GET("ms-member/inv/invoiceprocess")
    Call<BaseCallBeanTrgf<List<ImageListBean>>> getInvoiceProcessImages();

    /**
     * 查询订单可开发票数
     *
     * @param orderIdStr : 订单 id
     * @return :
     */
    @GET("ms-member/inv/invnum")
    Call<BaseCallBeanTrgf<String>> getInvoiceNum(
            @Query("orderIdStr") String orderIdStr
    );

    /**
     * 获取礼包订单列表
     *
     * @param storeId : 礼包 id
     * @return :
     */
    @GET("ms-order/order/gift/list/{giftId}")
    Call<BaseCallBeanTrgf<List<GiftOrderBean>>> getGiftOrderList(
            @Path("giftId") String storeId
    );

    /**
     * function: 查询发票明细列表
     * <p>
     * Description:
     *
     * @param recordId : 开具发票 id
     * @return :
     */
    @GET("ms-member/inv/orderlist/{recordId}")
    Call<BaseCallBeanTrgf<List<InvoiceOrderListBean>>> getInvoiceOrderList(
            @Path("recordId") String recordId
    );


    /**
     * function: 查询发票抬头列表
     * <p>
     * Description:
     *
     * @param conNo : 客户编号
     * @return :
     */
    @GET("ms-member/inv/membercompany")
    Call<BaseCallBeanTrgf<ArrayList<InvoiceTitleListBean>>> getMemberCompanyTitles(
            @Query(encoded = true, value = "conNo") String conNo
    );

    /**
     * function: 重新开具发票
     * <p>
     * Description:
     *
     * @param invoiceId : 发票 id
     * @return :
     */
    @POST("ms-member/inv/reopeninv/{invoiceId}")
    Call<BaseCallBeanTrgf<Object>> reopenInvoice(
            @Path("invoiceId") String invoiceId
    );


    /**
     * function: 查询 app 首页
     * <p>
     * Description:
     *
     * @return :
     */
    @GET("ms-asset/agency/rights/homepage")
    Call<BaseCallBeanTrgf<AgencyHomepageBean>> getAgencyHomepage();


    /**
     * function: 查询我的收益
     * <p>
     * Description:
     *
     * @return :
     */
    @POST("ms-asset/agency/rights/my/earnings")
    Call<BaseCallBeanTrgf<MyEarningBean>> getMyEarnings(
            @Body RequestBody params
    );


    /**
     * function: 查询 历史列表
     * <p>
     * Description:
     *
     * @return :
     */
    @GET("ms-asset/agency/rights/history/earningsn/{year}")
    Call<BaseCallBeanTrgf<List<HistoricalDetailBean>>> getHistoricalEarnings(
            @Path("year") String year
    );


    /**
     * function: 查询历史收益详情
     * <p>
     * Description:
     *
     * @return :
     */
    @POST("ms-asset/agency/rights/history/earningsn/info")
    Call<BaseCallBeanTrgf<MyEarningBean>> getEarningsInfo(
            @Body RequestBody params
    );


    /**
     * function: 查询 推广分数
     * <p>
     * Description:
     *
     * @return :
     */
    @GET("ms-asset/agency/rights/my/score")
    Call<BaseCallBeanTrgf<PromotionScoreBean>> getMyPromotionScore();


    /**
     * function: 查询权益说明
     * <p>
     * Description:
     *
     * @return :
     */
    @GET("ms-promotion/equity/get/app/equity/explain")
    Call<BaseCallBeanTrgf<List<ImageListBean>>> getEquityExplain();


    /**
     * function: 查询申请推广的条件
     * <p>
     * Description:
     *
     * @return :
     */
    @GET("ms-asset/asset/request/distribution/condition")
    Call<BaseCallBeanTrgf<AgencyResultBean>> getDistributionCondition();


    /**
     * function: 提交推广申请
     * <p>
     * Description:
     *
     * @return :
     */
    @POST("ms-asset/asset/request/distribution/refer")
    Call<BaseCallBeanTrgf<Object>> referDistribution(
            @Body RequestBody params
    );

    /**
     * 获取物流节点状态
     *
     * @return :
     */
    @GET("ms-logistics/logistics/traces/node/roll")
    Call<BaseCallBeanTrgf<List<PersonalLogisticsBean>>> getLogisticsNodeRoll();

}
