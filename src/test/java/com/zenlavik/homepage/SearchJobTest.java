/*
 * These Robolectric tests cover ProductSearch2Activity. Each test types into et_search_click and
 * then either taps tv_cancel_click to run the search or only types to get suggestions. It then
 * waits, through the Screens helpers, for the result, suggestion or no-result views to change. One
 * test also opens a result row's cart sheet, picks a colour there and adds it, checking the
 * success toast.
 */
package com.zenlavik.homepage;

import static com.zenlavik.common.Screens.waitFor;
import static com.zenlavik.common.Screens.showsText;
import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavik.homepage.ui.activity.ProductSearch2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Search products from the search screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class SearchJobTest {

    @Test
    public void typedWordListsTheMatchingProducts() throws Exception {
        // The activity starts with no intent extras.
        ProductSearch2Activity activity = Robolectric.buildActivity(ProductSearch2Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_click)).setText("保温");
        // In these tests, tapping tv_cancel_click runs the search for the typed word.
        activity.findViewById(R.id.tv_cancel_click).performClick();
        RecyclerView result = activity.findViewById(R.id.recycler_view_result);
        // Results arrive asynchronously, so the list is polled until it shows the matching name.
        assertTrue("the matching product shows in the result list",
                waitFor(() -> showsText(result, "不锈钢保温杯")));
        // Once the match shows, a product that does not match the word must be absent, and the
        // no-result view stays GONE.
        assertTrue(!showsText(result, "竹纤维毛巾"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_no_result_set).getVisibility());
    }

    /** A result's 加购 on a product with several SKUs opens the sheet; its 加入购物车 adds the colour chosen there. */
    @Test
    public void resultSheetAddsTheChosenSku() throws Exception {
        // The test logs in before anything is added to the cart.
        apphost.HostLogin.login("13800000008");
        ProductSearch2Activity activity = Robolectric.buildActivity(ProductSearch2Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_click)).setText("保温");
        activity.findViewById(R.id.tv_cancel_click).performClick();
        RecyclerView result = activity.findViewById(R.id.recycler_view_result);
        assertTrue(waitFor(() -> showsText(result, "不锈钢保温杯")));
        // findViewById returns the first fl_cart_click found in the result list's view tree.
        result.findViewById(R.id.fl_cart_click).performClick();
        View[] sheet = new View[1];
        assertTrue(waitFor(() -> {
            // The sheet is found by the tag "ProductSearch2Activity". Its view is saved inside the
            // condition so the following steps can reuse it.
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("ProductSearch2Activity");
            return f != null && (sheet[0] = f.getView()) != null && text(sheet[0], "白色") != null;
        }));
        ((View) text(sheet[0], "白色").getParent()).performClick();
        sheet[0].findViewById(R.id.tv_add_cart_home_click).performClick();
        // The expected toast is read from the app's string resource, so the check follows its
        // wording.
        assertTrue("the chosen SKU is added", waitFor(() -> toasted(activity.getString(R.string.string_add_cart_success_short))));
    }

    /** Typing asks for suggestions: each row shows the product's name (the typed word bold in it). */
    @Test
    public void typingSuggestsTheMatchingNames() throws Exception {
        ProductSearch2Activity activity = Robolectric.buildActivity(ProductSearch2Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_click)).setText("保温");
        // No search is run here: typing alone has to fill recycler_view_alert.
        RecyclerView alert = activity.findViewById(R.id.recycler_view_alert);
        assertTrue("the suggestion row shows the name", waitFor(() -> showsText(alert, "不锈钢保温杯 500ml")));
    }

    @Test
    public void emptyWordSearchesTheHintAndFindsNothing() throws Exception {
        ProductSearch2Activity activity = Robolectric.buildActivity(ProductSearch2Activity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search_click);
        // A word of spaces only is treated as empty by the search.
        input.setText("   ");
        activity.findViewById(R.id.tv_cancel_click).performClick();
        // The code puts the hint text in place of an empty word and searches for it.
        assertEquals("请输入要搜索的内容", input.getText().toString());
        // The hint word matches no product, so the no-result view shows and the result list is
        // GONE.
        assertTrue("no product matches: the no-result view shows",
                waitFor(() -> activity.findViewById(R.id.ll_search_no_result_set).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_result).getVisibility());
    }
}
