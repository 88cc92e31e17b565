/*
 * Implements CenterModel by mapping each method to one PersonCenterApi call and relaying its
 * result to the IOperationCallBack. Success passes the raw Object, failure passes the code and
 * message, and a null callback means the result is dropped.
 */
package com.zenlavik.personcenter.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.personcenter.api2.PersonCenterApi;

import java.util.Map;

public class CenterModelImpl implements CenterModel {
    @Override
    public void fetchByUrl(String url, IOperationCallBack callback) {
        // fetchByUrl goes to getGiftOrders, passing url unchanged.
        PersonCenterApi.getInstance().getGiftOrders(url, new ApiCallback() {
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

    @Override
    public void fetchPage(String url, int index, IOperationCallBack callback) {
        // Passes url and index to getPagedByStr. Paging beyond this, such as an index range, is
        // not handled here.
        PersonCenterApi.getInstance().getPagedByStr(url, index, new ApiCallback() {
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
    
    @Override
    public void postForm(String url, Map params, IOperationCallBack callback) {
        // Hands the raw Map to submitJsonMapWithKey along with url. Nothing in this method checks
        // the keys or value types.
        PersonCenterApi.getInstance().submitJsonMapWithKey(url, params, new ApiCallback() {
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

    @Override
    public void submitForm(Map params, IOperationCallBack callback) {
        // Same relay as postForm, but through submitJsonZ and without a url.
        PersonCenterApi.getInstance().submitJsonZ(params, new ApiCallback() {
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

    @Override
    public void postValue(String url, String value, IOperationCallBack callback) {
        // postValue maps to redeemLuckyDraw with url and value in that order.
        PersonCenterApi.getInstance().redeemLuckyDraw(url, value, new ApiCallback() {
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
