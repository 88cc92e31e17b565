/*
 * Adapts the bargain-activity requests to MarketModel by making exactly one call per method on a
 * singleton API manager. Each call wraps the caller's callback in an anonymous ApiCallback that
 * relays onCallSuccess to getDataSuccess and onCallFail to getDataFail, passing the response
 * object, error code and message through untouched. No state is kept between calls, so methods may
 * be called in any order, and results arrive whenever each request completes. Most methods use
 * MarketApiManager, while cancelItem and queryItem use the common ApiManager.
 */
package com.zenlavik.market.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.market.api.MarketApiManager;

/**
 * 功能描述：相关接口请求model类
 */
public class MarketModelImpl implements MarketModel {

    /**
     * 获取会员砍价活动详情和记录数据
     */
    @Override
    public void loadDetail(String id, final IOperationCallBack callback) {
        // Only the id is sent; the response reaches the caller as a raw Object with no parsing or
        // type check here.
        MarketApiManager.getInstance().getBargainDetail(id, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    /**
     * 获取砍价详情页面数据
     */
    @Override
    public void loadByPair(String id, String marketActivityId, final IOperationCallBack callback) {
        // Both ids are passed to the user-detail request in the order they were received.
        MarketApiManager.getInstance().getBargainUserDetail(id, marketActivityId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    /**
     * 查询点砍价消息列表
     */
    @Override
    public void loadByCode(String id, final IOperationCallBack callback) {
        // The id is sent to a marquee request, and its raw response is relayed as is.
        MarketApiManager.getInstance().getBargainMarquee(id, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    /**
     * 获取会员砍价大厅列表数据
     */
    @Override
    public void loadHome(final IOperationCallBack callback) {
        // Sends no arguments, so the caller receives whatever single response the document request
        // yields.
        MarketApiManager.getInstance().getBargainDoc(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void updateItem(String code, String page, final IOperationCallBack callback) {
        // code and page are forwarded as given, so any page numbering must already be a string in
        // the form the request expects.
        MarketApiManager.getInstance().getBargainHelp(code, page, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void deleteItem(String userSiteBargainId, final IOperationCallBack callback) {
        // Forwards the id to a hero-rank request.
        MarketApiManager.getInstance().getBargainHeroRank(userSiteBargainId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                // Only this failure path checks for a null callback; the success path calls it
                // directly, so callers need to pass a non-null callback.
                if (callback != null) {
                    callback.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 开始砍价
     */
    @Override
    public void submitItem(String userSiteBargainId, String version, final IOperationCallBack callback) {
        // version travels with the id to the help-posting request; both are opaque strings here.
        MarketApiManager.getInstance().postBargainUserHelp(userSiteBargainId, version, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    /**
     * 分享砍价
     */
    @Override
    public void cancelItem(String marketActivityId, final IOperationCallBack callback) {
        // Goes through the common ApiManager's site-info request, with the activity id as its only
        // argument.
        ApiManager.getInstance().getSiteInfo(marketActivityId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    /**
     * 加入砍价
     */
    @Override
    public void editItem(String siteBargainActivityId, String id, final IOperationCallBack callback) {
        // Arguments reach the share request in the order siteBargainActivityId, then id.
        MarketApiManager.getInstance().getBargainShare(siteBargainActivityId, id, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void queryItem(String params, IOperationCallBack callback) {
        // The parameter, called id in the interface, is the single argument of the cart-deletion
        // request; callback is captured without final, which Java allows because it is effectively
        // final.
        ApiManager.getInstance().deleteCartById(params, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    /**
     * 获取 会员砍价活动用户页面
     */
    @Override
    public void loadByTriple(String id, String userSiteBargainId, String marketActivityId, final IOperationCallBack callback) {
        // All three ids go to the participate request in the order received.
        MarketApiManager.getInstance().participateBargain(id, userSiteBargainId, marketActivityId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                callback.getDataSuccess(response);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }
}
