/*
 * Declares the views of the privacy settings screen: a bar container, a scrolling settings list, a
 * header, a passcode description, and three tappable rows. Two of those rows embed the same
 * switch-row layout as nested bindings of their own. The constructor only stores what the
 * implementing subclass hands it. The static inflate and bind methods create or attach an instance
 * for lc_fragment_privacy_settings, with DataBindingUtil's default component used when none is
 * given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentPrivacySettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barContainer;

  @NonNull
  public final ConstraintLayout changePasscodeLayout;

  @NonNull
  public final ConstraintLayout passCodeLockLayout;

  /**
   * The included switch row for the passcode lock; it is a separate binding with its own views and
   * title.
   */
  @NonNull
  public final LayoutMyaccountSwitchGeneralBinding passCodeLockSwitch;

  @NonNull
  public final TextView settingsHeader;

  @NonNull
  public final ScrollView svSettings;

  @NonNull
  public final TextView tvPasscodeDescription;

  @NonNull
  public final ConstraintLayout unlockByBiometricLayout;

  /**
   * Uses the same switch-row layout type as passCodeLockSwitch, so the two are told apart only by
   * which field holds them.
   */
  @NonNull
  public final LayoutMyaccountSwitchGeneralBinding unlockByBiometricSwitch;

  /**
   * Argument order fixes which view lands in which field; the subclass passes views by their slot
   * in its mapped array.
   */
  protected LcFragmentPrivacySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout barContainer, ConstraintLayout changePasscodeLayout,
      ConstraintLayout passCodeLockLayout, LayoutMyaccountSwitchGeneralBinding passCodeLockSwitch,
      TextView settingsHeader, ScrollView svSettings, TextView tvPasscodeDescription,
      ConstraintLayout unlockByBiometricLayout,
      LayoutMyaccountSwitchGeneralBinding unlockByBiometricSwitch) {
    // _localFieldCount tells the base class how many observed fields to track; the subclass
    // decides which fields they are.
    super(_bindingComponent, _root, _localFieldCount);
    this.barContainer = barContainer;
    this.changePasscodeLayout = changePasscodeLayout;
    this.passCodeLockLayout = passCodeLockLayout;
    this.passCodeLockSwitch = passCodeLockSwitch;
    this.settingsHeader = settingsHeader;
    this.svSettings = svSettings;
    this.tvPasscodeDescription = tvPasscodeDescription;
    this.unlockByBiometricLayout = unlockByBiometricLayout;
    this.unlockByBiometricSwitch = unlockByBiometricSwitch;
  }

  @NonNull
  public static LcFragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentPrivacySettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_privacy_settings, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the XML root's layout params are not applied and nothing is attached.
    return ViewDataBinding.<LcFragmentPrivacySettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_privacy_settings, null, false, component);
  }

  public static LcFragmentPrivacySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentPrivacySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from lc_fragment_privacy_settings and casts the
    // library's result.
    return (LcFragmentPrivacySettingsBinding)bind(component, view, R.layout.lc_fragment_privacy_settings);
  }
}
