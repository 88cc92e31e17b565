/*
 * Gives each barrage row in a RecyclerView a bottom gap of 5dp, converted to pixels for the view's
 * context. The row at adapter position 0 gets no offset at all. RecyclerView asks for these
 * offsets for every child during layout and adds outRect around it.
 */
package com.raltetor.live.net.push;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.core.util.DensityUtils;

/**
 * @desc : 通过getItemOffsets方法给RecyclerView.Item设置偏移量
 */
public class BarrageItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //outRect:item与RecyclerView的左上右下边界的距离
        //view:RecyclerView的item布局
        //parent:RecyclerView

        //第一条弹幕不设偏移，其他的弹幕底部留出5dp间距
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.set(0, 0, 0, 0);
        }else {
            outRect.set(0, 0, 0, DensityUtils.dpToPx(view.getContext(), 5.0F));
        }
    }
}
