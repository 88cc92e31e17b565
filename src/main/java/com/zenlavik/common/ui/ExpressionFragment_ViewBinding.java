/*
 * Copies the emoji RecyclerView from an inflated layout into ExpressionFragment and clears it
 * again on unbind, so the fragment no longer holds the view once its view is destroyed.
 */
package com.zenlavik.common.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ExpressionFragment_ViewBinding implements Unbinder {
    private ExpressionFragment target;

    @UiThread
    public ExpressionFragment_ViewBinding(ExpressionFragment target, View source) {
        this.target = target;

        target.mRecyclerViewEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_view_emoji, "field 'mRecyclerViewEmoji'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpressionFragment target = this.target;
        // Clearing target first makes any later unbind call fail at once instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewEmoji = null;
    }
}
