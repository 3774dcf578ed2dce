/*
 * Gives typed access to the lc_fragment_call_log_list layout, exposing its RecyclerView and
 * SwipeRefreshLayout as public final fields. Static factories either inflate the layout or attach
 * to an existing view tree, always by passing R.layout.lc_fragment_call_log_list to
 * ViewDataBinding. The deprecated overloads take the component as a plain Object. The others pass
 * DataBindingUtil.getDefaultComponent() and delegate to them, so both paths end in the same
 * library call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentCallLogListBinding extends ViewDataBinding {
  
  public final RecyclerView rvCallLogList;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only stores the two views the subclass has already located; _localFieldCount goes to the base
   * class.
   */
  protected LcFragmentCallLogListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView rvCallLogList, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCallLogList = rvCallLogList;
    this.swipeRefresh = swipeRefresh;
  }

  public static LcFragmentCallLogListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallLogListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root contributes only layout params for the layout's top view.
    return ViewDataBinding.<LcFragmentCallLogListBinding>inflateInternal(inflater, R.layout.lc_fragment_call_log_list, root, attachToRoot, component);
  }

  public static LcFragmentCallLogListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallLogListBinding inflate(LayoutInflater inflater, Object component) {
    // Passing a null parent and false returns a detached tree whose top view's layout params are
    // not resolved against any container.
    return ViewDataBinding.<LcFragmentCallLogListBinding>inflateInternal(inflater, R.layout.lc_fragment_call_log_list, null, false, component);
  }

  public static LcFragmentCallLogListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallLogListBinding bind(View view, Object component) {
    // The cast holds only when the base bind finds this layout's binding for the given view.
    return (LcFragmentCallLogListBinding)bind(component, view, R.layout.lc_fragment_call_log_list);
  }
}
