/*
 * Attaches the nine views of a flash-sale item holder to its fields by resource id, and releases
 * them on unbind. Each lookup fails at once if the view is missing or has the wrong type. The two
 * spacer views are bound as plain View with no type check. unbind can run only once: it nulls its
 * target first, so a second call throws IllegalStateException.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class HomeFlashSaleProvider$HomeCouponHolder_ViewBinding implements Unbinder {
    private HomeFlashSaleProvider.HomeCouponHolder target;

    @UiThread
    public HomeFlashSaleProvider$HomeCouponHolder_ViewBinding(HomeFlashSaleProvider.HomeCouponHolder target, View source) {
        this.target = target;

        target.mLlSingleRootSet = Utils.findRequiredViewAsType(source, R.id.ll_single_root_set, "field 'mLlSingleRootSet'", LinearLayout.class);
        target.mIvSingleSet = Utils.findRequiredViewAsType(source, R.id.iv_single_list, "field 'mIvSingleSet'", RoundGifImageView.class);
        target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
        target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mTvProPriceSet'", TextView.class);
        target.mTvPriceQi = Utils.findRequiredViewAsType(source, R.id.tv_price_qi, "field 'mTvPriceQi'", TextView.class);
        target.mLlFirstPrice = Utils.findRequiredViewAsType(source, R.id.ll_first_price, "field 'mLlFirstPrice'", LinearLayout.class);
        // The layout id is spelled fisrt_price while the field is mTvFirstPriceSet, so search by
        // the id when tracing this view in XML.
        target.mTvFirstPriceSet = Utils.findRequiredViewAsType(source, R.id.fisrt_price, "field 'mTvFirstPriceSet'", TextView.class);
        // Both spacers are bound as plain View; HomeFlashSaleProvider only changes their
        // visibility.
        target.mViewSpacesLeftSet = Utils.findRequiredView(source, R.id.view_space_left_set, "field 'mViewSpacesLeftSet'");
        target.mViewSpacesRightSet = Utils.findRequiredView(source, R.id.view_space_right_set, "field 'mViewSpacesRightSet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFlashSaleProvider.HomeCouponHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind throw instead of silently
        // clearing again.
        this.target = null;

        target.mLlSingleRootSet = null;
        target.mIvSingleSet = null;
        target.mTvProductNameSet = null;
        target.mTvProPriceSet = null;
        target.mTvPriceQi = null;
        target.mLlFirstPrice = null;
        target.mTvFirstPriceSet = null;
        target.mViewSpacesLeftSet = null;
        target.mViewSpacesRightSet = null;
    }
}
