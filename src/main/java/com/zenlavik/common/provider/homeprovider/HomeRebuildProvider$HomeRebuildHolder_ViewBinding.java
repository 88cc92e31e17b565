/*
 * Binds the sixteen home-module widget fields of HomeRebuildProvider.HomeRebuildHolder to their
 * views in the inflated item layout, and clears them on unbind. Each lookup throws if its id is
 * absent or the view has another class. HomeRebuildProvider only toggles visibility between these
 * widgets, so the layout must contain all of them whatever module an item shows. The binding keeps
 * its target until unbind, which may run once.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.home.HomeBanner;
import com.zenlavik.common.widget.home.HomeCategory;
import com.zenlavik.common.widget.home.HomeCountDownTimer;
import com.zenlavik.common.widget.home.HomeCoupon;
import com.zenlavik.common.widget.home.HomeCouponNew;
import com.zenlavik.common.widget.home.HomeFlashSale;
import com.zenlavik.common.widget.home.HomeLocation;
import com.zenlavik.common.widget.home.HomePictureCus;
import com.zenlavik.common.widget.home.HomeProductGroup;
import com.zenlavik.common.widget.home.HomeSearchBox;
import com.zenlavik.common.widget.home.HomeSecKill;
import com.zenlavik.common.widget.home.HomeTextC;
import com.zenlavik.common.widget.home.NewProductRecommend;
import com.zenlavik.common.widget.home.PictureAdverise;
import com.zenlavik.common.widget.home.ProductList;
import com.zenlavik.common.widget.home.RubikCube;

public class HomeRebuildProvider$HomeRebuildHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the marker that the binding is
   * still active.
   */
  private HomeRebuildProvider.HomeRebuildHolder target;

  @UiThread
  public HomeRebuildProvider$HomeRebuildHolder_ViewBinding(HomeRebuildProvider.HomeRebuildHolder target,
      View source) {
    this.target = target;

    target.mNewProductRecommend = Utils.findRequiredViewAsType(source, R.id.mNewProductRecommend, "field 'mNewProductRecommend'", NewProductRecommend.class);
    target.mRubikCube = Utils.findRequiredViewAsType(source, R.id.mRubikCube, "field 'mRubikCube'", RubikCube.class);
    target.mPictureAdverise = Utils.findRequiredViewAsType(source, R.id.mPictureAdverise, "field 'mPictureAdverise'", PictureAdverise.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.mHomeBanner, "field 'mHomeBanner'", HomeBanner.class);
    target.mHomeCategory = Utils.findRequiredViewAsType(source, R.id.mHomeCategory, "field 'mHomeCategory'", HomeCategory.class);
    target.mHomeTextC = Utils.findRequiredViewAsType(source, R.id.mHomeTextC, "field 'mHomeTextC'", HomeTextC.class);
    target.mProductList = Utils.findRequiredViewAsType(source, R.id.mProductList, "field 'mProductList'", ProductList.class);
    target.mHomeCoupon = Utils.findRequiredViewAsType(source, R.id.mHomeCoupon, "field 'mHomeCoupon'", HomeCoupon.class);
    target.mHomeSecKill = Utils.findRequiredViewAsType(source, R.id.mHomeSecKill, "field 'mHomeSecKill'", HomeSecKill.class);
    target.mHomeSearchBox = Utils.findRequiredViewAsType(source, R.id.mHomeSearchBox, "field 'mHomeSearchBox'", HomeSearchBox.class);
    target.mHomePictureCus = Utils.findRequiredViewAsType(source, R.id.mHomePictureCus, "field 'mHomePictureCus'", HomePictureCus.class);
    target.mHomeLocation = Utils.findRequiredViewAsType(source, R.id.mHomeLocation, "field 'mHomeLocation'", HomeLocation.class);
    target.mHomeProductGroup = Utils.findRequiredViewAsType(source, R.id.mHomeProductGroup, "field 'mHomeProductGroup'", HomeProductGroup.class);
    target.mHomeCouponNew = Utils.findRequiredViewAsType(source, R.id.mHomeCouponNew, "field 'mHomeCouponNew'", HomeCouponNew.class);
    target.mHomeFlashSale = Utils.findRequiredViewAsType(source, R.id.mHomeFlashSale, "field 'mHomeFlashSale'", HomeFlashSale.class);
    // The view id mHomeCvTimer differs from the field name mHomeCountDownTimer; the message string
    // names the field, not the id.
    target.mHomeCountDownTimer = Utils.findRequiredViewAsType(source, R.id.mHomeCvTimer, "field 'mHomeCountDownTimer'", HomeCountDownTimer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRebuildProvider.HomeRebuildHolder target = this.target;
    // Calling unbind twice throws here instead of clearing a holder whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the holder no longer references the views. A
    // field bound above needs a matching line here.
    target.mNewProductRecommend = null;
    target.mRubikCube = null;
    target.mPictureAdverise = null;
    target.mHomeBanner = null;
    target.mHomeCategory = null;
    target.mHomeTextC = null;
    target.mProductList = null;
    target.mHomeCoupon = null;
    target.mHomeSecKill = null;
    target.mHomeSearchBox = null;
    target.mHomePictureCus = null;
    target.mHomeLocation = null;
    target.mHomeProductGroup = null;
    target.mHomeCouponNew = null;
    target.mHomeFlashSale = null;
    target.mHomeCountDownTimer = null;
  }
}
