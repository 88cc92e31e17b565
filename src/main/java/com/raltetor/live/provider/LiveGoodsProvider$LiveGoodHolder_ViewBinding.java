/*
 * Copies the views of one inflated product row into the fields of a
 * LiveGoodsProvider.LiveGoodHolder and clears those fields again in unbind. The constructor looks
 * up every view by id in the given source view. Each lookup is a required one, so the layout
 * passed in must contain all of these ids. unbind may be called only once. It drops the holder
 * reference first, so a second call throws instead of clearing twice.
 */
package com.raltetor.live.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.live.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class LiveGoodsProvider$LiveGoodHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is non-null from construction until unbind, and a null value marks the
   * bindings as already cleared.
   */
  private LiveGoodsProvider.LiveGoodHolder target;

  /**
   * Runs on the UI thread. The quoted string in each lookup names the field and is used in the
   * failure message when the id is missing or the view has another type.
   */
  @UiThread
  public LiveGoodsProvider$LiveGoodHolder_ViewBinding(LiveGoodsProvider.LiveGoodHolder target,
      View source) {
    this.target = target;

    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    target.mRlContentRootSet = Utils.findRequiredViewAsType(source, R.id.rl_content_root_set, "field 'mRlContentRootSet'", RelativeLayout.class);
    // Plain View fields use findRequiredView without a type, so no cast check happens for them.
    target.mViewRightHolderSet = Utils.findRequiredView(source, R.id.view_right_holder_set, "field 'mViewRightHolderSet'");
    target.mIvProductImgSet = Utils.findRequiredViewAsType(source, R.id.iv_product_img_set, "field 'mIvProductImgSet'", SimpleDraweeView.class);
    target.mTvIndexSet = Utils.findRequiredViewAsType(source, R.id.tv_index_set, "field 'mTvIndexSet'", TextView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_price_set, "field 'mTvPriceSet'", TextView.class);
    // The field named tv_price_qi is bound to the id tv_price, not to an id with the same name.
    target.tv_price_qi = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price_qi'", TextView.class);
    target.mRvSkuListSet = Utils.findRequiredViewAsType(source, R.id.rv_sku_list_set, "field 'mRvSkuListSet'", BKRecyclerView.class);
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.numLayout, "field 'numLayout'", LinearLayout.class);
    target.mIbMinusNumClick = Utils.findRequiredViewAsType(source, R.id.ib_minus_num_click, "field 'mIbMinusNumClick'", ImageView.class);
    target.mTvProductNumSet = Utils.findRequiredViewAsType(source, R.id.tv_product_num_set, "field 'mTvProductNumSet'", TextView.class);
    target.mIbAddNumClick = Utils.findRequiredViewAsType(source, R.id.ib_add_num_click, "field 'mIbAddNumClick'", ImageView.class);
    target.explainGif = Utils.findRequiredViewAsType(source, R.id.explain_gif_img, "field 'explainGif'", SimpleDraweeView.class);
    target.explainLayout = Utils.findRequiredViewAsType(source, R.id.explain_layout, "field 'explainLayout'", LinearLayout.class);
    target.mLlBottomRooSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_root_set, "field 'mLlBottomRooSet'", LinearLayout.class);
    target.mLlServiceClick = Utils.findRequiredViewAsType(source, R.id.ll_service_click, "field 'mLlServiceClick'", LinearLayout.class);
    target.mTvAddToCartClick = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart_click, "field 'mTvAddToCartClick'", TextView.class);
    target.mTvBuyNowClick = Utils.findRequiredViewAsType(source, R.id.tv_buy_now_click, "field 'mTvBuyNowClick'", TextView.class);
    target.mTvNoStockClick = Utils.findRequiredViewAsType(source, R.id.tv_no_stock_click, "field 'mTvNoStockClick'", TextView.class);
    target.heightView = Utils.findRequiredView(source, R.id.heightView, "field 'heightView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is nulled before the views are cleared, so a
    // repeated call fails fast on the null check.
    LiveGoodsProvider.LiveGoodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is set to null so the holder stops referring to the row's views after
    // unbind.
    target.mRlRootSet = null;
    target.mRlContentRootSet = null;
    target.mViewRightHolderSet = null;
    target.mIvProductImgSet = null;
    target.mTvIndexSet = null;
    target.mTvProNameSet = null;
    target.mTvPriceSet = null;
    target.tv_price_qi = null;
    target.mRvSkuListSet = null;
    target.numLayout = null;
    target.mIbMinusNumClick = null;
    target.mTvProductNumSet = null;
    target.mIbAddNumClick = null;
    target.explainGif = null;
    target.explainLayout = null;
    target.mLlBottomRooSet = null;
    target.mLlServiceClick = null;
    target.mTvAddToCartClick = null;
    target.mTvBuyNowClick = null;
    target.mTvNoStockClick = null;
    target.heightView = null;
  }
}
