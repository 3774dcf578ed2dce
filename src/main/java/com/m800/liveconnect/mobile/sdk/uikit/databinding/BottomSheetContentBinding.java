/*
 * Holds the icon and text views of the bottom_sheet_content layout and offers static inflate and
 * bind factories for it. Inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.bottom_sheet_content, and the bind overloads use the library bind with the same id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class BottomSheetContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores ivIcon and tvContent once each; the superclass receives the root and the observed-field
   * count.
   */
  protected BottomSheetContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  public static BottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null but attachToRoot is false, root only provides layout parameters and the
    // caller attaches getRoot() itself.
    return ViewDataBinding.<BottomSheetContentBinding>inflateInternal(inflater, R.layout.bottom_sheet_content, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the result stands alone.
    return ViewDataBinding.<BottomSheetContentBinding>inflateInternal(inflater, R.layout.bottom_sheet_content, null, false, component);
  }

  @NonNull
  public static BottomSheetContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from bottom_sheet_content, since the library resolves the
    // binding by that layout id before the cast.
    return (BottomSheetContentBinding) bind(component, view, R.layout.bottom_sheet_content);
  }
}
