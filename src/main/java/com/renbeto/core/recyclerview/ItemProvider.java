/*
 * Base for objects that create and bind one kind of RecyclerView row; ItemProviderPool.register
 * files it under each int in types. BaseRecyclerAdapter sets the adapter field just before asking
 * for a holder, so getAdapter2 returns null until then.
 */
package com.renbeto.core.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 负责一种或多种viewType的ViewHolder创建和数据绑定
 */
public abstract class ItemProvider<T, V extends RecyclerView.ViewHolder> {
    BaseRecyclerAdapter<T> adapter;
    int[] types;

    /**
     * With no types, register stores nothing, and BaseRecyclerAdapter.addProvider files such a
     * provider as the default type 0.
     */
    public ItemProvider() {
        this.types = new int[]{};
    }

    public ItemProvider(int... types) {
        this.types = types;
    }

    /**
     * 注: 在BaseRecyclerAdapter中使用
     *
     * @param types 该provider负责的viewType
     */
    protected void setTypes(int... types) {
        this.types = types;
    }

    final int getHolderPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getAbsoluteAdapterPosition();
    }

    @NonNull
    protected final BaseRecyclerAdapter<T> getAdapter2() {
        return adapter;
    }

    @NonNull
    protected abstract V createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void bindViewHolder(@NonNull V holder, @NonNull T item);
}
