/*
 * Draws a divider after each child of a linearly laid out RecyclerView. The constructor rejects
 * any orientation other than LinearLayoutManager VERTICAL or HORIZONTAL and loads the theme's
 * android listDivider drawable; the four-argument constructor also sets a thickness and a solid
 * fill paint. getItemOffsets reserves room after each item, and onDraw paints strips on each draw
 * pass, choosing the flat-strip or upright-strip routine by orientation. When both the drawable
 * and the paint exist, the drawable is drawn first and the paint rectangle covers the same bounds
 * on top of it.
 */
package com.zenlavik.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivier extends RecyclerView.ItemDecoration {

    // 设置默认值
    private static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Theme divider drawable. TypedArray.getDrawable returns null when the theme leaves
     * listDivider unset, so both draw routines test for null before using it.
     */
    private Drawable divider;
    private int orientation;
    // item 默认高度
    private int dividerHeight = 2;
    //Paint 画笔
    private Paint dividerPaint;


    /**
     * @param orientation 布局的方向
     */
    public RecycleViewDivier(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // The attribute is resolved against the context's theme. The TypedArray must be recycled
        // after reading, which is why the drawable is taken out first.
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }


    /**
     * @param orientation   布局的方向
     * @param dividerHeight // item 默认高度
     * @param dividerColor  画笔颜色
     */
    public RecycleViewDivier(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        // The paint exists only when this constructor is used. With the two-argument constructor
        // it stays null, and only the theme drawable is drawn.
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerHeight pixels below every item, or to its right when horizontal; the default is 2.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL draws flat strips below each child; HORIZONTAL draws upright strips right of
        // each child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalDivider(c, parent);
        } else {
            drawVerticalDivider(c, parent);
        }
    }

    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // The strip spans the parent's width inside its left and right padding, so it never runs
        // under the padding.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and is dividerHeight thick. For
            // example, child bottom 300, bottomMargin 8 and dividerHeight 2 give a strip from 308
            // to 310.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private void drawVerticalDivider(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This mirrors the horizontal case on the x axis. Child right 200, rightMargin 0 and
            // dividerHeight 2 give a strip from 200 to 202, running the full padded height of the
            // parent.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
