/*
 * Declares the binding type for the lc_keypad layout: final references to twelve keypad
 * containers, the display field, number-info and caller-id views, the prepaid-rate progress bar
 * and text, close and settings buttons, and a nested binding for the included country dropdown. A
 * subclass supplies every reference through the protected constructor, and the static inflate and
 * bind factories create the concrete binding from the layout id. The overloads without a component
 * argument only add the default binding component and delegate to the deprecated ones.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.KeypadDisplayEditText;

public abstract class LcKeypadBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included country dropdown layout rather than a plain view, so its own
   * views and bindings are reached through it.
   */
  @NonNull
  public final LcCountryDropdownBinding countryLayout;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibSettings;

  @NonNull
  public final LinearLayout keypad1;

  /**
   * Fields and constructor parameters run keypad1, keypad10, keypad11, keypad12, keypad2 and so on
   * in sorted name order, so keypad10 does not follow keypad1 in the layout.
   */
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
  public final AppCompatImageView keypadContactIcon;

  @NonNull
  public final KeypadDisplayEditText keypadDisplay;

  @NonNull
  public final LinearLayout keypadNumberInfo;

  @NonNull
  public final TextView keypadNumberName;

  @NonNull
  public final TextView keypadNumberType;

  @NonNull
  public final TextView keypadPstnType;

  @NonNull
  public final LinearLayout llCallerId;

  @NonNull
  public final ProgressBar pbPrepaidRate;

  @NonNull
  public final TextView tvCallerId;

  @NonNull
  public final TextView tvPrepaidRate;

  /**
   * Arguments must arrive in exactly this order; each one is stored as given, so the caller is
   * responsible for passing a non-null view of the matching type for every field.
   */
  protected LcKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcCountryDropdownBinding countryLayout, ImageButton ibClose, ImageButton ibSettings,
      LinearLayout keypad1, LinearLayout keypad10, LinearLayout keypad11, LinearLayout keypad12,
      LinearLayout keypad2, LinearLayout keypad3, LinearLayout keypad4, LinearLayout keypad5,
      LinearLayout keypad6, LinearLayout keypad7, LinearLayout keypad8, LinearLayout keypad9,
      AppCompatImageView keypadContactIcon, KeypadDisplayEditText keypadDisplay,
      LinearLayout keypadNumberInfo, TextView keypadNumberName, TextView keypadNumberType,
      TextView keypadPstnType, LinearLayout llCallerId, ProgressBar pbPrepaidRate,
      TextView tvCallerId, TextView tvPrepaidRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryLayout = countryLayout;
    this.ibClose = ibClose;
    this.ibSettings = ibSettings;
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
    this.keypadContactIcon = keypadContactIcon;
    this.keypadDisplay = keypadDisplay;
    this.keypadNumberInfo = keypadNumberInfo;
    this.keypadNumberName = keypadNumberName;
    this.keypadNumberType = keypadNumberType;
    this.keypadPstnType = keypadPstnType;
    this.llCallerId = llCallerId;
    this.pbPrepaidRate = pbPrepaidRate;
    this.tvCallerId = tvCallerId;
    this.tvPrepaidRate = tvPrepaidRate;
  }

  @NonNull
  public static LcKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the layout resource id, from which the library chooses the concrete
    // binding class.
    return ViewDataBinding.<LcKeypadBinding>inflateInternal(inflater, R.layout.lc_keypad, root, attachToRoot, component);
  }

  @NonNull
  public static LcKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LcKeypadBinding>inflateInternal(inflater, R.layout.lc_keypad, null, false, component);
  }

  /**
   * Wraps an existing view hierarchy without inflating, using the default binding component.
   */
  public static LcKeypadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcKeypadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an lc_keypad layout.
    return (LcKeypadBinding)bind(component, view, R.layout.lc_keypad);
  }
}
