/*
 * Gives typed access to the views of the send_email_file_list_item layout: three image views, two
 * progress bars and two text views. Static inflate and bind helpers return the binding for that
 * layout. Every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.send_email_file_list_item. Every bind path ends in ViewDataBinding.bind with the same
 * id. The fields are final and public, so an adapter or screen that holds the binding can reach
 * each view directly and does not need to look it up by id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class SendEmailFileListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageviewAction;

  @NonNull
  public final AppCompatImageView ivFileDeletedIcon;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  /**
   * One of two ProgressBar fields. Callers have to use the right one, because the type does not
   * tell them apart.
   */
  @NonNull
  public final ProgressBar progressbarCircularTransferProgress;

  @NonNull
  public final ProgressBar progressbarProcessing;

  @NonNull
  public final TextView tvFileContent;

  @NonNull
  public final TextView tvFileName;

  /**
   * Arguments are positional and several share a type. Swapping the two ProgressBar arguments, or
   * two of the three image views, still compiles but puts the wrong view behind each field.
   */
  protected SendEmailFileListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageviewAction, AppCompatImageView ivFileDeletedIcon,
      AppCompatImageView ivFileIcon, ProgressBar progressbarCircularTransferProgress,
      ProgressBar progressbarProcessing, TextView tvFileContent, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageviewAction = imageviewAction;
    this.ivFileDeletedIcon = ivFileDeletedIcon;
    this.ivFileIcon = ivFileIcon;
    this.progressbarCircularTransferProgress = progressbarCircularTransferProgress;
    this.progressbarProcessing = progressbarProcessing;
    this.tvFileContent = tvFileContent;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static SendEmailFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers do not need the deprecated overload
    // that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendEmailFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the item is added to root at once. A list adapter usually passes
    // false and lets the list attach the item itself.
    return ViewDataBinding.<SendEmailFileListItemBinding>inflateInternal(inflater, R.layout.send_email_file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SendEmailFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendEmailFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params on the item's root are not resolved against
    // any container.
    return ViewDataBinding.<SendEmailFileListItemBinding>inflateInternal(inflater, R.layout.send_email_file_list_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, such as a recycled item, with the default component.
   */
  public static SendEmailFileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendEmailFileListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from send_email_file_list_item, because the lookup
    // uses that layout id.
    return (SendEmailFileListItemBinding)bind(component, view, R.layout.send_email_file_list_item);
  }
}
