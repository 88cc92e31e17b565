/*
 * Binds the two views an InvoiceProcessShowActivity uses, a MyTitleView and a BKRecyclerView, by
 * looking each one up in the given source view and storing it in the activity's fields. unbind
 * clears those fields and can succeed only once.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class InvoiceProcessShowActivity_ViewBinding implements Unbinder {
    private InvoiceProcessShowActivity target;

    @UiThread
    public InvoiceProcessShowActivity_ViewBinding(InvoiceProcessShowActivity target, View source) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceProcessShowActivity target = this.target;
        // After the first unbind, this.target is null, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mRecyclerView = null;
    }
}
