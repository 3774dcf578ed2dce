/*
 * Holds typed references to twenty-one views of the chat_bubble_video layout, plus the static
 * entry points that create the binding. The constructor takes every view as a parameter, in
 * alphabetical order of field name, and stores each one in a final field.
 * ChatBubbleVideoBindingImpl supplies these views from its bindings array in a different index
 * order. The inflate and bind variants without a component add DataBindingUtil.getDefaultComponent
 * and delegate to the deprecated variants, which reach ViewDataBinding with
 * R.layout.chat_bubble_video.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public abstract class ChatBubbleVideoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContainerAction;

  @NonNull
  public final ConstraintLayout chatBubbleContainerCl;

  @NonNull
  public final TextView chatBubbleCountTv;

  /**
   * Declared as plain View, like the other video and separator fields, so only View methods are
   * reachable without a cast; the four numbered video views come from binding slots 9 to 12.
   */
  @NonNull
  public final View chatBubbleVideo1Iv;

  @NonNull
  public final View chatBubbleVideo2Iv;

  @NonNull
  public final View chatBubbleVideo3Iv;

  @NonNull
  public final View chatBubbleVideo4Iv;

  @NonNull
  public final View chatBubbleVideoBottomFullIv;

  /**
   * Taken from binding slot 8, and chatBubbleVideoBottomFullIv from slot 13; both are located
   * through the id table in ChatBubbleVideoBindingImpl.
   */
  @NonNull
  public final View chatBubbleVideoFullIv;

  @NonNull
  public final ConstraintLayout clDetail;

  /**
   * Comes from slot 14; no binding expression in ChatBubbleVideoBindingImpl touches it.
   */
  @NonNull
  public final PreviewMessageView flReplyPreview;

  @NonNull
  public final ImageView imageviewAction;

  /**
   * One of the views colored on rebind: its image tint comes from CustomManager.getColorIcon,
   * applied only on API 21 and above.
   */
  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ProgressBar progressbarCircularTransferProgress;

  @NonNull
  public final ProgressBar progressbarProcessing;

  /**
   * Receives the secondary color as its link text color on each rebind, while its plain text color
   * is left as the layout sets it.
   */
  @NonNull
  public final MentionTextView tvCaption;

  @NonNull
  public final TextView tvDetail;

  /**
   * On rebind its text color comes from getColorBody and its tint, through setDrawableTint, from
   * getColorBodyBlack.
   */
  @NonNull
  public final TextView tvForwardOwner;

  @NonNull
  public final TextView tvKeyword;

  /**
   * Both separators get a solid background built from CustomManager.getColorDivider on each
   * rebind.
   */
  @NonNull
  public final View vContentSeparator;

  @NonNull
  public final View vDetailSeparator;

  protected ChatBubbleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContainerAction, ConstraintLayout chatBubbleContainerCl, TextView chatBubbleCountTv,
      View chatBubbleVideo1Iv, View chatBubbleVideo2Iv, View chatBubbleVideo3Iv,
      View chatBubbleVideo4Iv, View chatBubbleVideoBottomFullIv, View chatBubbleVideoFullIv,
      ConstraintLayout clDetail, PreviewMessageView flReplyPreview, ImageView imageviewAction,
      ImageView ivDetail, ProgressBar progressbarCircularTransferProgress,
      ProgressBar progressbarProcessing, MentionTextView tvCaption, TextView tvDetail,
      TextView tvForwardOwner, TextView tvKeyword, View vContentSeparator, View vDetailSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContainerAction = btnContainerAction;
    this.chatBubbleContainerCl = chatBubbleContainerCl;
    this.chatBubbleCountTv = chatBubbleCountTv;
    this.chatBubbleVideo1Iv = chatBubbleVideo1Iv;
    this.chatBubbleVideo2Iv = chatBubbleVideo2Iv;
    this.chatBubbleVideo3Iv = chatBubbleVideo3Iv;
    this.chatBubbleVideo4Iv = chatBubbleVideo4Iv;
    this.chatBubbleVideoBottomFullIv = chatBubbleVideoBottomFullIv;
    this.chatBubbleVideoFullIv = chatBubbleVideoFullIv;
    this.clDetail = clDetail;
    this.flReplyPreview = flReplyPreview;
    this.imageviewAction = imageviewAction;
    this.ivDetail = ivDetail;
    this.progressbarCircularTransferProgress = progressbarCircularTransferProgress;
    this.progressbarProcessing = progressbarProcessing;
    this.tvCaption = tvCaption;
    this.tvDetail = tvDetail;
    this.tvForwardOwner = tvForwardOwner;
    this.tvKeyword = tvKeyword;
    this.vContentSeparator = vContentSeparator;
    this.vDetailSeparator = vDetailSeparator;
  }

  @NonNull
  public static ChatBubbleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatBubbleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleVideoBinding>inflateInternal(inflater, R.layout.chat_bubble_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatBubbleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleVideoBinding>inflateInternal(inflater, R.layout.chat_bubble_video, null, false, component);
  }

  public static ChatBubbleVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from chat_bubble_video.
    return (ChatBubbleVideoBinding)bind(component, view, R.layout.chat_bubble_video);
  }
}
