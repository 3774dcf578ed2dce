/*
 * Holds the view reference for the preview icon layout, which is a single image view. Its static
 * factories either inflate that layout or attach to a view that is already inflated. Each overload
 * without a component argument forwards to the one that takes it, passing DataBindingUtil's
 * default component, and the library then picks the concrete binding for lc_fragment_preview_icon.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentPreviewIconBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * ivIcon is stored as passed; the subclass supplies it from its mapped views.
   */
  protected LcFragmentPreviewIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static LcFragmentPreviewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to the given parent; false uses the parent only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentPreviewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentPreviewIconBinding>inflateInternal(inflater, R.layout.lc_fragment_preview_icon, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentPreviewIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentPreviewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<LcFragmentPreviewIconBinding>inflateInternal(inflater, R.layout.lc_fragment_preview_icon, null, false, component);
  }

  public static LcFragmentPreviewIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentPreviewIconBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view inflated from lc_fragment_preview_icon and casts the library's result to this
    // type.
    return (LcFragmentPreviewIconBinding)bind(component, view, R.layout.lc_fragment_preview_icon);
  }
}
