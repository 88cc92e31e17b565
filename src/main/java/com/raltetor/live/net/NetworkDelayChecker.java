/*
 * Periodically measures round-trip delay by running the system ping binary against a fixed host,
 * and reports lasting trouble to a NetworkChangeListener. start schedules pingHost on a Timer
 * thread, at once and then every 30 seconds, and stop cancels it. failCount carries over between
 * runs: nine runs in a row that fail or are slow cause one onDelayChanged call and reset the
 * count.
 */
package com.raltetor.live.net;

import com.huawei.weplayer.e.PlayerLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class NetworkDelayChecker {

    private Timer timer;
    private NetworkChangeListener listener;
    private int failCount = 0;

    public NetworkDelayChecker(NetworkChangeListener listener) {
        this.listener = listener;

    }

    public static NetworkDelayChecker create(NetworkChangeListener listener) {
        return new NetworkDelayChecker(listener);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
        }
        // A delay of 0 runs the first ping at once. Each run blocks the Timer thread until ping
        // exits, which is about four seconds for four packets at ping's default one-second
        // interval.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                pingHost();
            }
        }, 0, 30 * 1000);
    }

    private void pingHost() {
        try {
            String host = "183.232.231.174";
            Process p = Runtime.getRuntime().exec("/system/bin/ping -c 4 " + host);
            String str = "";
            BufferedReader buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String content = "";
            while ((str = buf.readLine()) != null) {

                // 从ping统计行中截取平均延迟的整数部分
                if (str.contains("avg")) {
                    // With a summary such as "rtt min/avg/max/mdev = 20.1/35.6/50.2/8.3 ms",
                    // searching from index 20 skips the label slashes and finds the slash after
                    // 20.1 (index 27). The next "." ends the substring, which gives "35", the
                    // whole-millisecond average.
                    int i = str.indexOf("/", 20);
                    int j = str.indexOf(".", i);
                    PlayerLog.debug("延迟:" + str.substring(i + 1, j));
                    content = str.substring(i + 1, j);
                }
            }

            // 连续9次无结果或延迟过高时回调
            if (StringUtils.isEmpty(content)) {
                if (listener != null) {
                    failCount++;
                    if (failCount >= 9) {
                        failCount = 0;
                        listener.onDelayChanged(100);
                    }
                }
            } else {
                if (listener != null) {
                    long delay = Long.parseLong(content);
                    // A single reply under 300 ms clears the count. So only an unbroken run of
                    // nine slow or failed results reports, and it reports the latest delay.
                    if (delay >= 300) {
                        failCount++;
                    } else {
                        failCount = 0;
                    }
                    if (failCount >= 9) {
                        failCount = 0;
                        listener.onDelayChanged(delay);
                    }
                }
            }

        } catch (IOException e) {
            // Only an IOException from exec or reading is caught. It is logged, the run ends, and
            // failCount stays as it was.
            PlayerLog.error(e.getLocalizedMessage());
        }
    }
}
