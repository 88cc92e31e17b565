package push;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out a new notification id on each call, so posted push notifications do not replace each
 * other.
 */
public class NotificationIdGenerator {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public static int nextId() {
        return NEXT_ID.incrementAndGet();
    }
}
