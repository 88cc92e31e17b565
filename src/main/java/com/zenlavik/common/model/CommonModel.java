/*
 * Gives the common model layer: each method pairs one ApiManager singleton request with an
 * ApiCallback that relays success data to IOperationCallBack.getDataSuccess and failures to
 * getDataFail, keeping the same code and message. The ApiManager request behind each interface
 * method need not share its name, so the method body is the only place that records which request
 * serves it. Ids, maps and flags are passed through untouched and no state is kept, so calls are
 * independent and can come in any order. Only getHomeRebuildData, secKillMessage and
 * getARecordPersonalCenter check callBack for null. All the other methods dereference it directly.
 */
package com.zenlavik.common.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;

import java.util.Map;

/**
 * 通用 model 层
 */

public class CommonModel implements ICommonModel {

    @Override
    public void getHomeRebuildData(final IOperationCallBack callBack) {
        // This method is served by getAboutUs. Both relays are null-guarded, so passing a null
        // callBack just drops the result.
        ApiManager.getInstance().getAboutUs(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (callBack != null) {
                    callBack.getDataSuccess(data);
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
    public void receiveCouponNow(String couponId, final IOperationCallBack callBack) {
        // couponId is the only argument to getLogisticsInfo. callBack must be non-null here,
        // because it is dereferenced without a check.
        ApiManager.getInstance().getLogisticsInfo(couponId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getGiftPageDataNew(String id, final IOperationCallBack callBack) {
        // id reaches getShareDocById unchanged.
        ApiManager.getInstance().getShareDocById(id, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getCateListNew(final IOperationCallBack callBack) {
        // Takes no input and issues getServerNow.
        ApiManager.getInstance().getServerNow(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getCateListByCateId(String categoryId, final IOperationCallBack callBack) {
        // categoryId is the only argument to getGroupOrder.
        ApiManager.getInstance().getGroupOrder(categoryId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getSearchPrompt(final IOperationCallBack callBack) {
        // Takes no input and issues getSignInfo.
        ApiManager.getInstance().getSignInfo(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getSignLanding(Map map, final IOperationCallBack callBack) {
        // The raw Map is handed to submitAccountMap as is, so its key and value types are not
        // checked here.
        ApiManager.getInstance().submitAccountMap(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getDailyAward(Map requestParam, final IOperationCallBack callBack) {
        // requestParam goes straight to submitTicketQuery.
        ApiManager.getInstance().submitTicketQuery(requestParam, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void signIn(final IOperationCallBack callBack) {
        // signIn takes no arguments and issues getRedPacketConfig.
        ApiManager.getInstance().getRedPacketConfig(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void switchSignRemind(String switchRemind, final IOperationCallBack callBack) {
        // The switchRemind string is the only argument to getRedPacketById.
        ApiManager.getInstance().getRedPacketById(switchRemind, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getAviPoint(final IOperationCallBack callBack) {
        // Takes no input and issues getWxFlag.
        ApiManager.getInstance().getWxFlag(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getFlashSaleInfo(final IOperationCallBack callBack) {
        // Takes no input and issues getPromoNotice.
        ApiManager.getInstance().getPromoNotice(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void secKillMessage(String pageId, String type, final IOperationCallBack callBack) {
        // pageId and type keep their order as the first two arguments of getRedPacketStatus. Both
        // relays are null-guarded.
        ApiManager.getInstance().getRedPacketStatus(pageId, type, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (callBack != null) {
                    callBack.getDataSuccess(data);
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
    public void getARecordPersonalCenter(Map<String, String> paramsMap, final IOperationCallBack callBack) {
        // Unlike the raw maps elsewhere, paramsMap is typed String to String before it reaches
        // submitRedPopMap. Both relays are null-guarded.
        ApiManager.getInstance().submitRedPopMap(paramsMap, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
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
    public void getMyHisTaskList(Map map, final IOperationCallBack callBack) {
        // map is passed unchanged to queryPromoMap.
        ApiManager.getInstance().queryPromoMap(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

}
