/*
 * Gives typed access to the caller-ID dropdown layout: its lock icon, its dropdown arrow and its
 * caller-ID text view. The static inflate methods build the view tree from lc_callerid_dropdown
 * and return its binding. bind wraps a view that was already inflated from that layout. The
 * overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated overloads, which do the actual work.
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

public abstract class LcCalleridDropdownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCallerIdLock;

  @NonNull
  public final AppCompatImageView ivCountryDropdown;

  @NonNull
  public final TextView tvCallerId;

  /**
   * The subclass constructor hands in the views it found in the layout. Keeping them as final
   * fields lets callers reach them without findViewById.
   */
  protected LcCalleridDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCallerIdLock, AppCompatImageView ivCountryDropdown, TextView tvCallerId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCallerIdLock = ivCallerIdLock;
    this.ivCountryDropdown = ivCountryDropdown;
    this.tvCallerId = tvCallerId;
  }

  @NonNull
  public static LcCalleridDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only to size the new view, and the caller adds it
    // to the container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCalleridDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LcCalleridDropdownBinding) ViewDataBinding.<LcCalleridDropdownBinding>inflateInternal(inflater, R.layout.lc_callerid_dropdown, root, attachToRoot, component);
  }

  @NonNull
  public static LcCalleridDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCalleridDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the new tree stays detached until the
    // caller places it.
    return (LcCalleridDropdownBinding) ViewDataBinding.<LcCalleridDropdownBinding>inflateInternal(inflater, R.layout.lc_callerid_dropdown, null, false, component);
  }

  public static LcCalleridDropdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCalleridDropdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout id and narrows it to the dropdown type.
    return (LcCalleridDropdownBinding)bind(component, view, R.layout.lc_callerid_dropdown);
  }
}
