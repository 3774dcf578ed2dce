/*
 * Abstract binding type for the spinner_checked_item layout. All of its static inflate and bind
 * overloads route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.spinner_checked_item, so that layout id picks the concrete binding returned,
 * SpinnerCheckedItemBindingImpl. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). A caller can inflate a new row or wrap an existing root
 * view of this layout.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

/**
 * Binding for the spinner_checked_item layout, a drop-down row of the service suffix spinner. It exposes no views.
 */
public abstract class SpinnerCheckedItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells the base class how many observable fields to track;
   * SpinnerCheckedItemBindingImpl passes 0.
   */
  protected SpinnerCheckedItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpinnerCheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; as with LayoutInflater, attachToRoot true adds the view to root,
    // false keeps root only for measuring layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.spinner_checked_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SpinnerCheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding mapper chooses the binding object by the layout id; the type argument sets
    // only the static return type.
    return ViewDataBinding.<SpinnerCheckedItemBinding>inflateInternal(inflater, R.layout.spinner_checked_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerCheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row view has no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.spinner_checked_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SpinnerCheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpinnerCheckedItemBinding>inflateInternal(inflater, R.layout.spinner_checked_item, null, false, component);
  }

  public static SpinnerCheckedItemBinding bind(@NonNull View view) {
    // The passed view must be a spinner_checked_item root, or the cast in the two-argument form
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SpinnerCheckedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind returns the binding already on this root or builds one
    // for the layout id.
    return (SpinnerCheckedItemBinding)bind(component, view, R.layout.spinner_checked_item);
  }
}
