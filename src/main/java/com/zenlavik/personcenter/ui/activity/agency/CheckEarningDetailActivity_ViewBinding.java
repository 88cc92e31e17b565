/*
 * Binds a CheckEarningDetailActivity's mRecyclerView to the recycler_view view in the supplied
 * root, failing at once if that view is missing or is not a BKRecyclerView. unbind clears the
 * field and throws if called a second time.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 *  检查收益详情
 */

public class CheckEarningDetailActivity_ViewBinding implements Unbinder {
    private CheckEarningDetailActivity target;

    @UiThread
    public CheckEarningDetailActivity_ViewBinding(CheckEarningDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckEarningDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any repeated unbind hit the exception above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
