/*
 * Fills the view fields of a GiftProChoosableProvider.PointsProductHolder from its item view and
 * clears them again. The constructor looks up each required view by its R.id and assigns it to the
 * matching holder field. A lookup fails with an exception that names the field if the view is
 * absent or of the wrong type. unbind nulls those same fields and drops the holder reference, so
 * each binding can be released once; a second call finds the target already null and throws.
 */
package com.zenlavik.personcenter.provider.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class GiftProChoosableProvider$PointsProductHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it is null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private GiftProChoosableProvider.PointsProductHolder target;

    @UiThread
    public GiftProChoosableProvider$PointsProductHolder_ViewBinding(
            GiftProChoosableProvider.PointsProductHolder target,
            View source) {
        this.target = target;

        // Every lookup searches source, the holder's item view, so each listed id must exist in
        // the inflated layout or binding fails when the holder is created.
        target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
        target.mTvProTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_title_set, "field 'mTvProTitleSet'", TextView.class);
        target.mTvSkuAndCountSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_and_count_set, "field 'mTvSkuAndCountSet'", TextView.class);
        target.mTvProDescSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc_set, "field 'mTvProDescSet'", TextView.class);
        target.mTvProWorthSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_worth_set, "field 'mTvProWorthSet'", TextView.class);
        target.mTvSelectProClick = Utils.findRequiredViewAsType(source, R.id.tv_select_pro_click, "field 'mTvSelectProClick'", TextView.class);
        // This LinearLayout field is looked up under an id with a tv_ prefix; the layout must
        // declare that id on a LinearLayout, or the typed lookup throws.
        target.mLlMoneyChaRootSet = Utils.findRequiredViewAsType(source, R.id.tv_money_cha_root_set, "field 'mLlMoneyChaRootSet'", LinearLayout.class);
        target.mTvMoneyChaSet = Utils.findRequiredViewAsType(source, R.id.tv_money_cha_set, "field 'mTvMoneyChaSet'", TextView.class);
        target.mLlBottomSpaceSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_space_set, "field 'mLlBottomSpaceSet'", LinearLayout.class);
    }

    /**
     * Copying to a local lets the method clear this.target before it nulls the view fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        GiftProChoosableProvider.PointsProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvProImgSet = null;
        target.mTvProTitleSet = null;
        target.mTvSkuAndCountSet = null;
        target.mTvProDescSet = null;
        target.mTvProWorthSet = null;
        target.mTvSelectProClick = null;
        target.mLlMoneyChaRootSet = null;
        target.mTvMoneyChaSet = null;
        target.mLlBottomSpaceSet = null;
    }
}
