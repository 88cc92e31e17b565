/*
 * Thin adapter over the PersonCenterApi singleton. Each method passes its arguments to one API
 * call and relays the outcome to an IOperationCallBack: success hands over the raw Object
 * unchanged, and failure hands over the code and message. Each relay is skipped when the callback
 * is null.
 */
package com.zenlavik.personcenter.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.personcenter.api2.PersonCenterApi;

public class ActionModel {

    /**
     * Forwards index and per to getOrdersPage and relays its result unchanged.
     */
    public void loadRange(int index, int per, IOperationCallBack callback) {
        PersonCenterApi.getInstance().getOrdersPage(index, per, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
                }
            }

            @Override
            protected void onCallFail(int code, String message) {
                if (callback != null) {
                    callback.getDataFail(code, message);
                }
            }
        });
    }

    /**
     * Passes url to getEvaluations. The method name does not match the endpoint it calls.
     */
    public void loadByName(String url, IOperationCallBack callback) {
        PersonCenterApi.getInstance().getEvaluations(url, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
                }
            }

            @Override
            protected void onCallFail(int code, String message) {
                if (callback != null) {
                    callback.getDataFail(code, message);
                }
            }
        });
    }

    /**
     * Passes url, params and index to getMonthRankPage in that order.
     */
    public void submitWithType(String url, String params, int index, IOperationCallBack callback) {
        PersonCenterApi.getInstance().getMonthRankPage(url, params, index, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
                }
            }

            @Override
            protected void onCallFail(int code, String message) {
                if (callback != null) {
                    callback.getDataFail(code, message);
                }
            }
        });
    }

    /**
     * Calls getTagStatus with url. Despite its name, this method only relays what that call
     * returns.
     */
    public void removeByName(String url, IOperationCallBack callback) {
        PersonCenterApi.getInstance().getTagStatus(url, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
                }
            }

            @Override
            protected void onCallFail(int code, String message) {
                if (callback != null) {
                    callback.getDataFail(code, message);
                }
            }
        });
    }

    /**
     * Takes no arguments and relays the result of getShareInfo.
     */
    public void loadAll(IOperationCallBack callback) {
        PersonCenterApi.getInstance().getShareInfo(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (callback != null) {
                    callback.getDataSuccess(o);
                }
            }

            @Override
            protected void onCallFail(int code, String message) {
                if (callback != null) {
                    callback.getDataFail(code, message);
                }
            }
        });
    }

}
