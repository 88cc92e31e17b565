/*
 * A RecyclerView that scrolls itself by 2 px on each axis roughly every 16 ms while auto scroll is
 * on. It pauses when a finger goes down and resumes when the touch ends. ScrollTask reposts itself
 * on the view's message queue as long as both running and autoScrollEnabled are set.
 * stopAutoScroll clears running and removes any pending post. ScrollTask holds the view only
 * weakly, so a queued run does nothing once the view has been collected.
 */
package com.raltetor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecycleView extends RecyclerView{

    private boolean running;
    private boolean autoScrollEnabled;
    /**
     * There is a single instance, so removeCallbacks in stopAutoScroll can find and remove the
     * exact Runnable that was posted.
     */
    ScrollTask scrollTask = new ScrollTask(this);

    static class ScrollTask implements Runnable {
        private final WeakReference<AutoPollRecycleView> viewRef;

        public ScrollTask(final AutoPollRecycleView recyclerView) {
            this.viewRef = new WeakReference<AutoPollRecycleView>(recyclerView);
        }

        @Override
        public void run() {
            final AutoPollRecycleView recyclerView = viewRef.get();
            // null check
            if (recyclerView == null) return;
            // if we should scroll
            if (recyclerView.running && recyclerView.autoScrollEnabled) {
                // scroll
                recyclerView.scrollBy(2, 2);
                // loop again
                recyclerView.postDelayed(recyclerView.scrollTask, 16);
            }

        }
    }

    public AutoPollRecycleView(Context context,@Nullable AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * Stopping first removes any queued run. Without it, a second call would start another
     * self-reposting loop and double the speed.
     */
    public void startAutoScroll() {
        // first stop when we are already  running
        if (running) stopAutoScroll();
        // Set flags
        autoScrollEnabled = true;
        running = true;
        // start static task with a little delay
        postDelayed(scrollTask, 16);
    }

    public void stopAutoScroll() {
        // set flag to false to stop loops
        running = false;
        // remove task
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // stopAutoScroll never clears autoScrollEnabled. So once scrolling has been
                // started, a touch only pauses it, and the release restarts it.
                if (autoScrollEnabled) startAutoScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                if (running) stopAutoScroll();
        }
        return super.onTouchEvent(e);
    }
}
