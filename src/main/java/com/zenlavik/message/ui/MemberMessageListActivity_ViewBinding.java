/*
 * Assigns MemberMessageListActivity's mRecyclerView from the recycler_view id in a source view and
 * nulls it again on unbind. Construct once per binding; calling unbind a second time throws
 * IllegalStateException.
 */
package com.zenlavik.message.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.message.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MemberMessageListActivity_ViewBinding implements Unbinder {
    private MemberMessageListActivity target;


    @UiThread
    public MemberMessageListActivity_ViewBinding(MemberMessageListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberMessageListActivity target = this.target;
        // The null check makes unbind single-use, because this.target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

    }
}
