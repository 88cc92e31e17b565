/*
 * Finds the BKRecyclerView by id in the given root and assigns it to LiveFragment's list field
 * with a typed, required lookup. unbind nulls that field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.raltetor.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.live.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    @UiThread
    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

        target.mBRV = Utils.findRequiredViewAsType(source, R.id.live_list_brv, "field 'mBRV'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFragment target = this.target;
        // The target is cleared after the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBRV = null;
    }
}
