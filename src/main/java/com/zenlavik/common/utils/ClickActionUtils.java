/*
 * Turns a clicked item's type code and value string into an app action: opening web, product,
 * material, column or live-room screens, WeChat mini programs or customer service, local
 * broadcasts that switch home tabs, coupon claims, or an add-to-cart flow. handleClickAction is
 * the dispatcher, and handleClickActionCurrent and handleClickActionIn call it with fromType 1;
 * code 3 falls through to routeByPageKey when the value holds no mini-program id. Actions that go
 * through LoginGate run directly when signed in; when signed out, the route and its parameters go
 * to ARouterExecute before LoginActivity opens. The add-to-cart flow is a chain of async
 * callbacks: product lookup, then the SKU list, then an optional SKU dialog, then a product check,
 * then the cart submit. The static lastAction string is shared state that callers set, read and
 * clear.
 */
package com.zenlavik.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterExecute;
import arouter.ARouterManager;

import com.google.gson.reflect.TypeToken;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.model.bean.PushMessageBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.model.bean.ServiceSetUpBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.GiftWebViewActivity;
import com.zenlavik.common.ui.activity.GiftWebViewNewActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.ui.activity.daily_sign.DailyCheckActivity;
import com.zenlavik.common.ui.activity.flashSale.FlashSaleListActivity;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 按类型处理点击事件
 */
public class ClickActionUtils {
    /* 记录上一次点击的信息 */
    private static String lastAction = "";

    /**
     * description 记录上一次点击信息
     * @param recordAction 点击信息
     **/
    public static void setLastAction(String recordAction) {
        // Overwrites the process-wide value with no checks, so a null argument is stored as null
        // and getLastAction returns null until clearLastAction runs.
        ClickActionUtils.lastAction = recordAction;
    }

    /**
     * description 清空上一次点击信息
     **/
    public static void clearLastAction() {
        // Resets to the empty string, the same value the field starts with, not to null.
        ClickActionUtils.lastAction = "";
    }

    /**
     * description 获得上一次点击信息
     **/
    public static String getLastAction() {
        return lastAction;
    }

