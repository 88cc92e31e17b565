/*
 * Attaches the four views of a coupon list holder to its fields by resource id, and detaches them
 * again. The constructor fails at once if any required view is absent or has the wrong type.
 * unbind clears the fields and may run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class HomeCouponNewProvider$ProductListHolder_ViewBinding implements Unbinder {
    private HomeCouponNewProvider.ProductListHolder target;

    @UiThread
    public HomeCouponNewProvider$ProductListHolder_ViewBinding(HomeCouponNewProvider.ProductListHolder target, View source) {
        // The holder is kept so that unbind clears the fields of this same holder.
        this.target = target;

        target.mFlContentRoot = Utils.findRequiredViewAsType(source, R.id.fl_img_container, "field 'mFlContentRoot'", FrameLayout.class);
        target.mRlIvRoot = Utils.findRequiredViewAsType(source, R.id.rl_iv_root, "field 'mRlIvRoot'", RelativeLayout.class);
        target.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
        target.mIvHasGetSet = Utils.findRequiredViewAsType(source, R.id.iv_has_get_set, "field 'mIvHasGetSet'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCouponNewProvider.ProductListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind throws instead of clearing a
        // second time.
        this.target = null;

        target.mFlContentRoot = null;
        target.mRlIvRoot = null;
        target.imageViewPro = null;
        target.mIvHasGetSet = null;
    }
}
