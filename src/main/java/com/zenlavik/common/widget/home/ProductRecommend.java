package com.zenlavik.common.widget.home;

import android.widget.RelativeLayout;

public class ProductRecommend extends RelativeLayout {

    /**
     * Only subclasses may construct it; no Context reaches RelativeLayout.
     */
    protected ProductRecommend() {
        super(null);
    }
}
