/*
 * Gives typed access to the views of the lc_video_local_surface layout: a card container, a frame
 * for the floating call button and a surface renderer from the call UI. Instances come from the
 * static inflate overloads, which all end in ViewDataBinding.inflateInternal with
 * R.layout.lc_video_local_surface, or from bind for a view already inflated from that layout. The
 * overloads without a component argument pass DataBindingUtil's default component. The concrete
 * subclass locates the views and hands them to the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.sdk.call.ui.LiveConnectSurfaceViewRenderer;

public abstract class LcVideoLocalSurfaceBinding extends ViewDataBinding {
  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final FrameLayout layoutFloatingCallButton;

  @NonNull
  public final LiveConnectSurfaceViewRenderer lcSurfaceView;

  /**
   * Each view is stored once in a final field; _localFieldCount tells the base class how many
   * observable values the subclass watches.
   */
  protected LcVideoLocalSurfaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView layoutContainer, FrameLayout layoutFloatingCallButton,
      LiveConnectSurfaceViewRenderer lcSurfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.layoutFloatingCallButton = layoutFloatingCallButton;
    this.lcSurfaceView = lcSurfaceView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root to a
   * container itself.
   */
  @NonNull
  public static LcVideoLocalSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LcVideoLocalSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVideoLocalSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcVideoLocalSurfaceBinding>inflateInternal(inflater, R.layout.lc_video_local_surface, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LcVideoLocalSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcVideoLocalSurfaceBinding>inflateInternal(inflater, R.layout.lc_video_local_surface, null, false, component);
  }

  /**
   * Wraps an existing view hierarchy instead of inflating a new one, using the default component.
   */
  public static LcVideoLocalSurfaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcVideoLocalSurfaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcVideoLocalSurfaceBinding)bind(component, view, R.layout.lc_video_local_surface);
  }
}
