/*
 * Gives typed access to the two views of the lc_fragment_message_detail layout: a nested toolbar
 * binding and a MentionTextView. The static inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones that take it. LcFragmentMessageDetailBindingImpl supplies the views to the
 * protected constructor and does the binding work.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;

public abstract class LcFragmentMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MentionTextView tvMessageDetail;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, for
   * the included toolbar.
   */
  protected LcFragmentMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, MentionTextView tvMessageDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvMessageDetail = tvMessageDetail;
  }

  @NonNull
  public static LcFragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null; with a null root the returned
    // binding's root view has no parent.
    return ViewDataBinding.<LcFragmentMessageDetailBinding>inflateInternal(inflater, R.layout.lc_fragment_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout is inflated detached, and its root's layout params
    // are not resolved against any parent.
    return ViewDataBinding.<LcFragmentMessageDetailBinding>inflateInternal(inflater, R.layout.lc_fragment_message_detail, null, false, component);
  }

  public static LcFragmentMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentMessageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an lc_fragment_message_detail layout.
    return (LcFragmentMessageDetailBinding)bind(component, view, R.layout.lc_fragment_message_detail);
  }
}
