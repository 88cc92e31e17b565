/*
 * Robolectric tests that open the live list activity and wait until its tab strip holds three
 * categories. They then find the page of the category with id -1 among the activity's fragments
 * and search its view tree for room rows by title. One test checks the rows and a room's product
 * count. The other clicks a row's cover, checks that the started intent targets the review
 * activity with a loopback replay URL, then builds that activity from the intent and waits for its
 * player to play.
 */
package com.raltetor.live;

import static com.raltetor.live.LiveTestSupport.texts;
import static com.raltetor.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.raltetor.live.model.bean.LiveCategoryBean;
import com.raltetor.live.ui.activity.LiveListActivity;
import com.raltetor.live.ui.activity.LiveReviewActivity;
import com.raltetor.live.ui.fragment.LiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live list and a replay against the stand-in: the categories as tabs, the rooms of
 * the "all" tab with their goods, and an ended room's replay opened from its row.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the three rooms are all laid out.
@Config(application = apphost.HostApplication.class, qualifiers = "w360dp-h1200dp")
public class LiveListJobTest {

    @Test
    public void listShowsCategoriesRoomsAndTheirGoods() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        SlidingTabLayout tabs = list.findViewById(R.id.live_tab_layout);
        // Categories load asynchronously, so the titles are read only after the third tab exists.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        assertEquals("居家", tabs.getTitleView(1).getText().toString());
        assertEquals("美食", tabs.getTitleView(2).getText().toString());

        View all = allTab(list);
        waitFor(() -> row(all, "挂耳咖啡 冲泡回放") != null);
        // Room 101 sells four products: three thumbnails and the count.
        assertTrue(texts(row(all, "居家好物 限时直播")).contains("4+"));
        assertNotNull(row(all, "年货坚果 明晚开播"));
    }

    @Test
    public void replayOpensFromItsRowAndPlays() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        SlidingTabLayout tabs = list.findViewById(R.id.live_tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        View all = allTab(list);
        waitFor(() -> row(all, "挂耳咖啡 冲泡回放") != null);
        // The click goes to the cover image inside the row, not to the row view itself.
        row(all, "挂耳咖啡 冲泡回放").findViewById(R.id.live_cover_iv).performClick();

        // Robolectric records started intents instead of launching them; this returns null if
        // nothing was started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveReviewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        // Any port matches, and the URL itself is the failure message, so a mismatch shows what
        // was sent.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/media/replay-5003\\.mp4"));

        // Building from the recorded intent passes its extras, including the url, to the review
        // screen.
        LiveReviewActivity review = Robolectric.buildActivity(LiveReviewActivity.class, started).setup().get();
        DefinitionWeVideoView player = review.findViewById(R.id.live_review_dv);
        waitFor(player::isPlaying);
        assertTrue(texts(review.getWindow().getDecorView()).contains("挂耳咖啡 冲泡回放"));
    }

    /** The page of the "all" tab (category -1). */
    private static View allTab(LiveListActivity list) throws InterruptedException {
        // A one-element array lets the lambda store its result, because captured locals must be
        // effectively final.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveFragment && f.getView() != null
                        && ((LiveCategoryBean) f.getArguments().getSerializable("category")).getId() == -1) {
                    // The loop does not break, so if several fragments match, the last in the
                    // manager's list wins.
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** The row of the list whose title is given, or null. */
    private static View row(View v, String title) {
        // A row is never searched further: a row with another title yields null even if it
        // contains nested rows.
        if (v.getId() == R.id.item_live_layout) {
            TextView t = v.findViewById(R.id.live_title_tv);
            return title.equals(t.getText().toString()) ? v : null;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first and returns the first matching row in child order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), title);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
