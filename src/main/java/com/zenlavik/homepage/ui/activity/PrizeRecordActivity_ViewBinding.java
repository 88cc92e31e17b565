/*
 * Binds the recycler_view_prize_record view from the given source into PrizeRecordActivity's
 * mRecyclerView and clears the field again on unbind.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class PrizeRecordActivity_ViewBinding implements Unbinder {
    private PrizeRecordActivity target;

    @UiThread
    public PrizeRecordActivity_ViewBinding(PrizeRecordActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_prize_record, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeRecordActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
