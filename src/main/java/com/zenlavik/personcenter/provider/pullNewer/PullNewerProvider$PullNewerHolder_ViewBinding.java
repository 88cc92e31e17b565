/*
 * Binds the views of one item layout to the fields of a PullNewerProvider.PullNewerHolder and
 * clears them again. The constructor looks up each view by resource id under the given root, casts
 * it to the field's declared type and stores it in the holder. unbind() reverses this by setting
 * the same fields to null. The holder's constructor creates this binding through ButterKnife.bind,
 * so every field is set before the provider's bind logic reads it.
 */
package com.zenlavik.personcenter.provider.pullNewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class PullNewerProvider$PullNewerHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; kept so unbind can null them, and set to null itself to mark
   * the binding as cleared.
   */
  private PullNewerProvider.PullNewerHolder target;

  /**
   * Fills all 19 view fields from source; ButterKnife's findRequiredViewAsType throws if an id is
   * not found in the layout, using the quoted field description in its message, so the inflated
   * layout must contain every id listed here.
   */
  @UiThread
  public PullNewerProvider$PullNewerHolder_ViewBinding(PullNewerProvider.PullNewerHolder target,
      View source) {
    this.target = target;

    target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
    target.mTvProTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_title_set, "field 'mTvProTitleSet'", TextView.class);
    target.mTvPullNewCountSet = Utils.findRequiredViewAsType(source, R.id.tv_pull_new_count_set, "field 'mTvPullNewCountSet'", TextView.class);
    target.mTvProPriceNowSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_now_set, "field 'mTvProPriceNowSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mIvStatesSet = Utils.findRequiredViewAsType(source, R.id.iv_states_set, "field 'mIvStatesSet'", ImageView.class);
    target.mTvTakeNowClick = Utils.findRequiredViewAsType(source, R.id.tv_take_now_click, "field 'mTvTakeNowClick'", TextView.class);
    target.mRlProInfoRootSet = Utils.findRequiredViewAsType(source, R.id.rl_pro_info_root_set, "field 'mRlProInfoRootSet'", RelativeLayout.class);
    target.mTvInviteDescSet = Utils.findRequiredViewAsType(source, R.id.tv_invite_desc_set, "field 'mTvInviteDescSet'", TextView.class);
    target.mTvInviteYetNumSet = Utils.findRequiredViewAsType(source, R.id.tv_invite_yet_num_set, "field 'mTvInviteYetNumSet'", TextView.class);
    target.mTvInviteNoNumSet = Utils.findRequiredViewAsType(source, R.id.tv_invite_no_num_set, "field 'mTvInviteNoNumSet'", TextView.class);
    target.mLlInviteNumRootSet = Utils.findRequiredViewAsType(source, R.id.ll_invite_num_root_set, "field 'mLlInviteNumRootSet'", LinearLayout.class);
    target.mRecyclerViewInviteMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_invite_member, "field 'mRecyclerViewInviteMember'", BKRecyclerView.class);
    target.mLlInviteMemberRootSet = Utils.findRequiredViewAsType(source, R.id.ll_invite_member_root_set, "field 'mLlInviteMemberRootSet'", LinearLayout.class);
    target.mTvInviteNowClick = Utils.findRequiredViewAsType(source, R.id.tv_invite_now_click, "field 'mTvInviteNowClick'", TextView.class);
    target.mCvCountTimeInviteSet = Utils.findRequiredViewAsType(source, R.id.cv_count_time_invite_set, "field 'mCvCountTimeInviteSet'", CountdownView.class);
    // The field name does not match its id here: mTvCountdownAfterClick is filled from
    // tv_countdown_after_set, and on the next line mLlCountTimeSet comes from ll_count_timer_root,
    // so renaming an id means editing these lines rather than searching by field name.
    target.mTvCountdownAfterClick = Utils.findRequiredViewAsType(source, R.id.tv_countdown_after_set, "field 'mTvCountdownAfterClick'", TextView.class);
    target.mLlCountTimeSet = Utils.findRequiredViewAsType(source, R.id.ll_count_timer_root, "field 'mLlCountTimeSet'", LinearLayout.class);
    target.mLlCommonDRootSet = Utils.findRequiredViewAsType(source, R.id.ll_common_d_root_set, "field 'mLlCommonDRootSet'", LinearLayout.class);
  }

  /**
   * Clears the binding once; a second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PullNewerProvider.PullNewerHolder target = this.target;
    // Reading the field into a local and then nulling it means any later unbind call fails here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the holder, in the same order as the constructor, so that
    // no view outlives the binding through these fields.
    target.mIvProImgSet = null;
    target.mTvProTitleSet = null;
    target.mTvPullNewCountSet = null;
    target.mTvProPriceNowSet = null;
    target.mTvProPriceSet = null;
    target.mIvStatesSet = null;
    target.mTvTakeNowClick = null;
    target.mRlProInfoRootSet = null;
    target.mTvInviteDescSet = null;
    target.mTvInviteYetNumSet = null;
    target.mTvInviteNoNumSet = null;
    target.mLlInviteNumRootSet = null;
    target.mRecyclerViewInviteMember = null;
    target.mLlInviteMemberRootSet = null;
    target.mTvInviteNowClick = null;
    target.mCvCountTimeInviteSet = null;
    target.mTvCountdownAfterClick = null;
    target.mLlCountTimeSet = null;
    target.mLlCommonDRootSet = null;
  }
}
