/*
 * Contract for requests that report their outcome through an IOperationCallBack, keyed by a URL
 * string, a page index, a raw Map or a string value.
 */
package com.zenlavik.personcenter.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.util.Map;

public interface CenterModel {

    void fetchByUrl(String url, IOperationCallBack callback);
    
    void fetchPage(String url ,int index, IOperationCallBack callback);
    
    void postForm(String url, Map params, IOperationCallBack callback);

    void submitForm(Map params, IOperationCallBack callback);

    void postValue(String url, String value, IOperationCallBack callback);
}
