package com.huawei.weplayer.e;

import android.app.Application;

import com.huawei.weplayer.download.VideoCacheManager;
import com.huawei.weplayer.util.Logger;

/**
 * Start-up of the player package, run once from the app's background init: it sets up the
 * process-wide video cache (its directory and proxy server) before any video is played.
 */
public class PlayerInitializer {

    public static void init(Application application) {
        Logger.info("weplayer init");
        VideoCacheManager.getInstance(application);
    }
}
