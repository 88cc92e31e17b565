/*
 * Exercises coupons at checkout, both through the order screen and through direct coupon API
 * calls. The screen test logs a member in and saves an address before CreateOrderActivity starts.
 * It then picks a coupon in the usable sheet, confirms the change and submits the order.
 * Afterwards it reads the member's coupon lists by status to see where the coupon went. The fit
 * test asks the server which coupons suit a single product line and reads each refusal's reason.
 * It then prices a line with a coupon that is short of its condition. The helpers dialog, tap and
 * row wrap the waiting and clicking, while line, fit and priceQuery build the request bodies.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.CouponListBean;
import com.zenlavik.common.model.bean.GetCouponCreateOrderBean;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.personcenter.PersonTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apphost.HostLogin;

/** Checkout with coupons: the member's coupons that fit the order, the chosen one lowering the total, used by the order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class CheckoutCouponJobTest {

    /** The window of the dialog fragment shown under tag. */
    private static View dialog(CreateOrderActivity order, String tag) {
        // A one-element array lets the polling lambda keep the fragment it found, since a lambda
        // can only capture effectively final locals.
        DialogFragment[] d = new DialogFragment[1];
        // The fragment, its dialog and its showing state are checked together, so the decor view
        // read below never comes from a dialog that is not yet shown.
        assertTrue(tag + " shows", waitFor(() -> (d[0] = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && d[0].getDialog() != null && d[0].getDialog().isShowing()));
        return d[0].getDialog().getWindow().getDecorView();
    }

    /** Taps the view, past the app's tap guard (it reads the wall clock). */
    private static void tap(View v) throws InterruptedException {
        // Clearing the tap guard first keeps a second tap soon after another from being dropped.
        Screens.pastTapGuards();
        v.performClick();
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        View v = Screens.text(root, text);
        // The matched label is usually not clickable itself, so the loop climbs to the ancestor
        // that carries the row's click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static List<CouponCommonBean> coupons(String status) throws InterruptedException {
        Map<String, String> query = new HashMap<>();
        query.put("status", status);
        // Later in the test, status "3" is read as the used list, and "1" is checked to no longer
        // hold the coupon.
        return PersonTestSupport.<CouponListBean>call(cb -> ApiManager.getInstance().getCouponList(query, cb)).resultData;
    }

    @Test
    public void chosenCouponLowersTheTotalAndTheOrderUsesIt() throws Exception {
        HostLogin.login("13600000101");
        PersonTestSupport.saveAddress("吴券", "13600000101", "文三路 8 号");
        // 4 x 29.90 = 119.60, which is over the free-shipping amount, so the total carries no
        // freight and later shows only the coupon's effect.
        CreateOrderActivity order = CheckoutJobTest.buyNow("P1002", "S1002", 4);
        assertTrue("4 x 29.90, free shipping", CheckoutJobTest.showsTotal(order, "119.60"));
        TextView couponRow = order.findViewById(R.id.tv_coupon_middle_set);
        assertTrue(waitFor(() -> "1张可用".equals(couponRow.getText().toString())));
        tap(order.findViewById(R.id.ll_coupon_middle_click));
        View sheet = dialog(order, "coupon_usable");
        tap(row(sheet, "新人满100减10"));
        tap(sheet.findViewById(R.id.tv_confirm_coupon_click));
        // The change confirmation is found under the activity's name as its fragment tag.
        tap(dialog(order, "CreateOrderActivity").findViewById(R.id.tv_confirm_click)); // 确认更改
        // 119.60 - 10.00 = 109.60.
        assertTrue("the coupon's 10.00 off", CheckoutJobTest.showsTotal(order, "109.60"));
        assertEquals("已优惠10.00元", couponRow.getText().toString());
        tap(order.findViewById(R.id.tv_submit_click));
        // The toast only comes after the order is created and payment with the default method
        // starts.
        assertTrue("order created, then WeChat pay", waitFor(() -> Screens.toasted("请您先安装微信")));
        assertTrue("the coupon is listed as used", coupons("3").stream().anyMatch(c -> "新人满100减10".equals(c.couponName)));
        assertTrue(coupons("1").stream().noneMatch(c -> "新人满100减10".equals(c.couponName)));
    }

    /** Which coupons fit: the condition amount and a product coupon's products; a refused coupon gets the server's message. */
    @Test
    public void couponsFitOnlyAboveTheirConditionAndOnTheirProducts() throws Exception {
        HostLogin.login("13600000102");
        PersonTestSupport.<Object>call(cb -> ApiManager.getInstance().getLogisticsInfo("C502", cb)); // receive the cup's coupon
        // 2 x 29.90 = 59.80: the 100 coupon is short of its condition, the cup's coupon doesn't fit towels
        CreateOrderActivity order = CheckoutJobTest.buyNow("P1002", "S1002", 2);
        TextView couponRow = order.findViewById(R.id.tv_coupon_middle_set);
        assertTrue(waitFor(() -> "暂无可用优惠券".equals(couponRow.getText().toString())));
        // With no coupon chosen, the server sorts the member's coupons into usable and unusable
        // for this single line.
        GetCouponCreateOrderBean towels = fit("P1002", "S1002", 2);
        assertTrue(towels.mayUseCouponList.isEmpty());
        // 100.00 - 59.80 = 40.20 is the shortfall the refusal names.
        assertEquals("还差40.20元可用", notText(towels, "新人满100减10"));
        assertEquals("所选商品不可使用该券", notText(towels, "保温杯专享券"));
        // 2 x 59.00 = 118.00 of cups: both fit, the larger one preselected
        GetCouponCreateOrderBean cups = fit("P1001", "S1001W", 2);
        assertEquals(2, cups.mayUseCouponList.size());
        // pitchOn == 1 marks the preselected coupon.
        assertTrue(cups.mayUseCouponList.stream().anyMatch(c -> c.pitchOn == 1 && "保温杯专享券".equals(c.couponName)));
        // pricing the towels with the 100 coupon is refused with the reason
        String code = cups.mayUseCouponList.stream().filter(c -> "新人满100减10".equals(c.couponName)).findFirst().get().detailCode;
        // Whichever callback runs fills the slot; "priced" marks an unexpected success so that the
        // equality below fails.
        String[] refused = new String[1];
        ApiManager.getInstance().submitCouponQuery(priceQuery("P1002", "S1002", 2, code), new com.zenlavik.common.callback.ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
                refused[0] = "priced";
            }

            @Override
            protected void onCallFail(int code, String msg) {
                refused[0] = msg;
            }
        });
        assertTrue(waitFor(() -> refused[0] != null));
        // The refusal joins the coupon name and the same shortfall text that fit returned.
        assertEquals("新人满100减10：还差40.20元可用", refused[0]);
    }

    /**
     * Builds one product line; both fit and priceQuery wrap it in a one-element array under
     * different list keys.
     */
    private static Map<String, Object> line(String productId, String skuId, int num) {
        Map<String, Object> l = new HashMap<>();
        l.put("productId", productId);
        l.put("skuId", skuId);
        l.put("productNum", num);
        return l;
    }

    private static GetCouponCreateOrderBean fit(String productId, String skuId, int num) throws InterruptedException {
        Map<String, Object> body = new HashMap<>();
        body.put("couponDetailCode", "");
        body.put("couponProductParamsList", new Object[]{line(productId, skuId, num)});
        return PersonTestSupport.<GetCouponCreateOrderBean>call(cb -> ApiManager.getInstance().submitCouponUpdate(body, cb));
    }

    private static Map<String, Object> priceQuery(String productId, String skuId, int num, String codes) {
        Map<String, Object> body = new HashMap<>();
        body.put("couponDetailCode", codes);
        body.put("putProductItemsList", new Object[]{line(productId, skuId, num)});
        return body;
    }

    private static String notText(GetCouponCreateOrderBean answer, String name) {
        // findFirst().get() throws if the name is missing from the unusable list, which fails the
        // test.
        return answer.noMayUseCouponList.stream().filter(c -> name.equals(c.couponName)).findFirst().get().notText;
    }
}
