package com.zenlavik.market;

import static com.zenlavik.common.Screens.pastTapGuards;
import static com.zenlavik.common.Screens.started;
import static com.zenlavik.common.Screens.showsText;
import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static com.zenlavik.common.Screens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.renbeto.core.recyclerview.BKRecyclerView;

import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.personcenter.ui.PersonalFragment;
import com.zenlavik.personcenter.ui.activity.gift.GiftTakeActivity;
import com.zenlavik.personcenter.ui.activity.gift.GiftTakeSuccessActivity;
import com.zenlavik.personcenter.PersonTestSupport;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.ui.activity.LotteryPrizeActivity;
import com.zenlavik.market.ui.activity.LuckDrawActivity;
import com.zenlavik.market.ui.activity.LuckyTaskListActivity;
import com.zenlavik.market.ui.activity.LuckyDrawResultActivity;
import com.zenlavik.market.ui.activity.RedeemPointsActivity;
import com.zenlavik.market.ui.helper.LuckDrawViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;

import apphost.HostLogin;

/** The drawn lotteries' results and the lucky tasks, as the server answers them for the signed-in user. */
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

    /** The task list as a server link opens it (page key luckyTaskList, behind the login gate). */
    private static ActivityController<LuckyTaskListActivity> taskList(String mobile) {
        HostLogin.login(mobile);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClickActionUtils.handleClickAction(host, 3, "luckyTaskList", "", "", "", 1);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LuckyTaskListActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(LuckyTaskListActivity.class, next[0]).setup();
    }

    /** The shown view with this id in the task row showing name. */
    private static View inRow(View root, String name, int id) {
        TextView title = text(root, name);
        for (View v = title; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aDoneTaskGivesItsDrawChancesOnce() {
        ActivityController<LuckyTaskListActivity> page = taskList("13700001110");
        View root = page.get().getWindow().getDecorView();
        assertTrue("the groups and tasks served", shows(root, "每日任务"));
        assertTrue(shows(root, "浏览商品(1/3)"));
        assertNull("a task of another channel, not done, is left out", text(root, "小程序签到"));
        assertTrue(shows(root, "已有0次抽奖机会"));
        // the day's first visit asks the server for its popup: the guide, as nothing was received yet
        assertTrue(waitFor(() -> page.get().getSupportFragmentManager().findFragmentByTag("begin_task") != null));
        // the done order task's reward: 2 chances, then the row shows it received
        View receive = inRow(root, "下单购物", R.id.tv_to_get_click);
        assertTrue("a done task offers its reward", receive != null);
        receive.performClick();
        assertTrue(waitFor(() -> toasted("领取成功")));
        assertTrue("reloaded after the reward", shows(root, "已有2次抽奖机会"));
        assertTrue(waitFor(() -> inRow(root, "下单购物", R.id.tv_has_get_click) != null));
        assertNull(inRow(root, "浏览商品", R.id.tv_to_get_click));
    }

    @Test
    public void aStaleListIsRefusedAndOtherChannelsShowOnceDone() {
        // two pages of one user: the reward taken on one is refused on the other, in the server's words
        ActivityController<LuckyTaskListActivity> stale = taskList("13700001111");
        View staleRoot = stale.get().getWindow().getDecorView();
        assertTrue("a done task of another channel shows", shows(staleRoot, "小程序签到"));
        ActivityController<LuckyTaskListActivity> fresh = Robolectric.buildActivity(LuckyTaskListActivity.class).setup();
        View freshRoot = fresh.get().getWindow().getDecorView();
        assertTrue(shows(freshRoot, "下单购物"));
        inRow(freshRoot, "下单购物", R.id.tv_to_get_click).performClick();
        assertTrue(waitFor(() -> toasted("领取成功")));
        inRow(staleRoot, "下单购物", R.id.tv_to_get_click).performClick();
        assertTrue(waitFor(() -> stale.get().getSupportFragmentManager().findFragmentByTag("continue_to_task") != null));
        DialogFragment refused = (DialogFragment) stale.get().getSupportFragmentManager().findFragmentByTag("continue_to_task");
        assertTrue(waitFor(() -> refused.getDialog() != null && showsText(refused.getDialog().getWindow().getDecorView(), "该任务奖励已领取")));
    }

    @Test
    public void aWonPrizeIsClaimedAsAnOrderOnce() throws InterruptedException {
        Activity results = resultScreen("13700001113").get();
        PersonTestSupport.saveAddress("王五", "13700001113", "文三路1号");
        View root = results.getWindow().getDecorView();
        assertTrue(shows(root, "大米 5kg 上期"));
        text(root, "立即领奖").performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("the prize is taken as a gift", GiftTakeActivity.class.getName(), next[0].getComponent().getClassName());
        GiftTakeActivity take = Robolectric.buildActivity(GiftTakeActivity.class, next[0]).setup().get();
        assertTrue("to the default address", shows(take.getWindow().getDecorView(), "13700001113"));
        // the button ignores a tap within 600 ms of the last one
        pastTapGuards();
        take.findViewById(com.zenlavik.personcenter.R.id.tv_take_now_2_click).performClick();
        Intent done = started(take);
        assertEquals("the prize order placed", GiftTakeSuccessActivity.class.getName(), done.getComponent().getClassName());
        View again = Robolectric.buildActivity(LuckyDrawResultActivity.class).setup().get().getWindow().getDecorView();
        assertTrue("claimed once", shows(again, "已领奖"));
    }

    @Test
    public void theHubOffersCodesForPointsWhileTheDrawIsOn() throws InterruptedException {
        // the personal centre tab, as MainActivity adds it; the server's lucky_draw_flag is "1"
        HostLogin.login("13700001114");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity main = screen.get();
        PersonalFragment hub = new PersonalFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        assertTrue("the points entry", shows(hub.getView(), "兑换积分"));
        // the hub's entries ignore a tap within 600 ms of the last guarded call
        pastTapGuards();
        View entry = text(hub.getView(), "兑换积分");
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        Intent[] next = new Intent[1];
        assertTrue("it opens the code exchange", waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && RedeemPointsActivity.class.getName().equals(next[0].getComponent().getClassName())));
        // the hub keeps its countdowns running: closed, so the next test's login has the looper
        screen.pause().stop().destroy();
    }

    @Test
    public void aCardAnsweredWithoutItsIdCanBeLeftForTheNext() {
        // the first draw, selected as the list arrives, came without an id; the user picks the next card
        LuckDrawActivity host = Robolectric.buildActivity(LuckDrawActivity.class).get();
        LuckDrawViewController cards = new LuckDrawViewController(
                new BKRecyclerView(host), new ViewPager(host), new BKRecyclerView(host), host, null);
        LuckIndexBean next = new LuckIndexBean();
        next.id = "L2";
        cards.setData(new ArrayList<>(Arrays.asList(new LuckIndexBean(), next)));
        cards.selectItem(1);
        assertSame(next, cards.getCurrentBean());
    }
}
