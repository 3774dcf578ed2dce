/*
 * Abstract binding for the lc_fragment_keypad layout, holding its views as final fields and
 * offering static inflate and bind factories. The factories without a component use
 * DataBindingUtil's default component. The keypad field is a nested LcKeypadBinding for an
 * included layout rather than a plain view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentKeypadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSms;

  @NonNull
  public final ImageButton ibCall;

  @NonNull
  public final ImageButton ibMessage;

  @NonNull
  public final AppCompatImageView ivLock;

  /**
   * This is the binding of the included keypad layout, so its views are reached through its own
   * fields.
   */
  @NonNull
  public final LcKeypadBinding keypad;

  @NonNull
  public final ImageButton keypadBackspace;

  /**
   * The subclass passes the views and the nested keypad binding it has mapped; all of them are
   * stored once and never reassigned.
   */
  protected LcFragmentKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSms, ImageButton ibCall, ImageButton ibMessage, AppCompatImageView ivLock,
      LcKeypadBinding keypad, ImageButton keypadBackspace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSms = flSms;
    this.ibCall = ibCall;
    this.ibMessage = ibMessage;
    this.ivLock = ivLock;
    this.keypad = keypad;
    this.keypadBackspace = keypadBackspace;
  }

  @NonNull
  public static LcFragmentKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lc_fragment_keypad and returns its binding; the included layouts inside it get
    // their own bindings.
    return ViewDataBinding.<LcFragmentKeypadBinding>inflateInternal(inflater, R.layout.lc_fragment_keypad, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentKeypadBinding>inflateInternal(inflater, R.layout.lc_fragment_keypad, null, false, component);
  }

  public static LcFragmentKeypadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentKeypadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of lc_fragment_keypad for this cast to succeed.
    return (LcFragmentKeypadBinding)bind(component, view, R.layout.lc_fragment_keypad);
  }
}
