/*
 * Binds and releases the eight view fields of the sub-member search row holder, each looked up by
 * resource id in the row view. Typed lookups cover the avatar and the four texts, and plain View
 * lookups cover the three level shades. unbind sets them all to null and accepts one call per
 * binding.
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

public class MySubMemberSearchProvider$MySubMemberHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already released.
     */
    private MySubMemberSearchProvider.MySubMemberHolder target;

    @UiThread
    public MySubMemberSearchProvider$MySubMemberHolder_ViewBinding(MySubMemberSearchProvider.MySubMemberHolder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view's class differs; the quoted name only labels the
        // error.
        target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
        target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        target.mTvMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_mobile_set, "field 'mTvMobileSet'", TextView.class);
        target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
        target.mTvDateSet = Utils.findRequiredViewAsType(source, R.id.tv_date_set, "field 'mTvDateSet'", TextView.class);
        target.mViewShade1 = Utils.findRequiredView(source, R.id.view_shade_1, "field 'mViewShade1'");
        target.mViewShade2 = Utils.findRequiredView(source, R.id.view_shade_2, "field 'mViewShade2'");
        target.mViewShade3 = Utils.findRequiredView(source, R.id.view_shade_3, "field 'mViewShade3'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MySubMemberSearchProvider.MySubMemberHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind throws rather than repeating the clearing.
        this.target = null;

        target.mIvPicSet = null;
        target.mTvConNameSet = null;
        target.mTvMobileSet = null;
        target.mTvConNoSet = null;
        target.mTvDateSet = null;
        target.mViewShade1 = null;
        target.mViewShade2 = null;
        target.mViewShade3 = null;
    }
}
