/*
 * Exposes the views of the advanced quick-reply chat bubble as final fields and offers static
 * factories that build a binding, either by inflating R.layout.chat_bubble_advanced_quick_reply or
 * by wrapping a view already inflated from it. Every factory ends in the library's inflateInternal
 * or bind, and the result is cast to this type. The constructor only stores what a subclass
 * resolved from the view tree. The two media slots are held as child bindings rather than raw
 * views, so callers reach the image and video views through viewImage and viewVideo.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;

/**
 * Binding for R.layout.chat_bubble_advanced_quick_reply; ChatBubbleAdvancedQuickReplyBindingImpl maps the views onto these fields.
 */
public abstract class ChatBubbleAdvancedQuickReplyBinding extends ViewDataBinding {
  @NonNull
  public final MentionTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MentionTextView tvBody;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final ConstraintLayout clMediaContainer;

  /**
   * Child binding wrapped around the image item's root view, which lives in the same tree as the
   * text fields above.
   */
  @NonNull
  public final ChatBubbleImageItemBinding viewImage;

  /**
   * Child binding for the included video item; the subclass keeps its pending state and lifecycle
   * owner in step with this binding.
   */
  @NonNull
  public final ChatBubbleAdvancedVideoItemBinding viewVideo;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the quick-reply
   * subclass passes 0. The views must already be resolved from the root's tree, because the fields
   * are final and never reassigned.
   */
  protected ChatBubbleAdvancedQuickReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MentionTextView tvContent,
      TextView tvTitle,
      MentionTextView tvBody,
      TextView tvFooter,
      ConstraintLayout clMediaContainer,
      ChatBubbleImageItemBinding viewImage,
      ChatBubbleAdvancedVideoItemBinding viewVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvBody = tvBody;
    this.tvFooter = tvFooter;
    this.clMediaContainer = clMediaContainer;
    this.viewImage = viewImage;
    this.viewVideo = viewVideo;
  }

  @NonNull
  public static ChatBubbleAdvancedQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleAdvancedQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, LayoutInflater still takes layout params from
    // the parent but does not add the view to it. With true, the view is added and the binding,
    // not the parent, is returned.
    return ViewDataBinding.<ChatBubbleAdvancedQuickReplyBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_quick_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleAdvancedQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleAdvancedQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the layout root's layout params, so whoever adds the
    // view must supply them.
    return ViewDataBinding.<ChatBubbleAdvancedQuickReplyBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_quick_reply, null, false, component);
  }

  @NonNull
  public static ChatBubbleAdvancedQuickReplyBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleAdvancedQuickReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the quick-reply layout id, so a view inflated from another layout
    // does not yield this type.
    return (ChatBubbleAdvancedQuickReplyBinding) bind(component, view, R.layout.chat_bubble_advanced_quick_reply);
  }
}
