/*
 * Checks that the category screen lists the selected category's products and switches them when
 * another category is picked. It starts the screen, polls with Screens.waitFor until the first
 * category's product label appears, then clicks the other category's tab. A final poll passes only
 * once the second category's product shows and the first one's is gone.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import com.zenlavik.common.ui.activity.CategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Browse categories: the first category's products, then another category's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class CategoryJobTest {

    @Test
    public void categoriesListTheirProducts() {
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertTrue("first category not shown", waitFor(() -> text(screen, "不锈钢保温杯 500ml") != null));
        android.view.View tab = text(screen, "服饰");
        // The text lookup returns the label itself, while the click listener sits on an enclosing
        // view, so the loop climbs parents until one has a listener; it relies on some ancestor
        // having one.
        while (!tab.hasOnClickListeners()) {
            tab = (android.view.View) tab.getParent();
        }
        tab.performClick();
        // Both checks sit in one poll, so a moment where old and new lists show together does not
        // count as a pass.
        assertTrue("second category not shown", waitFor(() -> text(screen, "纯棉圆领T恤") != null
                && text(screen, "不锈钢保温杯 500ml") == null));
    }
}
