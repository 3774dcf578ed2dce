/*
 * Defines the typed binding for the lc_space_leave layout, which exposes its button as
 * tvSpaceLeave and provides static ways to inflate the layout or bind an existing view. The short
 * factories fill in DataBindingUtil's default component and delegate to the component-taking
 * overloads. Those call inflateInternal or bind with R.layout.lc_space_leave and cast the result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcSpaceLeaveBinding extends ViewDataBinding {
  /**
   * The leave button from the layout, set once by the subclass constructor and never reassigned.
   */
  public final M800Button tvSpaceLeave;

  protected LcSpaceLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button tvSpaceLeave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpaceLeave = tvSpaceLeave;
  }

  public static LcSpaceLeaveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params and the new view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceLeaveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcSpaceLeaveBinding>inflateInternal(inflater, R.layout.lc_space_leave, root, attachToRoot, component);
  }

  public static LcSpaceLeaveBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent, so no parent layout params are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceLeaveBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LcSpaceLeaveBinding>inflateInternal(inflater, R.layout.lc_space_leave, null, false, component);
  }

  public static LcSpaceLeaveBinding bind(View view) {
    // Attaches to a view already inflated from lc_space_leave and does not inflate again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceLeaveBinding bind(View view, Object component) {
    return (LcSpaceLeaveBinding)bind(component, view, R.layout.lc_space_leave);
  }
}
