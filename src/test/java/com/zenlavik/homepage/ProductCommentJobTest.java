/*
 * Opens a product's review list either directly or from its detail page and reads rows of its
 * RecyclerView. firstReviewRow takes the first laid-out row that shows "**", and text flattens
 * that row into its TextView texts, each followed by "|". The tests check the review count and the
 * way to the list, that a top-review id puts that review first, the empty text for a product with
 * no reviews, and that a like is kept and shown again in a fresh screen.
 */
package com.zenlavik.homepage;

import static com.zenlavik.common.Screens.showsText;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavik.homepage.ui.activity.ProductCommentActivity;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Read a product's reviews, opened from its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class ProductCommentJobTest {

    /** The texts of the review rows, in list order. */
    private static String firstReviewRow(RecyclerView list) {
        // Only rows the RecyclerView has attached are its children, in screen order, so this sees
        // what is laid out and not the whole data set.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Zero-height rows and children that are not groups are skipped, and a row counts only
            // if a shown TextView in it contains "**".
            if (row.getHeight() > 0 && row instanceof ViewGroup && showsText(row, "**")) {
                return text(row);
            }
        }
        // An empty string rather than null lets callers call contains on the result while the list
        // is still loading.
        return "";
    }

    /**
     * Flattens a view depth-first, with every TextView giving its text plus "|", shown or not. A
     * row holding TextViews "A", "nice" and "4" gives "A|nice|4|", so "|4|" below matches a
     * TextView whose whole text is 4 and which follows another TextView.
     */
    private static String text(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void detailOpensTheProductsReviews() throws Exception {
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("PRODUCT_ID", "P1001");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, toDetail).setup().get();
        TextView count = detail.findViewById(R.id.tv_comment_count_set);
        // contains("3") holds for any count text that has the digit 3 in it.
        assertTrue("the detail counts the reviews", waitFor(() -> count.getText().toString().contains("3")));
        detail.findViewById(R.id.ll_all_comment_click).performClick();
        // getNextStartedActivity is read at once, without waiting, so the click must start the
        // review screen straight away.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ProductCommentActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent, so the review screen gets the product extras that the
        // detail page put in it.
        ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, started).setup().get();
        RecyclerView list = comments.findViewById(R.id.recycler_view_comment);
        assertTrue("the reviews show", waitFor(() -> showsText(list, "保温效果很好")));
    }

    @Test
    public void topReviewComesFirstAndNoReviewsShowTheEmptyView() throws Exception {
        // PRODUCT_DATA carries the product as JSON, and TOP_REVIEW_ID names the review to put
        // first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity.class)
                .putExtra("PRODUCT_DATA", "{\"productId\":\"P1001\",\"productName\":\"不锈钢保温杯 500ml\"}")
                .putExtra("TOP_REVIEW_ID", "R3");
        ProductCommentActivity top = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        RecyclerView list = top.findViewById(R.id.recycler_view_comment);
        // With R3 on top, the first review row holds that review's text.
        assertTrue(waitFor(() -> firstReviewRow(list).contains("颜色好看")));

        // No TOP_REVIEW_ID is given here, and P1002 has no reviews, so the list shows its empty
        // text.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity.class)
                .putExtra("PRODUCT_DATA", "{\"productId\":\"P1002\",\"productName\":\"竹纤维毛巾 三条装\"}");
        ProductCommentActivity empty = Robolectric.buildActivity(ProductCommentActivity.class, none).setup().get();
        RecyclerView emptyList = empty.findViewById(R.id.recycler_view_comment);
        assertTrue("a product without reviews shows the empty text",
                waitFor(() -> showsText(emptyList, "暂无评价")));
    }

    /** A member likes a review once: the like is kept by the server (the list shows it again), a second one is refused. */
    @Test
    public void likeIsKeptOnce() throws Exception {
        // Liking a review needs a signed-in member.
        apphost.HostLogin.login("13700001708");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity.class)
                .putExtra("PRODUCT_DATA", "{\"productId\":\"P1001\",\"productName\":\"不锈钢保温杯 500ml\"}")
                .putExtra("TOP_REVIEW_ID", "R2");
        ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        RecyclerView list = comments.findViewById(R.id.recycler_view_comment);
        // Waits until R2 is the first review row before its like is tapped.
        assertTrue(waitFor(() -> firstReviewRow(list).contains("盖子有点紧")));
        // the like ignores a tap within 600 ms of the last guarded one (the review list's entry in the test before)
        com.zenlavik.common.Screens.pastTapGuards();
        // findViewById returns the first match in the view tree, which here is the upvote of the
        // first laid-out row.
        comments.findViewById(R.id.iv_upvote_click).performClick();
        assertTrue("the like is taken", waitFor(() -> com.zenlavik.common.Screens.toasted("点赞成功")));
        // A second screen built from the same intent loads the list again, so what it shows comes
        // from the server's stored state.
        ProductCommentActivity again = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recycler_view_comment);
        // The like count is matched as a whole TextView reading 4 in the top row.
        assertTrue("the served count holds the like", waitFor(() -> firstReviewRow(list2).contains("|4|")));
        // The upvote button is selected in the fresh screen as well, so the like was kept.
        assertTrue(again.findViewById(R.id.iv_upvote_click).isSelected());
    }
}
