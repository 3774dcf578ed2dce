/*
 * Holds direct references to the views of the link-preview item layout and offers the ways to
 * create or attach such a binding. The inflate overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one, which inflate
 * R.layout.chat_bubble_preview_info_item through ViewDataBinding.inflateInternal; bind does the
 * same for a view that already exists. Every path casts its result to this type, so callers
 * receive the concrete subclass for that layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubblePreviewInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPreviewInfo;
  @NonNull
  public final AppCompatImageView ivPreviewPlay;
  @NonNull
  public final TextView tvPreviewInfoDescription;
  @NonNull
  public final TextView tvPreviewInfoSiteName;
  @NonNull
  public final TextView tvPreviewInfoTitle;
  @NonNull
  public final FrameLayout flPreviewInfoContainer;

  /**
   * Stores the views a subclass hands over after mapping; _localFieldCount tells ViewDataBinding
   * how many observable slots to reserve.
   */
  protected ChatBubblePreviewInfoItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull FrameLayout flPreviewInfoContainer,
        @NonNull AppCompatImageView ivPreviewInfo,
        @NonNull AppCompatImageView ivPreviewPlay,
        @NonNull TextView tvPreviewInfoDescription,
        @NonNull TextView tvPreviewInfoSiteName,
        @NonNull TextView tvPreviewInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPreviewInfoContainer = flPreviewInfoContainer;
    this.ivPreviewInfo = ivPreviewInfo;
    this.ivPreviewPlay = ivPreviewPlay;
    this.tvPreviewInfoDescription = tvPreviewInfoDescription;
    this.tvPreviewInfoSiteName = tvPreviewInfoSiteName;
    this.tvPreviewInfoTitle = tvPreviewInfoTitle;
  }

  @NonNull
  public static ChatBubblePreviewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) builds the item without attaching it, leaving the
    // caller to add it to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubblePreviewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChatBubblePreviewInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_bubble_preview_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubblePreviewInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubblePreviewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return (ChatBubblePreviewInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_bubble_preview_info_item, null, false, component);
  }

  @NonNull
  public static ChatBubblePreviewInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubblePreviewInfoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree; the cast holds only if that view was inflated from this layout.
    return (ChatBubblePreviewInfoItemBinding)bind(component, view, R.layout.chat_bubble_preview_info_item);
  }
}
