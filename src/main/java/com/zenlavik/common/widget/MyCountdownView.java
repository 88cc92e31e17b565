package com.zenlavik.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import cn.iwgang.countdownview.CountdownView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *     desc   : 脱离窗口后仍继续计时的倒计时控件，重新附着时从剩余时间继续
 * </pre>
 */
public class MyCountdownView extends CountdownView {

    /**
     * Written by tickTask on the Timer thread, and read again in onAttachedToWindow to resume the
     * countdown. stop() sets it to 0, so nothing is resumed.
     */
    private long remainingTime = 0; //剩余时间(ms)

    public MyCountdownView(Context context) {
        super(context);
    }

    public MyCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(MyCountdownView.class.getSimpleName(), "onAttachedToWindow");
        // Resumes from the value tickTask has been lowering while detached. For example, start(10000)
        // followed by 3 s detached resumes at about 6000 once the first tick is counted. A stopped,
        // run-out or never started countdown is not started again.
        if (remainingTime > 0) {
            start(remainingTime);
        }
    }

    /**
     * Skipping super keeps the countdown and tickTask running after the view leaves the window.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onDetachedFromWindow() {
        //故意不调用 super.onDetachedFromWindow()
    }

    @Override
    public void start(long time) {
        super.start(time);
        remainingTime = time;
        // A TimerTask can only be scheduled once, so a second schedule would throw
        // IllegalStateException. Later calls only update remainingTime; once the time has run out
        // the timer is cancelled and remainingTime is no longer lowered.
        if (!timerStarted) {
            Log.d(MyCountdownView.class.getSimpleName(), "start timer time=" + remainingTime);
            // With an initial delay of 0, the first 1000 ms is subtracted at once. For example,
            // start(5000) leaves remainingTime at 4000 almost immediately.
            timer.scheduleAtFixedRate(tickTask, 0, 1000);
            timerStarted = true;
        }
    }

    /**
     * 停止后不再续计时：剩余时间清零，下一次 tick 即取消计时器
     */
    @Override
    public void stop() {
        super.stop();
        remainingTime = 0;
    }

    @Override
    public void updateShow(long time) {
        super.updateShow(time);
        // The new value is adopted without starting the timer.
        remainingTime = time;
    }

    /**
     * 计时器是否已启动
     */
    private boolean timerStarted = false;

    /**
     * 每秒递减剩余时间的计时器
     */
    private final Timer timer = new Timer();

    /**
     * 每次减去 1000ms；时间用完即取消计时器，结束其线程
     */
    private final TimerTask tickTask = new TimerTask() {
        @Override
        public void run() {
            remainingTime -= 1000;
            if (remainingTime <= 0) {
                timer.cancel();
            }
        }
    };
}
