/*
 * Declares typed references to the views of the media chat bubble layout, plus the static ways to
 * obtain them. A concrete subclass finds the views in the inflated hierarchy and passes them
 * positionally to the protected constructor, which stores each once in a public final field. Six
 * fields hold ChatBubbleMediaItemBinding wrappers for the media cells instead of raw views. The
 * inflate overloads inflate R.layout.chat_bubble_media through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap an existing view of that layout. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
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

public abstract class ChatBubbleMediaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContainerAction;

  @NonNull
  public final ConstraintLayout chatBubbleContainerCl;

  @NonNull
  public final TextView chatBubbleCountTv;

  /**
   * The four grid cells and the full and bottom-full cells are each a ChatBubbleMediaItemBinding
   * whose root is a CardView, reached through getRoot().
   */
  @NonNull
  public final ChatBubbleMediaItemBinding chatBubbleMedia1Iv;

  @NonNull
  public final ChatBubbleMediaItemBinding chatBubbleMedia2Iv;

  @NonNull
  public final ChatBubbleMediaItemBinding chatBubbleMedia3Iv;

  @NonNull
  public final ChatBubbleMediaItemBinding chatBubbleMedia4Iv;

  @NonNull
  public final ChatBubbleMediaItemBinding chatBubbleMediaBottomFullIv;

  @NonNull
  public final ChatBubbleMediaItemBinding chatBubbleMediaFullIv;

  @NonNull
  public final ConstraintLayout clDetail;

  /**
   * Custom view that shows the reply preview above the media.
   */
  @NonNull
  public final PreviewMessageView flReplyPreview;

  @NonNull
  public final AppCompatImageView imageviewAction;

  @NonNull
  public final AppCompatImageView ivDetail;

  @NonNull
  public final ProgressBar progressbarCircularTransferProgress;

  @NonNull
  public final ProgressBar progressbarProcessing;

  @NonNull
  public final MentionTextView tvCaption;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvForwardOwner;

  @NonNull
  public final TextView tvKeyword;

  /**
   * Plain views used as separator lines; the subclass gives both a divider-colour background.
   */
  @NonNull
  public final View vContentSeparator;

  @NonNull
  public final View vDetailSeparator;

  /**
   * Arguments are assigned by position, so a subclass must pass views in exactly this order.
   * _localFieldCount is how many observable fields the base class should track.
   */
  protected ChatBubbleMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContainerAction, ConstraintLayout chatBubbleContainerCl, TextView chatBubbleCountTv,
      ChatBubbleMediaItemBinding chatBubbleMedia1Iv, ChatBubbleMediaItemBinding chatBubbleMedia2Iv,
      ChatBubbleMediaItemBinding chatBubbleMedia3Iv, ChatBubbleMediaItemBinding chatBubbleMedia4Iv,
      ChatBubbleMediaItemBinding chatBubbleMediaBottomFullIv,
      ChatBubbleMediaItemBinding chatBubbleMediaFullIv, ConstraintLayout clDetail,
      PreviewMessageView flReplyPreview, AppCompatImageView imageviewAction, AppCompatImageView ivDetail,
      ProgressBar progressbarCircularTransferProgress, ProgressBar progressbarProcessing,
      MentionTextView tvCaption, TextView tvDetail, TextView tvForwardOwner, TextView tvKeyword,
      View vContentSeparator, View vDetailSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContainerAction = btnContainerAction;
    this.chatBubbleContainerCl = chatBubbleContainerCl;
    this.chatBubbleCountTv = chatBubbleCountTv;
    this.chatBubbleMedia1Iv = chatBubbleMedia1Iv;
    this.chatBubbleMedia2Iv = chatBubbleMedia2Iv;
    this.chatBubbleMedia3Iv = chatBubbleMedia3Iv;
    this.chatBubbleMedia4Iv = chatBubbleMedia4Iv;
    this.chatBubbleMediaBottomFullIv = chatBubbleMediaBottomFullIv;
    this.chatBubbleMediaFullIv = chatBubbleMediaFullIv;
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
  public static ChatBubbleMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated bubble is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates chat_bubble_media and returns the binding for its root, typed as
    // this class.
    return ViewDataBinding.<ChatBubbleMediaBinding>inflateInternal(inflater, R.layout.chat_bubble_media, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means layout parameters declared on the layout's root element are
    // not applied until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleMediaBinding>inflateInternal(inflater, R.layout.chat_bubble_media, null, false, component);
  }

  public static ChatBubbleMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a chat_bubble_media layout, since the lookup is by
    // that layout id.
    return (ChatBubbleMediaBinding)bind(component, view, R.layout.chat_bubble_media);
  }
}
