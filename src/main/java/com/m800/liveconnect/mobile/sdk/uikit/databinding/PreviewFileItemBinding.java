/*
 * Exposes the views of the preview_file_item layout as typed final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.preview_file_item,
 * and the concrete object returned fills the fields through the protected constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class PreviewFileItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxPreviewItem;

  @NonNull
  public final Guideline guidelineFile;

  @NonNull
  public final AppCompatImageView ivEmptyPreview;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final TextView tvFileContent;

  @NonNull
  public final TextView tvFileName;

  /**
   * Only subclasses call this, passing views already looked up in the layout; _localFieldCount
   * tells the base class how many observable fields the binding tracks.
   */
  protected PreviewFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxPreviewItem, Guideline guidelineFile, AppCompatImageView ivEmptyPreview,
      AppCompatImageView ivFileIcon, TextView tvFileContent, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxPreviewItem = checkboxPreviewItem;
    this.guidelineFile = guidelineFile;
    this.ivEmptyPreview = ivEmptyPreview;
    this.ivFileIcon = ivFileIcon;
    this.tvFileContent = tvFileContent;
    this.tvFileName = tvFileName;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is added to root,
   * with false root only supplies layout parameters.
   */
  @NonNull
  public static PreviewFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreviewFileItemBinding>inflateInternal(inflater, R.layout.preview_file_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static PreviewFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreviewFileItemBinding>inflateInternal(inflater, R.layout.preview_file_item, null, false, component);
  }

  /**
   * Wraps a view that was inflated from preview_file_item; the cast in the two-argument overload
   * assumes the view came from that layout.
   */
  public static PreviewFileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewFileItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PreviewFileItemBinding)bind(component, view, R.layout.preview_file_item);
  }
}
