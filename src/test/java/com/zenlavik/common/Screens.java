package com.zenlavik.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavik.common.utils.ThrottleUtils;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the job tests share: letting the app settle and reading what a window shows. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper (the network answers on it) and its clock until done holds, at most 10 s. */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Waits until the app's tap guards take the next tap, as a person's next tap comes: ButterKnife's handlers once
     * the main looper has run their re-enabling; ThrottleUtils once its interval has passed since its last call, and
     * ViewClickManager since the last tap it recorded, by the clock both read (the wall clock, which the looper's
     * doesn't move).
     */
    public static void pastTapGuards() {
        shadowOf(Looper.getMainLooper()).idle();
        long free = (Long) field(ThrottleUtils.class, null, "lastCallTime") + (Integer) field(ThrottleUtils.class, null, "intervalSeconds");
        Object views = field(ViewClickManager.class, null, "instance");
        if (views != null) {
            for (Object at : ((Map<?, ?>) field(ViewClickManager.class, views, "clickRecords")).values()) {
                free = Math.max(free, (Long) at + (Integer) field(ViewClickManager.class, null, "interval"));
            }
        }
        long until = free;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static Object field(Class<?> type, Object of, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the screen started next, once it starts (null if none within 10 s). */
    public static Intent started(Activity screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first shown TextView under root whose text contains part, or null. */
    public static TextView text(View root, String part) {
        return text(root, part, true);
    }

    private static TextView text(View root, String part, boolean shown) {
        if (root instanceof TextView && (!shown || root.isShown()) && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), part, shown);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Whether a shown TextView under root has text containing part. */
    public static boolean showsText(View root, String part) {
        return text(root, part) != null;
    }

    /** Whether the latest toast (plain or with the app's own view) says part. */
    public static boolean toasted(String part) {
        Toast toast = ShadowToast.getLatestToast();
        String plain = ShadowToast.getTextOfLatestToast();
        return toast != null && (plain != null && plain.contains(part)
                || toast.getView() != null && text(toast.getView(), part, false) != null);
    }

    public static TextView text(Activity screen, String part) {
        return text(screen.getWindow().getDecorView(), part);
    }
}
