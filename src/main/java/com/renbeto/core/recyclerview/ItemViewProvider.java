package com.renbeto.core.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemProvider typed holder first, item second. Creation runs onCreateViewHolder, then
 * createHolder; binding runs onBindViewHolder, then bindHolder. A subclass overrides either hook of
 * each pair.
 */
public abstract class ItemViewProvider<V extends RecyclerView.ViewHolder, T> extends ItemProvider<T, V> {

    public ItemViewProvider() {
        super();
    }

    public ItemViewProvider(int... types) {
        super(types);
    }

    @NonNull
    @Override
    protected V createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return onCreateViewHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull V holder, @NonNull T item) {
        onBindViewHolder(holder, item);
    }

    @NonNull
    protected V onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    protected void onBindViewHolder(@NonNull V holder, @NonNull T item) {
        bindHolder(holder, item);
    }

    /**
     * Last hook of the creation chain: a subclass that does not override onCreateViewHolder must
     * override this one.
     */
    @NonNull
    protected V createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    protected void bindHolder(@NonNull V holder, @NonNull T item) {
    }

    /**
     * The adapter this provider creates holders for; null until it created the first one.
     */
    protected BaseRecyclerAdapter<T> getAdapter() {
        return getAdapter2();
    }
}
