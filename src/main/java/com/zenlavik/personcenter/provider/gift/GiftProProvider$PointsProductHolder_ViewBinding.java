/*
 * Looks up the nine view fields of a GiftProProvider.PointsProductHolder in its item view and
 * nulls them again in unbind. Each required lookup throws, naming the field, if its id is absent
 * or the view has a different type. Any layout inflated for this holder must therefore carry all
 * nine ids, tv_pro_price_set included. The target reference doubles as a guard: unbind clears it
 * first, so a second call throws.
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

public class GiftProProvider$PointsProductHolder_ViewBinding implements Unbinder {
    private GiftProProvider.PointsProductHolder target;

    @UiThread
    public GiftProProvider$PointsProductHolder_ViewBinding(GiftProProvider.PointsProductHolder target,
                                                                           View source) {
        this.target = target;

        target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
        target.mTvProTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_title_set, "field 'mTvProTitleSet'", TextView.class);
        target.mTvProDescSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc_set, "field 'mTvProDescSet'", TextView.class);
        target.mTvProWorthSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_worth_set, "field 'mTvProWorthSet'", TextView.class);
        // This is the price view, which GiftProProvider shows with a strike-through; a layout
        // without this id makes holder creation throw.
        target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
        target.mTvSelectProClick = Utils.findRequiredViewAsType(source, R.id.tv_select_pro_click, "field 'mTvSelectProClick'", TextView.class);
        // The LinearLayout field uses an id with a tv_ prefix; the view under that id must be a
        // LinearLayout, or the typed lookup throws.
        target.mLlMoneyChaRootSet = Utils.findRequiredViewAsType(source, R.id.tv_money_cha_root_set, "field 'mLlMoneyChaRootSet'", LinearLayout.class);
        target.mTvMoneyChaSet = Utils.findRequiredViewAsType(source, R.id.tv_money_cha_set, "field 'mTvMoneyChaSet'", TextView.class);
        target.mLlBottomSpaceSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_space_set, "field 'mLlBottomSpaceSet'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before the fields are nulled means any later call sees null and
        // throws.
        GiftProProvider.PointsProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvProImgSet = null;
        target.mTvProTitleSet = null;
        target.mTvProDescSet = null;
        target.mTvProWorthSet = null;
        target.mTvProPriceSet = null;
        target.mTvSelectProClick = null;
        target.mLlMoneyChaRootSet = null;
        target.mTvMoneyChaSet = null;
        target.mLlBottomSpaceSet = null;
    }
}
