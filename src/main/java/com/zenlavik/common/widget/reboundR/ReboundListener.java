package com.zenlavik.common.widget.reboundR;

/**
 * Overscroll of a ReBoundLayout. distance is in px; direction: 1 pulled left past the right end,
 * 2 pulled right past the left end, 3 pulled up past the bottom, 4 pulled down past the top.
 */
public interface ReboundListener {

    /**
     * The finger moves while the content is pulled out.
     */
    void onReboundStart(int distance, int direction);

    /**
     * The finger is lifted; the content then springs back.
     */
    void onReboundEnd(int distance, int direction);
}
