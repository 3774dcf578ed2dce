/*
 * Defines the binding for the chat input control panel. It holds a text input, two guidelines, a
 * gesture container, a row of image buttons, edit-timeout text, a divider and a nested input-type
 * selector binding. It also keeps one bindable variable, isPrivate; the setter is abstract, and
 * the getter returns whatever was last stored. The inflate and bind overloads follow one pattern:
 * the shorter ones supply DataBindingUtil's default component, then all delegate to
 * ViewDataBinding with layout_input_control_panel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionEditText;

public abstract class LayoutInputControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final MentionEditText etInputText;

  /**
   * The guidelines are layout anchors for constraints, not visible content.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * A RelativeLayout exposed so callers can attach gesture handling to the panel area.
   */
  @NonNull
  public final RelativeLayout inputPanelGestureView;

  @NonNull
  public final AppCompatImageView ivAttachment;

  @NonNull
  public final AppCompatImageView ivAttachmentCancel;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivEditCancel;

  @NonNull
  public final AppCompatImageView ivEditSend;

  @NonNull
  public final AppCompatImageView ivMedia;

  @NonNull
  public final AppCompatImageView ivRecordAudio;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivSmartReply;

  /**
   * This is a nested binding, not a view, so the selector's views are reached through it.
   */
  @NonNull
  public final LayoutInputTypeSelectorBinding layoutInputTypeSelector;

  @NonNull
  public final TextView tvEditTimeout;

  @NonNull
  public final View vDivider;

  @Bindable
  protected Boolean mIsPrivate;

  /**
   * Each argument is stored as-is, and the order must match the one the concrete binding passes
   * from its mapped slots.
   */
  protected LayoutInputControlPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MentionEditText etInputText, Guideline guidelineLeft,
      Guideline guidelineRight, RelativeLayout inputPanelGestureView, AppCompatImageView ivAttachment,
      AppCompatImageView ivAttachmentCancel, AppCompatImageView ivCamera,
      AppCompatImageView ivEditCancel, AppCompatImageView ivEditSend, AppCompatImageView ivMedia,
      AppCompatImageView ivRecordAudio, AppCompatImageView ivSend, AppCompatImageView ivSmartReply,
      LayoutInputTypeSelectorBinding layoutInputTypeSelector, TextView tvEditTimeout, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputText = etInputText;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.inputPanelGestureView = inputPanelGestureView;
    this.ivAttachment = ivAttachment;
    this.ivAttachmentCancel = ivAttachmentCancel;
    this.ivCamera = ivCamera;
    this.ivEditCancel = ivEditCancel;
    this.ivEditSend = ivEditSend;
    this.ivMedia = ivMedia;
    this.ivRecordAudio = ivRecordAudio;
    this.ivSend = ivSend;
    this.ivSmartReply = ivSmartReply;
    this.layoutInputTypeSelector = layoutInputTypeSelector;
    this.tvEditTimeout = tvEditTimeout;
    this.vDivider = vDivider;
  }

  /**
   * Accepts null; this class only declares the setter and stores nothing itself.
   */
  public abstract void setIsPrivate(@Nullable Boolean isPrivate);

  @Nullable
  public Boolean getIsPrivate() {
    // Returns null until a value has been assigned, because the field has no initial value.
    return mIsPrivate;
  }

  @NonNull
  public static LayoutInputControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and takes the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_input_control_panel under the given parent and returns its
    // registered binding.
    return ViewDataBinding.<LayoutInputControlPanelBinding>inflateInternal(inflater, R.layout.layout_input_control_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInputControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The default-component route for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and attach false return a detached root that the caller adds to a parent.
    return ViewDataBinding.<LayoutInputControlPanelBinding>inflateInternal(inflater, R.layout.layout_input_control_panel, null, false, component);
  }

  public static LayoutInputControlPanelBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputControlPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding resolves for this view and layout id to this type.
    return (LayoutInputControlPanelBinding)bind(component, view, R.layout.layout_input_control_panel);
  }
}
