package com.renbeto.core.version;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out notification ids; each call gives a new one.
 */
public class BadgeUtils {

    private static final AtomicInteger nextId = new AtomicInteger(1000);

    public static int getNotificationId() {
        return nextId.getAndIncrement();
    }
}
