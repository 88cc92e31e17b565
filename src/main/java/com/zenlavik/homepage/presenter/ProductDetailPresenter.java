package com.zenlavik.homepage.presenter;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.CreateOrderModel;
import com.zenlavik.common.model.ICreateOrderModel;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.homepage.api.HomepageRepository;
import com.zenlavik.homepage.endpoint.ProductRequestType;
import com.zenlavik.homepage.model.HomeModelImpl;
import com.zenlavik.homepage.model.HomeRequestModel;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

/**
 * Presenter of the product detail screen. Each public method starts one request and reports the
 * outcome to the view under a ProductRequestType key. The SKU list, the coupon pop list and the
 * coupon receipt also report onRequestFinished before the request and onLoadSuccess when it
 * answers, so the view can show and hide its progress for them.
 */
public class ProductDetailPresenter extends BasePresenter<ResultView> {
    private HomeRequestModel model = new HomeModelImpl();
    private ICreateOrderModel orderModel = new CreateOrderModel();

    public ProductDetailPresenter(WeakHolder weakHolder, ResultView resultView) {
        super(weakHolder, resultView);
    }

    /**
     * Reports the data or the error under the given key; with progress, onLoadSuccess first.
     */
    private IOperationCallBack report(final ProductRequestType type, final boolean progress) {
        if (progress && view != null) {
            view.onRequestFinished(type);
        }
        return new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    if (progress) {
                        view.onLoadSuccess(type);
                    }
                    view.onDataReceived(type, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    if (progress) {
                        view.onLoadSuccess(type);
                    }
                    view.onLoadError(type, code, msg);
                }
            }
        };
    }

    private ApiCallback forward(final IOperationCallBack callBack) {
        return new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callBack.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        };
    }

    /**
     * 根据产品ID获取产品信息
     */
    public void searchProductInfoById(String productId) {
        model.loadItemDetail(productId, report(ProductRequestType.SEARCH_PRODUCT_INFO_BY_ID_NEW, false));
    }

    /**
     * 秒杀商品信息：the product of a flash sale, answered like the plain product info.
     */
    public void getSecKillProductInfo(String secKillId, String productId) {
        model.loadItemDetail(productId, report(ProductRequestType.GET_PRODUCT_SEC_KILL_INFO, false));
    }

    /**
     * 获取商品参与的活动
     */
    public void getParticipationActivities(String productId) {
        model.loadItemCode(productId, report(ProductRequestType.SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES, false));
    }

    /**
     * 推荐商品
     */
    public void getRecommendProductInfo(String productId) {
        model.unfavoriteItem(productId, report(ProductRequestType.getRecommendProductInfo, false));
    }

    /**
     * 上报浏览行为
     */
    public void reportAction(int actionType) {
        model.loadItemsByType(actionType, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
            }

            @Override
            public void getDataFail(int code, String msg) {
            }
        });
    }

    /**
     * 获取购物车数量
     */
    public void getCartNum() {
        model.loadAllItems(report(ProductRequestType.GET_CART_NUM, false));
    }

    /**
     * 加入购物车
     */
    public void addToCart(Map params) {
        model.loadItemsByParams(params, report(ProductRequestType.ADD_TO_CART_HOME, false));
    }

    /**
     * 获取商品SKU列表
     */
    public void getProductSkuList(String productId) {
        model.deleteItem(productId, report(ProductRequestType.GET_PRODUCT_SKU_LIST, true));
    }

    /**
     * 获取预售信息
     */
    public void getPreSellInfo(String productId) {
        model.updateItem(productId, report(ProductRequestType.GET_PRE_SELL_INFO, false));
    }

    /**
     * 预售详情介绍
     */
    public void getPreSellDetail(String productId) {
        model.createItem(productId, report(ProductRequestType.GET_PRE_SELL_DETAIL, false));
    }

    /**
     * 获取优惠券列表（中）
     */
    public void getCouponListMiddle() {
        ApiManager.getInstance().getCouponListByStatus(forward(report(ProductRequestType.GET_COUPON_LIST_MIDDLE, false)));
    }

    /**
     * 获取优惠券列表（弹窗）
     */
    public void getCouponListPop() {
        orderModel.getCouponListProductPop(report(ProductRequestType.GET_COUPON_LIST_BT_POP, true));
    }

    /**
     * 领取优惠券
     */
    public void receiveCoupon(String couponId) {
        orderModel.receiveCouponNow(couponId, report(ProductRequestType.RECEIVE_COUPON_NOW, true));
    }

    /**
     * 活动数据
     */
    public void getProductActionData() {
        model.loadAllSecondaryItems(report(ProductRequestType.GET_PRODUCT_ACTION_DATA, false));
    }

    /**
     * 商品评论
     */
    public void getProductReviews(String productId) {
        model.loadItem(productId, report(ProductRequestType.GET_REVIEWS_H5, false));
    }

    /**
     * 秒杀开抢提醒
     */
    public void setSecKillMessage(String secKillId, String productId) {
        HomepageRepository.getInstance().sendSeckillMessage(secKillId, productId,
                forward(report(ProductRequestType.SET_SEC_KILL_MESSAGE, false)));
    }

    /**
     * 系统字典
     */
    public void getSysDict(String configCode, String configKey) {
        orderModel.getSysDict(configCode, configKey, report(ProductRequestType.GET_SYS_DICT, false));
    }
}
