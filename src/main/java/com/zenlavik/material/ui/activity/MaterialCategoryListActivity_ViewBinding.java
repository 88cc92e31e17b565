/*
 * Connects MaterialCategoryListActivity's title view and category list fields to the views under a
 * given root view, and clears them again in unbind. The constructor looks each view up by id and
 * type and fails if it is missing or of another type. unbind may run only once, since a second
 * call finds the target already cleared and throws.
 */
package com.zenlavik.material.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.material.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MaterialCategoryListActivity_ViewBinding implements Unbinder {
    private MaterialCategoryListActivity target;

    @UiThread
    public MaterialCategoryListActivity_ViewBinding(MaterialCategoryListActivity target, View source) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_set, "field 'mRecyclerViewCategory'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialCategoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mRecyclerViewCategory = null;
    }
}
