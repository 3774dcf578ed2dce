/*
 * Holds typed references to the social media detail row's icon, container and two texts. It offers
 * static factories that inflate that row layout or bind to a view already inflated from it. Each
 * factory resolves to ViewDataBinding's inflateInternal or bind with this layout id. The returned
 * object is a subclass that fills the final fields through the protected constructor.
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

public abstract class LcDetailSocialMediaRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llDetailRow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this, passing views found in the inflated tree plus the count of
   * observable fields the base class tracks.
   */
  protected LcDetailSocialMediaRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, LinearLayout llDetailRow, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llDetailRow = llDetailRow;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcDetailSocialMediaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only lends layout
    // parameters to the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailSocialMediaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the social media row layout and returns the binding registered for that layout id.
    // The component passes through unchanged.
    return ViewDataBinding.<LcDetailSocialMediaRowBinding>inflateInternal(inflater, R.layout.lc_detail_social_media_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcDetailSocialMediaRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailSocialMediaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<LcDetailSocialMediaRowBinding>inflateInternal(inflater, R.layout.lc_detail_social_media_row, null, false, component);
  }

  @NonNull
  public static LcDetailSocialMediaRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailSocialMediaRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the cast assumes the binding
    // found is of this type.
    return (LcDetailSocialMediaRowBinding)bind(component, view, R.layout.lc_detail_social_media_row);
  }
}
