/*
 * Holds typed references to the R.layout.lc_call_keypad views: the container, a display TextView
 * and twelve key layouts. The static inflate overloads create the layout, and bind wraps a view
 * already inflated from it. Each form without a component delegates to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Fields are final and fixed by the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcCallKeypadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout keypad1;

  @NonNull
  public final LinearLayout keypad10;

  @NonNull
  public final LinearLayout keypad11;

  @NonNull
  public final LinearLayout keypad12;

  @NonNull
  public final LinearLayout keypad2;

  @NonNull
  public final LinearLayout keypad3;

  @NonNull
  public final LinearLayout keypad4;

  @NonNull
  public final LinearLayout keypad5;

  @NonNull
  public final LinearLayout keypad6;

  @NonNull
  public final LinearLayout keypad7;

  @NonNull
  public final LinearLayout keypad8;

  @NonNull
  public final LinearLayout keypad9;

  @NonNull
  public final TextView keypadDisplay;

  @NonNull
  public final LinearLayout llCallKeypad;

  /**
   * Keys come in name-sorted order, keypad1, then keypad10, keypad11 and keypad12, and only then
   * keypad2 to keypad9, so a caller passing them in numeric order would swap most of them without
   * a compile error.
   */
  protected LcCallKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout keypad1, LinearLayout keypad10, LinearLayout keypad11, LinearLayout keypad12,
      LinearLayout keypad2, LinearLayout keypad3, LinearLayout keypad4, LinearLayout keypad5,
      LinearLayout keypad6, LinearLayout keypad7, LinearLayout keypad8, LinearLayout keypad9,
      TextView keypadDisplay, LinearLayout llCallKeypad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keypad1 = keypad1;
    this.keypad10 = keypad10;
    this.keypad11 = keypad11;
    this.keypad12 = keypad12;
    this.keypad2 = keypad2;
    this.keypad3 = keypad3;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadDisplay = keypadDisplay;
    this.llCallKeypad = llCallKeypad;
  }

  /**
   * Inflates lc_call_keypad under root; when attachToRoot is false, root only lends layout
   * parameters.
   */
  @NonNull
  public static LcCallKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcCallKeypadBinding>inflateInternal(inflater, R.layout.lc_call_keypad, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the keypad root gets default layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static LcCallKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root; the component is passed through so that
    // its binding adapters apply.
    return ViewDataBinding.<LcCallKeypadBinding>inflateInternal(inflater, R.layout.lc_call_keypad, null, false, component);
  }

  public static LcCallKeypadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from lc_call_keypad.
   */
  @Deprecated
  public static LcCallKeypadBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcCallKeypadBinding)bind(component, view, R.layout.lc_call_keypad);
  }
}
