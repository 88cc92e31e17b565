/*
 * These Robolectric tests cover receiving coupons. The first test logs in and opens
 * ProductDetailActivity for a product. It waits for the coupon row and its list to fill, then
 * opens the coupon pop-up, which it finds by tag, and taps the pop-up's receive button. Afterwards
 * it reads each coupon's status by asking ApiManager for the coupon list through
 * PersonTestSupport.call. The second test calls HomepagePresenter.receiveCouponNow directly and
 * records the outcome through an anonymous ResultView. Every check on an asynchronous answer is
 * polled with waitFor.
 */
package com.zenlavik.homepage;

import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavik.common.Screens;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.request.HomeApi;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.zenlavik.personcenter.PersonTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A product's coupons: the detail shows the shop's coupons on offer; receiving one from its pop-up marks it received. The home's 立即领取 receives one too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class ProductCouponJobTest {

    @Test
    public void detailOffersCouponsAndReceivingOneMarksItReceived() throws Exception {
        // The detail's coupon requests and the later status lookups are made for this logged-in
        // account.
        apphost.HostLogin.login("13600000111");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("PRODUCT_ID", "P1001");
        // setup() runs the activity through create, start and resume, which starts the detail's
        // loading.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        View coupons = detail.findViewById(R.id.ll_coupon_root_set);
        // The adapter is read once here, and its items list is polled afterwards; the cast assumes
        // the coupon list is backed by a BaseRecyclerAdapter.
        BaseRecyclerAdapter<?> shown = (BaseRecyclerAdapter<?>) ((RecyclerView) detail.findViewById(R.id.recycler_view_coupon)).getAdapter();
        // Both conditions must hold together: the coupon row is visible and exactly two coupons
        // are loaded. Index 1 is read only after this.
        assertTrue("the coupons on offer show", waitFor(() -> coupons.getVisibility() == View.VISIBLE && shown.getItems().size() == 2));
        assertEquals("保温杯专享券", ((CouponCommonBean) shown.getItems().get(1)).couponName);
        Screens.pastTapGuards();
        coupons.performClick();
        // A one-slot array lets the polling lambda store the fragment it finds, because a lambda
        // cannot assign a local variable.
        DialogFragment[] pop = new DialogFragment[1];
        // The pop-up is looked up by tag on each poll. Its view must exist and show the cup's
        // coupon before the test reads text from that view.
        assertTrue("the pop-up offers the cup's coupon", waitFor(() -> (pop[0] = (DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("ProductDetailActivityCouponPopProDetail")) != null
                && pop[0].getView() != null && Screens.showsText(pop[0].getView(), "保温杯专享券")));
        // the sign-up coupon is held already: only the cup's coupon is offered
        assertTrue(!Screens.showsText(pop[0].getView(), "新人满100减10"));
        Screens.pastTapGuards();
        // The tap goes to the view that shows "立即领取" inside the pop-up, not to a view found by id.
        Screens.text(pop[0].getView(), "立即领取").performClick();
        assertTrue("received", waitFor(() -> Screens.toasted("领取成功")));
        // Per statusOf, -1 means received: the coupon just taken now reads -1, and the one already
        // held still reads -1.
        assertEquals(-1, statusOf("保温杯专享券"));
        assertEquals(-1, statusOf("新人满100减10"));
    }

    @Test
    public void homeReceivesACouponNow() throws Exception {
        apphost.HostLogin.login("13600000112");
        String[] answer = new String[1];
        // Only onDataReceived and onLoadError write answer. The wait below therefore ends on
        // either outcome, and the recorded text says which one happened.
        ResultView<HomeApi, HomepagePresenter> home = new ResultView<HomeApi, HomepagePresenter>() {
            @Override
            public void attachPresenter(HomepagePresenter presenter) {
            }

            @Override
            public void onDataReceived(HomeApi action, Object data) {
                // The expected text "RECEIVE_COUPON_NOW received" depends on how the action prints
                // in this string concatenation.
                answer[0] = action + " received";
            }

            @Override
            public void onLoadError(HomeApi action, int error, String msg) {
                answer[0] = action + " failed: " + msg;
            }

            @Override
            public void onLoadSuccess(HomeApi action) {
            }

            @Override
            public void onRequestFinished(HomeApi action) {
            }
        };
        // The presenter is built with a ContextHolder over the application instance, so no screen
        // is involved.
        new HomepagePresenter(new ContextHolder(CoreApplication.getInstance()), home).receiveCouponNow("C503");
        assertTrue(waitFor(() -> answer[0] != null));
        assertEquals("RECEIVE_COUPON_NOW received", answer[0]);
    }

    /** The coupon's status in the detail's list: -1 received, 0 not yet. */
    private static int statusOf(String name) {
        try {
            // PersonTestSupport.call hands a callback to getCouponListByStatus and returns the
            // list that the callback receives; the call can throw InterruptedException.
            List<CouponCommonBean> list = PersonTestSupport.<List<CouponCommonBean>>call(cb -> ApiManager.getInstance().getCouponListByStatus(cb));
            // If no coupon has that name, findFirst().get() throws NoSuchElementException, and the
            // test fails there.
            return list.stream().filter(c -> name.equals(c.couponName)).findFirst().get().status;
        } catch (InterruptedException e) {
            // An interruption is rethrown as AssertionError so that callers need no throws clause
            // and the test fails.
            throw new AssertionError(e);
        }
    }
}
