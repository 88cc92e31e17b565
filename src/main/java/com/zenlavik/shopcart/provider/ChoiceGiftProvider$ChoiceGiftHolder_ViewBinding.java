/*
 * Wires the three views of a ChoiceGiftHolder row and later releases them. The constructor looks
 * each view up by id under the inflated row and stores it in the holder's field. unbind nulls
 * those fields, so the holder no longer refers to the views.
 */
package com.zenlavik.shopcart.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.shopcart.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ChoiceGiftProvider$ChoiceGiftHolder_ViewBinding implements Unbinder {
    private ChoiceGiftProvider.ChoiceGiftHolder target;

    @UiThread
    public ChoiceGiftProvider$ChoiceGiftHolder_ViewBinding(ChoiceGiftProvider.ChoiceGiftHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from the
        // layout or the view has a different type.
        target.rvGiftDetailSet = Utils.findRequiredViewAsType(source, R.id.rv_gift_detail_set, "field 'rvGiftDetailSet'", BKRecyclerView.class);
        target.mIvSelectClick = Utils.findRequiredViewAsType(source, R.id.iv_check_click, "field 'mIvSelectClick'", ImageView.class);
        target.tvGiftLevel = Utils.findRequiredViewAsType(source, R.id.tv_gift_level, "field 'tvGiftLevel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChoiceGiftProvider.ChoiceGiftHolder target = this.target;
        // target is cleared before the fields, so unbind works once and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGiftDetailSet = null;
        target.mIvSelectClick = null;
        target.tvGiftLevel = null;
    }
}
