package com.zenlavik.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player base of the app's video views: JzvdStd, whose state callbacks (onStateNormal,
 * onStatePlaying, onStatePause, ...) the views override.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
