/*
 * Exposes the two text views and the image view of the lc_simulation_dialog_view layout as public
 * final fields, and gives static inflate and bind entry points. The four inflate overloads form
 * two pairs. In each pair the overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and calls the one that takes it. That overload hands the
 * layout id to ViewDataBinding.inflateInternal. Binding a view that already exists goes through
 * ViewDataBinding.bind in the same way. Instances come from a concrete subclass that passes the
 * found views to the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSimulationDialogViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView customMsg;

  @NonNull
  public final TextView customTitle;

  @NonNull
  public final AppCompatImageView ivCustomerLogo;

  /**
   * Each view argument goes straight into its matching field; the first three arguments go to the
   * base class unchanged.
   */
  protected LcSimulationDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customMsg, TextView customTitle, AppCompatImageView ivCustomerLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customMsg = customMsg;
    this.customTitle = customTitle;
    this.ivCustomerLogo = ivCustomerLogo;
  }

  @NonNull
  public static LcSimulationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's choice of parent and attachment and only adds the default component,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_simulation_dialog_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcSimulationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to lc_simulation_dialog_view, so the result is always a binding of
    // this type or a subclass.
    return ViewDataBinding.<LcSimulationDialogViewBinding>inflateInternal(inflater, R.layout.lc_simulation_dialog_view, root, attachToRoot, component);
  }

  @NonNull
  public static LcSimulationDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent: the tree is neither attached nor given LayoutParams from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_simulation_dialog_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcSimulationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root detached, so the caller must place getRoot() into the
    // view hierarchy.
    return ViewDataBinding.<LcSimulationDialogViewBinding>inflateInternal(inflater, R.layout.lc_simulation_dialog_view, null, false, component);
  }

  public static LcSimulationDialogViewBinding bind(@NonNull View view) {
    // Uses the default component so callers need not fetch one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcSimulationDialogViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned base type is cast here; view should be the root of an inflated
    // lc_simulation_dialog_view.
    return (LcSimulationDialogViewBinding)bind(component, view, R.layout.lc_simulation_dialog_view);
  }
}
