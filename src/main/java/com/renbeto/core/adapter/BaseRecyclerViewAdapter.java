package com.renbeto.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc:类似RecycleAdapter的抽象类<br>
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder> {



}
