/*
 * Gives typed access to the media pager layout. It holds ImageView fields named save, play, pause
 * and media, an ExoPlayer PlayerView with a separate PlayerControlView, a ProgressBar, and an
 * included toolbar layout with its own binding. The static inflate methods create the binding from
 * R.layout.fragment_media_pager, and the bind methods attach one to an existing view. Both default
 * the component through DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_media_pager; FragmentMediaPagerBindingImpl maps the views onto these fields.
 */
public abstract class FragmentMediaPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSave;

  /**
   * This is the binding of the included toolbar_media_pager layout, so its views are reached
   * through this object.
   */
  @NonNull
  public final ToolbarMediaPagerBinding toolbar;

  @NonNull
  public final ImageView ivMediaControlButtonPlay;

  @NonNull
  public final ImageView ivMediaControlButtonPause;

  @NonNull
  public final ImageView ivMedia;

  /**
   * These two fields use types from the com.google.android.exoplayer2 ui library, so this class
   * needs that library present.
   */
  @NonNull
  public final PlayerView epvMediaVideo;

  @NonNull
  public final PlayerControlView pcvExoPlayerControl;

  @NonNull
  public final ProgressBar progressbarCircularLoading;

  /**
   * Arguments go to fields in declaration order. Four parameters share the ImageView type, so
   * their order is not checked by the compiler.
   */
  protected FragmentMediaPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSave,
      ToolbarMediaPagerBinding toolbar,
      ImageView ivMediaControlButtonPlay,
      ImageView ivMediaControlButtonPause,
      ImageView ivMedia,
      PlayerView epvMediaVideo,
      PlayerControlView pcvExoPlayerControl,
      ProgressBar progressbarCircularLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSave = ivSave;
    this.toolbar = toolbar;
    this.ivMediaControlButtonPlay = ivMediaControlButtonPlay;
    this.ivMediaControlButtonPause = ivMediaControlButtonPause;
    this.ivMedia = ivMedia;
    this.epvMediaVideo = epvMediaVideo;
    this.pcvExoPlayerControl = pcvExoPlayerControl;
    this.progressbarCircularLoading = progressbarCircularLoading;
  }

  @NonNull
  public static FragmentMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_media_pager and returns the binding built for its
    // root.
    return ViewDataBinding.<FragmentMediaPagerBinding>inflateInternal(inflater, R.layout.fragment_media_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<FragmentMediaPagerBinding>inflateInternal(inflater, R.layout.fragment_media_pager, null, false, component);
  }

  @NonNull
  public static FragmentMediaPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (FragmentMediaPagerBinding) bind(component, view, R.layout.fragment_media_pager);
  }
}
