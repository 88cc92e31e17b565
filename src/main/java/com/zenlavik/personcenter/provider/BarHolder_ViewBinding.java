/*
 * Fills BarHolder's two image fields from a view tree and clears them again on unbind, so the
 * holder drops its view references.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class BarHolder_ViewBinding implements Unbinder {
    private BarHolder holder;

    public BarHolder_ViewBinding(BarHolder holder, View source) {
        this.holder = holder;
        holder.mBarIV = Utils.findRequiredViewAsType(source, R.id.bar_iv, "field 'mBarIV'", ImageView.class);
        holder.mSelectIV = Utils.findRequiredViewAsType(source, R.id.bar_select, "field 'mSelectIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind call finds the holder field already null and throws, so each binding can
        // be released only once.
        BarHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;

        holder.mBarIV = null;
        holder.mSelectIV = null;
    }
}
