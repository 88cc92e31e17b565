package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.toasted;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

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

    /** A signed-in member is offered the served coupon package once; taking it is confirmed and it isn't offered again. */
    @Test
    public void couponPackagePopsUntilTaken() {
        apphost.HostLogin.login("13700001706");
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment[] pop = new Fragment[1];
        assertTrue("the coupon package pops", waitFor(() -> (pop[0] = screen.getSupportFragmentManager()
                .findFragmentByTag("showPopCouponBigHome")) != null && pop[0].getView() != null));
        pop[0].getView().findViewById(R.id.iv_button_set).performClick();
        assertTrue("taking it is confirmed", waitFor(() -> toasted("恭喜领取成功")));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> false);
        assertTrue("not offered again", again.getSupportFragmentManager().findFragmentByTag("showPopCouponBigHome") == null);
    }
}
