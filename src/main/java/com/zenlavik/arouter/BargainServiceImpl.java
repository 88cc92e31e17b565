/*
 * Opens the bargain home screen. It copies BARGAIN_ID and FORWARD_PAGE out of the caller's map
 * into a new map, but only when a non-empty bargain id is present.
 */
package com.zenlavik.arouter;

import static com.zenlavik.arouter.ARouterConstants.ACTION.BARGAIN_ACT_HOME;
import static com.zenlavik.arouter.ARouterConstants.PARAM.BARGAIN_ID;
import static com.zenlavik.arouter.ARouterConstants.PARAM.FORWARD_PAGE;
import static com.zenlavik.arouter.ARouterConstants.PATH.PATH_BARGAIN_HOME;

import android.content.Context;

import arouter.ARouterManager;
import arouter.IServiceProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

//拼砍价首页
@Route(path = BARGAIN_ACT_HOME)
public class BargainServiceImpl implements IServiceProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void execute(Map<String, Object> paramMap) {
        LogUtils2.logError("execute: ----");
        String bargainId;
        // forwardPage starts as null so that it stays null when the key is absent. It is put into
        // the new map even then, so the home screen receives the key with a null value.
        String forwardPage = null;
        if (paramMap != null) {
            bargainId = paramMap.containsKey(BARGAIN_ID) ?
                    (String) paramMap.get(BARGAIN_ID) : null;
            if (paramMap.containsKey(FORWARD_PAGE)) {
                forwardPage = (String) paramMap.get(FORWARD_PAGE);
            }
        } else {
            bargainId = null;
        }
        LogUtils2.logError("execute: bargainId = " + bargainId);
        // A null or "" bargain id opens nothing. A non-String value under either key throws
        // ClassCastException in the casts above.
        if (StringUtils.isNotEmpty(bargainId)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(BARGAIN_ID, bargainId);
            map.put(FORWARD_PAGE, forwardPage);
            ARouterManager.routerActivity(PATH_BARGAIN_HOME, map);
        }
    }
}
