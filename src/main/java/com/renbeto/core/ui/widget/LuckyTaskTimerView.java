package com.renbeto.core.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Timer of a lucky-draw browsing task: counts the task's seconds while the user stays on the
 * page, reports each second and the end to its LuckyTaskListener, and reports taps on it.
 */
public class LuckyTaskTimerView extends AppCompatTextView {

    /**
     * True from startCountDown until the time is up or stopCountDown is called.
     */
    public boolean countDownRunning;

    private int taskSecondTotal;
    private int count;
    private boolean showTime;
    private LuckyTaskListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count++;
            if (listener != null) {
                listener.onProgress(taskSecondTotal, count);
            }
            if (count >= taskSecondTotal) {
                countDownRunning = false;
                setText("完成");
                if (listener != null) {
                    listener.onFinished(getId());
                }
            } else {
                showRemaining();
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public LuckyTaskTimerView(Context context) {
        this(context, null);
    }

    public LuckyTaskTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTaskClick();
                }
            }
        });
    }

    /**
     * taskSecondTotal is the task's length in seconds; showTime shows the seconds left on the
     * view.
     */
    public void setTaskInfo(int taskSecondTotal, boolean showTime, LuckyTaskListener listener) {
        this.taskSecondTotal = taskSecondTotal;
        this.showTime = showTime;
        this.listener = listener;
    }

    /**
     * fromStart counts from zero again; otherwise the count goes on from where it stopped.
     */
    public void startCountDown(boolean fromStart) {
        handler.removeCallbacks(tick);
        if (fromStart || count >= taskSecondTotal) {
            count = 0;
        }
        countDownRunning = true;
        showRemaining();
        handler.postDelayed(tick, 1000L);
    }

    public void stopCountDown() {
        handler.removeCallbacks(tick);
        countDownRunning = false;
    }

    private void showRemaining() {
        if (showTime) {
            setText(String.format("%dS", taskSecondTotal - count));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    public interface LuckyTaskListener {
        void onTaskClick();

        void onFinished(int id);

        void onProgress(int taskSecondTotal, int atomicCount);
    }
}
