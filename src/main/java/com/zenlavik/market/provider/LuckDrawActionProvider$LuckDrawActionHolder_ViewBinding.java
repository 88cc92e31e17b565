/*
 * Looks up the five child views of a luck-draw action item by resource id and writes them into the
 * holder's fields, then nulls those fields again on unbind. The constructor must run before the
 * holder's views are used. unbind works once: it clears the stored target, so a second call throws
 * IllegalStateException.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.market.R;

import pl.droidsonroids.gif.GifImageView;

public class LuckDrawActionProvider$LuckDrawActionHolder_ViewBinding implements Unbinder {
  private LuckDrawActionProvider.LuckDrawActionHolder target;

  @UiThread
  public LuckDrawActionProvider$LuckDrawActionHolder_ViewBinding(LuckDrawActionProvider.LuckDrawActionHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks a view with this id or the view has
    // another type, so the item layout must contain all five ids with matching types.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", GifImageView.class);
    target.questionImg = Utils.findRequiredViewAsType(source, R.id.questionImg, "field 'questionImg'", ImageView.class);
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.tipsTxt, "field 'tipsTxt'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawActionProvider.LuckDrawActionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.img = null;
    target.questionImg = null;
    target.tipsTxt = null;
    target.statusTxt = null;
  }
}
