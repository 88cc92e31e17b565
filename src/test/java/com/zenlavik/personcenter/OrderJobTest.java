/*
 * Robolectric tests that create orders through the app's API and then drive the order list and
 * order detail screens, checking what they show and what their buttons do. Each test logs in a
 * mobile first and then places orders with the shared helpers. Some of those orders are moved on
 * through further API calls before activities are started. The tests poll with waitFor until the
 * expected texts appear. The first three tests save an address before placing orders, because
 * placeOrder reads the address id from getAddressList's answer. The detail and confirmPopup
 * helpers are shared by the action test.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.Screens;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;
import com.zenlavik.personcenter.ui.activity.OrderListActivity;
import com.zenlavik.personcenter.ui.activity.ReceiverGoodsSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import apphost.HostLogin;

/** My orders list and an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class OrderJobTest {

    @Test
    public void placedOrderIsListedAndItsDetailOpens() throws Exception {
        HostLogin.login("13700001509");
        saveAddress("王五", "13700001509", "中山北路8号");
        NewOrderCommitBean order = placeOrder("P1001", "S1001W", 1);

        OrderListActivity list = start(OrderListActivity.class, null);
        // The list loads its rows asynchronously, so the row is looked up only after polling finds
        // it; a missing row would make texts fail on null.
        waitFor(() -> rowShowing(list.getWindow().getDecorView(), order.orderNo) != null);
        List<String> row = texts(rowShowing(list.getWindow().getDecorView(), order.orderNo));
        // The row's texts go into the failure message, so a failing run shows what the row held
        // instead of a bare false.
        assertTrue(row.toString(), row.contains("待付款") && row.contains("不锈钢保温杯 500ml"));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER_ID", order.orderId);
        Activity d = start(OrderDetailActivity.class, detail);
        waitFor(() -> shows(d, order.orderNo));
        assertTrue(shows(d, order.orderNo) && shows(d, "待付款"));
        // The countdown block's visibility is read directly, because texts skips hidden views and
        // could not tell a hidden countdown from an absent one.
        assertEquals("the unpaid order counts down", View.VISIBLE, d.findViewById(R.id.ll_countdown_set).getVisibility());
    }

    /** The buttons a row offers follow the order's state: an unpaid order can be cancelled or paid, a cancelled one bought again. */
    @Test
    public void rowButtonsFollowTheOrderState() throws Exception {
        HostLogin.login("13700001509");
        saveAddress("王五", "13700001509", "中山北路8号");
        NewOrderCommitBean unpaid = placeOrder("P1001", "S1001W", 1);
        NewOrderCommitBean cancelled = placeOrder("P1001", "S1001W", 1);
        // The second order goes through fetchByKey before the list opens, and its row is then
        // expected to show the refunded text and the buy-again button.
        call(cb -> ApiManager.getInstance().fetchByKey(cancelled.orderId, cb));

        OrderListActivity list = start(OrderListActivity.class, null);
        View root = list.getWindow().getDecorView();
        // Both rows must be present before either is read, since they can arrive in the same load
        // or separately.
        waitFor(() -> rowShowing(root, unpaid.orderNo) != null && rowShowing(root, cancelled.orderNo) != null);
        List<String> a = texts(rowShowing(root, unpaid.orderNo));
        assertTrue(a.toString(), a.contains("取消订单") && a.contains("立即付款") && !a.contains("再次购买"));
        List<String> b = texts(rowShowing(root, cancelled.orderNo));
        assertTrue(b.toString(), b.contains("款已退") && b.contains("再次购买"));
        assertFalse(b.toString(), b.contains("立即付款") || b.contains("取消订单"));
    }

    /** A detail page that another order's detail covered shows its own order again when it comes back. */
    @Test
    public void coveredDetailReloadsItsOwnOrder() throws Exception {
        HostLogin.login("13700001509");
        saveAddress("王五", "13700001509", "中山北路8号");
        NewOrderCommitBean first = placeOrder("P1001", "S1001W", 1);
        NewOrderCommitBean second = placeOrder("P1001", "S1001W", 1);
        // The controller is kept, instead of using start, so the test can later pause, stop,
        // restart and resume this very activity.
        ActivityController<OrderDetailActivity> a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER_ID", first.orderId)).setup();
        TextView orderNo = a.get().findViewById(R.id.tv_order_no_set);
        waitFor(() -> first.orderNo.contentEquals(orderNo.getText()));
        // The first page is stopped before the second order's detail opens, matching how a
        // covering activity would leave it.
        a.pause().stop();
        detail(second.orderId, second.orderNo);
        // The text is cleared so the wait below only passes once the restarted page writes an
        // order number again; otherwise the stale number would satisfy it at once.
        orderNo.setText("");
        a.restart().resume();
        waitFor(() -> orderNo.length() > 0);
        assertEquals(first.orderNo, orderNo.getText().toString());
    }

    /**
     * Starts an order's detail page, waits until the order number is shown, then moves past the
     * tap throttles, so the caller's first tap on the page is not ignored.
     */
    private static OrderDetailActivity detail(String orderId, String orderNo) throws InterruptedException {
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER_ID", orderId));
        waitFor(() -> shows(d, orderNo));
        pastThrottle();
        return d;
    }

    /** Taps the confirm button of the popup the last tap opened. */
    private static void confirmPopup() {
        // Reads the latest popup window from the application's shadow, so it only works straight
        // after the tap that opened that popup.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm_click).performClick();
    }

    /** From an order's detail: an unpaid order is cancelled, a shipped one's receipt confirmed (the success page follows), a received one bought again. */
    @Test
    public void detailActionsFollowTheOrderState() throws Exception {
        HostLogin.login("13700001500");
        NewOrderCommitBean unpaid = placeOrder("P1001", "S1001W", 1);
        OrderDetailActivity d = detail(unpaid.orderId, unpaid.orderNo);
        d.findViewById(R.id.tv_cancel_order_click).performClick();
        confirmPopup();
        // A successful cancel closes the detail page, so the wait ends when the activity is
        // finishing.
        waitFor(d::isFinishing);
        assertTrue(Screens.toasted("取消成功"));
        // getOrderDetailByNo is passed the order id, as everywhere else in this file.
        OrderDetailBean cancelled = call(cb -> ApiManager.getInstance().getOrderDetailByNo(unpaid.orderId, cb));
        assertFalse(String.valueOf(cancelled.orderStatusId), cancelled.orderStatusId == 1);

        OrderDetailBean shipped = AfterSaleJobTest.pastOrder(6);
        OrderDetailActivity s = detail(shipped.orderId, shipped.orderNo);
        assertEquals("支付宝支付", ((android.widget.TextView) s.findViewById(R.id.tv_pay_type_set)).getText().toString());
        // The delivery time must have the shape four-digit year, then month and day, then hours,
        // minutes and seconds, separated by dashes, a space and colons.
        assertTrue(((android.widget.TextView) s.findViewById(R.id.tv_deliver_time_set)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        s.findViewById(R.id.tv_confirm_receipt_click).performClick();
        confirmPopup();
        Intent[] success = new Intent[1];
        // The one-element array lets the lambda keep the intent that next returns, so the
        // success-page intent found by the loop can be asserted afterwards.
        waitFor(() -> (success[0] = HubEntries.next(s, ReceiverGoodsSuccessActivity.class)) != null);
        assertNotNull(success[0]);
        OrderDetailBean received = call(cb -> ApiManager.getInstance().getOrderDetailByNo(shipped.orderId, cb));
        // After the confirmation the server reports status id 7 for the same order.
        assertEquals(7, received.orderStatusId);

        // A fresh detail page is opened for the now received order, so its buttons reflect the new
        // state.
        OrderDetailActivity r = detail(shipped.orderId, shipped.orderNo);
        r.findViewById(R.id.tv_order_again_click).performClick();
        waitFor(() -> Screens.toasted(r.getString(R.string.string_add_cart_success)));
        assertTrue(Screens.toasted(r.getString(R.string.string_add_cart_success)));
    }
}
