/*
 * Binds a MySubMemberHolder to its bar image and root FrameLayout by looking up each ID in the row
 * root and storing both views in the holder. unbind nulls them and drops the holder reference, so
 * a repeated unbind throws IllegalStateException.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class MyBarListProvider$MySubMemberHolder_ViewBinding implements Unbinder {
  private MyBarListProvider.MySubMemberHolder holder;

  @UiThread
  public MyBarListProvider$MySubMemberHolder_ViewBinding(MyBarListProvider.MySubMemberHolder holder, View source) {
    this.holder = holder;

    // If either ID is absent or has the wrong view class, construction fails and the error names
    // the quoted field.
    holder.mIvBarImageSet = Utils.findRequiredViewAsType(source, R.id.iv_bar_image_set, "field 'mIvBarImageSet'", SimpleDraweeView.class);
    holder.mFlBarRoot = Utils.findRequiredViewAsType(source, R.id.fl_bar_root, "field 'mFlBarRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBarListProvider.MySubMemberHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvBarImageSet = null;
    holder.mFlBarRoot = null;
  }
}
