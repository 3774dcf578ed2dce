/*
 * Gives typed access to the views of the share_target layout: a checkbox, an availability icon, a
 * LiveConnectAvatar, and description and name text views. Static inflate and bind helpers return
 * the binding for R.layout.share_target. Every inflate path ends in
 * ViewDataBinding.inflateInternal, and every bind path ends in ViewDataBinding.bind. The binding
 * declares no bindable variables, so code that shows a share target, such as a list adapter,
 * writes the name, description, avatar and checked state to these fields directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class ShareTargetBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatImageView ivShareAvailability;

  @NonNull
  public final LiveConnectAvatar ivShareAvatar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments are positional. tvDescription and tvName are both TextViews, so swapping them
   * compiles but shows each text in the other's place.
   */
  protected ShareTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, AppCompatImageView ivShareAvailability, LiveConnectAvatar ivShareAvatar,
      TextView tvDescription, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivShareAvailability = ivShareAvailability;
    this.ivShareAvatar = ivShareAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static ShareTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params. A list usually needs false
    // so that it can attach the row itself.
    return ViewDataBinding.<ShareTargetBinding>inflateInternal(inflater, R.layout.share_target, root, attachToRoot, component);
  }

  @NonNull
  public static ShareTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's top-level layout params are not resolved against a
    // container.
    return ViewDataBinding.<ShareTargetBinding>inflateInternal(inflater, R.layout.share_target, null, false, component);
  }

  /**
   * Wraps a share_target view that is already inflated, such as a recycled row, with the default
   * component.
   */
  public static ShareTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from share_target, because that layout id selects the
    // binding.
    return (ShareTargetBinding)bind(component, view, R.layout.share_target);
  }
}
