/*
 * Records finger strokes as Paths while drawing is on, and repaints all of them on each draw.
 * Strokes and pens are parallel lists, both filled on each touch-down, so pen i draws stroke i.
 * The pen settings are read only when a stroke starts, so a setter changes later strokes only.
 * HandCommonMethodUtil draws the laid-out pad into a bitmap to save it.
 */
package com.welmerex.gaea.handwriting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The pad a signature is written on with a finger. Each stroke keeps the pen it was drawn with.
 */
public class HandSignWritingLayout extends FrameLayout {

    /**
     * Kept the same length as pens, and clear and dispose empty both together.
     */
    private final List<Path> strokes = new ArrayList<>();
    private final List<Paint> pens = new ArrayList<>();
    /**
     * The stroke under the finger: null between touches, so a move without a down adds nothing.
     */
    private Path stroke;
    private int penSize = 4;
    private int penColor = Color.BLACK;
    /** 0: a round pen; other types draw square ends. */
    private int penType;
    /**
     * False until setCanDraw(true), so a new pad passes touches on to the default handling.
     */
    private boolean canDraw;

    public HandSignWritingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and without this call no stroke would show.
        setWillNotDraw(false);
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public void setPenType(int penType) {
        this.penType = penType;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public void clear() {
        strokes.clear();
        pens.clear();
        stroke = null;
        invalidate();
    }

    /**
     * Drops the strokes and stops drawing; the pad is not used after this.
     */
    public void dispose() {
        canDraw = false;
        strokes.clear();
        pens.clear();
        stroke = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDraw) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Path();
                stroke.moveTo(event.getX(), event.getY());
                strokes.add(stroke);
                pens.add(newPen());
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stroke = null;
                break;
            default:
                break;
        }
        // Repaints after every event, the up included, and returns true so the rest of the gesture
        // keeps coming here.
        invalidate();
        return true;
    }

    private Paint newPen() {
        Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pen.setStyle(Paint.Style.STROKE);
        // The width is in pixels, taken as set: a penSize of 4 draws a 4 px line.
        pen.setStrokeWidth(penSize);
        pen.setColor(penColor);
        pen.setStrokeCap(penType == 0 ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
        pen.setStrokeJoin(Paint.Join.ROUND);
        return pen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < strokes.size(); i++) {
            canvas.drawPath(strokes.get(i), pens.get(i));
        }
    }
}
