package com.zenlavik.shopcart;

import static com.zenlavik.common.Screens.waitFor;
import static com.zenlavik.common.Screens.showsText;
import static com.zenlavik.common.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.ui.activity.ProductSaleDetailActivity;
import com.zenlavik.common.ui.activity.ProductSaleListActivity;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.shopcart.ui.activity.CartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The cart of a logged-in user against the stand-in server, and the promotion pages its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class CartJobTest {

    /** The list row (a RecyclerView's item view: a cart line, an add-on or a promotion) that shows the text. */
    static View row(View root, String name) {
        View v = text(root, name);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Adds to the cart as the product screens do (ApiManager's insert). */
    static void addToCart(String spuId, String skuId, int num) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        params.put("skuId", skuId);
        params.put("num", num);
        boolean[] done = new boolean[1];
        ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object o) {
                done[0] = true;
            }

            @Override
            protected void onCallFail(int code, String msg) {
                throw new AssertionError("insert refused: " + code + " " + msg);
            }
        });
        assertTrue(waitFor(() -> done[0]));
    }

    static String total(View root) {
        return ((TextView) root.findViewById(R.id.tv_total_price)).getText().toString();
    }

    private static int users;
    private View root;
    private CartActivity cart;

    @Before
    public void cartOfANewUser() throws Exception {
        apphost.HostLogin.login("1370000160" + users++);
        addToCart("P1001", "S1001W", 1);
        addToCart("P1002", "S1002", 2);
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        root = cart.getWindow().getDecorView();
        assertTrue("both lines show", waitFor(() -> row(root, "不锈钢保温杯") != null && row(root, "竹纤维毛巾") != null));
    }

    @Test
    public void changeQuantityRemoveAndGoToCheckout() throws Exception {
        assertTrue(waitFor(() -> total(root).contains("118.8")));
        // + on the towels: 3 x 29.90 + 59.00
        row(root, "竹纤维毛巾").findViewById(R.id.ib_add_num_click).performClick();
        assertTrue("the new quantity is saved and the total follows", waitFor(() -> total(root).contains("148.7")));
        // Unselect the cup and delete what stays selected (the towels).
        row(root, "不锈钢保温杯").findViewById(R.id.iv_select_click).performClick();
        assertTrue(waitFor(() -> total(root).contains("89.7")));
        root.findViewById(R.id.tv_delete_click).performClick();
        assertTrue("the towels leave the cart", waitFor(() -> row(root, "竹纤维毛巾") == null));
        assertNotNull(row(root, "不锈钢保温杯"));
        // Select the cup again and check out: the order confirmation opens.
        row(root, "不锈钢保温杯").findViewById(R.id.iv_select_click).performClick();
        assertTrue(waitFor(() -> total(root).contains("59")));
        Intent[] next = new Intent[1];
        root.findViewById(R.id.tv_total_count).performClick();
        assertTrue("checkout opens the order confirmation", waitFor(() -> {
            next[0] = shadowOf(cart).getNextStartedActivity();
            return next[0] != null;
        }));
        assertEquals("com.zenlavik.common.ui.activity.CreateOrderActivity", next[0].getComponent().getClassName());
        // the cup's line at its price, and the total (the new member has no address yet: no freight)
        View order = Robolectric.buildActivity(com.zenlavik.common.ui.activity.CreateOrderActivity.class, next[0])
                .setup().get().getWindow().getDecorView();
        assertTrue("the line shows its price", waitFor(() -> row(order, "不锈钢保温杯") != null
                && "59.00".contentEquals(((TextView) row(order, "不锈钢保温杯").findViewById(R.id.tv_product_price_set)).getText())));
        TextView sum = order.findViewById(R.id.tv_total_money_bottom_set);
        waitFor(() -> "59.00".contentEquals(sum.getText()));
        assertEquals("59.00", sum.getText().toString());
    }

    @Test
    public void totalsFollowSelectionAndPromotionsSwitchPerLine() throws Exception {
        assertTrue(waitFor(() -> total(root).contains("118.8")));
        // Select all off: nothing counts; on again: both lines count.
        cart.findViewById(R.id.ll_select).performClick();
        assertTrue(waitFor(() -> total(root).matches("\\D*0(\\.0+)?\\D*")));
        waitFor(() -> false);
        cart.findViewById(R.id.ll_select).performClick();
        assertTrue(waitFor(() -> total(root).contains("118.8")));
        // The cup takes part in two promotions: its row offers the switch, the towels' does not.
        View cupSwitch = row(root, "不锈钢保温杯").findViewById(R.id.tv_change_promotion_click);
        assertEquals(View.VISIBLE, cupSwitch.getVisibility());
        assertEquals(View.GONE, row(root, "竹纤维毛巾").findViewById(R.id.tv_change_promotion_click).getVisibility());
    }

    /** A line above the stock an order left: its next number is refused and the line is reset to the stock. */
    @Test
    public void lineOverTheStockIsResetToIt() throws Exception {
        addToCart("P3001", "S3001", 3);
        com.zenlavik.personcenter.PersonTestSupport.saveAddress("王五", "13700001600", "中山北路8号");
        com.zenlavik.personcenter.PersonTestSupport.placeOrder("P3001", "S3001", 8);
        View again = Robolectric.buildActivity(CartActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(waitFor(() -> row(again, "坚果礼盒") != null));
        row(again, "坚果礼盒").findViewById(R.id.ib_add_num_click).performClick();
        assertTrue(waitFor(() -> "2".contentEquals(((TextView) row(again, "坚果礼盒").findViewById(R.id.tv_product_num_set)).getText())));
        assertTrue(com.zenlavik.common.Screens.toasted("库存不足"));
    }

    @Test
    public void titleCouponIconOffersTheShopsCouponsToReceive() throws Exception {
        // The coupons on offer show the title's coupon icon; its pop-up receives one.
        com.zenlavik.common.widget.MyTitleView title = root.findViewById(R.id.title_view_set);
        assertTrue(waitFor(() -> title.getRightImageView().getVisibility() == View.VISIBLE));
        title.getRightImageView().performClick();
        androidx.fragment.app.DialogFragment[] pop = new androidx.fragment.app.DialogFragment[1];
        assertTrue(waitFor(() -> (pop[0] = (androidx.fragment.app.DialogFragment) cart.getSupportFragmentManager()
                .findFragmentByTag("CouponPopProDetail")) != null
                && pop[0].getView() != null && showsText(pop[0].getView(), "新人满100减10")));
        androidx.recyclerview.widget.RecyclerView list = pop[0].getView().findViewById(R.id.rv_coupon_can_reveive);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> showsText(pop[0].getView(), "保温杯专享券")));
        Thread.sleep(700); // the app's tap guard reads the wall clock
        text(pop[0].getView(), "立即领取").performClick();
        assertTrue(waitFor(() -> com.zenlavik.common.Screens.toasted("领取成功")));
    }

    @Test
    public void shareOpensTheShareScreenWithTheCartsLines() throws Exception {
        // The title's share button passes the in-stock lines to the share screen.
        root.findViewById(R.id.title_view_set).findViewById(R.id.tv_share_cart_click).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(com.zenlavik.shopcart.ui.activity.CartShareActivity.class.getName(), next.getComponent().getClassName());
        View shareRoot = Robolectric.buildActivity(com.zenlavik.shopcart.ui.activity.CartShareActivity.class, next)
                .setup().get().getWindow().getDecorView();
        assertTrue(waitFor(() -> text(shareRoot, "竹纤维毛巾") != null && text(shareRoot, "不锈钢保温杯") != null));
    }

    @Test
    public void addOnCountsWhileItsPromotionIsMetAndSwappingThePromotionChangesTheTotal() throws Exception {
        apphost.HostLogin.login("13700001619");
        addToCart("P1001", "S1001W", 2);
        CartActivity c = Robolectric.buildActivity(CartActivity.class).setup().get();
        View r = c.getWindow().getDecorView();
        assertTrue(waitFor(() -> total(r).contains("118") && row(r, "挂耳咖啡") != null));
        // Two cups reach the add-on promotion's 99: its product is added at its add-on price and counts.
        // (Before it is added, only the add-on row above the cart shows the product.)
        row(r, "挂耳咖啡").findViewById(R.id.ll_add_cart_set).performClick();
        assertTrue("the add-on line joins the total", waitFor(() -> total(r).contains("137.9")));
        // Swap the cups to the gift promotion: the add-on promotion is no longer met and its line stops counting.
        row(r, "不锈钢保温杯").findViewById(R.id.tv_change_promotion_click).performClick();
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> row(dialog, "满59元赠杯套") != null));
        row(dialog, "满59元赠杯套").findViewById(R.id.ll_check_click).performClick();
        dialog.findViewById(R.id.tv_confirm_click).performClick();
        assertTrue("the swap is saved and the total drops the add-on", waitFor(() -> total(r).contains("118") && !total(r).contains("137")));
    }

    /** Opens the screen the view's tap starts, as the app starts it. */
    static <T extends android.app.Activity> T open(android.app.Activity from, View tap, Class<T> type) {
        tap.performClick();
        Intent next = com.zenlavik.common.Screens.started(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void cartPromotionRowOpensItsListWhereAnAddOnIsTakenAtItsPrice() throws Exception {
        // A second cup (2 x 59.00) reaches the add-on promotion's 99; its row opens the promotion's add-on list.
        row(root, "不锈钢保温杯").findViewById(R.id.ib_add_num_click).performClick();
        assertTrue(waitFor(() -> total(root).contains("177.8")));
        ProductSaleListActivity list = open(cart, row(root, "满99元可加价换购").findViewById(R.id.tv_top_click_1), ProductSaleListActivity.class);
        View l = list.getWindow().getDecorView();
        assertTrue("the ladder is reached", waitFor(() -> l.findViewById(R.id.ll_top).isShown() && row(l, "挂耳咖啡") != null
                && ((TextView) l.findViewById(R.id.tv_aready)).getText().toString().equals("已选0/1")));
        row(l, "挂耳咖啡").findViewById(R.id.tv_select).performClick();
        assertTrue("taken and listed as taken", waitFor(() -> ((TextView) l.findViewById(R.id.tv_aready)).getText().toString().equals("已选1/1")));
        // The cart lists it at its add-on price and counts it: 118.00 + 59.80 + 19.90.
        CartActivity c = Robolectric.buildActivity(CartActivity.class).setup().get();
        View r = c.getWindow().getDecorView();
        assertTrue(waitFor(() -> row(r, "挂耳咖啡") != null && total(r).contains("197.7")));
        assertTrue(showsText(row(r, "挂耳咖啡"), "19.9"));
    }

    @Test
    public void giftRowOpensItsPromotionWhichShowsTheGiftOnceMet() throws Exception {
        // The T-shirt takes part only in the gift promotion (59): its row carries the gift's condition.
        addToCart("P2001", "S2001WM", 1);
        CartActivity c = Robolectric.buildActivity(CartActivity.class).setup().get();
        View r = c.getWindow().getDecorView();
        assertTrue(waitFor(() -> row(r, "纯棉圆领T恤") != null && showsText(row(r, "纯棉圆领T恤"), "已满足满59元赠杯套一个")));
        ProductSaleDetailActivity detail = open(c, row(r, "纯棉圆领T恤").findViewById(R.id.tv_top_click), ProductSaleDetailActivity.class);
        // Met, so the page opens the gifts by itself.
        androidx.fragment.app.DialogFragment[] gifts = new androidx.fragment.app.DialogFragment[1];
        assertTrue(waitFor(() -> (gifts[0] = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("ProductSaleDetailActivitySaleRedemptionBean")) != null && gifts[0].getDialog() != null
                && showsText(gifts[0].getDialog().getWindow().getDecorView(), "保温杯杯套")));
        assertTrue(showsText(gifts[0].getDialog().getWindow().getDecorView(), "查看赠品"));
        assertTrue(showsText(detail.getWindow().getDecorView(), "已满足满赠条件，可领赠品"));
    }

    @Test
    public void checkoutLeavesOutTheGiftOfAnUnselectedLine() throws Exception {
        // Two T-shirts in the gift promotion: one alone meets its 59, so both lines carry the chosen gift.
        addToCart("P2001", "S2001WM", 1);
        addToCart("P2001", "S2001WL", 1);
        CartActivity c = Robolectric.buildActivity(CartActivity.class).setup().get();
        View r = c.getWindow().getDecorView();
        assertTrue(waitFor(() -> row(r, "白色 L") != null && total(r).contains("256.8")));
        row(r, "白色 L").findViewById(R.id.iv_select_click).performClick();
        assertTrue(waitFor(() -> total(r).contains("187.8")));
        r.findViewById(R.id.tv_total_count).performClick();
        Intent next = com.zenlavik.common.Screens.started(c);
        com.zenlavik.common.model.bean.CreateOrderBean order = new com.google.gson.Gson().fromJson(
                next.getStringExtra("PRODUCT_CREATE_ODER_DATA"), com.zenlavik.common.model.bean.CreateOrderBean.class);
        int gifts = 0;
        for (com.zenlavik.common.model.bean.CreateOrderBean.RecordsBean line : order.confirmQueryProductVOList) {
            gifts += "保温杯杯套".equals(line.productName) ? 1 : 0;
        }
        assertEquals("only the selected T-shirt's gift goes to the order", 1, gifts);
    }

    @Test
    public void belowItsConditionTheListRefusesTheAddOnAndThePromotionPageAddsProducts() throws Exception {
        View group = row(root, "满99元可加价换购");
        assertEquals("去凑单", ((TextView) group.findViewById(R.id.tv_top_click_1)).getText().toString());
        ProductSaleListActivity list = open(cart, group.findViewById(R.id.tv_top_click_1), ProductSaleListActivity.class);
        View l = list.getWindow().getDecorView();
        // 59.00 of 99 in the promotion (the towels take part in none): the gap shows, and the add-on can't be taken.
        assertTrue(waitFor(() -> l.findViewById(R.id.ll_botton).isShown()
                && ((TextView) l.findViewById(R.id.sale_price)).getText().toString().equals("40.00") && row(l, "挂耳咖啡") != null));
        row(l, "挂耳咖啡").findViewById(R.id.tv_select).performClick();
        assertTrue(com.zenlavik.common.Screens.toasted("去多选购些商品，再来加购吧"));
        assertEquals("已选0/1", ((TextView) l.findViewById(R.id.tv_aready)).getText().toString());
        // 去凑单 opens the promotion's products; adding the nuts (99.00) meets it.
        ProductSaleDetailActivity detail = open(list, l.findViewById(R.id.tv_go_bill), ProductSaleDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> row(d, "坚果礼盒") != null && showsText(d, "再买40.00元，可加购商品")));
        row(d, "坚果礼盒").findViewById(R.id.fl_cart_click).performClick();
        assertTrue("added, the condition is met", waitFor(() -> showsText(d, "已满足加购条件，可加购商品")
                && ((TextView) d.findViewById(R.id.total_amount)).getText().toString().equals("158.00")));
        CartActivity c = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertTrue(waitFor(() -> row(c.getWindow().getDecorView(), "坚果礼盒") != null));
    }
}
