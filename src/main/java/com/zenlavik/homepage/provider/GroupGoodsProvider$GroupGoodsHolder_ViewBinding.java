/*
 * Connects each view field of a GroupGoodsHolder to the matching view in a group-goods item
 * layout, and later clears those fields. The constructor looks up every id under the source view
 * and checks it against the field's type, so a missing or mistyped view fails as soon as binding
 * runs. unbind drops the held target before nulling the fields, which makes it a one-shot call: a
 * second call finds no target and throws.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GroupGoodsProvider$GroupGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind resets it to null, which is how a
   * repeated unbind is detected.
   */
  private GroupGoodsProvider.GroupGoodsHolder target;

  @UiThread
  public GroupGoodsProvider$GroupGoodsHolder_ViewBinding(GroupGoodsProvider.GroupGoodsHolder target,
      View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the id is absent or the view
    // is not a RelativeLayout.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_group_goods_title, "field 'tvTitle'", TextView.class);
    target.btnLookNum = Utils.findRequiredViewAsType(source, R.id.item_group_goods_look_num, "field 'btnLookNum'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.item_group_goods_btn_share, "field 'btnShare'", TextView.class);
    target.tvHighPrice = Utils.findRequiredViewAsType(source, R.id.high_price, "field 'tvHighPrice'", TextView.class);
    target.btnGoodPrice = Utils.findRequiredViewAsType(source, R.id.item_group_goods_price, "field 'btnGoodPrice'", TextView.class);
    target.btnGoodOldPrice = Utils.findRequiredViewAsType(source, R.id.item_group_goods_old_price, "field 'btnGoodOldPrice'", TextView.class);
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.item_group_goods_rv_user_list, "field 'rvUserList'", BKRecyclerView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'mRecyclerViewPic'", BKRecyclerView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.item_group_goods_btn_right, "field 'btnRight'", LinearLayout.class);
    target.mLlGroupShare = Utils.findRequiredViewAsType(source, R.id.ll_group_share, "field 'mLlGroupShare'", LinearLayout.class);
    target.mIvClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'mIvClock'", ImageView.class);
    target.mTvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'mTvGroupStatus'", TextView.class);
    target.mLlEarn = Utils.findRequiredViewAsType(source, R.id.ll_earn, "field 'mLlEarn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member is nulled.
    GroupGoodsProvider.GroupGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the item views; any use of them afterwards reads null.
    target.rlItem = null;
    target.tvTitle = null;
    target.btnLookNum = null;
    target.btnShare = null;
    target.tvHighPrice = null;
    target.btnGoodPrice = null;
    target.btnGoodOldPrice = null;
    target.rvUserList = null;
    target.mRecyclerViewPic = null;
    target.btnRight = null;
    target.mLlGroupShare = null;
    target.mIvClock = null;
    target.mTvGroupStatus = null;
    target.mLlEarn = null;
  }
}
