/*
 * Defines the typed binding for the lc_space_join layout, which exposes its button as tvJoinSpace
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each short factory passes DataBindingUtil's default component to the overload that
 * takes a component. That overload calls ViewDataBinding's inflateInternal or bind with
 * R.layout.lc_space_join and casts the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcSpaceJoinBinding extends ViewDataBinding {
  /**
   * The join button from the layout, handed in by the subclass constructor; it is final, so it
   * stays the same view for the binding's whole life.
   */
  public final M800Button tvJoinSpace;

  protected LcSpaceJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button tvJoinSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvJoinSpace = tvJoinSpace;
  }

  public static LcSpaceJoinBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the returned root view
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceJoinBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcSpaceJoinBinding>inflateInternal(inflater, R.layout.lc_space_join, root, attachToRoot, component);
  }

  public static LcSpaceJoinBinding inflate(LayoutInflater inflater) {
    // Takes no parent, so the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceJoinBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LcSpaceJoinBinding>inflateInternal(inflater, R.layout.lc_space_join, null, false, component);
  }

  public static LcSpaceJoinBinding bind(View view) {
    // Wraps a view that was already inflated from lc_space_join instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceJoinBinding bind(View view, Object component) {
    return (LcSpaceJoinBinding)bind(component, view, R.layout.lc_space_join);
  }
}
