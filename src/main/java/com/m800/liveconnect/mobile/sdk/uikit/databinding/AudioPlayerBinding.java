/*
 * Exposes the eleven views of the audio_player layout as public final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.audio_player, and both
 * bind overloads go through the library's bind with the same layout id. The object returned is
 * whatever binding the library creates for that layout, cast to this type. Overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class AudioPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAudioPlayer;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatImageView ivDetailBackward;

  @NonNull
  public final AppCompatImageView ivDetailDownload;

  @NonNull
  public final AppCompatImageView ivDetailForward;

  @NonNull
  public final AppCompatImageView ivDetailPlay;

  @NonNull
  public final AppCompatImageView ivFileDeletedIcon;

  @NonNull
  public final ProgressBar progressbarTransferProgress;

  @NonNull
  public final SeekBar seekbarPlayProgress;

  @NonNull
  public final TextView tvPlaybackDuration;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Each view argument is stored once in its final field, so callers must pass views already
   * located in the inflated hierarchy; _localFieldCount is handed to the superclass as the number
   * of observed local fields.
   */
  protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAudioPlayer, AppCompatImageView ivAction, AppCompatImageView ivDetailBackward,
      AppCompatImageView ivDetailDownload, AppCompatImageView ivDetailForward,
      AppCompatImageView ivDetailPlay, AppCompatImageView ivFileDeletedIcon,
      ProgressBar progressbarTransferProgress, SeekBar seekbarPlayProgress,
      TextView tvPlaybackDuration, TextView tvTotalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAudioPlayer = clAudioPlayer;
    this.ivAction = ivAction;
    this.ivDetailBackward = ivDetailBackward;
    this.ivDetailDownload = ivDetailDownload;
    this.ivDetailForward = ivDetailForward;
    this.ivDetailPlay = ivDetailPlay;
    this.ivFileDeletedIcon = ivFileDeletedIcon;
    this.progressbarTransferProgress = progressbarTransferProgress;
    this.seekbarPlayProgress = seekbarPlayProgress;
    this.tvPlaybackDuration = tvPlaybackDuration;
    this.tvTotalDuration = tvTotalDuration;
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers without their own DataBindingComponent get
    // whichever one DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only provides layout parameters and the
    // caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<AudioPlayerBinding>inflateInternal(inflater, R.layout.audio_player, root, attachToRoot, component);
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<AudioPlayerBinding>inflateInternal(inflater, R.layout.audio_player, null, false, component);
  }

  @NonNull
  public static AudioPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an audio_player layout, since the library resolves the
    // binding by that layout id.
    return (AudioPlayerBinding) bind(component, view, R.layout.audio_player);
  }
}
