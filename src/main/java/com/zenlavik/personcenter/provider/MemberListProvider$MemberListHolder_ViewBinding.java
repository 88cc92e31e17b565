/*
 * Wires a MemberListHolder to its row views. The constructor looks up the avatar, name, flag,
 * number and three shade views by ID in the given root view and stores each one in the holder's
 * fields. unbind reverses this by nulling those fields. The binding keeps its own reference to the
 * holder and clears it first, so each binding can be unbound only once.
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

public class MemberListProvider$MemberListHolder_ViewBinding implements Unbinder {
  private MemberListProvider.MemberListHolder holder;

  @UiThread
  public MemberListProvider$MemberListHolder_ViewBinding(MemberListProvider.MemberListHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails during construction if the ID is missing or the view has a different
    // class, and the quoted field name is put into that error.
    holder.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    holder.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    holder.mTvRfFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_rf_flag_set, "field 'mTvRfFlagSet'", TextView.class);
    holder.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    holder.mViewShade1 = Utils.findRequiredView(source, R.id.view_shade_1, "field 'mViewShade1'");
    holder.mViewShade2 = Utils.findRequiredView(source, R.id.view_shade_2, "field 'mViewShade2'");
    holder.mViewShade3 = Utils.findRequiredView(source, R.id.view_shade_3, "field 'mViewShade3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListProvider.MemberListHolder holder = this.holder;
    if (holder == null) {
      // A second call to unbind ends up here, because the first call already set holder to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvPicSet = null;
    holder.mTvConNameSet = null;
    holder.mTvRfFlagSet = null;
    holder.mTvConNoSet = null;
    holder.mViewShade1 = null;
    holder.mViewShade2 = null;
    holder.mViewShade3 = null;
  }
}
