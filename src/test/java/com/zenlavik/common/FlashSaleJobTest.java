/*
 * Covers the limited-time purchase list: which sales it shows and what reminding a coming sale
 * requires. open starts FlashSaleListActivity with the forward page the home link sets. The list
 * test waits for a running sale with its buy label and a coming sale with its reminder label. The
 * reminder test taps the reminder first as a guest, expecting the login screen to be started. It
 * then repeats as a logged-in member, expecting the app's notification settings to be started
 * instead.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.renbeto.core.CoreApplication;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.flashSale.FlashSaleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** The limited-time purchase list shows running and coming sales; a coming one can be reminded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class FlashSaleJobTest {

    /** As ClickActionUtils opens it for "limitedTimePurchase". */
    static FlashSaleListActivity open() {
        Intent intent = new Intent(CoreApplication.getInstance(), FlashSaleListActivity.class);
        intent.putExtra("forwardPage", "首页");
        // Each call builds a new activity, so the guest and member screens below are separate
        // instances.
        return Robolectric.buildActivity(FlashSaleListActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsRunningAndComingSales() {
        FlashSaleListActivity screen = open();
        // Product and button label are checked together, so the running sale counts only once its
        // buy label shows.
        assertTrue("running sale not shown", waitFor(() -> text(screen, "坚果礼盒 750g") != null && text(screen, "马上抢") != null));
        assertTrue("coming sale not shown", waitFor(() -> text(screen, "纯棉圆领T恤") != null && text(screen, "提醒我") != null));
    }

    /** A reminder asks for login first, then needs the notification permission (the host grants none). */
    @Test
    public void remindingAComingSaleNeedsLoginAndNotifications() {
        FlashSaleListActivity guest = open();
        assertTrue(waitFor(() -> text(guest, "提醒我") != null));
        actionOf(text(guest, "提醒我")).performClick();
        // The started intent is read from the screen that did the tapping, and its component names
        // the login activity.
        Intent next = Screens.started(guest);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        HostLogin.login("13800000174");
        FlashSaleListActivity member = open();
        assertTrue(waitFor(() -> text(member, "提醒我") != null));
        actionOf(text(member, "提醒我")).performClick();
        Intent settings = Screens.started(member);
        // Logged in but without notification permission, the reminder sends the member to this
        // app's notification settings instead of logging them in.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }

    /** The row's action button (the label showing its text sits beside it). */
    private static View actionOf(View label) {
        // The button is looked up among the label's parent's descendants, so this depends on the
        // label and button sharing that parent in the row layout.
        return ((View) label.getParent()).findViewById(R.id.ll_action_click);
    }
}
