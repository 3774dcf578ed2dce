/*
 * Declares the abstract binding for the direct-call panel layout, exposing its root LinearLayout
 * and the audio and video call buttons as final fields that the subclass constructor sets once.
 * Every inflate and bind overload ends in R.layout.layout_chatroom_direct_call_panel. The
 * non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones, which call the ViewDataBinding base helpers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutChatroomDirectCallPanelBinding extends ViewDataBinding {
  public final Button btAudioCall;

  public final Button btVideoCall;

  public final LinearLayout chatroomDirectCallLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the generated
   * implementation passes 0.
   */
  protected LayoutChatroomDirectCallPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btAudioCall, Button btVideoCall,
      LinearLayout chatroomDirectCallLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAudioCall = btAudioCall;
    this.btVideoCall = btVideoCall;
    this.chatroomDirectCallLayout = chatroomDirectCallLayout;
  }

  public static LayoutChatroomDirectCallPanelBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatroomDirectCallPanelBinding inflate(
      LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatroomDirectCallPanelBinding inflate(
      LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutChatroomDirectCallPanelBinding>inflateInternal(inflater, R.layout.layout_chatroom_direct_call_panel, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutChatroomDirectCallPanelBinding inflate(
      LayoutInflater inflater, Object component) {
    // A null parent and attachToRoot false leave the inflated view unattached, so the caller must
    // add getRoot() to a hierarchy itself.
    return ViewDataBinding.<LayoutChatroomDirectCallPanelBinding>inflateInternal(inflater, R.layout.layout_chatroom_direct_call_panel, null, false, component);
  }

  public static LayoutChatroomDirectCallPanelBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatroomDirectCallPanelBinding bind(View view,
      Object component) {
    // The base bind checks the view against this layout id and builds the binding; the cast
    // assumes the result is of this type.
    return (LayoutChatroomDirectCallPanelBinding)bind(component, view, R.layout.layout_chatroom_direct_call_panel);
  }
}
