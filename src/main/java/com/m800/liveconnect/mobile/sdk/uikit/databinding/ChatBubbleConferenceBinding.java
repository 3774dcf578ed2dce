/*
 * Exposes the views of the conference chat bubble as final fields: a container and five text views
 * for participants, action, duration, title and subject. Static factories either inflate
 * R.layout.chat_bubble_conference or bind an existing view from it. Every path ends in the
 * library's inflateInternal or bind, keyed by that layout id, and the result is cast to this type.
 * The constructor only stores what a subclass resolved from the tree.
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

/**
 * Binding for R.layout.chat_bubble_conference; ChatBubbleConferenceBindingImpl maps the views onto these fields.
 */
public abstract class ChatBubbleConferenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConferenceParticipants;

  @NonNull
  public final ConstraintLayout clConference;

  @NonNull
  public final TextView tvConferenceAction;

  @NonNull
  public final TextView tvConferenceDuration;

  @NonNull
  public final TextView tvConferenceTitle;

  @NonNull
  public final TextView tvConferenceSubject;

  /**
   * Arguments follow slots 1 to 6 of the subclass's id map. Five are TextView, so a swapped pair
   * would compile and bind the wrong text silently.
   */
  protected ChatBubbleConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConferenceParticipants,
      ConstraintLayout clConference,
      TextView tvConferenceAction,
      TextView tvConferenceDuration,
      TextView tvConferenceTitle,
      TextView tvConferenceSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConferenceParticipants = tvConferenceParticipants;
    this.clConference = clConference;
    this.tvConferenceAction = tvConferenceAction;
    this.tvConferenceDuration = tvConferenceDuration;
    this.tvConferenceTitle = tvConferenceTitle;
    this.tvConferenceSubject = tvConferenceSubject;
  }

  @NonNull
  public static ChatBubbleConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root and the binding is still returned; with
    // false, root only supplies layout params.
    return ViewDataBinding.<ChatBubbleConferenceBinding>inflateInternal(inflater, R.layout.chat_bubble_conference, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent makes LayoutInflater drop the layout root's layout params.
    return ViewDataBinding.<ChatBubbleConferenceBinding>inflateInternal(inflater, R.layout.chat_bubble_conference, null, false, component);
  }

  @NonNull
  public static ChatBubbleConferenceBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleConferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the conference layout id, so a view from another layout does not
    // yield this type.
    return (ChatBubbleConferenceBinding) bind(component, view, R.layout.chat_bubble_conference);
  }
}
