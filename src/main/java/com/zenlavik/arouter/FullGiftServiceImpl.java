/*
 * Sends the user to one of two gift screens, chosen by an order lookup. execute takes the gift id,
 * asks ApiManager.getGiftOrderInfo for the gift's order, and decides in the success callback
 * whether to show the order details or the gift home page.
 */
package com.zenlavik.arouter;

import static com.zenlavik.arouter.ARouterConstants.ACTION.PATH_FULL_GIFT_SERVICE_IMPL;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_GIFT_ID;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_ORDER_DETAIL_INFO;
import static com.zenlavik.arouter.ARouterConstants.PATH.PATH_GIFTHOME_ACTIVITY;
import static com.zenlavik.arouter.ARouterConstants.PATH.PATH_GIFT_TAKE_SUCCESS_ACTIVITY;

import android.content.Context;

import arouter.ARouterManager;
import arouter.IServiceProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

//礼品
@Route(path = PATH_FULL_GIFT_SERVICE_IMPL)
public class FullGiftServiceImpl implements IServiceProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void execute(final Map<String, Object> paramMap) {
        LogUtils2.logError("execute: ----");
        // A missing map, a missing key or a null value gives null, and then no request is made.
        String giftId = paramMap != null && paramMap.containsKey(STRING_GIFT_ID) ?
                (String) paramMap.get(STRING_GIFT_ID) : null;
        LogUtils2.logError("execute: giftId = " + giftId);
        if (StringUtils.isNotEmpty(giftId)) {
            ApiManager.getInstance().getGiftOrderInfo(giftId, new ApiCallback<OrderDetailBean>() {
                @Override
                protected void onCallSuccess(OrderDetailBean bean) {
                    // When the bean is non-null and StringUtils.isEmpty is false for orderId, the whole bean is
                    // sent as JSON under STRING_ORDER_DETAIL_INFO. Otherwise the gift home page
                    // gets the original params, including STRING_GIFT_ID.
                    if (bean != null && !StringUtils.isEmpty(bean.orderId)) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(STRING_ORDER_DETAIL_INFO, GsonUtils.toJson(bean));
                        ARouterManager.routerActivity(PATH_GIFT_TAKE_SUCCESS_ACTIVITY, map);
                    } else {
                        // The caller's own map is passed on unchanged; it is declared final so the
                        // anonymous callback can reach it. Every key the caller supplied reaches
                        // the gift home page.
                        ARouterManager.routerActivity(PATH_GIFTHOME_ACTIVITY, paramMap);
                    }
                }

                // When the lookup fails, no screen opens.
                @Override
                protected void onCallFail(int errorCode, String errorMessage) {

                }
            });
        }
    }
}
