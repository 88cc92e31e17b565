/*
 * These Robolectric tests cover SecKillListActivity opened with a SEC_KILL_ID extra. open builds
 * and sets up the screen. shown searches depth-first for a view with an id that is visible along
 * with every view on the path down to it. The tests wait on the state label, the goods names, and
 * the reminder and share views. As the asserted state texts show, K1 is a sale that is running and
 * K2 one not yet started.
 */
package com.zenlavik.homepage;

import static com.zenlavik.common.Screens.showsText;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavik.common.widget.dialogFragment.DialogFSecKillShare;
import com.zenlavik.homepage.ui.activity.SecKillListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A flash sale's goods with its countdown; a reminder for a sale not yet started; a sale shared as its poster. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class SecKillJobTest {

    private static SecKillListActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillListActivity.class).putExtra("SEC_KILL_ID", id);
        return Robolectric.buildActivity(SecKillListActivity.class, intent).setup().get();
    }

    private static View shown(View v, int id) {
        // The search stops at any view that is not VISIBLE. Example: if ll_remind_click is VISIBLE
        // but its parent row is GONE, the result is null.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view's own id is checked before its children, so a matching container is returned
        // even if a child also has that id.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are tried in order, and the first match ends the search.
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void runningSaleListsItsGoodsAndCountsToTheEnd() throws Exception {
        SecKillListActivity activity = open("K1");
        // The decor view covers the whole window, so text and views anywhere on the screen are
        // found.
        View root = activity.getWindow().getDecorView();
        assertTrue("the sale's goods show", waitFor(() -> showsText(root, "坚果礼盒")));
        // Once the goods show, a running sale's state label reads "距离结束".
        assertEquals("距离结束", ((TextView) activity.findViewById(R.id.tv_state_desc_set)).getText().toString());
    }

    @Test
    public void saleNotStartedTakesAReminder() throws Exception {
        apphost.HostLogin.login("13900000030");
        SecKillListActivity activity = open("K2");
        View root = activity.getWindow().getDecorView();
        TextView state = activity.findViewById(R.id.tv_state_desc_set);
        // The wait needs both the "距离开始" state and a visible reminder button. The button is looked
        // up again on the next line because the lambda keeps no result.
        assertTrue(waitFor(() -> "距离开始".equals(state.getText().toString()) && shown(root, R.id.ll_remind_click) != null));
        shown(root, R.id.ll_remind_click).performClick();
        assertTrue("the reminder is set and the list shows it", waitFor(() -> {
            // The reminder text view is looked up anew on each poll. It must be visible and read
            // "已预约".
            View remind = shown(root, R.id.tv_remind_set);
            return remind != null && "已预约".equals(((TextView) remind).getText().toString());
        }));
    }

    @Test
    public void saleSharedAsThePosterTheServerMakes() throws Exception {
        apphost.HostLogin.login("13600000401");
        SecKillListActivity activity = open("K1");
        View root = activity.getWindow().getDecorView();
        // the sale is shared as a poster (shareType 2): once its answer is shown, its share button shows
        assertTrue(waitFor(() -> showsText(root, "坚果礼盒") && shown(root, R.id.iv_share_click) != null));
        shown(root, R.id.iv_share_click).performClick();
        // The tag and the DialogFSecKillShare type must both match before the poster dialog counts
        // as open.
        assertTrue("the poster fetched, its dialog opens", waitFor(() ->
                activity.getSupportFragmentManager().findFragmentByTag("show_sec_kill_pop_") instanceof DialogFSecKillShare));
        // a sale with no poster shows no share button
        SecKillListActivity other = open("K2");
        TextView state = other.findViewById(R.id.tv_state_desc_set);
        assertTrue(waitFor(() -> "距离开始".equals(state.getText().toString())));
        // Visibility is read directly here, because shown() would return null both for a hidden
        // view and for a missing one.
        assertEquals(View.GONE, other.findViewById(R.id.iv_share_click).getVisibility());
    }
}
