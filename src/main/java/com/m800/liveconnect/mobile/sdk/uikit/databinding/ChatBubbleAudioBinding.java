/*
 * Declares the typed view holder for the audio chat bubble layout, with each public final field
 * holding one view from chat_bubble_audio. A subclass maps the inflated hierarchy and fills these
 * fields once through the protected constructor. The static inflate and bind methods are the entry
 * points: the non-deprecated overloads fetch the default binding component and delegate to the
 * deprecated ones. Those call the library's inflateInternal or bind with the layout id and cast
 * the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

/**
 * Abstract so that the concrete subclass decides which array slot each view comes from and what a
 * binding pass applies to it.
 */
public abstract class ChatBubbleAudioBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContainerAction;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final PreviewMessageView flReplyPreview;

  @NonNull
  public final AppCompatImageView imageviewAction;

  @NonNull
  public final AppCompatImageView ivDetail;

  @NonNull
  public final AppCompatImageView ivFileDeletedIcon;

  @NonNull
  public final ProgressBar pbTranscript;

  @NonNull
  public final ProgressBar progressbarCircularTransferProgress;

  @NonNull
  public final SeekBar progressbarPlayProgress;

  @NonNull
  public final ProgressBar progressbarProcessing;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvForwardOwner;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvPlaybackDuration;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final MentionTextView tvTranscript;

  @NonNull
  public final View vContentSeparator;

  @NonNull
  public final View vDetailSeparator;

  @NonNull
  public final View vTranscriptSeparator;

  protected ChatBubbleAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContainerAction, ConstraintLayout clDetail, PreviewMessageView flReplyPreview,
      AppCompatImageView imageviewAction, AppCompatImageView ivDetail,
      AppCompatImageView ivFileDeletedIcon, ProgressBar pbTranscript,
      ProgressBar progressbarCircularTransferProgress, SeekBar progressbarPlayProgress,
      ProgressBar progressbarProcessing, TextView tvDetail, TextView tvForwardOwner,
      TextView tvKeyword, TextView tvPlaybackDuration, TextView tvTotalDuration,
      MentionTextView tvTranscript, View vContentSeparator, View vDetailSeparator,
      View vTranscriptSeparator) {
    // The local field count tells the parent how many observable fields to track; the audio
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once and, being final, never reassigned; the @NonNull marks rely on
    // the subclass passing a view for every argument.
    this.btnContainerAction = btnContainerAction;
    this.clDetail = clDetail;
    this.flReplyPreview = flReplyPreview;
    this.imageviewAction = imageviewAction;
    this.ivDetail = ivDetail;
    this.ivFileDeletedIcon = ivFileDeletedIcon;
    this.pbTranscript = pbTranscript;
    this.progressbarCircularTransferProgress = progressbarCircularTransferProgress;
    this.progressbarPlayProgress = progressbarPlayProgress;
    this.progressbarProcessing = progressbarProcessing;
    this.tvDetail = tvDetail;
    this.tvForwardOwner = tvForwardOwner;
    this.tvKeyword = tvKeyword;
    this.tvPlaybackDuration = tvPlaybackDuration;
    this.tvTotalDuration = tvTotalDuration;
    this.tvTranscript = tvTranscript;
    this.vContentSeparator = vContentSeparator;
    this.vDetailSeparator = vDetailSeparator;
    this.vTranscriptSeparator = vTranscriptSeparator;
  }

  @NonNull
  public static ChatBubbleAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead and specify data binding component, e.g. DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static ChatBubbleAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters and the view stays detached.
    return ViewDataBinding.<ChatBubbleAudioBinding>inflateInternal(inflater, R.layout.chat_bubble_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead and specify data binding component, e.g. DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static ChatBubbleAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the view is inflated detached, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ChatBubbleAudioBinding>inflateInternal(inflater, R.layout.chat_bubble_audio, null, false, component);
  }

  public static ChatBubbleAudioBinding bind(@NonNull View view) {
    // Works on a view already inflated from chat_bubble_audio and returns the binding tied to it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} instead and specify data binding component, e.g. DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static ChatBubbleAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build; the cast relies on that class
    // being this type or a subclass.
    return (ChatBubbleAudioBinding)bind(component, view, R.layout.chat_bubble_audio);
  }
}
