/*
 * Routes audio URLs through one local caching proxy from the videocache library, built on the
 * first getInstance call and shared after that. The constructor picks a cache folder and sets up
 * the proxy to name files by the MD5 of their URL and keep at most 20 files. The folder is a
 * "trgf" directory on external storage when that is mounted, else the app cache directory, else a
 * fixed path under /data/data/<package>, always with an "audio_cache" child. After that, callers
 * map source URLs with getProxyUrl, ask isCached, attach one cache listener at a time, and call
 * shutdown at the end.
 */
package com.zenlavik.material.player;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;

/**
 * @Description Audio Cache proxy helper
 */
public class AudioCacheProxy {

    private static AudioCacheProxy instance;
    /**
     * Static and assigned by the constructor, so every caller shares one server; the null checks
     * below cover calls made before any instance exists.
     */
    private static HttpProxyCacheServer proxyServer;
    private CacheListener cacheListener;

    /**
     * Only the application context is handed on, so the singleton never holds an Activity; a
     * context given after the first call has no effect.
     */
    public static AudioCacheProxy getInstance(Context app) {
        Context context = app.getApplicationContext();
        if(instance==null) {
            synchronized (AudioCacheProxy.class) {
                if(instance==null)
                    instance = new AudioCacheProxy(context);
            }
        }
        return instance;
    }

    private AudioCacheProxy(Context context) {
        File cacheDir = createAudioCacheDir(context);
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();//根据MD5创建文件名
        // With maxCacheFilesCount(20), the library evicts older cached files once more than 20 are
        // stored.
        proxyServer = new HttpProxyCacheServer.Builder(context)
                .maxCacheFilesCount(20)
                .cacheDirectory(cacheDir)
                .fileNameGenerator(fileNameGenerator)
                .build();
    }

    /**
     * create cache dir
     */
    private File createAudioCacheDir(Context context) {
        File storageRoot = getStorageRoot(context);
        File dir = new File(storageRoot,"audio_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * get storage root
     */
    private File getStorageRoot(Context context) {
        // Starts empty, so a NullPointerException from getExternalStorageState makes the
        // MEDIA_MOUNTED check fail and the code falls back to internal storage.
        String status = "";
        File storageRoot = null;
        try {
            status = Environment.getExternalStorageState();
        } catch (NullPointerException ignore) {
        }
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            storageRoot = getTrgfDir(context);
        }

        if (storageRoot == null) {
            // 取值默认的缓存路径
            storageRoot = context.getCacheDir();
        }

        // 这里做非空判断，用于下列操作。
        if (storageRoot == null) {
            // Last fallback, used only when getCacheDir also returned null; createAudioCacheDir
            // then adds its own "audio_cache" child under this path.
            String cacheDirPath = "/data/data/" +
                    context.getPackageName() +
                    File.separator +
                    "audio_cache" +
                    File.separator;
            storageRoot = new File(cacheDirPath);
        }
        return storageRoot;
    }

    private static File getTrgfDir(Context context) {
        // Below Android 11 (R) this uses the shared external storage root; from R on it uses the
        // app-specific Pictures directory.
        String file_path =  Build.VERSION.SDK_INT < Build.VERSION_CODES.R ?Environment.getExternalStorageDirectory() + "/":context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
        String app_file_path=file_path+"trgf";
        File file=new File(app_file_path);
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns null only when no server has been built.
     */
    String getProxyUrl(String url) {
        if(proxyServer != null){
            return proxyServer.getProxyUrl(url);
        }
        return null;
    }

    /**
     * Only the latest listener is kept, so unregisterCacheListener detaches just that one.
     */
    void registerCacheListener(String url,CacheListener listener){
        this.cacheListener = listener;
        proxyServer.registerCacheListener(listener,url);
    }

    void unregisterCacheListener(){
        if(proxyServer!=null&&cacheListener!=null){
            proxyServer.unregisterCacheListener(cacheListener);
        }
    }

    public boolean isCached(String url){
        if(proxyServer!=null){
            return proxyServer.isCached(url);
        }
        return false;
    }

    /**
     * The prefix is tested against the proxied form of url, not against url itself.
     */
    public boolean isProxyUrlStartingWith(String url, String prefix) {
        String proxyUrl = getProxyUrl(url);
        return proxyUrl.startsWith(prefix);
    }

    public void shutdown(){
        if(proxyServer != null){
            proxyServer.shutdown();
        }
    }
}
