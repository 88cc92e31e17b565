package com.renbeto.core.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemProvider under the name some providers extend; subclasses implement createViewHolder and
 * bindViewHolder.
 */
public abstract class ItemTypeProvider<T, V extends RecyclerView.ViewHolder> extends ItemProvider<T, V> {

    public ItemTypeProvider() {
        super();
    }

    public ItemTypeProvider(int... types) {
        super(types);
    }
}
