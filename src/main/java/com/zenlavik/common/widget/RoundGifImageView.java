/*
 * Draws a GifImageView's current drawable with rounded corners instead of the normal image
 * drawing. Each onDraw turns the drawable into a bitmap and wraps it in a BitmapShader. A matrix
 * scales the shader to cover the view, and a round rect of radius is painted with it. cornerType
 * then paints square patches, with the same shader, over chosen corners, so only the rest stay
 * rounded. The setters change radius and cornerType and call invalidate.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * <pre>
 *     decs   : 可设置圆角的 GifImageView
 * </pre>
 */
public class RoundGifImageView extends GifImageView {

    /**
     * Corner radius in pixels; 0 draws a plain rectangle.
     */
    private int radius = 0;
    /**
     * 0 keeps every corner round; 1 to 4 are set by the setters below, and each picks which
     * corners onDraw squares off.
     */
    private int cornerType = 0;
    private Matrix matrix;
    private Paint paint;
    private BitmapShader shader;

    public RoundGifImageView(Context context) {
        this(context, null);
    }

    public RoundGifImageView(Context context, int radius) {
        this(context, null);
        this.radius = radius;
    }

    public RoundGifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable, nothing is drawn. super.onDraw is not called anywhere in onDraw, so
        // the image appears only through the shader.
        if (getDrawable() == null) {
            return;
        }
        // A drawable that is not a BitmapDrawable is painted into a new bitmap on every onDraw, so
        // the frame shown at that moment is captured each time.
        Bitmap image = toBitmap(getDrawable());
        //生成渲染器
        shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //设置缩放比例
        float scale = 1.0f;
        //如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view所要画的矩形的宽高
        if (image.getWidth() != getWidth() || image.getHeight() != getHeight()) {
            // Takes the larger ratio so the image covers both axes. For example, a 100x50 image in
            // a 200x200 view scales by max(2, 4) = 4 to 400x200; the part past the right edge
            // falls outside the drawn rect.
            scale = Math.max(getWidth() * 1.0f / image.getWidth(),
                    getHeight() * 1.0f / image.getHeight());
        }
        //shader的变换矩阵，主要用于在图片输出时对图片进行变换
        matrix.setScale(scale, scale);
        // Scaling is applied to the shader, not to the canvas, so the rect below stays in view
        // coordinates.
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        //矩形区域
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        //开始绘制
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Type 1 squares both bottom corners, leaving the top two rounded.
        if (cornerType == 1) {
            //只显示上面
            canvas.drawRect(0, rectF.bottom - radius, radius, rectF.bottom, paint);
            canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, paint);
        } else if (cornerType == 2) {
            //只显示下面
            canvas.drawRect(0, 0, radius, radius, paint);
            // Type 2 squares both top corners, leaving the bottom two rounded.
            canvas.drawRect(rectF.right - radius, 0, rectF.right, radius, paint);
        } else if (cornerType == 3) {
            //只显示右上角
            canvas.drawRect(0, 0, radius, radius, paint);
            canvas.drawRect(0, rectF.bottom - radius, radius, rectF.bottom, paint);
            // Type 3 squares top-left, bottom-left and bottom-right, so only top-right stays
            // round.
            canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, paint);
        } else if (cornerType == 4) {
            //左下角不要圆角
            canvas.drawRect(0, rectF.bottom - radius, radius, rectF.bottom, paint);
        }
    }

    //针对imageView中的drawable进行了各种判断处理，最后转换成一个bitmap对象；
    private Bitmap toBitmap(Drawable drawable) {
        //如果的drawable是bitmapDrawable,则直接转
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap at its own size; fitting to the view is left to
            // the matrix.
            return ((BitmapDrawable) drawable).getBitmap();
        }//否则，新建一个自定义宽高的bitmap对象，然后将drawable绘制到bitmap中来；
        // Falls back to the view size when the drawable reports no intrinsic size. createBitmap
        // throws if the width or height ends up 0.
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public void setRound(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * set 只要上面的圆角
     * @param radius      半径
     * @param isOnlyRound 是否只要round
     */
    public void setOnlyTopRadius(int radius, boolean isOnlyRound) {
        this.radius = radius;
        if (isOnlyRound) {
            // With isOnlyRound false, cornerType is left as it was, so only the radius changes.
            cornerType = 1;
        }
        invalidate();
    }

    /**
     * set 只要下面的圆角
     * @param radius      半径
     * @param isOnlyRound 是否只要round
     */
    public void setOnlyBottomRadius(int radius, boolean isOnlyRound) {
        this.radius = radius;
        if (isOnlyRound) {
            cornerType = 2;
        }
        invalidate();
    }

    /**
     * set 只要右上角的圆角
     * @param radius 半径
     */
    public void setOnlyRightTopRadius(int radius) {
        this.radius = radius;
        // Unlike the two methods above, the corner type is always set here.
        cornerType = 3;
        invalidate();
    }

    /**
     * set 只要左下角不要圆角
     * @param radius 半径
     */
    public void setOnlyLeftBottomNotRadius(int radius) {
        this.radius = radius;
        cornerType = 4;
        invalidate();
    }
}
