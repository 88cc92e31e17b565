/*
 * Fills the three view fields of a GiftProPrimaryProvider.PointsProductHolder from its item view,
 * and unbind nulls them again. Each lookup fails with an exception that names the field when its
 * id is missing from the layout or the view has another type. A second unbind finds the target
 * already null and throws, so each binding can be released once.
 */
package com.zenlavik.personcenter.provider.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class GiftProPrimaryProvider$PointsProductHolder_ViewBinding implements Unbinder {
    private GiftProPrimaryProvider.PointsProductHolder target;

    @UiThread
    public GiftProPrimaryProvider$PointsProductHolder_ViewBinding(
            GiftProPrimaryProvider.PointsProductHolder target,
            View source) {
        this.target = target;

        target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
        target.mTvProductNumSet = Utils.findRequiredViewAsType(source, R.id.tv_product_num_set, "field 'mTvProductNumSet'", TextView.class);
        // The minus control is looked up as a FrameLayout, so the layout must declare
        // fl_minus_num_click as one.
        target.mFlMinusNumClick = Utils.findRequiredViewAsType(source, R.id.fl_minus_num_click, "field 'mFlMinusNumClick'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftProPrimaryProvider.PointsProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvProductImageSet = null;
        target.mTvProductNumSet = null;
        target.mFlMinusNumClick = null;
    }
}
