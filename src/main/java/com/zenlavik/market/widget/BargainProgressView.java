/*
 * Draws a price-bargaining progress bar: a rounded track, a gradient fill growing from the left,
 * end dots, price labels below, and a bubble with an arrow above that shows the current value.
 * Callers feed it through setBargainData, which either sets the drawn value at once or animates it
 * from the maximum down to the target over two seconds, redrawing each frame. onDraw maps a value
 * between minValue and maxValue to an x offset, with maxValue at the left inset and minValue at
 * the right end, so the bar fills as the price drops. Styled attributes override the field
 * defaults in the constructor, and only then are the paints built from them.
 */
package com.zenlavik.market.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zenlavik.market.R;
import com.renbeto.core.util.DensityUtils;

import java.text.DecimalFormat;

/**
 * describe:砍价进度条
 */

public class BargainProgressView extends View {

    private Paint labelPaint ;
    private Paint textPaint;
    private Paint unreachPaint;
    private Paint circlePaint;
    private Paint indicatorPaint;

    /**
     * A maxValue of -1 makes onDraw draw nothing. currentPrice positions the lower price label and
     * its dot, while the fill and the bubble follow the animated currentValue.
     */
    private float maxValue , currentPrice;
    private DecimalFormat priceFormat;
    /**
     * 未到达的进度条背景颜色
     */
    protected int unreachColor = Color.parseColor("#FFD6BF");
    /**
     * 未到达的进度条高度
     */
    protected int height = 0;
    /**
     * 进度条的圆角半径
     */
    protected int roundSize = 30;
    /**
     * 字体颜色
     */
    protected int textColor = Color.parseColor("#282828");
    /**
     * 字体大小
     */
    protected int textSize = DensityUtils.spToPx(getContext(), 14);



    private Path arrowPath;//画箭头的路径
    /**
     * Field initializers run after the View constructor has set the context, so getContext is
     * usable here; these pixel defaults may be replaced by styled attributes.
     */
    private int cornerMargin = DensityUtils.dpToPx(getContext(), 6f);//两端圆点距进度条端点的距离
    private int progressMargin = 0;//进度条和父布局的marg距离
    private float arrowPadding = DensityUtils.dpToPx(getContext(), 12f);//指示框相对文字的内边距
    private float arrowHalfWidth = DensityUtils.dpToPx(getContext(), 5f);//箭头的半宽
    private float arrowRadius = DensityUtils.dpToPx(getContext(), 16f);//指示框的圆角
    /**
     * Extra horizontal shift of the bubble, used when the target lies in the outer fifth of the
     * bar; see the placement in onDraw.
     */
    private int arrowOffset = DensityUtils.dpToPx(getContext(), 16f);//箭头的距左右的偏移量

    /**
     * 文字Y坐标的差值
     */
    private Paint.FontMetricsInt fontMetrics;
    /**
     * 两端圆点的半径
     */
    protected int circleSize= 10;
    /**
     * 圆点的颜色
     */
    protected int circleColor = Color.parseColor("#FFFFFF");

    /**
     * 指示文字的颜色
     */
    protected int indicateTextColor= Color.parseColor("#FFFFFF");
    /**
     * 指示框的颜色
     */
    protected int indicateColor= Color.parseColor("#FF330E");

    /**
     * 指示文字的大小
     */
    protected int indicateTextSize= DensityUtils.spToPx(getContext(), 14);
    /**
     * 价格文字的大小
     */
    protected int priceTextSize= DensityUtils.spToPx(getContext(), 14);


    /**
     * 已经到达的进度条的颜色
     */
    protected int reachColor ;
    /**
     * Built on first use from the view size at that moment, then reused for every later draw.
     */
    private LinearGradient gradient;

    public BargainProgressView(Context context) {
        this(context,null);
    }

