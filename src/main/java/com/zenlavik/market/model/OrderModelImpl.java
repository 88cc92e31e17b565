/*
 * Backs OrderModel with lottery, exchange and task requests on the MarketApiManager singleton.
 * Each method issues one request and relays its outcome through an anonymous ApiCallback: success
 * hands the raw response to getDataSuccess, and failure hands the code and message to getDataFail.
 * Every relay checks the callback for null first, so passing null starts the request and discards
 * its result. The methods share no state and may be called in any order.
 */
package com.zenlavik.market.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.market.api.MarketApiManager;

/**
 * 功能描述：订单中心模块配置model实现类
 *
 */
public class OrderModelImpl implements OrderModel {

    /**
     * Requests the lottery index with no arguments.
     */
    @Override
    public void loadOrders(IOperationCallBack callback) {
        MarketApiManager.getInstance().getLotteryIndex(new ApiCallback() {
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
     * loadCart maps to the lottery warm-list request and sends no arguments.
     */
    @Override
    public void loadCart(IOperationCallBack callback) {
        MarketApiManager.getInstance().getLotteryWarmList(new ApiCallback() {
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
     * The interface calls this parameter warmCode; here it is idMini, and it is sent as the
     * lottery-detail key.
     */
    @Override
    public void loadOrdersByKey(String idMini, IOperationCallBack callback) {
        MarketApiManager.getInstance().getLotteryDetail(idMini, new ApiCallback() {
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
     * Fetches the ticket list; no filter or page is sent.
     */
    @Override
    public void loadSummary(IOperationCallBack callback) {
        MarketApiManager.getInstance().getLotteryTicketList(new ApiCallback() {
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
     * idMini is passed to a lottery hold check, and the check's raw response is relayed.
     */
    @Override
    public void loadCartItem(String idMini, IOperationCallBack callback) {
        MarketApiManager.getInstance().checkLotteryHold(idMini, new ApiCallback() {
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
     * page is forwarded unchanged to the exchange list request; it is not range-checked here, so
     * zero or negative values reach the request as they are.
     */
    @Override
    public void loadPage(int page, IOperationCallBack callback) {
        MarketApiManager.getInstance().getExchangeList(page, new ApiCallback() {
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
     * The interface calls this parameter code; here it is buyProId, and it is sent to the
     * points-exchange request.
     */
    @Override
    public void loadSummaryByKey(String buyProId, IOperationCallBack callback) {
        MarketApiManager.getInstance().exchangePoints(buyProId, new ApiCallback() {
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
     * Reads login task info with no arguments.
     */
    @Override
    public void loadHistory(IOperationCallBack callback) {
        MarketApiManager.getInstance().getLoginTaskInfo(new ApiCallback() {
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
     * paramCode, called code in the interface, is sent to the stimulate-task reward request.
     */
    @Override
    public void loadHistoryByKey(String paramCode, IOperationCallBack callback) {
        MarketApiManager.getInstance().receiveStimulateTaskReward(paramCode, new ApiCallback() {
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
     * lotteryId and the int flag go to the lottery message post; flag is not validated here.
     */
    @Override
    public void loadOrdersPage(String lotteryId, int flag, IOperationCallBack callback) {
        MarketApiManager.getInstance().postLotteryMessage(lotteryId, flag, new ApiCallback() {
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
     * Sends lotteryId and warmId (warmCode in the interface) to the share-document request, the
     * same request ProductModelImpl.loadProductsByPair uses.
     */
    @Override
    public void loadOrdersByPair(String lotteryId, String warmId, IOperationCallBack callback) {
        MarketApiManager.getInstance().getShareDoc(lotteryId, warmId, new ApiCallback() {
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
