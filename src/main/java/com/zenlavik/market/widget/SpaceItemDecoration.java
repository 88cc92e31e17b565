/*
 * Adds gaps only between grid cells, using the adapter position and spanCount: a left gap for
 * every column but the first, and a top gap for every row but the first. Right and bottom offsets
 * stay 0.
 */
package com.zenlavik.market.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
  private int spacingLeft;
  private int spacingTop;
  private int spanCount;

  public SpaceItemDecoration(int spacingLeft, int spacingTop, int spanCount) {
    this.spacingLeft = spacingLeft;
    this.spacingTop = spacingTop;
    this.spanCount = spanCount;
  }

  /**
   * With spanCount 2, position 3 gets both gaps (3 % 2 = 1 and 3 ≥ 2), while position 0 gets none.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    //非第一列设置左间距，非第一行设置上间距
    if (parent.getChildAdapterPosition(view) % spanCount == 0) {
      //如果position是spanCount的倍数，说明是第一列
      outRect.left = 0;
    } else {
      //设置左边的间距
      outRect.left = spacingLeft;
    }
    // Positions below spanCount form the first row and get no top gap.
    if (parent.getChildAdapterPosition(view) >= spanCount) {
      //如果position>=spanCount,说明不是第一行
      outRect.top = spacingTop;
    } else {
      outRect.top = 0;
    }
  }
}
