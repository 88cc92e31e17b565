// Stand-in for CountdownView's cn.iwgang.countdownview.CountdownView (not served): a text view
// that counts a time down and shows it as HH:MM:SS (hours within the day; callers show days
// themselves). Members under the library's names: start(long), updateShow(long) show a time
// without starting, stop(), pause(), restart() resume, dynamicShow(config) style, getHour(); the
// end listener runs at zero, the interval listener every given number of ms.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Extends TextView and shows the time as styled text, while the library's CountdownView extends
 * View and draws the time on its canvas itself.
 */
public class CountdownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private long remainTime;
    private long endAt;
    private boolean running;
    private boolean paused;

    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;
    private long interval;
    private long lastIntervalAt;

    private DynamicConfig config;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        show(0);
    }

    /** start: counts down from time ms. */
    public void start(long time) {
        handler.removeCallbacks(tick);
        if (time <= 0) {
            running = false;
            paused = false;
            remainTime = 0;
            show(0);
            return;
        }
        remainTime = time;
        endAt = SystemClock.elapsedRealtime() + time;
        lastIntervalAt = SystemClock.elapsedRealtime();
        running = true;
        paused = false;
        show(time);
        schedule();
    }

    /** updateShow: shows time ms without starting. */
    public void updateShow(long time) {
        remainTime = time;
        show(time);
    }

    /** stop. */
    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
    }

    /** pause: keeps the remaining time for restart(). */
    public void pause() {
        if (running) {
            remainTime = Math.max(0, endAt - SystemClock.elapsedRealtime());
            handler.removeCallbacks(tick);
            running = false;
            paused = true;
        }
    }

    /** restart: resumes after pause(). */
    public void restart() {
        if (paused) {
            start(remainTime);
        }
    }

    /** dynamicShow: applies a style. */
    public void dynamicShow(DynamicConfig config) {
        // Only the colours, sizes, boldness and digit background colour that this stub's
        // DynamicConfig holds take effect, through text spans; the library's dynamicShow also
        // changes suffix texts and which time units are shown.
        this.config = config;
        show(remainTime);
    }

    /** The hours shown (within the day). */
    public int getHour() {
        return (int) ((remainTime + 999) / 1000 / 3600 % 24);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        this.intervalListener = listener;
        this.lastIntervalAt = SystemClock.elapsedRealtime();
    }

    private void schedule() {
        long now = SystemClock.elapsedRealtime();
        long left = endAt - now;
        long delay = left % 1000 == 0 ? 1000 : left % 1000;
        if (intervalListener != null && interval > 0) {
            delay = Math.min(delay, Math.max(1, interval - (now - lastIntervalAt)));
        }
        handler.postDelayed(tick, Math.min(delay, Math.max(left, 1)));
    }

    private void onTick() {
        if (!running) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        remainTime = Math.max(0, endAt - now);
        show(remainTime);
        if (intervalListener != null && interval > 0 && now - lastIntervalAt >= interval) {
            lastIntervalAt = now;
            intervalListener.onInterval(this, remainTime);
        }
        if (!running) {
            return;
        }
        if (remainTime <= 0) {
            running = false;
            if (endListener != null) {
                endListener.onEnd(this);
            }
            return;
        }
        if (running) {
            schedule();
        }
    }

    private void show(long time) {
        long seconds = (time + 999) / 1000;
        long hours = (seconds / 3600) % 24;
        long minutes = (seconds / 60) % 60;
        long secs = seconds % 60;
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendDigits(text, hours);
        appendSuffix(text);
        appendDigits(text, minutes);
        appendSuffix(text);
        appendDigits(text, secs);
        setText(text);
    }

    private void appendDigits(SpannableStringBuilder text, long value) {
        int start = text.length();
        text.append(value < 10 ? "0" + value : String.valueOf(value));
        if (config == null) {
            return;
        }
        int end = text.length();
        if (config.timeTextColor != null) {
            text.setSpan(new ForegroundColorSpan(config.timeTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (config.timeTextSize != null) {
            text.setSpan(new AbsoluteSizeSpan(Math.round(config.timeTextSize), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (Boolean.TRUE.equals(config.timeTextBold)) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (config.backgroundInfo != null && config.backgroundInfo.color != null) {
            text.setSpan(new BackgroundColorSpan(config.backgroundInfo.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void appendSuffix(SpannableStringBuilder text) {
        int start = text.length();
        text.append(":");
        if (config == null) {
            return;
        }
        int end = text.length();
        if (config.suffixTextColor != null) {
            text.setSpan(new ForegroundColorSpan(config.suffixTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (config.suffixTextSize != null) {
            text.setSpan(new AbsoluteSizeSpan(Math.round(config.suffixTextSize), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (Boolean.TRUE.equals(config.suffixTextBold)) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }
}
