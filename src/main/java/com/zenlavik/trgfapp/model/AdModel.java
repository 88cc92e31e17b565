/*
 * Contract for fetching an advertisement by integer id and reporting the result through an
 * IOperationCallBack.
 */
package com.zenlavik.trgfapp.model;

import com.zenlavik.common.model.IOperationCallBack;

public interface AdModel {
    void loadAdvertisement(int advertisementId, IOperationCallBack iOperationCallBack);
}
