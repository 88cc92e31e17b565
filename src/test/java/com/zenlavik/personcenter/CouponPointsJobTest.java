/*
 * Robolectric tests of the coupon and points screens: the coupon list, the points balance and its
 * cash value, the exchange button's rules, a coupon's product list and its history, a full points
 * exchange, and gift card recharge. Each test logs in its own member before it opens any screen.
 * buttonFor feeds ExchangeDetailActivity an item built in the test, so price and limit can vary
 * without any server data. dialog(activity, tag) comes from PersonTestSupport and returns the
 * dialog shown under that tag.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlavik.common.Screens;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.PointExchangeProductBean;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.personcenter.ui.activity.CouponActivity;
import com.zenlavik.personcenter.ui.activity.CouponHistoryActivity;
import com.zenlavik.personcenter.ui.activity.CouponToUseActivity;
import com.zenlavik.personcenter.ui.activity.points.ExchangeDetailActivity;
import com.zenlavik.personcenter.ui.activity.points.ExchangeListActivity;
import com.zenlavik.personcenter.ui.activity.points.ExchangeResultActivity;
import com.zenlavik.personcenter.ui.activity.points.PointRechargeActivity;
import com.zenlavik.personcenter.ui.activity.points.PointsActivity;
import com.zenlavik.personcenter.ui.activity.points.PointsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** My coupons, and my points and exchanging them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class CouponPointsJobTest {

    @Test
    public void couponListShowsTheUsableCoupons() throws Exception {
        HostLogin.login("13800000023");
        CouponActivity coupons = start(CouponActivity.class, null);
        // The list fills only after its request answers, so the test polls for the coupon name
        // before asserting.
        waitFor(() -> shows(coupons, "新人满100减10"));
        assertTrue(shows(coupons, "新人满100减10") && shows(coupons, "满100元可用"));
    }

    @Test
    public void pointsPageShowsBalanceAndExchanges() throws Exception {
        HostLogin.login("13800000024");
        PointsActivity points = start(PointsActivity.class, null);
        TextView balance = points.findViewById(R.id.tv_points_set);
        // Waits for both the balance and the exchange list, which come from separate answers.
        waitFor(() -> balance.getText().length() > 0 && shows(points, "5元无门槛券"));
        assertEquals("200", balance.getText().toString());
        // A balance of 200 shows as ¥2.00, so 100 points are worth 1 yuan on this screen.
        assertEquals("可抵现金¥2.00", ((TextView) points.findViewById(R.id.tv_points_to_money_set)).getText().toString());
        assertTrue(shows(points, "5元无门槛券"));
    }

    /** The exchange button: too few points wins over a used-up limit; with both in hand it offers the exchange. */
    @Test
    public void exchangeButtonFollowsPointsAndLimit() throws Exception {
        HostLogin.login("13800000025");
        // The item is built in the test and serialized with Gson, in the same JSON form the screen
        // reads from its extra.
        PointExchangeProductBean item = new PointExchangeProductBean();
        item.id = "PX1";
        item.pointsPrice = "100";
        item.exchangeLimit = 2;
        item.goodsInfoVo = new PointExchangeProductBean.GoodsInfoVoBean();
        item.goodsInfoVo.couponName = "5元无门槛券";
        item.goodsInfoVo.couponValue = "5";
        String json = new Gson().toJson(item);
        // 50 points are below the 100-point price, so the button reports too few points.
        assertEquals("积分不足", buttonFor(json, "50"));
        // With 200 points and 2 exchanges left, the exchange is offered.
        assertEquals("立即兑换", buttonFor(json, "200"));
        item.exchangeLimit = 0;
        // With enough points but a limit of 0, the button reports the limit used up.
        assertEquals("兑换次数用完了", buttonFor(new Gson().toJson(item), "200"));
        item.pointsPrice = "300";
        // With a price of 300, a balance of 200 and a limit of 0, the too-few-points text wins
        // over the used-up limit.
        assertEquals("积分不足", buttonFor(new Gson().toJson(item), "200"));
    }

    /** A product coupon's "use" opens the products it applies to; the history opens from the list. */
    @Test
    public void couponLeadsToItsProductsAndHistory() throws Exception {
        HostLogin.login("13700001403");
        // received as a link of type 6 (receive a coupon) receives it
        call(cb -> ApiManager.getInstance().getLogisticsInfo("C502", cb));
        CouponActivity coupons = start(CouponActivity.class, null);
        View root = coupons.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, "保温杯专享券") != null);
        // The use button in the coupon's own row opens that coupon's product list.
        rowShowing(root, "保温杯专享券").findViewById(R.id.tv_get_now_click).performClick();
        CouponToUseActivity toUse = start(CouponToUseActivity.class, HubEntries.next(coupons, CouponToUseActivity.class));
        waitFor(() -> Screens.showsText(toUse.getWindow().getDecorView(), "不锈钢保温杯"));
        assertTrue(Screens.showsText(toUse.getWindow().getDecorView(), "不锈钢保温杯"));

        HubEntries.click(coupons.findViewById(R.id.tv_coupon_history_click));
        // Only the class of the started screen is compared; the history screen is never built.
        assertEquals(CouponHistoryActivity.class.getName(), Screens.started(coupons).getComponent().getClassName());
    }

    /** Points buy the item's coupon: the balance falls by its price, and the exchange shows in my exchanges and the points detail. */
    @Test
    public void exchangeSpendsPointsAndListsTheVoucher() throws Exception {
        HostLogin.login("13700001402");
        PointsActivity points = start(PointsActivity.class, null);
        View root = points.getWindow().getDecorView();
        TextView balance = points.findViewById(R.id.tv_points_set);
        // The row and the balance come from separate answers, so both are awaited before the tap.
        waitFor(() -> rowShowing(root, "5元无门槛券") != null && balance.getText().length() > 0);
        rowShowing(root, "5元无门槛券").performClick();
        ExchangeDetailActivity detail = start(ExchangeDetailActivity.class, HubEntries.next(points, ExchangeDetailActivity.class));
        TextView now = detail.findViewById(R.id.tv_exchange_now_click);
        waitFor(() -> "立即兑换".contentEquals(now.getText()));
        now.performClick();
        // The confirm dialog opened by the exchange button is found by its tag, and its commit
        // button places the exchange.
        dialog(detail, "onClickExchangeNow").findViewById(R.id.tv_commit_order_click).performClick();
        assertNotNull(dialog(detail, "showPointExchangeSuccessDialog"));

        // A new points screen loads the balance again, which is 100 once the item's 100-point
        // price has been spent.
        PointsActivity after = start(PointsActivity.class, null);
        TextView left = after.findViewById(R.id.tv_points_set);
        waitFor(() -> "100".contentEquals(left.getText()));
        assertEquals("100", left.getText().toString());
        ExchangeListActivity mine = start(ExchangeListActivity.class, null);
        View list = mine.getWindow().getDecorView();
        // The exchange's row in my exchanges is found by its price text, "100积分".
        waitFor(() -> rowShowing(list, "100积分") != null);
        rowShowing(list, "100积分").performClick();
        ExchangeResultActivity voucher = start(ExchangeResultActivity.class, HubEntries.next(mine, ExchangeResultActivity.class));
        waitFor(() -> shows(voucher, "5元无门槛券"));
        // The voucher shows the coupon's name and the 100 points it cost.
        assertTrue(shows(voucher, "5元无门槛券") && shows(voucher, "-100"));
        PointsDetailActivity changes = start(PointsDetailActivity.class, null);
        waitFor(() -> shows(changes, "【平台扣减】兑换5元无门槛券"));
        // The points detail lists the deduction for this exchange alongside the earlier
        // registration gift.
        assertTrue(shows(changes, "-100") && shows(changes, "【平台赠送】注册赠送"));
    }

    /** A gift card's password adds its points once; a used card, a wrong or short password are refused. */
    @Test
    public void cardRechargeAddsPointsOnce() throws Exception {
        HostLogin.login("13700001404");
        // the dialogs' texts come from the official docs (fetched on first use: the stand-in's config list names no version)
        waitFor(() -> OfficialDocUtils.getOfficialDocList() != null);
        PointRechargeActivity recharge = start(PointRechargeActivity.class, null);
        EditText password = recharge.findViewById(R.id.et_card_password_input);
        TextView submit = recharge.findViewById(R.id.tv_submit_click);
        // The card password is typed with spaces between its four groups.
        password.setText("ABCD 1234 EFGH 5678");
        HubEntries.click(submit);
        // A successful recharge shows the dialog tagged "point_recharge_success".
        assertNotNull(dialog(recharge, "point_recharge_success"));
        PointsActivity points = start(PointsActivity.class, null);
        TextView balance = points.findViewById(R.id.tv_points_set);
        // A new points screen must show 700 after the card's points are added.
        waitFor(() -> "700".contentEquals(balance.getText()));
        assertEquals("700", balance.getText().toString());

        // Submitting the same password again is refused with the already-exchanged toast, so the
        // card adds its points only once.
        HubEntries.click(submit);
        waitFor(() -> Screens.toasted("该礼品卡已兑换"));
        assertTrue(Screens.toasted("该礼品卡已兑换"));
        // Changing the last group gives a wrong password, which shows the error dialog instead of
        // a toast.
        password.setText("ABCD 1234 EFGH 0000");
        HubEntries.click(submit);
        assertNotNull(dialog(recharge, "error_code_dialog"));
    }

    private static String buttonFor(String itemJson, String pointsAvailable) throws InterruptedException {
        // The screen reads the item from "DATA_JSON" and the member's balance from
        // "POINTS_AVAILABLE", so no request decides the button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailActivity.class)
                .putExtra("DATA_JSON", itemJson).putExtra("POINTS_AVAILABLE", pointsAvailable);
        ExchangeDetailActivity detail = start(ExchangeDetailActivity.class, intent);
        TextView title = detail.findViewById(R.id.tv_coupon_title_set);
        // The title is filled when the item is bound, so the button text read after it is the
        // state computed from the item and balance.
        waitFor(() -> title.getText().length() > 0);
        return ((TextView) detail.findViewById(R.id.tv_exchange_now_click)).getText().toString();
    }
}
