/*
 * Connects the five view fields of a CreateOrderNoProductHolder to the views in its row layout,
 * and later clears them. The constructor looks up each view by id inside the given source view and
 * assigns it. unbind nulls the same fields, and a single unbind is meant to follow the bind.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;

public class CreateOrderNoProductProvider$CreateOrderNoProductHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null once unbind has run, which is how a second unbind is
   * detected.
   */
  private CreateOrderNoProductProvider.CreateOrderNoProductHolder target;

  @UiThread
  public CreateOrderNoProductProvider$CreateOrderNoProductHolder_ViewBinding(
      CreateOrderNoProductProvider.CreateOrderNoProductHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, and
    // the quoted field name goes into the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.errorImg, "field 'errorImg'", SimpleDraweeView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productSize = Utils.findRequiredViewAsType(source, R.id.productSize, "field 'productSize'", TextView.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.productNum, "field 'productNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderNoProductProvider.CreateOrderNoProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.errorImg = null;
    target.productName = null;
    target.productSize = null;
    target.productNum = null;
  }
}
