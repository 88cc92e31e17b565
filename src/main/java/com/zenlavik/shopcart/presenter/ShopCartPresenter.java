/*
 * Runs the shopping cart screen's requests for a ResultView: each public method starts one
 * ShopCartModel call and tags every view notification with the matching ShopCartOperation
 * constant, so one view can tell the responses apart. All calls share the model built in the
 * constructor and the view field inherited from BasePresenter, which is checked for null before
 * every view call. Most methods call onRequestFinished before starting the request; from
 * loadProductSkuList onward the callbacks also call onLoadSuccess before passing data to
 * onDataReceived or an error to onLoadError. No method returns a result; everything reaches the
 * view through callbacks.
 */
package com.zenlavik.shopcart.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.ShopCartBeanParam;
import com.zenlavik.shopcart.model.ShopCartModel;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.zenlavik.shopcart.operation.ShopCartOperation;
import com.renbeto.core.net.WeakHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @desc: 购物车相关
 */
public class ShopCartPresenter extends BasePresenter<ResultView> {

    /**
     * Created once per presenter and used by every request method; no method replaces it.
     */
    private ShopCartModel shopCartModel;

    /**
     * The context holder and view go to BasePresenter; the model is built here so every later
     * request has one to call.
     */
    public ShopCartPresenter(WeakHolder contextHolder, ResultView view) {
        super(contextHolder, view);
        shopCartModel = new ShopCartModel();
    }

