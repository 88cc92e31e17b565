package com.zenlavik.common.widget.home;

import android.content.Context;
import android.widget.RelativeLayout;

public class ProductRecommend extends RelativeLayout {

    /**
     * Only subclasses may construct it; their Context reaches RelativeLayout.
     */
    protected ProductRecommend(Context context) {
        super(context);
    }
}
