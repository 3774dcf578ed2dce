/*
 * Gives typed access to the lc_fragment_call_forwarding layout. It holds four of that layout's
 * views as public final fields and offers static factories that either inflate the layout or
 * attach to a view tree that already exists. Every factory ends in ViewDataBinding.inflateInternal
 * or the inherited bind, using R.layout.lc_fragment_call_forwarding, so callers get back whichever
 * concrete binding the library has for that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentCallForwardingBinding extends ViewDataBinding {
  
  public final ConstraintLayout layoutForwardTo;

  public final Switch swCallForward;

  public final TextView tvForwardToContent;

  public final TextView tvForwardToTitle;

  /**
   * The views arrive already found, and this constructor only stores them, so a subclass must look
   * them up first. _localFieldCount tells the base class how many observable local fields it
   * tracks.
   */
  protected LcFragmentCallForwardingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout layoutForwardTo, Switch swCallForward, TextView tvForwardToContent,
      TextView tvForwardToTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutForwardTo = layoutForwardTo;
    this.swCallForward = swCallForward;
    this.tvForwardToContent = tvForwardToContent;
    this.tvForwardToTitle = tvForwardToTitle;
  }

  public static LcFragmentCallForwardingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers do not need to hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallForwardingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params for the layout's top view.
    return ViewDataBinding.<LcFragmentCallForwardingBinding>inflateInternal(inflater, R.layout.lc_fragment_call_forwarding, root, attachToRoot, component);
  }

  public static LcFragmentCallForwardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallForwardingBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attach set to false means the top view gets no parent-derived layout
    // params and is not attached anywhere.
    return ViewDataBinding.<LcFragmentCallForwardingBinding>inflateInternal(inflater, R.layout.lc_fragment_call_forwarding, null, false, component);
  }

  public static LcFragmentCallForwardingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallForwardingBinding bind(View view, Object component) {
    // The cast depends on the base bind returning the binding registered for this layout ID.
    return (LcFragmentCallForwardingBinding)bind(component, view, R.layout.lc_fragment_call_forwarding);
  }
}
