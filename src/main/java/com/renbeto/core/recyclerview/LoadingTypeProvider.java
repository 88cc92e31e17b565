/*
 * Provider for the loading placeholder row, view type 19002. It inflates layout_common_loading and
 * by default binds nothing, so the row shows the layout as inflated. Subclasses can override
 * createLoadingHolder or bindLoadingHolder.
 */
package com.renbeto.core.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.core.R;

/**
 * 加载中样式（19002）的provider
 */
public class LoadingTypeProvider extends ItemProvider {

    /**
     * Package-private; BaseRecyclerAdapter's constructor registers one instance per adapter.
     */
    LoadingTypeProvider() {
        super(19002);
    }

    @NonNull
    protected LoadingViewHolder createLoadingHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LoadingViewHolder(inflater.inflate(R.layout.layout_common_loading, parent, false));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createLoadingHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast holds because createViewHolder returns what createLoadingHolder builds, and its
        // return type is LoadingViewHolder.
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        bindLoadingHolder(loadingViewHolder, item);
    }

    protected void bindLoadingHolder(@NonNull LoadingViewHolder holder, @NonNull Object item) {

    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        LoadingViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_loading);
        }
    }
}
