/*
 * Draws one filled rectangle whose width is the inner width divided by the adapter's page count,
 * placed at the current page plus the scroll fraction. It registers itself as the pager's page
 * change listener, updates currentPage and pageOffset from the scroll and select callbacks,
 * redraws, and then passes each callback on to the optional outer listener. setViewPager has to be
 * called before anything is drawn or setCurrentItem is used.
 */
package com.renbeto.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renbeto.core.R;
import com.renbeto.core.util.ColorUtil;

/**
 * A line under the current page's share of the width, sliding along while the pager scrolls.
 * Page events are passed on to the listener set with setOnPageChangeListener.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float pageOffset;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ColorUtil.getCompatColor(context, R.color.core_title_back_color));
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks from an earlier pager so that pager no longer moves this line.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or no pages nothing is drawn, which also keeps the division below from
        // using zero.
        if (count == 0) {
            return;
        }
        // Example: 300px inner width over 3 pages gives 100px per page; scrolling from page 1 with
        // offset 0.25, left is paddingLeft + 1.25 × 100 = paddingLeft + 125.
        float pageWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        float left = getPaddingLeft() + (currentPage + pageOffset) * pageWidth;
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Selection clears any leftover offset so the line sits exactly on the chosen page.
        pageOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
