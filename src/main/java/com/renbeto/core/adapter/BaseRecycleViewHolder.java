package com.renbeto.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc:弱化版ViewHolder<br>
 */
public abstract class BaseRecycleViewHolder<T> extends RecyclerView.ViewHolder {

    protected BaseRecycleViewHolder() {
        // This constructor takes no item view and passes null to the superclass.
        super(null);
    }


}