    /**
     * 获取购物车列表数据
     */
    public void loadShopCartList() {
        // Sent before the model call starts, so the view hears of the operation even if no
        // callback ever arrives.
        if (view != null) {
            view.onRequestFinished(ShopCartOperation.SHOP_LIST);
        }

        shopCartModel.getCartList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                // The view field is read when the callback runs, not when the request was made, so
                // this check covers a view that became null in the meantime.
                if (view != null) {
                    view.onDataReceived(ShopCartOperation.SHOP_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(ShopCartOperation.SHOP_LIST, errorCode, msg);
                }
            }
        });
    }

    /**
     * 删除购物车产品
     */
    public void deleteProducts(List<ShopCartBean.ProductCartListBean> productCartList) {
        // A null or empty list returns before any view notification or request, so the view gets
        // no DELETE_PRODUCT event at all in that case.
        if(productCartList == null || productCartList.isEmpty()){//非空判断
            return;
        }
        if (view != null) {
            view.onRequestFinished(ShopCartOperation.DELETE_PRODUCT);
        }
        //封装数据
        List<ShopCartBeanParam> productParams = new ArrayList<>();
        // Each cart bean becomes one ShopCartBeanParam of spuId, skuId and salePromotionId, in
        // list order; no other bean field is sent.
        for (ShopCartBean.ProductCartListBean bean : productCartList) {
            ShopCartBeanParam beanParam = new ShopCartBeanParam(bean.spuId, bean.skuId, bean.salePromotionId);
            productParams.add(beanParam);
        }

        // The converted list, not the original beans, goes to shopCartModel.calcCartAmount; both
        // outcomes carry the DELETE_PRODUCT tag.
        shopCartModel.calcCartAmount(productParams, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(ShopCartOperation.DELETE_PRODUCT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(ShopCartOperation.DELETE_PRODUCT, errorCode, msg);
                }
            }
        });

    }

    /**
     * 全选或取消全选
     */
    public void selectAll(boolean selectedAll) {
        if (view != null) {
            view.onRequestFinished(ShopCartOperation.SELECT_ALL);
        }

        // The boolean is passed through unchanged; success and failure both report under
        // SELECT_ALL with no onLoadSuccess call.
        shopCartModel.selectAllGoods(selectedAll, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(ShopCartOperation.SELECT_ALL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(ShopCartOperation.SELECT_ALL, errorCode, msg);
                }
            }
        });
    }

    /**
     * 产品规格查询
     */
    public void loadProductSkuList(String spuId) {
        if (view != null) {
            view.onRequestFinished(ShopCartOperation.GET_PRODUCT_SKU_LIST);
        }

        // spuId is passed as given; unlike deleteProducts' list, it gets no null or empty check
        // here.
        shopCartModel.getGoodsDetail(spuId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    // onLoadSuccess comes first in both branches, so the view runs it before
                    // handling either the data or the error.
                    view.onLoadSuccess(ShopCartOperation.GET_PRODUCT_SKU_LIST);
                    view.onDataReceived(ShopCartOperation.GET_PRODUCT_SKU_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    // Called on failure too, so onLoadSuccess here only marks that the request
                    // ended.
                    view.onLoadSuccess(ShopCartOperation.GET_PRODUCT_SKU_LIST);
                    view.onLoadError(ShopCartOperation.GET_PRODUCT_SKU_LIST, errorCode, msg);
                }
            }
        });
    }

    /**
     * 修改购物车规格
     */
    public void changeShopCart(Map<String, String> params) {
        if (view != null) {
            view.onRequestFinished(ShopCartOperation.CHANGE_SHOP_CART);
        }

        // The caller's map is handed straight to shopCartModel.submitCart; this method neither
        // copies nor checks it.
        shopCartModel.submitCart(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.CHANGE_SHOP_CART);
                    view.onDataReceived(ShopCartOperation.CHANGE_SHOP_CART, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.CHANGE_SHOP_CART);
                    view.onLoadError(ShopCartOperation.CHANGE_SHOP_CART, errorCode, msg);
                }
            }
        });
    }

    /**
     * 修改购物车产品赠品
     */
    public void changePromotionMulti(String spuId, String skuId) {
        if (view != null) {
            view.onRequestFinished(ShopCartOperation.CHANGE_PROMOTION_MULTI);
        }

        shopCartModel.updateCartQuantity(spuId, skuId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.CHANGE_PROMOTION_MULTI);
                    view.onDataReceived(ShopCartOperation.CHANGE_PROMOTION_MULTI, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.CHANGE_PROMOTION_MULTI);
                    view.onLoadError(ShopCartOperation.CHANGE_PROMOTION_MULTI, errorCode, msg);
                }
            }
        });
    }

    /**
     * 设置购物车产品数量
     */
    public void setShopCartNum(String spuId, String skuId, int num) {
        if (view != null) {
            view.onRequestFinished(ShopCartOperation.SET_SHOP_CART_NUM);
        }

        // Every value is a string: spuId "a", skuId "b" and num 3 give the entries spuId=a,
        // skuId=b, num="3"; a null id is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("spuId", spuId);
        params.put("skuId", skuId);
        params.put("num", String.valueOf(num));

        // This callback overrides both getDataFail overloads, and only the three-argument one
        // reports to the view.
        shopCartModel.removeCartGoods(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.SET_SHOP_CART_NUM);
                    view.onDataReceived(ShopCartOperation.SET_SHOP_CART_NUM, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg, String errorData) {
                // The superclass version runs first, before the view is touched.
                super.getDataFail(errorCode, msg, errorData);
                if (view != null) {
                    // The null-or-empty test keeps replaceAll from being called on a null
                    // errorData; StringUtils.isEmpty treats null as empty.
                    if(!StringUtils.isEmpty(errorData)){
                        errorData = errorData.replaceAll("\\{", "").replaceAll("\\}", "");
                    }
                    // The view gets a single message string. StringUtils.isEmpty on errorData picks between msg
                    // alone and msg followed by "##" and the brace-stripped errorData, for example
                    // msg "fail" with errorData "{x}" gives "fail##x". A receiver can split on
                    // "##" to get both parts back.
                    String responseMsg = StringUtils.isEmpty(errorData) ? msg : msg.concat("##").concat(errorData);
                    view.onLoadSuccess(ShopCartOperation.SET_SHOP_CART_NUM);
                    view.onLoadError(ShopCartOperation.SET_SHOP_CART_NUM, errorCode, responseMsg);
                }
            }

            // Empty body: a failure arriving through this two-argument overload sends nothing to
            // the view.
            @Override
            public void getDataFail(int errorCode, String msg) {

            }
        });
    }

    /**
     * 获取购物车曝光位信息
     */
    public void loadExposureBit() {
        // The only request method with no onRequestFinished call beforehand; the view hears of
        // GET_CART_EXPOSURE_BIT only when a callback arrives.
        shopCartModel.getCartSummary(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.GET_CART_EXPOSURE_BIT);
                    view.onDataReceived(ShopCartOperation.GET_CART_EXPOSURE_BIT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.GET_CART_EXPOSURE_BIT);
                    view.onLoadError(ShopCartOperation.GET_CART_EXPOSURE_BIT, errorCode, msg);
                }
            }
        });
    }

    /**
     * 立即领取
     */
    public void receiveCouponNow(String couponId) {
        if (view != null) {
            view.onRequestFinished(ShopCartOperation.RECEIVE_COUPON_NOW);
        }

        // couponId goes to shopCartModel.getProductSummary unchanged; results report under
        // RECEIVE_COUPON_NOW with onLoadSuccess first.
        shopCartModel.getProductSummary(couponId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.RECEIVE_COUPON_NOW);
                    view.onDataReceived(ShopCartOperation.RECEIVE_COUPON_NOW, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(ShopCartOperation.RECEIVE_COUPON_NOW);
                    view.onLoadError(ShopCartOperation.RECEIVE_COUPON_NOW, errorCode, msg);
                }
            }
        });
    }

}
