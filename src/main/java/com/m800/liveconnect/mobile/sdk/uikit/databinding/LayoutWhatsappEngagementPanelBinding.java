/*
 * Declares the typed view fields of the engagement panel layout: a send-template button, a content
 * text and a title text. A subclass passes all three to the protected constructor, and the fields
 * stay fixed afterwards. The static inflate overloads end in ViewDataBinding.inflateInternal and
 * the bind overloads in ViewDataBinding.bind, each with this layout id. The result of either path
 * is cast to this type. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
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
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LayoutWhatsappEngagementPanelBinding extends ViewDataBinding {

  @NonNull
  public final M800Button btnSendTemplate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount, the number of observable fields the subclass watches, is passed straight
   * through to ViewDataBinding.
   */
  protected LayoutWhatsappEngagementPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnSendTemplate, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendTemplate = btnSendTemplate;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutWhatsappEngagementPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWhatsappEngagementPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<LayoutWhatsappEngagementPanelBinding>inflateInternal(inflater, R.layout.layout_whatsapp_engagement_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWhatsappEngagementPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWhatsappEngagementPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving the caller to add getRoot() to a container.
    return ViewDataBinding.<LayoutWhatsappEngagementPanelBinding>inflateInternal(inflater, R.layout.layout_whatsapp_engagement_panel, null, false, component);
  }

  public static LayoutWhatsappEngagementPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWhatsappEngagementPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the cast narrows the binding returned by
    // ViewDataBinding.bind.
    return (LayoutWhatsappEngagementPanelBinding)bind(component, view, R.layout.layout_whatsapp_engagement_panel);
  }
}
