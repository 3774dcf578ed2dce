/*
 * Holds typed references for the fragment_passcode layout: an icon, three text views, a hint
 * container, and child bindings for the included passcode dots and keypad layouts. Static
 * factories either inflate the layout or attach to a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default component and forward to their
 * component-taking twins. Those twins call ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_passcode. A subclass supplies the concrete instances through the protected
 * constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentPasscodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Binding of an included layout rather than a plain view, so its own views are reached through
   * this object.
   */
  @NonNull
  public final LcPassCodeDotsLayoutBinding passCodeDotsLayout;

  @NonNull
  public final ConstraintLayout passCodeHintLayout;

  /**
   * The keypad is also an included layout's binding, supplied by the subclass during mapping.
   */
  @NonNull
  public final LcPassCodeKeypadBinding passCodePadLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockWithBiometric;

  /**
   * Receives views and included bindings already resolved by the subclass; the local field count
   * goes to ViewDataBinding for sizing its observed-field tracking.
   */
  protected FragmentPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, LcPassCodeDotsLayoutBinding passCodeDotsLayout,
      ConstraintLayout passCodeHintLayout, LcPassCodeKeypadBinding passCodePadLayout,
      TextView tvDescription, TextView tvTitle, TextView tvUnlockWithBiometric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.passCodeDotsLayout = passCodeDotsLayout;
    this.passCodeHintLayout = passCodeHintLayout;
    this.passCodePadLayout = passCodePadLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvUnlockWithBiometric = tvUnlockWithBiometric;
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this and the four-argument overload yield the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through, so the caller decides whether the passcode view is added
    // to root.
    return ViewDataBinding.<FragmentPasscodeBinding>inflateInternal(inflater, R.layout.fragment_passcode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentPasscodeBinding>inflateInternal(inflater, R.layout.fragment_passcode, null, false, component);
  }

  public static FragmentPasscodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasscodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from fragment_passcode, because bind picks the
    // binding class by layout id.
    return (FragmentPasscodeBinding)bind(component, view, R.layout.fragment_passcode);
  }
}
