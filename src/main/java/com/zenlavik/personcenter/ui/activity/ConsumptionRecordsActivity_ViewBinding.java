/*
 * Looks up the single BKRecyclerView of ConsumptionRecordsActivity by id when constructed and
 * nulls it on unbind. target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ConsumptionRecordsActivity_ViewBinding implements Unbinder {
    private ConsumptionRecordsActivity target;

    @UiThread
    public ConsumptionRecordsActivity_ViewBinding(ConsumptionRecordsActivity target, View source) {
        this.target = target;

        // Throws when the id is missing from source or the view is not a BKRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConsumptionRecordsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
