/*
 * Fills a FileProvider.FileHolder's icon, name and arrow fields by looking each one up by id in
 * the given item view, and unbind clears them again. Each lookup throws if the id is absent or the
 * view has another type, so a layout mismatch fails as soon as the holder is built.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class FileProvider$FileHolder_ViewBinding implements Unbinder {
  private FileProvider.FileHolder target;

  @UiThread
  public FileProvider$FileHolder_ViewBinding(FileProvider.FileHolder target, View source) {
    this.target = target;

    target.mFileIV = Utils.findRequiredViewAsType(source, R.id.file_iv, "field 'mFileIV'", ImageView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", TextView.class);
    target.mFileArrow = Utils.findRequiredViewAsType(source, R.id.file_arrow, "field 'mFileArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileProvider.FileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any second unbind hits the null check above and throws.
    this.target = null;

    target.mFileIV = null;
    target.mFileName = null;
    target.mFileArrow = null;
  }
}
