/*
 * Exposes the views of the chat_bubble_sms layout as final fields: the body, count, recipient and
 * sender text views and a separator view. It also provides static factories that either inflate
 * that layout or bind a view that is already inflated. Each factory without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.chat_bubble_sms, and the subclass that
 * comes back fills the fields through the protected constructor.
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

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubbleSmsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsgBody;

  @NonNull
  public final TextView tvSmsCount;

  @NonNull
  public final TextView tvSmsRecipient;

  @NonNull
  public final TextView tvSmsSender;

  @NonNull
  public final View vContentSeparator;

  /**
   * Subclasses pass in the views they located, and the fields are assigned only here, so each
   * reference stays fixed for the life of the binding.
   */
  protected ChatBubbleSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsgBody, TextView tvSmsCount, TextView tvSmsRecipient, TextView tvSmsSender,
      View vContentSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsgBody = tvMsgBody;
    this.tvSmsCount = tvSmsCount;
    this.tvSmsRecipient = tvSmsRecipient;
    this.tvSmsSender = tvSmsSender;
    this.vContentSeparator = vContentSeparator;
  }

  @NonNull
  public static ChatBubbleSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params to the inflated tree, and the tree is added to the root only
    // when attachToRoot is true.
    return ViewDataBinding.<ChatBubbleSmsBinding>inflateInternal(inflater, R.layout.chat_bubble_sms, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached and has no parent layout
    // params.
    return ViewDataBinding.<ChatBubbleSmsBinding>inflateInternal(inflater, R.layout.chat_bubble_sms, null, false, component);
  }

  public static ChatBubbleSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for the view belongs to chat_bubble_sms, so the view
    // must come from that layout.
    return (ChatBubbleSmsBinding)bind(component, view, R.layout.chat_bubble_sms);
  }
}
