/*
 * Looks up each view of a cart group row by resource ID and writes it into the matching field of a
 * CartProvider.CartHolder, then nulls those fields again on unbind. The constructor fills every
 * field at once. Unbind works only once, because the first call clears target and any later call
 * throws IllegalStateException.
 */
package com.zenlavik.shopcart.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.shopcart.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CartProvider$CartHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to tell whether the bindings are
     * still live.
     */
    private CartProvider.CartHolder target;

    @UiThread
    public CartProvider$CartHolder_ViewBinding(CartProvider.CartHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing ID or a view of another class fails here, and the
        // quoted field name goes into that error.
        target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
        target.mViewTopSet = Utils.findRequiredView(source, R.id.view_top_set, "field 'mViewTopSet'");
        target.mLlTopRootSet = Utils.findRequiredViewAsType(source, R.id.ll_top_root_set_1, "field 'mLlTopRootSet'", LinearLayout.class);
        target.mTvTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_type_set, "field 'mTvTypeSet'", TextView.class);
        target.mTvTopTextSet = Utils.findRequiredViewAsType(source, R.id.tv_top_text_set_1, "field 'mTvTopTextSet'", TextView.class);
        target.mTvTopClick = Utils.findRequiredViewAsType(source, R.id.tv_top_click_1, "field 'mTvTopClick'", TextView.class);
        target.mRvCartPro = Utils.findRequiredViewAsType(source, R.id.cart_pro_recycler_view, "field 'mRvCartPro'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartProvider.CartHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind stops at the check above.
        this.target = null;

        target.mLlRootSet = null;
        target.mViewTopSet = null;
        target.mLlTopRootSet = null;
        target.mTvTypeSet = null;
        target.mTvTopTextSet = null;
        target.mTvTopClick = null;
        target.mRvCartPro = null;
    }
}
