/*
 * Handles a buy tap on a live-room product. handleBuyClick first filters by productType: types 2
 * and 3, and type 1 when the stored isTwitter flag is true, only show a toast. Every other case
 * goes to purchase, which asks the server for an earlier order with checkFirstOrder. An earlier
 * order with a complete buy_first text shows a dialog offering the order list or going on to pay.
 * Every other outcome, including a failed check, opens CreateOrderActivity directly.
 */
package com.raltetor.live.room;

import android.view.View;

import arouter.ARouterManager;

import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.ui.activity.LiveRoomActivity;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckFirstOrderBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

/**
 * 直播间商品购买相关逻辑
 */
public class LiveGoodsPurchaseHelper {

    /**
     * 购买直播间商品
     */
    public static void purchase(LiveRoomActivity activity, LiveGoodBean bean, SkuTagListBean.SkuListBean sku, int pos) {
        // Every purchase goes through the first-order check. There is no direct path to the order
        // page from here.
        checkFirstOrderAndBuy(activity, bean, sku, pos);
    }

    /**
     * 首单检查逻辑
     */
    private static void checkFirstOrderAndBuy(LiveRoomActivity activity, LiveGoodBean bean, SkuTagListBean.SkuListBean sku, int pos) {
        ApiManager.getInstance().checkFirstOrder(new ApiCallback<CheckFirstOrderBean>() {
            @Override
            protected void onCallSuccess(CheckFirstOrderBean checkBean) {
                handleCheckResult(checkBean);
            }

            @Override
            protected void onCallFail(int responseCode, String errorMessage) {
                // A failed check does not block the purchase; the user goes straight on to the
                // order page.
                createOrder(activity, bean, sku, pos);
            }

            /**
             * 处理首单检查结果
             */
            private void handleCheckResult(CheckFirstOrderBean result) {
                String orderId = result.orderId;
                // An orderId for which StringUtils.isEmpty does not hold means an earlier order exists, and the
                // user chooses between it and continuing. If the buy_first text is missing, or
                // StringUtils.isEmpty holds for its title or content, no dialog shows and the order page opens
                // directly.
                if (!StringUtils.isEmpty(orderId)) {

                    GetOfficialDocListBean listBean = OfficialDocUtils.getOfficialDocList();
                    if (listBean != null && listBean.buy_first != null) {
                        GetOfficialDocListBean.SharewxSubBean docBean = listBean.buy_first;
                        if (!StringUtils.isEmpty(docBean.docTitle) && !StringUtils.isEmpty(docBean.docContent)) {
                            DialogHelper.showDialog(activity, docBean.docTitle, docBean.docContent, "查看订单", "继续支付", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only opens the order list and closes the dialog; no new
                                    // order is started on this path.
                                    ARouterManager.routerActivity("/personcenter/OrderListActivity");
                                    CommonDialog.getInstance(activity).dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the order page first and then closes the dialog. It
                                    // then sends the earlier orderId to fetchByKey, and that
                                    // call's success and failure are both ignored.
                                    createOrder(activity, bean, sku, pos);
                                    CommonDialog.getInstance(activity).dismiss();
                                    ApiManager.getInstance().fetchByKey(orderId, new ApiCallback<Object>() {
                                        @Override
                                        protected void onCallSuccess(Object o) {
                                        }

                                        @Override
                                        protected void onCallFail(int i, String s) {
                                        }
                                    });
                                }
                            });
                        } else {
                            createOrder(activity, bean, sku, pos);
                        }
                    } else {
                        createOrder(activity, bean, sku, pos);
                    }
                } else {
                    createOrder(activity, bean, sku, pos);
                }
            }
        });
    }

    /**
     * 跳转到填写订单页
     */
    private static void createOrder(LiveRoomActivity activity, LiveGoodBean bean, SkuTagListBean.SkuListBean sku, int pos) {
        // The SKU is serialised to JSON so it can travel to CreateOrderActivity with the spuId,
        // the position and a fixed source label.
        CreateOrderActivity.startActivity(activity, bean.spuId, pos, GsonUtils.toJson(sku), "直播页面");
    }

    /**
     * 按商品类型处理购买点击
     */
    public static void handleBuyClick(LiveRoomActivity activity, LiveGoodBean bean, SkuTagListBean.SkuListBean sku, int pos) {
        // Type 1 is blocked only when the stored isTwitter flag is true, which defaults to false
        // when it is absent. The toast text comes from the newcustom_only document, or from a
        // string resource when that text is missing or empty.
        if (bean.productType == 1) {
            boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
            if (isTwitter) {
                GetOfficialDocListBean listBean = OfficialDocUtils.getOfficialDocList();
                if (listBean != null && listBean.newcustom_only != null
                        && !StringUtils.isEmpty(listBean.newcustom_only.docContent)) {
                    ToastFacade.showWithDuration(listBean.newcustom_only.docContent, true);
                } else {
                    ToastFacade.showWithDuration(activity.getString(R.string.string_newer_product_desc), true);
                }
            } else {
                purchase(activity, bean, sku, pos);
            }
        } else if (bean.productType == 2) {
            // Types 2 and 3 can never be bought from here. Each shows a fixed message and makes no
            // network call.
            ToastFacade.showWithDuration(activity.getString(R.string.string_free_can_not_buy), true);
        } else if (bean.productType == 3) {
            ToastFacade.showWithDuration("加价购商品不可单独购买", true);
        } else {
            // Any productType other than 1, 2 or 3 is treated as an ordinary product.
            purchase(activity, bean, sku, pos);
        }
    }
}
