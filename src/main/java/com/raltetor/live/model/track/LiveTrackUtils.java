/*
 * Sends live-room analytics events. It builds a JSON payload of room, anchor and session fields
 * and adds the optional keys only when they carry a value. It then hands the payload to
 * SensorsTracker under the given event name. Any failure while building or sending is reported to
 * UmengAnalytics instead of reaching the caller.
 */
package com.raltetor.live.model.track;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.zenlavik.common.util.SensorsTracker;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;

import org.json.JSONObject;

public class LiveTrackUtils {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final LiveTrackUtils INSTANCE = new LiveTrackUtils();

    public static LiveTrackUtils getInstance() {
        return INSTANCE;
    }

    private LiveTrackUtils() {

    }

    public void trackLiveEvent(String eventName, String roomId, String anchorId, String liveId, String anchorNickName, long duration) {
        // Passes an empty source, which the full overload treats as absent, so no channel key is
        // sent.
        trackLiveEvent(eventName, "", roomId, anchorId, liveId, anchorNickName, duration);
    }

    /**
     * @param eventName      事件名称
     * @param source         渠道
     * @param roomId         直播间ID
     * @param anchorId       主播ID
     * @param liveId         livesessionid
     * @param anchorNickName 主播昵称
     * @param duration       时长
     */
    public void trackLiveEvent(String eventName, String source, String roomId, String anchorId, String liveId, String anchorNickName, long duration) {
        try {
            JSONObject object = new JSONObject();
            // Only the inRoom event records the title of the activity currently on top of the
            // stack as the page the user came from.
            if ("inRoom".equals(eventName)) {
                object.put("forwardPage", SensorsDataUtils.getActivityTitle(ActivityStack.getInstance().getCurrentActivity()));
            }
            object.put("room_ID", roomId);
            object.put("anchor_ID", anchorId);
            object.put("live_ID", liveId);
            object.put("anchor_nick_name", anchorNickName);
            // A duration of zero or less is left out of the payload, so untimed events can pass 0.
            if (duration > 0) {
                object.put("duration", duration);
            }
            if (!TextUtils.isEmpty(source)) {
                object.put("channel", source);
            }
            SensorsTracker.trackEventWithJson(eventName, object);
        } catch (Throwable e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }
}
