/*
 * Exposes the pinned-message row as a data binding with five typed views: a SwipeRevealLayout, a
 * ConstraintLayout, a PreviewMessageView and two text views for the date and the unpin action. The
 * static inflate and bind methods resolve the pin_message_item layout through ViewDataBinding,
 * substituting DataBindingUtil's default component whenever the caller gives none.
 * PinMessageItemBindingImpl fills these fields from its bindings array through the protected
 * constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.SwipeRevealLayout;

public abstract class PinMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPin;

  @NonNull
  public final PreviewMessageView flPreviewMessage;

  /**
   * In PinMessageItemBindingImpl this field receives slot 0, the layout root, so it is the same
   * view as getRoot().
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUnpin;

  protected PinMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPin, PreviewMessageView flPreviewMessage,
      SwipeRevealLayout swipeRevealLayout, TextView tvDate, TextView tvUnpin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPin = clPin;
    this.flPreviewMessage = flPreviewMessage;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvDate = tvDate;
    this.tvUnpin = tvUnpin;
  }

  @NonNull
  public static PinMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component so that all inflation from
    // this layout shares one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinMessageItemBinding>inflateInternal(inflater, R.layout.pin_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static PinMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinMessageItemBinding>inflateInternal(inflater, R.layout.pin_message_item, null, false, component);
  }

  public static PinMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets ViewDataBinding pick the matching implementation; the cast assumes the
    // view really came from pin_message_item.
    return (PinMessageItemBinding)bind(component, view, R.layout.pin_message_item);
  }
}
