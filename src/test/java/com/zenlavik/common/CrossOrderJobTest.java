/*
 * Reaches the cross-order bonus and group purchase screens by starting each activity directly with
 * the intent extras it reads. start gives a caller's intent the activity's component and runs it
 * through setup. The first test logs in, checks the bonus home lists goods, then saves an address
 * and commits an order through the API. It expects that order's number in the activity order list
 * for task B1 and a gift record prompting for a delivery address. The second test uses a member
 * with no qualifying orders. It expects the empty-record view and no gift, then opens the group
 * purchase list for task GP1 and the detail of goods GG1.
 */
package com.zenlavik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.personcenter.PersonTestSupport;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.ui.activity.cross_order_bonus.CrossOrderGiftRecordActivity;
import com.zenlavik.common.ui.activity.cross_order_bonus.CrossOrderHomeActivity;
import com.zenlavik.common.ui.activity.cross_order_bonus.CrossOrderListActivity;
import com.zenlavik.common.ui.activity.groupPurchase.GroupPurchaseDetailActivity;
import com.zenlavik.common.ui.activity.groupPurchase.GroupPurchaseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apphost.HostLogin;

/** The cross-order bonus (goods, my activity orders, gift records) and the group purchase v2 screens, started by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class CrossOrderJobTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass points the caller's intent at the activity and keeps any extras already put on
        // it.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void ordersReachingAConditionEarnItsGift() throws InterruptedException {
        HostLogin.login("13800000157");
        CrossOrderHomeActivity home = start(CrossOrderHomeActivity.class, new Intent());
        assertTrue(Screens.waitFor(() -> Screens.text(home, "不锈钢保温杯 500ml") != null));

        // The address must be saved first, because its id goes into the order body below.
        AddressBean saved = PersonTestSupport.saveAddress("赵六", "13800000157", "文三路3号");
        Map<String, Object> line = new HashMap<>();
        line.put("productId", "P3001");
        line.put("skuId", "S3001");
        // This order body names the count "quantity" and the lines "itemsList", unlike the coupon
        // requests' productNum.
        line.put("quantity", 1);
        List<Object> items = new ArrayList<>();
        items.add(line);
        Map<String, Object> order = new HashMap<>();
        order.put("memberAddressId", saved.id);
        order.put("itemsList", items);
        // The created order's number is the text looked for in the activity order list.
        NewOrderCommitBean placed = PersonTestSupport.call(cb -> ApiManager.getInstance().commitOrder(order, cb));

        CrossOrderListActivity orders = start(CrossOrderListActivity.class, new Intent().putExtra("TASK_ID_NEW", "B1"));
        // Finding the order number shows that the committed order counts toward activity B1.
        assertTrue(Screens.waitFor(() -> Screens.text(orders, placed.orderNo) != null));
        CrossOrderGiftRecordActivity records = start(CrossOrderGiftRecordActivity.class, new Intent());
        assertTrue(Screens.waitFor(() -> Screens.text(records, "满50元赠毛巾") != null));
        // The record asks for a delivery address, since none has been filled in for the gift yet.
        assertNotNull(Screens.text(records, "填写收件地址"));
    }

    /** Without enough consumption no gift record is listed; the group purchase lists its goods and opens one. */
    @Test
    public void noRecordShortOfTheConditionAndGroupGoodsOpen() {
        HostLogin.login("13800000158");
        CrossOrderGiftRecordActivity records = start(CrossOrderGiftRecordActivity.class, new Intent());
        // This poll's result is ignored and the next line asserts the same check, so a timeout
        // fails there with a clearer point.
        Screens.waitFor(() -> records.findViewById(R.id.ll_no_record_root_set).isShown());
        assertTrue(records.findViewById(R.id.ll_no_record_root_set).isShown());
        // null from the lookup means no view shows the gift's text.
        assertEquals(null, Screens.text(records, "满50元赠毛巾"));

        GroupPurchaseListActivity list = start(GroupPurchaseListActivity.class, new Intent().putExtra("TASK_ID_NEW", "GP1"));
        assertTrue(Screens.waitFor(() -> Screens.text(list, "坚果礼盒 750g") != null));
        // The detail opens straight from the goods id rather than by tapping a row in the list.
        GroupPurchaseDetailActivity detail = start(GroupPurchaseDetailActivity.class, new Intent().putExtra("PARAM_ID_COMMON", "GG1"));
        assertTrue(Screens.waitFor(() -> Screens.text(detail, "坚果礼盒 750g") != null));
    }
}
