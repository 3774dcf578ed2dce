/*
 * Gives typed access to the two text views of a canned-message list row, one for the message and
 * one for its shortcut. The inflate methods create the row from lc_canned_message_list_item,
 * either inside a parent or detached. bind attaches to a row that is already inflated. Every
 * public entry point without a component funnels into a deprecated overload that takes
 * DataBindingUtil's default component.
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

public abstract class LcCannedMessageListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvShortcut;

  /**
   * The order of the view parameters is fixed: the subclass passes the message view first and the
   * shortcut view second, so swapping them would mix up the two fields.
   */
  protected LcCannedMessageListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMessage, TextView tvShortcut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvShortcut = tvShortcut;
  }

  @NonNull
  public static LcCannedMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the list adapter attaches
    // the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCannedMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LcCannedMessageListItemBinding) ViewDataBinding.<LcCannedMessageListItemBinding>inflateInternal(inflater, R.layout.lc_canned_message_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcCannedMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCannedMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row is built without layout parameters from a container.
    return (LcCannedMessageListItemBinding) ViewDataBinding.<LcCannedMessageListItemBinding>inflateInternal(inflater, R.layout.lc_canned_message_list_item, null, false, component);
  }

  public static LcCannedMessageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCannedMessageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view under the canned-message layout id and casts it to
    // this type.
    return (LcCannedMessageListItemBinding)bind(component, view, R.layout.lc_canned_message_list_item);
  }
}
