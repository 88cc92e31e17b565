package com.huawei.weplayer.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.weplayer.e.PlayerInitializer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The weplayer download cache records a download's progress: started as the app starts it, it
 * fetches a video from a local server into its cache directory, reports the percentages on the way
 * and then hands out the cached file instead of the url.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheManagerTest {

    private HttpServer server;
    private final byte[] video = new byte[256 * 1024];

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/live/review.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int off = 0; off < video.length; off += 16 * 1024) {
                    out.write(video, off, 16 * 1024);
                    out.flush();
                }
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void recordsDownloadProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live/review.mp4";

        PlayerInitializer.init(app); // the app's start-up sets up the cache
        VideoCacheManager manager = VideoCacheManager.getInstance(app);
        List<Integer> percents = new ArrayList<>();
        VideoCacheManager.getProxyServer(app).registerCacheListener(
                (file, u, percentsAvailable) -> percents.add(percentsAvailable), url);
        manager.registerCacheListener(url);

        // Not cached yet: the url itself plays while the cache fetches it.
        assertEquals(url, manager.getProxyUrl(url));

        long end = SystemClock.uptimeMillis() + 10_000;
        while ((percents.isEmpty() || percents.get(percents.size() - 1) != 100)
                && SystemClock.uptimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue("progress reported: " + percents, percents.size() > 2);
        for (int i = 1; i < percents.size(); i++) {
            assertTrue("progress grows: " + percents, percents.get(i) > percents.get(i - 1));
        }
        assertEquals(100, (int) percents.get(percents.size() - 1));
        // The manager's own listener logged the same progress.
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WePlayer")) {
            logged |= item.type == Log.DEBUG && item.msg.equals("percentsAvailable: 100");
        }
        assertTrue(logged);

        // Once whole, the cached file is handed out instead of the url.
        String proxyUrl = manager.getProxyUrl(url);
        assertTrue(proxyUrl, proxyUrl.startsWith("file:"));
        File cached = new File(Uri.parse(proxyUrl).getPath());
        assertArrayEquals(video, Files.readAllBytes(cached.toPath()));
    }
}
