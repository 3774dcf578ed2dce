/*
 * Abstract binding for the lc_floating_video_view layout, which exposes the FrameLayout container
 * and the LiveConnectSurfaceViewRenderer inside it. Every inflate overload ends in inflateInternal
 * with R.layout.lc_floating_video_view, and the overloads without a component pass
 * DataBindingUtil's default component. bind wraps a view that is already inflated. The concrete
 * subclass finds the two views and passes them to the protected constructor. The class declares no
 * variables.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.sdk.call.ui.LiveConnectSurfaceViewRenderer;

public abstract class LcFloatingVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutFloatingVideoCallButton;

  @NonNull
  public final LiveConnectSurfaceViewRenderer lcSurfaceView;

  /**
   * The fields are final, so the views are fixed for the life of the binding.
   */
  protected LcFloatingVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutFloatingVideoCallButton, LiveConnectSurfaceViewRenderer lcSurfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFloatingVideoCallButton = layoutFloatingVideoCallButton;
    this.lcSurfaceView = lcSurfaceView;
  }

  @NonNull
  public static LcFloatingVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the parent and attach choice as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFloatingVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the view is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LcFloatingVideoViewBinding>inflateInternal(inflater, R.layout.lc_floating_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static LcFloatingVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFloatingVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached view.
    return ViewDataBinding.<LcFloatingVideoViewBinding>inflateInternal(inflater, R.layout.lc_floating_video_view, null, false, component);
  }

  public static LcFloatingVideoViewBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFloatingVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from lc_floating_video_view.
    return (LcFloatingVideoViewBinding)bind(component, view, R.layout.lc_floating_video_view);
  }
}
