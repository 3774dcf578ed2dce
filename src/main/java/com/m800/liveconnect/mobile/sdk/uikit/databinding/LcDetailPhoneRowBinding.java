/*
 * Holds typed references to the phone detail row's views: four icon views, a container and two
 * texts. It offers static factories that inflate the phone row layout or bind to a view already
 * inflated from it. Each factory ends in ViewDataBinding's inflateInternal or bind with this
 * layout id. A subclass fills the final fields through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDetailPhoneRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOffnet;

  @NonNull
  public final AppCompatImageView ivSms;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final AppCompatImageView ivWhatsappEngagement;

  @NonNull
  public final LinearLayout llPhoneRowContainer;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. The local field
   * count sets how many observable fields the base class tracks.
   */
  protected LcDetailPhoneRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOffnet, AppCompatImageView ivSms, AppCompatImageView ivVerified,
      AppCompatImageView ivWhatsappEngagement, LinearLayout llPhoneRowContainer, TextView tvPhone,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOffnet = ivOffnet;
    this.ivSms = ivSms;
    this.ivVerified = ivVerified;
    this.ivWhatsappEngagement = ivWhatsappEngagement;
    this.llPhoneRowContainer = llPhoneRowContainer;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcDetailPhoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailPhoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the phone row layout and returns the binding class registered for that layout id.
    // The component is passed through unchanged.
    return ViewDataBinding.<LcDetailPhoneRowBinding>inflateInternal(inflater, R.layout.lc_detail_phone_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcDetailPhoneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailPhoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<LcDetailPhoneRowBinding>inflateInternal(inflater, R.layout.lc_detail_phone_row, null, false, component);
  }

  @NonNull
  public static LcDetailPhoneRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailPhoneRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; otherwise the cast to this
    // type cannot hold.
    return (LcDetailPhoneRowBinding)bind(component, view, R.layout.lc_detail_phone_row);
  }
}
