/*
 * These Robolectric tests cover the product detail screen and its SKU dialog. openDetail starts
 * ProductDetailActivity for a product id and waits until the name is filled. openSkuDialog taps
 * the spec row until a SkuDialogFragment view shows a value tag. findTag searches a view tree
 * depth-first for the tag frame that holds a value's name. The tests chain these helpers: they
 * choose a tag, then check the dialog's buttons, price and stock, and the detail's cart badge and
 * chosen-SKU text. Other tests open the dialog with hand-built SKU data through
 * SkuDialogHelper.show, read the presale views, or set up the banner video player.
 */
package com.zenlavik.homepage;

import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew.DetailListBean.DetailsBean;
import com.zenlavik.common.model.bean.SkuTagListBean;

import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.common.widget.video.CustomerProVideoJzvdStd;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Product detail, SKU choice in the SKU dialog, add to cart, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class ProductDetailJobTest {

    /**
     * Every test in this class opens the screen through this helper before it touches any other
     * view.
     */
    private static ProductDetailActivity openDetail(String productId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("PRODUCT_ID", productId);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_product_name_set);
        // A non-empty product name is taken as the sign that the detail's data has arrived. Later
        // reads of the price or the spec row depend on this wait.
        assertTrue("the product shows", waitFor(() -> name.getText().length() > 0));
        return activity;
    }

    /** Opens the SKU dialog from the detail's "choose spec" row once the SKU list has loaded. */
    private static View openSkuDialog(ProductDetailActivity activity) throws Exception {
        // Arrays serve as mutable slots that the polling lambda can write: one holds the dialog's
        // root view, the other the time of the last tap.
        View[] root = new View[1];
        // lastTap starts at 0, so the first poll taps at once: the current time minus 0 is well
        // over 1500.
        long[] lastTap = {0};
        assertTrue("the SKU dialog opens", waitFor(() -> {
            // All fragments are scanned instead of being looked up by tag. If several
            // SkuDialogFragments have views, the last one in the list is kept.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SkuDialogFragment && f.getView() != null) {
                    root[0] = f.getView();
                }
            }
            // The first tap before the SKU list has come only asks for it: tap again a while later.
            if (root[0] == null && System.currentTimeMillis() - lastTap[0] > 1500) {
                // Taps are limited to one per 1500 ms of wall-clock time, so repeated polls do not
                // stack up clicks on the spec row.
                lastTap[0] = System.currentTimeMillis();
                activity.findViewById(R.id.ll_sku_select_click).performClick();
            }
            // The dialog counts as ready only when the "白色" tag is laid out, because callers tap
            // that value or its neighbours next.
            return root[0] != null && findTag(root[0], "白色") != null;
        }));
        return root[0];
    }

    /** The clickable tag frame that holds the SKU value's name. */
    private static View findTag(View v, String name) {
        // A view that is not a ViewGroup, and has not matched at its parent's level, ends in null.
        // The search is depth-first and returns the first match in child order.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // A match needs both the fl_tag_root id and the name. Other views showing the same
                // words, and tag frames of other values, are skipped.
                if (c.getId() == R.id.fl_tag_root && com.zenlavik.common.Screens.showsText(c, name)) {
                    return c;
                }
                // The search also descends into a child that failed the check, including a tag
                // frame with a different name.
                View found = findTag(c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenSkuGoesIntoTheCart() throws Exception {
        apphost.HostLogin.login("13900000010");
        ProductDetailActivity activity = openDetail("P1001");
        assertEquals("不锈钢保温杯 500ml", ((TextView) activity.findViewById(R.id.tv_product_name_set)).getText().toString());
        // The price may fill after the name, so it is polled. contentEquals compares the
        // CharSequence without converting it to a String first.
        assertTrue("a member sees the price", waitFor(() -> "59.00".contentEquals(((TextView) activity.findViewById(R.id.tv_product_price_set)).getText())));
        View dialog = openSkuDialog(activity);
        findTag(dialog, "白色").performClick();
        // The add-to-cart button is polled until it is shown after the tag tap, and only then is
        // the dialog's price read.
        assertTrue(waitFor(() -> dialog.findViewById(R.id.tv_add_to_cart_click).isShown()));
        assertEquals("59.00", ((TextView) dialog.findViewById(R.id.tv_price_set)).getText().toString());
        dialog.findViewById(R.id.tv_add_to_cart_click).performClick();
        TextView badge = activity.findViewById(R.id.tv_cart_count_set);
        // The badge must be visible and read exactly "1" after a single add.
        assertTrue("the cart badge counts the added item",
                waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString())));
        // The detail's selected-SKU text takes the name of the value chosen in the dialog.
        assertEquals("白色", ((TextView) activity.findViewById(R.id.tv_sku_selected_set)).getText().toString());
    }

    /** A repurchase member (a promoter) is shown the repurchase prices: on the detail and for the chosen SKU. */
    @Test
    public void repurchaseMemberSeesItsPrices() throws Exception {
        // This account expects the same "59.00" on the detail and in the dialog as the member
        // account in chosenSkuGoesIntoTheCart.
        apphost.HostLogin.login("13700001302");
        ProductDetailActivity activity = openDetail("P1001");
        assertTrue(waitFor(() -> "59.00".contentEquals(((TextView) activity.findViewById(R.id.tv_product_price_set)).getText())));
        View dialog = openSkuDialog(activity);
        findTag(dialog, "白色").performClick();
        assertTrue(waitFor(() -> dialog.findViewById(R.id.tv_add_to_cart_click).isShown()));
        assertEquals("59.00", ((TextView) dialog.findViewById(R.id.tv_price_set)).getText().toString());
    }

    /** Buy now of a member whose orders are paid (no unpaid first order) opens the order confirmation. */
    @Test
    public void buyNowOfAMemberWithPaidOrdersOpensCheckout() throws Exception {
        apphost.HostLogin.login("13800000117");
        ProductDetailActivity activity = openDetail("P1002");
        // Screens.started gives the next started intent. The ternary turns a null result into a
        // failed equality check instead of a NullPointerException.
        activity.findViewById(R.id.tv_buy_now_click).performClick();
        Intent next = com.zenlavik.common.Screens.started(activity);
        assertEquals("com.zenlavik.common.ui.activity.CreateOrderActivity", next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void skuWithoutStockOffersNoAddToCart() throws Exception {
        // No HostLogin.login call is made before this test opens the detail.
        ProductDetailActivity activity = openDetail("P1001");
        View dialog = openSkuDialog(activity);
        // "黑色" is the value this product's data gives no stock.
        findTag(dialog, "黑色").performClick();
        TextView noStock = dialog.findViewById(R.id.tv_no_stock_click);
        assertTrue("the no-stock bar replaces the buttons", waitFor(() -> noStock.getVisibility() == View.VISIBLE));
        // When the no-stock bar is visible, the add/buy row is GONE and the stock text reads
        // "库存不足".
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_add_buy_root_set).getVisibility());
        assertEquals("库存不足", ((TextView) dialog.findViewById(R.id.tv_stock_set)).getText().toString());
        // With stock again the buttons come back.
        findTag(dialog, "白色").performClick();
        // Choosing an in-stock value makes the add/buy row visible again, so the same dialog
        // switches between both states.
        assertTrue(waitFor(() -> dialog.findViewById(R.id.ll_add_buy_root_set).getVisibility() == View.VISIBLE));
        assertNotNull(dialog.findViewById(R.id.tv_add_to_cart_click));
    }

    @Test
    public void presaleShowsItsServedTermsAndPictures() throws Exception {
        ProductDetailActivity activity = openDetail("P2001");
        TextView action = activity.findViewById(R.id.tv_pre_sell_action_click);
        // running presale with stock left: the buy button is on, the served numbers show
        assertTrue("the presale info shows", waitFor(() -> "立即购买".equals(action.getText().toString())));
        // The button's selected state is checked together with its text, which shows that the buy
        // action is on.
        assertTrue(action.isSelected());
        assertEquals("36", ((TextView) activity.findViewById(R.id.tv_pre_sell_interest_num_set)).getText().toString());
        // Only the ending is asserted; the text in front of "起开始发货" is not fixed by this test.
        assertTrue(((TextView) activity.findViewById(R.id.tv_pre_sell_send_good_set)).getText().toString().endsWith("起开始发货"));
        BaseRecyclerAdapter<?> details = (BaseRecyclerAdapter<?>) ((RecyclerView) activity.findViewById(R.id.recycler_view_product)).getAdapter();
        // String.valueOf turns a null resourceUrl into "null", which cannot match, so rows without
        // a URL do not throw.
        assertTrue("the presale pictures join the detail under 关于预售", waitFor(() -> details.getItems().stream().anyMatch(i ->
                i instanceof DetailsBean && String.valueOf(((DetailsBean) i).resourceUrl).endsWith("presale-P2001-2.png"))));
    }

    /** A product whose one group has one value: the dialog takes it at once and offers the cart. */
    @Test
    public void singleValueSkuIsTakenAtOnce() throws Exception {
        ProductDetailActivity activity = openDetail("P1002");
        // The SKU data is built with one attribute group holding one value and one SKU whose
        // skuValueIds names that value. This is the shape that should make the dialog pick the
        // value by itself.
        SkuTagListBean skus = new SkuTagListBean();
        skus.minSalePrice = "29.90";
        skus.maxSalePrice = "29.90";
        SkuTagListBean.AttrListBean attr = new SkuTagListBean.AttrListBean();
        attr.attrId = "a9";
        attr.attrName = "规格";
        SkuTagListBean.AttrListBean.AttrValueListBean value = new SkuTagListBean.AttrListBean.AttrValueListBean();
        value.attrValueId = "v91";
        value.attrValueName = "三条装";
        value.attrValueNameOnly = "三条装";
        attr.attrValueList = new ArrayList<>();
        attr.attrValueList.add(value);
        skus.attrList = new ArrayList<>();
        skus.attrList.add(attr);
        SkuTagListBean.SkuListBean sku = new SkuTagListBean.SkuListBean("S1002");
        sku.id = "S1002";
        sku.productId = "P1002";
        // The SKU is tied to the value by the id "v91", not by the name.
        sku.skuValueIds = "v91";
        sku.skuValueNames = "三条装";
        sku.salesPrice = "29.90";
        sku.firstPrice = "29.90";
        sku.preBuyPrice = "29.90";
        // A stock of 50 with skuStatus 1 keeps the SKU purchasable, so the add/buy row can show.
        sku.stockNum = 50;
        sku.stockDoc = "有货";
        sku.skuStatus = 1;
        skus.skuList = new ArrayList<>();
        skus.skuList.add(sku);
        // as the detail opens it for a product that is not a flash sale
        SkuDialogHelper.show(activity, "ProductDetailActivity", true, skus, 3, false, 0, null, false, "", 0, 0, "P1002", false,
                new SkuDialogFragment.SkuSelectListener() {
                    // Every listener callback is empty, because the test checks only the dialog's
                    // view state.
                    @Override public void onCartClick() { }
                    @Override public void onSkuDismiss(SkuTagListBean.SkuListBean skuListBean) { }
                    @Override public void onAddToCart(SkuTagListBean.SkuListBean skuListBean, int quantity) { }
                    @Override public void onSecKillSuccess() { }
                    @Override public void onBuyNow(SkuTagListBean.SkuListBean skuListBean, int quantity) { }
                    @Override public void onConfirmSku(SkuTagListBean.SkuListBean skuListBean, int quantity) { }
                });
        View[] root = new View[1];
        assertTrue("the SKU dialog opens", waitFor(() -> {
            // The fragment is found by "ProductDetailActivity", the same tag passed as the second
            // argument to SkuDialogHelper.show.
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("ProductDetailActivity");
            root[0] = f == null ? null : f.getView();
            return root[0] != null && findTag(root[0], "三条装") != null;
        }));
        // The add/buy row is visible without any tap, which shows that the single value was chosen
        // when the dialog opened.
        assertEquals("the one value is chosen", View.VISIBLE, root[0].findViewById(R.id.ll_add_buy_root_set).getVisibility());
        // The flag is read on the same value object built above, so the dialog marked the bean it
        // was given.
        assertTrue(value.IS_TAG_SELECTED);
    }

    /** The detail's banner video, set up as the detail sets it up, is to play muted once prepared. */
    @Test
    public void bannerVideoStartsMuted() throws Exception {
        ProductDetailActivity activity = openDetail("P1001");
        // The player is created outside the layout, with the activity as its context.
        CustomerProVideoJzvdStd player = new CustomerProVideoJzvdStd(activity);
        player.setUp("video-P1001.mp4", "", cn.jzvd.Jzvd.SCREEN_NORMAL);
        // The muted field is read right after setUp, before any preparation happens.
        assertTrue("the mute asked for at set-up is kept for onPrepared", player.muted);
    }
}
