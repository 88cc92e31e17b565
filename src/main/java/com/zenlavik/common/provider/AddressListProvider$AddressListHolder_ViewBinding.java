/*
 * Connects an AddressListProvider.AddressListHolder to the views of one address row by id and
 * releases them on unbind. The constructor resolves all ten fields from the source view. unbind
 * nulls the same ten fields and clears the stored holder, so it can succeed only once.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class AddressListProvider$AddressListHolder_ViewBinding implements Unbinder {
  private AddressListProvider.AddressListHolder holder;

  @UiThread
  public AddressListProvider$AddressListHolder_ViewBinding(
      AddressListProvider.AddressListHolder holder, View source) {
    this.holder = holder;

    // Every required lookup throws IllegalStateException naming the quoted field when its id is
    // absent or the view cannot be cast to the requested class.
    holder.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    holder.mTvAddressNumber = Utils.findRequiredViewAsType(source, R.id.tv_address_number, "field 'mTvAddressNumber'", TextView.class);
    holder.mTvAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'mTvAddressContent'", TextView.class);
    holder.mTvDefaultSet = Utils.findRequiredViewAsType(source, R.id.tv_default_set, "field 'mTvDefaultSet'", TextView.class);
    holder.mCbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'mCbSetDefault'", CheckBox.class);
    holder.mTvSetDefault = Utils.findRequiredViewAsType(source, R.id.tv_set_default, "field 'mTvSetDefault'", TextView.class);
    holder.mLlSetDefault = Utils.findRequiredViewAsType(source, R.id.ll_set_default, "field 'mLlSetDefault'", LinearLayout.class);
    // Both mLlEditAddress and mLlDeleteAddress are looked up as TextView, the type declared on the
    // holder fields.
    holder.mLlEditAddress = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'mLlEditAddress'", TextView.class);
    holder.mLlDeleteAddress = Utils.findRequiredViewAsType(source, R.id.address_del, "field 'mLlDeleteAddress'", TextView.class);
    // The spacer only has its visibility changed, so it is fetched as a plain View with no cast.
    holder.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListProvider.AddressListHolder holder = this.holder;
    // Calling unbind twice reaches this throw because the first call set holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvAddressName = null;
    holder.mTvAddressNumber = null;
    holder.mTvAddressContent = null;
    holder.mTvDefaultSet = null;
    holder.mCbSetDefault = null;
    holder.mTvSetDefault = null;
    holder.mLlSetDefault = null;
    holder.mLlEditAddress = null;
    holder.mLlDeleteAddress = null;
    holder.mViewSpaceSet = null;
  }
}
