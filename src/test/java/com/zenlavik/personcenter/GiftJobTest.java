/*
 * Drives the gift flow under Robolectric against the host application. A logged-in member with a
 * saved address and a placed order picks a gift on MyGiftHomeActivity, confirms it in a dialog and
 * takes it on GiftTakeActivity. That screen starts GiftTakeSuccessActivity, and the resulting
 * order is then checked through ApiManager and in OrderListActivity. The other two tests check
 * that picks survive a stop and restart of the home screen, and that a short consumption or a
 * missing address stops the gift. Each test logs in with its own mobile before it starts a screen.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlavik.common.Screens;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.personcenter.ui.activity.OrderListActivity;
import com.zenlavik.personcenter.ui.activity.gift.GiftTakeActivity;
import com.zenlavik.personcenter.ui.activity.gift.GiftTakeSuccessActivity;
import com.zenlavik.personcenter.ui.activity.gift.MyGiftHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** The full gift: choose gifts worth the consumption, confirm, take them to an address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class GiftJobTest {

    /**
     * Every gift-home start in this file goes through this intent, with the gift id under
     * "STRING_GIFT_ID". "G1" is the gift the member can pay for, and "G2" is the gift whose
     * condition is not met.
     */
    private static Intent giftHome(String giftId) {
        return new Intent(RuntimeEnvironment.getApplication(), MyGiftHomeActivity.class).putExtra("STRING_GIFT_ID", giftId);
    }

    @Test
    public void chosenGiftIsTakenAsAnOrder() throws Exception {
        // The login, the address and the order come before any screen starts, because the take
        // screen later shows this address as the full region plus "文二路2号".
        HostLogin.login("13800000154");
        saveAddress("王五", "13800000154", "文二路2号");
        placeOrder("P3001", "S3001", 1);
        // The home screen is started only once OfficialDocUtils holds a list.
        waitFor(() -> OfficialDocUtils.getOfficialDocList() != null);

        MyGiftHomeActivity home = start(MyGiftHomeActivity.class, giftHome("G1"));
        View root = home.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, "竹纤维毛巾 三条装") != null);
        rowShowing(root, "竹纤维毛巾 三条装").findViewById(R.id.tv_select_pro_click).performClick();
        // The worth label shows 29.90 after one pick, the same salePrice the third test writes by
        // hand for this towel.
        assertEquals("已预选价值29.90元赠品", ((TextView) home.findViewById(R.id.tv_pro_choose_worth_set)).getText().toString());
        home.findViewById(R.id.tv_confirm_gift_click).performClick();
        // The confirm dialog is found by its tag "gift_confirm_pro", and its "继续确认" button leads
        // to the take screen.
        Screens.text(dialog(home, "gift_confirm_pro"), "继续确认").performClick();
        Intent take = Screens.started(home);
        assertEquals(GiftTakeActivity.class.getName(), take.getComponent().getClassName());

        GiftTakeActivity taking = start(GiftTakeActivity.class, take);
        waitFor(() -> shows(taking, "浙江省杭州市西湖区文二路2号"));
        // pastThrottle comes before each take-now click in this file.
        pastThrottle();
        taking.findViewById(R.id.tv_take_now_2_click).performClick();
        Intent done = Screens.started(taking);
        assertEquals(GiftTakeSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The server's order for G1 must carry the id that the success page received under
        // "STRING_ORDER_ID", which ties the screen to the stored order.
        OrderDetailBean order = call(cb -> ApiManager.getInstance().getGiftOrderInfo("G1", cb));
        assertEquals(done.getStringExtra("STRING_ORDER_ID"), order.orderId);

        OrderListActivity list = start(OrderListActivity.class, null);
        // The order list is searched by the order number from the API, and its row must name the
        // gift taken.
        waitFor(() -> rowShowing(list.getWindow().getDecorView(), order.orderNo) != null);
        assertTrue(texts(rowShowing(list.getWindow().getDecorView(), order.orderNo)).contains("竹纤维毛巾 三条装"));
    }

    /** Gifts picked but not saved are still picked when the screen comes back from the background. */
    @Test
    public void unsavedPicksSurviveLeavingAndComingBack() throws Exception {
        HostLogin.login("13800000156");
        saveAddress("赵六", "13800000156", "文三路3号");
        placeOrder("P3001", "S3001", 1);
        // The activity is built through an ActivityController rather than start, so that the test
        // can drive its lifecycle afterwards.
        ActivityController<MyGiftHomeActivity> screen = Robolectric.buildActivity(MyGiftHomeActivity.class, giftHome("G1")).setup();
        MyGiftHomeActivity home = screen.get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, "竹纤维毛巾 三条装") != null);
        rowShowing(root, "竹纤维毛巾 三条装").findViewById(R.id.tv_select_pro_click).performClick();
        TextView total = home.findViewById(R.id.tv_consumption_total_set);
        // The total is cleared so that the wait at the next step passes only once the screen
        // writes it again after resuming; with the old text left in place, that wait would pass at
        // once.
        total.setText("");
        // This lifecycle chain is the move to the background and back; the pick made before it is
        // never confirmed.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> total.getText().length() > 0);
        assertTrue(home.findViewById(R.id.tv_pro_choose_worth_set).isShown());
        assertEquals("已预选价值29.90元赠品", ((TextView) home.findViewById(R.id.tv_pro_choose_worth_set)).getText().toString());
    }

    /** Gifts are paid for with consumption: short of it a row shows what is missing; taking needs an address. */
    @Test
    public void shortConsumptionAndNoAddressStopTheGift() throws Exception {
        HostLogin.login("13800000155");
        MyGiftHomeActivity home = start(MyGiftHomeActivity.class, giftHome("G2"));
        View root = home.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, "竹纤维毛巾 三条装") != null);
        View row = rowShowing(root, "竹纤维毛巾 三条装");
        // Under G2 the row has no pick button and instead shows the worth still needed, 50.00元,
        // which is the conditionWorth of the JSON below.
        assertFalse(row.findViewById(R.id.tv_select_pro_click).isShown());
        assertTrue(texts(row).toString(), texts(row).contains("50.00元"));
        assertTrue(home.findViewById(R.id.tv_coudan_click).isShown());

        // The take screen gets a hand-written pick list (one towel, num 1) for G1, so it can be
        // opened without the pick flow.
        Intent take = new Intent(RuntimeEnvironment.getApplication(), GiftTakeActivity.class).putExtra("STRING_GIFT_ID", "G1")
                .putExtra("STRING_PRO_LIST", "[{\"spuId\":\"P1002\",\"skuId\":\"S1002\",\"spuName\":\"竹纤维毛巾 三条装\",\"salePrice\":\"29.90\",\"conditionWorth\":\"50.00\",\"num\":1}]");
        GiftTakeActivity taking = start(GiftTakeActivity.class, take);
        // This member never saved an address, so the wait holds out for the add-address view while
        // the check-address view stays hidden.
        waitFor(() -> taking.findViewById(R.id.ll_add_address_set).isShown() && !taking.findViewById(R.id.ll_check_address_click).isShown());
        pastThrottle();
        taking.findViewById(R.id.tv_take_now_2_click).performClick();
        // With an empty form, the first missing field reported is the name, and no screen is
        // started.
        assertTrue(Screens.toasted(taking.getString(R.string.please_input_name_string)));
        assertNull(Shadows.shadowOf(taking).getNextStartedActivity());
        // named, with a mobile but no region chosen: the form asks for the region
        ((TextView) taking.findViewById(R.id.et_cus_name_click)).setText("王五");
        ((TextView) taking.findViewById(R.id.et_cus_moile_click)).setText("13800000155");
        // Once a name and a mobile are filled in, the same click moves on to report the missing
        // region.
        pastThrottle();
        taking.findViewById(R.id.tv_take_now_2_click).performClick();
        assertTrue(Screens.toasted(taking.getString(R.string.please_select_area_string)));
    }
}
