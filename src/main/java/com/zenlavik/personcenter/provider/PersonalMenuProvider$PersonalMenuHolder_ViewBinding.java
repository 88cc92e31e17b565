/*
 * Binds the six views of a personal menu row into the holder's fields by resource id, and clears
 * them again on unbind. The constructor looks up each view inside the given source view and keeps
 * a reference to the holder. unbind drops that reference before nulling the fields, so it may run
 * only once. A second call throws instead of clearing anything.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class PersonalMenuProvider$PersonalMenuHolder_ViewBinding implements Unbinder {
  private PersonalMenuProvider.PersonalMenuHolder holder;

  @UiThread
  public PersonalMenuProvider$PersonalMenuHolder_ViewBinding(PersonalMenuProvider.PersonalMenuHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails if the id is missing from source or the view is not of the named class.
    // The quoted text names the field in that error.
    holder.mLlRootClick = Utils.findRequiredViewAsType(source, R.id.ll_root_click, "field 'mLlRootClick'", LinearLayout.class);
    holder.mLlTypeDataSet = Utils.findRequiredViewAsType(source, R.id.ll_type_data_set, "field 'mLlTypeDataSet'", LinearLayout.class);
    holder.mTvTypeData = Utils.findRequiredViewAsType(source, R.id.tv_type_data_set, "field 'mTvTypeData'", TextView.class);
    holder.mTvTypeDataUnitSet = Utils.findRequiredViewAsType(source, R.id.tv_type_data_unit_set, "field 'mTvTypeDataUnitSet'", TextView.class);
    holder.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvImg'", SimpleDraweeView.class);
    holder.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name_set, "field 'mTvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMenuProvider.PersonalMenuHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes any repeated unbind hit the check above.
    this.holder = null;

    holder.mLlRootClick = null;
    holder.mLlTypeDataSet = null;
    holder.mTvTypeData = null;
    holder.mTvTypeDataUnitSet = null;
    holder.mIvImg = null;
    holder.mTvTypeName = null;
  }
}
