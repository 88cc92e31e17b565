/*
 * Connects a BarrageHolder to the two views of its row layout. The constructor looks up the
 * message TextView and the RelativeLayout container by id and assigns them to the holder's fields.
 * unbind clears both fields and drops the holder reference.
 */
package com.raltetor.live.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.live.R;

public final class BarrageProvider$BarrageHolder_ViewBinding implements Unbinder {
  private BarrageProvider.BarrageHolder holder;

  @UiThread
  public BarrageProvider$BarrageHolder_ViewBinding(BarrageProvider.BarrageHolder holder,
      View source) {
    this.holder = holder;

    holder.mBarrage = Utils.findRequiredViewAsType(source, R.id.tv_barrage_message, "field 'mBarrage'", TextView.class);
    holder.mBarrageLayout = Utils.findRequiredViewAsType(source, R.id.barrage_layout, "field 'mBarrageLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BarrageProvider.BarrageHolder holder = this.holder;
    // After the first unbind the holder reference is null, so a second call throws and each
    // binding can be released only once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mBarrage = null;
    holder.mBarrageLayout = null;
  }
}
