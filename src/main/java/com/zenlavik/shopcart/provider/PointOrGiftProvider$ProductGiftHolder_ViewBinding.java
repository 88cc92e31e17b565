/*
 * Looks up the type label, gift text and bottom spacer of a PointOrGiftProvider row by id and
 * stores them in the ProductGiftHolder. unbind sets them back to null.
 */
package com.zenlavik.shopcart.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.shopcart.R;

public class PointOrGiftProvider$ProductGiftHolder_ViewBinding implements Unbinder {
    private PointOrGiftProvider.ProductGiftHolder target;

    @UiThread
    public PointOrGiftProvider$ProductGiftHolder_ViewBinding(PointOrGiftProvider.ProductGiftHolder target, View source) {
        this.target = target;

        target.mTvTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_type_set, "field 'mTvTypeSet'", TextView.class);
        target.mTvGiftSet = Utils.findRequiredViewAsType(source, R.id.tv_gift_set, "field 'mTvGiftSet'", TextView.class);
        // The spacer is taken as any View; this lookup does not check its class.
        target.mViewSpaceBottomSet = Utils.findRequiredView(source, R.id.view_space_bottom, "field 'mViewSpaceBottomSet'");
    }

    @CallSuper
    @Override
    public void unbind() {
        PointOrGiftProvider.ProductGiftHolder target = this.target;
        // Nulling target first makes unbind one-shot: the next call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTypeSet = null;
        target.mTvGiftSet = null;
        target.mViewSpaceBottomSet = null;
    }
}
