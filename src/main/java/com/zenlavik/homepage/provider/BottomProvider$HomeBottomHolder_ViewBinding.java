package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class BottomProvider$HomeBottomHolder_ViewBinding implements Unbinder {
  private BottomProvider.HomeBottomHolder target;

  public BottomProvider$HomeBottomHolder_ViewBinding(BottomProvider.HomeBottomHolder target,
      View source) {
    this.target = target;

    // The id must exist in bottom_item or this throws.
    target.mIvHomeBottom = Utils.findRequiredViewAsType(source, R.id.iv_home_bottom, "field 'mIvHomeBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottomProvider.HomeBottomHolder target = this.target;
    // Unbinding is one-shot, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHomeBottom = null;
  }
}
