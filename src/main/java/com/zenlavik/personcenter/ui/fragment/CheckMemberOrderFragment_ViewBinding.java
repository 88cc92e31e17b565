/*
 * Connects the fragment to its layout: the constructor finds the required list view in the
 * inflated layout and stores it in the fragment's field, and unbind clears that field.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CheckMemberOrderFragment_ViewBinding implements Unbinder {
    private CheckMemberOrderFragment target;

    @UiThread
    public CheckMemberOrderFragment_ViewBinding(CheckMemberOrderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckMemberOrderFragment target = this.target;
        // Clearing target on the first unbind makes any second call fail instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
