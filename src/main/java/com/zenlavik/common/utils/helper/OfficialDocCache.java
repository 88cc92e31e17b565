/*
 * Keeps in-memory copies of the official document list and a map of single protocol entries on one
 * shared, lazily created instance. The list is parsed from a JSON string and the map is set by
 * callers. clear() drops both, so they must be loaded again.
 */
package com.zenlavik.common.utils.helper;

import android.text.TextUtils;

import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.renbeto.core.util.GsonUtils;

import java.util.Map;

/**
 * Description : 缓存类
 */
public class OfficialDocCache {
    private static OfficialDocCache instance;
    /**
     * 单个协议数据集合
     */
    private Map<String,GetSingleProtocolBean> singleProtocolMap;

    /**
     * 公司官方文档列表
     */
    private GetOfficialDocListBean officialDocListBean;

    public static OfficialDocCache getInstance(){
        if(instance == null){
            synchronized (OfficialDocCache.class){
                instance = new OfficialDocCache();
            }
        }
        return instance;
   }

    public GetOfficialDocListBean getOfficialDocListBean() {
        return officialDocListBean;
    }

    /**
     * Empty or null data keeps the previously parsed list.
     */
    public void parseOfficialDocList(String data){
       if(!TextUtils.isEmpty(data)){
           officialDocListBean = GsonUtils.fromJson(data,GetOfficialDocListBean.class);
       }
   }

    public Map<String, GetSingleProtocolBean> getSingleProtocolMap() {
        return singleProtocolMap;
    }

    public void setSingleProtocolMap(Map<String, GetSingleProtocolBean> singleProtocolMap) {
        this.singleProtocolMap = singleProtocolMap;
    }

    /**
     * The map is emptied before the reference is dropped, so any caller still holding it sees it
     * empty too.
     */
    public void clear(){
        officialDocListBean = null;
        if(singleProtocolMap != null){
            singleProtocolMap.clear();
        }
        singleProtocolMap = null;
    }
}
