/*
 * Exposes the notification-setting layout's root LinearLayout and three nested
 * LcNotiPrefSettingBinding objects, and offers static factories that build the binding. The
 * overloads without a component argument look up DataBindingUtil's default component and pass it
 * to the deprecated overloads. Those overloads do the work: inflateInternal inflates the layout by
 * its id, or the base bind wraps a view that is already inflated. Every field is final and set
 * once in the constructor, so each keeps pointing at the same view or nested binding for the
 * binding's lifetime.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_notification_setting; LcFragmentNotificationSettingBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentNotificationSettingBinding extends ViewDataBinding {
  /**
   * Non-null container of the layout; typed as LinearLayout so callers need no cast to use its
   * layout methods.
   */
  @NonNull
  public final android.widget.LinearLayout llContainer;

  /**
   * A nested binding, not a plain view; the child views of that reused setting row are reached
   * through it.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding notiPrefAll;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding notiPrefMention;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding notiPrefMute;

  /**
   * Protected, so instances come only from a subclass; _localFieldCount is passed to the base
   * class unchanged.
   */
  protected LcFragmentNotificationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llContainer,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding notiPrefAll,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding notiPrefMention,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding notiPrefMute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.notiPrefAll = notiPrefAll;
    this.notiPrefMention = notiPrefMention;
    this.notiPrefMute = notiPrefMute;
  }

  /**
   * Uses the default component; when attachToRoot is true, LayoutInflater adds the inflated tree
   * to root.
   */
  @NonNull
  public static LcFragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates by layout id and returns the binding, typed to this class by the
   * explicit type argument.
   */
  @Deprecated
  @NonNull
  public static LcFragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentNotificationSettingBinding>inflateInternal(inflater, R.layout.lc_fragment_notification_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static LcFragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentNotificationSettingBinding>inflateInternal(inflater, R.layout.lc_fragment_notification_setting, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static LcFragmentNotificationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentNotificationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from lc_fragment_notification_setting, the id
    // the base bind looks up.
    return (LcFragmentNotificationSettingBinding) bind(component, view, R.layout.lc_fragment_notification_setting);
  }
}
