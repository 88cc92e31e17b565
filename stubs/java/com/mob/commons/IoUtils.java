// Stand-in for MobSDK's com.mob.commons.IoUtils (not served): closes a stream, ignoring failures.
package com.mob.commons;

import java.io.Closeable;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {
                // ignored
            }
        }
    }
}
