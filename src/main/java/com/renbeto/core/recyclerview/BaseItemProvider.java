package com.renbeto.core.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemProvider whose subclasses create and bind their rows through any one pair of the hooks
 * below. Creation runs onCreateViewHolder, then createHolder, then getViewHolder; binding runs
 * onBindViewHolder, then bindItem, then convert. A subclass overrides the first hook of each chain
 * it needs, and the hooks it does not override hand on to the next one.
 */
public abstract class BaseItemProvider<T, V extends RecyclerView.ViewHolder> extends ItemProvider<T, V> {

    public BaseItemProvider() {
        super();
    }

    public BaseItemProvider(int... types) {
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
        bindItem(holder, item);
    }

    @NonNull
    protected V createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return getViewHolder(inflater, parent);
    }

    protected void bindItem(@NonNull V holder, @NonNull T item) {
        convert(holder, item);
    }

    /**
     * Last hook of the creation chain: a subclass that overrides none of the others must override
     * this one.
     */
    @NonNull
    protected V getViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    protected void convert(@NonNull V holder, @NonNull T item) {
    }

    /**
     * The adapter this provider creates holders for; null until it created the first one.
     */
    protected BaseRecyclerAdapter<T> getAdapter() {
        return getAdapter2();
    }
}
