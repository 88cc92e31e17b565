/*
 * Relays shopping-cart network calls to an IOperationCallBack. Each public method hands its
 * arguments to one method of the ShopCartApi or ApiManager singleton, together with an anonymous
 * ApiCallback. That callback forwards a success payload to getDataSuccess and most failures, with
 * status code and message, to getDataFail. The class has no fields, so calls are independent and
 * need no order. Results reach the caller only when the API invokes the anonymous callback.
 * Whether a null callback is tolerated differs by method and by outcome.
 */
package com.zenlavik.shopcart.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.ShopCartBeanParam;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.zenlavik.shopcart.network.ShopCartApi;

import java.util.List;
import java.util.Map;

/**
 * @desc Shopcart Model
 */
public class ShopCartModel {

    /**
     * Query cart list
     *
     * @param callback model callback
     */
    public void getCartList(final IOperationCallBack callback) {
        // A raw ApiCallback is used, so the payload arrives as Object and success is routed
        // through the local handleSuccess helper.
        ShopCartApi.getInstance().getShopCartList(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                // Unchecked cast: the payload must be a List or this throws, but its element type
                // is not checked here. A list of other objects fails only when a consumer reads an
                // element as ShopCartBean.
                handleSuccess((List<ShopCartBean>) o);
            }

            @Override
            protected void onCallFail(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(statusCode, errorMsg);
                }
            }

            // This is a helper declared inside the anonymous callback, not an override, and only
            // onCallSuccess calls it; it skips the relay when callback is null.
            protected void handleSuccess(List<ShopCartBean> result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
        });
    }



    /**
     * Calculate the price of goods in the shopping cart
     *
     * @param list     request params
     * @param callback model callback
     */
    public void calcCartAmount(List<ShopCartBeanParam> list, final IOperationCallBack callback) {
        // The list goes unchanged to ShopCartApi.deleteProducts, and whatever that call returns is
        // relayed as the result.
        ShopCartApi.getInstance().deleteProducts(list, new ApiCallback<Object>() {
            @Override
            protected void onCallFail(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(statusCode, errorMsg);
                }
            }

            @Override
            protected void onCallSuccess(Object response) {
                // Unlike the failure path, success calls callback without a null check, so a
                // caller must pass a non-null callback.
                callback.getDataSuccess(response);
            }
        });
    }

    /**
     * Select/Cancel all
     *
     * @param checkStatus check status
     * @param callback   model callback
     */
    public void selectAllGoods(boolean checkStatus, final IOperationCallBack callback) {
        // Both outcomes check for null, so passing a null callback turns this into a call whose
        // result is ignored.
        ShopCartApi.getInstance().selectAll(checkStatus, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
                }
            }

            @Override
            protected void onCallFail(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(statusCode, errorMsg);
                }
            }
        });
    }

    /**
     * Store information query
     *@param activityId activityId
     * @param callback  model callback
     */
    public void getGoodsDetail(String activityId, final IOperationCallBack callback) {
        // The activityId goes to ApiManager.getSiteInfo. Success needs a non-null callback because
        // it is invoked directly; failure tolerates null.
        ApiManager.getInstance().getSiteInfo(activityId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                callback.getDataSuccess(o);
            }

            @Override
            protected void onCallFail(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(statusCode, errorMsg);
                }
            }

        });
    }

    /**
     * @param maoParam  request map
     * @param callback  model callback
     */
    public void submitCart(Map<String, String> maoParam, final IOperationCallBack callback) {
        // The map is forwarded untouched to queryPromotionMap. As above, only the failure branch
        // guards against a null callback.
        ApiManager.getInstance().queryPromotionMap(maoParam, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                callback.getDataSuccess(o);
            }

            @Override
            protected void onCallFail(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(statusCode, errorMsg);
                }
            }

        });
    }

    /**
     * @param memberId
     * @param spuId
     * @param callback  model callback
     */
    public void updateCartQuantity(String memberId, String spuId, final IOperationCallBack callback) {
        // memberId and spuId are passed in that order to changeSalePromotion; no quantity value is
        // sent by this method.
        ApiManager.getInstance().changeSalePromotion(memberId,spuId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                callback.getDataSuccess(o);
            }

            @Override
            protected void onCallFail(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(statusCode, errorMsg);
                }
            }

        });
    }


    /**
     * @param map        request map
     * @param callback model callback
     */
    public void removeCartGoods(Map<String, String> map, final IOperationCallBack callback) {
        // The map goes to queryCouponMap. Failures reach the caller only through the
        // three-argument override below.
        ApiManager.getInstance().queryCouponMap(map, new ApiCallback() {

            @Override
            protected void onCallSuccess(Object o) {
                callback.getDataSuccess(o);
            }

            @Override
            protected void onCallFail(int statusCode, String callFailMsg) {
                // failures are reported through the three-argument callback
            }

            // Base handling runs first, then status, message and the extra code are relayed
            // through the three-argument getDataFail; nothing is relayed for a null callback.
            @Override
            protected void onCallFail(int statusCode, String errorMsg, String code) {
                super.onCallFail(statusCode, errorMsg, code);
                if (callback != null) {
                    callback.getDataFail(statusCode, errorMsg, code);
                }
            }

        });
    }


    /**
     * Get shopping cart display information
     *
     * @param callback model callback
     */
    public void getCartSummary(final IOperationCallBack callback) {
        // Results come from ShopCartApi.getExposureBit, and both branches skip the relay when
        // callback is null.
        ShopCartApi.getInstance().getExposureBit(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
                }
            }

            @Override
            protected void onCallFail(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(statusCode, errorMsg);
                }
            }
        });
    }


    /**
     * Query the express information of the product
     *
     * @param productSkuId product skuId
     * @param callback     model callback
     */
    public void getProductSummary(String productSkuId, final IOperationCallBack callback) {
        // Neither branch checks for null, so callback must be non-null for any outcome of
        // getLogisticsInfo.
        ApiManager.getInstance().getLogisticsInfo(productSkuId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {

                callback.getDataSuccess(o);
            }

            @Override
            protected void onCallFail(int statusCode, String errorMsg) {
                callback.getDataFail(statusCode, errorMsg);
            }

        });
    }
}
