/*
 * Implements AdModel by sending an ApiManager request with the given id and forwarding ApiCallback
 * success or failure to the matching IOperationCallBack method.
 */
package com.zenlavik.trgfapp.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;

public class AdModelImpl implements AdModel {
    @Override
    public void loadAdvertisement(final int advertisementId, final IOperationCallBack callback) {
        ApiManager.getInstance().getGoodsById(advertisementId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object object) {
                // A null callback is allowed; the response is then dropped instead of throwing.
                if (callback != null) {
                    callback.getDataSuccess(object);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }
}
