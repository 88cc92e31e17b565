// Stand-in for Huawei's HMSAgent (HMS push 2.x): no HMS core on this device, so connect and
// getToken report failure (on the main looper, as the SDK answers asynchronously) and no token is
// ever delivered; a test hands a token or message in through the app's PushReceiver.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    /** Result code: the HMS APK is not installed. */
    public static final int RESULT_HMS_NOT_AVAILABLE = -1005;

    public static boolean init(Application app) {
        return true;
    }

    public static void connect(Activity activity, final ConnectHandler callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onConnect(RESULT_HMS_NOT_AVAILABLE));
        }
    }

    public static final class Push {

        public static void getToken(final GetTokenHandler handler) {
            if (handler != null) {
                new Handler(Looper.getMainLooper()).post(() -> handler.onResult(RESULT_HMS_NOT_AVAILABLE));
            }
        }

        public static void enableReceiveNormalMsg(boolean enable, final EnableReceiveNormalMsgHandler handler) {
            if (handler != null) {
                new Handler(Looper.getMainLooper()).post(() -> handler.onResult(RESULT_HMS_NOT_AVAILABLE));
            }
        }

        public static void enableReceiveNotifyMsg(boolean enable, final EnableReceiveNotifyMsgHandler handler) {
            if (handler != null) {
                new Handler(Looper.getMainLooper()).post(() -> handler.onResult(RESULT_HMS_NOT_AVAILABLE));
            }
        }
    }
}
