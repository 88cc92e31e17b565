/*
 * Binds the one type-name TextView of a SuggestTypeProvider.SuggestTypeHolder to the row view by
 * id and nulls it on unbind. A missing or wrongly typed view throws during binding, and unbinding
 * twice throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class SuggestTypeProvider$SuggestTypeHolder_ViewBinding implements Unbinder {
  private SuggestTypeProvider.SuggestTypeHolder target;

  @UiThread
  public SuggestTypeProvider$SuggestTypeHolder_ViewBinding(
      SuggestTypeProvider.SuggestTypeHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message if the lookup fails.
    target.mTvSuggestTypeClick = Utils.findRequiredViewAsType(source, R.id.tv_suggest_type_click, "field 'mTvSuggestTypeClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestTypeProvider.SuggestTypeHolder target = this.target;
    // Calling unbind again after clearing throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSuggestTypeClick = null;
  }
}
