package com.renbeto.core.recyclerview;

/**
 * Long-click listener type a list adapter takes for its items. The screens only ever clear it
 * (pass null), so it declares no callback.
 */
public class AdapterListeners {

    public interface OnItemLongClickListener {
    }
}
