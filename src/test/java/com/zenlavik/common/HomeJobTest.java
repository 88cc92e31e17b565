package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.toasted;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.provider.homeprovider.ProductListProviderALineTwo;
import com.zenlavik.common.ui.activity.HomeActivity;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.common.widget.home.PictureAdverise;
import com.zenlavik.personcenter.ui.activity.CouponActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** The home feed (common.ui.HomeRebuildFragment) built from the server's home page components. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
// The coupon package test first: the file downloader (the rain pop-up's picture) reports its downloads in a JVM's first test only.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeJobTest {

    /**
     * The screens of one type a test opens, closed after it (a home left open would answer the next test's login and pop
     * up again; a daily sign-in page left open would keep its bounce running into the next test's setup).
     */
    static final class Pages<T extends Activity> extends ExternalResource {
        private final Class<T> type;
        private final List<ActivityController<T>> open = new ArrayList<>();

        Pages(Class<T> type) {
            this.type = type;
        }

        T open() {
            return open(null);
        }

        T open(Intent intent) {
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            open.add(c);
            return c.get();
        }

        @Override
        protected void after() {
            open.forEach(c -> c.pause().stop().destroy());
        }
    }

    @Rule
    public final Pages<HomeActivity> homes = new Pages<>(HomeActivity.class);

    @Test
    public void homeFeedShowsThePageComponents() {
        HomeActivity screen = homes.open();
        assertTrue("home page not shown", waitFor(() -> text(screen, "精选好物") != null));
        assertTrue("the title is at a readable size", text(screen, "精选好物").getTextSize()
                >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, screen.getResources().getDisplayMetrics()));
        assertTrue("the navigation bar shows its search box", waitFor(() -> text(screen, "搜索") != null));
        assertTrue("the banner shows its two pictures", waitFor(() -> {
            BGABanner banner = screen.findViewById(R.id.banner_guide_content);
            return banner != null && banner.isShown() && banner.getItemCount() == 2;
        }));
        assertTrue("the product list shows its rows at their prices",
                waitFor(() -> text(screen, "竹纤维毛巾 三条装") != null && text(screen, "29.90") != null));
        // the second picture links (type 18) to the page's component coded "hot": the feed scrolls its title up
        int[] at = new int[2];
        text(screen, "精选好物").getLocationInWindow(at);
        int before = at[1];
        Screens.pastTapGuards();
        BGABanner banner = screen.findViewById(R.id.banner_guide_content);
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        assertTrue("the banner scrolls the feed to its component", waitFor(() -> {
            TextView title = text(screen, "精选好物");
            if (title != null) {
                title.getLocationInWindow(at);
            }
            return title != null && at[1] < before;
        }));
    }

    /**
     * A signed-in member is offered the served coupon package once (after the rain's pop-up, closed); taking it is
     * confirmed, its coupons join the member's coupons and it isn't offered again.
     */
    @Test
    public void couponPackagePopsUntilTaken() {
        apphost.HostLogin.login("13700001706");
        HomeActivity screen = homes.open();
        DialogFragment[] rain = new DialogFragment[1];
        // the rain's pop-up comes first; its close button shows once its picture has come
        assertTrue("the rain's pop-up shows first", waitFor(() -> (rain[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("dialog_red_pop_start")) != null && rain[0].getView() != null
                && rain[0].getView().findViewById(R.id.iv_close_click).getVisibility() == View.VISIBLE));
        rain[0].getView().findViewById(R.id.iv_close_click).performClick();
        Fragment[] pop = new Fragment[1];
        assertTrue("the coupon package pops", waitFor(() -> (pop[0] = screen.getSupportFragmentManager()
                .findFragmentByTag("showPopCouponBigHome")) != null && pop[0].getView() != null));
        assertTrue("its coupons show their description and end of validity", waitFor(() -> text(pop[0].getView(), "全场通用") != null
                && text(pop[0].getView(), "后失效") != null && !text(pop[0].getView(), "后失效").getText().toString().startsWith("null")));
        pop[0].getView().findViewById(R.id.iv_button_set).performClick();
        assertTrue("taking it is confirmed", waitFor(() -> toasted("恭喜领取成功")));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertTrue("its coupons are the member's (the newest first)", waitFor(() -> text(coupons, "满100减15") != null));
        HomeActivity again = homes.open();
        waitFor(() -> false);
        assertTrue("not offered again", again.getSupportFragmentManager().findFragmentByTag("showPopCouponBigHome") == null);
    }

    /** A picture component bound again with no component keeps none of its old pictures (a tap on one would crash). */
    @Test
    public void pictureComponentBoundToNothingKeepsNoOldPictures() {
        HomeRebuildBean bean = new HomeRebuildBean();
        bean.displayMode = 1;
        HomeRebuildBean.Content picture = new HomeRebuildBean.Content();
        picture.w = 750;
        picture.h = 320;
        bean.content = new ArrayList<>();
        bean.content.add(picture);
        PictureAdverise view = new PictureAdverise(RuntimeEnvironment.getApplication());
        view.setBean(bean, true, 0, "首页", "互动图", "h9", "5");
        view.setBean(null, true, 0, "首页", "互动图", "h9", "5");
        assertEquals(0, view.getChildCount());
    }

    /** A two-column product card bound again to a product without its picture's size shows the layout's 150dp picture. */
    @Test
    public void productCardWithoutPictureSizeKeepsNoOldHeight() {
        SearchAllProductBean.ProductListBean tall = new SearchAllProductBean.ProductListBean();
        tall.w = 750;
        tall.h = 1500;
        SearchAllProductBean.ProductListBean unsized = new SearchAllProductBean.ProductListBean();
        BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> adapter = new BaseRecyclerAdapter<>();
        adapter.setDefaultProvider(new ProductListProviderALineTwo(true));
        adapter.replaceItems(Arrays.asList(tall, unsized));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new RecyclerView(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(DensityUtils.dp2px(150.0F), holder.itemView.findViewById(R.id.rl_iv_root).getLayoutParams().height);
    }

    /** A countdown's timer thread ends once its time has run out. */
    @Test
    public void countdownTimerEndsWhenItsTimeRunsOut() {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MyCountdownView view = new MyCountdownView(RuntimeEnvironment.getApplication());
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
        view.start(2000);
        assertTrue("the timer still ticks", waitFor(() -> !timer.isAlive()));
    }

    /** An ad's countdown, once stopped, stays stopped when its view leaves the window and comes back (a list scrolled). */
    @Test
    public void stoppedAdCountdownStaysStoppedWhenShownAgain() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(host);
        host.setContentView(list);
        MyAdvertisementCountTimerView ad = new MyAdvertisementCountTimerView(host, null);
        list.addView(ad);
        ad.startCountdown(60000, 0).stopCountdown();
        TextView countdown = ad.findViewById(R.id.cv_count_time_set);
        String stopped = countdown.getText().toString();
        list.removeView(ad);
        list.addView(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, countdown.getText().toString());
    }
}
