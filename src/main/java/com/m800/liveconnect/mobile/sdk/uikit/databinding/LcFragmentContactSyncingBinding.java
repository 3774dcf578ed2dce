/*
 * Declares the public handles of the contact syncing screen, an included switch layout with its
 * own binding, a frame container and a description text view, plus the static factories for
 * R.layout.lc_fragment_contact_syncing. inflate creates and maps the layout from a LayoutInflater,
 * with or without a parent and attach flag, and bind wraps a view already inflated from it. The
 * short forms supply DataBindingUtil's default component and delegate to the deprecated forms
 * taking one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_contact_syncing; LcFragmentContactSyncingBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentContactSyncingBinding extends ViewDataBinding {
  /**
   * Typed as a binding, so the switch's own views are read through its fields, not through this
   * class.
   */
  @NonNull
  public final LcBindingSwitchLayoutBinding salesForceContactSyncSwitch;

  @NonNull
  public final FrameLayout salesForceContactLayout;

  @NonNull
  public final TextView tvSalesForceDescription;

  protected LcFragmentContactSyncingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcBindingSwitchLayoutBinding salesForceContactSyncSwitch,
      FrameLayout salesForceContactLayout,
      TextView tvSalesForceDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.salesForceContactSyncSwitch = salesForceContactSyncSwitch;
    this.salesForceContactLayout = salesForceContactLayout;
    this.tvSalesForceDescription = tvSalesForceDescription;
  }

  @NonNull
  public static LcFragmentContactSyncingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes through the four-argument form below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentContactSyncingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and maps in one step; attachToRoot decides whether the new view is added to root or
    // only takes layout params from it.
    return ViewDataBinding.<LcFragmentContactSyncingBinding>inflateInternal(inflater, R.layout.lc_fragment_contact_syncing, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentContactSyncingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentContactSyncingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and must be added to a
    // container by the caller.
    return ViewDataBinding.<LcFragmentContactSyncingBinding>inflateInternal(inflater, R.layout.lc_fragment_contact_syncing, null, false, component);
  }

  @NonNull
  public static LcFragmentContactSyncingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentContactSyncingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call builds the binding for this layout id around view, and the result is cast to
    // this type.
    return (LcFragmentContactSyncingBinding) bind(component, view, R.layout.lc_fragment_contact_syncing);
  }
}
