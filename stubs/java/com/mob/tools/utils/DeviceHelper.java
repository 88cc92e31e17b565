// Stand-in for MobSDK's com.mob.tools.utils.DeviceHelper (not served): permission checks and system
// services of the app.
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceHelper {

    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceHelper getInstance(Context context) {
        return new DeviceHelper(context);
    }

    public boolean checkPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The service, or null where asking for it fails. */
    public Object getSystemServiceSafe(String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable t) {
            return null;
        }
    }
}
