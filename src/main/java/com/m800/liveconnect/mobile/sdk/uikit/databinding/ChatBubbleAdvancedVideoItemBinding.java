/*
 * Exposes the three views of the video item layout (a player view, a play icon and a progress bar)
 * and provides static factories that inflate chat_bubble_advanced_video_item or bind an existing
 * view. The quick-reply bubble includes this layout and keeps the result as its viewVideo child.
 * The same type can therefore be created standalone or reached through that parent. The
 * constructor only stores the views handed to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for chat_bubble_advanced_video_item; the fields are the views its layout names by id.
 */
public abstract class ChatBubbleAdvancedVideoItemBinding extends ViewDataBinding {
  /**
   * ExoPlayer's PlayerView, which shows a player's output once a player is set on it.
   */
  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView epvMediaVideo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlay;

  @NonNull
  public final android.widget.ProgressBar pbLoading;

  /**
   * The views are stored in final fields, so a different view tree needs a new binding.
   */
  protected ChatBubbleAdvancedVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.exoplayer2.ui.PlayerView epvMediaVideo,
      androidx.appcompat.widget.AppCompatImageView ivPlay,
      android.widget.ProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epvMediaVideo = epvMediaVideo;
    this.ivPlay = ivPlay;
    this.pbLoading = pbLoading;
  }

  @NonNull
  public static ChatBubbleAdvancedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleAdvancedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the item is added to root but the returned object is still the
    // item's binding.
    return ViewDataBinding.<ChatBubbleAdvancedVideoItemBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleAdvancedVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleAdvancedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so LayoutInflater ignores the item root's layout params.
    return ViewDataBinding.<ChatBubbleAdvancedVideoItemBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_video_item, null, false, component);
  }

  public static ChatBubbleAdvancedVideoItemBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleAdvancedVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from chat_bubble_advanced_video_item.
    return (ChatBubbleAdvancedVideoItemBinding)bind(component, view, R.layout.chat_bubble_advanced_video_item);
  }
}
