/*
 * Exposes five views of the toolbar_media_pager layout as final public fields and creates bindings
 * either by inflating that layout or by wrapping an already inflated view. Each public overload
 * fills in DataBindingUtil's default component and delegates to a deprecated overload that takes
 * the component explicitly. Inflation goes through inflateInternal and wrapping goes through the
 * base bind. The fields are set only by the protected constructor, so they stay fixed for the
 * binding's life.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.toolbar_media_pager; ToolbarMediaPagerBindingImpl maps the views onto these fields.
 */
public abstract class ToolbarMediaPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShareMedia;

  @NonNull
  public final LinearLayout llSenderProfile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View vUnreadCount;

  /**
   * Parameters are ordered alphabetically by field name, not by view slot; the subclass passes its
   * slots in this order.
   */
  protected ToolbarMediaPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivShareMedia, LinearLayout llSenderProfile, Toolbar toolbar,
      View vUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivShareMedia = ivShareMedia;
    this.llSenderProfile = llSenderProfile;
    this.toolbar = toolbar;
    this.vUnreadCount = vUnreadCount;
  }

  @NonNull
  public static ToolbarMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through; with a parent and false, the parent only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarMediaPagerBinding>inflateInternal(inflater, R.layout.toolbar_media_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarMediaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the toolbar is returned unattached and without layout params from a container.
    return ViewDataBinding.<ToolbarMediaPagerBinding>inflateInternal(inflater, R.layout.toolbar_media_pager, null, false, component);
  }

  @NonNull
  public static ToolbarMediaPagerBinding bind(@NonNull View view) {
    // Returns the binding already on view if it has one, otherwise creates one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarMediaPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from toolbar_media_pager.
    return (ToolbarMediaPagerBinding) bind(component, view, R.layout.toolbar_media_pager);
  }
}
