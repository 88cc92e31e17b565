/*
 * Binds the record list of a WithdrawRecordActivity by id into its mRecyclerViewRecord field, and
 * unbind nulls that field. A second unbind throws because target is already cleared.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
    private WithdrawRecordActivity target;

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
        this.target = target;
        // The lookup throws if the layout lacks this id or the view is not a BKRecyclerView.
        target.mRecyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recycler_view_record, "field 'mRecyclerViewRecord'", BKRecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WithdrawRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerViewRecord = null;
    }
}
