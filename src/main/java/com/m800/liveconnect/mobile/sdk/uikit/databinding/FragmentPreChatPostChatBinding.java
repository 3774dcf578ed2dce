/*
 * Gives typed access to the submit button, the message input, the LinearLayout named fieldsLayout,
 * the greeting text and the terms check box of fragment_pre_chat_post_chat. Callers either inflate
 * the layout, optionally into a parent, or bind to a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default component, so all paths reach ViewDataBinding
 * with this one layout id.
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

/**
 * Binding for R.layout.fragment_pre_chat_post_chat; FragmentPreChatPostChatBindingImpl maps the views onto these fields.
 */
public abstract class FragmentPreChatPostChatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  /**
   * This field is typed as the project's own edit-text layout view, so the view with id et_message
   * has to be of that class for the subclass cast to succeed.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.PreChatPostChatEditTextLayout etMessage;

  @NonNull
  public final android.widget.LinearLayout fieldsLayout;

  @NonNull
  public final android.widget.TextView tvGreetingSentence;

  @NonNull
  public final android.widget.CheckBox tvTerms;

  /**
   * The subclass passes the five views in field order; _localFieldCount sizes ViewDataBinding's
   * table of observed fields.
   */
  protected FragmentPreChatPostChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmit, com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.PreChatPostChatEditTextLayout etMessage, android.widget.LinearLayout fieldsLayout, android.widget.TextView tvGreetingSentence, android.widget.CheckBox tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etMessage = etMessage;
    this.fieldsLayout = fieldsLayout;
    this.tvGreetingSentence = tvGreetingSentence;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static FragmentPreChatPostChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreChatPostChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree joins root; when it is false, root only supplies layout
    // parameters, and only if it is non-null.
    return ViewDataBinding.<FragmentPreChatPostChatBinding>inflateInternal(inflater, R.layout.fragment_pre_chat_post_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreChatPostChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreChatPostChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentPreChatPostChatBinding>inflateInternal(inflater, R.layout.fragment_pre_chat_post_chat, null, false, component);
  }

  @NonNull
  public static FragmentPreChatPostChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreChatPostChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout id and narrows it to this type.
    return (FragmentPreChatPostChatBinding) bind(component, view, R.layout.fragment_pre_chat_post_chat);
  }
}
