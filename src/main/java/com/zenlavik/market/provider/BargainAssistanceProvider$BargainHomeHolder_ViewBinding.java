/*
 * Attaches the four views of a BargainAssistanceProvider.BargainHomeHolder row to the holder's
 * fields; ButterKnife.bind in the holder's constructor finds this class by the holder's name plus
 * _ViewBinding. The constructor looks each view up by id in source, and unbind nulls the fields
 * and the held reference, so a second unbind throws IllegalStateException.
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

public class BargainAssistanceProvider$BargainHomeHolder_ViewBinding implements Unbinder {
    private BargainAssistanceProvider.BargainHomeHolder target;

    @UiThread
    public BargainAssistanceProvider$BargainHomeHolder_ViewBinding(BargainAssistanceProvider.BargainHomeHolder target, View source) {
        this.target = target;

        // The quoted string names the field in the exception findRequiredViewAsType throws when
        // the id is missing from source or the view is not of the given class.
        target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
        target.mTvAssistanceNameSet = Utils.findRequiredViewAsType(source, R.id.tv_assistance_name_set, "field 'mTvAssistanceNameSet'", TextView.class);
        target.mTvAssistanceTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_assistance_time_set, "field 'mTvAssistanceTimeSet'", TextView.class);
        target.mTvAssistanceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_assistance_money_set, "field 'mTvAssistanceMoneySet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BargainAssistanceProvider.BargainHomeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPicSet = null;
        target.mTvAssistanceNameSet = null;
        target.mTvAssistanceTimeSet = null;
        target.mTvAssistanceMoneySet = null;
    }
}
