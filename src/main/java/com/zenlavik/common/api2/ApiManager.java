/*
 * Gives the app one shared object through which it reaches each endpoint of the MallApi service,
 * so callers pass plain arguments and a callback instead of building Retrofit calls. The private
 * constructor creates one Gson and one MallApi proxy. Each request method then does one of three
 * things: it forwards its arguments straight to a MallApi method; it first turns a map, list or
 * bean into an application/json RequestBody with the shared Gson; or it wraps a raw string or a
 * file in a body. It then enqueues the resulting Call with the caller's callback. No method waits
 * for a response or changes the fields after construction, so results reach callers only through
 * the callback, asynchronously.
 */
package com.zenlavik.common.api2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.model.bean.AddCartAgainBean;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.CheckFirstOrderBean;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.CouponListBean;
import com.zenlavik.common.model.bean.CreateOrderBean;
import com.zenlavik.common.model.bean.GbMobileBean;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.model.bean.GetCouponListProductPop;
import com.zenlavik.common.model.bean.GetFreightBean;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.zenlavik.common.model.bean.GroupShareBean;
import com.zenlavik.common.model.bean.JsonBean;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.model.bean.ShareParamBean;
import com.zenlavik.common.model.bean.ShopCartBean;
import com.zenlavik.common.model.bean.SystemAccountSearchBean;
import com.zenlavik.common.model.bean.VirtualFileBean;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.model.bean.redPop.RedPopStartBean;
import com.zenlavik.common.model.paramBean.GetCouponAndBuyBean;
import com.zenlavik.common.model.paramBean.GroupSpecialShare;
import com.zenlavik.common.model.paramBean.OrderVerParamBean;
import com.zenlavik.common.model.paramBean.ProductConfirmParams;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.callback.UploadCallback;
import com.zenlavik.common.utils.WeChatUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.version.VersionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class ApiManager {

    /**
     * Created lazily by getInstance and stays null until the first call; after that the same
     * object serves every caller for the life of the process.
     */
    private static ApiManager instance;

    /**
     * Read only by the constructor, to create apiService; no request method touches it afterwards.
     */
    private HttpManager retrofitManager;
    /**
     * Proxy generated for the MallApi interface. Every wrapper asks it for a fresh Call and
     * enqueues that Call once, so no Call object is ever shared between two requests.
     */
    private MallApi apiService;
    private Gson gson;

    /**
     * Order matters: the HttpManager must be obtained before create can build the MallApi proxy
     * from it. Gson has no dependency on either.
     */
    private ApiManager() {
        gson = new GsonBuilder().disableHtmlEscaping().create();
        retrofitManager = HttpManager.getInstance();
        apiService = retrofitManager.create(MallApi.class);
    }

    /**
     * Check, lock, check again. The outer test skips the lock once the instance exists. The inner
     * test stops two threads that both saw null from each building their own ApiManager.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null)
                    instance = new ApiManager();
            }
        }
        return instance;
    }

    /**
     * 检查App升级信息
     */
    public void checkAppUpgrade(Map<String, String> params,
        ApiCallback<VersionChecker.AppUpgradeInfoModel> apiCallback) {
        // The params map goes to MallApi unchanged and is not turned into JSON here; how its
        // entries appear on the wire is decided by the MallApi declaration.
        Call<BaseCallBeanTrgf<VersionChecker.AppUpgradeInfoModel>> call = apiService.checkAppUpgrade(params);
        call.enqueue(apiCallback);
    }

    /**
     * 确认订单页数据
     */
    public void createOrder(ApiCallback<CreateOrderBean> apiCallback) {
        // Sends no body. Compare createOrderFromProducts, which asks for the same CreateOrderBean
        // but from an explicit product list through a different endpoint.
        Call<BaseCallBeanTrgf<CreateOrderBean>> call = apiService.confirmShopCartQuery();
        call.enqueue(apiCallback);
    }

    /**
     * 确认订单页数据,从商品页进入
     */
    public void createOrderFromProducts(List<ProductConfirmParams> list,
        ApiCallback<CreateOrderBean> apiCallback) {
        // The list becomes a top-level JSON array: two items give "[{...},{...}]", and an empty
        // list still sends "[]" rather than skipping the request.
        String jsonStr = gson.toJson(list);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonStr);
        Call<BaseCallBeanTrgf<CreateOrderBean>> call = apiService.confirmProductNew(body);
        call.enqueue(apiCallback);
    }

    /**
     * Despite the list-style name, this asks getDefaultAddress and delivers a single AddressBean.
     * The map-driven list of addresses is fetched by fetchByParams.
     */
    public void getAddressList(ApiCallback<AddressBean> apiCallback) {
        Call<BaseCallBeanTrgf<AddressBean>> call = apiService.getDefaultAddress();
        call.enqueue(apiCallback);
    }

    /**
     * 首单判断
     */
    public void checkFirstOrder(ApiCallback<CheckFirstOrderBean> apiCallback) {
        Call<BaseCallBeanTrgf<CheckFirstOrderBean>> call = apiService.getFirstOrderCheck();
        call.enqueue(apiCallback);
    }

    /**
     * 订单结算之验货
     */
    public void verifyOrders(List<OrderVerParamBean> beans,
        ApiCallback<List<OrderVerificationBean>> apiCallback) {
        // Unlike createOrderFromProducts, the list is not sent as a bare array. It is wrapped
        // under one key, so the body is {"verifyTheOrders":[...]}; an empty list gives
        // {"verifyTheOrders":[]}.
        Map map = new HashMap();
        map.put("verifyTheOrders", beans);
        String jsonMap = gson.toJson(map);
        // Logs the full JSON body before sending, so every order line that goes to the server also
        // appears in the app log.
        LogUtils2.logInfo("newOrderCommit:jsonMap= " + jsonMap);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<List<OrderVerificationBean>>> call = apiService.verifyPlaceOrder(body);
        call.enqueue(apiCallback);
    }

    /**
     * 取消订单
     */
    public void fetchByKey(String orderNo, ApiCallback<Object> apiCallback) {
        // The order number is passed as a plain argument to cancelOrder, not inside a JSON body.
        Call<BaseCallBeanTrgf<Object>> call = apiService.cancelOrder(orderNo);
        call.enqueue(apiCallback);
    }

    /**
     * 创建订单
     */
    public void commitOrder(Map params, ApiCallback<NewOrderCommitBean> apiCallback) {
        // commitOrder and commitOrderV2 build byte-for-byte identical bodies from the caller's
        // map. The only difference is the endpoint: createCustomerOrder here, createBargainOrder
        // in V2.
        String jsonMap = gson.toJson(params);
        LogUtils2.logInfo("newOrderCommit:jsonMap= " + jsonMap);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<NewOrderCommitBean>> call = apiService.createCustomerOrder(body);
        call.enqueue(apiCallback);
    }

    /**
     * Same body and logging as commitOrder, sent to createBargainOrder instead.
     */
    public void commitOrderV2(Map params, ApiCallback<NewOrderCommitBean> apiCallback) {
        String jsonMap = gson.toJson(params);
        LogUtils2.logInfo("newOrderCommit:jsonMap= " + jsonMap);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<NewOrderCommitBean>> call = apiService.createBargainOrder(body);
        call.enqueue(apiCallback);
    }

    /**
     * 创建订单返回微信支付参数
     */
    public void submitWxPayOrder(Map params, ApiCallback<NewOrderWxPayBean> apiCallback) {
        // submitWxPayOrder and submitOrderPayment serialize the map the same way. They differ in
        // endpoint (payCombinedTransactions versus payAlipay) and in result type:
        // NewOrderWxPayBean here, a plain String there.
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<NewOrderWxPayBean>> call = apiService.payCombinedTransactions(body);
        call.enqueue(apiCallback);
    }

    /**
     * 创建订单返回支付宝
     */
    public void submitOrderPayment(Map params, ApiCallback<String> apiCallback) {
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<String>> call = apiService.payAlipay(body);
        call.enqueue(apiCallback);
    }

    /**
     * 我的地址列表
     */
    public void fetchByParams(Map params, ApiCallback apiCallback) {
        // Both the Call and the callback are raw types, so the callback gets whatever
        // getAddressList declares. The params map is handed over without JSON conversion.
        Call call = apiService.getAddressList(params);
        call.enqueue(apiCallback);
    }

    /**
     * 设置默认地址
     */
    public void fetchByString(String addressId, ApiCallback<String> apiCallback) {
        // The address id goes as a direct argument; the String result comes back through the
        // generic callback.
        Call<BaseCallBeanTrgf<String>> call = apiService.setDefaultAddress(addressId);
        call.enqueue(apiCallback);
    }

    /**
     * 删除地址
     */
    public void queryByCode(String addressCode, ApiCallback<Object> apiCallback) {
        // Deletion is keyed by the address code alone, with no body.
        Call<BaseCallBeanTrgf<Object>> call = apiService.deleteAddress(addressCode);
        call.enqueue(apiCallback);
    }

    /**
     * 添加更新地址
     */
    public void saveAddress(AddressBean bean, boolean hasMall, ApiCallback<AddressBean> apiCallback) {
        // The body is built once and is the same in both branches. Only the endpoint depends on
        // the flag.
        Call<BaseCallBeanTrgf<AddressBean>> call;
        String jsonMap = gson.toJson(bean);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        // hasMall true sends the bean to updateAddress; false sends it to putAddress.
        if (hasMall) {
            call = apiService.updateAddress(body);
        } else {
            call = apiService.putAddress(body);
        }

        call.enqueue(apiCallback);
    }

    /**
     * 注册获取验证码
     */
    public void sendRegisterCode(String mobile, String flag, ApiCallback<GetCodeBean> apiCallback) {
        // sendRegisterCode and sendLoginCode build the same three-key map and call the same
        // getCode endpoint. Only the operType value differs, "4" here and "1" in sendLoginCode. A
        // HashMap does not keep insertion order, so the keys may appear in the JSON in any order.
        Map map = new HashMap();
        map.put("flag", flag);
        map.put("mobile", mobile);
        map.put("operType", "4");
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<GetCodeBean>> call = apiService.getCode(body);
        call.enqueue(apiCallback);
    }

    /**
     * 登录获取验证码
     */
    public void sendLoginCode(String mobile, String flag, ApiCallback<GetCodeBean> apiCallback) {
        // Same as sendRegisterCode except that operType is "1".
        Map map = new HashMap();
        map.put("flag", flag);
        map.put("mobile", mobile);
        map.put("operType", "1");
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<GetCodeBean>> call = apiService.getCode(body);
        call.enqueue(apiCallback);
    }

    /**
     * 验证码登录
     */
    public void loginWithCaptcha(String mobile, String captCha, String flag,
        ApiCallback<LoginBean> apiCallback) {
        // The parameter captCha is written under the lower-case key "captcha". A null flag or
        // captcha produces no entry at all, because Gson by default drops map entries whose value
        // is null.
        Map map = new HashMap();
        map.put("mobile", mobile);
        map.put("captcha", captCha);
        map.put("flag", flag);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<LoginBean>> call = apiService.loginApp(body);
        call.enqueue(apiCallback);
    }

    /**
     * Calls refreshLoginInfo with no arguments.
     */
    public void getUserProfile(ApiCallback<Object> apiCallback) {
        Call<BaseCallBeanTrgf<Object>> call = apiService.refreshLoginInfo();
        call.enqueue(apiCallback);
    }

    /**
     * Calls the logout endpoint, with no arguments.
     */
    public void getUserAccount(ApiCallback<Object> apiCallback) {
        Call<BaseCallBeanTrgf<Object>> call = apiService.logout();
        call.enqueue(apiCallback);
    }

    /**
     * 上传头像
     */
    public void uploadFile(File file, ApiCallback<String> apiCallback) {
        // A RequestBody built from a File reads the file only when OkHttp writes the request. The
        // file therefore has to exist and stay readable until the upload is sent, not just when
        // this method returns.
        RequestBody photoRequestBody =
            MultipartBody.create(MediaType.parse("multipart/form-data"), file);
        // The multipart field is named "file", and the filename sent to the server is the file's
        // own name, for example "avatar.jpg".
        MultipartBody.Part photo =
            MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        Call<BaseCallBeanTrgf<String>> call = apiService.updateAvatar(photo);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getShareCode and delivers its String result.
     */
    public void getServerTime(ApiCallback<String> apiCallback) {
        Call<BaseCallBeanTrgf<String>> call = apiService.getShareCode();
        call.enqueue(apiCallback);
    }

    /**
     * 回复评论
     */
    public void getReplyList(Map params, ApiCallback<ReviewListBean.ReviewDataBean.ReplyListBean> apiCallback) {
        // The params map becomes the JSON body for replyReview, and the reply comes back typed as
        // a ReplyListBean.
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<ReviewListBean.ReviewDataBean.ReplyListBean>> call = apiService.replyReview(body);
        call.enqueue(apiCallback);
    }

    /**
     * 点赞
     */
    public void getReviewDetail(Map params, ApiCallback apiCallback) {
        // Raw Call and callback: the upvote result type is whatever insertUpvote declares.
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.insertUpvote(body);
        call.enqueue(apiCallback);
    }

    /**
     * 删除评论
     */
    public void fetchById(String id, ApiCallback apiCallback) {
        // fetchById and fetchByNo both delete by a single string key. The first uses deleteReview
        // with a review id; the second uses deleteProductReview with a product number.
        Call call = apiService.deleteReview(id);
        call.enqueue(apiCallback);
    }

    /**
     * 删除评论(商品)
     */
    public void fetchByNo(String productNo, ApiCallback apiCallback) {
        Call call = apiService.deleteProductReview(productNo);
        call.enqueue(apiCallback);
    }

    /**
     * 添加购物车
     */
    public void submitFormData(Map params, ApiCallback<Object> apiCallback) {
        // The params map is sent as JSON to insertShopCart.
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<Object>> call = apiService.insertShopCart(body);
        call.enqueue(apiCallback);
    }

    /**
     * 购物车再次购买
     */
    public void addCartAgain(List<AddCartAgainBean> list, ApiCallback apiCallback) {
        // The list is sent as a top-level JSON array to rebuyShopCart, so several earlier items
        // can be put back in one request.
        String jsonMap = gson.toJson(list);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.rebuyShopCart(body);
        call.enqueue(apiCallback);
    }

    /**
     * 获取购物车数量数据
     */
    public void getCartCount(ApiCallback<Integer> apiCallback) {
        // getCartCount and getMessageCount both deliver a single Integer, from getShopCartSum and
        // getUnreadMessageCount respectively.
        Call<BaseCallBeanTrgf<Integer>> call = apiService.getShopCartSum();
        call.enqueue(apiCallback);
    }

    /**
     * 消息数
     */
    public void getMessageCount(ApiCallback<Integer> apiCallback) {
        Call<BaseCallBeanTrgf<Integer>> call = apiService.getUnreadMessageCount();
        call.enqueue(apiCallback);
    }

    /**
     * getNoticeStatus, queryByToken and getCouponStatus all reach referee endpoints:
     * updateAutoReferee, updateReferee with the caller's token, and checkUpdateReferee.
     */
    public void getNoticeStatus(ApiCallback<Object> apiCallback) {
        Call<BaseCallBeanTrgf<Object>> call = apiService.updateAutoReferee();
        call.enqueue(apiCallback);
    }

    public void queryByToken(String token, ApiCallback<Object> apiCallback) {
        Call<BaseCallBeanTrgf<Object>> call = apiService.updateReferee(token);
        call.enqueue(apiCallback);
    }

    public void getCouponStatus(ApiCallback<Object> apiCallback) {
        Call<BaseCallBeanTrgf<Object>> call = apiService.checkUpdateReferee();
        call.enqueue(apiCallback);
    }

    /**
     * 系统账号信息
     */
    public void searchSystemAccount(ApiCallback<SystemAccountSearchBean> apiCallback) {
        // The account code is fixed here, so callers cannot choose which account is looked up.
        Call<BaseCallBeanTrgf<SystemAccountSearchBean>> call = apiService.getSysAccountInfo("CD100");
        call.enqueue(apiCallback);
    }

    /**
     * 获取virtualFile
     *
     * @param apiCallback 回调
     */
    public void uploadVirtualFile(UploadCallback<VirtualFileBean> apiCallback, String simpleName) {
        // The only Call here whose result is not wrapped in BaseCallBeanTrgf, and the only method
        // taking an UploadCallback. A VirtualFileBean reaches the callback directly, without the
        // common envelope.
        Call<VirtualFileBean> call = apiService.getVirtualFolder(simpleName);
        call.enqueue(apiCallback);
    }

    /**
     * 中国省市区json文件
     */
    public void getRegionList(String fileName, ApiCallback<ArrayList<JsonBean>> apiCallback) {
        // The file name is passed straight to getJsonByUrl, and the region list comes back as an
        // ArrayList of JsonBean.
        Call<BaseCallBeanTrgf<ArrayList<JsonBean>>> call = apiService.getJsonByUrl(fileName);
        call.enqueue(apiCallback);
    }

    /**
     * 运费
     */
    public void getFreight(Map params, ApiCallback<GetFreightBean> apiCallback) {
        // Freight is computed server-side from whatever the caller puts in the map; nothing is
        // added here.
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<GetFreightBean>> call = apiService.getFreight(body);
        call.enqueue(apiCallback);
    }

    /**
     * queryRedeemInfo and queryPointsDetail both send the caller's map as JSON, to
     * checkForwardOrder and getJdStockList respectively.
     */
    public void queryRedeemInfo(Map params, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.checkForwardOrder(body);
        call.enqueue(apiCallback);
    }

    /**
     * Sends no arguments to confirmMiniAppCheck.
     */
    public void getPointsConfig(ApiCallback apiCallback) {
        Call call = apiService.confirmMiniAppCheck();
        call.enqueue(apiCallback);
    }

    public void queryPointsDetail(Map params, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.getJdStockList(body);
        call.enqueue(apiCallback);
    }

    /**
     * 检查库存
     */
    public void checkStock(List<ParamSuperBean.StockParamBean> list, ApiCallback apiCallback) {
        // Stock entries go as a top-level JSON array, one object per StockParamBean.
        String jsonList = gson.toJson(list);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonList);
        Call call = apiService.getCommonStockList(body);
        call.enqueue(apiCallback);
    }

    /**
     * The order id is wrapped under the upper-case key "ORDER_ID" for createJdOrder; an order id
     * "A1" gives {"ORDER_ID":"A1"}.
     */
    public void queryOrderById(String orderId, ApiCallback apiCallback) {
        Map map = new HashMap();
        map.put("ORDER_ID", orderId);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.createJdOrder(body);
        call.enqueue(apiCallback);
    }

    /**
     * global config接口
     */
    public void getGlobalConfig(ApiCallback<List<GlobalConfigBean>> apiCallback) {
        // Delivers the configuration entries as a List of GlobalConfigBean.
        Call<BaseCallBeanTrgf<List<GlobalConfigBean>>> call = apiService.getConfigList();
        call.enqueue(apiCallback);
    }

    /**
     * The code string is the only argument passed to getProductSkuTags.
     */
    public void getSiteInfo(String code, ApiCallback apiCallback) {
        Call call = apiService.getProductSkuTags(code);
        call.enqueue(apiCallback);
    }

    /**
     * queryPromotionMap and queryCouponMap both send the caller's map as JSON, to operateShopCart
     * and updateShopCartNum respectively.
     */
    public void queryPromotionMap(Map params, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.operateShopCart(body);
        call.enqueue(apiCallback);
    }

    /**
     * 更换活动
     */
    public void changeSalePromotion(String promotionId, String cartItemId, ApiCallback apiCallback) {
        // The second parameter is stored under "oldSalePromotionId". The call ("P2", "P1") gives
        // {"salePromotionId":"P2","oldSalePromotionId":"P1"}, with keys in HashMap order.
        HashMap map = new HashMap();
        map.put("salePromotionId", promotionId);
        map.put("oldSalePromotionId", cartItemId);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.updatePromotion(body);
        call.enqueue(apiCallback);
    }

    public void queryCouponMap(Map params, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.updateShopCartNum(body);
        call.enqueue(apiCallback);
    }

    /**
     * 微信登陆
     */
    public void wechatLogin(WeChatUtils.WxUser wxUser, ApiCallback apiCallback) {
        // Only the nickname goes through EncodeUtils.encode; the other profile fields are sent as
        // they are. Any field that is null is left out of the JSON rather than sent as null.
        HashMap map = new HashMap();
        map.put("unionid", wxUser.unionId);
        map.put("city", wxUser.city);
        map.put("province", wxUser.province);
        map.put("conName", EncodeUtils.encode(wxUser.nickname));
        map.put("custAvatar", wxUser.headImgUrl);
        map.put("country", wxUser.country);
        map.put("sex", wxUser.gender);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.loginByWechat(body);
        call.enqueue(apiCallback);
    }

    /**
     * getAliasInfo and getLogisticsInfo issue the same receiveCoupon request, each passing its one
     * string argument.
     */
    public void getAliasInfo(String alias, ApiCallback apiCallback) {
        Call call = apiService.receiveCoupon(alias);
        call.enqueue(apiCallback);
    }

    /**
     * The mobile number is encoded with EncodeUtils before it reaches updateName, so the raw
     * number never goes into that call.
     */
    public void queryUserByPhone(String mobile, ApiCallback apiCallback) {
        Call call = apiService.updateName(EncodeUtils.encode(mobile));
        call.enqueue(apiCallback);
    }

    /**
     * Calls getShareEntrance. getAppIconCallback is the method that calls the getAppIcon endpoint.
     */
    public void getAppIcon(ApiCallback apiCallback) {
        Call call = apiService.getShareEntrance();
        call.enqueue(apiCallback);
    }

    /**
     * bindCard, queryBankCardList and queryBankRecord build identical JSON from the caller's map.
     * They differ only in endpoint: updateMobile, updateMobileShow and updateLogisticsRefereeShow.
     */
    public void bindCard(Map map, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<Object>> call = apiService.updateMobile(body);
        call.enqueue(apiCallback);
    }

    public void queryBankCardList(Map map, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<Object>> call = apiService.updateMobileShow(body);
        call.enqueue(apiCallback);
    }

    public void queryBankRecord(Map map, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call<BaseCallBeanTrgf<Object>> call = apiService.updateLogisticsRefereeShow(body);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getPersonInfo with no arguments.
     */
    public void getCustomerService(ApiCallback apiCallback) {
        Call call = apiService.getPersonInfo();
        call.enqueue(apiCallback);
    }

    /**
     * 获取标签
     */
    public void getBankShowTag(ApiCallback apiCallback) {
        // The tag key is fixed here, so every caller reads the same system parameter.
        Call call = apiService.getSysParam("bank_show_tag");
        call.enqueue(apiCallback);
    }

    /**
     * getSearchTags, getHotWords and getHomeUrl take no input and call getPushMateriel,
     * getOfficialDocs and getShareMode respectively.
     */
    public void getSearchTags(ApiCallback apiCallback) {
        Call call = apiService.getPushMateriel();
        call.enqueue(apiCallback);
    }

    public void getHotWords(ApiCallback apiCallback) {
        Call call = apiService.getOfficialDocs();
        call.enqueue(apiCallback);
    }

    public void getHomeUrl(ApiCallback<String> apiCallback) {
        Call<BaseCallBeanTrgf<String>> call = apiService.getShareMode();
        call.enqueue(apiCallback);
    }

    /**
     * Share-document lookups add a fixed mode argument. This one passes the caller's type with "1"
     * to getAllShareDoc.
     */
    public void getShareDocByTypeOne(String type, ApiCallback<CShareWechatAppletDocBean> apiCallback) {
        Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> call = apiService.getAllShareDoc(type, "1");
        call.enqueue(apiCallback);
    }

    /**
     * Passes the condition with "2" to getAllShareDocByType. getShareDocZero uses the same
     * endpoint with the pair ("0", "2").
     */
    public void getShareDocByTypeTwo(String condition, ApiCallback<CShareWechatAppletDocBean> apiCallback) {
        Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> call = apiService.getAllShareDocByType(condition, "2");
        call.enqueue(apiCallback);
    }

    /**
     * Takes no input: getEquityShareDoc always receives ("0", "1").
     */
    public void getShareDocDefault(ApiCallback<CShareWechatAppletDocBean> apiCallback) {
        Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> call = apiService.getEquityShareDoc("0", "1");
        call.enqueue(apiCallback);
    }

    /**
     * 满赠分享
     */
    public void getFullPresentShare(String configKey, ApiCallback<CShareWechatAppletDocBean> apiCallback) {
        // Same endpoint as getShareDocByPair, but with the second argument fixed to
        // "full_present_share", so callers supply only the config key.
        Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> call = apiService.getShareDocInfo(configKey, "full_present_share");
        call.enqueue(apiCallback);
    }

    /**
     * 首页分享
     */
    public void getShareDocByCode(String key, ApiCallback<CShareWechatAppletDocBean> apiCallback) {
        // The key alone selects the home-page share content.
        Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> call = apiService.getHomePageShareInfo(key);
        call.enqueue(apiCallback);
    }

    /**
     * Equivalent to getShareDocByTypeTwo("0", ...) but with a raw callback.
     */
    public void getShareDocZero(ApiCallback apiCallback) {
        Call call = apiService.getAllShareDocByType("0", "2");
        call.enqueue(apiCallback);
    }

    /**
     * 获取着陆页
     */
    public void getShareDocById(String id, ApiCallback apiCallback) {
        // The id is passed to getLandingPage.
        Call call = apiService.getLandingPage(id);
        call.enqueue(apiCallback);
    }

    /**
     * The general form of getFullPresentShare: both arguments of getShareDocInfo come from the
     * caller.
     */
    public void getShareDocByPair(String key, String value, ApiCallback<CShareWechatAppletDocBean> apiCallback) {
        Call<BaseCallBeanTrgf<CShareWechatAppletDocBean>> call = apiService.getShareDocInfo(key, value);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getProtocolList with no arguments.
     */
    public void getShareSetting(ApiCallback apiCallback) {
        Call call = apiService.getProtocolList();
        call.enqueue(apiCallback);
    }

    /**
     * 注销配置
     */
    public void getShareConfig(ApiCallback apiCallback) {
        // Reads the logoff confirmation data; submitShareParams then sends the logoff request.
        Call call = apiService.confirmLogoff();
        call.enqueue(apiCallback);
    }

    /**
     * 提交注销
     */
    public void submitShareParams(Map<String, String> params, ApiCallback apiCallback) {
        // Unlike most map methods here, the map is typed String to String, so every value is
        // written as a JSON string.
        String jsonMap = gson.toJson(params);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.logoffCustomer(body);
        call.enqueue(apiCallback);
    }

    /**
     * 获取分享参数
     */
    public void getShareParams(ApiCallback<ShareParamBean> apiCallback) {
        // Delivers a ShareParamBean; no input is needed.
        Call<BaseCallBeanTrgf<ShareParamBean>> call = apiService.getShareParams();
        call.enqueue(apiCallback);
    }

    public void changeAlias(String alias, ApiCallback apiCallback) {
        // The alias is sent as {"alias":...} to setLogAlias. A null alias yields "{}", because
        // null map values are dropped.
        Map map = new HashMap();
        map.put("alias", alias);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.setLogAlias(body);
        call.enqueue(apiCallback);
    }

    /**
     * 订单详情
     */
    public void getOrderDetailByNo(String orderNo, ApiCallback<OrderDetailBean> apiCallback) {
        // getOrderDetailByNo and getGiftOrderInfo both deliver an OrderDetailBean, from
        // getOrderInfo and getGiftOrderInfo respectively.
        Call<BaseCallBeanTrgf<OrderDetailBean>> call = apiService.getOrderInfo(orderNo);
        call.enqueue(apiCallback);
    }

    /**
     * The order number is passed as the key argument of getSysParamByKey.
     */
    public void queryOrderByNo(String orderNo, ApiCallback apiCallback) {
        Call call = apiService.getSysParamByKey(orderNo);
        call.enqueue(apiCallback);
    }

    /**
     * 优惠券列表
     */
    public void getCouponList(Map<String, String> params, ApiCallback<CouponListBean> apiCallback) {
        // The params map is passed to getMemberCoupons without JSON conversion.
        Call<BaseCallBeanTrgf<CouponListBean>> call = apiService.getMemberCoupons(params);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getNavigationList with no arguments.
     */
    public void getCouponSetting(ApiCallback apiCallback) {
        Call call = apiService.getNavigationList();
        call.enqueue(apiCallback);
    }

    /**
     * submitCouponQuery and submitCouponUpdate send the caller's map as JSON, to
     * createPriceByCoupon and listSelfCoupons respectively.
     */
    public void submitCouponQuery(Map map, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.createPriceByCoupon(body);
        call.enqueue(apiCallback);
    }

    public void submitCouponUpdate(Map map, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.listSelfCoupons(body);
        call.enqueue(apiCallback);
    }

    /**
     * Calls activatePayedCoupons with no arguments.
     */
    public void getCouponRules(ApiCallback apiCallback) {
        Call call = apiService.activatePayedCoupons();
        call.enqueue(apiCallback);
    }

    /**
     * 查询卡券信息
     */
    public void getCouponByCode(String offerId, ApiCallback apiCallback) {
        // Adds a fixed second argument "0" to the offer id.
        Call call = apiService.getPayedCouponReceive(offerId, "0");
        call.enqueue(apiCallback);
    }

    /**
     * 跑马灯
     */
    public void getWalletInfo(ApiCallback apiCallback) {
        // Fetches the homepage marquee content.
        Call call = apiService.getHomepageMarquee();
        call.enqueue(apiCallback);
    }

    /**
     * 商品可领取卡券
     */
    public void getCouponProducts(String couponId, ApiCallback<GetCouponListProductPop> apiCallback) {
        // The couponId parameter is passed to getCouponsByProductId, and the result is typed as
        // GetCouponListProductPop.
        Call<BaseCallBeanTrgf<GetCouponListProductPop>> call = apiService.getCouponsByProductId(couponId);
        call.enqueue(apiCallback);
    }

    /**
     * getCouponDetail and getCouponUsage each pass one code, to getCouponPackageNotification and
     * receiveCouponPackage respectively.
     */
    public void getCouponDetail(String code, ApiCallback apiCallback) {
        Call call = apiService.getCouponPackageNotification(code);
        call.enqueue(apiCallback);
    }

    public void getCouponUsage(String code, ApiCallback apiCallback) {
        Call call = apiService.receiveCouponPackage(code);
        call.enqueue(apiCallback);
    }

    /**
     * 领券购买
     */
    public void getCouponAndBuy(GetCouponAndBuyBean bean, ApiCallback apiCallback) {
        // The whole bean is serialized as the JSON body for receiveCouponsBatch, using Gson's
        // default field mapping.
        String jsonMap = gson.toJson(bean);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.receiveCouponsBatch(body);
        call.enqueue(apiCallback);
    }

    /**
     * getCartSummary and getPrivacyPolicy send the same getOperationList request with no
     * arguments.
     */
    public void getCartSummary(ApiCallback apiCallback) {
        Call call = apiService.getOperationList();
        call.enqueue(apiCallback);
    }

    /**
     * The int is passed to getAdvertisementList as it is, with no conversion to a string.
     */
    public void getGoodsById(int productId, ApiCallback apiCallback) {
        Call call = apiService.getAdvertisementList(productId);
        call.enqueue(apiCallback);
    }

    /**
     * getCouponListByStatus and getAddressDefault take no input and call getCouponListByStatus and
     * getCouponListByConId.
     */
    public void getCouponListByStatus(ApiCallback apiCallback) {
        Call call = apiService.getCouponListByStatus();
        call.enqueue(apiCallback);
    }

    public void getAddressDefault(ApiCallback apiCallback) {
        Call call = apiService.getCouponListByConId();
        call.enqueue(apiCallback);
    }

    public void getLogisticsInfo(String offerId, ApiCallback apiCallback) {
        Call call = apiService.receiveCoupon(offerId);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getPointsProductList; no arguments.
     */
    public void getServiceAgreement(ApiCallback apiCallback) {
        Call call = apiService.getPointsProductList();
        call.enqueue(apiCallback);
    }

    /**
     * The key is passed to getMissionList.
     */
    public void getInvoiceInfo(String key, ApiCallback apiCallback) {
        Call call = apiService.getMissionList(key);
        call.enqueue(apiCallback);
    }

    /**
     * Both strings go to getAssistShareDoc in the order received.
     */
    public void getProductSpec(String key, String value, ApiCallback apiCallback) {
        Call call = apiService.getAssistShareDoc(key, value);
        call.enqueue(apiCallback);
    }

    public void getPrivacyPolicy(ApiCallback apiCallback) {
        Call call = apiService.getOperationList();
        call.enqueue(apiCallback);
    }

    /**
     * Calls getHomePageIndex with no arguments.
     */
    public void getAboutUs(ApiCallback apiCallback) {
        Call call = apiService.getHomePageIndex();
        call.enqueue(apiCallback);
    }

    /**
     * The amount stays a string in JSON: "9.90" gives {"amount":"9.90"}, not a number, and it is
     * sent to confirmGiftTitleDoc.
     */
    public void applyRefund(String money, ApiCallback apiCallback) {
        Map map = new HashMap();
        map.put("amount", money);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.confirmGiftTitleDoc(body);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getGiftProductList with no arguments.
     */
    public void getHelpCenter(ApiCallback apiCallback) {
        Call call = apiService.getGiftProductList();
        call.enqueue(apiCallback);
    }

    /**
     * Adds a fixed "1" as the second argument of getConfigPhotos.
     */
    public void getRedeemCode(String key, ApiCallback apiCallback) {
        Call call = apiService.getConfigPhotos(key, "1");
        call.enqueue(apiCallback);
    }

    /**
     * Calls getAuthBankCardInfo with no arguments.
     */
    public void getBrandList(ApiCallback apiCallback) {
        Call call = apiService.getAuthBankCardInfo();
        call.enqueue(apiCallback);
    }

    /**
     * The page number becomes a string and the page size is fixed at 30: vars = 2 gives pageNum
     * "2" and pageSize "30". The map goes to getDeductionList directly, not as JSON. Each page is
     * therefore at most 30 entries, and callers step vars themselves.
     */
    public void getPagedList(int vars, ApiCallback apiCallback) {
        Map map = new HashMap();
        map.put("pageNum", "" + vars);
        map.put("pageSize", "30");
        Call call = apiService.getDeductionList(map);
        call.enqueue(apiCallback);
    }

    /**
     * 实名认证
     */
    public void verifyIdentity(String memberName, String idCard, ApiCallback apiCallback) {
        // The ID number goes under "idNumber" and the name under "realName", which is the reverse
        // of the parameter order.
        Map map = new HashMap();
        map.put("idNumber", idCard);
        map.put("realName", memberName);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.memberVerify(body);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getAdvertisePhoto with no arguments.
     */
    public void getIdentityStatus(ApiCallback apiCallback) {
        Call call = apiService.getAdvertisePhoto();
        call.enqueue(apiCallback);
    }

    /**
     * The first argument of getWxPayResult is fixed to "APP"; the caller supplies only the user
     * id.
     */
    public void bindAliPayToken(String loginUserId, ApiCallback apiCallback) {
        Call call = apiService.getWxPayResult("APP", loginUserId);
        call.enqueue(apiCallback);
    }

    /**
     * The token is wrapped as {"aliMobileToken":...} and sent to loginByMobileVerify.
     */
    public void bindAliMobile(String data, ApiCallback apiCallback) {
        Map map = new HashMap();
        map.put("aliMobileToken", data);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.loginByMobileVerify(body);
        call.enqueue(apiCallback);
    }

    /**
     * The flow id is passed to getPointPopup.
     */
    public void getMemberCard(String flowId, ApiCallback apiCallback) {
        Call call = apiService.getPointPopup(flowId);
        call.enqueue(apiCallback);
    }

    /**
     * 红包封面查询列表
     */
    public void getCardList(String type, String tag, ApiCallback apiCallback) {
        Call call = apiService.getRedPacketIcon(type, tag);
        call.enqueue(apiCallback);
    }

    /**
     * The parameter orderNo is stored under the key "orderId" in the body for putRedPacketShare.
     */
    public void queryOrderTrack(String orderNo, ApiCallback apiCallback) {
        Map map = new HashMap();
        map.put("orderId", orderNo);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.putRedPacketShare(body);
        call.enqueue(apiCallback);
    }

    /**
     * The string is wrapped as {"idCard":...} and sent to checkOrderComm.
     */
    public void checkIdCard(String data, ApiCallback apiCallback) {
        Map map = new HashMap();
        map.put("idCard", data);
        String jsonMap = gson.toJson(map);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.checkOrderComm(body);
        call.enqueue(apiCallback);
    }

    /**
     * 查询获取消费积分的flag
     */
    public void getConsumptionPointsFlag(ApiCallback apiCallback) {
        // Same request as getSysParamValue("sys_params", "consumption_points_flag"), made directly
        // on getDictInfo.
        Call call = apiService.getDictInfo("sys_params", "consumption_points_flag");
        call.enqueue(apiCallback);
    }

    /**
     * Delegates to getSysParamValue with a fixed type and code, so it goes through getDictInfo
     * like the flag lookup above.
     */
    public void getExchangeWindows(ApiCallback apiCallback) {
        getSysParamValue("promotion_params", "exchange_windows", apiCallback);
    }

    /**
     * 获取系统参数   type 参数类型    code 参数编码
     */
    public void getSysParamValue(String type, String code, ApiCallback apiCallback) {
        Call call = apiService.getDictInfo(type, code);
        call.enqueue(apiCallback);
    }

    /**
     * getPromotionConfig and getPromotionList take no input and call getAppInstallPopup and
     * getCertificateConfig.
     */
    public void getPromotionConfig(ApiCallback apiCallback) {
        Call call = apiService.getAppInstallPopup();
        call.enqueue(apiCallback);
    }

    public void getPromotionList(ApiCallback apiCallback) {
        Call call = apiService.getCertificateConfig();
        call.enqueue(apiCallback);
    }

    public void getGiftOrderInfo(String orderNo, ApiCallback<OrderDetailBean> apiCallback) {
        Call<BaseCallBeanTrgf<OrderDetailBean>> call = apiService.getGiftOrderInfo(orderNo);
        call.enqueue(apiCallback);
    }

    /**
     * The typed String-to-String map is sent as JSON to pushEventTask.
     */
    public void submitVerificationMap(Map<String, String> data, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(data);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.pushEventTask(body);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getStimulateList with no arguments.
     */
    public void getMyOrderCount(ApiCallback apiCallback) {
        Call call = apiService.getStimulateList();
        call.enqueue(apiCallback);
    }

    /**
     * 兑换购买
     */
    public void submitCartUpdate(Map data, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(data);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.exchangeDigitalCommodity(body);
        call.enqueue(apiCallback);
    }

    /**
     * The arguments reach getRedemptionProduct in the reverse of this method's parameter order:
     * currencyCode first, then isSelect.
     */
    public void removeCartItem(String isSelect, String currencyCode, ApiCallback apiCallback) {
        Call call = apiService.getRedemptionProduct(currencyCode, isSelect);
        call.enqueue(apiCallback);
    }

    /**
     * The currency code alone is passed to getNewRedeemProduct.
     */
    public void getCartItem(String currencyCode, ApiCallback apiCallback) {
        Call call = apiService.getNewRedeemProduct(currencyCode);
        call.enqueue(apiCallback);
    }

    /**
     * 购物车操作
     */
    public void submitCartRaw(String raw, ApiCallback apiCallback) {
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), raw);
        Call call = apiService.changeShopCartProduct(body);
        call.enqueue(apiCallback);
    }

    /**
     * 查询购物车
     */
    public void getShopCart(ApiCallback<List<ShopCartBean>> apiCallback) {
        Call<BaseCallBeanTrgf<List<ShopCartBean>>> call = apiService.getShopCartList();
        call.enqueue(apiCallback);
    }

    /**
     * The result is a plain string-to-string map taken from getActivitySum.
     */
    public void getCartMap(String orderNo, ApiCallback<Map<String, String>> apiCallback) {
        Call<BaseCallBeanTrgf<Map<String, String>>> call = apiService.getActivitySum(orderNo);
        call.enqueue(apiCallback);
    }

    /**
     * deleteCartById and getCartById each pass the order number, to getOnlineBargainActivity and
     * helpBargain respectively.
     */
    public void deleteCartById(String orderNo, ApiCallback apiCallback) {
        Call call = apiService.getOnlineBargainActivity(orderNo);
        call.enqueue(apiCallback);
    }

    public void getCartById(String orderNo, ApiCallback apiCallback) {
        Call call = apiService.helpBargain(orderNo);
        call.enqueue(apiCallback);
    }

    /**
     * getCartDefault and getCartList take no input and call checkEnterpriseWechat and
     * getLandingPageCartSum.
     */
    public void getCartDefault(ApiCallback apiCallback) {
        Call call = apiService.checkEnterpriseWechat();
        call.enqueue(apiCallback);
    }

    public void getCartList(ApiCallback apiCallback) {
        Call call = apiService.getLandingPageCartSum();
        call.enqueue(apiCallback);
    }

    /**
     * The caller's map is sent as JSON to saveBaseInfo.
     */
    public void submitOrderMap(Map data, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(data);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.saveBaseInfo(body);
        call.enqueue(apiCallback);
    }

    /**
     * 获取应用图标
     */
    public void getAppIconCallback(ApiCallback apiCallback) {
        Call call = apiService.getAppIcon();
        call.enqueue(apiCallback);
    }

    /**
     * Both strings go to ordinary_isCanSecKillProduct in the order received.
     */
    public void queryGbInfo(String key, String value, ApiCallback apiCallback) {
        Call call = apiService.ordinary_isCanSecKillProduct(key, value);
        call.enqueue(apiCallback);
    }

    /**
     * Same two-string shape, but the result is typed as GbMobileBean.
     */
    public void getGbMobile(String key, String value, ApiCallback<GbMobileBean> apiCallback) {
        Call<BaseCallBeanTrgf<GbMobileBean>> call = apiService.getGbMobileMember(key, value);
        call.enqueue(apiCallback);
    }

    /**
     * submitBalance and submitRefund send identical JSON from the caller's map, to updateGbInfo
     * and updateMobileToGb respectively.
     */
    public void submitBalance(Map data, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(data);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.updateGbInfo(body);
        call.enqueue(apiCallback);
    }

    public void submitRefund(Map data, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(data);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.updateMobileToGb(body);
        call.enqueue(apiCallback);
    }

    /**
     * Group-share lookups all deliver GroupShareBean; this one passes both strings to
     * getGroupShareByActivity.
     */
    public void getGroupShare(String type, String tag, ApiCallback<GroupShareBean> apiCallback) {
        Call<BaseCallBeanTrgf<GroupShareBean>> call = apiService.getGroupShareByActivity(type, tag);
        call.enqueue(apiCallback);
    }

    /**
     * A single identifier goes to getGroupProductShare.
     */
    public void getGroupShareById(String type, ApiCallback<GroupShareBean> apiCallback) {
        Call<BaseCallBeanTrgf<GroupShareBean>> call = apiService.getGroupProductShare(type);
        call.enqueue(apiCallback);
    }

    /**
     * 拼团拼单分享
     */
    public void getGroupSharePair(String groupOrderNo, String activityNo, ApiCallback<GroupShareBean> apiCallback) {
        // A fixed "1" is appended as the third argument after the two caller values.
        Call<BaseCallBeanTrgf<GroupShareBean>> call = apiService.getGroupProductShareByBuy(groupOrderNo, activityNo, "1");
        call.enqueue(apiCallback);
    }

    /**
     * 拼团专题分享
     */
    public void getGroupSpecialShare(String configKey, ApiCallback<GroupSpecialShare> apiCallback) {
        // The config key selects the column share, and the result is typed as GroupSpecialShare.
        Call<BaseCallBeanTrgf<GroupSpecialShare>> call = apiService.getGroupColumnShare(configKey);
        call.enqueue(apiCallback);
    }

    /**
     * The product number is passed to getProductDetail.
     */
    public void getGroupBuyStatus(String productNo, ApiCallback apiCallback) {
        Call call = apiService.getProductDetail(productNo);
        call.enqueue(apiCallback);
    }

    /**
     * getServerNow calls getAllCategories; no arguments.
     */
    public void getServerNow(ApiCallback apiCallback) {
        Call call = apiService.getAllCategories();
        call.enqueue(apiCallback);
    }

    /**
     * The promotion number is passed to getCategoryProducts.
     */
    public void getGroupOrder(String promotionNo, ApiCallback apiCallback) {
        Call call = apiService.getCategoryProducts(promotionNo);
        call.enqueue(apiCallback);
    }

    /**
     * Calls getSearchPrompt with no arguments.
     */
    public void getSignInfo(ApiCallback apiCallback) {
        Call call = apiService.getSearchPrompt();
        call.enqueue(apiCallback);
    }

    /**
     * Here the map becomes a JSON body; submitTicketQuery below passes its map to
     * getSignRewardList without conversion.
     */
    public void submitAccountMap(Map data, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(data);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.getSignLanding(body);
        call.enqueue(apiCallback);
    }

    public void submitTicketQuery(Map data, ApiCallback apiCallback) {
        Call call = apiService.getSignRewardList(data);
        call.enqueue(apiCallback);
    }

    /**
     * getRedPacketConfig calls clockIn; no arguments.
     */
    public void getRedPacketConfig(ApiCallback apiCallback) {
        Call call = apiService.clockIn();
        call.enqueue(apiCallback);
    }

    /**
     * The sign code is passed to setSignRemind.
     */
    public void getRedPacketById(String signCode, ApiCallback apiCallback) {
        Call call = apiService.setSignRemind(signCode);
        call.enqueue(apiCallback);
    }

    /**
     * The items go as a top-level JSON array to checkWxProduct; an empty list sends "[]".
     */
    public void checkWxProducts(List<CheckWxProductBean.ItemsBean> list, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(list);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.checkWxProduct(body);
        call.enqueue(apiCallback);
    }

    /**
     * getWxCheckDetail and getWxFlag take no input and call getServiceSetUp and
     * getAvailablePoints.
     */
    public void getWxCheckDetail(ApiCallback apiCallback) {
        Call call = apiService.getServiceSetUp();
        call.enqueue(apiCallback);
    }

    public void getWxFlag(ApiCallback apiCallback) {
        Call call = apiService.getAvailablePoints();
        call.enqueue(apiCallback);
    }

    /**
     * The map is passed to getTaskHistoryList without JSON conversion.
     */
    public void queryPromoMap(Map data, ApiCallback apiCallback) {
        Call call = apiService.getTaskHistoryList(data);
        call.enqueue(apiCallback);
    }

    public void getPromoList(ApiCallback apiCallback) {
        Call call = apiService.getTaskList();
        call.enqueue(apiCallback);
    }

    /**
     * Two strings are passed in order to getTaskReceive.
     */
    public void getLuckyDraw(String type, String tag, ApiCallback apiCallback) {
        Call call = apiService.getTaskReceive(type, tag);
        call.enqueue(apiCallback);
    }

    /**
     * Two strings are passed in order to sendSeckillMessage.
     */
    public void getRedPacketStatus(String signCode, String tag, ApiCallback apiCallback) {
        Call call = apiService.sendSeckillMessage(signCode, tag);
        call.enqueue(apiCallback);
    }

    /**
     * getPromoDetail and getPromoStatus pass the same three strings in the same order, to
     * receiveTask and receiveTaskResult respectively.
     */
    public void getPromoDetail(String type, String tag, String signCode, ApiCallback apiCallback) {
        Call call = apiService.receiveTask(type, tag, signCode);
        call.enqueue(apiCallback);
    }

    public void getPromoStatus(String type, String tag, String signCode, ApiCallback apiCallback) {
        Call call = apiService.receiveTaskResult(type, tag, signCode);
        call.enqueue(apiCallback);
    }

    /**
     * Calls ordinary_getLastSecKillProduct with no arguments.
     */
    public void getPromoNotice(ApiCallback apiCallback) {
        Call call = apiService.ordinary_getLastSecKillProduct();
        call.enqueue(apiCallback);
    }

    /**
     * 开始抢红包
     */
    public void getRedPopStart(String activityNo, ApiCallback<RedPopStartBean> apiCallback) {
        Call<BaseCallBeanTrgf<RedPopStartBean>> call = apiService.startRedRainPopup(activityNo);
        call.enqueue(apiCallback);
    }

    /**
     * 抽奖
     */
    public void getRedPopLucky(String activityNo, ApiCallback<RedPopLuckyBean> apiCallback) {
        // The draw result arrives typed as RedPopLuckyBean.
        Call<BaseCallBeanTrgf<RedPopLuckyBean>> call = apiService.drawRaffle(activityNo);
        call.enqueue(apiCallback);
    }

    /**
     * 获奖记录
     */
    public void getRedPopDetail(String activityNo, ApiCallback apiCallback) {
        // The record list type is whatever getRedRainWinningRecords declares, since the callback
        // is raw.
        Call call = apiService.getRedRainWinningRecords(activityNo);
        call.enqueue(apiCallback);
    }

    /**
     * The caller's map is sent as JSON to getPersonalCenterAwards.
     */
    public void submitRedPopMap(Map data, ApiCallback apiCallback) {
        String jsonMap = gson.toJson(data);
        RequestBody body = RequestBody
            .create(MediaType.parse("application/json"), jsonMap);
        Call call = apiService.getPersonalCenterAwards(body);
        call.enqueue(apiCallback);
    }
}
