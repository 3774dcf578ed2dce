/*
 * Exposes typed fields for the send-email fragment layout: one RecyclerView, one
 * EmailTextFontButton and ten EmailOtherFontButton views, twelve views in all. The static inflate
 * methods create a binding from R.layout.fragment_live_connect_send_email, and the bind methods
 * attach one to an existing view. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A subclass resolves the views and passes them to the
 * protected constructor, whose parameter order decides which view lands in which field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_live_connect_send_email; FragmentLiveConnectSendEmailBindingImpl maps the views onto these fields.
 */
public abstract class FragmentLiveConnectSendEmailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the only action field of type EmailTextFontButton. The other ten action buttons all
   * use EmailOtherFontButton.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailTextFontButton actionSetFont;

  /**
   * From here to actionInsertLink every field has the same type. A swapped constructor argument
   * would still compile and put the wrong button in a field.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionBold;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionItalic;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionUnderline;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionStrikethrough;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionAlignLeft;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionAlignCenter;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionAlignRight;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionInsertBullets;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionInsertNumbers;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionInsertLink;

  /**
   * Arguments are stored in the order they are declared. A caller must pass the views in exactly
   * this order, because the ten EmailOtherFontButton parameters can't be told apart by type.
   */
  protected FragmentLiveConnectSendEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailTextFontButton actionSetFont,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionBold,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionItalic,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionUnderline,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionStrikethrough,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionAlignLeft,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionAlignCenter,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionAlignRight,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionInsertBullets,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionInsertNumbers,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton actionInsertLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionSetFont = actionSetFont;
    this.actionBold = actionBold;
    this.actionItalic = actionItalic;
    this.actionUnderline = actionUnderline;
    this.actionStrikethrough = actionStrikethrough;
    this.actionAlignLeft = actionAlignLeft;
    this.actionAlignCenter = actionAlignCenter;
    this.actionAlignRight = actionAlignRight;
    this.actionInsertBullets = actionInsertBullets;
    this.actionInsertNumbers = actionInsertNumbers;
    this.actionInsertLink = actionInsertLink;
  }

  @NonNull
  public static FragmentLiveConnectSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With a null root nothing is attached, whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveConnectSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding created for its root,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentLiveConnectSendEmailBinding>inflateInternal(inflater, R.layout.fragment_live_connect_send_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveConnectSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the layout params of the root element are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveConnectSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the caller adds the returned root to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentLiveConnectSendEmailBinding>inflateInternal(inflater, R.layout.fragment_live_connect_send_email, null, false, component);
  }

  @NonNull
  public static FragmentLiveConnectSendEmailBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, so that no second copy of the layout
    // is made.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveConnectSendEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through as given, and the binding found for the layout id is cast to
    // this type.
    return (FragmentLiveConnectSendEmailBinding) bind(component, view, R.layout.fragment_live_connect_send_email);
  }
}
