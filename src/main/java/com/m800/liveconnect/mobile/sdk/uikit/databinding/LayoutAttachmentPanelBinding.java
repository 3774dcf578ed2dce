/*
 * An abstract data-binding class for layout_attachment_panel that exposes the attachments
 * ConstraintLayout and its RecyclerView. Every inflate and bind overload ends in a call that names
 * that layout id. The overloads without a component use DataBindingUtil.getDefaultComponent(). A
 * subclass passes in both views through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutAttachmentPanelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAttachments;

  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * The subclass supplies both views. Both fields are final, so they cannot be changed after
   * construction.
   */
  protected LayoutAttachmentPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAttachments, RecyclerView rvAttachments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAttachments = clAttachments;
    this.rvAttachments = rvAttachments;
  }

  @NonNull
  public static LayoutAttachmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAttachmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_attachment_panel and returns the binding for it as this
    // type.
    return ViewDataBinding.<LayoutAttachmentPanelBinding>inflateInternal(inflater, R.layout.layout_attachment_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAttachmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAttachmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the panel detached for the caller to place.
    return ViewDataBinding.<LayoutAttachmentPanelBinding>inflateInternal(inflater, R.layout.layout_attachment_panel, null, false, component);
  }

  @NonNull
  public static LayoutAttachmentPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAttachmentPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind for layout_attachment_panel is cast to this type. The view passed in is
    // expected to be that layout's root.
    return (LayoutAttachmentPanelBinding)bind(component, view, R.layout.layout_attachment_panel);
  }
}
