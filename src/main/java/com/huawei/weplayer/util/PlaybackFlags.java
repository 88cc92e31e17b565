package com.huawei.weplayer.util;

/**
 * One process-wide switch read when playback is started from the controller: true makes the
 * player reset its engine before preparing the source again. A definition switch turns it off.
 */
public class PlaybackFlags {

    private static volatile boolean enabled;

    public static boolean get() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        PlaybackFlags.enabled = enabled;
    }
}
