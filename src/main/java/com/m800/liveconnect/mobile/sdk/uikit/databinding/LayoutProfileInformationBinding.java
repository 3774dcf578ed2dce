/*
 * Declares three TextView handles and an InformationViewModel variable for
 * layout_profile_information, along with static helpers that inflate the layout or wrap an
 * existing view. Every helper passes this layout id to ViewDataBinding, using DataBindingUtil's
 * default component when none is given. setViewModel is abstract, so storing the model and
 * updating the TextViews is left to a subclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationViewModel;

public abstract class LayoutProfileInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Null until setViewModel is called; getViewModel returns the stored reference as it is.
   */
  @Bindable
  protected InformationViewModel mViewModel;

  protected LayoutProfileInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDescription, TextView tvName, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  public abstract void setViewModel(@Nullable InformationViewModel ViewModel);

  @Nullable
  public InformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProfileInformationBinding>inflateInternal(inflater, R.layout.layout_profile_information, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProfileInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the caller must add the root view to
    // a container.
    return ViewDataBinding.<LayoutProfileInformationBinding>inflateInternal(inflater, R.layout.layout_profile_information, null, false, component);
  }

  @NonNull
  public static LayoutProfileInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view is expected to come
    // from layout_profile_information.
    return (LayoutProfileInformationBinding)bind(component, view, R.layout.layout_profile_information);
  }
}
