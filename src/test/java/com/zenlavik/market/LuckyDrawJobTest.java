package com.zenlavik.market;

import static com.zenlavik.common.Screens.started;
import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlavik.market.ui.activity.LotteryPrizeActivity;
import com.zenlavik.market.ui.activity.LuckyDrawResultActivity;
import com.zenlavik.market.ui.activity.RedeemPointsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import apphost.HostLogin;

/** Job 33: the drawn lotteries' results, as the server answers them for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawJobTest {

    @Before
    public void framesFollowTheClock() {
        // frames run only as waitFor moves the clock, so no animation keeps the looper busy; a drawn
        // window then holds the main looper until its next frame, so screens close before another
        // user logs in (HostLogin waits with idle())
        ShadowChoreographer.setPaused(true);
    }

    private static ActivityController<LuckyDrawResultActivity> resultScreen(String mobile) {
        HostLogin.login(mobile);
        return Robolectric.buildActivity(LuckyDrawResultActivity.class).setup();
    }

    private static boolean shows(View root, String part) {
        return waitFor(() -> text(root, part) != null);
    }

    @Test
    public void aWinnerSeesThePrizeToClaim() {
        Activity screen = resultScreen("13800000165").get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the won draw", shows(root, "恭喜中奖啦"));
        assertTrue("its prize not yet claimed", shows(root, "立即领奖"));
        View pager = screen.findViewById(R.id.mPagerView);
        assertTrue(shows(pager, "蓝牙耳机 0元抽"));
        // the won draw's page (the only one), tapped as it is the current page
        pager.findViewById(R.id.pagerLayout).performClick();
        Intent next = started(screen);
        assertEquals("its prize page opens", LotteryPrizeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void othersSeeWhatTheyJoinedOrNothing() {
        ActivityController<LuckyDrawResultActivity> screen = resultScreen("13800000166");
        View joined = screen.get().getWindow().getDecorView();
        assertTrue("joined, not won", shows(joined, "很遗憾，与大奖擦肩而过~"));
        assertTrue(shows(joined, "参与记录"));
        // its code that did not win may be exchanged for points
        ActivityController<RedeemPointsActivity> redeem = Robolectric.buildActivity(RedeemPointsActivity.class).setup();
        TextView codes = redeem.get().findViewById(R.id.canRedeemTxt);
        assertTrue(waitFor(() -> "1".contentEquals(codes.getText())));
        redeem.pause().stop().destroy();
        screen.pause().stop().destroy();
        View none = resultScreen("13800000167").get().getWindow().getDecorView();
        assertTrue("joined nothing", shows(none, "暂时还没有已开奖记录哦~"));
    }
}
