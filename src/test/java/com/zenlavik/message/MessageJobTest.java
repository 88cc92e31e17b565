/*
 * Robolectric tests drive a member's message screens: the per-type sessions list, one type's
 * message list, the unread total, and sending a chat message. Each test logs a member in before
 * building any activity, so the requests those screens make belong to that member. Answers arrive
 * asynchronously, so every check polls with waitFor and asserts on its result. To follow a click
 * to the next screen, a test takes the intent the clicked screen started and builds that activity
 * from it, so the next screen reads the extras the click put.
 */
package com.zenlavik.message;

import static com.zenlavik.common.Screens.waitFor;
import static com.zenlavik.common.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.message.model.MessageModel;
import com.zenlavik.message.ui.MessageActivity;
import com.zenlavik.message.ui.MessageListActivity;
import com.zenlavik.personcenter.ui.activity.SendMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** A member's station messages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class MessageJobTest {

    /** The session row (the list's item view) of a message type. */
    static View row(View root, String typeName) {
        // Starts at the view showing the type's name and climbs parents until it reaches the one
        // whose parent is the RecyclerView, which is the list's item view. Returns null if the
        // text isn't shown, or if the climb reaches a parent that is not a View before it finds a
        // RecyclerView.
        View v = text(root, typeName);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /**
     * A hidden badge reads as the empty string, not "0", so "no unread" is checked with isEmpty()
     * in the tests below.
     */
    static String unreadOf(View row) {
        TextView count = row.findViewById(R.id.tv_notice_count_set);
        return count.isShown() ? count.getText().toString() : "";
    }

    /** The total the app's badge reads (MessageModel.loadTotalUnread). */
    static int totalUnread() throws InterruptedException {
        // A one-element array lets the anonymous callback hand its value out. Both callbacks fill
        // it, so the wait below ends on failure as well as on success.
        Object[] got = new Object[1];
        new MessageModel().loadTotalUnread(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object o) {
                got[0] = o;
            }

            @Override
            public void getDataFail(int code, String msg) {
                // On failure the error code is stored, so the method returns that code instead of
                // a count.
                got[0] = code;
            }
        });
        // Polls until either callback has fired; assertTrue fails the test if waitFor gives up
        // first.
        assertTrue(waitFor(() -> got[0] != null));
        // Success is expected to deliver an Integer; any other type ends in a ClassCastException
        // here.
        return (Integer) got[0];
    }

    @Test
    public void sessionsListATypesMessagesAndReadingThemClearsItsUnreadCount() throws Exception {
        apphost.HostLogin.login("13900000029");
        ActivityController<MessageActivity> sessions = Robolectric.buildActivity(MessageActivity.class).setup();
        View root = sessions.get().getWindow().getDecorView();
        // Both rows are required because the sessions list fills only after its request answers.
        assertTrue("a row per type", waitFor(() -> row(root, "系统通知") != null && row(root, "优惠通知") != null));
        // The system-notice type starts with 2 unread, so the later empty badge can only come from
        // reading the list.
        assertEquals("2", unreadOf(row(root, "系统通知")));
        row(root, "系统通知").performClick();
        // Robolectric records started activities instead of launching them, so the intent the row
        // click produced is taken from the shadow.
        Intent next = shadowOf(sessions.get()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        View listRoot = list.getWindow().getDecorView();
        assertTrue("the type's messages show", waitFor(() -> text(listRoot, "系统维护") != null));
        assertNotNull(text(listRoot, "切换促销活动"));
        // The list is finished before the sessions screen is paused and resumed, so the sessions
        // screen comes back to the front as it would on a phone.
        list.finish();

        // The unread check below relies on the sessions screen reloading its counts when it
        // resumes.
        sessions.pause().resume();
        // The badge of the opened type must clear while the other type keeps its "1", which shows
        // that reading clears counts per type only.
        assertTrue("read on the list: no unread count for the type",
                waitFor(() -> row(root, "系统通知") != null && unreadOf(row(root, "系统通知")).isEmpty()));
        assertEquals("1", unreadOf(row(root, "优惠通知")));
    }

    @Test
    public void unreadTotalDropsAsTypesAreReadAndADeletedNoticeLeavesTheList() throws Exception {
        apphost.HostLogin.login("13900000129");
        // A new member: the five notices of data-message.json, none read.
        assertEquals(5, totalUnread());
        // The "type" extra picks which message type the list screen loads; the notice it waits for
        // below belongs to that type.
        Intent promo = new Intent().putExtra("type", 7);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                promo.setClass(org.robolectric.RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();
        // Once the notice is on screen, opening the list has marked it read, so the total falls
        // from 5 to 4.
        assertTrue(waitFor(() -> text(list.getWindow().getDecorView(), "保温杯限时特价") != null));
        assertEquals(4, totalUnread());
        // Deleting the notice from its row's menu takes the row away.
        list.findViewById(R.id.iv_more_click).performClick();
        // ShadowDialog keeps the most recently shown dialog, which is the menu the row's more
        // button opened.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_click).performClick();
        // Polls until the notice's text is gone from the list, because removing the row follows
        // the delete request's answer.
        assertTrue("the deleted notice's row goes", waitFor(() -> text(list.getWindow().getDecorView(), "保温杯限时特价") == null));
    }

    @Test
    public void aSentMessageShowsInTheConversationAndAnEmptyOneIsRefused() throws Exception {
        apphost.HostLogin.login("13800000192");
        // As a member action opens it: the other member's id, name, number and level.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SendMessageActivity.class)
                .putExtra("sendIdStr", "U0001").putExtra("sendNameStr", "测试用户")
                .putExtra("sendNoStr", "NO00001").putExtra("levelStr", "1");
        // The extras above name the other member, so the screen opens straight into that
        // conversation.
        SendMessageActivity chat = Robolectric.buildActivity(SendMessageActivity.class, open).setup().get();
        View root = chat.getWindow().getDecorView();
        // The ids come from the personcenter module's R class, because that module declares the
        // chat screen's layout.
        android.widget.EditText input = chat.findViewById(com.zenlavik.personcenter.R.id.comment_review_content);
        // Blank input is refused before any request, with a toast.
        input.setText("   ");
        chat.findViewById(com.zenlavik.personcenter.R.id.send).performClick();
        // The expected toast text is read from the string resource, so the check holds in any
        // locale the resources provide.
        assertTrue(waitFor(() -> com.zenlavik.common.Screens.toasted(
                chat.getString(com.zenlavik.personcenter.R.string.string_can_not_send_empty_message))));
        input.setText("你好，明天能发货吗？");
        chat.findViewById(com.zenlavik.personcenter.R.id.send).performClick();
        // Both conditions must hold together: the message shows in the conversation's list and the
        // input field is empty again.
        assertTrue("the sent message comes back in the conversation's list and the input clears",
                waitFor(() -> text(root, "你好，明天能发货吗？") != null && input.getText().length() == 0));
    }
}