    /**
     * description 打开客服
     **/
    public static void openEnterpriseService(Activity activity, String value) {
        // A null or empty value returns at once; otherwise the value is parsed as JSON carrying
        // enterpriseId and serviceUrl.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        try {
            // Any exception from parsing or from the WeChat call lands in the empty catch below,
            // so malformed JSON ends the method without a message.
            ServiceSetUpBean.ValueBean map = GsonUtils.fromJson(value, ServiceSetUpBean.ValueBean.class);
            if (map != null) {
                String imBusinessId = map.enterpriseId;
                String imServiceName = map.serviceUrl;
                // Only the enterprise id is required; serviceUrl is passed on even when it is
                // missing or empty.
                if (TextUtils.isEmpty(imBusinessId)) {
                    return;
                }
                WeChatUtils.openCustomerService(activity, imBusinessId, imServiceName);
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 解析小程序参数，有小程序ID时打开小程序并返回true
     */
    private static boolean tryOpenApplet(Activity activity, String value) {
        // The value is read as a JSON object of string fields; any exception here, including one
        // from a null map, is caught and the method returns false.
        try {
            Type typeToken = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> appletData = GsonUtils.fromJsonByType(value, typeToken);
            String appletOriId = appletData.get("appletOriId");
            String path = appletData.get("path");
            // Only appletOriId decides the result: {"appletOriId":"id1","path":"pages/a"} launches
            // that mini program at that path and returns true, while a missing or empty id returns
            // false even when path is set, letting the caller fall back.
            if (!TextUtils.isEmpty(appletOriId)) {
                WeChatUtils.launchMiniProgram(activity, appletOriId, path);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 根据类型处理点击事件
     */
    public static void handleClickAction(Activity context, int posType, String posValue, String name, String forwardPage, String triggerPage, int fromType) {
        //跳转
        if (posType == -1 || StringUtils.isEmpty(posValue)) {
            // A posType of -1 or an empty value means no action, so every branch below can rely on
            // a non-empty posValue.
            return;
        }
        // Codes with no case, such as 15, 21 to 23, anything above 24 and negatives other than -1,
        // fall to default and do nothing.
        switch (posType) {
            case 0:
                String headUrl = name;
                if (StringUtils.isNotEmpty(name)) {
                    if (StringUtils.contains(name.toLowerCase(), "http")) {
                        headUrl = "";
                    }
                }
                WebViewLinkWebActivity.startActivity(context, headUrl, posValue);
                break;
            // Opens the product screen by class name, passing posValue first, an empty string
            // second, then the forward and trigger page labels.
            case 2:
                //商品跳转
                ActivityLauncher.launch(context,
                        "com.zenlavik.homepage.ui.activity.ProductDetailActivity",
                        posValue, "", forwardPage, triggerPage);
                break;
            case 3:
                // A value with a mini-program id opens that; otherwise the same string is used as
                // a page key, e.g. plain "home" fails the JSON parse and routes home, with
                // fromType passed as routeByPageKey's tab type.
                if (!tryOpenApplet(context, posValue)) {
                    routeByPageKey(context, posValue, fromType, forwardPage);
                }
                break;
            case 4:
                //新人活动
                openPullNewer(context, posValue);
                break;
            case 6:
                //领取优惠券
                receiveCoupon(context, posValue);
                break;
            // Codes 1 and 18 only send a local broadcast carrying posValue as an extra (BRANDID or
            // SUBID); the screen changes only if a receiver for that action is registered.
            case 1:
                //品牌页跳转
                Intent brandIntent = new Intent("HOME_PRODUCT_INTENT_WITH_BRANDID");
                brandIntent.putExtra("BRANDID", posValue);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(brandIntent);
                break;
            case 7:
                // A null parse result skips the launch; otherwise the banner's title and category
                // id become the screen's extras.
                PushMessageBean.MaterialBannerBean banner = GsonUtils.fromJson(posValue, PushMessageBean.MaterialBannerBean.class);
                if (banner != null) {
                    ActivityLauncher.launch(context,
                            "com.zenlavik.material.ui.activity.MaterialCategoryDetailActivity",
                            banner.title,
                            banner.categoryId);
                }
                break;
            case 8:
                MaterialContentBean materialContentBean = GsonUtils.fromJson(posValue, MaterialContentBean.class);
                if (materialContentBean != null) {
                    // Type 1 opens MaterialDetailActivity and type 2 AudioPlayActivity with an
                    // extra "true", each receiving the raw JSON string rather than the parsed
                    // bean; any other type does nothing.
                    if (materialContentBean.materialType == 1) {
                        ActivityLauncher.launch(context, "com.zenlavik.material.ui.activity.MaterialDetailActivity", posValue);
                    } else if (materialContentBean.materialType == 2) {
                        ActivityLauncher.launch(context, "com.zenlavik.material.ui.activity.AudioPlayActivity", posValue, "true");
                    }
                }
                break;
            case 9:
                //直播间
                LogUtils2.debug("clickActionByType: posValue = " + posValue);
                // A live-room value may carry a mini-program id instead; only when it does not is
                // it parsed as room info by openLiveRoom.
                if (!tryOpenApplet(context, posValue)) {
                    openLiveRoom(context, posValue);
                }
                break;
            case 10:
                //专栏
                if (StringUtils.isNotEmpty(posValue)) {
                    PushMessageBean.ColumnBean data = GsonUtils.fromJson(posValue, PushMessageBean.ColumnBean.class);
                    if (data != null) {
                        // The column opens only with a non-empty columnId; columnName and
                        // forwardPage are passed as they are.
                        if (StringUtils.isNotEmpty(data.columnId)) {
                            ActivityLauncher.launch(context,
                                    "com.zenlavik.homepage.ui.activity.CommodityColumnActivity",
                                    data.columnName,
                                    data.columnId,
                                    forwardPage);
                        }
                    }
                }
                break;
            case 5:
            case 13:
                //跳转H5页面
                if (posType == 5) {
                    LogUtils2.debug("clickActionByType: pageUrl = " + ShareUrls.h5Url(posValue));
                    GiftWebViewActivity.startActivity(context, ShareUrls.h5Url(posValue), forwardPage + triggerPage);
                } else {
                    LogUtils2.debug("clickActionByType: pageUrl = " + posValue);
                    GiftWebViewNewActivity.startActivity(context, posValue, forwardPage + triggerPage);
                }
                break;
            // forwardPage is passed as openBargainHome's triggerPage parameter, which stores it
            // back under the forwardPage key.
            case 11:
                //砍价首页
                openBargainHome(context, posValue, forwardPage);
                break;
            // The SKU flow needs a FragmentActivity for its dialog, so with any other Activity
            // this code does nothing.
            case 12:
                //sku
                if (context instanceof FragmentActivity) {
                    openProductById((FragmentActivity) context, posValue);
                }
                break;
            case 14:
                //限时秒购
                if (StringUtils.isNotEmpty(posValue)) {
                    // Routes by path with posValue under SEC_KILL_ID and the source page under
                    // forwardPage.
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("SEC_KILL_ID", posValue);
                    param.put("forwardPage", forwardPage);
                    ARouterManager.routerActivity("/homepage/SecKillListActivity", param);
                }
                break;
            case 16:
                //拼团
                if (StringUtils.isNotEmpty(posValue)) {
                    // Codes 16 and 17 both pass posValue as GROUP_ID; 16 opens the group-buy
                    // product detail route and 17 the group-buy screen route.
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("GROUP_ID", posValue);
                    param.put("forwardPage", forwardPage);
                    ARouterManager.routerActivity("/homepage/GroupBuyingProductDetailActivity", param);
                }
                break;
            case 17:
                //拼团
                if (StringUtils.isNotEmpty(posValue)) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("GROUP_ID", posValue);
                    param.put("forwardPage", forwardPage);
                    ARouterManager.routerActivity("/homepage/GroupBuyingActivity", param);
                }
                break;
            case 18:
                //跳转
                Intent categoryIntent = new Intent("HOME_PRODUCT_INTENT_WITH_ID");
                categoryIntent.putExtra("SUBID", posValue);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(categoryIntent);
                break;
            case 19:
            case 20:
            case 24:
                //小程序
                LogUtils2.debug("clickActionByType: posValue = " + posValue);
                // The boolean result is ignored, so for codes 19, 20 and 24 a value without
                // appletOriId does nothing.
                tryOpenApplet(context, posValue);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the add-to-cart chain for code 12: fetches the product with getGroupBuyStatus, copies
     * its id, name, type, status and SKU flag into a ProductListBean, and hands it to
     * pickSkuForProduct. onCallFail is empty, so a failed lookup ends the flow with no message.
     */
    private static void openProductById(FragmentActivity activity, String s) {
        // An empty id returns before any request is made.
        if (StringUtils.isEmpty(s)) {
            return;
        }

        ApiManager.getInstance().getGroupBuyStatus(s, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                // The success payload is cast to SearchProductItemBeanNew; a null payload stops
                // the flow in handleProductItem.
                handleProductItem((SearchProductItemBeanNew) data);
            }

            protected void handleProductItem(SearchProductItemBeanNew data) {
                if (data == null) {
                    return;
                }

                // Only these five fields are copied; activityIds keeps the bean's default, and
                // addToCart sends "0" whenever it is empty.
                SearchAllProductBean.ProductListBean product = new SearchAllProductBean.ProductListBean();
                product.productId = data.productId;
                product.productName = data.productName;
                product.productType = data.productType;
                product.proStatus = data.proStatus;
                product.hasSku = data.hasSku;

                // The original id string s, not data.productId, is used for the SKU request.
                pickSkuForProduct(activity, product, s);
            }

            @Override
            protected void onCallFail(int errorType, String failMessage) {

            }
        });
    }

    /**
     * Loads the product's SKU list and either adds the only SKU directly or shows the picker; a
     * failed request or null payload ends the flow.
     */
    private static void pickSkuForProduct(FragmentActivity activity, SearchAllProductBean.ProductListBean product, String productId) {
        ApiManager.getInstance().getSiteInfo(productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (o == null) {
                    return;
                }
                SkuTagListBean skuTags = (SkuTagListBean) o;
                // Exactly one SKU skips the dialog and adds it with quantity 1; a null list, an
                // empty list or two or more SKUs open the dialog with no preselected SKU, e.g. a
                // list of 3 shows the picker.
                if (skuTags.skuList == null || skuTags.skuList.size() != 1) {
                    showSkuDialog(activity, product, skuTags, null, false, false,
                            "", false);
                } else {
                    checkAndAddToCart(activity, product, skuTags.skuList.get(0), 1);
                }
            }

            @Override
            protected void onCallFail(int errorType, String failMessage) {

            }
        });
    }

    /**
     * Wraps the product in a one-item list for WorkWxProductChecker; the cart request is sent only
     * from the checker's onFinished callback, so if that callback never fires nothing is added.
     */
    private static void checkAndAddToCart(FragmentActivity activity, SearchAllProductBean.ProductListBean product,
                                          SkuTagListBean.SkuListBean sku, int num) {
        if (product == null) {
            return;
        }

        List<CheckWxProductBean.ItemsBean> list = new ArrayList<>();
        list.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
        new WorkWxProductChecker(activity, list, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                addToCart(activity, product, sku, num);
            }
        });
    }

