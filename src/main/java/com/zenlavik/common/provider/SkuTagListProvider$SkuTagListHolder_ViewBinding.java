/*
 * Connects SkuTagListProvider.SkuTagListHolder's text and root views to the ids in the tag layout,
 * and clears them on unbind. unbind drops the holder reference before nulling the fields, so a
 * repeated call fails.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class SkuTagListProvider$SkuTagListHolder_ViewBinding implements Unbinder {
    private SkuTagListProvider.SkuTagListHolder holder;

    @UiThread
    public SkuTagListProvider$SkuTagListHolder_ViewBinding(SkuTagListProvider.SkuTagListHolder holder, View source) {
        this.holder = holder;

        holder.mTvTagNameSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_name_set, "field 'mTvTagNameSet'", TextView.class);
        holder.mFlTagRoot = Utils.findRequiredViewAsType(source, R.id.fl_tag_root, "field 'mFlTagRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkuTagListProvider.SkuTagListHolder holder = this.holder;
        // A null reference means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mTvTagNameSet = null;
        holder.mFlTagRoot = null;
    }
}