    public BargainProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Attributes are read before initPaints so the paints take the styled colours and sizes.
     * textSize, priceTextSize, indicateColor and the arrow sizes have no attribute here and keep
     * their defaults.
     */
    public BargainProgressView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BargainProgressView);
        reachColor = ta.getColor(R.styleable.BargainProgressView_progressbar_reach_color, reachColor);
        unreachColor = ta.getColor(R.styleable.BargainProgressView_progressbar_unreach_color, unreachColor);
        height = (int) ta.getDimension(R.styleable.BargainProgressView_progressbar_height, height);
        textColor = ta.getColor(R.styleable.BargainProgressView_progressbar_text_color, textColor);
        roundSize = (int) ta.getDimension(R.styleable.BargainProgressView_progressbar_round_size, roundSize);
        circleSize = (int) ta.getDimension(R.styleable.BargainProgressView_progressbar_circle_size, circleSize);
        circleColor = ta.getColor(R.styleable.BargainProgressView_progressbar_circle_color, circleColor);
        indicateTextColor = ta.getColor(R.styleable.BargainProgressView_progressbar_indicate_textColor, indicateTextColor);
        indicateTextSize = (int) ta.getDimension(R.styleable.BargainProgressView_progressbar_indicate_textSize, indicateTextSize);
        progressMargin = (int) ta.getDimension(R.styleable.BargainProgressView_progressbar_margin, progressMargin);
        cornerMargin = (int) ta.getDimension(R.styleable.BargainProgressView_corner_margin, cornerMargin);

        // Recycling returns the TypedArray; it must come after the last read.
        ta.recycle();
        initPaints();
    }

    public void initPaints() {
        unreachPaint = new Paint();
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Always gives two decimals and at least one integer digit: 5 formats as 5.00 and 0.5 as
        // 0.50.
        priceFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位，会以0补足
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(indicateTextColor);
        labelPaint.setTextSize(indicateTextSize);
        //设定文字的对齐方向 Align.CENTER居中对齐
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);


        arrowPath = new Path();
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setStrokeJoin( Paint.Join.ROUND);
        indicatorPaint.setColor(indicateColor);

        //用来得到文字的一些属性，用来确定高度
        fontMetrics = labelPaint.getFontMetricsInt();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Half the width of str at textPaint's current size, used to centre labels on an x position.
     */
    public float measureHalfWidth(String str) {
        //返回文字长度的一半
        return textPaint.measureText(str) / 2;
    }
    //获取渐变器
    private LinearGradient getLinearGradient() {
        if (gradient == null){
            gradient = new LinearGradient(0, 0, getWidth(), getHeight(), new int[]{
                    getResources().getColor(R.color.colorFF9C00),
                    getResources().getColor(R.color.colorFF6E1E)},
                 null, Shader.TileMode.CLAMP);
        }
        return gradient;
    }
    private ValueAnimator animator;
    private float targetValue,currentValue,minValue;
    private boolean showPrice;
    /**
     * Any running animation is cancelled first, so an old animator stops writing currentValue.
     * With animation on, currentValue runs from objectMaxVal to target in 2000 ms, so the fill
     * starts at its shortest and grows. Without animation the value jumps to target and one redraw
     * is requested. The other parameters are stored directly and take effect at the next draw.
     */
    public void setBargainData(float target, float price, float objectMaxVal,float objectMinVal, boolean show,boolean animator) {
        maxValue = objectMaxVal;
        currentPrice = price;
        targetValue = target;
        minValue = objectMinVal;
        showPrice = show;
        if(this.animator != null){
            this.animator.cancel();
        }
        if(animator) {
            this.animator = ValueAnimator.ofFloat(objectMaxVal, target);

            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    currentValue = (float) valueAnimator.getAnimatedValue();

                    invalidate();
                }
            });
            this.animator.setDuration(2000);
            this.animator.start();
        }
        else
        {
            currentValue = target;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops update callbacks from invalidating a view that is off screen;
        // nulling the field lets setBargainData skip the cancel next time.
        if(animator!= null){
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A maxValue of -1 acts as a flag that hides all content.
        if(maxValue == -1){
            return;
        }
        // The track's top edge sits at mid-height and runs height pixels down; progressWidth is
        // the span left after the margin on both sides.
        float progressY = getHeight() / 2;
        int progressWidth = getWidth() - progressMargin * 2;
        unreachPaint.setColor(unreachColor);
        // The paint is shared with the gradient fill below, so the shader set there on the
        // previous frame must be cleared before drawing the plain track.
        unreachPaint.setShader(null);
        RectF rectF = new RectF(progressMargin, progressY, getWidth() -progressMargin, progressY + height);
        canvas.drawRoundRect(rectF, roundSize, roundSize, unreachPaint);
        /**价格指示器移动的距离*/
        float startMoveX = (maxValue - currentPrice) * (progressWidth - cornerMargin - circleSize)/ (maxValue - minValue) + cornerMargin + circleSize;
        /**画中间的价格*/
        if(showPrice) {
          String labelStr = null;
            // A minimum of 0 shows the word for "free" instead of a price.
            if(minValue == 0){
              labelStr = "免费";
            }else {
              labelStr = "¥"+priceFormat.format(minValue);
            }
            String rightMarginPrice = labelStr;
          // textPaint is left-aligned, so subtracting half the width centres the minimum label on
          // the right end dot. Both labels sit a fixed 110 px below the track top.
          canvas.drawText(rightMarginPrice, getWidth() - cornerMargin- progressMargin - measureHalfWidth(rightMarginPrice),
              progressY + 110,
              textPaint);
            // The size change persists in textPaint, so from the second frame on the minimum label
            // is also measured and drawn at priceTextSize.
            textPaint.setTextSize(priceTextSize);
          labelStr = "¥"+priceFormat.format(currentPrice);
          // startMoveX maps currentPrice as (max − price) × (progressWidth − cornerMargin −
          // circleSize) / (max − min) + cornerMargin + circleSize. With max 100, min 0, price 40,
          // progressWidth 300, cornerMargin 10 and circleSize 10, this gives 60 × 280 / 100 + 20 =
          // 188. The label is then centred on that point after adding the left margin.
          float leftMarginPrice = startMoveX+progressMargin-measureHalfWidth(labelStr);
          canvas.drawText(labelStr,
              leftMarginPrice,
              progressY + 110,
              textPaint);
        }
        /**已到达部分的长度*/
        float reachX = (maxValue - currentValue) * (progressWidth - cornerMargin - circleSize)/ (maxValue - minValue) + cornerMargin + circleSize;
        /**画轨迹元素*/
        RectF rectFReach = new RectF(progressMargin, progressY, progressMargin + reachX, progressY + height);
        // reachX uses the same mapping for currentValue. At the animation's start (currentValue
        // equal to maxValue) the fill is only cornerMargin + circleSize wide, and at minValue it
        // spans the full progressWidth.
        unreachPaint.setColor(getResources().getColor(R.color.white));
        // The colour is set, but the gradient shader determines the fill's colours.
        unreachPaint.setShader(getLinearGradient());
        canvas.drawRoundRect(rectFReach, roundSize, roundSize, unreachPaint);

        /**画两个端点*/
        canvas.drawCircle(cornerMargin + progressMargin, progressY + circleSize * 2, circleSize, circlePaint);
        // The right end dot mirrors the left one. The dot drawn next marks currentPrice, so it
        // stays put while the fill and bubble follow the animated value.
        canvas.drawCircle(getWidth() - cornerMargin -progressMargin, progressY + circleSize * 2, circleSize, circlePaint);
        /**画当前价格处的圆*/
        canvas.drawCircle(startMoveX+progressMargin, progressY + circleSize * 2, circleSize, circlePaint);
        // The bubble shows currentValue, so during animation its number counts down along with the
        // growing fill.
        if(showPrice) {
            /**画指示框中的价格*/
            String labelStr = "¥" + priceFormat.format(currentValue);
            Rect rect = new Rect();
            labelPaint.getTextBounds(labelStr, 0, labelStr.length(), rect);
            //根据文字大小调整矩形大小
            int rectWidth = (int) (rect.width() + arrowPadding);
            // Box size is the text bounds plus arrowPadding per axis in total, which leaves half
            // of it on each side once the text is centred.
            int rectHeight = (int) (rect.height() + arrowPadding);


            // The path is reused across frames, so it is reset before the arrow triangle and the
            // box are added.
            arrowPath.reset();
            // The arrow tip lands at the fill's right end at progressY − 5, 5 px above the track.
            // The triangle opens upward by arrowHalfWidth into the box.
            float[] center = new float[2];
            //居中时的x坐标
            center[0] = reachX + progressMargin;
            //在progress之上5个距离的位置开始绘制
            center[1] = progressY + height - 5;
            //move表示起始点
            arrowPath.moveTo(center[0], center[1] - height);
            //第一个点
            arrowPath.lineTo(center[0] + arrowHalfWidth, center[1] - arrowHalfWidth - height);
            //第二个点
            arrowPath.lineTo(center[0]  - arrowHalfWidth, center[1] - arrowHalfWidth - height);
            //关闭起始点和最后一个点相连
            arrowPath.close();

            /**当到达两侧的时候需要调整文字的绘制位置，否则显示不完整*/
            float ratio = (float) (maxValue - targetValue) / (maxValue - minValue);
            // ratio is the share of the box placed left of the arrow tip, taken from targetValue
            // so it stays fixed during animation. Above 0.8 or below 0.2 it is kept and
            // arrowOffset applies; in between the box is centred. For example, rectWidth 100,
            // ratio 0.9 and arrowOffset 16 give a box from tip − 74 to tip + 26.
            int offset = 0;
            if (ratio > 0.8f) {
                offset = -arrowOffset;
                //靠近右端时向右偏移
            } else if (ratio < 0.2f) {
                offset = arrowOffset;
                //靠近左端时向左偏移
            } else {
                //恢复居中显示
                ratio = 0.5f;
            }
            //绘制矩形需要RectF跟圆角阿一起
            RectF indicatorRectF = new RectF(center[0] - offset - ratio * rectWidth,
                    center[1] - arrowHalfWidth - height - rectHeight,
                    center[0] - offset + (1 - ratio) * rectWidth,
                    center[1] - arrowHalfWidth - height);
            //注意矩形的绘制要线绘制，再写文字，否则会被覆盖
            //添加矩形布局、圆角半径、顺时针4各方向开始绘制
            arrowPath.addRoundRect(indicatorRectF,
                    arrowRadius, arrowRadius,
                    Path.Direction.CW);
            // Box and arrow form one path filled in a single draw, done before the text so the
            // fill doesn't cover it.
            canvas.drawPath(arrowPath, indicatorPaint);
            // Offset from the box's vertical centre to a baseline that centres the glyphs: half
            // the ascent-to-bottom span minus the bottom.
            int baseline = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom ;
            canvas.drawText(labelStr, indicatorRectF.centerX(), indicatorRectF.centerY()+baseline, labelPaint);
        }

    }
}
