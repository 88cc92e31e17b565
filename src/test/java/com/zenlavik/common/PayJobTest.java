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
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Job 14: pay a new order; the pay stand-ins never complete a payment, so the result page shows it unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class PayJobTest {

    @Test
    public void cancelledPayShowsTheOrderUnpaid() {
        HostLogin.login("13800000001");
        CreateOrderActivity order = CheckoutJobTest.buyNow("P1002", "S1002", 1);
        assertTrue(CheckoutJobTest.showsTotal(order, "39.90"));
        order.findViewById(R.id.tv_submit_click).performClick();
        assertTrue("order not submitted", waitFor(() -> Screens.toasted("请您先安装微信")));
        // what the app's AlipayHelper broadcasts when the pay app answers "cancelled" (6001)
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("pay_cancel"));
        Intent next = started(order);
        assertNotNull("no pay result page", next);
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        assertTrue("unpaid order not shown", waitFor(() -> text(result, "39.90元") != null && text(result, "继续支付") != null));
    }
}
