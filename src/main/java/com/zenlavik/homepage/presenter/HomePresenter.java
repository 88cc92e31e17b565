/*
 * Sends home-page requests to a HomeRequestModel and passes each asynchronous answer back to a
 * ResultView, tagging it with a ProductApi constant so the view can tell which request it belongs
 * to. Every public method gives its argument to one model call along with a fresh
 * IOperationCallBack. On success the callback calls view.onDataReceived, and on failure it calls
 * view.onLoadError with the same tag. The view is read from BasePresenter when the callback runs
 * and is null-checked, so an answer that arrives with no view is dropped. getProductSkuList and
 * receiveCouponNow also call onRequestFinished before sending and onLoadSuccess before reporting
 * the outcome.
 */
package com.zenlavik.homepage.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.homepage.model.HomeModelImpl;
import com.zenlavik.homepage.model.HomeRequestModel;
import com.zenlavik.homepage.request.ProductApi;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

/**
 * Uses the plain ResultView type, so every answer reaches the view as an untyped Object, and the
 * ProductApi tag is the only thing that tells one answer from another.
 */
public class HomePresenter extends BasePresenter<ResultView> {
    /**
     * Each presenter builds its own HomeModelImpl when it is created. Every request method goes
     * through this one field, and nothing here reassigns it.
     */
    private HomeRequestModel model = new HomeModelImpl();

    /**
     * Passes both arguments straight to BasePresenter, which supplies the view field that every
     * callback below reads.
     */
    public HomePresenter(WeakHolder weakHolder, ResultView resultView) {
        super(weakHolder, resultView);
    }

