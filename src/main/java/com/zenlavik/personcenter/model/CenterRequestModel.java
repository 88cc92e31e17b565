package com.zenlavik.personcenter.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.util.Map;

/**
 * Operations keyed by an int type, a String key or a params map. All return void and report only
 * through the callback.
 */
public interface CenterRequestModel {

    void loadByType(int type, IOperationCallBack callback);

    void loadByKey(String key, IOperationCallBack callback);

    void loadByKeyValue(String key, String value, IOperationCallBack callback);

    /**
     * Map parameters differ in type. Raw Map is used here and in removeByParams and
     * deleteByParams. Map<String,String> is used for update, query and save. refreshByParams takes
     * Map<String,Object>.
     */
    void loadByParams(Map params, IOperationCallBack callback);

    void removeByType(int type, IOperationCallBack callback);

    void removeByKey(String key, IOperationCallBack callback);

    void removeByParams(Map params, IOperationCallBack callback);

    void updateByKey(String key, IOperationCallBack callback);

    void updateByMap(Map<String,String> params, IOperationCallBack callback);

    void deleteByKey(String key, IOperationCallBack callback);

    void deleteByParams(Map params, IOperationCallBack callback);
    void queryByKey(String key, IOperationCallBack callback);

    void queryByMap(Map<String,String> params, IOperationCallBack callback);

    void saveByKey(String key, IOperationCallBack callback);

    void saveByMap(Map<String,String> params, IOperationCallBack callback);

    void refreshByKey(String key, IOperationCallBack callback);

    void refreshByParams(Map<String,Object> params, IOperationCallBack callback);
    
    void checkByKey(String key, IOperationCallBack callback);

    void confirmByKey(String key, IOperationCallBack callback);

    void cancelByKey(String key, IOperationCallBack callback);

    void submitByKey(String key, IOperationCallBack callback);

    void uploadByKey(String key, IOperationCallBack callback);

    void previewByKey(String key, IOperationCallBack callback);
}
