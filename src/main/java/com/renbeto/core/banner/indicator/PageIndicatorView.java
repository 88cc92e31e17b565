/*
 * Draws a centred row of equal dots, one per page, and moves the highlight when the selection
 * changes. setSelection records the old and new positions and starts the ColorAnimation shared
 * through AnimationController. Each animated value arrives in onColorChanged, which stores the two
 * colours and redraws. onDraw then paints the new dot with selectedColor, the previous one with
 * lastSelectedColor and every other dot unselected. setCount has to come first, because
 * setSelection ignores positions outside 0..count-1.
 */
package com.renbeto.core.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renbeto.core.banner.indicator.animation.AnimationController;
import com.renbeto.core.banner.indicator.animation.ColorAnimation;
import com.renbeto.core.util.DensityUtils;

/**
 * A row of dots, one per page. The selected dot takes the selected colour, changing over with a
 * colour animation when the selection moves.
 */
public class PageIndicatorView extends View implements AnimationController.AnimatedValueListener {

    private static final int UNSELECTED_COLOR = 0xFFD8D8D8;
    private static final int SELECTED_COLOR = 0xFF888888;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AnimationController animationController = new AnimationController(this);
    /**
     * Dot radius and gap between dots in pixels, set from 3dp and 8dp in the constructor.
     */
    private int radius;
    private int spacing;
    private int count;
    private int selectedPosition;
    /**
     * Position highlighted before the latest setSelection; onDraw gives it lastSelectedColor so it
     * can show the outgoing colour while the animation runs.
     */
    private int lastSelectedPosition;
    private int selectedColor = SELECTED_COLOR;
    private int lastSelectedColor = UNSELECTED_COLOR;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtils.dp2px(context, 3.0F);
        spacing = DensityUtils.dp2px(context, 8.0F);
    }

    public void setCount(int count) {
        this.count = count;
        // A selection beyond the new count falls back to the first page; e.g. shrinking from 5
        // dots to 3 with position 4 selected resets it to 0.
        if (selectedPosition >= count) {
            selectedPosition = 0;
        }
        lastSelectedPosition = selectedPosition;
        // The width depends on count, so a new layout is requested as well as a repaint.
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        // Choosing the page already selected does not restart the animation.
        if (position < 0 || position >= count || position == selectedPosition) {
            return;
        }
        lastSelectedPosition = selectedPosition;
        selectedPosition = position;
        ColorAnimation animation = animationController.color().setColors(UNSELECTED_COLOR, SELECTED_COLOR);
        // The same ColorAnimation object is reused for every change, since color() creates it only
        // once.
        animation.end();
        // The new dot starts unselected and the old one selected until the first frame.
        selectedColor = UNSELECTED_COLOR;
        lastSelectedColor = SELECTED_COLOR;
        animation.start();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = radius * 2;
        int width = getPaddingLeft() + getPaddingRight();
        if (count > 0) {
            // Example: 4 dots at radius 6px and spacing 16px want 4*12 + 3*16 = 96px plus padding;
            // with no dots only the padding is wanted.
            width += count * diameter + (count - 1) * spacing;
        }
        int height = getPaddingTop() + getPaddingBottom() + diameter;
        // resolveSize lets an exact or smaller at-most size from the parent override the wanted
        // size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int diameter = radius * 2;
        // Math.max keeps the gap count at zero when count is 0, as in onMeasure.
        int contentWidth = count * diameter + Math.max(count - 1, 0) * spacing;
        // The row is centred in the space the view got.
        int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
        // cy is the vertical centre of the area inside the padding.
        int cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int i = 0; i < count; i++) {
            // The new position is checked first, so when old and new are the same index, as after
            // setCount, selectedColor is used.
            if (i == selectedPosition) {
                paint.setColor(selectedColor);
            } else if (i == lastSelectedPosition) {
                paint.setColor(lastSelectedColor);
            } else {
                paint.setColor(UNSELECTED_COLOR);
            }
            // Centre of dot i is left + radius + i*(diameter+spacing); with radius 6 and spacing
            // 16, i=2 gives left+62.
            canvas.drawCircle(left + radius + i * (diameter + spacing), cy, radius, paint);
        }
    }

    @Override
    public void onColorChanged(int colorSelected, int colorUnselected) {
        // colorSelected drives the newly selected dot and colorUnselected the one it left.
        selectedColor = colorSelected;
        lastSelectedColor = colorUnselected;
        invalidate();
    }

    @Override
    public void onPropertyChanged(int width, int height, int radius) {
    }
}
