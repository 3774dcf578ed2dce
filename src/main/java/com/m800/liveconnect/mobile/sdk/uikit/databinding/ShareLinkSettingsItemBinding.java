/*
 * Gives typed access to the views of the share_link_settings_item layout and holds one bindable
 * value, isDisable. The setter is abstract, so the concrete subclass stores the value, records
 * that it changed and schedules a rebind. The getter only returns the stored value. Static inflate
 * and bind helpers return the binding for R.layout.share_link_settings_item through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ShareLinkSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPlanEnable;

  @NonNull
  public final TextView tvShareSettingsItemDescription;

  @NonNull
  public final TextView tvShareSettingsItemTitle;

  /**
   * Can be null. A Boolean is used rather than a boolean so that "unset" can exist; the concrete
   * binding treats null as false when it computes alpha.
   */
  @Bindable
  protected Boolean mIsDisable;

  /**
   * Views are assigned in order, and the description and title are both TextViews, so their order
   * matters.
   */
  protected ShareLinkSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPlanEnable, TextView tvShareSettingsItemDescription,
      TextView tvShareSettingsItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlanEnable = ivPlanEnable;
    this.tvShareSettingsItemDescription = tvShareSettingsItemDescription;
    this.tvShareSettingsItemTitle = tvShareSettingsItemTitle;
  }

  /**
   * Abstract so that the subclass can mark the binding dirty and request a rebind as well as
   * storing the value. Writing mIsDisable directly would skip both.
   */
  public abstract void setIsDisable(@Nullable Boolean isDisable);

  @Nullable
  public Boolean getIsDisable() {
    return mIsDisable;
  }

  @NonNull
  public static ShareLinkSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareLinkSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareLinkSettingsItemBinding>inflateInternal(inflater, R.layout.share_link_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShareLinkSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareLinkSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's layout params are not resolved against a container.
    return ViewDataBinding.<ShareLinkSettingsItemBinding>inflateInternal(inflater, R.layout.share_link_settings_item, null, false, component);
  }

  public static ShareLinkSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareLinkSettingsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from share_link_settings_item.
    return (ShareLinkSettingsItemBinding)bind(component, view, R.layout.share_link_settings_item);
  }
}
