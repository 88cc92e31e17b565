package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;
import com.zenlavik.personcenter.ui.activity.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import apphost.HostLogin;

/** Job 15: my orders list and an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class OrderJobTest {

    @Test
    public void placedOrderIsListedAndItsDetailOpens() throws Exception {
        HostLogin.login("13800000001");
        NewOrderCommitBean order = placeOrder("P1001", "S1001W", 1);

        OrderListActivity list = start(OrderListActivity.class, null);
        waitFor(() -> rowShowing(list.getWindow().getDecorView(), order.orderNo) != null);
        List<String> row = texts(rowShowing(list.getWindow().getDecorView(), order.orderNo));
        assertTrue(row.toString(), row.contains("待付款") && row.contains("不锈钢保温杯 500ml"));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER_ID", order.orderId);
        Activity d = start(OrderDetailActivity.class, detail);
        waitFor(() -> shows(d, order.orderNo));
        assertTrue(shows(d, order.orderNo) && shows(d, "待付款"));
    }

    /** The buttons a row offers follow the order's state: an unpaid order can be cancelled or paid, a cancelled one bought again. */
    @Test
    public void rowButtonsFollowTheOrderState() throws Exception {
        HostLogin.login("13800000001");
        NewOrderCommitBean unpaid = placeOrder("P1001", "S1001W", 1);
        NewOrderCommitBean cancelled = placeOrder("P1001", "S1001W", 1);
        call(cb -> ApiManager.getInstance().fetchByKey(cancelled.orderId, cb));

        OrderListActivity list = start(OrderListActivity.class, null);
        View root = list.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, unpaid.orderNo) != null && rowShowing(root, cancelled.orderNo) != null);
        List<String> a = texts(rowShowing(root, unpaid.orderNo));
        assertTrue(a.toString(), a.contains("取消订单") && a.contains("立即付款") && !a.contains("再次购买"));
        List<String> b = texts(rowShowing(root, cancelled.orderNo));
        assertTrue(b.toString(), b.contains("款已退") && b.contains("再次购买"));
        assertFalse(b.toString(), b.contains("立即付款") || b.contains("取消订单"));
    }
}