    /**
     * Builds the cart request from spuId, num and activeIdStr, with both source labels fixed to
     * "首页" whatever screen started the flow.
     */
    private static void addToCart(FragmentActivity activity, SearchAllProductBean.ProductListBean product, SkuTagListBean.SkuListBean sku, int num) {
        if (product == null) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("spuId", product.productId);
        param.put("num", num);
        // An empty or null activityIds sends "0".
        param.put("activeIdStr", StringUtils.isEmpty(product.activityIds) ? "0" : product.activityIds);
        param.put("forwardPage", "首页");
        param.put("triggerPage", "首页");

        // SKU id and names are added only when hasSku is 1 and a SKU was given; with hasSku 0 the
        // request carries no SKU fields even if a SKU was chosen.
        if (product.hasSku == 1 && sku != null) {//有规格
            param.put("skuId", sku.wid);
            param.put("skuName", sku.skuValueNames);
        }

        ApiManager.getInstance().submitFormData(param, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
                // Success shows a short toast and broadcasts change_cart locally.
                ToastFacade.show(activity.getString(R.string.string_add_cart_success_short));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
            }

            @Override
            protected void onCallFail(int errorType, String failMessage) {
                // A non-empty server message is shown as is; an empty one falls back to the
                // generic service error string.
                if (!StringUtils.isEmpty(failMessage)) {
                    ToastFacade.show(failMessage);
                } else {
                    ToastFacade.show(activity.getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * Passes the activity's simple class name and the product's status, type and id to
     * SkuDialogHelper; the one caller in this file passes no preselected SKU, an empty check time
     * and false for every flag.
     */
    private static void showSkuDialog(FragmentActivity activity, SearchAllProductBean.ProductListBean product, SkuTagListBean skuTags, SkuTagListBean.SkuListBean sku, boolean isDirectlyBuy, boolean isFromAddCart,
                                     String extraCheckTime, boolean isExtraPrice) {

        // A null product shows no dialog.
        if (product == null) {
            return;
        }

        // Only onConfirmSku does anything. The chosen SKU and count go through the same check-and-add
        // path as the single-SKU case.
        SkuDialogHelper.show(activity, activity.getClass().getSimpleName(), true, skuTags, 1, isDirectlyBuy, 0, sku, isFromAddCart, extraCheckTime, product.proStatus, product.productType, product.productId, isExtraPrice, new SkuDialogFragment.SkuSelectListener() {
            @Override
            public void onCartClick() {
            }

            @Override
            public void onSecKillSuccess() {

            }

            @Override
            public void onSkuDismiss(SkuTagListBean.SkuListBean bean) {

            }

            @Override
            public void onBuyNow(SkuTagListBean.SkuListBean bean, int num) {

            }

            @Override
            public void onConfirmSku(SkuTagListBean.SkuListBean bean, int num) {
                checkAndAddToCart(activity, product, bean, num);
            }

            @Override
            public void onAddToCart(SkuTagListBean.SkuListBean bean, int num) {
            }
        });
    }

    /**
     * Signed in, routes straight to the bargain screen; signed out, gives the same route and map
     * to ARouterExecute.setActionAndParam and then opens LoginActivity. The triggerPage parameter
     * is stored under the forwardPage key.
     */
    private static void openBargainHome(Activity context, String typeValue, String triggerPage) {
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                HashMap<String, Object> param = new HashMap<>();
                param.put("BARGAIN_ID", typeValue);
                param.put("forwardPage", triggerPage);
                ARouterManager.routerActivity("/market/BargainHomeActivity", param);
            }

            @Override
            public void onUnLogin() {
                HashMap<String, Object> param = new HashMap<>();
                param.put("BARGAIN_ID", typeValue);
                param.put("forwardPage", triggerPage);
                ARouterExecute.getInstance().setActionAndParam("/common/BargainServiceImpl", param);
                LoginActivity.startActivity(context);
            }
        });
    }

    /**
     * Needs an infoJson whose roomId parses as a long before it opens the live room through the
     * login gate.
     */
    private static void openLiveRoom(Activity context, String value) {
        if (StringUtils.isNotEmpty(value)) {
            PushMessageBean.InfoJsonBean infoJson = null;
            try {
                // Malformed JSON is swallowed, leaving infoJson null so the method does nothing.
                infoJson = GsonUtils.fromJson(value, PushMessageBean.InfoJsonBean.class);
            } catch (Exception e) {

            }
            if (infoJson != null) {
                String roomid = infoJson.roomId;
                long roomId = -1;
                try {
                    // -1 marks an unusable id: "123" gives 123 and opens, while "abc" or a missing
                    // roomId throws NumberFormatException, which is reported to analytics and
                    // leaves -1; a roomId of "-1" is skipped the same way.
                    roomId = Long.parseLong(roomid);
                } catch (NumberFormatException e) {
                    UmengAnalytics.reportError(context, e);
                }
                if (roomId != -1) {
                    // liveId is put as a Long, with roomNo and bgImage passed as they are.
                    HashMap<String, Object> liveMap = new HashMap<>();
                    liveMap.put("liveId", roomId);
                    liveMap.put("liveRoom", infoJson.roomNo);
                    liveMap.put("liveBg", infoJson.bgImage);
                    LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                        @Override
                        public void onLogin() {
                            ARouterManager.routerActivity("/live/LiveRoomActivity", liveMap);
                        }

                        @Override
                        public void onUnLogin() {
                            // Signed out, the route and map go to setCallback before the login
                            // screen opens.
                            ARouterExecute.getInstance().setCallback("/live/LiveRoomActivity", liveMap);
                            LoginActivity.startActivity(context);
                        }
                    });
                }
            }
        }
    }

    /**
     * 根据页面标识跳转
     */
    public static void routeByPageKey(Activity context, String keyValue, int tabType, String triggerPage) {
        // Keys match exactly and case-sensitively; a null or unknown key falls to the last branch,
        // which only logs.
        if (StringUtils.equals(keyValue, "home")) {
            //首页
            Intent intent = new Intent("index");
            // home, cart and category each send "index" first and then their own tab action, in
            // that order.
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
            Intent goIntent = new Intent("goHome");
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(goIntent);
        } else if (StringUtils.equals(keyValue, "message")) {
            //消息
            //先从本地SP读取token
            String loginToken = (String) SpUtils.get("Trgf_sp_file",
                    CoreApplication.getInstance(), "SP_Token_Key", "");
            //本地token为空
            if (StringUtils.isEmpty(loginToken)) {
                // Messages check the stored token directly instead of LoginGate: an empty token
                // opens login with no pending route, otherwise MessageListActivity gets tabType.
                // liveList and luckyDraw below open without any login check.
                LoginActivity.startActivity(context);
            } else {
                ActivityLauncher.launch(context, "com.zenlavik.message.ui.MessageListActivity", tabType);
            }
        } else if (StringUtils.equals(keyValue, "liveList")) {
            //直播列表
            ARouterManager.routerActivity("/live/LiveListActivity");
        } else if (StringUtils.equals(keyValue, "luckyDraw")) {
            //抽奖列表
            ARouterManager.routerActivity("/market/LuckDrawActivity");
        } else if (StringUtils.equals(keyValue, "luckyTaskList")) {
            //抽奖任务列表
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    ARouterManager.routerActivity("/market/LuckyTaskListActivity");
                }

                @Override
                public void onUnLogin() {
                    // Signed out, the route is registered with a null parameter map before login;
                    // the three branches after this one follow the same pattern with their own
                    // routes.
                    ARouterExecute.getInstance().setCallback("/market/LuckyTaskListActivity", null);
                    LoginActivity.startActivity(context);
                }
            });
        } else if (StringUtils.equals(keyValue, "luckyCodeToPoint")) {
            //兑奖
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    ARouterManager.routerActivity("/market/RedeemPointsActivity");
                }

                @Override
                public void onUnLogin() {
                    ARouterExecute.getInstance().setCallback("/market/RedeemPointsActivity", null);
                    LoginActivity.startActivity(context);
                }
            });
        } else if (StringUtils.equals(keyValue, "luckyDrawRecord")) {
            //中奖记录
            LogUtils2.debug("dealTypeCode3: ==");
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    ARouterManager.routerActivity("/market/LuckyDrawResultActivity");
                }

                @Override
                public void onUnLogin() {
                    ARouterExecute.getInstance().setCallback("/market/LuckyDrawResultActivity", null);
                    LoginActivity.startActivity(context);
                }
            });
        } else if (StringUtils.equals(keyValue, "couponList")) {
            //优惠券列表
            LogUtils2.debug("dealTypeCode3: ==");
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    ARouterManager.routerActivity("/personcenter/CouponActivity");
                }

                @Override
                public void onUnLogin() {
                    ARouterExecute.getInstance().setCallback("/personcenter/CouponActivity", null);
                    LoginActivity.startActivity(context);
                }
            });
        } else if (StringUtils.equals(keyValue, "signIn")) {
            //签到
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    // Signed in, triggerPage goes straight to DailyCheckActivity; signed out, it
                    // is stored under forwardPage for the /common/DailyCheck route.
                    DailyCheckActivity.startActivity(context, triggerPage);
                }

                @Override
                public void onUnLogin() {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("forwardPage", triggerPage);
                    ARouterExecute.getInstance().setCallback("/common/DailyCheck", param);
                    LoginActivity.startActivity(context);
                }
            });
        } else if (StringUtils.equals(keyValue, "cart")) {
            //购物车
            Intent intent = new Intent("index");
            // LocalBroadcastManager.getInstance takes the application context from whatever it is
            // given, so passing the activity here yields the process-wide manager.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            Intent goIntent = new Intent("goCart");
            LocalBroadcastManager.getInstance(context).sendBroadcast(goIntent);
        } else if (StringUtils.equals(keyValue, "category")) {
            //分类
            Intent intent = new Intent("index");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            Intent goIntent = new Intent("category");
            LocalBroadcastManager.getInstance(context).sendBroadcast(goIntent);
        } else if (StringUtils.equals(keyValue, "limitedTimePurchase")) {
            //限时秒购
            FlashSaleListActivity.startActivity(context, triggerPage);
        } else if (StringUtils.equals(keyValue, "myIntegral")) {
            //我的积分
            HashMap<String, Object> paramMap = new HashMap<>();
            // The points page opens without a login check, with triggerPage sent as forwardPage.
            paramMap.put("forwardPage", triggerPage);
            ARouterManager.routerActivity("/personcenter/PointsActivity", paramMap);
        } else {
            // Unmatched keys only log; nothing opens.
            LogUtils2.debug("dealTypeCode3: 不匹配的value" + keyValue);
        }
    }

    /**
     * Uses the top Activity from ActivityStack for callers that have none; fromType is fixed at 1,
     * which routeByPageKey receives as the message tab type.
     */
    public static void handleClickActionCurrent(int posType, String posValue, String name, String forwardPage, String triggerPage) {
        Activity context = ActivityStack.getInstance().getCurrentActivity();
        //跳转
        handleClickAction(context, posType, posValue, name, forwardPage, triggerPage, 1);
    }

    /**
     * Same as handleClickActionCurrent but with a caller-supplied activity; fromType is again 1.
     */
    public static void handleClickActionIn(Activity context, int posType, String posValue, String name, String forwardPage, String triggerPage) {
        //跳转
        handleClickAction(context, posType, posValue, name, forwardPage, triggerPage, 1);
    }

    /**
     * Signed in, runs the service at /common/PullNewerServiceImpl with the value under
     * STRING_MY_AAF_ID; signed out, hands that action and map to setActionAndParam and opens
     * login.
     */
    private static void openPullNewer(Activity context, String value) {
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                HashMap<String, Object> param = new HashMap<>();
                param.put("STRING_MY_AAF_ID", value);
                ARouterManager.getServiceAndExecute("/common/PullNewerServiceImpl", param);
            }

            @Override
            public void onUnLogin() {
                HashMap<String, Object> param = new HashMap<>();
                param.put("STRING_MY_AAF_ID", value);
                ARouterExecute.getInstance().setActionAndParam("/common/PullNewerServiceImpl", param);
                LoginActivity.startActivity(context);
            }
        });
    }

    /**
     * Claims a coupon only when a token is stored; without one it opens login, and the coupon
     * value is not kept for after login.
     */
    private static void receiveCoupon(Activity context, String value) {
        //先从本地SP读取token
        String loginToken = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "SP_Token_Key", "");
        //本地token为空
        if (StringUtils.isEmpty(loginToken)) {
            LoginActivity.startActivity(context);
        } else {
            // The value goes to ApiManager.getLogisticsInfo; success shows a fixed toast on the
            // activity, and failure shows the server message or the generic error on the
            // application context.
            ApiManager.getInstance().getLogisticsInfo(value, new ApiCallback() {
                @Override
                protected void onCallSuccess(Object data) {
                    ToastUtils.cancel(context, "领取成功！", true);
                }

                @Override
                protected void onCallFail(int errorType, String failMessage) {
                    if (StringUtils.isEmpty(failMessage)) {
                        ToastUtils.cancel(CoreApplication.getInstance(),
                                context.getString(R.string.string_service_error), true);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(),
                                failMessage, true);
                    }
                }
            });
        }
    }
}
