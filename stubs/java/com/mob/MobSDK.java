// Stand-in for MobSDK's com.mob.MobSDK: there is no Mob service to start here.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
