/*
 * Exposes typed references to the views of the lc_contact_list_item layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in a ViewDataBinding helper called with R.layout.lc_contact_list_item. The overloads
 * without a component argument fill in DataBindingUtil's default component. The concrete subclass
 * LcContactListItemBindingImpl resolves the views and hands them to the protected constructor,
 * which stores them in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

/**
 * This additional class gives you access to all binding properties and also gives you a constructor with all default properties.
 */
public abstract class LcContactListItemBinding extends ViewDataBinding {
  /**
   * The thirteen view fields are assigned once in the constructor and never reassigned. The
   * concrete subclass takes each one from a fixed slot of its binding array, so a field is only as
   * non-null as that slot.
   */
  @NonNull
  public final ConstraintLayout clContactBtn;

  @NonNull
  public final FrameLayout contactAvatarContainer;

  @NonNull
  public final AppCompatImageView ivCheckBtn;

  @NonNull
  public final AppCompatImageView ivConflict;

  @NonNull
  public final AppCompatImageView ivContactAvailability;

  @NonNull
  public final LiveConnectAvatar ivContactAvatar;

  @NonNull
  public final AppCompatImageView ivContactCall;

  @NonNull
  public final AppCompatImageView ivContactVideoCall;

  @NonNull
  public final AppCompatImageView ivNativeContactCall;

  @NonNull
  public final AppCompatImageView ivNativeContactSms;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final TextView tvContactDescription;

  @NonNull
  public final TextView tvContactName;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields. The list-item
   * subclass passes 0 because it observes nothing.
   */
  protected LcContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContactBtn, FrameLayout contactAvatarContainer,
      AppCompatImageView ivCheckBtn, AppCompatImageView ivConflict,
      AppCompatImageView ivContactAvailability, LiveConnectAvatar ivContactAvatar,
      AppCompatImageView ivContactCall, AppCompatImageView ivContactVideoCall,
      AppCompatImageView ivNativeContactCall, AppCompatImageView ivNativeContactSms,
      AppCompatImageView ivVerified, TextView tvContactDescription, TextView tvContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContactBtn = clContactBtn;
    this.contactAvatarContainer = contactAvatarContainer;
    this.ivCheckBtn = ivCheckBtn;
    this.ivConflict = ivConflict;
    this.ivContactAvailability = ivContactAvailability;
    this.ivContactAvatar = ivContactAvatar;
    this.ivContactCall = ivContactCall;
    this.ivContactVideoCall = ivContactVideoCall;
    this.ivNativeContactCall = ivNativeContactCall;
    this.ivNativeContactSms = ivNativeContactSms;
    this.ivVerified = ivVerified;
    this.tvContactDescription = tvContactDescription;
    this.tvContactName = tvContactName;
  }

  @NonNull
  public static LcContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers that never
    // set a component take the same path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding.inflateInternal. Root may be null, and the
    // inflated view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<LcContactListItemBinding>inflateInternal(inflater, R.layout.lc_contact_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant. It reaches the overload below, which inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcContactListItemBinding>inflateInternal(inflater, R.layout.lc_contact_list_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from lc_contact_list_item instead of inflating a new
   * one.
   */
  public static LcContactListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcContactListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for this layout id, and the cast narrows it to
    // this type.
    return (LcContactListItemBinding)bind(component, view, R.layout.lc_contact_list_item);
  }
}
