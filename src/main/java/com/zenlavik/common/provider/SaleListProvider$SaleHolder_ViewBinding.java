/*
 * Connects each view field of a SaleListProvider.SaleHolder to its view in the row layout, and
 * clears those fields again on unbind. The constructor looks up nineteen views under the given
 * source by resource id and casts most of them to the field's declared type. unbind nulls the same
 * fields and drops the holder reference. The expected order is one construction followed by at
 * most one unbind.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

import pl.droidsonroids.gif.GifImageView;

public class SaleListProvider$SaleHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private SaleListProvider.SaleHolder target;

    @UiThread
    public SaleListProvider$SaleHolder_ViewBinding(SaleListProvider.SaleHolder target, View source) {
        this.target = target;

        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RelativeLayout.class);
        target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", GifImageView.class);
        target.tvRedemption = Utils.findRequiredViewAsType(source, R.id.tv_redemption, "field 'tvRedemption'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_skuName, "field 'tvSkuName'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_original_price_set, "field 'tvOriginalPrice'", TextView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.ivSelectClick = Utils.findRequiredViewAsType(source, R.id.iv_select_click, "field 'ivSelectClick'", ImageView.class);
        // viewShadeBgSet, viewSpaceSet and viewSpace are plain View fields, so they are looked up
        // without a type cast.
        target.viewShadeBgSet = Utils.findRequiredView(source, R.id.view_shade_bg_set, "field 'viewShadeBgSet'");
        target.rlNoStockDefaultSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'rlNoStockDefaultSet'", RelativeLayout.class);
        target.ivStateSet = Utils.findRequiredViewAsType(source, R.id.iv_state_set, "field 'ivStateSet'", ImageView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.viewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'viewSpaceSet'");
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
        target.defaultPrice = Utils.findRequiredViewAsType(source, R.id.default_price, "field 'defaultPrice'", TextView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.tvPurchasedText = Utils.findRequiredViewAsType(source, R.id.tv_purchased_text, "field 'tvPurchasedText'", TextView.class);
        target.tvPriceCharacter = Utils.findRequiredViewAsType(source, R.id.tv_price_character, "field 'tvPriceCharacter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before the clearing means a second call sees
        // null and throws, instead of quietly clearing an already-released holder.
        SaleListProvider.SaleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the holder no longer keeps the old view tree
        // reachable once it is unbound.
        target.pic = null;
        target.ivShowPic = null;
        target.tvRedemption = null;
        target.tvSkuName = null;
        target.tvOriginalPrice = null;
        target.llCheck = null;
        target.llSale = null;
        target.llPrice = null;
        target.ivSelectClick = null;
        target.viewShadeBgSet = null;
        target.rlNoStockDefaultSet = null;
        target.ivStateSet = null;
        target.tvActivity = null;
        target.viewSpaceSet = null;
        target.viewSpace = null;
        target.defaultPrice = null;
        target.tvSelect = null;
        target.tvPurchasedText = null;
        target.tvPriceCharacter = null;
    }
}
