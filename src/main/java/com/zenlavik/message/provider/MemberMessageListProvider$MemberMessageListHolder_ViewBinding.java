/*
 * Binds the views of one MemberMessageListProvider.MemberMessageListHolder to its fields and
 * clears them again under ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id in the item's source view. It assigns each view straight into the holder's
 * package-private fields, cast to the concrete type where the field needs one. unbind drops the
 * holder reference first and then nulls the same ten fields the constructor set, so the holder no
 * longer refers to the views. A second unbind fails fast instead of running again.
 */
package com.zenlavik.message.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.message.R;

public class MemberMessageListProvider$MemberMessageListHolder_ViewBinding implements Unbinder {
    private MemberMessageListProvider.MemberMessageListHolder target;

    @UiThread
    public MemberMessageListProvider$MemberMessageListHolder_ViewBinding(MemberMessageListProvider.MemberMessageListHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout that lacks any of these ids fails when
        // the holder is built, not later.
        target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
        target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
        target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
        target.mTvContentSet = Utils.findRequiredViewAsType(source, R.id.tv_content_set, "field 'mTvContentSet'", TextView.class);
        target.mTvNoticeCountSet = Utils.findRequiredViewAsType(source, R.id.tv_notice_count_set, "field 'mTvNoticeCountSet'", TextView.class);
        target.mTvThreeMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_three_month_set, "field 'mTvThreeMonthSet'", TextView.class);
        // The three shade views are bound as plain View because the holder declares them as View
        // and only their visibility is changed.
        target.mViewShade1 = Utils.findRequiredView(source, R.id.view_shade_1, "field 'mViewShade1'");
        target.mViewShade2 = Utils.findRequiredView(source, R.id.view_shade_2, "field 'mViewShade2'");
        target.mViewShade3 = Utils.findRequiredView(source, R.id.view_shade_3, "field 'mViewShade3'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberMessageListProvider.MemberMessageListHolder target = this.target;
        // A null target means unbind has already run, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPicSet = null;
        target.mTvConNameSet = null;
        target.mTvConNoSet = null;
        target.mTvTimeSet = null;
        target.mTvContentSet = null;
        target.mTvNoticeCountSet = null;
        target.mTvThreeMonthSet = null;
        target.mViewShade1 = null;
        target.mViewShade2 = null;
        target.mViewShade3 = null;
    }
}
