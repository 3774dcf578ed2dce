/*
 * An abstract data-binding base for a file preview item. It holds six child views: a remove
 * checkbox image, a file icon, a preview image, an icon name, the file size and the video
 * duration. Every inflate and bind overload ends in ViewDataBinding, using the file_preview_item
 * layout id. The non-deprecated overloads pass DataBindingUtil's default component, and the data
 * binding library supplies the concrete instance, such as FilePreviewItemBindingImpl.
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

/**
 * Public view fields are filled once by the subclass constructor and never reassigned.
 */
public abstract class FilePreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkboxRemoveFileItem;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final AppCompatImageView ivFilePreview;

  @NonNull
  public final TextView tvFileIconName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
   */
  protected FilePreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView checkboxRemoveFileItem, AppCompatImageView ivFileIcon,
      AppCompatImageView ivFilePreview, TextView tvFileIconName, TextView tvFileSize,
      TextView tvVideoDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxRemoveFileItem = checkboxRemoveFileItem;
    this.ivFileIcon = ivFileIcon;
    this.ivFilePreview = ivFilePreview;
    this.tvFileIconName = tvFileIconName;
    this.tvFileSize = tvFileSize;
    this.tvVideoDuration = tvVideoDuration;
  }

  @NonNull
  public static FilePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates file_preview_item through ViewDataBinding, which attaches the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.file_preview_item, root, attachToRoot, component);
  }

  @NonNull
  public static FilePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the view is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.file_preview_item, null, false, component);
  }

  public static FilePreviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilePreviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by this layout id and casts the result to this
    // type.
    return (FilePreviewItemBinding)bind(component, view, R.layout.file_preview_item);
  }
}
