/*
 * Exposes the single title view of the channel-info chat bubble, a MentionTextView. Static
 * factories either inflate R.layout.chat_bubble_channel_info or bind a view already inflated from
 * it. Each factory ends in the library's inflateInternal or bind, whose result is cast to this
 * type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;

/**
 * Binding for R.layout.chat_bubble_channel_info; ChatBubbleChannelInfoBindingImpl maps the views onto these fields.
 */
public abstract class ChatBubbleChannelInfoBinding extends ViewDataBinding {
  @NonNull
  public final MentionTextView tvChannelinfoTitle;

  /**
   * Stores the title view that the subclass finds at slot 1; the field is final and never
   * reassigned.
   */
  protected ChatBubbleChannelInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MentionTextView tvChannelinfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChannelinfoTitle = tvChannelinfoTitle;
  }

  @NonNull
  public static ChatBubbleChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; with true, the inflated view is
    // added to it.
    return ViewDataBinding.<ChatBubbleChannelInfoBinding>inflateInternal(inflater, R.layout.chat_bubble_channel_info, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the layout root's layout params.
    return ViewDataBinding.<ChatBubbleChannelInfoBinding>inflateInternal(inflater, R.layout.chat_bubble_channel_info, null, false, component);
  }

  @NonNull
  public static ChatBubbleChannelInfoBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleChannelInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by the channel-info layout id, so a view from another layout does not yield
    // this type.
    return (ChatBubbleChannelInfoBinding) bind(component, view, R.layout.chat_bubble_channel_info);
  }
}
