/*
 * Gives typed access to the single camera view of the lc_fragment_camera layout. It also supplies
 * static inflate and bind entry points, which pass that layout id to ViewDataBinding. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera.CameraViewImpl;

public abstract class LcFragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final CameraViewImpl cameraView;

  /**
   * Only stores the camera view located by the subclass.
   */
  protected LcFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraViewImpl cameraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
  }

  @NonNull
  public static LcFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentCameraBinding>inflateInternal(inflater, R.layout.lc_fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root that is not attached to any parent, so the caller must add it to a container.
    return ViewDataBinding.<LcFragmentCameraBinding>inflateInternal(inflater, R.layout.lc_fragment_camera, null, false, component);
  }

  public static LcFragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an lc_fragment_camera layout.
    return (LcFragmentCameraBinding)bind(component, view, R.layout.lc_fragment_camera);
  }
}
