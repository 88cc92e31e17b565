/*
 * Sends a preOrder analytics event with the previous page, activity ID, item count and whether an
 * activity was joined. A JSONException while building the payload is passed to the error reporter.
 */
package com.zenlavik.common.utils.helper;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.util.SensorsTracker;
import com.renbeto.core.CoreApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预下单 跟踪
 */
public class PreOrderTracker {
    /**
     * 触发预下单 动作
     * @param forwardPage 前一个页面
     * @param activeId 活动ID
     * @param commodityNumber 商品数量
     * @param ifJoinActive 是否参加活动
     */
    public void trackPreOrder(String forwardPage,String activeId,int commodityNumber,boolean ifJoinActive){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("forwardPage",forwardPage);
            jsonObject.put("activeId",activeId);
            // The count and the flag go in as a JSON number and boolean, not as strings.
            jsonObject.put("commodityNumber",commodityNumber);
            jsonObject.put("ifJoinActive",ifJoinActive);
            SensorsTracker.trackEventWithJson("preOrder",jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }
}
