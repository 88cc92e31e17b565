/*
 * Paints its translucent colour over its whole area except a hole cut around targetRect, and
 * places its child views relative to that rect by the gravity in their LayoutParams. setTargetRect
 * triggers both a relayout and a redraw, so the children follow the hole. The corner radius and
 * shape type are read only in onDraw and their setters do not redraw, so they must be set before
 * the first draw.
 */
package com.zenlavik.common.widget.guideview.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dim layer over the whole window with a clear hole over the target. Its children (the guide
 * views) sit beside the hole: gravity 1 left of it, 2 above it, 3 right of it, 4 below it, 5 over
 * it, centred on the hole across that side and moved by their margins.
 */
class MaskView extends ViewGroup {

    /**
     * The colour set through setFullingColor carries the alpha, so how much the mask dims comes
     * from the paint alone. Anti-aliasing smooths the edge of the hole.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setTargetRect copies values into this object, so later changes to the caller's Rect do not
     * move the hole. getTargetRect hands out this same object.
     */
    private final Rect targetRect = new Rect();
    private int cornerRadius;
    private int shapeType;

    MaskView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default, and without this call no mask would be painted.
        setWillNotDraw(false);
    }

    void setTargetRect(Rect rect) {
        targetRect.set(rect);
        // Child positions are worked out from the rect in onLayout, so a new rect needs a new
        // layout as well as a redraw.
        requestLayout();
        invalidate();
    }

    Rect getTargetRect() {
        return targetRect;
    }

    void setFullingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers and measures each child at most that size, without
        // its margins.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left;
            int top;
            // Gravity 0, the default, or any value outside 1 to 4 falls to the default case and
            // centres the child on the hole. For example, a target of (100,200) to (300,260) with
            // a 120x40 child at gravity 4 gives left 200-60=140 and top 260.
            switch (lp.gravity) {
                case 1:
                    left = targetRect.left - w;
                    top = targetRect.centerY() - h / 2;
                    break;
                case 2:
                    left = targetRect.centerX() - w / 2;
                    top = targetRect.top - h;
                    break;
                case 3:
                    left = targetRect.right;
                    top = targetRect.centerY() - h / 2;
                    break;
                case 4:
                    left = targetRect.centerX() - w / 2;
                    top = targetRect.bottom;
                    break;
                default:
                    left = targetRect.centerX() - w / 2;
                    top = targetRect.centerY() - h / 2;
                    break;
            }
            left += lp.leftMargin - lp.rightMargin;
            // For gravity 2 the top margin moves the child up, away from the hole: top 200-40=160
            // with margin 10 becomes 150. For every other gravity it moves the child down, and the
            // left margin minus the right margin moves it sideways.
            top += lp.gravity == 2 ? -lp.topMargin : lp.topMargin;
            child.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new Path is built on each draw, so shape, radius and rect changes take effect at the
        // next invalidate.
        Path hole = new Path();
        RectF rect = new RectF(targetRect);
        if (shapeType == 1) {
            // The radius is half the larger side, so a 200x60 rect gets a radius of 100 and the
            // circle reaches past the shorter sides.
            hole.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else {
            hole.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        // Clipping out the hole lets one drawRect fill everything else. save and restore drop the
        // clip afterwards.
        canvas.clipOutPath(hole);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restore();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params gets wrap-content size and gravity 0, so it is centred on
        // the hole.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    static class LayoutParams extends ViewGroup.MarginLayoutParams {

        int gravity;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
