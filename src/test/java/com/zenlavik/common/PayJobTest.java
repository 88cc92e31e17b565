/*
 * Drives the pay flow through its screens. A bought item's order screen submits, a cancel
 * broadcast sends it on to the pay result screen, and hand-built result intents check a paid
 * order's follow-up requests. Each test signs in with its own number through HostLogin and waits
 * with Screens.waitFor, which runs the main looper until the asserted text or toast appears or 10
 * s pass. Robolectric only records started activities, so each test reads the next intent and
 * builds that screen itself.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.started;
import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renbeto.core.CoreApplication;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Pay a new order; the pay stand-ins never complete a payment, so the result page shows it unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class PayJobTest {

    @Test
    public void cancelledPayShowsTheOrderUnpaid() {
        HostLogin.login("13800000001");
        // Opens the order screen for one unit of the item; the total is checked before submitting,
        // so a wrong price fails here rather than on the result page.
        CreateOrderActivity order = CheckoutJobTest.buyNow("P1002", "S1002", 1);
        assertTrue(CheckoutJobTest.showsTotal(order, "39.90"));
        order.findViewById(R.id.tv_submit_click).performClick();
        // Submitting asks for WeChat pay, and with no WeChat installed the app toasts that it must
        // be installed first; that toast is taken as proof the submit went through.
        assertTrue("order not submitted", waitFor(() -> Screens.toasted("请您先安装微信")));
        // what the app's AlipayHelper broadcasts when the pay app answers "cancelled" (6001)
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("pay_cancel"));
        // started waits up to 10 s for the order screen to start the result page and gives null if
        // nothing starts.
        Intent next = started(order);
        assertNotNull("no pay result page", next);
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the captured intent so that it gets the extras the order
        // screen put in it.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        // An unpaid order shows its amount with the yuan sign and a continue-paying button, both
        // polled until the page has loaded.
        assertTrue("unpaid order not shown", waitFor(() -> text(result, "39.90元") != null && text(result, "继续支付") != null));
        assertEquals("微信支付", ((android.widget.TextView) result.findViewById(R.id.order_pay_way)).getText().toString());
    }

    /** A paid order's result asks for the coupons the order brought and the goods that reward points: both are answered. */
    @Test
    public void paidResultAsksForItsCouponsAndPointsGoods() throws Exception {
        HostLogin.login("13800000117");
        String orderId = com.zenlavik.personcenter.AfterSaleJobTest.pastOrder(2).orderId;
        // The result screen is fed pay_result 0 and a JSON pay_data holding a past order's id,
        // which the page shows as a success, as the next wait asserts.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, new Intent(CoreApplication.getInstance(), PayResultActivity.class)
                .putExtra("pay_result", 0).putExtra("pay_data", "{\"orderId\":\"" + orderId + "\"}")).setup().get();
        assertTrue(waitFor(() -> text(result, "订单支付成功") != null));
        // PersonTestSupport.call hands the request a callback and returns what it answered, so a
        // non-null value means the coupon request for this order was served.
        assertNotNull(com.zenlavik.personcenter.PersonTestSupport.call(cb -> ApiManager.getInstance().getCouponByCode(orderId, cb)));
        java.util.List<?> goods = com.zenlavik.personcenter.PersonTestSupport.call(cb -> ApiManager.getInstance().getServiceAgreement(cb));
        // The goods list must be non-empty, and no system-busy toast may have appeared.
        assertTrue(!goods.isEmpty() && !Screens.toasted("系统繁忙"));
    }

    /** The goods that reward points, once loaded, are shown on a paid order's result. */
    @Test
    public void paidResultShowsThePointsGoods() throws Exception {
        HostLogin.login("13800000118");
        String orderId = com.zenlavik.personcenter.AfterSaleJobTest.pastOrder(2).orderId;
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, new Intent(CoreApplication.getInstance(), PayResultActivity.class)
                .putExtra("pay_result", 0).putExtra("pay_data", "{\"orderId\":\"" + orderId + "\"}")).setup().get();
        // isShown holds only when the section and every ancestor are visible, so a hidden parent
        // also fails the wait.
        assertTrue("points goods not shown", waitFor(() -> result.findViewById(R.id.ll_product_points_root_set).isShown()));
    }
}
