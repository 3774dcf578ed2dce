/*
 * Provides the single RecyclerView of the lc_remove_phonebook_dialog layout as a typed handle,
 * with no bindable variables. Instances come from the static inflate factories, which inflate the
 * layout resource, or from bind, which wraps a view already inflated from it. Overloads without a
 * component fall back to the default binding component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

abstract public class LcRemovePhonebookDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRemovePhonebook;

  /**
   * Keeps the list view located by the subclass; the local field count is passed through to
   * ViewDataBinding.
   */
  protected LcRemovePhonebookDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRemovePhonebook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRemovePhonebook = rvRemovePhonebook;
  }

  @NonNull
  public static LcRemovePhonebookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcRemovePhonebookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<LcRemovePhonebookDialogBinding>inflateInternal(inflater, R.layout.lc_remove_phonebook_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcRemovePhonebookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcRemovePhonebookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view is returned detached.
    return ViewDataBinding.<LcRemovePhonebookDialogBinding>inflateInternal(inflater, R.layout.lc_remove_phonebook_dialog, null, false, component);
  }

  public static LcRemovePhonebookDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcRemovePhonebookDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from lc_remove_phonebook_dialog; the cast relies on the view coming
    // from that layout.
    return (LcRemovePhonebookDialogBinding)bind(component, view, R.layout.lc_remove_phonebook_dialog);
  }
}
