/*
 * Opens the bargain detail screen from a scanned code. execute reads the code from the parameter
 * map and sends it to ApiManager.getCartById. When the lookup succeeds, the callback routes to the
 * bargain detail path, but only for a type 1 result that carries both a bargain id and a user id.
 * Every other result, including a failed call, opens nothing.
 */
package com.zenlavik.arouter;

import static com.zenlavik.arouter.ARouterConstants.ACTION.BARGAIN_CODE_IDENTIFY;
import static com.zenlavik.arouter.ARouterConstants.PARAM.BARGAIN_CODE_IDNT;
import static com.zenlavik.arouter.ARouterConstants.PARAM.BARGAIN_ID;
import static com.zenlavik.arouter.ARouterConstants.PATH.PATH_BARGAIN_DETAIL;

import android.content.Context;

import arouter.ARouterManager;
import arouter.IServiceProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.IdentifyCodeBean;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

//识别砍价二维码
@Route(path = BARGAIN_CODE_IDENTIFY)
public class BargainCodeIdentifyImpl implements IServiceProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void execute(Map<String, Object> paramMap) {
        LogUtils2.logError("execute: ----");
        // A missing map, a missing key or a null value all give null, which the isNotEmpty check
        // below turns away before any request. Any value that is not a String throws
        // ClassCastException.
        String bargainCode = paramMap != null && paramMap.containsKey(BARGAIN_CODE_IDNT) ?
                (String) paramMap.get(BARGAIN_CODE_IDNT) : null;
        LogUtils2.logError("execute: bargainCode = " + bargainCode);
        if (StringUtils.isNotEmpty(bargainCode)) {
            ApiManager.getInstance().getCartById(bargainCode, new ApiCallback<IdentifyCodeBean>() {

                @Override
                protected void onCallSuccess(IdentifyCodeBean bean) {
                    if (bean == null) {
                        return;
                    }
                    //类型1：砍价分享
                    if (bean.type == 1) {
                        IdentifyCodeBean.BusinessParamsBean businessParams = bean.businessParams;
                        if (businessParams != null
                                && StringUtils.isNotEmpty(businessParams.bargainId)
                                && StringUtils.isNotEmpty(businessParams.bargainUserId)) {
                            HashMap<String, Object> map = new HashMap<>();
                            //砍价活动
                            map.put(BARGAIN_ID, businessParams.bargainId);
                            //砍价用户ID
                            map.put("BARGAIN_USER_ID", businessParams.bargainUserId);
                            ARouterManager.routerActivity(PATH_BARGAIN_DETAIL, map);
                        }
                    }
                }

                // Failures are dropped without a log, so the user sees no navigation.
                @Override
                protected void onCallFail(int errorCode, String errorMessage) {

                }
            });
        }
    }
}
