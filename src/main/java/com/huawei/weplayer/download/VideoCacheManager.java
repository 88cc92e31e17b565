/*
 * Sets up an AndroidVideoCache local proxy for video streams, behind a process-wide singleton.
 * getInstance builds the manager once, and that creates a cache folder and a proxy server stored
 * in a static field. getProxyUrl and the listener methods then use that server. The static
 * getProxyServer builds a server with a different configuration, but only when none exists yet.
 */
package com.huawei.weplayer.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.huawei.weplayer.util.Logger;

import java.io.File;

public class VideoCacheManager implements CacheListener {
    private static HttpProxyCacheServer proxyServer = null;
    private static VideoCacheManager instance;
    public static VideoCacheManager getInstance(Context context) {
        // The application context is kept, so the singleton does not hold on to the caller's
        // shorter-lived context.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager(context);
                }
            }
        }
        return instance;
    }

    private VideoCacheManager(Context context) {
        Logger.log("VideoCacheManager");

        File cacheDirectory = createCacheDirectory(context); // 创建缓存目录的方法
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        // Keeps at most 20 cached files, named by the MD5 of their URL. The static field is
        // assigned unconditionally, so this replaces any server that getProxyServer built earlier.
        proxyServer = new HttpProxyCacheServer.Builder(context)
                .maxCacheFilesCount(20)
                .cacheDirectory(cacheDirectory)
                .fileNameGenerator(fileNameGenerator)
                .build();
    }
    public static HttpProxyCacheServer getProxyServer(Context context) {
        Logger.log("VideoCacheManager");
        // A server built here is limited by total size instead, 1024 * 1024 * 1024 bytes or 1 GiB,
        // which still fits in an int. It is given no folder of its own.
        return proxyServer == null ? (proxyServer = createProxyServer(context)) : proxyServer;
    }
    private static HttpProxyCacheServer createProxyServer(Context context) {
        Logger.log("VideoCacheManager");
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }

    private File createCacheDirectory(Context context) {
        Logger.log("getCacheDirectory");
        File appCacheDir = getCacheDirectory(context);
        File individualDir = new File(appCacheDir, "video_cache");
        if (!individualDir.exists()) {
            individualDir.mkdirs();
        }
        return individualDir;
    }

  /**
   * Order: the external "lordaren" directory when storage is mounted, then the app cache dir, then a
   * fixed path under the package name.
   */
  private File getCacheDirectory(Context context) {
    String externalStorageState;
    try {
      // A NullPointerException here counts as unmounted storage, which leads to the internal
      // cache.
      externalStorageState = Environment.getExternalStorageState();
    } catch (NullPointerException e) {
      externalStorageState = "";
    }
    Logger.log("getCacheDirectory externalStorageState:"+externalStorageState);
    File appCacheDir = null;
    if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
      Logger.log("getCacheDirectory externalStorageState:"+externalStorageState);
      appCacheDir = getExternalCacheDirectory(context);
    }
    if (appCacheDir == null) {
      appCacheDir = context.getCacheDir();
    }
    if (appCacheDir == null) {
      String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
      Log.i("VCM","---xb--- Can't define system cache directory! '" + cacheDirPath + "%s' will be used.");
      appCacheDir = new File(cacheDirPath);
    }
    Logger.log("appCacheDir: "+appCacheDir.getAbsolutePath()+" appCacheDir.getName(): "+appCacheDir.getName());
    return appCacheDir;
  }

    private static File getExternalCacheDirectory(Context context) {
        String pathPrix ;
        // Below Android 11 the folder sits at the external storage root. From Android 11 on it
        // goes under the app's external pictures directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            pathPrix = Environment.getExternalStorageDirectory() + "/";
        }else {
            pathPrix = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/";
        }
        Logger.log("pathPrix "+pathPrix+"lordaren");
        File dataDir = new File(pathPrix + "lordaren");
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        // Null when the directory could not be created or written, so the internal cache is used.
        if (!dataDir.isDirectory() || !dataDir.canWrite()) {
            return null;
        }
        return dataDir;
    }

    public String getProxyUrl(String url) {
        Logger.log("getProxyUrl");
        String proxyUrl = proxyServer.getProxyUrl(url);
        Log.i("VCM",
                String.format("getProxyUrl:isCached=%b,url=%s,proxyUrl=%s",
                proxyServer.isCached(url),url,proxyUrl));
        return proxyUrl;
    }

    public void registerCacheListener(String url){
        Logger.log("registerCacheListener startPrepare");
        proxyServer.registerCacheListener(this,url);
    }
    public void unregisterCacheListener(){
        proxyServer.unregisterCacheListener(this);
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        Logger.log("percentsAvailable: "+percentsAvailable);
        // Only a complete cache, a present file at 100 percent, gets the detailed log line.
        if (cacheFile != null && percentsAvailable == 100) {
            String msg = String.format("onCacheAvailable:cacheFile=%s,url=%s,percentsAvailable=%d",
                    cacheFile.getAbsolutePath(),
                    url,percentsAvailable);
            Logger.log("percentsAvailable msg: "+msg);
        }
    }
}
