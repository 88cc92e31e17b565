/*
 * Extends BridgeWebView so that one callback hears how far each scroll step moved. The reported
 * value is the change since the last step, not the absolute offset.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * <pre>
 *     desc   : 继承 BridgeWebView，加上滑动监听，回调滚动偏移量
 * </pre>
 */
public class ScrollBridgeWebView extends BridgeWebView {

    /**
     * One callback at a time; setting null stops the reports.
     */
    private ScrollCallback scrollCallback;

    public ScrollBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollBridgeWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            // Reports the change since the last step. Scrolling from t 100 to 160 gives dy 60, and
            // scrolling back gives -60.
            scrollCallback.onScrolled(l - oldl, t - oldt);
        }
    }

    public ScrollCallback getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public void setOnScrollChangedCallback(
            final ScrollCallback onScrollChangedCallback) {
        this.scrollCallback = onScrollChangedCallback;
    }

    public interface ScrollCallback {
        void onScrolled(int dx, int dy);
    }

}
