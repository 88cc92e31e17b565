/*
 * Connects the fragment's list field to its layout: the constructor finds recycler_view in the
 * source view and assigns it to the fragment, and unbind clears that field. A second unbind throws
 * because the target is already gone.
 */
package com.zenlavik.material.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.material.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MaterialCollectionFragment_ViewBinding implements Unbinder {
    private MaterialCollectionFragment target;

    @UiThread
    public MaterialCollectionFragment_ViewBinding(MaterialCollectionFragment target, View source) {
        this.target = target;

        // Throws if recycler_view is missing from the source view or is not a BKRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so calling unbind again hits the IllegalStateException
        // above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
