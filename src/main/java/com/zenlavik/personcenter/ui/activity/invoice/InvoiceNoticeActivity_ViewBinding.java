/*
 * Looks up InvoiceNoticeActivity's HtmlTextView by id in the constructor and stores it in the
 * activity. unbind clears the field and throws if it is called a second time.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.htmltextview.HtmlTextView;
import com.zenlavik.personcenter.R;

public class InvoiceNoticeActivity_ViewBinding implements Unbinder {
  private InvoiceNoticeActivity target;

  @UiThread
  public InvoiceNoticeActivity_ViewBinding(InvoiceNoticeActivity target, View source) {
    this.target = target;

    target.mTvHtmlSet = Utils.findRequiredViewAsType(source, R.id.tv_html_set, "field 'mTvHtmlSet'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceNoticeActivity target = this.target;
    // target is set to null before the field is cleared, so this check rejects any repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHtmlSet = null;
  }
}
