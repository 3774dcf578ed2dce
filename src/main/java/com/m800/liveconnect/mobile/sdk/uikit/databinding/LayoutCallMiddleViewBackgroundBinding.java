/*
 * Holds typed handles for the call middle-view background layout. These are a FrameLayout root, an
 * image view, a SurfaceView, and the nested binding of an included network status layout. The
 * inflate and bind overloads build or attach a binding for
 * R.layout.layout_call_middle_view_background, and those without a component use DataBindingUtil's
 * default. No bindable variable is declared here, so the class only exposes views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallMiddleViewBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCallMiddleViewBackground;

  @NonNull
  public final AppCompatImageView lcBackgroundImage;

  @NonNull
  public final SurfaceView lcBackgroundVideo;

  /**
   * This is a whole binding object rather than a view, so the included layout's views are reached
   * through its own fields.
   */
  @NonNull
  public final LcCallViewNetworkStatusBinding vNetworkStatus;

  protected LayoutCallMiddleViewBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCallMiddleViewBackground,
      AppCompatImageView lcBackgroundImage, SurfaceView lcBackgroundVideo,
      LcCallViewNetworkStatusBinding vNetworkStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCallMiddleViewBackground = flCallMiddleViewBackground;
    this.lcBackgroundImage = lcBackgroundImage;
    this.lcBackgroundVideo = lcBackgroundVideo;
    this.vNetworkStatus = vNetworkStatus;
  }

  @NonNull
  public static LayoutCallMiddleViewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallMiddleViewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCallMiddleViewBackgroundBinding>inflateInternal(inflater, R.layout.layout_call_middle_view_background, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallMiddleViewBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallMiddleViewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and a false attach, the background tree is built standalone, without a
    // parent's layout parameters.
    return ViewDataBinding.<LayoutCallMiddleViewBackgroundBinding>inflateInternal(inflater, R.layout.layout_call_middle_view_background, null, false, component);
  }

  @NonNull
  public static LayoutCallMiddleViewBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallMiddleViewBackgroundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the mapping class, which is what allows the cast to this binding type.
    return (LayoutCallMiddleViewBackgroundBinding)bind(component, view, R.layout.layout_call_middle_view_background);
  }
}
