/*
 * Connects SkuListProvider.SkuListHolder's three view fields to views found by id in the row
 * layout, and clears them on unbind. The constructor fills the fields. unbind drops the holder
 * reference first, so it can run only once per binding.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class SkuListProvider$SkuListHolder_ViewBinding implements Unbinder {
    private SkuListProvider.SkuListHolder holder;

    @UiThread
    public SkuListProvider$SkuListHolder_ViewBinding(SkuListProvider.SkuListHolder holder, View source) {
        this.holder = holder;

        // Each lookup searches source for the id and checks the view's type. The quoted field name
        // goes into the error raised when the view is missing.
        holder.mTvSkuValueNameSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_value_name_set, "field 'mTvSkuValueNameSet'", TextView.class);
        holder.mRvTest = Utils.findRequiredViewAsType(source, R.id.rv_test, "field 'mRvTest'", BKRecyclerView.class);
        holder.mViewLineSet = Utils.findRequiredView(source, R.id.view_line_set, "field 'mViewLineSet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SkuListProvider.SkuListHolder holder = this.holder;
        // A second unbind finds the reference already null and throws, rather than clearing the
        // fields again.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mTvSkuValueNameSet = null;
        holder.mRvTest = null;
        holder.mViewLineSet = null;
    }
}
