/*
 * Fills FileInfoFragment's six text view fields from the inflated layout and clears them in
 * unbind. Each lookup throws if its id is missing or the view has another type, and a second
 * unbind throws IllegalStateException.
 */
package com.tornenor.downloadManager.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class FileInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated call.
   */
  private FileInfoFragment target;

  @UiThread
  public FileInfoFragment_ViewBinding(FileInfoFragment target, View source) {
    this.target = target;

    // The string argument only names the field in the error thrown when the view is missing or
    // mistyped.
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.tv_file_type = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tv_file_type'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.tv_file_created = Utils.findRequiredViewAsType(source, R.id.tv_file_created, "field 'tv_file_created'", TextView.class);
    target.tv_file_folder = Utils.findRequiredViewAsType(source, R.id.tv_file_folder, "field 'tv_file_folder'", TextView.class);
    target.tv_file_url = Utils.findRequiredViewAsType(source, R.id.tv_file_url, "field 'tv_file_url'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the view hierarchy; any use of them
    // after this throws NullPointerException.
    target.tv_file_name = null;
    target.tv_file_type = null;
    target.tv_file_size = null;
    target.tv_file_created = null;
    target.tv_file_folder = null;
    target.tv_file_url = null;
  }
}
