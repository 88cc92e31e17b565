package com.view.text.adapter;

import android.content.Context;
import android.view.View;

/**
 * Supplies the views that SpanTextUtils draws as tags in front of or after a TextView's text, one
 * per item.
 */
public abstract class SpanAdapter<T> {
    private final Context context;

    public SpanAdapter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public abstract int getItemCount();

    /**
     * The view for item position; it is measured, laid out and drawn into a bitmap once.
     */
    public abstract View getView(int position);
}
