/*
 * Opens a goods column screen for column C100. It checks that the screen lists the column's
 * products, gives a tab to each group that has products and none to an empty group, and then opens
 * its share sheet. The test signs in first, because sharing needs a member. It ends by taking the
 * activity through pause, stop and destroy on its controller.
 */
package com.zenlavik.homepage;

import static com.zenlavik.common.Screens.showsText;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenlavik.homepage.ui.activity.CommodityColumnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A goods column lists its groups' products under a tab per group, and shares itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class CommodityColumnJobTest {

    @Test
    public void columnListsItsProducts() throws Exception {
        // sharing the column asks for a signed-in member
        apphost.HostLogin.login("13800000179");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityColumnActivity.class)
                .putExtra("column_id", "C100").putExtra("title", "居家好物");
        org.robolectric.android.controller.ActivityController<CommodityColumnActivity> controller =
                Robolectric.buildActivity(CommodityColumnActivity.class, intent).setup();
        CommodityColumnActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // Waits for both a product name and a group's tab text to appear once the column's data
        // has been answered.
        assertTrue("the column's products show", waitFor(() -> showsText(root, "不锈钢保温杯") && showsText(root, "生活")));
        assertTrue(showsText(root, "居家好物"));
        assertTrue("each group with products is a tab", showsText(root, "厨房"));
        // showsText counts only shown TextViews, so this passes whether the empty group's tab is
        // absent or only hidden.
        assertFalse("a group without products gets no tab", showsText(root, "空组"));
        activity.findViewById(R.id.rl_right_click).performClick();
        // The share sheet is a fragment tagged gift_detail_share, polled until it has been added.
        assertTrue("the column's share sheet opens", waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("gift_detail_share") != null));
        // The column's fragment listens for logins until it is destroyed.
        controller.pause().stop().destroy();
    }
}
