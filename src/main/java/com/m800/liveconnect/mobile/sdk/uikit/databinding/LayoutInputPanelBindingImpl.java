/*
 * Backs the chat input panel binding, which combines four id-mapped views and three included
 * layouts. mapBindings fills an eight-slot array: slot 0 is the root, slots 1 to 4 come from
 * sViewsWithIds, and slots 5 to 7 hold the bindings of the email, input control and message select
 * layouts named in sIncludes. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding first and then the three included bindings. The panel
 * and its parts therefore become dirty, clean and observed together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.attachmentpanel.ChatAttachmentPanelView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder.ChatAudioPanelView;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class LayoutInputPanelBindingImpl extends LayoutInputPanelBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(8);
    // The arrays pair by position: for example, layout_input_control_panel goes with slot 6 and
    // R.layout.layout_input_control_panel, so bindings[6] holds that include's binding.
    sIncludes.setIncludes(0,
        new String[] {"layout_email_panel", "layout_input_control_panel", "layout_message_select"},
        new int[] {5, 6, 7},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_control_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_message_select});
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 must stay clear of the include slots 5 to 7, since each index names exactly one
    // entry of the bindings array.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.fl_input_control_panel, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.v_bottom, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.view_attachment_panel, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.view_audio_panel, 4);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutInputPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 covers the root, four id-mapped views and three included bindings; any new index of 8 or
    // more needs a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LayoutInputPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent's constructor rather than slot numbers, so v_bottom at
    // bindings[2] comes after the three included bindings.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (LayoutEmailPanelBinding) bindings[5]
        , (LayoutInputControlPanelBinding) bindings[6]
        , (LayoutMessageSelectBinding) bindings[7]
        , (View) bindings[2]
        , (ChatAttachmentPanelView) bindings[3]
        , (ChatAudioPanelView) bindings[4]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Making each included binding a contained one links it to this binding, so a rebind requested
    // by a child is routed through the panel.
    setContainedBinding(this.layoutEmailPanel);
    setContainedBinding(this.layoutInputControlPanel);
    setContainedBinding(this.layoutMessageSelectPanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Children are marked dirty before requestRebind, so the one scheduled pass finds them pending
    // too.
    layoutEmailPanel.invalidateAll();
    layoutInputControlPanel.invalidateAll();
    layoutMessageSelectPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A dirty included layout makes the whole panel report pending work, even when its own flags
    // are zero.
    if (layoutEmailPanel.hasPendingBindings()) {
      return true;
    }
    if (layoutInputControlPanel.hasPendingBindings()) {
      return true;
    }
    if (layoutMessageSelectPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarding the owner gives the included bindings the same lifecycle owner as the panel.
    super.setLifecycleOwner(lifecycleOwner);
    layoutEmailPanel.setLifecycleOwner(lifecycleOwner);
    layoutInputControlPanel.setLifecycleOwner(lifecycleOwner);
    layoutMessageSelectPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(layoutEmailPanel);
    executeBindingsOn(layoutInputControlPanel);
    executeBindingsOn(layoutMessageSelectPanel);
  }
}
