package com.zenlavik.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.message.model.MessageModel;
import com.zenlavik.message.ui.MessageActivity;
import com.zenlavik.message.ui.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 29: a member's station messages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class MessageJobTest {

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return done.getAsBoolean();
    }

    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The session row (the list's item view) of a message type. */
    static View row(View root, String typeName) {
        View v = withText(root, typeName);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    static String unreadOf(View row) {
        TextView count = row.findViewById(R.id.tv_notice_count_set);
        return count.isShown() ? count.getText().toString() : "";
    }

    /** The total the app's badge reads (MessageModel.loadTotalUnread). */
    static int totalUnread() throws InterruptedException {
        Object[] got = new Object[1];
        new MessageModel().loadTotalUnread(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object o) {
                got[0] = o;
            }

            @Override
            public void getDataFail(int code, String msg) {
                got[0] = code;
            }
        });
        assertTrue(waitFor(() -> got[0] != null));
        return (Integer) got[0];
    }

    @Test
    public void sessionsListATypesMessagesAndReadingThemClearsItsUnreadCount() throws Exception {
        apphost.HostLogin.login("13900000029");
        ActivityController<MessageActivity> sessions = Robolectric.buildActivity(MessageActivity.class).setup();
        View root = sessions.get().getWindow().getDecorView();
        assertTrue("a row per type", waitFor(() -> row(root, "系统通知") != null && row(root, "优惠通知") != null));
        assertEquals("2", unreadOf(row(root, "系统通知")));
        row(root, "系统通知").performClick();
        Intent next = shadowOf(sessions.get()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        View listRoot = list.getWindow().getDecorView();
        assertTrue("the type's messages show", waitFor(() -> withText(listRoot, "系统维护") != null));
        assertNotNull(withText(listRoot, "切换促销活动"));
        list.finish();

        sessions.pause().resume();
        assertTrue("read on the list: no unread count for the type",
                waitFor(() -> row(root, "系统通知") != null && unreadOf(row(root, "系统通知")).isEmpty()));
        assertEquals("1", unreadOf(row(root, "优惠通知")));
    }

    @Test
    public void unreadTotalCountsEveryUnreadTypeAndDropsAsTypesAreRead() throws Exception {
        apphost.HostLogin.login("13900000129");
        // A new member: the four notices of data-message.json, none read.
        assertEquals(4, totalUnread());
        Intent promo = new Intent().putExtra("type", 7);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                promo.setClass(org.robolectric.RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();
        assertTrue(waitFor(() -> withText(list.getWindow().getDecorView(), "保温杯限时特价") != null));
        assertEquals(3, totalUnread());
    }
}
