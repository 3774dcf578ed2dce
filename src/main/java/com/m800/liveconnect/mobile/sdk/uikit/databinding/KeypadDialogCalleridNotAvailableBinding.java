/*
 * Exposes the banner image and the title and message text views of a keypad dialog layout, and
 * creates bindings for R.layout.keypad_dialog_callerid_not_available. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in the
 * parent's bind with the same id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so the deprecated forms are needed only to pass a
 * specific binding component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class KeypadDialogCalleridNotAvailableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final TextView tvKeypadDailogMsg;

  @NonNull
  public final TextView tvKeypadDailogTitle;

  /**
   * Takes views a subclass has already found. The local field count tells ViewDataBinding how many
   * observed fields it should track.
   */
  protected KeypadDialogCalleridNotAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBanner, TextView tvKeypadDailogMsg,
      TextView tvKeypadDailogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.tvKeypadDailogMsg = tvKeypadDailogMsg;
    this.tvKeypadDailogTitle = tvKeypadDailogTitle;
  }

  /**
   * Uses the default component. The root supplies layout parameters, and the view is added to it
   * only when attachToRoot is true.
   */
  public static KeypadDialogCalleridNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so no overload can inflate a different layout into this binding
   * type.
   */
  @Deprecated
  public static KeypadDialogCalleridNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KeypadDialogCalleridNotAvailableBinding>inflateInternal(inflater, R.layout.keypad_dialog_callerid_not_available, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view carries no parent layout parameters.
   */
  public static KeypadDialogCalleridNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeypadDialogCalleridNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeypadDialogCalleridNotAvailableBinding>inflateInternal(inflater, R.layout.keypad_dialog_callerid_not_available, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout; the layout id keys the lookup.
   */
  public static KeypadDialogCalleridNotAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeypadDialogCalleridNotAvailableBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (KeypadDialogCalleridNotAvailableBinding)bind(component, view, R.layout.keypad_dialog_callerid_not_available);
  }
}
