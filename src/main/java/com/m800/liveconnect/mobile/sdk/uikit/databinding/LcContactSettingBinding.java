/*
 * Gives typed access to the lc_contact_setting layout. Besides the llContainer layout, its fields
 * are three nested bindings for included rows named owner, shareWith and changeLog. The static
 * inflate and bind factories all go through ViewDataBinding with R.layout.lc_contact_setting,
 * adding DataBindingUtil's default component where none is passed. LcContactSettingBindingImpl
 * supplies the resolved children to the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * This additional class gives you access to all binding properties and also gives you a constructor with all default properties.
 */
public abstract class LcContactSettingBinding extends ViewDataBinding {
  /**
   * owner is an LcDetailRowBinding, while shareWith and changeLog share the
   * LcDetailActionRowBinding type. Each is a child binding with its own views, not a single View.
   */
  @NonNull
  public final LcDetailActionRowBinding changeLog;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LcDetailRowBinding owner;

  @NonNull
  public final LcDetailActionRowBinding shareWith;

  /**
   * The subclass passes 3 as _localFieldCount, one observed slot per nested row binding.
   */
  protected LcContactSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcDetailActionRowBinding changeLog, LinearLayout llContainer, LcDetailRowBinding owner,
      LcDetailActionRowBinding shareWith) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLog = changeLog;
    this.llContainer = llContainer;
    this.owner = owner;
    this.shareWith = shareWith;
  }

  @NonNull
  public static LcContactSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcContactSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with an optional parent and attaches the view only when attachToRoot is true.
    return ViewDataBinding.<LcContactSettingBinding>inflateInternal(inflater, R.layout.lc_contact_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LcContactSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcContactSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used: root is null and attachToRoot is false.
    return ViewDataBinding.<LcContactSettingBinding>inflateInternal(inflater, R.layout.lc_contact_setting, null, false, component);
  }

  public static LcContactSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcContactSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the base bind returns for this layout id.
    return (LcContactSettingBinding)bind(component, view, R.layout.lc_contact_setting);
  }
}
