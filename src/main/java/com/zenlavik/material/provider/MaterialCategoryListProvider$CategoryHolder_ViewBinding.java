/*
 * Wires the spacer, image and title views of a material category row into a CategoryHolder's
 * fields by id and clears them again on unbind. The constructor throws if a required id is missing
 * or has the wrong type, and a second unbind throws.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.material.R;

public class MaterialCategoryListProvider$CategoryHolder_ViewBinding implements Unbinder {
    private MaterialCategoryListProvider.CategoryHolder target;

    @UiThread
    public MaterialCategoryListProvider$CategoryHolder_ViewBinding(MaterialCategoryListProvider.CategoryHolder target, View source) {
        this.target = target;

        // The spacer is bound as a plain View, so this lookup checks only that the id exists, with
        // no type cast.
        target.mViewHolderPlaceSet = Utils.findRequiredView(source, R.id.view_holder_place_set, "field 'mViewHolderPlaceSet'");
        target.mIvImgSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvImgSet'", SimpleDraweeView.class);
        target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialCategoryListProvider.CategoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target marks the binding released, so any later unbind call throws.
        this.target = null;

        target.mViewHolderPlaceSet = null;
        target.mIvImgSet = null;
        target.mTvTitleSet = null;
    }
}
