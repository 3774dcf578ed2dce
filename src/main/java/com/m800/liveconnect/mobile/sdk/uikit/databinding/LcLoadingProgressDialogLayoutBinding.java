/*
 * Holds the progress bar of the lc_loading_progress_dialog_layout layout and offers static ways to
 * create a binding for it. The inflate overloads without a component forward to the ones that take
 * DataBindingUtil's default component, which inflate the layout through inflateInternal. bind does
 * the same for a view that already exists and casts the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcLoadingProgressDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Receives a view that the subclass has already found; _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected LcLoadingProgressDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static LcLoadingProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLoadingProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcLoadingProgressDialogLayoutBinding>inflateInternal(inflater, R.layout.lc_loading_progress_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcLoadingProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLoadingProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is not placed in any view group.
    return ViewDataBinding.<LcLoadingProgressDialogLayoutBinding>inflateInternal(inflater, R.layout.lc_loading_progress_dialog_layout, null, false, component);
  }

  public static LcLoadingProgressDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLoadingProgressDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (LcLoadingProgressDialogLayoutBinding)bind(component, view, R.layout.lc_loading_progress_dialog_layout);
  }
}
