/*
 * Draws a filled circle, a progress arc stroked over it, and centered text, all inside the largest
 * square that fits the padded view. The constructor reads the stroke width, color, an optional
 * two-color gradient and the initial progress from XML attributes. onMeasure computes the square
 * bounds and applies the gradient shader. progress is a percentage. The setters change the paints
 * and redraw, and one overload animates progress with an overshoot. setText must be called before
 * the first draw, since drawing null text throws.
 */
package com.raltetor.live.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.raltetor.live.R;
import com.renbeto.core.util.DensityUtils;

public class CircularProgressView extends View {

    private TextPaint textPaint;
    private Paint backPaint;
    private Paint backStrokePaint;
    private Paint progPaint;
    private RectF progressBounds;

    private int progress;
    private int bgColor = Color.parseColor("#33000000");
    private String text;
    private int[] gradientColors;


    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute array is read throughout the constructor and must be recycled only after
        // the last read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        this.backStrokePaint = new Paint();
        // This paint is never drawn in onDraw. Its width only matters in onMeasure, where the
        // wider of it and the progress stroke decides the inset.
        this.backStrokePaint.setStrokeWidth(0);

        this.backPaint = new Paint();
        this.backPaint.setStrokeCap(Paint.Cap.ROUND);
        this.backPaint.setAntiAlias(true);
        this.backPaint.setDither(true);
        this.backPaint.setColor(bgColor);

        this.textPaint = new TextPaint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(DensityUtils.spToPx(getContext(),11));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.progPaint = new Paint();
        this.progPaint.setStyle(Paint.Style.STROKE);
        this.progPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progPaint.setAntiAlias(true);
        this.progPaint.setDither(true);
        this.progPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_progWidthCircular, 10));
        this.progPaint.setColor(a.getColor(R.styleable.CircularProgressView_progColorCircular, Color.BLUE));

        int first = a.getColor(R.styleable.CircularProgressView_progStartColorCircular, -1);
        int end = a.getColor(R.styleable.CircularProgressView_progFirstColorCircular, -1);
        // A gradient is built only when both color attributes are present, because -1 is the
        // default that marks an attribute as absent.
        if(first != -1 && end != -1){
            gradientColors = new int[]{first,end};
        }else{
            gradientColors = null;
        }
        this.progress = a.getInteger(R.styleable.CircularProgressView_progressCircular, 0);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // For example, 200x120 after padding gives min 120. A 10 px stroke makes it 110, so left
        // is padding + 45 and top is padding + 5. The half-stroke margin on each side keeps the
        // arc inside the view. The compound assignment truncates fractional stroke widths.
        int min = width > height ? height : width;
        Paint maxPaint = backStrokePaint.getStrokeWidth() > progPaint.getStrokeWidth() ? backStrokePaint : progPaint;
        min -= maxPaint.getStrokeWidth();
        int left = getPaddingLeft() + (width - min) / 2;
        int top = getPaddingTop() + (height - min) / 2;
        this.progressBounds = new RectF(left, top, left + min, top + min);
        if(gradientColors != null && gradientColors.length>1){
            // The gradient runs vertically from y 0 to the measured width.
            progPaint.setShader(new LinearGradient(0, 0, 0, this.getMeasuredWidth(),gradientColors, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // useCenter is true and the paint uses the default fill style, so this draws a solid disc
        // behind the arc.
        canvas.drawArc(progressBounds, 0, 360, true, backPaint);
        // Angles are measured clockwise from 3 o'clock, so 275 starts just past the top. The sweep
        // uses integer math: 25 gives 90 degrees, and 33 gives 118. Values above 100 sweep past a
        // full circle.
        canvas.drawArc(progressBounds, 275, progress * 360 / 100, false, progPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Places the baseline so the text box is vertically centered. For height 100, font height
        // 20 and bottom 5, y is 100 - 40 - 5 = 55.
        float y = getHeight() - (getHeight() - fontTotalHeight) / 2 - fontMetrics.bottom;
        canvas.drawText(this.text,getWidth() / 2, y, textPaint);
    }

    public int getProgress() {
        return this.progress;
    }


    public void setText(String text){
        this.text = text;
        invalidate();
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        this.backPaint.setColor(this.bgColor);
        // This drops the arc's gradient but keeps gradientColors, so the next onMeasure puts the
        // gradient back.
        this.progPaint.setShader(null);
        invalidate();
    }

    public void setBgColor(int... colors){
        // The given colors are applied to backPaint only when a progress gradient is configured;
        // otherwise the call just redraws.
        if(gradientColors != null && gradientColors.length>1){
            backPaint.setShader(new LinearGradient(0, 0, 0, this.getMeasuredWidth(),colors, null, Shader.TileMode.MIRROR));
        }
        invalidate();
    }



    public void setProgress(int iProgress) {
        this.progress = iProgress;
        invalidate();
    }

    public void setProgress(int iProgress, long iAnimDuration) {
        if (iAnimDuration <= 0) {
            setProgress(iProgress);
            return;
        }
        // Animates from the current progress. OvershootInterpolator briefly passes the target and
        // then settles on it.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(this.progress, iProgress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                CircularProgressView.this.progress = (int) animator.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.setInterpolator(new OvershootInterpolator());
        progressAnimator.setDuration(iAnimDuration);
        progressAnimator.start();
    }

    public void setBackWidth(int iBackWidth) {
        // invalidate does not remeasure, so the new inset takes effect only after the next layout
        // pass.
        this.backStrokePaint.setStrokeWidth(iBackWidth);
        invalidate();
    }

    public void setBackColor(@ColorRes int iBackColor) {
        this.backStrokePaint.setColor(ContextCompat.getColor(getContext(), iBackColor));
        invalidate();
    }

    public void setProgWidth(int width) {
        // As with setBackWidth, the bounds inset changes only at the next onMeasure.
        this.progPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgColor(@ColorRes int color) {
        this.progPaint.setColor(ContextCompat.getColor(getContext(), color));
        // Clearing gradientColors stops onMeasure from reapplying the old gradient over the solid
        // color.
        gradientColors = null;
        this.progPaint.setShader(null);
        invalidate();
    }

    public void setProgColor(@ColorRes int first,@ColorRes int end){
        gradientColors = new int[]{ContextCompat.getColor(getContext(), first),ContextCompat.getColor(getContext(), end)};
        // onMeasure rebuilds this shader from gradientColors, so a shader built before measuring,
        // when the width is 0, is replaced at layout.
        this.progPaint.setShader(new LinearGradient(0, 0, 0, this.getMeasuredWidth(),gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgColor(@ColorRes int[] iProgColor) {

        // Arrays with fewer than two colors are ignored, leaving the current colors unchanged.
        if(iProgColor == null || iProgColor.length < 2){
            return;
        }
        gradientColors = new int[iProgColor.length];
        for(int i=0;i<iProgColor.length;i++){
            gradientColors[i] = ContextCompat.getColor(getContext(), iProgColor[i]);
        }
        this.progPaint.setShader(new LinearGradient(0, 0, 0, this.getMeasuredWidth(),gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }
}
