/*
 * Declares typed references to the settings screen: section headers, row ConstraintLayouts,
 * constraint Groups, the scroll view and three included lock-row bindings, plus a bindable
 * SettingsViewModel. A concrete subclass supplies every reference through the protected
 * constructor and implements setViewModel. getViewModel simply returns the stored field. The
 * static inflate and bind overloads all target lc_fragment_settings, mirroring the other fragment
 * bindings.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.agent.ui.profile.SettingsViewModel;

public abstract class LcFragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout backgroundServiceLayout;

  @NonNull
  public final LinearLayout barContainer;

  /**
   * This is a nested binding, not a view. Its views are reached through its own fields or
   * getRoot(). The same holds for personalNumberContainer and serviceNumberContainer.
   */
  @NonNull
  public final LayoutSettingsLockBinding callForwardingContainer;

  @NonNull
  public final ConstraintLayout callForwardingLayout;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references.
   * Toggling this one field can therefore show or hide several calling rows at once.
   */
  @NonNull
  public final Group callingGroup;

  @NonNull
  public final TextView callingHeader;

  @NonNull
  public final TextView chatroomSettingHeader;

  @NonNull
  public final ConstraintLayout conferencePreferenceLayout;

  @NonNull
  public final ConstraintLayout contactSyncingLayout;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final ConstraintLayout manageDevicesLayout;

  @NonNull
  public final ConstraintLayout mentionActionLayout;

  @NonNull
  public final LayoutSettingsLockBinding personalNumberContainer;

  @NonNull
  public final ConstraintLayout personalNumberLayout;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final ConstraintLayout securityLayout;

  @NonNull
  public final Group serviceIdGroup;

  @NonNull
  public final TextView serviceIdHeader;

  @NonNull
  public final ConstraintLayout serviceNameLayout;

  @NonNull
  public final LayoutSettingsLockBinding serviceNumberContainer;

  @NonNull
  public final ConstraintLayout serviceNumberLayout;

  @NonNull
  public final TextView servicesHeader;

  @NonNull
  public final Group settingsGroup;

  @NonNull
  public final TextView settingsHeader;

  @NonNull
  public final ScrollView svSettings;

  @NonNull
  public final ConstraintLayout timezoneLayout;

  @NonNull
  public final Group unreadPanelGroup;

  @NonNull
  public final ConstraintLayout unreadPanelLayout;

  /**
   * Marked bindable so that change notifications can be raised for it. It is protected so the
   * subclass's setViewModel can store it.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Many parameters share a type, for example twenty ConstraintLayouts or four Groups. The
   * subclass must pass them in exactly this order, or references would be swapped without any
   * compile error.
   */
  protected LcFragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout backgroundServiceLayout, LinearLayout barContainer,
      LayoutSettingsLockBinding callForwardingContainer, ConstraintLayout callForwardingLayout,
      Group callingGroup, TextView callingHeader, TextView chatroomSettingHeader,
      ConstraintLayout conferencePreferenceLayout, ConstraintLayout contactSyncingLayout,
      ConstraintLayout languageLayout, ConstraintLayout manageDevicesLayout,
      ConstraintLayout mentionActionLayout, LayoutSettingsLockBinding personalNumberContainer,
      ConstraintLayout personalNumberLayout, ConstraintLayout privacyLayout,
      ConstraintLayout securityLayout, Group serviceIdGroup, TextView serviceIdHeader,
      ConstraintLayout serviceNameLayout, LayoutSettingsLockBinding serviceNumberContainer,
      ConstraintLayout serviceNumberLayout, TextView servicesHeader, Group settingsGroup,
      TextView settingsHeader, ScrollView svSettings, ConstraintLayout timezoneLayout,
      Group unreadPanelGroup, ConstraintLayout unreadPanelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundServiceLayout = backgroundServiceLayout;
    this.barContainer = barContainer;
    this.callForwardingContainer = callForwardingContainer;
    this.callForwardingLayout = callForwardingLayout;
    this.callingGroup = callingGroup;
    this.callingHeader = callingHeader;
    this.chatroomSettingHeader = chatroomSettingHeader;
    this.conferencePreferenceLayout = conferencePreferenceLayout;
    this.contactSyncingLayout = contactSyncingLayout;
    this.languageLayout = languageLayout;
    this.manageDevicesLayout = manageDevicesLayout;
    this.mentionActionLayout = mentionActionLayout;
    this.personalNumberContainer = personalNumberContainer;
    this.personalNumberLayout = personalNumberLayout;
    this.privacyLayout = privacyLayout;
    this.securityLayout = securityLayout;
    this.serviceIdGroup = serviceIdGroup;
    this.serviceIdHeader = serviceIdHeader;
    this.serviceNameLayout = serviceNameLayout;
    this.serviceNumberContainer = serviceNumberContainer;
    this.serviceNumberLayout = serviceNumberLayout;
    this.servicesHeader = servicesHeader;
    this.settingsGroup = settingsGroup;
    this.settingsHeader = settingsHeader;
    this.svSettings = svSettings;
    this.timezoneLayout = timezoneLayout;
    this.unreadPanelGroup = unreadPanelGroup;
    this.unreadPanelLayout = unreadPanelLayout;
  }

  /**
   * Abstract here. This class only keeps the field that getViewModel reads.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    // Returns null before any view model has been set, or after null was passed to setViewModel.
    return mViewModel;
  }

  @NonNull
  public static LcFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null and attachToRoot false, the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<LcFragmentSettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no layout params from a container are applied to the root.
    return ViewDataBinding.<LcFragmentSettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_settings, null, false, component);
  }

  public static LcFragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to create for an already-inflated view. The result is
    // cast to this abstract type.
    return (LcFragmentSettingsBinding)bind(component, view, R.layout.lc_fragment_settings);
  }
}
