/*
 * Drives the item review flow in Robolectric. Each test logs in with its own mobile and opens the
 * review page through openReview. It then sets stars, text and sometimes a tag or photo, and taps
 * confirm. Later steps reopen the order detail or the my-reviews screen to check the result.
 * pause() runs before each confirm or list tap so the app's click throttle lets the tap through.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenlavik.common.Screens;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.message.ui.CommentActivity;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;
import com.zenlavik.personcenter.ui.activity.SubmitCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import apphost.HostLogin;

/** Reviewing a received item with stars, a tag, text and a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class ReviewJobTest {

    /**
     * Builds the detail of a past order and waits until the item row shows its 评价 button. Tapping
     * it must start SubmitCommentActivity, which is then built from that very intent so its extras
     * reach the page. Returns once the 质量 tag is showing, so callers can use the form straight
     * away.
     */
    private SubmitCommentActivity openReview(String mobile) throws Exception {
        HostLogin.login(mobile);
        OrderDetailBean received = AfterSaleJobTest.pastOrder(7);
        Activity detail = start(OrderDetailActivity.class, AfterSaleJobTest.detailOf(received));
        View root = detail.getWindow().getDecorView();
        // The row is looked up again on each poll because it may not exist yet; the && stops
        // Screens.text from being called on a null row.
        waitFor(() -> rowShowing(root, "纯棉圆领T恤") != null && Screens.text(rowShowing(root, "纯棉圆领T恤"), "评价") != null);
        Screens.text(rowShowing(root, "纯棉圆领T恤"), "评价").performClick();
        // Screens.started reads the intent the detail page started, so the assert checks that the
        // tap led to the review page.
        Intent next = Screens.started(detail);
        assertEquals(SubmitCommentActivity.class.getName(), next.getComponent().getClassName());
        SubmitCommentActivity review = Robolectric.buildActivity(SubmitCommentActivity.class, next).setup().get();
        waitFor(() -> shows(review, "质量"));
        return review;
    }

    /** Lets the app's click throttle (600 ms since its last call) pass. */
    private static void pause() throws InterruptedException {
        // 700 ms of idle main-looper time is 100 ms past the 600 ms throttle, so tasks due in that
        // span run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Screens.pastTapGuards();
    }

    @Test
    public void receivedItemIsReviewed() throws Exception {
        SubmitCommentActivity review = openReview("13800000114");
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_logistics_comment).getVisibility());
        RatingBar stars = review.findViewById(R.id.arb_product);
        // A DOWN then an UP at 90% of the bar's width and half its height acts as a tap near the
        // right end. This sets the product rating the way a finger would, so the star label is
        // updated through the bar's listener.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.getWidth() * 0.9f, stars.getHeight() / 2f, 0));
        }
        // The logistics bars below are set directly with setRating; only the product bar goes
        // through touch.
        assertEquals("非常好", ((TextView) review.findViewById(R.id.tv_pro_star_desc)).getText().toString());
        ((RatingBar) review.findViewById(R.id.arb_logistics_speed)).setRating(4);
        ((RatingBar) review.findViewById(R.id.arb_logistics_package)).setRating(5);
        // The tag input appears only after the 质量 tag is tapped, hence the wait before typing into
        // it.
        rowShowing(review.getWindow().getDecorView(), "质量").performClick();
        waitFor(() -> review.findViewById(R.id.ed_comment_tag_content) != null);
        ((EditText) review.findViewById(R.id.ed_comment_tag_content)).setText("面料柔软");
        ((EditText) review.findViewById(R.id.et_comment_content_click)).setText("穿着舒服");
        AfterSaleJobTest.pickPhoto(review);
        // The photo pick and the edits came after the last tap, so the throttle window is passed
        // again before confirm.
        pause();
        review.findViewById(R.id.tv_confirm_click).performClick();
        waitFor(review::isFinishing);
        // Repeats the wait's condition so the test fails here if the page did not finish.
        assertTrue(review.isFinishing());

        // the order's item now reads 已评价 and leads to my reviews, which list this one
        Activity detail = start(OrderDetailActivity.class, AfterSaleJobTest.detailOf(AfterSaleJobTest.pastOrder(7)));
        View root = detail.getWindow().getDecorView();
        // The same past order's detail now shows 已评价 instead of 评价 on the item row.
        waitFor(() -> rowShowing(root, "纯棉圆领T恤") != null && Screens.text(rowShowing(root, "纯棉圆领T恤"), "已评价") != null);
        pause();
        Screens.text(rowShowing(root, "纯棉圆领T恤"), "已评价").performClick();
        Intent next = Screens.started(detail);
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        // The intent started by the 已评价 tap is handed to firstFrameFirst to build the my-reviews
        // screen.
        Activity mine = AgencyJobTest.firstFrameFirst(CommentActivity.class, next);
        waitFor(() -> Screens.showsText(mine.getWindow().getDecorView(), "穿着舒服"));
        assertTrue(Screens.showsText(mine.getWindow().getDecorView(), "穿着舒服"));
        // with its picture
        assertTrue(rowShowing(mine.getWindow().getDecorView(), "穿着舒服").findViewById(R.id.recycler_view_comment_img).isShown());
    }

    /** Stars: the goods need a rating; the two logistics ratings go together. */
    @Test
    public void starsAreRequired() throws Exception {
        // Only text and the logistics speed are set, with product and packaging left at 0.
        SubmitCommentActivity review = openReview("13800000115");
        ((EditText) review.findViewById(R.id.et_comment_content_click)).setText("还行");
        ((RatingBar) review.findViewById(R.id.arb_logistics_speed)).setRating(3);
        pause();
        review.findViewById(R.id.tv_confirm_click).performClick();
        // With speed 3 and packaging 0 the page asks for packaging first, even though the product
        // rating is also missing.
        waitFor(() -> Screens.toasted("请对快递包装进行评分"));
        assertTrue(Screens.toasted("请对快递包装进行评分"));

        ((RatingBar) review.findViewById(R.id.arb_logistics_speed)).setRating(0);
        pause();
        review.findViewById(R.id.tv_confirm_click).performClick();
        waitFor(() -> Screens.toasted("请对商品进行评分"));
        assertTrue(Screens.toasted("请对商品进行评分"));
        // Neither refusal closes the page.
        assertFalse(review.isFinishing());
    }

    /** My reviews: a review of mine, tapped, offers 删除; deleted, it is no longer listed. */
    @Test
    public void ownReviewIsDeleted() throws Exception {
        SubmitCommentActivity review = openReview("13600000305");
        ((RatingBar) review.findViewById(R.id.arb_product)).setRating(4);
        ((EditText) review.findViewById(R.id.et_comment_content_click)).setText("颜色好看");
        pause();
        review.findViewById(R.id.tv_confirm_click).performClick();
        waitFor(review::isFinishing);

        // My reviews is opened directly, using the finished review page as the context.
        Activity mine = AgencyJobTest.firstFrameFirst(CommentActivity.class, new Intent(review, CommentActivity.class));
        View root = mine.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, "颜色好看") != null);
        pause();
        rowShowing(root, "颜色好看").performClick();
        // Tapping the row shows the dialog tagged click_my_comment, whose delete entry is clicked
        // through HubEntries.
        HubEntries.click(dialog((CommentActivity) mine, "click_my_comment").findViewById(com.zenlavik.common.R.id.ll_delete_click));
        waitFor(() -> Screens.toasted("删除成功"));
        assertTrue(Screens.toasted("删除成功"));
        // A new instance is built so the list is loaded again after the delete; it shows the
        // no_evaluate text and not the review.
        Activity again = AgencyJobTest.firstFrameFirst(CommentActivity.class, new Intent(review, CommentActivity.class));
        String none = again.getString(com.zenlavik.common.R.string.no_evaluate);
        waitFor(() -> Screens.showsText(again.getWindow().getDecorView(), none));
        assertFalse(Screens.showsText(again.getWindow().getDecorView(), "颜色好看"));
    }

    /** My reviews: deleting my only review empties the list in place. */
    @Test
    public void deletingTheOnlyReviewEmptiesTheList() throws Exception {
        // Same setup as ownReviewIsDeleted with another mobile, but the check stays on the screen
        // where the delete happened.
        SubmitCommentActivity review = openReview("13600000306");
        ((RatingBar) review.findViewById(R.id.arb_product)).setRating(4);
        ((EditText) review.findViewById(R.id.et_comment_content_click)).setText("尺码合适");
        pause();
        review.findViewById(R.id.tv_confirm_click).performClick();
        waitFor(review::isFinishing);

        Activity mine = AgencyJobTest.firstFrameFirst(CommentActivity.class, new Intent(review, CommentActivity.class));
        View root = mine.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, "尺码合适") != null);
        pause();
        rowShowing(root, "尺码合适").performClick();
        HubEntries.click(dialog((CommentActivity) mine, "click_my_comment").findViewById(com.zenlavik.common.R.id.ll_delete_click));
        String none = mine.getString(com.zenlavik.common.R.string.no_evaluate);
        // Waits on the original root, so the empty text must appear without reopening the screen.
        waitFor(() -> Screens.showsText(root, none));
        assertTrue(Screens.showsText(root, none));
        assertFalse(Screens.showsText(root, "尺码合适"));
    }
}
