package com.renbeto.core.recyclerview;

/**
 * The adapter item listener (RecyclerItemHelper.ItemListener) under the name some screens clear it by.
 */
public interface RecyclerItemListener extends RecyclerItemHelper.ItemListener {
}
