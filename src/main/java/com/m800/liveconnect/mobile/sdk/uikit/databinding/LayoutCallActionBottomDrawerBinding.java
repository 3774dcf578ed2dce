/*
 * Abstract binding for the call action bottom drawer. It holds a slide handle image, the root
 * LinearLayout and two nested bindings for the included control panel and action bottom sheet
 * layouts. It adds no variables of its own. The static inflate and bind overloads hand this
 * layout's resource id to the data binding library, using the default binding component unless a
 * deprecated overload supplies one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallActionBottomDrawerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSlide;

  /**
   * Bindings of included layouts rather than plain views, so the views inside those layouts are
   * reached through these objects' own fields.
   */
  @NonNull
  public final LayoutCallActionBottomSheetBinding layoutCallActionBottomSheet;

  @NonNull
  public final LayoutCallControlPanelBinding layoutCallControlPanel;

  @NonNull
  public final LinearLayout llCallActionBottomDrawer;

  /**
   * Receives the included bindings already built; the subclass decides which binding slot feeds
   * each argument.
   */
  protected LayoutCallActionBottomDrawerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivSlide,
      LayoutCallActionBottomSheetBinding layoutCallActionBottomSheet,
      LayoutCallControlPanelBinding layoutCallControlPanel,
      LinearLayout llCallActionBottomDrawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSlide = ivSlide;
    this.layoutCallActionBottomSheet = layoutCallActionBottomSheet;
    this.layoutCallControlPanel = layoutCallControlPanel;
    this.llCallActionBottomDrawer = llCallActionBottomDrawer;
  }

  @NonNull
  public static LayoutCallActionBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallActionBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCallActionBottomDrawerBinding>inflateInternal(inflater, R.layout.layout_call_action_bottom_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallActionBottomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the drawer is inflated detached and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallActionBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCallActionBottomDrawerBinding>inflateInternal(inflater, R.layout.layout_call_action_bottom_drawer, null, false, component);
  }

  @NonNull
  public static LayoutCallActionBottomDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallActionBottomDrawerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the call action bottom drawer layout.
    return (LayoutCallActionBottomDrawerBinding)bind(component, view, R.layout.layout_call_action_bottom_drawer);
  }
}
