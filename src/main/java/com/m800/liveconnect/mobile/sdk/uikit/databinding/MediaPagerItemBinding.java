/*
 * Exposes six views of the media_pager_item layout: a player view for video, an ImageViewTouch,
 * pause and play buttons, a circular progress bar and a caption text. The fields are final and are
 * set once by a subclass constructor. The inflate overloads without a component use
 * DataBindingUtil's default one and all end in ViewDataBinding.inflateInternal, while bind wraps a
 * view already built from this layout.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ImageViewTouch;

public abstract class MediaPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView epvMediaVideo;

  @NonNull
  public final ImageViewTouch ivMedia;

  @NonNull
  public final AppCompatImageView ivMediaControlButtonPause;

  @NonNull
  public final AppCompatImageView ivMediaControlButtonPlay;

  @NonNull
  public final ProgressBar progressbarCircularLoading;

  @NonNull
  public final TextView tvMessageCaption;

  /**
   * Assigns the views in the order received; the superclass gets the root and the local field
   * count.
   */
  protected MediaPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView epvMediaVideo, ImageViewTouch ivMedia,
      AppCompatImageView ivMediaControlButtonPause,
      AppCompatImageView ivMediaControlButtonPlay, ProgressBar progressbarCircularLoading,
      TextView tvMessageCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epvMediaVideo = epvMediaVideo;
    this.ivMedia = ivMedia;
    this.ivMediaControlButtonPause = ivMediaControlButtonPause;
    this.ivMediaControlButtonPlay = ivMediaControlButtonPlay;
    this.progressbarCircularLoading = progressbarCircularLoading;
    this.tvMessageCaption = tvMessageCaption;
  }

  @NonNull
  public static MediaPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the item to root when attachToRoot is true; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<MediaPagerItemBinding>inflateInternal(inflater, R.layout.media_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static MediaPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item is created detached.
    return ViewDataBinding.<MediaPagerItemBinding>inflateInternal(inflater, R.layout.media_pager_item, null, false, component);
  }

  public static MediaPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from media_pager_item; the layout id is passed to the superclass
    // for the lookup.
    return (MediaPagerItemBinding)bind(component, view, R.layout.media_pager_item);
  }
}
