/*
 * Sends a bargainBtnClick analytics event with the page and button that started a bargain and the
 * user's role. A JSONException while building the payload goes to the error reporter instead of
 * being thrown.
 */
package com.zenlavik.common.utils.helper;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.util.SensorsTracker;
import com.renbeto.core.CoreApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class BargainTracker {
    /**
     * 触发砍价 动作
     *
     * @param triggerPage     触发砍价的 页面
     * @param bargainBtnName  触发砍价按钮
     * @param bargainIdentity 砍价身份 1:发起人 2:助力人
     */
    public void trackBargainClick(String triggerPage, String bargainBtnName, int bargainIdentity) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("triggerPage",triggerPage);
            jsonObject.put("bargainBtnName",bargainBtnName);
            // Identity 1 maps to the initiator label and 2 to the helper label; any other value
            // sends the event without a bargainIdentity field.
            if(bargainIdentity == 1){
                jsonObject.put("bargainIdentity","发起人");
            }else if(bargainIdentity == 2){
                jsonObject.put("bargainIdentity","助力人");
            }
            SensorsTracker.trackEventWithJson("bargainBtnClick", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }
}
