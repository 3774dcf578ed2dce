/*
 * Holds typed handles to the five views of the contact sync edit layout and offers static
 * factories that inflate or attach that layout. Callers use the inflate or bind overloads without
 * a component. These fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * variants. Those variants resolve R.layout.lc_sf_contact_sync_edit_layout through
 * ViewDataBinding, so the concrete subclass is chosen by the layout, not by the caller.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSfContactSyncEditLayoutBinding extends ViewDataBinding {
  /**
   * The layout's root view; the matching subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final ConstraintLayout sfManualSyncLayout;

  /**
   * Exposed with no binding expression, so callers must wire its checked state and listeners
   * themselves.
   */
  @NonNull
  public final SwitchCompat switchWidget;

  @NonNull
  public final TextView tvSfAutoSync;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this; every view argument must already be located in the inflated tree,
   * and each is stored in a final field for the binding's lifetime.
   */
  protected LcSfContactSyncEditLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout groupLayout, ConstraintLayout sfManualSyncLayout,
      SwitchCompat switchWidget, TextView tvSfAutoSync, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLayout = groupLayout;
    this.sfManualSyncLayout = sfManualSyncLayout;
    this.switchWidget = switchWidget;
    this.tvSfAutoSync = tvSfAutoSync;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout params.
   */
  @NonNull
  public static LcSfContactSyncEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSfContactSyncEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSfContactSyncEditLayoutBinding>inflateInternal(inflater, R.layout.lc_sf_contact_sync_edit_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params have no container to resolve against.
   */
  @NonNull
  public static LcSfContactSyncEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSfContactSyncEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcSfContactSyncEditLayoutBinding>inflateInternal(inflater, R.layout.lc_sf_contact_sync_edit_layout, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, keeping the same field handles as
   * inflate.
   */
  public static LcSfContactSyncEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSfContactSyncEditLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcSfContactSyncEditLayoutBinding)bind(component, view, R.layout.lc_sf_contact_sync_edit_layout);
  }
}
