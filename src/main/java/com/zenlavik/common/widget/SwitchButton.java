/*
 * Toggle switch drawn entirely in onDraw on top of CompoundButton, which keeps the checked state
 * and flips it on click.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

/**
 * A switch: a rounded track in the back colour for its checked state with a white knob at the
 * right when checked and at the left when not. A tap toggles it.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private ColorStateList backColor = ColorStateList.valueOf(Color.LTGRAY);

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets taps reach CompoundButton's click handling, which toggles the checked state.
        setClickable(true);
    }

    public void setBackColor(ColorStateList backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public void setBackColorRes(int backColorRes) {
        setBackColor(ContextCompat.getColorStateList(getContext(), backColorRes));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 44 x 24 dp; resolveSize lets an exact or smaller limit from the parent win.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A checked or pressed change refreshes the drawable state, so redrawing here lets the
        // track colour follow it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        track.set(0, 0, w, h);
        // The track colour is looked up for the current state, falling back to the list's default
        // colour.
        paint.setColor(backColor.getColorForState(getDrawableState(), backColor.getDefaultColor()));
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = h / 12;
        // Worked values: at 24 px height the radius is 12, the inset 2 and the knob radius 10; the
        // knob centre sits 12 px in from the right edge when checked and from the left when not.
        float cx = isChecked() ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
