// Stand-in for the Getui push SDK's com.igexin.sdk.PushService, the base of the app's own push
// service that PushManager.initialize names: it keeps no connection and binds nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
