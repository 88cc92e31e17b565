package com.zenlavik.homepage;

import static com.zenlavik.homepage.SearchJobTest.showsText;
import static com.zenlavik.homepage.SearchJobTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenlavik.homepage.ui.activity.GroupBuyingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 31: a group-buying page lists its running group buy's goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class GroupBuyingJobTest {

    @Test
    public void groupPageListsTheRunningGroupBuy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyingActivity.class).putExtra("GROUP_ID", "GP1");
        GroupBuyingActivity activity = Robolectric.buildActivity(GroupBuyingActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue("the running group buy's goods can be bought",
                waitFor(() -> showsText(root, "六种坚果") && showsText(root, "跟团购买")));
        assertTrue(showsText(root, "正在抢购中"));
    }
}
