/*
 * A ViewPager whose height follows the current page. The child at the current item's index is
 * measured with unbounded height, and that height is then forced on the pager. If no such child
 * exists, the incoming height spec is used unchanged.
 */
package com.zenlavik.personcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按当前页View的高度测量ViewPager
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //拿到当前页的View
        View childAt = getChildAt(getCurrentItem());
        if (childAt != null) {
            //测量
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = childAt.getMeasuredHeight();
            // EXACTLY makes the default ViewPager measurement adopt the page's height as the
            // pager's own height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


}