    /**
     * The body is empty, so destroying the presenter does not cancel requests already given to
     * model. Callbacks may still run afterwards, and only their view null checks guard them.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * 加载评论列表
     */
    public void loadReviews(String params) {
        // The String is passed on unchanged, and the view hears of the outcome only through this
        // callback, tagged GET_REVIEWS_H5.
        model.loadItem(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                // The null check sits inside each callback rather than once up front because view
                // is read when the answer comes back, not when the request is sent.
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_REVIEWS_H5, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_REVIEWS_H5, code, msg);
                }
            }
        });
    }

    /**
     * 首页直接加购
     */
    public void addToCart(Map params) {
        // Unlike most methods here, it takes a raw Map and calls model.loadItemsByParams. The map
        // is passed on as is, and both outcomes are tagged ADD_TO_CART_HOME.
        model.loadItemsByParams(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.ADD_TO_CART_HOME, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.ADD_TO_CART_HOME, code, msg);
                }
            }
        });
    }

    /**
     * 获取购物车数量
     */
    public void getCartNum() {
        // Takes no argument, so the model call carries only the callback. The count arrives as the
        // untyped data object tagged GET_CART_NUM, and the view must cast it itself.
        model.loadAllItems(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_CART_NUM, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_CART_NUM, code, msg);
                }
            }
        });
    }


    /**
     * 根据产品ID获取产品信息
     */
    public void searchProductInfoById(String params) {
        // The tag SEARCH_PRODUCT_INFO_BY_ID_NEW is what lets the view keep this answer apart from
        // the other product lookups, since data is only an Object.
        model.loadItemDetail(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.SEARCH_PRODUCT_INFO_BY_ID_NEW, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.SEARCH_PRODUCT_INFO_BY_ID_NEW, code, msg);
                }
            }
        });
    }

    /**
     * 根据参与活动查询产品信息
     */
    public void searchProductByActivities(String params) {
        // Passes params to model.loadItemCode and tags both outcomes
        // SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES.
        model.loadItemCode(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES, code, msg);
                }
            }
        });
    }

    /**
     * 获取商品SKU列表
     */
    public void getProductSkuList(String params) {
        //请求开始
        if (view != null) {
            // Runs before the request is sent and uses the same tag as the callbacks. Per request
            // the view sees GET_PRODUCT_SKU_LIST three times: onRequestFinished, then
            // onLoadSuccess, then either onDataReceived or onLoadError.
            view.onRequestFinished(ProductApi.GET_PRODUCT_SKU_LIST);
        }
        //执行新的请求
        model.deleteItem(params, new IOperationCallBack() {
            // The request itself goes through model.deleteItem with params unchanged.
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    // onLoadSuccess comes before onDataReceived, so the view gets the bracketing
                    // call before it handles the data.
                    view.onLoadSuccess(ProductApi.GET_PRODUCT_SKU_LIST);
                    view.onDataReceived(ProductApi.GET_PRODUCT_SKU_LIST, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // onLoadSuccess is sent on failure as well, so the bracketing call reaches the
                    // view in both outcomes, just before onLoadError.
                    view.onLoadSuccess(ProductApi.GET_PRODUCT_SKU_LIST);
                    view.onLoadError(ProductApi.GET_PRODUCT_SKU_LIST, code, msg);
                }
            }
        });
    }

    /**
     * 获取预售信息
     */
    public void getPreSellInfo(String params) {
        // Sends params through model.updateItem and tags results GET_PRE_SELL_INFO. The next
        // method uses the separate GET_PRE_SELL_DETAIL tag.
        model.updateItem(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_PRE_SELL_INFO, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_PRE_SELL_INFO, code, msg);
                }
            }
        });
    }

    /**
     * 获取预售详情
     */
    public void getPreSellDetail(String params) {
        // Passes params to model.createItem and tags both outcomes GET_PRE_SELL_DETAIL.
        model.createItem(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_PRE_SELL_DETAIL, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_PRE_SELL_DETAIL, code, msg);
                }
            }
        });
    }

    /**
     * 获取优惠券列表（中）
     */
    public void getCouponListMiddle(String params) {
        // Makes the same model call as getCouponByProIds. Only the tag, here
        // GET_COUPON_LIST_MIDDLE, tells the view which of the two requests the data belongs to.
        model.shareItem(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_COUPON_LIST_MIDDLE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_COUPON_LIST_MIDDLE, code, msg);
                }
            }
        });
    }

    /**
     * 领取优惠券
     */
    public void receiveCouponNow(String params) {
        //请求开始
        if (view != null) {
            // Follows the same order as getProductSkuList: onRequestFinished before the call, then
            // onLoadSuccess in both callbacks, each tagged RECEIVE_COUPON_NOW.
            view.onRequestFinished(ProductApi.RECEIVE_COUPON_NOW);
        }
        //执行新的请求
        model.favoriteItem(params, new IOperationCallBack() {
            // The request goes through model.favoriteItem with params unchanged.
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(ProductApi.RECEIVE_COUPON_NOW);
                    view.onDataReceived(ProductApi.RECEIVE_COUPON_NOW, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // As in the SKU list, onLoadSuccess comes before onLoadError, so the
                    // bracketing call reaches the view on failure too.
                    view.onLoadSuccess(ProductApi.RECEIVE_COUPON_NOW);
                    view.onLoadError(ProductApi.RECEIVE_COUPON_NOW, code, msg);
                }
            }
        });
    }

    /**
     * 按类型获取活动数据
     */
    public void getProductActionByType(int params) {
        // The only method that takes an int. It goes unchanged to model.loadItemsByType, with no
        // range check here.
        model.loadItemsByType(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.PRODUCT_ACTION_BY_TYPE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.PRODUCT_ACTION_BY_TYPE, code, msg);
                }
            }
        });
    }

    /**
     * 获取活动数据
     */
    public void getProductActionData() {
        // Like getCartNum it sends no arguments, only the callback, and results are tagged
        // GET_PRODUCT_ACTION_DATA.
        model.loadAllSecondaryItems(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_PRODUCT_ACTION_DATA, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_PRODUCT_ACTION_DATA, code, msg);
                }
            }
        });
    }

    /**
     * 商品推荐 加载推荐商品信息
     */
    public void loadRecommendProducts(String params) {
        // Passes params to model.unfavoriteItem. The tag here is
        // ProductApi.getRecommendProductInfo, which the view receives the same way as the constant
        // tags elsewhere.
        model.unfavoriteItem(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.getRecommendProductInfo, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.getRecommendProductInfo, code, msg);
                }
            }
        });
    }

    /**
     * 根据产品ID获取优惠券
     */
    public void getCouponByProIds(String params) {
        // Shares model.shareItem with getCouponListMiddle. If both are in flight, the
        // GET_COUPON_BY_PRO_IDS tag is how the view tells the answers apart, whatever order they
        // arrive in.
        model.shareItem(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_COUPON_BY_PRO_IDS, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_COUPON_BY_PRO_IDS, code, msg);
                }
            }
        });
    }

    /**
     * 拼团 加载商品SKU列表
     */
    public void getGroupProductSkuList(String productId) {
        // The product id goes to model.reportItem unchanged, and both outcomes are tagged
        // GET_GROUP_PRODUCT_SKU_LIST.
        model.reportItem(productId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_GROUP_PRODUCT_SKU_LIST, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_GROUP_PRODUCT_SKU_LIST, code, msg);
                }
            }
        });
    }

    /**
     * 拼团 获取活动数据
     */
    public void getGroupProductActionData(String groupProductId) {
        // Passes groupProductId to model.commentItem and tags results
        // GET_GROUP_PRODUCT_ACTION_DATA, which is separate from the GET_PRODUCT_ACTION_DATA tag of
        // getProductActionData.
        model.commentItem(groupProductId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_GROUP_PRODUCT_ACTION_DATA, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_GROUP_PRODUCT_ACTION_DATA, code, msg);
                }
            }
        });
    }

    /**
     * 拼团订阅
     */
    public void subscribeGroupBuy(String groupProductId) {
        // Passes groupProductId to model.rateItem, and the view receives the outcome under
        // GROUP_BUY_SUBSCRIBE.
        model.rateItem(groupProductId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GROUP_BUY_SUBSCRIBE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GROUP_BUY_SUBSCRIBE, code, msg);
                }
            }
        });
    }

    /**
     * 获取拼团成员数据
     */
    public void getGroupMemberList(Map jsonParam) {
        // Takes a raw Map like addToCart but calls model.loadItemsByQuery, and both outcomes are
        // tagged GET_GROUP_MEMBER_LIST.
        model.loadItemsByQuery(jsonParam, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(ProductApi.GET_GROUP_MEMBER_LIST, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(ProductApi.GET_GROUP_MEMBER_LIST, code, msg);
                }
            }
        });
    }
}
