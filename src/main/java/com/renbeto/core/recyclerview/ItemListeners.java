package com.renbeto.core.recyclerview;

/**
 * Click listener type a list adapter takes for its items. The screens only ever clear it (pass
 * null), so it declares no callback.
 */
public class ItemListeners {

    public interface ItemClickListener {
    }
}
