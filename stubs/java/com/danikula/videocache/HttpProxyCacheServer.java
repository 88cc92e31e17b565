// Stand-in for AndroidVideoCache's com.danikula.videocache.HttpProxyCacheServer (not served). It
// runs no local proxy: getProxyUrl(url) gives the cached file's uri once the file is whole, and
// otherwise the url itself while it fetches the file into the cache directory in the background
// (reporting progress to the listeners registered for that url); the oldest files are dropped
// beyond the count or size limit.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File cacheDirectory;
    private final Md5FileNameGenerator fileNameGenerator;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> fetching = new HashSet<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDirectory = builder.cacheDirectory;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        this.maxCacheSize = builder.maxCacheSize;
        cacheDirectory.mkdirs();
    }

    private File cacheFile(String url) {
        return new File(cacheDirectory, fileNameGenerator.generate(url));
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        fetch(url);
        return url;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        if (isCached(url)) {
            notifyListeners(url, cacheFile(url), 100);
        }
    }

    public synchronized void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void shutdown() {
        executor.shutdownNow();
        synchronized (this) {
            listeners.clear();
        }
    }

    private synchronized void fetch(final String url) {
        if (executor.isShutdown() || !fetching.add(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = cacheFile(url);
                File part = new File(file.getPath() + ".download");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    long total = connection.getContentLengthLong();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent && percent < 100) {
                                lastPercent = percent;
                                notifyListeners(url, part, percent);
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (part.renameTo(file)) {
                        trim();
                        notifyListeners(url, file, 100);
                    }
                } catch (Exception e) {
                    // A failed fetch deletes its partial file, so the next getProxyUrl starts
                    // again from byte zero. The library instead keeps its partial .download file
                    // and continues filling it on later requests.
                    part.delete();
                } finally {
                    synchronized (HttpProxyCacheServer.this) {
                        fetching.remove(url);
                    }
                }
            }
        });
    }

    private void notifyListeners(final String url, final File file, final int percents) {
        final List<CacheListener> copy;
        synchronized (this) {
            List<CacheListener> list = listeners.get(url);
            copy = list == null ? new ArrayList<CacheListener>() : new ArrayList<>(list);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : copy) {
                    listener.onCacheAvailable(file, url, percents);
                }
            }
        });
    }

    private void trim() {
        File[] files = cacheDirectory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        int count = 0;
        for (File file : files) {
            if (file.getName().endsWith(".download")) {
                continue;
            }
            size += file.length();
            count++;
            if ((maxCacheFilesCount > 0 && count > maxCacheFilesCount) || (maxCacheSize > 0 && size > maxCacheSize)) {
                file.delete();
            }
        }
    }

    public static final class Builder {
        private File cacheDirectory;
        private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        private int maxCacheFilesCount;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.cacheDirectory = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File directory) {
            this.cacheDirectory = directory;
            return this;
        }

        /**
         * This stub accepts only the concrete Md5FileNameGenerator, where the library's builder
         * takes any FileNameGenerator implementation.
         */
        public Builder fileNameGenerator(Md5FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            this.maxCacheSize = 0;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            this.maxCacheSize = bytes;
            this.maxCacheFilesCount = 0;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
