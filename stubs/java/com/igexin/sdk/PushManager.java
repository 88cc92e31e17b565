// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager. No push host is reached: the
// client id stays unknown and nothing is delivered; a test hands a message in by starting the
// registered GTIntentService with an Intent (see GTIntentService).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushServiceClass = userPushService;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        intentServiceClass = userIntentService;
    }

    /** The service the app registered for the callbacks, or null before registerPushIntentService. */
    public Class<? extends GTIntentService> getRegisteredIntentService() {
        return intentServiceClass;
    }

    public void stopService(Context context) {
        pushServiceClass = null;
    }

    /** No client id: the stand-in never registers with a push host. */
    public String getClientid(Context context) {
        return null;
    }

    /** Without a client id no alias can be bound. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
