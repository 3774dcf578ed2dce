/*
 * Declares the view handles and bindable variables for layout_myaccount_switch_general, along with
 * static helpers that inflate the layout or wrap an existing view. Each inflate and bind overload
 * forwards to ViewDataBinding with R.layout.layout_myaccount_switch_general, using
 * DataBindingUtil's default component when none is given. The setters are abstract, so a subclass
 * such as LayoutMyaccountSwitchGeneralBindingImpl must store the value and schedule the view
 * update.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutMyaccountSwitchGeneralBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor from views the subclass has
   * already located.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Switch switchWidget;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each bindable field holds the value last passed to its setter and is null until then. The
   * getters return it directly without reading the views.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mContent;

  @Bindable
  protected Integer mResId;

  @Bindable
  protected Boolean mSwitchClickable;

  protected LayoutMyaccountSwitchGeneralBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, Switch switchWidget, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.switchWidget = switchWidget;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the implementing class can mark its own dirty bit and request a rebind after
   * storing the value.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setContent(@Nullable String Content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setResId(@Nullable Integer ResId);

  @Nullable
  public Integer getResId() {
    return mResId;
  }

  public abstract void setSwitchClickable(@Nullable Boolean SwitchClickable);

  @Nullable
  public Boolean getSwitchClickable() {
    return mSwitchClickable;
  }

  @NonNull
  public static LayoutMyaccountSwitchGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyaccountSwitchGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<LayoutMyaccountSwitchGeneralBinding>inflateInternal(inflater, R.layout.layout_myaccount_switch_general, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyaccountSwitchGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyaccountSwitchGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach set to false, so the new view has no parent until the
    // caller adds it.
    return ViewDataBinding.<LayoutMyaccountSwitchGeneralBinding>inflateInternal(inflater, R.layout.layout_myaccount_switch_general, null, false, component);
  }

  @NonNull
  public static LayoutMyaccountSwitchGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyaccountSwitchGeneralBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view is expected to come
    // from layout_myaccount_switch_general.
    return (LayoutMyaccountSwitchGeneralBinding)bind(component, view, R.layout.layout_myaccount_switch_general);
  }
}
