/*
 * Connects a MyOrderPushProHolder to the image, name, price, points, slash and spacer views of one
 * order product row. The constructor runs when the holder calls ButterKnife.bind and assigns each
 * view by id. unbind may run once, and it nulls the same six fields.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class CheckMemberOrderListProProvider$MyOrderPushProHolder_ViewBinding implements Unbinder {
    private CheckMemberOrderListProProvider.MyOrderPushProHolder target;

    @UiThread
    public CheckMemberOrderListProProvider$MyOrderPushProHolder_ViewBinding(CheckMemberOrderListProProvider.MyOrderPushProHolder target, View source) {
        this.target = target;

        // Typed lookups throw when the id is absent or the view has another class. The quoted
        // field text is used only in that error.
        target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
        target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
        target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
        target.mTvProFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_fee_set, "field 'mTvProFeeSet'", TextView.class);
        target.mTvSlashSet = Utils.findRequiredViewAsType(source, R.id.tv_slash_set, "field 'mTvSlashSet'", TextView.class);
        // mViewSpaceSet is a plain View, so the untyped lookup is enough.
        target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckMemberOrderListProProvider.MyOrderPushProHolder target = this.target;
        // Clearing target before the fields means any second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvProImgSet = null;
        target.mTvProNameSet = null;
        target.mTvProPriceSet = null;
        target.mTvProFeeSet = null;
        target.mTvSlashSet = null;
        target.mViewSpaceSet = null;
    }
}
