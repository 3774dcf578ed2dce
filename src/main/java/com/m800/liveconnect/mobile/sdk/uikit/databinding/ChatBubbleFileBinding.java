/*
 * Declares the binding for the file chat bubble layout and exposes each of its seventeen views as
 * a public final field typed to its widget, so callers reach them without lookups. A concrete
 * subclass resolves the views from the inflated hierarchy and passes them to the constructor in
 * one call. The static inflate and bind methods create or attach an instance for that one layout
 * resource, using the default binding component when none is given.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public abstract class ChatBubbleFileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContainerAction;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final PreviewMessageView flReplyPreview;

  /**
   * A ConstraintLayout guideline draws nothing itself and only positions the views constrained to
   * it.
   */
  @NonNull
  public final Guideline guidelineFile;

  @NonNull
  public final AppCompatImageView imageviewAction;

  @NonNull
  public final AppCompatImageView imageviewChatBubbleFileIcon;

  @NonNull
  public final AppCompatImageView ivDetail;

  @NonNull
  public final ProgressBar progressbarCircularTransferProgress;

  @NonNull
  public final ProgressBar progressbarProcessing;

  @NonNull
  public final TextView textviewChatBubbleFileName;

  @NonNull
  public final TextView textviewChatBubbleFileTypeAndSize;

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
   * Arguments arrive in the order the subclass casts them from its bindings array. Each is stored
   * once and never reassigned, so the fields stay valid for the binding's lifetime. If a type here
   * differs from the layout's widget, the subclass cast fails with ClassCastException.
   */
  protected ChatBubbleFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContainerAction, ConstraintLayout clDetail, PreviewMessageView flReplyPreview,
      Guideline guidelineFile, AppCompatImageView imageviewAction,
      AppCompatImageView imageviewChatBubbleFileIcon, AppCompatImageView ivDetail,
      ProgressBar progressbarCircularTransferProgress, ProgressBar progressbarProcessing,
      TextView textviewChatBubbleFileName, TextView textviewChatBubbleFileTypeAndSize,
      MentionTextView tvCaption, TextView tvDetail, TextView tvForwardOwner, TextView tvKeyword,
      View vContentSeparator, View vDetailSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContainerAction = btnContainerAction;
    this.clDetail = clDetail;
    this.flReplyPreview = flReplyPreview;
    this.guidelineFile = guidelineFile;
    this.imageviewAction = imageviewAction;
    this.imageviewChatBubbleFileIcon = imageviewChatBubbleFileIcon;
    this.ivDetail = ivDetail;
    this.progressbarCircularTransferProgress = progressbarCircularTransferProgress;
    this.progressbarProcessing = progressbarProcessing;
    this.textviewChatBubbleFileName = textviewChatBubbleFileName;
    this.textviewChatBubbleFileTypeAndSize = textviewChatBubbleFileTypeAndSize;
    this.tvCaption = tvCaption;
    this.tvDetail = tvDetail;
    this.tvForwardOwner = tvForwardOwner;
    this.tvKeyword = tvKeyword;
    this.vContentSeparator = vContentSeparator;
    this.vDetailSeparator = vDetailSeparator;
  }

  /**
   * Convenience form with the default component. When attachToRoot is true the inflated view is
   * added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ChatBubbleFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the library inflates chat_bubble_file and creates the matching
    // binding for it.
    return ViewDataBinding.<ChatBubbleFileBinding>inflateInternal(inflater, R.layout.chat_bubble_file, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ChatBubbleFileBinding>inflateInternal(inflater, R.layout.chat_bubble_file, null, false, component);
  }

  public static ChatBubbleFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from chat_bubble_file. The cast assumes
    // the library returns this binding type for that layout id.
    return (ChatBubbleFileBinding)bind(component, view, R.layout.chat_bubble_file);
  }
}
