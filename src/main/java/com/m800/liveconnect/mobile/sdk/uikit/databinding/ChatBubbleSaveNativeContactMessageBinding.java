/*
 * Holds the views of the save-contact bubble (a save button, a close icon, and title and
 * description text) and supplies the inflate and bind entry points for
 * R.layout.chat_bubble_save_native_contact_message. Overloads without a component pass along
 * DataBindingUtil's default component. The overloads that take a component call
 * ViewDataBinding.inflateInternal or bind and cast the result to this type. Subclasses supply the
 * mapped views through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubbleSaveNativeContactMessageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;
  @NonNull
  public final AppCompatImageView ivClose;
  @NonNull
  public final TextView tvDesc;
  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order differs from the field order, so a subclass must pass the button first,
   * then the close icon, the description and the title.
   */
  protected ChatBubbleSaveNativeContactMessageBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount, @NonNull Button btnSave,
        @NonNull AppCompatImageView ivClose,
        @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ChatBubbleSaveNativeContactMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleSaveNativeContactMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root, if given, only
    // supplies layout params.
    return (ChatBubbleSaveNativeContactMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_bubble_save_native_contact_message, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleSaveNativeContactMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleSaveNativeContactMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ChatBubbleSaveNativeContactMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_bubble_save_native_contact_message, null, false, component);
  }

  @NonNull
  public static ChatBubbleSaveNativeContactMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleSaveNativeContactMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the library returns for the view; the view must come from this
    // layout.
    return (ChatBubbleSaveNativeContactMessageBinding)bind(component, view, R.layout.chat_bubble_save_native_contact_message);
  }
}
