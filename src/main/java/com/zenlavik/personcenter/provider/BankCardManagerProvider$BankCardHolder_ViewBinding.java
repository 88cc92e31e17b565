/*
 * Connects a BankCardHolder to the views of one inflated bank card row, and later disconnects it.
 * The constructor runs when the holder calls ButterKnife.bind. It looks up nine views by id in the
 * row and writes each one into the matching holder field. unbind nulls the same fields, so they
 * are set only from construction until unbind.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class BankCardManagerProvider$BankCardHolder_ViewBinding implements Unbinder {
    private BankCardManagerProvider.BankCardHolder target;

    @UiThread
    public BankCardManagerProvider$BankCardHolder_ViewBinding(BankCardManagerProvider.BankCardHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or if the view is not of the given
        // class. The quoted field name only appears in that error message.
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_set, "field 'mSwipeLayout'", SwipeLayout.class);
        target.mRlDeleteCicl = Utils.findRequiredViewAsType(source, R.id.rl_delete_click, "field 'mRlDeleteCicl'", RelativeLayout.class);
        target.mIvBankImgSet = Utils.findRequiredViewAsType(source, R.id.iv_bank_img_set, "field 'mIvBankImgSet'", SimpleDraweeView.class);
        target.mTvBankNameSet = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_set, "field 'mTvBankNameSet'", TextView.class);
        target.mTvBankNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_bank_number_set, "field 'mTvBankNumberSet'", TextView.class);
        target.mLlIdentifySet = Utils.findRequiredViewAsType(source, R.id.ll_identify_set, "field 'mLlIdentifySet'", LinearLayout.class);
        target.mTvBankStateSet = Utils.findRequiredViewAsType(source, R.id.tv_bank_state_set, "field 'mTvBankStateSet'", TextView.class);
        target.mTvIdentifyAgainClick = Utils.findRequiredViewAsType(source, R.id.tv_identify_again_click, "field 'mTvIdentifyAgainClick'", TextView.class);
        target.mIvProblemClick = Utils.findRequiredViewAsType(source, R.id.iv_problem_click, "field 'mIvProblemClick'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and cleared before the views are nulled. Because of this,
        // a second unbind throws IllegalStateException instead of quietly doing nothing.
        BankCardManagerProvider.BankCardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeLayout = null;
        target.mRlDeleteCicl = null;
        target.mIvBankImgSet = null;
        target.mTvBankNameSet = null;
        target.mTvBankNumberSet = null;
        target.mLlIdentifySet = null;
        target.mTvBankStateSet = null;
        target.mTvIdentifyAgainClick = null;
        target.mIvProblemClick = null;
    }
}
