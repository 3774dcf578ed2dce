/*
 * Declares the binding for the image chat bubble layout and exposes its views as public final
 * fields, set once from the subclass constructor. Six image slots are held as
 * ChatBubbleImageItemBinding instances rather than views, so callers reach each slot's widgets
 * through a nested binding. The remaining fields are plain widgets, several of which share names
 * and types with the file bubble's binding. The static inflate and bind methods create or attach
 * an instance for chat_bubble_image, using the default binding component when none is given.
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

public abstract class ChatBubbleImageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContainerAction;

  @NonNull
  public final ConstraintLayout chatBubbleContainerCl;

  @NonNull
  public final TextView chatBubbleCountTv;

  /**
   * This is the first of four numbered slots. With the full and bottom-full slots there are six
   * nested bindings, all annotated non-null.
   */
  @NonNull
  public final ChatBubbleImageItemBinding chatBubbleImage1Iv;

  @NonNull
  public final ChatBubbleImageItemBinding chatBubbleImage2Iv;

  @NonNull
  public final ChatBubbleImageItemBinding chatBubbleImage3Iv;

  @NonNull
  public final ChatBubbleImageItemBinding chatBubbleImage4Iv;

  @NonNull
  public final ChatBubbleImageItemBinding chatBubbleImageBottomFullIv;

  @NonNull
  public final ChatBubbleImageItemBinding chatBubbleImageFullIv;

  @NonNull
  public final ConstraintLayout clDetail;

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

  @NonNull
  public final View vContentSeparator;

  @NonNull
  public final View vDetailSeparator;

  /**
   * Parameters follow the field order. The six nested arguments must be the item layout's binding
   * objects, not their root views.
   */
  protected ChatBubbleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContainerAction, ConstraintLayout chatBubbleContainerCl, TextView chatBubbleCountTv,
      ChatBubbleImageItemBinding chatBubbleImage1Iv,
      ChatBubbleImageItemBinding chatBubbleImage2Iv,
      ChatBubbleImageItemBinding chatBubbleImage3Iv,
      ChatBubbleImageItemBinding chatBubbleImage4Iv,
      ChatBubbleImageItemBinding chatBubbleImageBottomFullIv,
      ChatBubbleImageItemBinding chatBubbleImageFullIv, ConstraintLayout clDetail,
      PreviewMessageView flReplyPreview, AppCompatImageView imageviewAction,
      AppCompatImageView ivDetail, ProgressBar progressbarCircularTransferProgress,
      ProgressBar progressbarProcessing, MentionTextView tvCaption, TextView tvDetail,
      TextView tvForwardOwner, TextView tvKeyword, View vContentSeparator, View vDetailSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContainerAction = btnContainerAction;
    this.chatBubbleContainerCl = chatBubbleContainerCl;
    this.chatBubbleCountTv = chatBubbleCountTv;
    this.chatBubbleImage1Iv = chatBubbleImage1Iv;
    this.chatBubbleImage2Iv = chatBubbleImage2Iv;
    this.chatBubbleImage3Iv = chatBubbleImage3Iv;
    this.chatBubbleImage4Iv = chatBubbleImage4Iv;
    this.chatBubbleImageBottomFullIv = chatBubbleImageBottomFullIv;
    this.chatBubbleImageFullIv = chatBubbleImageFullIv;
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

  /**
   * Default-component variant. When attachToRoot is false, root only lends layout parameters and
   * the caller adds the view.
   */
  @NonNull
  public static ChatBubbleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Of the variants that take a parent, this one alone accepts a null parent.
   */
  @Deprecated
  @NonNull
  public static ChatBubbleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleImageBinding>inflateInternal(inflater, R.layout.chat_bubble_image, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the XML root's layout attributes are not resolved until the view is
    // added to a container.
    return ViewDataBinding.<ChatBubbleImageBinding>inflateInternal(inflater, R.layout.chat_bubble_image, null, false, component);
  }

  /**
   * Attaches to an existing root view inflated from chat_bubble_image, using the default
   * component.
   */
  public static ChatBubbleImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this layout id; the cast assumes that lookup returns
    // this type.
    return (ChatBubbleImageBinding)bind(component, view, R.layout.chat_bubble_image);
  }
}
