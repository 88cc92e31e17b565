/*
 * Keeps the in-memory sensitive-word list that SensitiveWordFilter matches against, loading it
 * once from a downloaded file or from the bundled asset and refreshing it when the server's list
 * version changes. checkVersionAndSync compares the stored version with the config and, on a
 * mismatch, downloads the list; the download callback saves path and version to shared preferences
 * and reloads from disk. loadLocalWords prefers the saved file when it exists and is non-empty.
 * Both loaders run as background tasks and share the words set and the loaded flag.
 */
package com.zenlavik.common;

import android.content.Context;
import android.content.res.AssetManager;

import com.liulishuo.download.DownloadCallback;
import com.liulishuo.download.DownloadTask;
import com.liulishuo.download.Downloader;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.zenlavik.common.utils.SensitiveWordFilter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskDispatcher;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class SensitiveWordManager {

    private static final SensitiveWordManager instance = new SensitiveWordManager();
    /**
     * Set in checkVersionAndSync before any download starts, because the completion callback reads
     * its version.
     */
    private GlobalConfigBean config;
    private Set<String> words = new HashSet<>();
    /**
     * Set true before a load begins and reset to false when a load fails, so a later
     * loadLocalWords call can retry.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Target file of the current download, written by downloadWords and read by the completion
     * callback to persist and load it.
     */
    private String wordsPath = "";
    private SensitiveWordManager(){}
    public static SensitiveWordManager getInstance(){
        return instance;
    }

    /**
     * Example: stored version 3 and config version 4 differ, so the list is downloaded; stored 4
     * and config 4 skip the download entirely.
     */
    public void checkVersionAndSync(GlobalConfigBean bean) {
        if (bean == null) {
            return;
        }
        LogUtils2.logDebug("syncSensitiveWord======="+bean.toString());

        this.config = bean;

        String versionLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sensitive_words_version", "");

        LogUtils2.logDebug("compareVersion: versionLocal = "+ versionLocal +", bean.version = "+ bean.version);

        if (!StringUtils.equals(versionLocal,bean.version)) {
            LogUtils2.logDebug("netSync:::::::");
            downloadWords(bean);
        }
    }

    private void downloadWords(GlobalConfigBean bean) {
        // Path is the app file directory plus a name generated from the URL, kept in wordsPath for
        // the callback.
        wordsPath = AppConfig.getInstance().getFileDir().getAbsolutePath()+"/"+FileUtils.generateUniqueFileName(bean.url);
        Downloader.init(CoreApplication.getInstance());
        Downloader.getInstance().create(bean.url).setPath(wordsPath).setApiKey(bean.apiKey).setListener(syncCallback).start();
    }

    /**
     * Returns the loaded words found in the given text using MODE_MAX, so the result depends on a
     * list having been loaded.
     */
    public Set<String> parseWords(String filterContent) {
        Set<String> extractWords = SensitiveWordFilter.extractWords(filterContent, SensitiveWordFilter.MODE_MAX);
        return extractWords;
    }

    public void loadLocalWords(Context context) {
        // compareAndSet lets only the first caller start a load, even when several threads call at
        // once.
        if (loaded.compareAndSet(false,true)) {
            String filePath = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sensitive_words_path", "");
            if (StringUtils.isEmpty(filePath) || !FileUtils.isNonEmptyFile(filePath)) {//优先使用新词库
                loadAssetWords(context);
            }else{
                loadDiskWords(context,filePath,true);
            }
        }
    }

    private void loadAssetWords(Context context) {
        AssetManager assetManager = context.getAssets();
        TaskDispatcher.getInstance().executeCached(new Task<String>("sensi_words") {
            @Override
            public void execute(String o) {
                BufferedReader bufferedReader = null;
                try {
                    // Reads the bundled list as UTF-8, one word per line; every line, blank ones
                    // included, goes into the set.
                    InputStream stream = assetManager.open("sensi_words.txt");
                    BufferedInputStream bis = new BufferedInputStream(stream);
                    bufferedReader = new BufferedReader(new InputStreamReader(bis,"UTF-8"));
                    String line;
                    while ((line = bufferedReader.readLine()) != null){
                        words.add(line);
                    }
                    SensitiveWordFilter.setWords(words);
                    loaded.set(true);
                    LogUtils2.logDebug("assetsSyncToMem:::::true");
                }catch (Throwable e){
                    loaded.set(false);
                    LogUtils2.logError(e.getLocalizedMessage());
                }finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            LogUtils2.logError(e.getLocalizedMessage());
                        }
                    }
                }

            }
        });
    }

    /**
     * requiredTrySync picks the failure path: true falls back to the bundled asset (the startup
     * case), false only clears loaded (the fresh-download case).
     */
    private void loadDiskWords(Context context, String path, boolean requiredTrySync) {
        LogUtils2.logDebug("path:"+path+",requiredTrySync:"+requiredTrySync);
        TaskDispatcher.getInstance().executeCached(new Task("diskSyncToMem") {
            @Override
            public void execute(Object o) {
                // Returns quietly for a missing or empty file, leaving loaded and the current
                // words unchanged.
                if (StringUtils.isEmpty(path)|| !FileUtils.isNonEmptyFile(path)) {
                    return;
                }
                BufferedReader bufferedReader = null;
                try {
                    FileInputStream fileStream = new FileInputStream(path);
                    BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
                    bufferedReader = new BufferedReader(new InputStreamReader(bufferedStream, "UTF-8"));

                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // 处理每一行
                        words.add(line);
                    }

                    SensitiveWordFilter.setWords(words);
                    loaded.set(true);

                    LogUtils2.logDebug("diskSyncToMem:::::true");
                } catch (Throwable e) {
                    LogUtils2.logError(e.getLocalizedMessage());
                    if (requiredTrySync){
                        loadAssetWords(context);
                        LogUtils2.logError("diskSyncToMem:::::requiredTrySync");
                    }else {
                        loaded.set(false);
                    }

                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            LogUtils2.logError(e.getLocalizedMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Only completed and error do anything. Path and version are stored only on completion, so
     * after a failed download the old version remains and the next checkVersionAndSync downloads
     * again.
     */
    private DownloadCallback syncCallback = new DownloadCallback() {
        @Override
        protected void completed(DownloadTask task) {
            LogUtils2.logDebug("syncSensitiveWord:::completed");
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sensitive_words_path", wordsPath);
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sensitive_words_version", config.version);
            LogUtils2.logDebug("flushMem::::::");
            // The version is saved before the file is read, so if this read fails the next version
            // check sees equal versions and does not download again.
            loadDiskWords(CoreApplication.getInstance(),wordsPath,false);
        }

        @Override
        protected void error(DownloadTask task, Throwable e) {
            LogUtils2.logDebug("syncSensitiveWord::::"+e.getLocalizedMessage());
        }

        @Override
        protected void pending(DownloadTask task, int totalLength, int csTotalBytes) {

        }

        @Override
        protected void progress(DownloadTask task, int beforeLength, int totalLength) {

        }

        @Override
        protected void paused(DownloadTask task, int csBytesIncrement, int totalBytesIncrement) {

        }

        @Override
        protected void warn(DownloadTask task) {

        }
    };


}
