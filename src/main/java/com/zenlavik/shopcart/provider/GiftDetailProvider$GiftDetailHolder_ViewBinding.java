/*
 * Wires the seven views of a gift detail row into a GiftDetailHolder by id: product image, name,
 * sku text, the state overlay with its icon, and the remaining-stock badge with its count. unbind
 * nulls them again.
 */
package com.zenlavik.shopcart.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.shopcart.R;

public class GiftDetailProvider$GiftDetailHolder_ViewBinding implements Unbinder {
    private GiftDetailProvider.GiftDetailHolder target;

    @UiThread
    public GiftDetailProvider$GiftDetailHolder_ViewBinding(GiftDetailProvider.GiftDetailHolder target, View source) {
        this.target = target;

        target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
        // Some field names differ from their ids, e.g. mTvProductNameSet comes from
        // tv_product_name. The quoted string is used only in the error message when a lookup
        // fails.
        target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductNameSet'", TextView.class);
        target.mTvProductSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_product_rules_set, "field 'mTvProductSkuSet'", TextView.class);
        target.mFlProStateRootClick = Utils.findRequiredViewAsType(source, R.id.fl_pro_state_root_set, "field 'mFlProStateRootClick'", FrameLayout.class);
        target.mIvProStateSet = Utils.findRequiredViewAsType(source, R.id.iv_cart_pro_state_set, "field 'mIvProStateSet'", ImageView.class);
        target.mRlOnlyRootSet = Utils.findRequiredViewAsType(source, R.id.rl_only_root_set, "field 'mRlOnlyRootSet'", RelativeLayout.class);
        target.mTvOnlyCountSet = Utils.findRequiredViewAsType(source, R.id.tv_only_count_set, "field 'mTvOnlyCountSet'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftDetailProvider.GiftDetailHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvProductImageSet = null;
        target.mTvProductNameSet = null;
        target.mTvProductSkuSet = null;
        target.mFlProStateRootClick = null;
        target.mIvProStateSet = null;
        target.mRlOnlyRootSet = null;
        target.mTvOnlyCountSet = null;
    }
}
