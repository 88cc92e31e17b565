/*
 * Implements IAddressListModel by forwarding each address operation to the ApiManager singleton
 * and relaying the result to the caller's IOperationCallBack. Success hands the response object to
 * getDataSuccess, and failure hands the error code and message to getDataFail. No state is kept
 * between calls, so the methods are independent and can run in any order.
 */
package com.zenlavik.common.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AddressBean;

import java.util.Map;

public class AddressListModel implements IAddressListModel {
    @Override
    public void getAddressListData(Map params, final IOperationCallBack callBack) {
        // The raw ApiCallback makes onCallSuccess receive a plain Object. params is passed through
        // unchanged. callBack is used without a null check, so a null callback throws when either
        // relay runs.
        ApiManager.getInstance().fetchByParams(params, new ApiCallback() {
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
    public void addressSetDefault(String setAddress, final IOperationCallBack callBack) {
        ApiManager.getInstance().fetchByString(setAddress, new ApiCallback<String>() {
            @Override
            protected void onCallSuccess(String data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void addressDelete(String delAddress, final IOperationCallBack callBack) {
        // Deletion is served by queryByCode, with the delAddress string as its only request
        // argument.
        ApiManager.getInstance().queryByCode(delAddress, new ApiCallback<Object>() {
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
    public void addressAdd(AddressBean addressInfo, boolean hiddenIdCardWindow, final IOperationCallBack callBack) {
        // hiddenIdCardWindow goes to saveAddress as is. The success value is typed by the
        // callback's AddressBean parameter.
        ApiManager.getInstance().saveAddress(addressInfo, hiddenIdCardWindow, new ApiCallback<AddressBean>() {
            @Override
            protected void onCallSuccess(AddressBean data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }
}
