/*
 * Exposes the views of the call chat bubble as final fields: a container, a log container, an icon
 * and three text lines. Static factories either inflate R.layout.chat_bubble_call or bind a view
 * already inflated from it. Every factory funnels into the library's inflateInternal or bind with
 * that layout id, and the result is cast to this type. The constructor only stores the views a
 * subclass resolved from the tree.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.chat_bubble_call; ChatBubbleCallBindingImpl maps the views onto these fields.
 */
public abstract class ChatBubbleCallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCallContainer;

  @NonNull
  public final LinearLayout llLogContainer;

  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final TextView tvCallInfo;

  @NonNull
  public final TextView tvPhoneInfo;

  @NonNull
  public final TextView tvDurationInfo;

  /**
   * Arguments follow slots 1 to 6 of the subclass's id map. The last three are all TextView, so
   * swapping two of them would compile and bind the wrong line without any error.
   */
  protected ChatBubbleCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCallContainer,
      LinearLayout llLogContainer,
      ImageView ivCallIcon,
      TextView tvCallInfo,
      TextView tvPhoneInfo,
      TextView tvDurationInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCallContainer = clCallContainer;
    this.llLogContainer = llLogContainer;
    this.ivCallIcon = ivCallIcon;
    this.tvCallInfo = tvCallInfo;
    this.tvPhoneInfo = tvPhoneInfo;
    this.tvDurationInfo = tvDurationInfo;
  }

  @NonNull
  public static ChatBubbleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the view is added to
    // it.
    return ViewDataBinding.<ChatBubbleCallBinding>inflateInternal(inflater, R.layout.chat_bubble_call, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent makes LayoutInflater drop the layout root's layout params.
    return ViewDataBinding.<ChatBubbleCallBinding>inflateInternal(inflater, R.layout.chat_bubble_call, null, false, component);
  }

  @NonNull
  public static ChatBubbleCallBinding bind(@NonNull View view) {
    // Reuses a view inflated from the call layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the call layout id, so a view from another layout does not yield this
    // type.
    return (ChatBubbleCallBinding) bind(component, view, R.layout.chat_bubble_call);
  }
}
