/*
 * Concrete binding for the call-log layout. The constructor maps six slots, wires the toolbar
 * (slot 2) and info bar (slot 3) includes as child bindings, and clears the tags on the root and
 * on the share-call-id text. One dirty bit, 0x1, is set by invalidateAll and cleared by
 * executeBindings; while it is set, the share-call-id text is colored with CustomManager's
 * secondary color. Invalidation, lifecycle owner and pending checks are forwarded to the toolbar
 * and then to the info bar, and both children rebind on every pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentCallLogBindingImpl extends LcFragmentCallLogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: the toolbar include goes in 2 and the info bar include in 3, both under the root
    // in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {2, 3},
            new int[] {R.layout.toolbar, R.layout.info_bar});
    // The two call-log views take slots 4 and 5 by ID. Slots 0 and 1 are found by binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.direct_call_log_view, 4);
    sViewsWithIds.put(R.id.conference_call_log_view, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView01;

  @Nullable
  private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;
  /**
   * Holds the info-bar child binding; mboundView0 holds the toolbar.
   */
  @Nullable
  private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView02;

  /**
   * Every bit starts set, so the binding counts as pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  public LcFragmentCallLogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LcFragmentCallLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields are tracked, which is why onFieldChange never reports a change.
    super(bindingComponent, root, 0
      , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.ConferenceCallLogView) bindings[5]
      , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.DirectCallLogView) bindings[4]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView02 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[3];
    setContainedBinding(this.mboundView02);
    this.tvDetailShareCallId.setTag(null);
    setRootTag(root);
    // Queues the first pass, so the text color is applied without any caller action.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the single bit that executeBindings checks, replacing any leftover state.
        mDirtyFlags = 0x1L;
    }
    mboundView0.invalidateAll();
    mboundView02.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Own bits are checked first, then the toolbar, then the info bar; the first hit returns true.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    if (mboundView02.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
    mboundView02.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; every id is accepted and reported as set.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one lock means a concurrent invalidateAll is never lost: it is
      // either consumed by this pass or left for the next.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        tvDetailShareCallId.setTextColor(CustomManager.getColorSecondary());
    }
    // Children rebind even when this binding had nothing dirty.
    executeBindingsOn(mboundView0);
    executeBindingsOn(mboundView02);
  }
}
