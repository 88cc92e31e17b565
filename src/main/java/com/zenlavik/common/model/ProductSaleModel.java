/*
 * Implements IProductSaleModel by mapping each method onto one ApiManager call. Each outcome comes
 * back through an anonymous ApiCallback, which forwards success objects to getDataSuccess and the
 * error code and message to getDataFail. The class keeps no fields, so each call is independent of
 * the others. Most relays check callBack for null first. getProductSkuList and changeShopCartSku
 * pass success results without that check, so those two need a non-null callBack.
 */
package com.zenlavik.common.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.ShopCartBean;

import java.util.List;
import java.util.Map;

public class ProductSaleModel implements IProductSaleModel {

    /**
     * Explicit no-argument constructor that does no setup, because the model has no state.
     */
    public ProductSaleModel() {
    }

    @Override
    public void getProductSaleDate(Map params, IOperationCallBack callBack) {
        ApiManager.getInstance().submitCartUpdate(params, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object forwardSaleBeans) {
                if (callBack != null) {
                    callBack.getDataSuccess(forwardSaleBeans);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getProductRedemptionDate(String id, String customerId, IOperationCallBack callBack) {
        ApiManager.getInstance().removeCartItem(id, customerId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object redemptionBeans) {
                if (callBack != null) {
                    callBack.getDataSuccess(redemptionBeans);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getRedemptionProductData(String productId, IOperationCallBack callBack) {
        ApiManager.getInstance().getCartItem(productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object Bean) {
                if (callBack != null) {
                    callBack.getDataSuccess(Bean);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getShopCartList(IOperationCallBack callBack) {
        ApiManager.getInstance().getShopCart(new ApiCallback<List<ShopCartBean>>() {
            @Override
            protected void onCallSuccess(List<ShopCartBean> shopCartBeans) {
                if (callBack != null) {
                    callBack.getDataSuccess(shopCartBeans);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getProductSkuList(String productId, IOperationCallBack callBack) {
        ApiManager.getInstance().getSiteInfo(productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object shopCartBean) {
                callBack.getDataSuccess(shopCartBean);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });

    }

    @Override
    public void getShopCartAmount(String cartId, IOperationCallBack callBack) {
        ApiManager.getInstance().getCartMap(cartId, new ApiCallback<Map<String, String>>() {
            @Override
            protected void onCallSuccess(Map<String, String> shopCartAmount) {
                if (callBack != null) {
                    callBack.getDataSuccess(shopCartAmount);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void changeShopCartSku(Map<String, String> params, IOperationCallBack callBack) {
        ApiManager.getInstance().queryPromotionMap(params, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object stringStringMap) {
                callBack.getDataSuccess(stringStringMap);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });

    }

}
