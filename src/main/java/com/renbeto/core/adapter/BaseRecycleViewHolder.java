/*
 * Abstract RecyclerView.ViewHolder with a type parameter T; its constructor only hands itemView to
 * the superclass.
 */
package com.renbeto.core.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc:弱化版ViewHolder<br>
 */
public abstract class BaseRecycleViewHolder<T> extends RecyclerView.ViewHolder {

    protected BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }


}
