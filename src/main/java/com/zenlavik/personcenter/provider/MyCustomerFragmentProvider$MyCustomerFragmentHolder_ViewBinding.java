/*
 * Looks up the six views of a customer row by id in the row view and stores them in a
 * MyCustomerFragmentHolder, then sets them to null on unbind. The constructor fills the fields.
 * unbind may run only once, because a repeat call finds target already null and throws
 * IllegalStateException.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

/**
 * @Description : 我的客户
 */
public class MyCustomerFragmentProvider$MyCustomerFragmentHolder_ViewBinding implements Unbinder {
  private MyCustomerFragmentProvider.MyCustomerFragmentHolder target;

  @UiThread
  public MyCustomerFragmentProvider$MyCustomerFragmentHolder_ViewBinding(MyCustomerFragmentProvider.MyCustomerFragmentHolder target,
      View source) {
    this.target = target;

    // A typed lookup fails with an error naming the field if the id is absent or the view there
    // has a different class.
    target.ivPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'ivPicSet'", SimpleDraweeView.class);
    target.menberName = Utils.findRequiredViewAsType(source, R.id.menber_name, "field 'menberName'", TextView.class);
    target.menberId = Utils.findRequiredViewAsType(source, R.id.menber_id, "field 'menberId'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // viewLine is fetched as a plain View with no class check, so any view type under that id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerFragmentProvider.MyCustomerFragmentHolder target = this.target;
    // Reading target into a local and nulling the field before clearing the views lets this check
    // catch any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicSet = null;
    target.menberName = null;
    target.menberId = null;
    target.payTime = null;
    target.ivIconSet = null;
    target.viewLine = null;
  }
}
