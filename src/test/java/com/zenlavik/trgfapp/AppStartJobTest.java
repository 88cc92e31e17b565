/*
 * Robolectric tests drive the app's start path: the splash and welcome screens, the main
 * activity's bottom bar built from the cached navigation list, ARouter routing with its login
 * interceptor, link intents handled by MainActivity, the push services and the update dialog. The
 * waitFor helper polls a condition while idling the main looper, and nextStarted uses it to read
 * the started-activity queue of an activity or of the application. Most tests go through
 * startMain, which waits for the navigation cache before building MainActivity, since the tabs are
 * made from that list. Results are checked through the intents a screen starts, the fragment shown
 * in the tab container, the bar's position and view texts. Login and preference values set during
 * a test stay in effect for its later steps, which deepLinksReachTheirScreens and
 * pushMessageOpensItsScreen depend on.
 */
package com.zenlavik.trgfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.model.bean.GetNavigationListBean;
import com.zenlavik.common.ui.HomeRebuildFragment;
import com.zenlavik.common.ui.fragment.CategoryFragment;
import com.zenlavik.common.utils.NavigationConfigUtils;
import com.zenlavik.trgfapp.push.getui.IntentService_Getui;
import com.zenlavik.trgfapp.push.oppo.PushMessageService_Oppo;
import com.zenlavik.trgfapp.widget.bottomBar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app's start, the welcome pages, the main shell, deep links, push, update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class AppStartJobTest {

    /**
     * Polls for at most 10 seconds of wall-clock time, idling the main looper and sleeping 30 ms
     * between checks so that posted tasks and background replies can arrive. It returns quietly on
     * timeout, so each caller asserts the condition itself afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // One more idle runs even after success, so work posted by the step that made the
        // condition true is drained before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one (or the application) started, waiting for it. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array carries the result out of the lambda, which may only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes the intent it returns, so each call yields the next
            // start. The application's queue is checked as well because starts made through the
            // application context land only there.
            next[0] = shadowOf(activity).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        // Null when nothing was started within the wait; opened relies on this to report no
        // screen.
        return next[0];
    }

    private static MainActivity startMain(Intent intent) throws InterruptedException {
        // MainActivity builds its tabs from the cached navigation list, so it is only created once
        // that cache is filled.
        waitFor(() -> NavigationConfigUtils.getNavigationListCache() != null);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static BottomBar bar(MainActivity main) {
        return main.findViewById(R.id.bottomBar);
    }

    /**
     * The shown tab is the first fragment that is added, not hidden and placed in the tab
     * container; null when none matches.
     */
    private static Fragment shownFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_tab_container) {
                return f;
            }
        }
        return null;
    }

    /** The start initialises routing (the generated route tables) and loads the global config. */
    @Test
    public void appStartLoadsRoutesAndConfig() throws Exception {
        waitFor(() -> NavigationConfigUtils.getNavigationListCache() != null);
        List<GetNavigationListBean> navigation = NavigationConfigUtils.getNavigationListCache();
        assertNotNull(navigation);
        // The first entry must carry the code home, which the later tests treat as the default
        // tab.
        assertEquals("home", navigation.get(0).naviCode);

        // routes come from the generated tables: the login interceptor stops a logged-out user, and
        // the green channel (as the app's own route helper uses it) passes by it
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set from onInterrupt, which the login interceptor triggers for this route while no user
        // is logged in.
        boolean[] interrupted = new boolean[1];
        ARouter.getInstance().build("/shopcart/cartActivity").navigation(host, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                interrupted[0] = true;
            }
        });
        // Interception may finish off the calling thread, so the flag is awaited before it is
        // asserted.
        waitFor(() -> interrupted[0]);
        assertTrue(interrupted[0]);
        // greenChannel skips the interceptors, so the same route now starts CartActivity from the
        // host activity.
        ARouter.getInstance().build("/shopcart/cartActivity").greenChannel().navigation(host);
        Intent next = nextStarted(host);
        assertNotNull(next);
        assertEquals("com.zenlavik.shopcart.ui.activity.CartActivity", next.getComponent().getClassName());
    }

    /** The launcher's splash opens the welcome pages first, the splash ad it cached on a later start. */
    @Test
    public void launcherOpensWelcomeFirstThenCachedAd() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher entry resolves to an alias whose targetActivity is SplashActivity, so the
        // target is compared, not the alias name.
        assertEquals(SplashActivity.class.getName(), pm.resolveActivity(launch, 0).activityInfo.targetActivity);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(WelcomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The splash hands off to the welcome pages and finishes itself, so back does not return
        // to it.
        assertTrue(splash.isFinishing());

        // The first splash run stores the ad config under advertisement in the config preferences;
        // the wait ends once a value other than the default is stored.
        waitFor(() -> !"".equals(SpUtils.get("config", CoreApplication.getInstance(), "advertisement", "")));
        // A second splash sees the stored ad and starts AdvertisementActivity instead of the
        // welcome pages.
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(AdvertisementActivity.class.getName(), next.getComponent().getClassName());
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class, next).setup().get();
        // the served ad's countdown (5 s) runs; without a cached ad the screen goes straight on
        assertEquals(5000L, AdvertisementActivity.countdownMillis);
        assertTrue(((TextView) ad.findViewById(R.id.tv_splash)).getText().toString().endsWith("s | 跳过"));
    }

    /** The welcome pages a first launch opens; the last page's button opens the main screen. */
    @Test
    public void launcherShowsWelcomePagesThenMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The pager is the first child of the core content frame. With three pages, index 2 is the
        // last; the jump is made without animation and the looper idled so the page settles before
        // the OK button is tapped.
        ViewPager pager = (ViewPager) ((ViewGroup) welcome.findViewById(com.renbeto.core.R.id.core_contentFrameLayout)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(com.renbeto.core.R.id.id_ok).performClick();
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** The main screen's tabs follow the served navigation list; home shows first, a tap switches. */
    @Test
    public void mainShowsServedTabsAndSwitches() throws Exception {
        MainActivity main = startMain(new Intent());
        List<GetNavigationListBean> navigation = NavigationConfigUtils.getNavigationListCache();
        BottomBar bar = bar(main);
        // One tab per navigation entry, with titles in list order.
        assertEquals(navigation.size(), bar.getItemCount());
        for (int i = 0; i < navigation.size(); i++) {
            assertEquals(navigation.get(i).naviName, bar.getTab(i).getTvTitle().getText().toString());
        }
        assertTrue(shownFragment(main) instanceof HomeRebuildFragment);

        // Positions are looked up by code, not fixed, so the test holds for whatever order the
        // list is served in.
        int category = indexOf(navigation, "category");
        bar.getTab(category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(category, bar.getCurrentItemPosition());
        assertTrue(shownFragment(main) instanceof CategoryFragment);
    }

    /**
     * Linear search by naviCode; it throws instead of returning -1 so a missing tab fails with its
     * code named.
     */
    private static int indexOf(List<GetNavigationListBean> navigation, String code) {
        for (int i = 0; i < navigation.size(); i++) {
            if (code.equals(navigation.get(i).naviCode)) {
                return i;
            }
        }
        throw new AssertionError("no tab " + code);
    }

    /** Rules of the bar: a logged-out tap on the cart opens the login and the bar stays home; back rules. */
    @Test
    public void tabLoginGateAndBackPressRules() throws Exception {
        MainActivity main = startMain(new Intent());
        List<GetNavigationListBean> navigation = NavigationConfigUtils.getNavigationListCache();
        BottomBar bar = bar(main);
        int home = indexOf(navigation, "home");
        // The cart tab needs a user; logged out, its tap starts LoginActivity and the selection
        // stays on home.
        bar.getTab(indexOf(navigation, "cart")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.zenlavik.common.ui.activity.LoginActivity", nextStarted(main).getComponent().getClassName());
        assertEquals(home, bar.getCurrentItemPosition());

        // back from another tab returns home; on home the first back only warns, the second exits
        bar.getTab(indexOf(navigation, "category")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the category tab only returns to home. On home the next back shows the exit
        // toast and keeps the activity, and the third back finishes it.
        main.onBackPressed();
        assertEquals(home, bar.getCurrentItemPosition());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(ShadowToast.getLatestToast().getView(), "再按一次退出"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A link into the app opens the screen it names; a link of another type opens nothing. */
    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        // linkType 3 with linkUrl productDetails; resolving the link checks that MainActivity's
        // intent filter accepts the scheme.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("trgfscheme://com.zenlavik.trgfapp.mainactivity?linkType=3&linkUrl=productDetails&productId=P1002&channel=h5"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        MainActivity main = startMain(link);
        Intent next = nextStarted(main);
        assertEquals("com.zenlavik.homepage.ui.activity.ProductDetailActivity", next.getComponent().getClassName());
        assertEquals("P1002", next.getStringExtra("PRODUCT_ID"));

        // A link with linkType 2 must start nothing; after one idle the queue is read directly,
        // without waiting.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("trgfscheme://com.zenlavik.trgfapp.mainactivity?linkType=2&linkUrl=productDetails&productId=P1002")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The query goes after linkUrl= unchanged, so extra parameters follow the code:
     * luckyDraw&activityId=LD1 gives linkUrl=luckyDraw and activityId=LD1.
     */
    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("trgfscheme://com.zenlavik.trgfapp.mainactivity?linkType=3&linkUrl=" + query));
    }

    /**
     * Returns the class name of the started screen, or null when nothing was started within the
     * wait.
     */
    private static String opened(MainActivity main, String query) throws InterruptedException {
        main.onNewIntent(link(query));
        Intent next = nextStarted(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Each link the app knows reaches its screen; those that need a user open the login first. */
    @Test
    public void deepLinksReachTheirScreens() throws Exception {
        MainActivity main = startMain(new Intent());
        String login = "com.zenlavik.common.ui.activity.LoginActivity";
        // While logged out, each of these four links opens the login first.
        assertEquals(login, opened(main, "card"));
        assertEquals(login, opened(main, "assistanceFree&activityId=AAF1"));
        assertEquals(login, opened(main, "fullGift&activityId=GIFT1"));
        assertEquals(login, opened(main, "withdrawal"));

        // the last link left waiting for the login goes on after it
        apphost.HostLogin.login("13800000186");
        String p = "com.zenlavik.personcenter.ui.activity.";
        // nextStarted consumed every earlier login start, so this start comes from the login
        // alone; no new link intent is sent.
        assertEquals(p + "WithdrawRecordActivity", nextStarted(main).getComponent().getClassName());
        assertEquals("com.zenlavik.message.ui.MessageListActivity", opened(main, "message"));
        // The same card link, now with a user, reaches its own screen instead of the login.
        assertEquals(p + "points.PointRechargeActivity", opened(main, "card"));
        // An empty bgImage parameter still opens the live room.
        assertEquals("com.raltetor.live.ui.activity.LiveRoomActivity", opened(main, "live&roomId=1&roomNo=1001&bgImage="));
        // reviewVodUrl is percent-encoded so its colon and slashes stay inside one query value.
        assertEquals("com.raltetor.live.ui.activity.LiveReviewActivity", opened(main, "reviewVod&reviewVodUrl=https%3A%2F%2F127.0.0.1%2Fv.mp4&title=replay"));
        assertEquals("com.zenlavik.market.ui.activity.LotteryPrizeActivity", opened(main, "luckyDraw&activityId=LD1"));
        assertEquals(p + "BankCardAddActivity", opened(main, "conInfoAuth"));
        assertEquals(p + "WithdrawRecordActivity", opened(main, "withdrawal"));

        // home: from another tab the bar goes back to the home page
        List<GetNavigationListBean> navigation = NavigationConfigUtils.getNavigationListCache();
        bar(main).getTab(indexOf(navigation, "category")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home link starts no activity; its effect shows only in the bar's position.
        main.onNewIntent(link("home"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(indexOf(navigation, "home"), bar(main).getCurrentItemPosition());
    }

    /** A replay whose title holds a percent sign opens too. */
    @Test
    public void replayLinkWithPercentInTitleOpens() throws Exception {
        MainActivity main = startMain(new Intent());
        // title=100%25 decodes to 100%, so the link parser must accept a literal percent sign in a
        // decoded value.
        assertEquals("com.raltetor.live.ui.activity.LiveReviewActivity", opened(main, "reviewVod&reviewVodUrl=https%3A%2F%2F127.0.0.1%2Fv.mp4&title=100%25"));
    }

    /** A message handed to a push channel opens the screen it names and counts as unread. */
    @Test
    public void pushMessageOpensItsScreen() throws Exception {
        MainActivity main = startMain(new Intent());
        // type, linkType and linkUrl travel as a JSON payload; linkUrl carries the product id that
        // reaches the started screen as PRODUCT_ID.
        String payload = "{\"type\":\"2\",\"linkType\":\"2\",\"linkUrl\":\"P3001\"}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IntentService_Getui.class)
                .putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        // create and startCommand deliver the intent to the service as the system would; the
        // resulting start is read from main's or the application's queue.
        Robolectric.buildService(IntentService_Getui.class, push).create().startCommand(0, 1);
        Intent next = nextStarted(main);
        assertEquals("com.zenlavik.homepage.ui.activity.ProductDetailActivity", next.getComponent().getClassName());
        assertEquals("P3001", next.getStringExtra("PRODUCT_ID"));
        // The unread count in the Trgf_sp_file preferences goes from 1 here to 2 after the OPPO
        // message, so each message adds one.
        assertEquals(1, SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "unread_count", 0));

        // the OPPO channel's data message takes the same way
        Intent oppo = new Intent(RuntimeEnvironment.getApplication(), PushMessageService_Oppo.class)
                .putExtra(PushService.EXTRA_MESSAGE, new SptDataMessage("{\"type\":\"1\",\"linkType\":\"2\",\"linkUrl\":\"P1001\"}"));
        Robolectric.buildService(PushMessageService_Oppo.class, oppo).create().startCommand(0, 1);
        next = nextStarted(main);
        assertEquals("P1001", next.getStringExtra("PRODUCT_ID"));
        assertEquals(2, SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "unread_count", 0));
    }

    /** When the server offers a newer version the main screen shows the update dialog. */
    @Test
    public void upgradeAnswerShowsUpdateDialog() throws Exception {
        // Set before the main screen starts and cleared in finally so the property does not leak
        // into other tests.
        System.setProperty("shop.server.latestVersion", "9.1");
        try {
            MainActivity main = startMain(new Intent());
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("appUpdate") != null);
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("appUpdate");
            assertNotNull(dialog);
            // The text is read from the Dialog's window when the fragment shows one, otherwise
            // from the fragment's own view.
            View content = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
            assertTrue(hasText(content, "软件更新V9.1"));
        } finally {
            System.clearProperty("shop.server.latestVersion");
        }
    }

    /**
     * Depth-first search over the view tree for a TextView whose whole text equals the given
     * string; a partial match does not count.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
