/*
 * Binds MyCustomerFragment's recycler view and empty view from a source view by id, and clears
 * both on unbind. A missing or wrongly typed view fails at binding time. A second unbind throws
 * IllegalStateException because target was already set to null.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyCustomerFragment_ViewBinding implements Unbinder {
    private MyCustomerFragment target;

    @UiThread
    public MyCustomerFragment_ViewBinding(MyCustomerFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", BKRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCustomerFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.emptyView = null;
    }
}
