/*
 * Connects the four views of a product list row to the fields of its holder, and later clears
 * them. The constructor looks up each view by id under the row's root view and casts it to the
 * field's type. A missing or wrongly typed view therefore fails at binding time. unbind releases
 * the references and may run only once.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class CombinProListProvider$CateListHolder_ViewBinding implements Unbinder {
  private CombinProListProvider.CateListHolder target;

  @UiThread
  public CombinProListProvider$CateListHolder_ViewBinding(CombinProListProvider.CateListHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message if the view is missing or has another
    // type.
    target.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
    target.mProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mProNameSet'", TextView.class);
    target.mProSkuSet = Utils.findRequiredViewAsType(source, R.id.pro_sku_set, "field 'mProSkuSet'", TextView.class);
    target.mProCountSet = Utils.findRequiredViewAsType(source, R.id.tv_count_set, "field 'mProCountSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinProListProvider.CateListHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later call hit the check above.
    this.target = null;

    target.imageViewPro = null;
    target.mProNameSet = null;
    target.mProSkuSet = null;
    target.mProCountSet = null;
  }
}
