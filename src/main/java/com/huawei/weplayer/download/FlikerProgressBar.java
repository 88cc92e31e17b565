/*
 * Draws a rounded progress bar with a moving highlight and centered status text. The first
 * onMeasure builds the paints and an offscreen bitmap sized to the view, then starts a background
 * thread. That thread moves the highlight's x offset and posts redraws until the bar is stopped or
 * the thread is interrupted. onDraw paints the border, composes the fill and highlight offscreen,
 * then draws the text twice, the second time in white clipped to the filled width. setProgress,
 * setStop and finish change the progress, stopped flag and color that both drawing and the thread
 * read.
 */
package com.huawei.weplayer.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.mitalia.thirdparty_sdk.R;

public class FlikerProgressBar extends View implements Runnable {

    private Paint borderPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF progressRect;
    private Rect textBounds;
    BitmapShader shader;
    private float progress;
    private Bitmap flickerBitmap;
    private Bitmap cacheBitmap;
    private float flickerX;
    private boolean stopped;
    private Canvas cacheCanvas;
    private int textSize;
    private int normalColor;
    private int stopColor;
    private int currentColor;
    private int borderWidth;
    private int borderRadius;
    private boolean finished;
    private Thread thread;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    private int minHeightDp = 35;
    private float maxProgress = 100.0F;// 最大进度值
    private String progressText; // 进度文本

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public FlikerProgressBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(AttributeSet attrs) {
        this.textSize = 30;
        this.normalColor = Color.parseColor("#40c4ff");
        this.stopColor = Color.parseColor("#ff9800");
        this.borderRadius = 20;
        this.borderWidth = 1;
    }

    // 初始化画笔等工具
    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textBounds = new Rect();

        // The rectangle is inset by borderWidth on every side so the stroke stays inside the view.
        // It is built only at the first measure.
        progressRect = new RectF(borderWidth, borderWidth, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth);
        if (stopped) {
            currentColor = stopColor;
        } else {
            currentColor = normalColor;
        }

        flickerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.flicker);
        // Starting one bitmap width to the left keeps the highlight off the bar until the thread
        // moves it in.
        flickerX = (float) -flickerBitmap.getWidth();

        initBitmap();
    }

    private void initBitmap() {
        cacheBitmap = Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        thread = new Thread(this);
        thread.start();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 高度测量
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                // With wrap_content the height becomes minHeightDp, which is 70 px at density 2.0.
                // The width always follows the spec size.
                height = dpToPx(minHeightDp); // 将dp转换为px
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                // 精确模式、未指定模式
                break;
            default:
                height = 0;
                break;
        }

        setMeasuredDimension(width, height);
        // Setup waits for the first measure because the offscreen bitmap needs a measured size;
        // later measures reuse it.
        if (cacheBitmap == null) {
            initPaints();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas);
        drawProgress(canvas);
        drawText(canvas);
        drawClippedText(canvas);
    }

    // 绘制边框
    private void drawBorder(Canvas canvas) {
        borderPaint.setColor(currentColor);
        canvas.drawRoundRect(progressRect, borderRadius, borderRadius, borderPaint);
    }

    // 绘制进度
    private void drawProgress(Canvas canvas) {
        progressPaint.setColor(currentColor);
        // Filled width scales the measured width by progress: 400 px at progress 50 gives 200 px.
        float progressWidth = (progress / maxProgress) * getMeasuredWidth();
        cacheCanvas.save();
        cacheCanvas.clipRect(0, 0, progressWidth, getMeasuredHeight());
        // Refilling the filled region every frame also erases the highlight left at its previous
        // position.
        cacheCanvas.drawColor(currentColor);
        cacheCanvas.restore();
        if (!stopped) {
            // SRC_ATOP draws the highlight only over pixels already painted, so it never appears
            // past the fill. It is skipped while the bar is stopped.
            progressPaint.setXfermode(xfermode);
            cacheCanvas.drawBitmap(flickerBitmap, flickerX, 0, progressPaint);
            progressPaint.setXfermode(null);
        }
        // The clamped shader maps the offscreen bitmap from the view's origin, so the rounded
        // rectangle shows the fill with rounded corners.
        shader = new BitmapShader(cacheBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        progressPaint.setShader(shader);
        canvas.drawRoundRect(progressRect, borderRadius, borderRadius, progressPaint);
    }

    // 绘制文本
    private void drawText(Canvas canvas) {
        textPaint.setColor(currentColor);
        // 获取文本宽度和高度
        progressText = getProgressText();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        // 计算文本的起始位置，使其居中
        float startX = (getMeasuredWidth() - textWidth) / 2;
        float startY = (getMeasuredHeight() + textHeight) / 2;

        canvas.drawText(progressText, startX, startY, textPaint);
    }

    // 绘制裁剪的文本
    private void drawClippedText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        // Uses the bounds and the text that drawText just set, so it must run after drawText.
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        // 计算文本的起始位置，使其居中
        float startX = (getMeasuredWidth() - textWidth) / 2;
        float startY = (getMeasuredHeight() + textHeight) / 2;

        // 重新设置文本裁剪区域为进度部分
        float progressWidth = (progress / maxProgress) * getMeasuredWidth();
        // White text appears only where the fill passes the text start. With startX 150, text 100
        // px wide and fill 200 px, the clip spans 150 to 200, so the left half of the text turns
        // white.
        if (progressWidth > startX) {
            float clipWidth = Math.min(progressWidth, startX + textWidth * 1.1F);
            canvas.save();
            canvas.clipRect(startX, 0, clipWidth, getMeasuredHeight());
            canvas.drawText(progressText, startX, startY, textPaint);
            canvas.restore();
        }
    }

    public void setProgress(float progress) {
        if (stopped) {
            return;
        }
        // Reaching maxProgress stores exactly maxProgress and calls finish, which stops the bar,
        // so later calls return early.
        if (progress < maxProgress) {
            this.progress = progress;
        } else {
            this.progress = maxProgress;
            finish();
        }
        invalidate(); // 强制重绘
    }

    //暂停，继续
    public void setStop(boolean s) {
        // Stopping interrupts the current thread. Resuming starts a new thread once measured, if
        // the bar was stopped.
        boolean wasStopped = this.stopped;
        this.stopped = s;
        if (this.stopped) {
            currentColor = stopColor;
            if (this.thread != null) {
                this.thread.interrupt();
            }
        } else {
            currentColor = normalColor;
            if (wasStopped && cacheBitmap != null) {
                this.thread = new Thread(this);
                this.thread.start();
            }
        }
        invalidate(); // 强制重绘
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation after a detach cleared the thread, but only when the bar is
        // running and the offscreen bitmap exists.
        if (thread == null && !stopped && cacheBitmap != null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        super.onDetachedFromWindow();
    }

    public void finish() {
        // finished is never cleared, so the completed label stays even if setStop(false) resumes
        // the animation.
        finished = true;
        setStop(true);
    }

    @Override
    public void run() {
        int flickerWidth = flickerBitmap.getWidth();
        try {
            // Every 20 ms the highlight moves 5 dp. Once its left edge reaches the filled width it
            // jumps back to minus its own width. An interrupt during sleep ends the loop through
            // the catch.
            while (!stopped && !Thread.currentThread().isInterrupted()) {
                flickerX += dpToPx(5); // 使用flickerX来控制闪光图的位置
                float progressWidth = (progress / maxProgress) * getMeasuredWidth();
                if (flickerX >= progressWidth) {
                    flickerX = -flickerWidth;
                }
                // 触发重绘
                postInvalidate();
                Thread.sleep(20); // 控制闪光移动速度
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public float getProgress() {
        return progress;
    }

    // 获取进度文本
    private String getProgressText() {
        if (!finished) {
            if (!stopped) {
                // Float concatenation keeps a decimal: progress 50 gives 下载中50.0%. A bar that is
                // stopped but not finished shows 继续.
                return "下载中" + progress + "%";
            }
            return "继续";
        } else {
            return "下载完成";
        }
    }

    // 将dp转换为px
    private int dpToPx(int textSizeDp) {
        // The product is truncated: 5 dp at density 2.75 gives 13 px.
        return (int) (textSizeDp * getContext().getResources().getDisplayMetrics().density);
    }
}
