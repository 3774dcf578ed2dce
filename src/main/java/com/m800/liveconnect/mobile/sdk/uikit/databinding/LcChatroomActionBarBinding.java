/*
 * Gives typed access to the three views of the lc_chatroom_action_bar layout and offers static
 * factories that either inflate that layout or attach to an already inflated root. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding's bind, all with the same layout id. The object a caller gets back is therefore
 * built by the data binding library, not by calling this constructor directly. After that, callers
 * reach the views through the public final fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcChatroomActionBarBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rlChatroomActionBar;

  @NonNull
  public final TextView tvAction;

  /**
   * Each view reference is assigned once here and never replaced. _localFieldCount goes straight
   * to ViewDataBinding as the number of observable fields a subclass tracks.
   */
  protected LcChatroomActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RelativeLayout rlChatroomActionBar, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rlChatroomActionBar = rlChatroomActionBar;
    this.tvAction = tvAction;
  }

  @NonNull
  public static LcChatroomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), which may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChatroomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LcChatroomActionBarBinding>inflateInternal(inflater, R.layout.lc_chatroom_action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LcChatroomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChatroomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not resolved against any container
    // until the caller adds the view somewhere.
    return ViewDataBinding.<LcChatroomActionBarBinding>inflateInternal(inflater, R.layout.lc_chatroom_action_bar, null, false, component);
  }

  public static LcChatroomActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcChatroomActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a lc_chatroom_action_bar layout. The cast relies on the
    // library returning the binding type registered for that layout id.
    return (LcChatroomActionBarBinding)bind(component, view, R.layout.lc_chatroom_action_bar);
  }
}
