/*
 * TextView that draws its text in the icon font from the assets file iconfont.ttf, so glyph codes
 * in the text appear as icons. Every constructor calls the base constructor first and then sets
 * the typeface, so views built in code and views inflated from XML get the same font.
 */
package com.zenlavik.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用iconfont字体显示图标的TextView
 */
@SuppressLint("AppCompatCustomView")
public class CartIconTextView extends TextView {

    public CartIconTextView(Context context) {
        super(context);
        applyIconFont(context);
    }

    public CartIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont(context);
    }

    public CartIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconFont(context);
    }

    /**
     * The font is loaded from assets again for each view created.
     */
    private void applyIconFont(Context context) {
        // 设置具体文字样式
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        setTypeface(iconfont);
    }
}
