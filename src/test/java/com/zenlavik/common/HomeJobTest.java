package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import com.zenlavik.common.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: the home feed (common.ui.HomeRebuildFragment) built from the server's home page components. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class HomeJobTest {

    @Test
    public void homeFeedShowsThePageComponents() {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue("home page not shown", waitFor(() -> text(screen, "精选好物") != null));
    }
}
