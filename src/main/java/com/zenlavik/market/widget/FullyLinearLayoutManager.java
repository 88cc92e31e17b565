/*
 * Measures a RecyclerView with a linear layout as the sum of all its items rather than only the
 * visible ones, so a wrapping list can report its full size. onMeasure fetches each position
 * through measureChild. measureChild borrows a view from the recycler, measures it including
 * margins, writes the result into the shared measuredSize array and hands the view back. Sizes add
 * up along the orientation, the cross size comes from the first item, and an EXACTLY spec on
 * either axis wins over the computed value.
 */
package com.zenlavik.market.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 测量全部子项以得到完整宽高的LinearLayoutManager
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * Scratch output of measureChild, reused for every position: index 0 holds the width and index
     * 1 the height, both including margins.
     */
    private int[] measuredSize = new int[2];//存储测量后的宽高

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //获取模式
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        //获取大小
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        //测量宽高
        int width = 0;
        int height = 0;
        //有多少条
        int count = getItemCount();
        // Every item is fetched and measured, so cost grows with the item count. With no items,
        // the size is 0 on any axis not given as EXACTLY.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width += measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
                continue;
            }

            // For a vertical list with item heights 40, 50 and 60 and a first-item width of 200,
            // the result is 200 by 150 unless a spec is EXACTLY.
            if (getOrientation() == RecyclerView.VERTICAL) {
                height += measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
                continue;
            }

        }

        //判断宽是否是精确模式，如果不是，需要计算一个值设置；反之亦然
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);
    }

    /**
     * 这里就是利用recycler的自带缓存方法进行先获取一个子View
     * 在进行测量，然后在回收
     *
     * @param recycler  回收器
     * @param position  下标
     * @param widthSpec 宽模式
     * @param heightSpec 高模式
     * @param measuredSize 测量后的宽高值
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        // Exceptions are printed and swallowed. measuredSize then keeps whatever the previous
        // position wrote, and onMeasure counts those values.
        try {
            //获取每一个子View，在这里进行缓存，给View进行布局填充
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                // The RecyclerView's padding is passed so the child spec subtracts it from the
                // parent spec before applying the item's own layout size.
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                //进行测量
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
                //记录其宽高值
                measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                //回收掉，把这个缓存清除掉，不然后面还要使用这个缓存那就不好了
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
