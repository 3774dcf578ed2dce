/*
 * Binds the lc_upgrade_view layout and makes its subtitle TextView public, while the concrete
 * subclass keeps the other views. The inflate overloads and bind all end in ViewDataBinding
 * helpers given the lc_upgrade_view id. DataBindingUtil's default component is filled in when none
 * is passed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcUpgradeViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView customSubtitle;

  /**
   * Only the subtitle is passed up; the subclass holds its own references to the root, the icon
   * and the included bindings.
   */
  protected LcUpgradeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customSubtitle = customSubtitle;
  }

  @NonNull
  public static LcUpgradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcUpgradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcUpgradeViewBinding>inflateInternal(inflater, R.layout.lc_upgrade_view, root, attachToRoot, component);
  }

  @NonNull
  public static LcUpgradeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcUpgradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, and the result is not attached.
    return ViewDataBinding.<LcUpgradeViewBinding>inflateInternal(inflater, R.layout.lc_upgrade_view, null, false, component);
  }

  public static LcUpgradeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcUpgradeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime uses the layout id to find the binding class before the cast.
    return (LcUpgradeViewBinding)bind(component, view, R.layout.lc_upgrade_view);
  }
}
