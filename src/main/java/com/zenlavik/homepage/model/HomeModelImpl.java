/*
 * Routes home-page requests to the network layer. Each method passes its argument to one call on
 * the HomepageRepository or ApiManager singleton, along with an anonymous ApiCallback. When that
 * call reports back, onCallSuccess hands the result to the caller's
 * IOperationCallBack.getDataSuccess, and onCallFail hands the error code and message to
 * getDataFail. Some handlers first cast the result to a specific bean type, and only some of them
 * skip a null callback. No state is kept between calls, so the methods may be called in any order.
 */
package com.zenlavik.homepage.model;

import com.zenlavik.common.MemberListResult;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.GetCouponListProductPop;
import com.zenlavik.common.model.bean.GroupDetailBean;
import com.zenlavik.homepage.api.HomepageRepository;
import com.zenlavik.homepage.model.bean.ProductInfoReviewsBean;
import com.renbeto.core.util.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method returns void, so results reach the caller only through the IOperationCallBack it
 * was given.
 */
public class HomeModelImpl implements HomeRequestModel {

    @Override
    public void loadItem(String serviceId, IOperationCallBack callback) {
        // The anonymous callback captures the caller's callback, which must be non-null here
        // because neither path checks it.
        HomepageRepository.getInstance().getProductReviewCount(serviceId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                // Requires the repository to deliver a ProductInfoReviewsBean; any other type
                // throws ClassCastException before the caller hears anything, while null passes
                // the cast unchanged.
                ProductInfoReviewsBean productInfoReviewsBean = (ProductInfoReviewsBean) results;
                handleReviews(productInfoReviewsBean);
            }

            private void handleReviews(ProductInfoReviewsBean productInfoReviewsBean) {
                callback.getDataSuccess(productInfoReviewsBean);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void loadAllItems(IOperationCallBack callback) {
        HomepageRepository.getInstance().getShopCartSum(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                // A null result survives this cast and reaches the caller as null, because nothing
                // here unboxes it.
                Integer noReadNum = (Integer) results;
                handleCount(noReadNum);

            }

            private void handleCount(Integer noReadNum) {
                // Only the success path tolerates a null callback; onCallFail below calls it
                // directly.
                if (callback != null) {
                    callback.getDataSuccess(noReadNum);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void loadItemsByParams(Map params, IOperationCallBack callback) {

        // The map goes to submitFormData as given, with no copying or encoding, so the caller
        // decides every key and value.
        ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void loadItemDetail(String serviceId, IOperationCallBack callback) {
        // The result is relayed untyped, so the caller must know what getGroupBuyStatus delivers.
        ApiManager.getInstance().getGroupBuyStatus(serviceId,
                new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object results) {
                        callback.getDataSuccess(results);
                    }

                    @Override
                    protected void onCallFail(int errCode, String errMsg) {
                        callback.getDataFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void loadItemCode(String code, IOperationCallBack callback) {
        // The code string is passed to getParticipationActivities unchanged, and both outcomes are
        // relayed without a null check on callback.
        HomepageRepository.getInstance().getParticipationActivities(code, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void deleteItem(String user, IOperationCallBack callback) {
        // Passes the user string to getSiteInfo and relays its result; nothing else happens in
        // this method.
        ApiManager.getInstance().getSiteInfo(user, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void updateItem(String spuId, IOperationCallBack callback) {
        // A new map on each call keeps one request's parameters from leaking into another.
        Map<String, String> params = new HashMap<>();
        // The id is sent under the key productId in the form EncodeUtils.encode returns, not as
        // the caller gave it.
        params.put("productId", EncodeUtils.encode(spuId));
        HomepageRepository.getInstance().getPreSellInfo(params, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void createItem(String itemId, IOperationCallBack callback) {
        // The itemId goes to getPreSellImages as is, and the result is relayed untyped.
        HomepageRepository.getInstance().getPreSellImages(itemId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void favoriteItem(String code, IOperationCallBack callback) {
        // The code is passed straight to getLogisticsInfo; the caller receives whatever object
        // comes back.
        ApiManager.getInstance().getLogisticsInfo(code, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void loadItemsByType(int serviceId, IOperationCallBack callback) {
        // The int serviceId reaches updateProductAction unchanged; zero or negative values are not
        // filtered here.
        HomepageRepository.getInstance().updateProductAction(serviceId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void loadAllSecondaryItems(IOperationCallBack callback) {
        // Takes no input, so the request depends only on what the repository supplies.
        HomepageRepository.getInstance().getProductActionList(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void reportItem(String reportInfo, IOperationCallBack callback) {
        HomepageRepository.getInstance().getGroupDetail(reportInfo, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                // Requires a GroupDetailBean result; any other type throws ClassCastException
                // inside onCallSuccess.
                GroupDetailBean groupDetailBean = (GroupDetailBean) results;
                handleDetail(groupDetailBean);
            }

            private void handleDetail(GroupDetailBean groupDetailBean) {
                // Both this path and onCallFail skip a null callback, so passing null makes the
                // request fire-and-forget.
                if (callback != null) {
                    callback.getDataSuccess(groupDetailBean);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void commentItem(String comment, IOperationCallBack callback) {
        HomepageRepository.getInstance().getGroupMarquee(comment, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void rateItem(String info, IOperationCallBack callback) {
        HomepageRepository.getInstance().subscribeGroupBuy(info, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                // Expects a String result; a null result is relayed as null.
                String success = (String) results;
                handleResult(success);
            }

            private void handleResult(String success) {
                if (callback != null) {
                    callback.getDataSuccess(success);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void loadItemsByQuery(Map type, IOperationCallBack callback) {
        HomepageRepository.getInstance().getGroupMemberList(type, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                // Expects a MemberListResult; the query map was forwarded to getGroupMemberList
                // without changes.
                MemberListResult memberListResult = (MemberListResult) results;
                handleMemberList(memberListResult);
            }

            private void handleMemberList(MemberListResult memberListResult) {
                if (callback != null) {
                    callback.getDataSuccess(memberListResult);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void unfavoriteItem(String spuId, IOperationCallBack callback) {
        // The spuId is passed unencoded, unlike updateItem, and the result is relayed untyped.
        HomepageRepository.getInstance().getRecommendProducts(spuId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void shareItem(String tabType, IOperationCallBack callback) {
        ApiManager.getInstance().getCouponProducts(tabType, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object results) {
                // Expects a GetCouponListProductPop; the helper below forwards it without checking
                // callback for null.
                GetCouponListProductPop result = (GetCouponListProductPop) results;
                handleCoupon(result);
            }

            private void handleCoupon(GetCouponListProductPop results) {
                callback.getDataSuccess(results);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callback.getDataFail(errCode, errMsg);
            }
        });
    }

}
