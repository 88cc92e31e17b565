/*
 * Adapts the live goods item provider to one fixed position: it inflates the single-good list
 * layout, labels the item with its 1-based position, and stretches the content area to the screen
 * width minus a margin. The index is fixed per provider instance when it is constructed.
 */
package com.raltetor.live.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.live.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

/**
 * @desc: 直播商品列表
 */
public class LiveGoodIndexProvider extends LiveGoodsProvider {

    /**
     * Zero-based position of the good this provider renders; it is set once and never changes.
     */
    private int index;

    public LiveGoodIndexProvider(int index) {
        this.index = index;
    }

    @NonNull
    @Override
    protected LiveGoodHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the holder's views are not attached to the RecyclerView
        // at this point.
        return new LiveGoodHolder(inflater.inflate(R.layout.live_single_good_list_item, null));
    }

    @Override
    public void updateIndex(LiveGoodHolder holder) {
        // Shows the position as 1-based text, so index 0 displays "1" and index 4 displays "5".
        holder.mTvIndexSet.setText("" + (index + 1));
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Delegates to createHolder so both creation paths produce the same LiveGoodHolder.
        return createHolder(inflater, parent);
    }

    @Override
    public void adjustContentWidth(LiveGoodHolder holder) {
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full screen width minus 20dp; on a 1080px screen where 20dp is 60px, the content is
        // 1020px wide.
        int width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(20.0F);
        ViewGroup.LayoutParams layoutParams = holder.mRlContentRootSet.getLayoutParams();
        // Resizing is skipped when the content root has no layout params yet, leaving its size to
        // the layout.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            holder.mRlContentRootSet.setLayoutParams(layoutParams);
        }
    }
}
