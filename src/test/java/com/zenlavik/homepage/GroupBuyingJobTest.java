/*
 * Opens the group-buying page for group GP1 through groupPage. The first test checks that the
 * running group buy's goods, picture count, status text and share button appear once the server
 * answers. The second test pauses the Choreographer, so animation frames run only as waitFor moves
 * the clock. It then taps the first goods' buy button and builds the detail screen from the
 * captured intent.
 */
package com.zenlavik.homepage;

import static com.zenlavik.common.Screens.showsText;
import static com.zenlavik.common.Screens.started;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavik.homepage.ui.activity.GroupBuyingActivity;
import com.zenlavik.homepage.ui.activity.GroupBuyingProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A group-buying page lists its running group buy's goods; one opens the goods' group detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class GroupBuyingJobTest {

    /**
     * Builds the page for group GP1 and takes it through the full setup, from create to resume.
     */
    private static GroupBuyingActivity groupPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyingActivity.class).putExtra("GROUP_ID", "GP1");
        return Robolectric.buildActivity(GroupBuyingActivity.class, intent).setup().get();
    }

    @Test
    public void groupPageListsTheRunningGroupBuy() throws Exception {
        GroupBuyingActivity activity = groupPage();
        View root = activity.getWindow().getDecorView();
        // Both the goods name and the follow-buy button text must be shown, so the list has
        // rendered its rows.
        assertTrue("the running group buy's goods can be bought",
                waitFor(() -> showsText(root, "坚果礼盒 750g") && showsText(root, "跟团购买")));
        // the goods' pictures: P3001's two
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view_pic)).getAdapter().getItemCount());
        assertTrue(showsText(root, "正在抢购中"));
        // The share button's visibility is polled instead of read once, because it changes only
        // after the page's requests are answered.
        assertTrue("the served share offers the share button",
                waitFor(() -> activity.findViewById(R.id.tv_title_bar_right_btn).getVisibility() == View.VISIBLE));
    }

    @Test
    public void followingTheGroupOpensItsDetail() throws Exception {
        // the detail's share picture bobs without end: frames run only as waitFor moves the clock
        ShadowChoreographer.setPaused(true);
        GroupBuyingActivity page = groupPage();
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "跟团购买")));
        // the first goods' buy button: 坚果礼盒, in the running group buy
        page.findViewById(R.id.item_group_goods_btn_right).performClick();
        // started waits up to 10 s for the tap to start an activity and gives null if none starts.
        Intent next = started(page);
        assertNotNull("the goods' group detail opens", next);
        assertEquals(GroupBuyingProductDetailActivity.class.getName(), next.getComponent().getClassName());
        GroupBuyingProductDetailActivity detail = Robolectric.buildActivity(GroupBuyingProductDetailActivity.class, next).setup().get();
        TextView price = detail.findViewById(R.id.tv_product_price_set_1);
        // The price is matched by its prefix, so any decimal part after 79 passes.
        assertTrue("the group's price", waitFor(() -> price.getText().toString().startsWith("79")));
        assertEquals("坚果礼盒 750g", ((TextView) detail.findViewById(R.id.tv_product_name_set_1)).getText().toString());
        // The banner's visibility is read once, after the price wait has already let the detail's
        // answer arrive.
        assertEquals("the goods' pictures", View.VISIBLE, detail.findViewById(R.id.rl_banner_set).getVisibility());
    }
}
