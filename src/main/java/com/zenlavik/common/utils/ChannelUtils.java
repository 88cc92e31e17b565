/*
 * Caches the distribution channel read by WalleChannelReader and the version name from AppInfo in
 * static strings, so later calls return the stored values without reading again.
 */
package com.zenlavik.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.renbeto.core.util.AppInfo;

/**
 * Description : 获取渠道信息
 */
public class ChannelUtils {

    private static String channelCache = "";
    private static String versionCache = "";
    /**
     * 获取渠道信息
     *
     * @param context 上下文
     * @return 渠道名
     */
    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channelCache)) {
            synchronized (channelCache) {
                if (TextUtils.isEmpty(channelCache)) {
                    channelCache = WalleChannelReader.getChannel(context);
                    if (TextUtils.isEmpty(channelCache)) {
                        // An empty read falls back to "Release", so the channel is never returned
                        // empty and the reader is not queried again once a value is stored.
                        channelCache = "Release";
                    }
                }
            }
        }
        return channelCache;
    }

    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(versionCache)) {
            synchronized (versionCache) {
                if (TextUtils.isEmpty(versionCache)) {
                    // An empty result is not kept, so the next call queries AppInfo again.
                    versionCache = AppInfo.getVersionName(context);
                }
            }
        }
        return versionCache;
    }
}
