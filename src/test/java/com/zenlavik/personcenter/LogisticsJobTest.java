/*
 * Checks a shipped order's pages after a login. AfterSaleJobTest.pastOrder(6) supplies the order
 * and detailOf supplies the intent for its OrderDetailActivity. The detail's logistics entry is
 * tapped, and LogisticsNewActivity is built through Robolectric from the intent it started. The
 * first test checks the detail's address and latest trace and then the parcel's carrier, number
 * and count; the second checks only that the goods strip is visible.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlavik.common.Screens;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.personcenter.ui.activity.LogisticsNewActivity;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** A shipped order's detail shows its latest trace and address; its logistics page shows the parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class LogisticsJobTest {

    /**
     * The detail must show the order number before its address and trace fields are read.
     */
    @Test
    public void shippedOrderShowsItsParcelAndTraces() throws Exception {
        HostLogin.login("13800000113");
        OrderDetailBean shipped = AfterSaleJobTest.pastOrder(6);
        Activity detail = start(OrderDetailActivity.class, AfterSaleJobTest.detailOf(shipped));
        waitFor(() -> shows(detail, shipped.orderNo));
        // the address reads as names, not region codes
        assertEquals("江苏省南京市鼓楼区中山北路8号", ((TextView) detail.findViewById(R.id.tv_address_set)).getText().toString());
        // The detail's trace line contains the courier text that the logistics page must also
        // show.
        assertTrue(((TextView) detail.findViewById(R.id.tv_logistics_content)).getText().toString().contains("快递员正在派件"));

        // the trace row a shipped order's detail shows (its 物流详情 button is the list's)
        PersonTestSupport.pastThrottle();
        detail.findViewById(R.id.ll_check_logistics_click).performClick();
        Intent next = Screens.started(detail);
        assertEquals(LogisticsNewActivity.class.getName(), next.getComponent().getClassName());
        // The logistics screen is built and set up straight from the started intent, rather than
        // through start.
        Activity logistics = Robolectric.buildActivity(LogisticsNewActivity.class, next).setup().get();
        waitFor(() -> shows(logistics, "SF1300000001"));
        // On failure, the message lists every text in the window, which shows what the parcel view
        // holds instead.
        assertTrue(texts(logistics.getWindow().getDecorView()).toString(),
                shows(logistics, "顺丰速运") && shows(logistics, "SF1300000001") && shows(logistics, "共3件"));
        assertTrue(Screens.showsText(logistics.getWindow().getDecorView(), "快递员正在派件"));
    }

    @Test
    public void parcelShowsItsGoodsStrip() throws Exception {
        // This test repeats the first test's path to the logistics page with the same login and
        // order.
        HostLogin.login("13800000113");
        OrderDetailBean shipped = AfterSaleJobTest.pastOrder(6);
        Activity detail = start(OrderDetailActivity.class, AfterSaleJobTest.detailOf(shipped));
        waitFor(() -> shows(detail, shipped.orderNo));
        PersonTestSupport.pastThrottle();
        detail.findViewById(R.id.ll_check_logistics_click).performClick();
        Activity logistics = Robolectric.buildActivity(LogisticsNewActivity.class, Screens.started(detail)).setup().get();
        // The goods strip must be found before its visibility is asserted.
        waitFor(() -> logistics.findViewById(R.id.goodsLayout) != null);
        assertEquals(View.VISIBLE, logistics.findViewById(R.id.goodsLayout).getVisibility());
    }
}
