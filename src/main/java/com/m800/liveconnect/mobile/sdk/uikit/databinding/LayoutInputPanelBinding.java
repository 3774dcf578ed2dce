/*
 * Abstract binding for the whole input panel layout. It holds a frame container, a bottom view,
 * the attachment and audio panel views, and three nested bindings (email panel, input control
 * panel and message select panel) through which callers reach the child layouts' views. The static
 * factories inflate or bind R.layout.layout_input_panel and fall back to DataBindingUtil's default
 * component when none is given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.attachmentpanel.ChatAttachmentPanelView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder.ChatAudioPanelView;

public abstract class LayoutInputPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flInputControlPanel;

  @NonNull
  public final LayoutEmailPanelBinding layoutEmailPanel;

  /**
   * Nested binding of the control panel; its setIsPrivate switches the message field's background
   * shape.
   */
  @NonNull
  public final LayoutInputControlPanelBinding layoutInputControlPanel;

  @NonNull
  public final LayoutMessageSelectBinding layoutMessageSelectPanel;

  @NonNull
  public final View vBottom;

  @NonNull
  public final ChatAttachmentPanelView viewAttachmentPanel;

  @NonNull
  public final ChatAudioPanelView viewAudioPanel;

  /**
   * The concrete subclass passes in the views and nested bindings it has already resolved, and
   * this constructor only stores them.
   */
  protected LayoutInputPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flInputControlPanel, LayoutEmailPanelBinding layoutEmailPanel,
      LayoutInputControlPanelBinding layoutInputControlPanel,
      LayoutMessageSelectBinding layoutMessageSelectPanel, View vBottom,
      ChatAttachmentPanelView viewAttachmentPanel, ChatAudioPanelView viewAudioPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInputControlPanel = flInputControlPanel;
    this.layoutEmailPanel = layoutEmailPanel;
    this.layoutInputControlPanel = layoutInputControlPanel;
    this.layoutMessageSelectPanel = layoutMessageSelectPanel;
    this.vBottom = vBottom;
    this.viewAttachmentPanel = viewAttachmentPanel;
    this.viewAudioPanel = viewAudioPanel;
  }

  @NonNull
  public static LayoutInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater: when it is true, the inflated panel is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInputPanelBinding>inflateInternal(inflater, R.layout.layout_input_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root params are not applied until the caller adds
    // the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInputPanelBinding>inflateInternal(inflater, R.layout.layout_input_panel, null, false, component);
  }

  public static LayoutInputPanelBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping this layout id to a subclass of this binding.
    return (LayoutInputPanelBinding)bind(component, view, R.layout.layout_input_panel);
  }
}
