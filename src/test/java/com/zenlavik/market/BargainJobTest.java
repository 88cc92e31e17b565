package com.zenlavik.market;

import static com.zenlavik.common.Screens.started;
import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.toasted;
import static com.zenlavik.common.Screens.waitFor;
import static com.zenlavik.personcenter.PersonTestSupport.rowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.zenlavik.common.model.bean.BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.market.provider.BargainHomeProvider;
import com.zenlavik.market.ui.activity.BargainDetailActivity;
import com.zenlavik.market.ui.activity.BargainHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

import apphost.HostLogin;

/** A bargain is started from the bargain home, friends help cut it, and it is bought. */
@RunWith(RobolectricTestRunner.class)
public class BargainJobTest {

    @Before
    public void framesFollowTheClock() {
        // The home's finger guide animates without end: frames run only as waitFor moves the clock.
        // A drawn window then holds the main looper until its next frame, so each user's screens
        // close before another user logs in (HostLogin waits with idle()).
        ShadowChoreographer.setPaused(true);
    }

    /** The initiator starts a bargain on the home's first free-to-take row; the detail screen it opens. */
    private static Intent startBargain(String mobile) {
        HostLogin.login(mobile);
        Intent intent = new Intent(CoreApplication.getInstance(), BargainHomeActivity.class).putExtra("BARGAIN_ID", "B100");
        ActivityController<BargainHomeActivity> controller = Robolectric.buildActivity(BargainHomeActivity.class, intent).setup();
        BargainHomeActivity home = controller.get();
        // the marquee names the goods too and answers on its own: wait for the goods list's row itself
        View list = home.findViewById(R.id.recycler_view_to_join);
        assertTrue("the bargain's goods are listed", waitFor(() -> rowShowing(list, "挂耳咖啡 20包") != null));
        assertTrue("the marquee names the goods", waitFor(() -> text(home, "已免费砍成挂耳咖啡 20包") != null));
        rowShowing(list, "挂耳咖啡 20包").findViewById(R.id.tv_action_click).performClick();
        Intent detail = started(home);
        assertNotNull("the bargain's detail opens", detail);
        controller.pause().stop().destroy();
        return detail;
    }

    private static ActivityController<BargainDetailActivity> detail(Intent intent) {
        // as a shared link opens it: the bargain's ids, without the platform's first cut
        Intent shared = new Intent(intent);
        shared.removeExtra("SYSTEM_CUT_AMOUNT");
        return Robolectric.buildActivity(BargainDetailActivity.class, shared).setup();
    }

    private static ActivityController<BargainDetailActivity> help(String mobile, Intent bargain) {
        HostLogin.login(mobile);
        ActivityController<BargainDetailActivity> controller = detail(bargain);
        BargainDetailActivity friend = controller.get();
        TextView helpButton = friend.findViewById(R.id.tv_invate_assistance_click_b);
        assertTrue(waitFor(() -> helpButton.isShown() && helpButton.getText().toString().startsWith("帮TA砍")));
        helpButton.performClick();
        return controller;
    }

    /** The text the detail's dialog with that tag shows, once it shows. */
    private static boolean dialogShows(ActivityController<BargainDetailActivity> controller, String tag, String part) {
        BargainDetailActivity screen = controller.get();
        return waitFor(() -> {
            DialogFragment d = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getDialog() != null && text(d.getDialog().getWindow().getDecorView(), part) != null;
        });
    }

    @Test
    public void startHelpAndBuy() {
        Intent bargain = startBargain("13800000160");
        // the platform's first cut, as the server answered
        assertEquals("15.00", bargain.getStringExtra("SYSTEM_CUT_AMOUNT"));
        ActivityController<BargainDetailActivity> first = Robolectric.buildActivity(BargainDetailActivity.class, bargain).setup();
        BargainDetailActivity mine = first.get();
        TextView total = mine.findViewById(R.id.tv_assistance_total_set);
        assertTrue("the cut so far", waitFor(() -> total.getText().toString().equals("-¥15.00")));
        assertTrue("still to cut before it may be bought", waitFor(() -> text(mine, "10.00") != null));
        first.pause().stop().destroy();

        ActivityController<BargainDetailActivity> friend = help("13800000161", bargain);
        assertTrue("the friend's cut", dialogShows(friend, "BargainMoneyDialog", "15.00"));
        friend.pause().stop().destroy();

        HostLogin.login("13800000160");
        ActivityController<BargainDetailActivity> againPage = detail(bargain);
        BargainDetailActivity again = againPage.get();
        TextView total2 = again.findViewById(R.id.tv_assistance_total_set);
        assertTrue(waitFor(() -> total2.getText().toString().equals("-¥30.00")));
        again.findViewById(R.id.tv_buy_now_click).performClick();
        Intent order = started(again);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(bargain.getStringExtra("BARGAIN_USER_ID"), order.getStringExtra("BARGAIN_USER_ID"));
        // left, so its onDestroy stops the button's pulse before the next test's setup idles the looper
        againPage.pause().stop().destroy();
    }

    @Test
    public void aFriendHelpsOnce() {
        Intent bargain = startBargain("13800000162");
        ActivityController<BargainDetailActivity> first = help("13800000163", bargain);
        assertTrue(dialogShows(first, "BargainMoneyDialog", "15.00"));
        first.pause().stop().destroy();
        ActivityController<BargainDetailActivity> second = help("13800000163", bargain);
        assertTrue("the second help is refused", waitFor(() -> toasted("您已经帮TA砍过了")));
        second.pause().stop().destroy();
    }

    private static ActivityConditionListBean joined(int status, String cut) {
        ActivityConditionListBean row = new ActivityConditionListBean();
        row.spuName = "挂耳咖啡 20包";
        row.salePrice = "45.00";
        row.bargainPriceThreshold = "20.00";
        row.bargainPriceMin = "0.00";
        row.bargainAmount = cut;
        row.bargainStatus = status;
        return row;
    }

    @Test
    public void aRowOverForHelpShowsItsOwnBuyButton() {
        // the activity is over, so no joined row may be helped; one row holder shows a row cut to its
        // threshold, then is reused for a row not yet cut that far
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseRecyclerAdapter<ActivityConditionListBean> rows = new BaseRecyclerAdapter<>();
        BargainHomeProvider provider = new BargainHomeProvider();
        rows.setDefaultProvider(provider);
        provider.setBargainClosed(true);
        rows.replaceItems(Arrays.asList(joined(1, "30.00"), joined(0, "15.00")));
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(host), rows.getItemViewType(0));
        TextView button = holder.itemView.findViewById(R.id.tv_action_click);
        rows.onBindViewHolder(holder, 0);
        assertEquals("¥15.00购买", button.getText().toString());
        rows.onBindViewHolder(holder, 1);
        assertEquals("the reused row's button names its own price", "¥30.00购买", button.getText().toString());
    }
}
