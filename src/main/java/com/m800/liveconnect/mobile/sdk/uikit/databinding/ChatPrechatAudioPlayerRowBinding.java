/*
 * Typed handle for the pre-chat audio player row, holding the ExoPlayer PlayerView and the title
 * text view. Instances come from the static inflate overloads, which build the view tree from
 * chat_prechat_audio_player_row, or from bind, which attaches to a view inflated from that layout
 * elsewhere.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatPrechatAudioPlayerRowBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvSurveyTitle;

  /**
   * Subclasses pass in views they have already found; this constructor only stores them in the
   * public final fields.
   */
  protected ChatPrechatAudioPlayerRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerView playerView, TextView tvSurveyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.tvSurveyTitle = tvSurveyTitle;
  }

  @NonNull
  public static ChatPrechatAudioPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app has registered
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPrechatAudioPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPrechatAudioPlayerRowBinding>inflateInternal(inflater, R.layout.chat_prechat_audio_player_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPrechatAudioPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPrechatAudioPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row has no parent layout params until the caller adds it
    // to a container.
    return ViewDataBinding.<ChatPrechatAudioPlayerRowBinding>inflateInternal(inflater, R.layout.chat_prechat_audio_player_row, null, false, component);
  }

  public static ChatPrechatAudioPlayerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPrechatAudioPlayerRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires a view from chat_prechat_audio_player_row; the cast relies on ViewDataBinding
    // returning that layout's binding.
    return (ChatPrechatAudioPlayerRowBinding)bind(component, view, R.layout.chat_prechat_audio_player_row);
  }
}
