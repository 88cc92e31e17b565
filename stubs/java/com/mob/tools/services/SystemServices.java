// Stand-in for MobSDK's com.mob.tools.services.SystemServices (not served): the system services of a
// context.
package com.mob.tools.services;

import android.content.Context;
import android.location.LocationManager;

public class SystemServices {

    private final Context context;

    private SystemServices(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SystemServices getInstance(Context context) {
        return new SystemServices(context);
    }

    public LocationManager getLocationService() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
