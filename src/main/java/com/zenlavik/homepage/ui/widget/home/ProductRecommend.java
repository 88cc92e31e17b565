/*
 * Empty RelativeLayout subclass with only a protected context constructor and no behavior.
 */
package com.zenlavik.homepage.ui.widget.home;

import android.content.Context;
import android.widget.RelativeLayout;

public class ProductRecommend extends RelativeLayout {
    protected ProductRecommend(Context context) {
        super(context);
    }
}
