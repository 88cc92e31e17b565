/*
 * Drives checkout from buy-now and checks the totals shown and the submit. buyNow builds the
 * intent the SKU dialog's buy-now would send, with product, quantity, a SKU JSON and the forward
 * page, and starts CreateOrderActivity. showsTotal polls the bottom total's text for an exact
 * match. The coupon checkout test reuses both helpers, with a member logged in before each screen
 * starts.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.renbeto.core.CoreApplication;
import com.zenlavik.common.ui.activity.CreateOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Checkout from buy-now, the confirmed totals and the order the submit creates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class CheckoutJobTest {

    /** The order screen as the SKU dialog's buy-now starts it. */
    static CreateOrderActivity buyNow(String productId, String skuId, int num) {
        Intent intent = new Intent(CoreApplication.getInstance(), CreateOrderActivity.class);
        intent.putExtra("PRODUCT_ID_STRING", productId);
        intent.putExtra("PRODUCT_NUM_STRING", num);
        // The SKU arrives as a JSON string whose wid and id both carry the SKU id.
        intent.putExtra("PRODUCT_SKU_DATA_STRING", "{\"wid\":\"" + skuId + "\",\"id\":\"" + skuId + "\",\"productId\":\"" + productId + "\"}");
        intent.putExtra("forwardPage", "商品详情页");
        return Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
    }

    static boolean showsTotal(CreateOrderActivity order, String total) {
        TextView bottom = order.findViewById(R.id.tv_total_money_bottom_set);
        // The match is exact text, so an expected total must be written with its two decimals, as
        // in "69.80".
        return waitFor(() -> total.equals(bottom.getText().toString()));
    }

    @Test
    public void buyNowConfirmsAndSubmitsTheOrder() {
        HostLogin.login("13800000001");
        CreateOrderActivity order = buyNow("P1002", "S1002", 2);
        // 2 x 29.90 = 59.80 is under 99.00, so 10.00 freight makes it 69.80.
        assertTrue("no confirmed total", showsTotal(order, "69.80"));
        order.findViewById(R.id.tv_submit_click).performClick();
        // the order is created, then paid with WeChat (the default), which the host lacks
        assertTrue("order not submitted", waitFor(() -> Screens.toasted("请您先安装微信")));
    }

    @Test
    public void totalAddsFreightUnderTheFreeShippingAmount() {
        HostLogin.login("13800000001");
        // 59.00 + 10.00 freight; 4 x 29.90 = 119.60 is over 99.00 and ships free
        assertTrue(showsTotal(buyNow("P1001", "S1001W", 1), "69.00"));
        assertTrue(showsTotal(buyNow("P1002", "S1002", 4), "119.60"));
    }
}
