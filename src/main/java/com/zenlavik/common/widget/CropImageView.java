/*
 * Shows an image scaled to fill the view in one direction and pinned to one edge, by computing an
 * image matrix for the chosen crop type, with bottom alignment as the default. The matrix is
 * rebuilt at construction, when the type is set and when the view size changes. If no bitmap can
 * be obtained, the view switches from MATRIX to centre cropping.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import pl.droidsonroids.gif.GifImageView;

/**
 * @Description : 裁剪图
 */
public class CropImageView extends GifImageView {
    // 使用枚举变量  默认设置为底部对齐方式
    private CropType cropType = CropType.BOTTOM_CROP;

    public CropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view has no size yet at this point, so onSizeChanged computes a usable matrix once
        // the view is laid out.
        applyCropIfSet();
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyCropIfSet(){

        if(cropType != null){
            updateMatrix();
        }
    }

    /**
     * 转换为bitmap对象
     */
    private Bitmap toBitmap(Drawable drawable) {
        // Any other drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size, using the
        // view's width or height for a side it does not report; null is returned while a side is
        // still not positive, such as before layout.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int intrinsicWidth;
            if (drawable.getIntrinsicWidth() <= 0) {
                intrinsicWidth = getWidth();
            }else{
                intrinsicWidth = drawable.getIntrinsicWidth();
            }
            int intrinsicHeight;
            if (drawable.getIntrinsicHeight() <= 0) {
                intrinsicHeight = getHeight();
            }else{
                intrinsicHeight = drawable.getIntrinsicHeight();
            }
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * 更新裁剪的方式
     */
    private void updateMatrix(){

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bm = toBitmap(drawable);
        if (bm == null) { // 如果bitmap为null，那么默认使用CENTER_CROP裁切
            // Only a MATRIX scale type is replaced; any other scale type already set on the view
            // is kept.
            if (getScaleType() == ScaleType.MATRIX) {
                setScaleType(ScaleType.CENTER_CROP);
            }
            return;
        }
        setScaleType(ScaleType.MATRIX);
        Matrix matrix = new Matrix();

        float scale = 1.0f;
        // 控件的宽高
        int mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // 位图的宽高
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();

        float translateX = 0.0f;
        float translateY = 0.0f;

        // 居左剪裁
        if(cropType == CropType.LEFT_CROP){
            // 根据原图的高度和本身控件的高度比，计算等比宽度
            scale = (float)mHeight / (float)bmHeight;
            // 当前不需要计算
            translateX = 0.0f;
            translateY = 0.0f;
        }else if(cropType == CropType.RIGHT_CROP){
            // Right alignment fits the height and shifts the image right by the spare width: a
            // 1080x600 content area with a 400x300 bitmap gives scale 2 and translateX 1080-800 =
            // 280.
            scale = (float)mHeight / (float)bmHeight;
            // 开始的位置为view的最大宽度，减去等比后的宽度
            translateX = mWidth - bmWidth * scale;
            translateY = 0.0f;

        }else if(cropType == CropType.TOP_CROP){
            // Top and bottom alignment fit the width instead of the height.
            scale = (float)mWidth / (float)bmWidth;
            translateX = 0.0f;
            translateY = 0.0f;
        }else if(cropType == CropType.BOTTOM_CROP){

            scale = (float)mWidth / (float)bmWidth;
            translateX = 0.0f;
            // Shifts the image up so its scaled bottom meets the view's bottom: a 1080x600 area
            // with a 750x1000 bitmap gives scale 1.44, a scaled height of 1440 and translateY
            // 600-1440 = -840.
            translateY = mHeight - bmHeight * scale;
        }

        // The translation is applied after scaling, so the offsets are in view pixels, rounded to
        // whole pixels. A null crop type matches no branch and leaves scale 1 with no shift.
        matrix.setScale(scale, scale);
        // 当前动作向右平移  平移距离为translateX   同理，如果距离是负数  那么就是向左平移
        matrix.postTranslate(Math.round(translateX), Math.round(translateY));
        setImageMatrix(matrix);
    }

    /**
     * 根据类型裁剪
     */
    public void setCropType(CropType type){
        this.cropType = type;
        // Recomputes at once; fitting anything needs both a drawable and a laid-out view.
        updateMatrix();
    }

    /**
     * 朝向或则大小改变的时候 刷新
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    // 枚举类 定义类型
    public enum CropType{
        /**
         * LEFT and RIGHT fit the image to the view's height; TOP and BOTTOM fit it to the width.
         */
        LEFT_CROP,
        RIGHT_CROP,
        TOP_CROP,
        BOTTOM_CROP,

    }
}
