/*
 * Declares the data-binding holder for the lc_group_avatar layout. It exposes five inflated views
 * as final fields and two bindable inputs, an icon URL and an avatar status, whose setters are
 * left abstract for a concrete subclass to implement. The static inflate overloads build the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already
 * exists. Each overload without a component argument passes DataBindingUtil.getDefaultComponent()
 * to its deprecated counterpart. Views change only after a setter is called, because the getters
 * simply return the stored field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.AvatarStatusData;

public abstract class LcGroupAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final FrameLayout lcGroupAvatar;

  /**
   * Holds a proxy rather than a view because the progress stub may not be inflated yet; until it
   * is, the proxy has no binding.
   */
  @NonNull
  public final ViewStubProxy stubProgress;

  @NonNull
  public final TextView tvAvatar;

  /**
   * Only the concrete setter assigns this field, and getIconUrl reads it back unchanged.
   */
  @Bindable
  protected String mIconUrl;

  @Bindable
  protected AvatarStatusData mAvatarStatus;

  protected LcGroupAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatar, AppCompatImageView ivStatus, FrameLayout lcGroupAvatar,
      ViewStubProxy stubProgress, TextView tvAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivStatus = ivStatus;
    this.lcGroupAvatar = lcGroupAvatar;
    this.stubProgress = stubProgress;
    this.tvAvatar = tvAvatar;
  }

  public abstract void setIconUrl(@Nullable String iconUrl);

  @Nullable
  public String getIconUrl() {
    return mIconUrl;
  }

  public abstract void setAvatarStatus(@Nullable AvatarStatusData avatarStatus);

  @Nullable
  public AvatarStatusData getAvatarStatus() {
    return mAvatarStatus;
  }

  @NonNull
  public static LcGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is used for layout parameters; the view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcGroupAvatarBinding>inflateInternal(inflater, R.layout.lc_group_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static LcGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is never attached, so the caller must add it
    // to a parent.
    return ViewDataBinding.<LcGroupAvatarBinding>inflateInternal(inflater, R.layout.lc_group_avatar, null, false, component);
  }

  public static LcGroupAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcGroupAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which generated class to build for this view, and the
    // result is cast to this type.
    return (LcGroupAvatarBinding)bind(component, view, R.layout.lc_group_avatar);
  }
}
