/*
 * Binds the fragment's mRecyclerView to the recycler_view_list view in the given layout and sets
 * it back to null on unbind.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyJlAllowanceFragment_ViewBinding implements Unbinder {
    private MyJlAllowanceFragment target;

    @UiThread
    public MyJlAllowanceFragment_ViewBinding(MyJlAllowanceFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyJlAllowanceFragment target = this.target;
        // Unbinding is single-use: the target is cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
