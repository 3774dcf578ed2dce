/*
 * Offers typed entry points for creating or attaching the binding of the chat thread original
 * message panel layout, and the binding holds no view fields. The overloads without a component
 * fetch DataBindingUtil's default component and pass it to the deprecated overloads that take one.
 * Those overloads hand the layout resource to ViewDataBinding's inflateInternal or bind.
 * Subclasses reach ViewDataBinding through the protected constructor.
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
 * Binding for R.layout.layout_chat_thread_original_message_panel; LayoutChatThreadOriginalMessagePanelBindingImpl maps the views onto these fields.
 */
public abstract class LayoutChatThreadOriginalMessagePanelBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the table of observed fields; a layout without observable expressions
   * passes 0.
   */
  protected LayoutChatThreadOriginalMessagePanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutChatThreadOriginalMessagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChatThreadOriginalMessagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with a null root it gets no parent
    // layout params.
    return ViewDataBinding.<LayoutChatThreadOriginalMessagePanelBinding>inflateInternal(inflater, R.layout.layout_chat_thread_original_message_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChatThreadOriginalMessagePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChatThreadOriginalMessagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a view hierarchy
    // itself.
    return ViewDataBinding.<LayoutChatThreadOriginalMessagePanelBinding>inflateInternal(inflater, R.layout.layout_chat_thread_original_message_panel, null, false, component);
  }

  @NonNull
  public static LayoutChatThreadOriginalMessagePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChatThreadOriginalMessagePanelBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root inflated from this layout, since the layout id passed here
    // decides which binding is built and cast.
    return (LayoutChatThreadOriginalMessagePanelBinding) bind(component, view, R.layout.layout_chat_thread_original_message_panel);
  }
}
