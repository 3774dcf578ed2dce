/*
 * Gives typed access to the four M800Button views of the lc_fragment_component_dialog layout
 * through public final fields. The static inflate and bind factories pass that layout resource to
 * ViewDataBinding and return the binding it builds for that layout. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentComponentDialogBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnGeneralDialog;

  @NonNull
  public final M800Button btnIllustrationDialog;

  @NonNull
  public final M800Button btnInputDialog;

  @NonNull
  public final M800Button btnRadioDialog;

  /**
   * Subclasses pass the four buttons already cast and in this order. Two arguments swapped in
   * position would still compile and put the wrong button in a field.
   */
  protected LcFragmentComponentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnGeneralDialog, M800Button btnIllustrationDialog,
      M800Button btnInputDialog, M800Button btnRadioDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGeneralDialog = btnGeneralDialog;
    this.btnIllustrationDialog = btnIllustrationDialog;
    this.btnInputDialog = btnInputDialog;
    this.btnRadioDialog = btnRadioDialog;
  }

  @NonNull
  public static LcFragmentComponentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentComponentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root means no parent
    // layout parameters are applied.
    return ViewDataBinding.<LcFragmentComponentDialogBinding>inflateInternal(inflater, R.layout.lc_fragment_component_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentComponentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentComponentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<LcFragmentComponentDialogBinding>inflateInternal(inflater, R.layout.lc_fragment_component_dialog, null, false, component);
  }

  public static LcFragmentComponentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentComponentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an lc_fragment_component_dialog tree.
    return (LcFragmentComponentDialogBinding)bind(component, view, R.layout.lc_fragment_component_dialog);
  }
}
