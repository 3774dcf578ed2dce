/*
 * Provides typed handles for the lc_profile_setting layout: arrow, dot and leading icons, the
 * setting container, a mute switch, and title and description text. One bindable Boolean, enable,
 * is declared here with a getter, and the subclass provides the setter. The static inflate and
 * bind factories build instances from the layout resource or from an existing view, falling back
 * to the default binding component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

abstract public class LcProfileSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llSpaceSettingContainer;

  @NonNull
  public final Switch switchSpaceMute;

  @NonNull
  public final TextView tvSpaceDescription;

  @NonNull
  public final TextView tvSpaceTitle;

  /**
   * Boxed and nullable. LcProfileSettingBindingImpl treats null the same as true.
   */
  @Bindable
  protected Boolean mEnable;

  /**
   * Receives the seven views already located by the subclass and keeps them in public final
   * fields.
   */
  protected LcProfileSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrow, AppCompatImageView ivDot, AppCompatImageView ivIcon,
      LinearLayout llSpaceSettingContainer, Switch switchSpaceMute, TextView tvSpaceDescription,
      TextView tvSpaceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivDot = ivDot;
    this.ivIcon = ivIcon;
    this.llSpaceSettingContainer = llSpaceSettingContainer;
    this.switchSpaceMute = switchSpaceMute;
    this.tvSpaceDescription = tvSpaceDescription;
    this.tvSpaceTitle = tvSpaceTitle;
  }

  /**
   * LcProfileSettingBindingImpl stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setEnable(@Nullable Boolean enable);

  @Nullable
  public Boolean getEnable() {
    return mEnable;
  }

  @NonNull
  public static LcProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lc_profile_setting under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<LcProfileSettingBinding>inflateInternal(inflater, R.layout.lc_profile_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LcProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<LcProfileSettingBinding>inflateInternal(inflater, R.layout.lc_profile_setting, null, false, component);
  }

  public static LcProfileSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcProfileSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from lc_profile_setting; the cast relies on the view coming from that
    // layout.
    return (LcProfileSettingBinding)bind(component, view, R.layout.lc_profile_setting);
  }
}
