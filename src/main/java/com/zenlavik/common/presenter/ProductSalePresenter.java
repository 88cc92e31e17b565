/*
 * Relays product, redemption and shopping-cart requests to a ProductSaleModel and reports each
 * outcome to a ResultView, tagged with a RequestType constant. Each method calls onRequestFinished
 * for its tag before calling the model. Its anonymous IOperationCallBack then delivers
 * onDataReceived or onLoadError, but only if the view is not null when the callback fires. The SKU
 * list, cart amount and cart change requests also send onLoadSuccess on both outcomes before the
 * result.
 */
package com.zenlavik.common.presenter;

import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.ProductSaleModel;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

/**
 * The view is used as a raw ResultView, so the tag and payload types passed to it are not checked
 * by the compiler.
 */
public class ProductSalePresenter extends BasePresenter<ResultView> {

    /**
     * One model per presenter, created in the constructor; every method here calls into it.
     */
    private ProductSaleModel productSaleModel;

    public ProductSalePresenter(WeakHolder<?> holder, ResultView view) {
        super(holder, view);
        productSaleModel = new ProductSaleModel();
    }

    /**
     * The raw Map is passed to getProductSaleDate unchanged. Results arrive under PRODUCT_SALE
     * with no onLoadSuccess call.
     */
    public void getProductSale(Map map) {
        if (null != view)
            view.onRequestFinished(RequestType.PRODUCT_SALE);
        productSaleModel.getProductSaleDate(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.PRODUCT_SALE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.PRODUCT_SALE, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Page size and page number are strings and reach the model in that order, size first. For
     * example, size "10" with page "2" is passed as ("10", "2").
     */
    public void getProductRedemption(String size, String page) {
        if (null != view)
            view.onRequestFinished(RequestType.PRODUCT_REDEMPTION);
        productSaleModel.getProductRedemptionDate(size, page, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.PRODUCT_REDEMPTION, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.PRODUCT_REDEMPTION, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Uses PRODUCT_REDEMPTION_NEW, a different tag from getProductRedemption, so a view that makes
     * both requests can tell which result is which.
     */
    public void getRedemptionProduct(String productId){
        if(null != view)
            view.onRequestFinished(RequestType.PRODUCT_REDEMPTION_NEW);
        productSaleModel.getRedemptionProductData(productId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.PRODUCT_REDEMPTION_NEW, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.PRODUCT_REDEMPTION_NEW, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Takes no input. The cart list comes back under SHOP_LIST, only through onDataReceived or
     * onLoadError.
     */
    public void getShopCartList(){
        if(null != view)
            view.onRequestFinished(RequestType.SHOP_LIST);
        productSaleModel.getShopCartList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.SHOP_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.SHOP_LIST, errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Here onLoadSuccess is sent on both outcomes before the SKU data or the error, unlike the
     * redemption and cart-list requests above.
     */
    public void getProductSkuList(String productId){
        if(null != view)
            view.onRequestFinished(RequestType.GET_PRODUCT_SKU_LIST);
        productSaleModel.getProductSkuList(productId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.GET_PRODUCT_SKU_LIST);
                    view.onDataReceived(RequestType.GET_PRODUCT_SKU_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                // The failure path also calls onLoadSuccess first, so the view receives that call
                // whether or not the request worked.
                if (null != view) {
                    view.onLoadSuccess(RequestType.GET_PRODUCT_SKU_LIST);
                    view.onLoadError(RequestType.GET_PRODUCT_SKU_LIST, errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * The size string goes to the model unchanged. Like the SKU request, both outcomes are
     * preceded by onLoadSuccess under GET_SHOP_CAT_AMOUNT.
     */
    public void getShopCartAmount(String size){
        if(null != view)
            view.onRequestFinished(RequestType.GET_SHOP_CAT_AMOUNT);
        productSaleModel.getShopCartAmount(size, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.GET_SHOP_CAT_AMOUNT);
                    view.onDataReceived(RequestType.GET_SHOP_CAT_AMOUNT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.GET_SHOP_CAT_AMOUNT);
                    view.onLoadError(RequestType.GET_SHOP_CAT_AMOUNT, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Unlike getProductSale's raw Map, this map is typed String to String. It is passed to the
     * model as is, and results come under CHANGE_SHOP_CART, with onLoadSuccess sent first on
     * either outcome.
     */
    public void changeShopCartSku(Map<String, String> map) {
        if (null != view)
            view.onRequestFinished(RequestType.CHANGE_SHOP_CART);
        productSaleModel.changeShopCartSku(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.CHANGE_SHOP_CART);
                    view.onDataReceived(RequestType.CHANGE_SHOP_CART, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.CHANGE_SHOP_CART);
                    view.onLoadError(RequestType.CHANGE_SHOP_CART, errorCode, errorMsg);
                }
            }
        });
    }
}
