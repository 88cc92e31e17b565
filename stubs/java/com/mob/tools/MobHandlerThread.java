// Stand-in for MobSDK's com.mob.tools.MobHandlerThread (not served): a started HandlerThread and a
// Handler on its looper.
package com.mob.tools;

import android.os.Handler;
import android.os.HandlerThread;

public class MobHandlerThread {

    public static Handler newHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name != null ? name : "MobHandlerThread");
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }
}
