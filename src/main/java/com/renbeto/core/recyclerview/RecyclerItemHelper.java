package com.renbeto.core.recyclerview;

/**
 * Listener types a list adapter takes for its items. The screens only ever clear them (pass null),
 * so they declare no callbacks.
 */
public class RecyclerItemHelper {

    public interface ItemListener {
    }

    public interface OnItemClickListener {
    }

    public interface OnItemListener {
    }

    public interface OnItemEventListener {
    }
}
