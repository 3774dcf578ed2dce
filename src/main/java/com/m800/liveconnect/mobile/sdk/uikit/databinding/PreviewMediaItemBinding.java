/*
 * Exposes the checkbox, image and duration text of the preview_media_item layout as typed final
 * fields and provides static factories to inflate that layout or wrap an inflated view. All
 * factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.preview_media_item, and the concrete subclass fills the fields.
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

public abstract class PreviewMediaItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxPreviewMediaItem;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final TextView tvDuration;

  /**
   * Called only by subclasses with the views they found; _localFieldCount sets how many observable
   * fields the base class tracks.
   */
  protected PreviewMediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxPreviewMediaItem, AppCompatImageView ivPreview, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxPreviewMediaItem = checkboxPreviewMediaItem;
    this.ivPreview = ivPreview;
    this.tvDuration = tvDuration;
  }

  /**
   * Takes the default binding component; attachToRoot decides whether the new view is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static PreviewMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreviewMediaItemBinding>inflateInternal(inflater, R.layout.preview_media_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static PreviewMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreviewMediaItemBinding>inflateInternal(inflater, R.layout.preview_media_item, null, false, component);
  }

  /**
   * The two-argument overload casts the result, so the view must have been inflated from
   * preview_media_item.
   */
  public static PreviewMediaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewMediaItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PreviewMediaItemBinding)bind(component, view, R.layout.preview_media_item);
  }
}
