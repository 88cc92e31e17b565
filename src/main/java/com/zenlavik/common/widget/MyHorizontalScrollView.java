/*
 * Extends HorizontalScrollView so that one optional listener hears of every scroll offset change.
 * The base class handles the change first, then the listener is called from onScrollChanged.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * <pre>
 *     desc   : 可监听滚动变化的 HorizontalScrollView
 * </pre>
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Holds at most one listener. Each call to setScrollViewListener replaces the previous one,
     * and null stops the callbacks.
     */
    private ScrollViewListener scrollListener = null;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int vl, int ht, int ovl, int oht) {
        super.onScrollChanged(vl, ht, ovl, oht);
        if (scrollListener != null) {
            // Passes the offsets in the order the platform supplies them: new left, new top, old
            // left, old top.
            scrollListener.onScrolled(this, vl, ht, ovl, oht);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrolled(MyHorizontalScrollView scrollView, int left, int top, int oldLeft, int oldTop);
    }
}
