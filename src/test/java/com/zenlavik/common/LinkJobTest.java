/*
 * Robolectric tests that pass each link type to ClickActionUtils.handleClickAction and check the
 * outcome: the activity it starts, the local broadcast it sends, or the toast it shows. next()
 * polls the host's and the application's started-activity queues through Screens.waitFor. opened()
 * joins one link call to that lookup and returns the started class name. banner() searches a view
 * tree for the first BGABanner. Login state matters: eachTypeOpensItsScreen logs in first and
 * drains whatever the login started, while loggedOutLinksOpenLogin stays logged out.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.toasted;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renbeto.core.CoreApplication;
import com.zenlavik.common.ui.activity.CategoryActivity;
import com.zenlavik.common.utils.ClickActionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apphost.HostLogin;
import cn.bingoogolapple.bgabanner.BGABanner;

/** A server-configured link (ClickActionUtils.handleClickAction) opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class LinkJobTest {

    /** The next activity started from the screen or, by a route, from the application (null within 10 s). */
    private static Intent next(Activity host) {
        // A one-element array lets the polling lambda store the intent it finds, because a lambda
        // cannot assign a captured local.
        Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so each link's
        // result is read once. The short-circuit checks the application's queue only while the
        // host's queue is empty.
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Stays null when neither queue yielded an intent before waitFor gave up.
        return next[0];
    }

    /**
     * The three trailing strings and the 1 are passed unchanged to every link. The result is the
     * started class name, or null when nothing was started.
     */
    private static String opened(Activity host, int type, String value) {
        ClickActionUtils.handleClickAction(host, type, value, "", "测试", "测试", 1);
        Intent next = next(host);
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Searches depth-first in child order and returns the first banner found. A leaf view that is
     * not a banner gives null, and so does a group with no banner anywhere below it.
     */
    private static BGABanner banner(View v) {
        if (v instanceof BGABanner) {
            return (BGABanner) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BGABanner b = banner(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The category page's ad, a link of type 2 the server configures, opens its product. */
    @Test
    public void categoryAdOpensItsProduct() {
        // setup() takes the activity through create, start and resume, so its layout exists before
        // the search.
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        BGABanner[] banner = new BGABanner[1];
        // The tree is searched again on each poll, because the banner appears only after its ad
        // data arrives. The wait ends only when the first item is visible and has a click
        // listener, so the click below does not fall on an empty banner.
        assertTrue("ad not shown", waitFor(() -> (banner[0] = banner(screen.getWindow().getDecorView())) != null
                && banner[0].isShown() && banner[0].getItemCount() > 0 && banner[0].getItemView(0).hasOnClickListeners()));
        banner[0].getItemView(0).performClick();
        Intent next = next(screen);
        // The ad's link value must reach the product screen as its PRODUCT_ID extra.
        assertEquals("com.zenlavik.homepage.ui.activity.ProductDetailActivity", next.getComponent().getClassName());
        assertEquals("P1001", next.getStringExtra("PRODUCT_ID"));
    }

    /** The routing table: each type (and each page key of type 3) starts its screen, or tells the page that shows it. */
    @Test
    public void eachTypeOpensItsScreen() {
        // Login is needed because several of these links open the login screen when logged out
        // (see loggedOutLinksOpenLogin).
        HostLogin.login("13800000187");
        // The empty body drains the application's queue. Otherwise next() would report the screen
        // the login opened as if a link had started it.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the login itself opened
        }
        // A bare AppCompatActivity serves as host, so any activity started must come from the link
        // handler.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String p = "com.zenlavik.";
        assertEquals(p + "common.ui.activity.WebViewLinkWebActivity", opened(host, 0, "https://127.0.0.1/h5/rule.html"));
        assertEquals(p + "homepage.ui.activity.ProductDetailActivity", opened(host, 2, "P1001"));
        assertEquals(p + "common.ui.activity.GiftWebViewActivity", opened(host, 5, "G1"));
        assertEquals(p + "common.ui.activity.GiftWebViewNewActivity", opened(host, 13, "G1"));
        // Types 7 and 8 take a JSON value. For type 8 the materialType field picks the screen: 1
        // opens MaterialDetailActivity and 2 opens AudioPlayActivity.
        assertEquals(p + "material.ui.activity.MaterialCategoryDetailActivity", opened(host, 7, "{\"categoryId\":\"MC1\",\"title\":\"好物种草\"}"));
        assertEquals(p + "material.ui.activity.MaterialDetailActivity", opened(host, 8, "{\"id\":\"M1\",\"materialType\":1}"));
        assertEquals(p + "material.ui.activity.AudioPlayActivity", opened(host, 8, "{\"id\":\"M2\",\"materialType\":2}"));
        assertEquals("com.raltetor.live.ui.activity.LiveRoomActivity", opened(host, 9, "{\"id\":\"1\",\"roomNo\":1001}"));
        assertEquals(p + "homepage.ui.activity.CommodityColumnActivity", opened(host, 10, "{\"columnId\":\"COL1\",\"columnName\":\"专栏\"}"));
        assertEquals(p + "market.ui.activity.BargainHomeActivity", opened(host, 11, "B1"));
        assertEquals(p + "homepage.ui.activity.SecKillListActivity", opened(host, 14, "SK1"));
        assertEquals(p + "homepage.ui.activity.GroupBuyingProductDetailActivity", opened(host, 16, "G1"));
        assertEquals(p + "homepage.ui.activity.GroupBuyingActivity", opened(host, 17, "G1"));
        // Each pair maps a page key of type 3 to its class name after the prefix p. "LIVE" marks
        // the one screen that lies outside that prefix.
        String[][] keys = {
                {"message", "message.ui.MessageListActivity"},
                {"liveList", "LIVE"},
                {"luckyDraw", "market.ui.activity.LuckDrawActivity"},
                {"luckyTaskList", "market.ui.activity.LuckyTaskListActivity"},
                {"luckyCodeToPoint", "market.ui.activity.RedeemPointsActivity"},
                {"luckyDrawRecord", "market.ui.activity.LuckyDrawResultActivity"},
                {"couponList", "personcenter.ui.activity.CouponActivity"},
                {"signIn", "common.ui.activity.daily_sign.DailyCheckActivity"},
                {"limitedTimePurchase", "common.ui.activity.flashSale.FlashSaleListActivity"},
                {"myIntegral", "personcenter.ui.activity.points.PointsActivity"}};
        for (String[] key : keys) {
            // For example, "message" resolves to com.zenlavik.message.ui.MessageListActivity, and
            // "liveList" resolves to the live package's LiveListActivity.
            String screen = key[1].equals("LIVE") ? "com.raltetor.live.ui.activity.LiveListActivity" : p + key[1];
            // The page key is the assertion message, so a failure names the key that went wrong.
            assertEquals(key[0], screen, opened(host, 3, key[0]));
        }

        // the main screen's pages are told by broadcast: home, cart and category tabs, a brand, a category id
        List<Intent> told = new ArrayList<>();
        // Collects broadcasts in arrival order, which the checks below depend on.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"goHome", "goCart", "category", "HOME_PRODUCT_INTENT_WITH_BRANDID", "HOME_PRODUCT_INTENT_WITH_ID"}) {
            filter.addAction(action);
        }
        // The receiver is registered before any of the five links fires, so no broadcast is
        // missed.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(receiver, filter);
        ClickActionUtils.handleClickAction(host, 3, "home", "", "", "", 1);
        ClickActionUtils.handleClickAction(host, 3, "cart", "", "", "", 1);
        ClickActionUtils.handleClickAction(host, 3, "category", "", "", "", 1);
        // Type 1 carries a brand id and type 18 a category id. Each arrives as an extra of its
        // broadcast rather than as a page switch.
        ClickActionUtils.handleClickAction(host, 1, "BR1", "", "", "", 1);
        ClickActionUtils.handleClickAction(host, 18, "c2", "", "", "", 1);
        // waitFor's result is not asserted here; the count assertion that follows reports a
        // shortfall instead.
        waitFor(() -> told.size() == 5);
        assertEquals(5, told.size());
        assertEquals("goHome", told.get(0).getAction());
        assertEquals("goCart", told.get(1).getAction());
        assertEquals("category", told.get(2).getAction());
        assertEquals("BR1", told.get(3).getStringExtra("BRANDID"));
        assertEquals("c2", told.get(4).getStringExtra("SUBID"));

        // a coupon is received on the server; a one-SKU product goes to the cart at once
        ClickActionUtils.handleClickAction(host, 6, "C503", "", "", "", 1);
        // Type 6 links only to a server call, so success shows only as a toast.
        assertTrue(waitFor(() -> toasted("领取成功")));
        // Type 12 with a single-SKU product adds it to the cart without showing a choice.
        ClickActionUtils.handleClickAction(host, 12, "P1002", "", "", "", 1);
        assertTrue(waitFor(() -> toasted(host.getString(R.string.string_add_cart_success_short))));
        // one with several SKUs opens the sheet: the colour and size chosen there go to the cart
        ShadowToast.reset();
        // Old toasts are cleared above, so the success toast awaited later must come from this
        // multi-SKU add.
        ClickActionUtils.handleClickAction(host, 12, "P2001", "", "", "", 1);
        View[] sheet = new View[1];
        // Polls until the fragment tagged "AppCompatActivity" exists, has a view, and shows the
        // colour option. That view is kept in the array for the taps below.
        assertTrue(waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("AppCompatActivity") != null
                && (sheet[0] = host.getSupportFragmentManager().findFragmentByTag("AppCompatActivity").getView()) != null
                && text(sheet[0], "白色") != null));
        ((View) text(sheet[0], "白色").getParent()).performClick();
        // Choosing a colour makes the size prompt appear, and a size can be picked only after
        // that.
        assertTrue(waitFor(() -> text(sheet[0], "请选择尺码") != null));
        ((View) text(sheet[0], "M").getParent()).performClick();
        assertTrue(waitFor(() -> text(sheet[0], "加入购物车") != null));
        // The add-to-cart button is tapped only after its text shows, so both choices have been
        // made.
        sheet[0].findViewById(R.id.tv_add_cart_home_click).performClick();
        assertTrue("the chosen SKU is added", waitFor(() -> toasted(host.getString(R.string.string_add_cart_success_short))));

        // a mini-program link goes to WeChat (not installed here) and opens no screen of the app
        ClickActionUtils.handleClickAction(host, 19, "{\"appletOriId\":\"gh_1\",\"path\":\"pages/index\"}", "", "", "", 1);
        // Waits the full timeout and then expects nothing started by either the host or the
        // application.
        assertNull(next(host));
    }

    /** Logged out, the links that need a user open the login screen instead of their screen. */
    @Test
    public void loggedOutLinksOpenLogin() {
        // This test never logs in, so the links below see a logged-out user.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String login = "com.zenlavik.common.ui.activity.LoginActivity";
        assertEquals(login, opened(host, 4, "AAF1"));
        assertEquals(login, opened(host, 6, "C501"));
        assertEquals(login, opened(host, 9, "{\"id\":\"1\",\"roomNo\":1001}"));
        assertEquals(login, opened(host, 11, "B1"));
        assertEquals(login, opened(host, 3, "couponList"));
        // The lucky-draw page key needs no user, so it opens its own screen even when logged out.
        assertEquals("com.zenlavik.market.ui.activity.LuckDrawActivity", opened(host, 3, "luckyDraw"));
    }
}
