/*
 * Backs ProductModel by sending each method to one request, mostly on MarketApiManager;
 * loadCategories alone uses the common ApiManager. Every wrapper checks the callback for null
 * before relaying success or failure, so a null callback just drops the result. No state is held,
 * and responses are handed on as raw Objects without conversion.
 */
package com.zenlavik.market.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.market.api.MarketApiManager;

import java.util.Map;

/**
 * 功能描述：商城模块配置model实现类
 *
 */
public class ProductModelImpl implements ProductModel {

    /**
     * Uses the common order-count request with no arguments.
     */
    @Override
    public void loadCategories(IOperationCallBack callback) {
        ApiManager.getInstance().getMyOrderCount(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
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

    /**
     * The parameter is code here and infoId in the interface; it is sent to the stimulate-reward
     * request.
     */
    @Override
    public void loadProducts(String code, IOperationCallBack callback) {
        MarketApiManager.getInstance().receiveStimulateReward(code, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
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

    /**
     * Calls the lucky-draw request with no arguments.
     */
    @Override
    public void loadBanners(IOperationCallBack callback) {
        MarketApiManager.getInstance().getMyLuckyDraw(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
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

    /**
     * The map is passed on as is; its keys and values are not checked here.
     */
    @Override
    public void searchProducts(Map<String, String> map, IOperationCallBack callback) {
        MarketApiManager.getInstance().getNoDrawRecord(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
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

    /**
     * Fetches task popup data with no arguments.
     */
    @Override
    public void loadRecommend(IOperationCallBack callback) {
        MarketApiManager.getInstance().getTaskPopup(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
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

    /**
     * The interface's id and flag arrive as lotteryId and warmId and go to the same share-document
     * request as OrderModelImpl.loadOrdersByPair.
     */
    @Override
    public void loadProductsByPair(String lotteryId, String warmId, IOperationCallBack callback) {
        MarketApiManager.getInstance().getShareDoc(lotteryId,warmId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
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
}
