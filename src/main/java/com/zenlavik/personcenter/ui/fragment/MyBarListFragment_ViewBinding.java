/*
 * Binds MyBarListFragment's rebound layout and recycler view from a source view by id and clears
 * them again on unbind. Lookups fail if a view is missing or has the wrong type. unbind works
 * once, and a second call throws IllegalStateException because target has already been cleared.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyBarListFragment_ViewBinding implements Unbinder {
    private MyBarListFragment target;

    @UiThread
    public MyBarListFragment_ViewBinding(MyBarListFragment target, View source) {
        this.target = target;

        target.mReBoundLayout = Utils.findRequiredViewAsType(source, R.id.re_bound_layout, "field 'mReBoundLayout'", ReBoundLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBarListFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReBoundLayout = null;
        target.mRecyclerView = null;
    }
}
