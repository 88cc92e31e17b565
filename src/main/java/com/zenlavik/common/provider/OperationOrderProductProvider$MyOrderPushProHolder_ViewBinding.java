/*
 * Connects the three views of an operation order product row to the fields of MyOrderPushProHolder
 * and later clears them. The constructor resolves each id in the source view and throws if one is
 * missing or of another type. unbind nulls the fields so the holder stops referencing them.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class OperationOrderProductProvider$MyOrderPushProHolder_ViewBinding implements Unbinder {
  private OperationOrderProductProvider.MyOrderPushProHolder holder;

  @UiThread
  public OperationOrderProductProvider$MyOrderPushProHolder_ViewBinding(
      OperationOrderProductProvider.MyOrderPushProHolder holder, View source) {
    this.holder = holder;

    // The image field must be a RoundGifImageView, because bindItem calls setRound on it.
    holder.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", RoundGifImageView.class);
    holder.mLlBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
    holder.mTvDescSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_set, "field 'mTvDescSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationOrderProductProvider.MyOrderPushProHolder holder = this.holder;
    if (holder == null) {
      // unbind works only once; a repeat call finds holder already null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvProImgSet = null;
    holder.mLlBottomSet = null;
    holder.mTvDescSet = null;
  }
}
