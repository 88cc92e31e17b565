package com.zenlavik.trgfapp;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.renbeto.core.CoreApplication;
import com.zenlavik.common.utils.GlobalConfigLoader;

/**
 * The app's Application: the core set-up, then the SDKs through AppInitializer, on the main thread
 * first and the rest on a worker, as AppInitializer splits them.
 */
public class TrgfApplication extends CoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer initializer = new AppInitializer(this);
        initializer.init();
        // 全局配置 (bottom navigation, documents, address library): cached for the screens that read it
        GlobalConfigLoader.loadGlobalConfig();
        initializer.initDeferred();
    }

    /**
     * Push is registered only while the user lets the app post notifications.
     */
    public static boolean isPushAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
