/*
 * Gives typed access to the lc_fragment_call_log layout. It exposes the conference and direct
 * call-log custom views plus the share-call-id TextView as public final fields. Static factories
 * either inflate the layout or bind an existing tree, and each one passes
 * R.layout.lc_fragment_call_log to ViewDataBinding. The component-free overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.ConferenceCallLogView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.DirectCallLogView;

public abstract class LcFragmentCallLogBinding extends ViewDataBinding {
  
  public final ConferenceCallLogView conferenceCallLogView;

  public final DirectCallLogView directCallLogView;

  public final TextView tvDetailShareCallId;

  /**
   * The views arrive already looked up by the subclass and are only stored here; _localFieldCount
   * is passed through for the base class's field tracking.
   */
  protected LcFragmentCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConferenceCallLogView conferenceCallLogView, DirectCallLogView directCallLogView,
      TextView tvDetailShareCallId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conferenceCallLogView = conferenceCallLogView;
    this.directCallLogView = directCallLogView;
    this.tvDetailShareCallId = tvDetailShareCallId;
  }

  public static LcFragmentCallLogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so callers need none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallLogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // params.
    return ViewDataBinding.<LcFragmentCallLogBinding>inflateInternal(inflater, R.layout.lc_fragment_call_log, root, attachToRoot, component);
  }

  public static LcFragmentCallLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallLogBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the tree comes back detached and its top view's layout params are not
    // resolved against a container.
    return ViewDataBinding.<LcFragmentCallLogBinding>inflateInternal(inflater, R.layout.lc_fragment_call_log, null, false, component);
  }

  public static LcFragmentCallLogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallLogBinding bind(View view, Object component) {
    // The cast assumes the view belongs to lc_fragment_call_log, so that the base bind returns
    // this binding type.
    return (LcFragmentCallLogBinding)bind(component, view, R.layout.lc_fragment_call_log);
  }
}
