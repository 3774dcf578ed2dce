/*
 * Declares the typed view fields of the post-chat dialog layout: a message input layout, two
 * guidelines, an icon, a message text and a title text. A subclass supplies every view through the
 * protected constructor. Callers obtain instances only through the static inflate and bind
 * methods. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * each bind overload ends in ViewDataBinding.bind, after which the result is cast to this type.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout;

public abstract class LayoutVisitorPostChatOffDialogBinding extends ViewDataBinding {

  @NonNull
  public final LiveConnectEditTextLayout etPostChatMessage;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView lcDialogIcon;

  @NonNull
  public final TextView lcDialogMessage;

  @NonNull
  public final TextView lcDialogTitle;

  /**
   * The view arguments arrive in the field order declared above; _localFieldCount is the number of
   * observable fields the subclass watches and passes straight to ViewDataBinding.
   */
  protected LayoutVisitorPostChatOffDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LiveConnectEditTextLayout etPostChatMessage, Guideline guidelineLeft,
      Guideline guidelineRight, AppCompatImageView lcDialogIcon, TextView lcDialogMessage,
      TextView lcDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPostChatMessage = etPostChatMessage;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.lcDialogIcon = lcDialogIcon;
    this.lcDialogMessage = lcDialogMessage;
    this.lcDialogTitle = lcDialogTitle;
  }

  @NonNull
  public static LayoutVisitorPostChatOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVisitorPostChatOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // params for the new top view.
    return ViewDataBinding.<LayoutVisitorPostChatOffDialogBinding>inflateInternal(inflater, R.layout.layout_visitor_post_chat_off_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVisitorPostChatOffDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVisitorPostChatOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and parentless, leaving the caller to add getRoot() to a container.
    return ViewDataBinding.<LayoutVisitorPostChatOffDialogBinding>inflateInternal(inflater, R.layout.layout_visitor_post_chat_off_dialog, null, false, component);
  }

  public static LayoutVisitorPostChatOffDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVisitorPostChatOffDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the cast narrows the general binding that
    // ViewDataBinding.bind returns to this type.
    return (LayoutVisitorPostChatOffDialogBinding)bind(component, view, R.layout.layout_visitor_post_chat_off_dialog);
  }
}
