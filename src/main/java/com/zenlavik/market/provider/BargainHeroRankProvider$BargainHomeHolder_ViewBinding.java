/*
 * Attaches the avatar, description and time views of a BargainHeroRankProvider.BargainHomeHolder
 * row to the holder's fields when ButterKnife.bind runs in the holder's constructor. unbind clears
 * the held reference before nulling the fields, so calling it twice throws IllegalStateException
 * rather than touching a released holder.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.market.R;

public class BargainHeroRankProvider$BargainHomeHolder_ViewBinding implements Unbinder {
    private BargainHeroRankProvider.BargainHomeHolder target;

    @UiThread
    public BargainHeroRankProvider$BargainHomeHolder_ViewBinding(BargainHeroRankProvider.BargainHomeHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name if R.id.iv_pic_set is absent from source or is not a
        // SimpleDraweeView; the same holds for the two TextViews below.
        target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
        target.mTvOrderDescSet = Utils.findRequiredViewAsType(source, R.id.tv_order_desc_set, "field 'mTvOrderDescSet'", TextView.class);
        target.mTvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BargainHeroRankProvider.BargainHomeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPicSet = null;
        target.mTvOrderDescSet = null;
        target.mTvOrderTimeSet = null;
    }
}
