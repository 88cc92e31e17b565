package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.renbeto.core.CoreApplication;
import com.zenlavik.common.ui.activity.daily_sign.DailyCheckActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import apphost.HostLogin;

/** The daily sign-in page signs the member in once a day and lists the browse tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class DailySignJobTest {

    /**
     * The points icon bounces for as long as the page shows; frames then run only as the looper's
     * clock moves on (waitFor), so a screen starting beside it can settle.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The pages a test opened, left after it, so the page's own onDestroy stops the bounce before the next setup. */
    @Rule
    public final HomeJobTest.Pages<DailyCheckActivity> pages = new HomeJobTest.Pages<>(DailyCheckActivity.class);

    /** As PersonalFragment opens it (DailyCheckActivity.startActivity with the forward page). */
    DailyCheckActivity open() {
        Intent intent = new Intent(CoreApplication.getInstance(), DailyCheckActivity.class);
        intent.putExtra("forwardPage", "个人中心");
        return pages.open(intent);
    }

    private static Fragment signedPopup(DailyCheckActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("showSignInPopDialog");
    }

    private static String signDays(DailyCheckActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_daily_check_count_set)).getText().toString();
    }

    @Test
    public void openingThePageSignsInAndShowsTheReward() {
        HostLogin.login("13800000170");
        DailyCheckActivity screen = open();
        assertTrue("no sign-in reward shown", waitFor(() -> signedPopup(screen) instanceof DialogFragment
                && ((DialogFragment) signedPopup(screen)).getDialog() != null
                && text(((DialogFragment) signedPopup(screen)).getDialog().getWindow().getDecorView(), "5积分") != null));
        assertTrue("sign-in not counted", waitFor(() -> "1".equals(signDays(screen))));
        assertTrue("tasks not listed", waitFor(() -> text(screen, "浏览限时购10秒") != null));
    }

    /** The reward's reload of the landing signs in no second time (the stand-in would answer 今天已签到). */
    @Test
    public void theSignInIsSentOnce() {
        HostLogin.login("13800000177");
        ShadowLog.clear();
        DailyCheckActivity screen = open();
        assertTrue(waitFor(() -> signedPopup(screen) != null && "1".equals(signDays(screen))));
        assertFalse("signed in again", waitFor(() -> ShadowLog.getLogsForTag("Network").stream()
                .anyMatch(l -> l.msg.contains("今天已签到"))));
    }

    /** The week row's seven day cells fit side by side on the screen. */
    @Test
    public void weekDaysFitOnTheScreen() {
        HostLogin.login("13800000176");
        DailyCheckActivity screen = open();
        android.view.View week = screen.findViewById(R.id.recycler_view_week_set);
        assertTrue("week not shown", waitFor(() -> week.findViewById(R.id.ll_root_set) != null));
        int cell = week.findViewById(R.id.ll_root_set).getLayoutParams().width;
        assertTrue("a day cell is " + cell + "px wide", cell > 0
                && cell * 7 <= screen.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void secondVisitTheSameDayIsRefusedAndStaysSigned() {
        HostLogin.login("13800000171");
        DailyCheckActivity first = open();
        assertTrue(waitFor(() -> signedPopup(first) != null && "1".equals(signDays(first))));
        DailyCheckActivity again = open();
        assertTrue("landing not loaded", waitFor(() -> text(again, "积分") != null && "1".equals(signDays(again))));
        assertFalse("signed twice on one day", waitFor(() -> signedPopup(again) != null));
        assertEquals("1", signDays(again));
    }
}
