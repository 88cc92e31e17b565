/*
 * Tests of the add-on purchase promotion and of group-buy share cards, driven both through screens
 * and through ApiManager calls to the host's server. One test follows a purchase from the product
 * page's SKU dialog, through the add-on window and order page, to the pay result. Others call
 * order confirmation and order verification directly. confirm() and verify() turn an asynchronous
 * ApiCallback into a returned value by polling a one-element array with waitFor. shown() finds a
 * displayed fragment by type. Each test logs in with its own number, so the server state of one
 * test does not affect another.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.showsText;
import static com.zenlavik.common.Screens.started;
import static com.zenlavik.common.Screens.waitFor;
import static com.zenlavik.personcenter.PersonTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CreateOrderBean;
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.common.model.paramBean.ProductConfirmParams;
import com.zenlavik.common.model.paramBean.OrderVerParamBean;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.PayResultActivity;
import com.zenlavik.common.widget.dialogFragment.DialogGroupDetailFragmentForShare;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.homepage.ui.activity.GroupBuyingActivity;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.zenlavik.homepage.ui.fragment.AdditionalPurchaseWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The add-on offer checked before an order is placed and its price at checkout; a group buy's goods shared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class OrderCheckJobTest {

    /**
     * Checks only the activity's top-level support fragments and returns the first instance of the
     * type whose view exists. It returns null when there is none, or when the view is not yet
     * inflated.
     */
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void buyingEnoughOffersTheAddOnWhichGoesToTheOrder() throws Exception {
        // The account gets an address before checkout, because the order page is opened with this
        // login.
        apphost.HostLogin.login("13600000211");
        com.zenlavik.personcenter.PersonTestSupport.saveAddress("张三", "13600000211", "文三路1号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("PRODUCT_ID", "P3001");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The last tap time starts at 0, so the first poll taps at once.
        long[] lastTap = {0};
        // buy now from the SKU dialog (99.00 reaches the 99 threshold of the add-on promotion)
        assertTrue("the SKU dialog opens", waitFor(() -> {
            if (shown(detail, SkuDialogFragment.class) != null) {
                return shown(detail, SkuDialogFragment.class).getView().findViewById(R.id.tv_buy_now_click).isShown();
            }
            // the first tap before the SKU list has come only asks for it: tap again a while later
            if (System.currentTimeMillis() - lastTap[0] > 1500) {
                lastTap[0] = System.currentTimeMillis();
                detail.findViewById(com.zenlavik.homepage.R.id.ll_sku_select_click).performClick();
            }
            return false;
        }));
        shown(detail, SkuDialogFragment.class).getView().findViewById(R.id.tv_buy_now_click).performClick();
        // The add-on line must show the promotion's price, 19.90, and not the regular 45.00.
        assertTrue("the add-on window offers the coffee at its add-on price",
                waitFor(() -> shown(detail, AdditionalPurchaseWindow.class) != null
                        && showsText(shown(detail, AdditionalPurchaseWindow.class).getView(), "挂耳咖啡 20包  ¥19.90")));
        View window = shown(detail, AdditionalPurchaseWindow.class).getView();
        ((CheckBox) Screens.text(window, "挂耳咖啡")).performClick();
        Screens.text(window, "确定").performClick();
        Intent[] next = new Intent[1];
        assertTrue("the order confirmation opens", waitFor(() -> (next[0] = started(detail)) != null));
        // The extra carries the add-on lines that were chosen: exactly one, product P3002 under
        // promotion CP1.
        List<OrderVerificationBean> added = next[0].getParcelableArrayListExtra("ADDITIONAL_NEW_ORDER_PARAM");
        assertEquals(1, added.size());
        assertEquals("P3002", added.get(0).productId);
        assertEquals("CP1", added.get(0).activityId);
        // the order page prices the add-on at its add-on price (99.00 + 19.90, not + 45.00), and so does the order
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, next[0]).setup().get();
        // Expected total: 99.00 for the bought item plus 19.90 for the add-on, giving 118.90.
        assertTrue("the order page's total", CheckoutJobTest.showsTotal(order, "118.90"));
        order.findViewById(R.id.tv_submit_click).performClick();
        assertTrue("the order is created", waitFor(() -> Screens.toasted("请您先安装微信")));
        // the pay app answers "cancelled": the pay result page shows the unpaid order's amount
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("pay_cancel"));
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, started(order)).setup().get();
        assertTrue("the created order's amount", waitFor(() -> Screens.text(result, "118.90元") != null));
    }

    /**
     * A null activityId means the line claims no promotion, so it is priced at its regular price.
     */
    private static ProductConfirmParams line(String productId, String skuId, int num, String activityId) {
        ProductConfirmParams p = new ProductConfirmParams();
        p.productId = productId;
        p.skuId = skuId;
        p.productNum = num;
        p.activityId = activityId;
        return p;
    }

    /** What checkout's confirmation answers for the lines: the confirmed order or the failure message. */
    private static Object confirm(ProductConfirmParams... lines) {
        // Success stores the order bean and failure stores the message. Callers cast the result to
        // match the outcome they expect, and a wrong expectation fails with a ClassCastException.
        Object[] out = new Object[1];
        ApiManager.getInstance().createOrderFromProducts(Arrays.asList(lines), new ApiCallback<CreateOrderBean>() {
            @Override
            protected void onCallSuccess(CreateOrderBean order) {
                out[0] = order;
            }

            @Override
            protected void onCallFail(int code, String msg) {
                out[0] = msg;
            }
        });
        // A failure with a null message leaves the slot empty, and this assertion then fails on
        // timeout.
        assertTrue(waitFor(() -> out[0] != null));
        return out[0];
    }

    @Test
    public void anAddOnLineTakesItsPriceOnlyWhereTheOrderReachesItsPromotion() throws Exception {
        apphost.HostLogin.login("13600000503");
        // Two cups at 59.00 make 118.00, which reaches the 99 threshold, so the CP1 line is priced
        // 19.90. The total is 118.00 + 19.90 = 137.90.
        CreateOrderBean order = (CreateOrderBean) confirm(line("P1001", "S1001W", 2, null), line("P3002", "S3002", 1, "CP1"));
        assertEquals("19.90", order.confirmQueryProductVOList.get(1).skuPrice);
        assertEquals("118.00 + 19.90", "137.90", order.sumProductTotal);
        assertEquals("without the promotion's id it costs its price", "104.00",
                ((CreateOrderBean) confirm(line("P1001", "S1001W", 1, null), line("P3002", "S3002", 1, null))).sumProductTotal);
        // One cup gives 59.00 of promotion goods, and 99 − 59 = 40.00 is still missing. The four
        // towels add nothing to that sum, so confirmation fails with this message.
        assertEquals("59.00 of the promotion's goods; towels don't count", "再买40.00元才可加购",
                confirm(line("P1001", "S1001W", 1, null), line("P1002", "S1002", 4, null), line("P3002", "S3002", 1, "CP1")));
        // A line claiming CP1 for a product that is not its add-on is refused, even though the
        // order's other goods are present.
        assertEquals("the promotion offers no cup as its add-on", "该商品不参与此活动",
                confirm(line("P3001", "S3001", 1, null), line("P1001", "S1001W", 1, "CP1")));
    }

    /** What the order check answers: [the offer's products] or the failure message. */
    private static List<OrderVerificationBean> verify(OrderVerParamBean... lines) {
        // Same callback pattern as confirm(). A failure is rethrown as IllegalStateException
        // carrying the server message, which the last test catches.
        Object[] out = new Object[1];
        ApiManager.getInstance().verifyOrders(new ArrayList<>(Arrays.asList(lines)), new ApiCallback<List<OrderVerificationBean>>() {
            @Override
            protected void onCallSuccess(List<OrderVerificationBean> list) {
                out[0] = list;
            }

            @Override
            protected void onCallFail(int code, String msg) {
                out[0] = msg;
            }
        });
        assertTrue(waitFor(() -> out[0] != null));
        if (out[0] instanceof String) {
            throw new IllegalStateException((String) out[0]);
        }
        @SuppressWarnings("unchecked")
        List<OrderVerificationBean> list = (List<OrderVerificationBean>) out[0];
        return list;
    }

    @Test
    public void theOfferFollowsThePromotionsThresholdAndTheCartsAddOns() throws Exception {
        apphost.HostLogin.login("13600000212");
        // A single cup is 59.00, below 99, so the offer list is empty.
        assertTrue("59.00 of the promotion's goods: below 99, nothing offered",
                verify(new OrderVerParamBean(1, "S1001W", "P1001")).isEmpty());
        assertTrue("towels are not in the promotion",
                verify(new OrderVerParamBean(4, "S1002", "P1002")).isEmpty());
        // 59.00 + 45.00 = 104.00 reaches the threshold. The offer then names one product, with
        // add-on price 19.90 and regular price 45.00.
        List<OrderVerificationBean> offer = verify(new OrderVerParamBean(1, "S1001W", "P1001"), new OrderVerParamBean(1, "S3002", "P3002"));
        assertEquals("59.00 + 45.00 reaches it", 1, offer.size());
        assertEquals("19.90", offer.get(0).skuPrice);
        assertEquals("45.00", offer.get(0).rePrice);
        // once the cart holds the promotion's add-on (two cups in the cart reach it) it is not offered again
        java.util.Map<String, Object> cups = new java.util.HashMap<>();
        cups.put("spuId", "P1001");
        cups.put("skuId", "S1001W");
        cups.put("num", 2);
        call(cb -> ApiManager.getInstance().submitFormData(cups, cb));
        call(cb -> ApiManager.getInstance().submitCartRaw("{\"salePromotionId\":\"CP1\",\"redemptionLocation\":\"1\","
                + "\"spProductInfoList\":[{\"spuId\":\"P3002\",\"skuId\":\"S3002\",\"num\":1}]}", cb));
        assertTrue(verify(new OrderVerParamBean(2, "S1001W", "P1001")).isEmpty());
        String refused = null;
        try {
            // An unknown product makes verification fail. Its message comes back through the
            // exception thrown by verify().
            verify(new OrderVerParamBean(1, "S9", "P9"));
        } catch (IllegalStateException e) {
            refused = e.getMessage();
        }
        assertEquals("商品不存在或已下架", refused);
    }

    @Test
    public void aGroupBuysGoodsOpenTheirShareCard() throws Exception {
        apphost.HostLogin.login("13600000213");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyingActivity.class).putExtra("GROUP_ID", "GP1");
        GroupBuyingActivity page = Robolectric.buildActivity(GroupBuyingActivity.class, intent).setup().get();
        // The share control appears only after the group's data loads, so it is polled for before
        // the tap.
        assertTrue(waitFor(() -> page.findViewById(com.zenlavik.homepage.R.id.ll_group_share) != null));
        page.findViewById(com.zenlavik.homepage.R.id.ll_group_share).performClick();
        assertTrue("the share card of the first goods opens",
                waitFor(() -> shown(page, DialogGroupDetailFragmentForShare.class) != null));
        assertNotNull(Screens.text(shown(page, DialogGroupDetailFragmentForShare.class).getView(), "分享好友"));
    }

    @Test
    public void aShareCardShownOnRotationKeepsItsGoods() throws Exception {
        apphost.HostLogin.login("13600000214");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyingActivity.class).putExtra("GROUP_ID", "GP1");
        // The controller is kept so that recreate() can replace the activity later.
        ActivityController<GroupBuyingActivity> page = Robolectric.buildActivity(GroupBuyingActivity.class, intent).setup();
        assertTrue(waitFor(() -> page.get().findViewById(com.zenlavik.homepage.R.id.ll_group_share) != null));
        page.get().findViewById(com.zenlavik.homepage.R.id.ll_group_share).performClick();
        assertTrue(waitFor(() -> shown(page.get(), DialogGroupDetailFragmentForShare.class) != null));
        // recreate() builds a new activity instance. page.get() now returns that instance, so
        // every lookup below goes through it.
        page.recreate();
        assertTrue("the share card is shown again",
                waitFor(() -> shown(page.get(), DialogGroupDetailFragmentForShare.class) != null));
        View card = shown(page.get(), DialogGroupDetailFragmentForShare.class).getView();
        // Switching to the share-friends tab must still show the goods, which shows the restored
        // card did not lose its data.
        card.findViewById(R.id.tv_tab_share_friends_click).performClick();
        assertTrue("with its goods", waitFor(() -> showsText(card, "坚果礼盒 750g")));
    }
}
