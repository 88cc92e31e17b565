/*
 * Fills a LiveListHolder's ten view fields from an inflated live item and clears them again. The
 * constructor finds each view by resource id and casts it to the field's declared type, so a
 * layout missing one of these ids, or using another widget type under it, throws at construction
 * with a message naming the field. unbind works once: it takes target, nulls the reference, then
 * nulls every field, and a later call finds target null and throws.
 */
package com.raltetor.live.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.live.R;

public final class LiveProvider$LiveListHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null it holds afterwards marks the bindings as
   * already cleared.
   */
  private LiveProvider.LiveListHolder target;

  @UiThread
  public LiveProvider$LiveListHolder_ViewBinding(LiveProvider.LiveListHolder target, View source) {
    this.target = target;

    target.mCover = Utils.findRequiredViewAsType(source, R.id.live_cover_iv, "field 'mCover'", SimpleDraweeView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.live_status_iv, "field 'mStatus'", SimpleDraweeView.class);
    target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title_tv, "field 'mLiveTitle'", TextView.class);
    target.simpleDraweeView1 = Utils.findRequiredViewAsType(source, R.id.live_goods1, "field 'simpleDraweeView1'", SimpleDraweeView.class);
    target.simpleDraweeView2 = Utils.findRequiredViewAsType(source, R.id.live_goods2, "field 'simpleDraweeView2'", SimpleDraweeView.class);
    target.simpleDraweeView3 = Utils.findRequiredViewAsType(source, R.id.live_goods3, "field 'simpleDraweeView3'", SimpleDraweeView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.live_goods_num, "field 'mGoodsNum'", TextView.class);
    target.title_goods_layout = Utils.findRequiredViewAsType(source, R.id.title_goods_layout, "field 'title_goods_layout'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.item_live_layout, "field 'mLayout'", LinearLayout.class);
    target.coveLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coveLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveProvider.LiveListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mStatus = null;
    target.mLiveTitle = null;
    target.simpleDraweeView1 = null;
    target.simpleDraweeView2 = null;
    target.simpleDraweeView3 = null;
    target.mGoodsNum = null;
    target.title_goods_layout = null;
    target.mLayout = null;
    target.coveLayout = null;
  }
}
