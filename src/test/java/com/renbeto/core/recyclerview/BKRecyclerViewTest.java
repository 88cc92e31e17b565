/*
 * Robolectric tests of BKRecyclerView's pull-to-refresh and load-more callbacks. setUp hosts the
 * list in a plain activity at 500 by 1000 px, fills a BaseRecyclerAdapter with 30 text rows, and
 * installs a listener that counts onRefresh and onLoadMore calls. It then sets hasMore and lays
 * the list out. Each test drives touch events or scroll-state changes and then reads the two
 * counters.
 */
package com.renbeto.core.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BKRecyclerViewTest {
    /**
     * Counters bumped by the loading listener; JUnit builds a new test instance per test, so each
     * test starts from zero.
     */
    private BKRecyclerView list;
    private int refreshes;
    private int loads;

    /**
     * Rows are bare TextViews 100 px tall, so 30 rows take 3000 px against the list's 1000 px and
     * the end of the list starts off screen.
     */
    static class TextProvider extends ItemProvider<String, RecyclerView.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull String item) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new BKRecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<>();
        adapter.setDefaultProvider(new TextProvider());
        list.setAdapter(adapter);
        list.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            items.add("item" + i);
        }
        adapter.replaceItems(items);
        list.setHasMore(true);
        layout();
    }

    /**
     * Measures and lays out by hand with exact specs so rows have positions before events are
     * sent, then runs the work posted to the main looper.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pullingDownPastTheHeaderRefreshes() {
        long t = SystemClock.uptimeMillis();
        // One drag down from y 100 to y 800 in 10 px steps, 700 px in all, with every event
        // sharing one time stamp.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 800; y += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        // Runs main-looper work due within the next second before the refresh count is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, refreshes);
    }

    @Test
    public void reachingTheEndLoadsMoreOnlyWhileThereIsMore() {
        // The data rows take positions 0 to 29, so 31 aims past them to the end of the list.
        // Laying out again makes the scroll take effect.
        list.scrollToPosition(31);
        layout();
        // The end check is driven by the list coming to rest, so the idle state is reported
        // directly.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);

        // The load is marked complete before hasMore is cleared, so the unchanged count of 1 is
        // down to hasMore being false.
        list.loadMoreComplete();
        list.setHasMore(false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
    }
}
