/*
 * Binds the eight home-section widgets of a HomeRebuildHolder to the views in its item view, and
 * releases them again. The constructor looks up each widget by id inside source and checks its
 * class. unbind nulls the same fields and can succeed only once. The holder's constructor must run
 * this binding before bindBean reads any of these fields.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.ui.widget.home.HomeBanner;
import com.zenlavik.homepage.ui.widget.home.HomeCategory;
import com.zenlavik.homepage.ui.widget.home.HomeCoupon;
import com.zenlavik.homepage.ui.widget.home.HomeSecKill;
import com.zenlavik.homepage.ui.widget.home.HomeTextC;
import com.zenlavik.homepage.ui.widget.home.NewProductRecommend;
import com.zenlavik.homepage.ui.widget.home.ProductList;
import com.zenlavik.homepage.ui.widget.home.RubikCube;

public class HomeRebuildProvider$HomeRebuildHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set back to null by unbind, and that null marks the
   * binding as cleared.
   */
  private HomeRebuildProvider.HomeRebuildHolder target;

  @UiThread
  public HomeRebuildProvider$HomeRebuildHolder_ViewBinding(
      HomeRebuildProvider.HomeRebuildHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted string names the field in that error message. All eight widgets are therefore
    // required in the layout.
    target.mNewProductRecommend = Utils.findRequiredViewAsType(source, R.id.mNewProductRecommend, "field 'mNewProductRecommend'", NewProductRecommend.class);
    target.mRubikCube = Utils.findRequiredViewAsType(source, R.id.mRubikCube, "field 'mRubikCube'", RubikCube.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.mHomeBanner, "field 'mHomeBanner'", HomeBanner.class);
    target.mHomeCategory = Utils.findRequiredViewAsType(source, R.id.mHomeCategory, "field 'mHomeCategory'", HomeCategory.class);
    target.mHomeTextC = Utils.findRequiredViewAsType(source, R.id.mHomeTextC, "field 'mHomeTextC'", HomeTextC.class);
    target.mProductList = Utils.findRequiredViewAsType(source, R.id.mProductList, "field 'mProductList'", ProductList.class);
    target.mHomeCoupon = Utils.findRequiredViewAsType(source, R.id.mHomeCoupon, "field 'mHomeCoupon'", HomeCoupon.class);
    target.mHomeSecKill = Utils.findRequiredViewAsType(source, R.id.mHomeSecKill, "field 'mHomeSecKill'", HomeSecKill.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRebuildProvider.HomeRebuildHolder target = this.target;
    // A second unbind call fails here instead of doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above catches any
    // repeat call.
    this.target = null;

    // Clearing each field lets the holder stop referencing views of a layout that may be
    // discarded.
    target.mNewProductRecommend = null;
    target.mRubikCube = null;
    target.mHomeBanner = null;
    target.mHomeCategory = null;
    target.mHomeTextC = null;
    target.mProductList = null;
    target.mHomeCoupon = null;
    target.mHomeSecKill = null;
  }
}
